package com.welvaren.utils.http.log;

import android.util.Log;

/**
 * Debug log of the HTTP layer.
 */
public class Logger {

	private static final String TAG = "welvaren_http";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}
}
