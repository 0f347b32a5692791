package com.drarivel.schome.utils;

import android.util.Log;

/**
 * Debug logging: log for debug lines, logError for errors.
 */
public class LogUtils {
	private static final String TAG = "schome";

	public static void log(Object msg) {
		// valueOf turns null into the text "null" instead of throwing.
		Log.d(TAG, String.valueOf(msg));
	}

	public static void logError(Object msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
