package com.drarivel.schome.utils;

import android.util.Log;

/**
 * Debug logging. log and logError write; the other names are the same two calls.
 */
public class LogUtils {
	private static final String TAG = "schome";

	public static void log(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void logError(Object msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void d(Object msg) { log(msg); }
	public static void debug(Object msg) { log(msg); }
	public static void info(Object msg) { log(msg); }
	public static void i(Object msg) { log(msg); }
	public static void verbose(Object msg) { log(msg); }
	public static void logJson(Object msg) { log(msg); }
	public static void logDebug(Object msg) { log(msg); }
	public static void print(Object msg) { log(msg); }
	public static void printResponse(Object msg) { log(msg); }
	public static void logResponse(Object msg) { log(msg); }
	public static void sign(Object params) { log(params); }
	public static void printError(Object msg) { logError(msg); }
	public static void handleError(Object msg) { logError(msg); }
}
