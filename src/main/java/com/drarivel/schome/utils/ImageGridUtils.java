package com.drarivel.schome.utils;

import android.os.Build;

/**
 * Platform-version checks of the image grid.
 */
public class ImageGridUtils {

	public static boolean isJellyBeanOrLater() {
		// API 16 or later.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/**
	 * Honeycomb or later: there the grid does not pause loading on a fling.
	 */
	public static boolean isScrolling() {
		// API 11 or later.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
