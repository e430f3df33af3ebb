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
			case 1:
				this.activity.initData();
				break;
			case 2:
				this.activity.showError();
				break;
			case 4:
				this.activity.showEmpty();
				break;
			default:
				break;
		}
	}
}
