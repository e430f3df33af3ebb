/*
 * Reloads the ranking of RankIncomeTotalFragment on click by sending a new getRankRecord request
 * of type 3 through requestData, with the fragment's mHandler to receive the result.
 */
package com.belsavio.zuan.fragment;

import android.view.View;

import com.belsavio.zuan.request.BelsavioRequestBase;

class RankIncomeTotalClickListener implements View.OnClickListener {

	private final RankIncomeTotalFragment fragment;

	RankIncomeTotalClickListener(RankIncomeTotalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 重新加载数据
		BelsavioRequestBase.getRankRecord request = new BelsavioRequestBase.getRankRecord(
				BelsavioRequestBase.getInstance());
		request.setType(3);
		fragment.requestData(request, fragment.mHandler);
	}
}
