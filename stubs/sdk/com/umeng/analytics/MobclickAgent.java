// Stand-in for the Umeng analytics SDK: nothing is counted or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onPageStart(String page) {}
	public static void onPageEnd(String page) {}
	public static void onResume(Context context) {}
	public static void onPause(Context context) {}
	public static void a(boolean on) {}
	public static void b(boolean on) {}
}
