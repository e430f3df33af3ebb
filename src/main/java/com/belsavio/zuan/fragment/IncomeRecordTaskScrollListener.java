package com.belsavio.zuan.fragment;

import android.view.View;
import android.widget.AbsListView;

class IncomeRecordTaskScrollListener implements AbsListView.OnScrollListener {

	private final IncomeRecordTaskFragment fragment;

	IncomeRecordTaskScrollListener(IncomeRecordTaskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {

	}

	/**
	 * Each time scrolling stops at the list's end with no page pending (the footer shows until the
	 * page answers), this shows the footer and requests mCurrentPage, until the handler sets
	 * mIsLoadingFinish.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停止滚动
		if (scrollState == SCROLL_STATE_IDLE && !fragment.mIsLoadingFinish
				&& fragment.mMoreView.getVisibility() != View.VISIBLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			// 显示加载
			fragment.mMoreView.setVisibility(View.VISIBLE);
			// 加载更多
			fragment.requestData(fragment.mCurrentPage);
		}
	}
}
