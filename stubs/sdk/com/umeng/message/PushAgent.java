// Stand-in for the Umeng push SDK: no push service is reached, so no message ever arrives.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static final PushAgent INSTANCE = new PushAgent();

	public static PushAgent getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * Empty here, while the Umeng SDK's enable() starts push registration.
	 */
	public void enable() {}

	public void onAppStart() {}

	public void setMessageHandler(UmengMessageHandler handler) {}
}
