/*
 * Retries the task income list: a click requests mCurrentPage again, which is the page that has
 * not yet loaded successfully.
 */
package com.belsavio.zuan.fragment;

import android.view.View;

class IncomeRecordTaskClickListener implements View.OnClickListener {

	private final IncomeRecordTaskFragment fragment;

	IncomeRecordTaskClickListener(IncomeRecordTaskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 重新加载数据
		fragment.requestData(fragment.mCurrentPage);
	}
}
