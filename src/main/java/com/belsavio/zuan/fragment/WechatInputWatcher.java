/*
 * Re-runs the WeChat withdraw form check after each edit. Only afterTextChanged acts, and the
 * EditText argument is accepted but not kept.
 */
package com.belsavio.zuan.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入变化时检查提交按钮是否可用
 */
class WechatInputWatcher implements TextWatcher {

	private final WithdrawWechatFragment fragment;

	WechatInputWatcher(WithdrawWechatFragment fragment, EditText editText) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs once the text has changed, so checkWithdrawInfo sees the new value.
		fragment.checkWithdrawInfo();
	}
}
