/*
 * Static entry points for info, warn, debug and error messages, each taking a tag and a message;
 * their bodies hold no statements.
 */
package com.belsavio.common.utils;

public class LogUtil {

	public static void logInfo(String tag, String msg) {
	}

	public static void logWarn(String tag, String msg) {
	}

	public static void logDebug(String tag, String msg) {
	}

	public static void logError(String tag, String msg) {
	}
}
