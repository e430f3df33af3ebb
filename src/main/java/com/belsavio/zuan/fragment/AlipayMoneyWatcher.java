/*
 * Behaves the same as AlipayInputWatcher; it only gives the money field its own type.
 */
package com.belsavio.zuan.fragment;

import android.widget.EditText;

class AlipayMoneyWatcher extends AlipayInputWatcher {

	AlipayMoneyWatcher(WithdrawAlipayFragment fragment, EditText editText) {
		super(fragment, editText);
	}
}
