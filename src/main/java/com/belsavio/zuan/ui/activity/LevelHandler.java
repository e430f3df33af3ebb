/*
 * Routes LevelActivity's result codes on the handler's thread: an update calls initData, an error
 * calls showError and an empty result calls showEmpty; any other code is ignored.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;
import android.os.Message;

class LevelHandler extends Handler {
	final LevelActivity activity;

	LevelHandler(final LevelActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case LevelActivity.HANDLER_UPDATE:
				this.activity.initData();
				break;
			case LevelActivity.HANDLER_ERROR:
				this.activity.showError();
				break;
			case LevelActivity.HANDLER_DATA_NULL:
				this.activity.showEmpty();
				break;
			default:
				break;
		}
	}
}
