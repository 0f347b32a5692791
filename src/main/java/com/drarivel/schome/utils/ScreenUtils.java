/*
 * Reads the screen's width and height in pixels from the display metrics of the resources.
 */
package com.drarivel.schome.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

	public static DisplayMetrics getDisplayMetrics(Context context) {
		// These values are physical pixels, not dp; DensityUtils converts dp to pixels.
		return context.getResources().getDisplayMetrics();
	}

	public static int getScreenWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return getDisplayMetrics(context).heightPixels;
	}
}
