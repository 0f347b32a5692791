/*
 * Converts dp to pixels by the screen density.
 */
package com.drarivel.schome.utils;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DensityUtils {

	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel, e.g. 3dp at density 1.5 is 4.5
		// and becomes 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dp2px(Context context, int dp) { return dpToPx(context, dp); }
}
