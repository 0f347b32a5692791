package com.drarivel.schome.utils;

/**
 * Server date-times ("yyyy-MM-ddTHH:mm:ss") shown as their date part.
 */
public class DateUtils {

	public static String format(String dateTime) {
		if (dateTime == null) {
			return "";
		}
		// Keeps the first ten characters, the yyyy-MM-dd part; shorter strings pass unchanged.
		return dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
	}

	public static String formatDate(String dateTime) { return format(dateTime); }
}
