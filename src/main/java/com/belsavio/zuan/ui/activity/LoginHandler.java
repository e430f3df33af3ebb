/*
 * Waits for LoginActivity's HANDLER_DISMISS_AD message and then calls jumpMain on the activity;
 * every other message code is ignored.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(final LoginActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case LoginActivity.HANDLER_DISMISS_AD:
				this.activity.jumpMain(this.activity);
				break;
			default:
				break;
		}
	}
}
