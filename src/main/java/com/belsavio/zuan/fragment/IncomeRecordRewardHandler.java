/*
 * Applies the reward income list's page results to its fragment. Each delivered page is added to
 * mListDatas, the adapter is refreshed, the footer view is hidden, and paging either advances or
 * stops. Error and empty results go to the fragment's showError and showEmpty.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class IncomeRecordRewardHandler extends Handler {

	private final IncomeRecordRewardFragment fragment;

	IncomeRecordRewardHandler(IncomeRecordRewardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive once the fragment has no activity are dropped without touching its
		// views.
		if (fragment.getActivity() == null) {
			return;
		}
		switch (msg.what) {
			case BelsavioBaseFragment.HANDLER_UPDATE: {
				// 判断是否需要清除集合
				if (fragment.mCurrentPage == 1) {
					// Page 1 replaces the list instead of adding to it, so reloading from the
					// first page does not duplicate rows.
					fragment.mListDatas.clear();
				}
				List list = (List) msg.obj;
				fragment.mListDatas.addAll(list);
				fragment.mAdapter.setData(fragment.mListDatas);
				fragment.mAdapter.notifyDataSetChanged();
				fragment.mMoreView.setVisibility(View.GONE);
				// 加载完成
				if (list.size() < 20) {
					// Fewer than 20 rows marks the last page. For example, 7 rows stop paging
					// here, while a full 20 rows on page 1 move mCurrentPage to 2 for the next
					// request.
					fragment.mIsLoadingFinish = true;
				} else {
					fragment.mCurrentPage++;
				}
				break;
			}
			case BelsavioBaseFragment.HANDLER_ERROR: {
				fragment.showError();
				break;
			}
			case BelsavioBaseFragment.HANDLER_DATA_NULL: {
				// 没有数据
				fragment.showEmpty();
				break;
			}
		}
	}
}
