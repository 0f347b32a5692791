package com.drarivel.schome.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and distance rounding.
 */
public class MathUtils {

	/**
	 * Half-up rounding to scale decimals, e.g. round(906.004, 2) is 906.0.
	 */
	public static Double round(double value, int scale) {
		// valueOf uses the double's shortest decimal text, so 2.675 rounds to 2.68, not 2.67.
		return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
