/*
 * Reloads the ranking of RankIncomeFriendFragment on click by sending a new getRankRecord request
 * of type 2 through requestData, with the fragment's mHandler to receive the result.
 */
package com.belsavio.zuan.fragment;

import android.view.View;

import com.belsavio.zuan.request.BelsavioRequestBase;

class RankIncomeFriendClickListener implements View.OnClickListener {

	private final RankIncomeFriendFragment fragment;

	RankIncomeFriendClickListener(RankIncomeFriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 重新加载数据
		BelsavioRequestBase.getRankRecord request = new BelsavioRequestBase.getRankRecord(
				BelsavioRequestBase.getInstance());
		request.setType(2);
		fragment.requestData(request, fragment.mHandler);
	}
}
