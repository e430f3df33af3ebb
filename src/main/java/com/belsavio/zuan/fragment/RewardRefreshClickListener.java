/*
 * On a click, asks the IncomeRecordRewardFragment to request its current page number again.
 */
package com.belsavio.zuan.fragment;

import android.view.View;

class RewardRefreshClickListener implements View.OnClickListener {
	final IncomeRecordRewardFragment fragment;

	RewardRefreshClickListener(IncomeRecordRewardFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.requestData(fragment.mCurrentPage);
	}
}
