/*
 * Turns Base64 text back into a UTF-8 string; malformed input raises an exception to the caller.
 */
package com.belsavio.common.utils;

import android.util.Base64;

/**
 * Decodes the server's replies (Base64 of UTF-8 text).
 */
public class CryptUtil {
	public static String decrypt(String s) throws Exception {
		return new String(Base64.decode(s, Base64.DEFAULT), "UTF-8");
	}
}
