// Stand-in for the Umeng feedback SDK's reply-notification setup (obfuscated name): there is no push, so nothing to set up.
package com.umeng.fb.g;

import android.content.Context;

public class b {
	private static final b INSTANCE = new b();

	public static b a(Context context) {
		return INSTANCE;
	}

	public void a(Class<?> activity, boolean on) {}
}
