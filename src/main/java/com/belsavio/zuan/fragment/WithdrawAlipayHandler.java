/*
 * Handler holding a WithdrawAlipayFragment. Its switch has only a default branch, so every message
 * is consumed without effect.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.os.Message;

class WithdrawAlipayHandler extends Handler {

	private final WithdrawAlipayFragment fragment;

	WithdrawAlipayHandler(WithdrawAlipayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

			default:
				break;
		}
	}
}
