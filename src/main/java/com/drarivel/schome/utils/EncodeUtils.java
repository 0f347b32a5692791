package com.drarivel.schome.utils;

import android.util.Base64;

/**
 * Bytes as Base64 text for form fields.
 */
public class EncodeUtils {

	public static String encode(byte[] data) {
		// DEFAULT breaks lines every 76 characters and ends with a newline.
		return Base64.encodeToString(data, Base64.DEFAULT);
	}
}
