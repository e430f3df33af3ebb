// Stand-in for the Umeng analytics SDK under its obfuscated name (same calls as MobclickAgent): no-ops.
package com.umeng.a;

import android.content.Context;

public class b {
	public static void a(String page) {}
	public static void b(String page) {}
	public static void a(Context context) {}
	public static void b(Context context) {}
}
