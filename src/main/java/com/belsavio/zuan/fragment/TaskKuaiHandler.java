/*
 * Handler holding a TaskKuaiFragment. Its switch has no cases, so every message is consumed
 * without effect.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.os.Message;

class TaskKuaiHandler extends Handler {

	private final TaskKuaiFragment fragment;

	TaskKuaiHandler(TaskKuaiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		}

	}
}
