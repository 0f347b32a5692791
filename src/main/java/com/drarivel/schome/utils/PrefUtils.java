/*
 * Reads and writes string, int and float settings in one private SharedPreferences file, and each
 * getter falls back to a default when the key is absent.
 */
package com.drarivel.schome.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All preferences live in one file.
 */
public class PrefUtils {
	private static final String FILE_NAME = "schome_prefs";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes to disk before it returns, so the value is stored once the call ends; its
		// success flag is not returned.
		prefs(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key, String def) {
		return prefs(context).getString(key, def);
	}

	public static String getString(Context context, String key) {
		// A missing key reads as the empty string, which AppInfoUtils.getUuid tests with isEmpty.
		return getString(context, key, "");
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static int getInt(Context context, String key, int def) {
		return prefs(context).getInt(key, def);
	}

	public static void putFloat(Context context, String key, float value) {
		prefs(context).edit().putFloat(key, value).commit();
	}

	public static float getFloat(Context context, String key, float def) {
		return prefs(context).getFloat(key, def);
	}

	public static float getFloat(Context context, String key) {
		// A missing key reads as 0.
		return getFloat(context, key, 0);
	}
}
