/*
 * Reads version, device id, phone number and build names, catching every failure and falling back
 * to a caller default or an empty string.
 */
package com.belsavio.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * App and device information; never throws and never returns null.
 */
public class AppUtils {
	public static String getVersionName(Context context, String def) {
		try {
			// A missing versionName gives def, just as a failed lookup does.
			String v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return v == null ? def : v;
		} catch (Exception e) {
			return def;
		}
	}

	public static int getVersionCode(Context context, int def) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return def;
		}
	}

	/** IMEI, or ANDROID_ID where the IMEI cannot be read. */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			// This throws when the phone-state permission is missing; any exception leaves id null
			// so the ANDROID_ID branch runs.
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
		}
		// An empty IMEI is treated like a missing one.
		if (StringUtils.isEmpty(id)) {
			try {
				id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
			}
		}
		// If both reads fail the result is empty, never null.
		return id == null ? "" : id;
	}

	public static String getPhoneNumber(Context context) {
		try {
			String n = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
			return n == null ? "" : n;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getProductModel() {
		return Build.MODEL == null ? "" : Build.MODEL;
	}

	public static String getDeviceProduct() {
		return Build.PRODUCT == null ? "" : Build.PRODUCT;
	}
}
