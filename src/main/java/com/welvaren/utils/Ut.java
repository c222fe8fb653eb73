package com.welvaren.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Small static helpers of the SDK: preferences, reflection reads of the host config, toasts,
 * screen orientation and logging.
 */
public class Ut {

	private static final String TAG = "welvaren";

	public static boolean isStringEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Strings the code keeps encoded stay encoded: the argument comes back as it is.
	 */
	public static String decodeBase64ToString(String s) {
		return s;
	}

	/**
	 * A short toast in the middle of the screen: white text on a dark, translucent rounded card.
	 */
	public static void toastCenterRoundRectMsg(Context context, String msg) {
		float density = context.getResources().getDisplayMetrics().density;
		TextView text = new TextView(context);
		text.setText(msg);
		text.setTextColor(Color.WHITE);
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		text.setGravity(Gravity.CENTER);
		int pad = (int) (12 * density + 0.5f);
		text.setPadding(pad * 2, pad, pad * 2, pad);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xCC000000);
		bg.setCornerRadius(8 * density);
		text.setBackground(bg);

		Toast toast = new Toast(context);
		toast.setView(text);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void logBaseException(Throwable e) {
		Log.e(TAG, "base exception", e);
	}

	/**
	 * Reads a static String field of the host's config class; def when the class or field is
	 * missing, or the value is null or not a String.
	 */
	public static String getStaticStringField(Class<?> cls, String fieldName, String def) {
		if (cls == null) {
			return def;
		}
		try {
			Field field = cls.getDeclaredField(fieldName);
			field.setAccessible(true);
			Object value = field.get(null);
			return value instanceof String ? (String) value : def;
		} catch (Exception e) {
			return def;
		}
	}

	public static String getStringParam(Context context, String prefsName, String key, String def) {
		return prefs(context, prefsName).getString(key, def);
	}

	public static void setStringParam(Context context, String prefsName, String key, String value) {
		prefs(context, prefsName).edit().putString(key, value).apply();
	}

	public static boolean getBooleanParam(Context context, String prefsName, String key, boolean def) {
		return prefs(context, prefsName).getBoolean(key, def);
	}

	public static void setBooleanParam(Context context, String prefsName, String key, boolean value) {
		prefs(context, prefsName).edit().putBoolean(key, value).apply();
	}

	public static boolean isScreenLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	private static SharedPreferences prefs(Context context, String prefsName) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}
}
