/*
 * Adds nothing to WechatInputWatcher; edits still just trigger checkWithdrawInfo.
 */
package com.belsavio.zuan.fragment;

import android.widget.EditText;

class WechatMoneyWatcher extends WechatInputWatcher {

	WechatMoneyWatcher(WithdrawWechatFragment fragment, EditText editText) {
		super(fragment, editText);
	}
}
