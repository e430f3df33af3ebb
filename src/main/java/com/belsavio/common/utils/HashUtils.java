/*
 * Each of the 16 digest bytes becomes two hex digits, masked to 0-255 so that a byte of -1 gives
 * ff.
 */
package com.belsavio.common.utils;

import java.security.MessageDigest;

/**
 * MD5 of the UTF-8 bytes as 32 lowercase hex chars.
 */
public class HashUtils {
	public static String hash(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// A null input also ends here, as an IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}
