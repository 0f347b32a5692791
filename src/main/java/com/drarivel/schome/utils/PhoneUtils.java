/*
 * Checks whether a string is an 11-digit mobile number.
 */
package com.drarivel.schome.utils;

import java.util.regex.Pattern;

/**
 * Mainland mobile numbers: 11 digits starting with 1.
 */
public class PhoneUtils {
	/**
	 * The pattern is a 1, then a digit from 3 to 9, then nine more digits, e.g. 13900000000
	 * matches and 12900000000 does not.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isValidPhone(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}
}
