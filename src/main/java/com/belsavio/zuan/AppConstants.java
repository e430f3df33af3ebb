/*
 * Holds app-wide constants; only the preference file name is here.
 */
package com.belsavio.zuan;

public class AppConstants {
	/** 分享数据的SharedPreferences文件名 */
	public static final String PREF_NAME = "belsavio_share";
}
