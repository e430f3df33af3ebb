package com.belsavio.zuan.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class IncomeRecordScrollListener implements OnScrollListener {

	final IncomeRecordRewardFragment fragment;

	IncomeRecordScrollListener(IncomeRecordRewardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// 滚动停止且未加载完时加载下一页
			if (!fragment.mIsLoadingFinish && fragment.mMoreView.getVisibility() != View.VISIBLE
					&& view.getLastVisiblePosition() == view.getCount() - 1) {
				fragment.mMoreView.setVisibility(View.VISIBLE);
				// Runs only when the list rests at its end and no page is pending (the footer
				// shows until the page answers), passing mCurrentPage unchanged.
				fragment.requestData(fragment.mCurrentPage);
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
