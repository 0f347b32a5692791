package com.drarivel.schome.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * App version and the device id sent with requests.
 */
public class AppInfoUtils {

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Made once and kept in preferences, so it stays the same across launches.
	 */
	public static String getUuid(Context context) {
		String uuid = PrefUtils.getString(context, "PREF_KEY_UUID");
		// A missing or empty value counts as unset, so a new UUID is made.
		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			// commit writes before returning, so the next read gets the same id.
			PrefUtils.putString(context, "PREF_KEY_UUID", uuid);
		}
		return uuid;
	}
}
