/*
 * Static helpers for null-safe emptiness checks and for rounding number strings to two decimals;
 * input that does not parse is returned unchanged.
 */
package com.belsavio.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Null-safe string checks and number formatting.
 */
public class StringUtils {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** Money with two decimals, e.g. "1.5" gives "1.50". */
	public static String formatMoney(String s) {
		try {
			// Half-up after trimming: for example, " 2.345" gives 2.35 and "7" gives 7.00.
			return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (Exception e) {
			return s;
		}
	}

	/** A number without trailing zeros, at most two decimals, e.g. "2.0" gives "2". */
	public static String formatDecimal(String s) {
		try {
			// Rounding comes before stripping, so 1.005 gives 1.01 and 2.50 gives 2.5; zero takes
			// its own branch so it prints as 0.
			BigDecimal d = new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
			return d.signum() == 0 ? "0" : d.toPlainString();
		} catch (Exception e) {
			return s;
		}
	}
}
