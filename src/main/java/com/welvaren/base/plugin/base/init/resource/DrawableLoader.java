package com.welvaren.base.plugin.base.init.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Images of the SDK: bundled ones from the app's assets by bare file name, others from a file
 * path or a URL. Whatever cannot be loaded gives null.
 */
public class DrawableLoader {

	private static Context sContext;

	/**
	 * Called by the SDK's init; until then every load by file name gives null.
	 */
	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}

	/**
	 * Loads assets/&lt;fileName&gt; (the names keep their exact spelling and case).
	 */
	public static Drawable loadDrawable(String fileName) {
		if (sContext == null || fileName == null) {
			return null;
		}
		try {
			InputStream in = sContext.getAssets().open(fileName);
			try {
				return toDrawable(sContext, BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Loads an image from an http(s) URL, a file path or, failing those, an asset name.
	 */
	public static Drawable loadDrawable(Context context, String pathOrUrl) {
		if (pathOrUrl == null) {
			return null;
		}
		try {
			if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
				InputStream in = new URL(pathOrUrl).openStream();
				try {
					return toDrawable(context, BitmapFactory.decodeStream(in));
				} finally {
					in.close();
				}
			}
			if (new File(pathOrUrl).isFile()) {
				return toDrawable(context, BitmapFactory.decodeFile(pathOrUrl));
			}
			return loadDrawable(pathOrUrl);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The pressed image shows while pressed, the normal one otherwise.
	 */
	public static StateListDrawable loadDrawable(String normal, String pressed) {
		return createStateDrawable(loadDrawable(normal), loadDrawable(pressed));
	}

	public static StateListDrawable createStateDrawable(Drawable normal, Drawable pressed) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
		drawable.addState(new int[]{}, normal);
		return drawable;
	}

	private static Drawable toDrawable(Context context, Bitmap bitmap) {
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}
}
