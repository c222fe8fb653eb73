package com.welvaren.base.plugin.base.utils;

import android.content.Context;

/**
 * dp to pixel conversion for the screen density of the given context.
 */
public final class DpUtils {

	/**
	 * Rounded to the nearest pixel; the result is used as a size, margin, text size or radius.
	 */
	public static int toPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
