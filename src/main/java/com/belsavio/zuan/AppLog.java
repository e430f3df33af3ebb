/*
 * Wraps android.util.Log so each level logs only while a shared static flag is on;
 * enableLogging(false) silences every call at once.
 */
package com.belsavio.zuan;

import android.util.Log;

public class AppLog {

	/**
	 * Starts true, so logging is on until enableLogging(false) is called.
	 */
	private static boolean showLog = true;

	public static void enableLogging(boolean enable) {
		showLog = enable;
	};

	public static void v(String tag, String msg) {
		if (showLog) {
			Log.v(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (showLog) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (showLog) {
			Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (showLog) {
			Log.w(tag, msg);
		}
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (showLog) {
			Log.w(tag, msg, tr);
		}
	}

	public static void e(String tag, String msg) {
		if (showLog) {
			Log.e(tag, msg);
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (showLog) {
			Log.e(tag, msg, tr);
		}
	}
}
