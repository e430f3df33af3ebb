/*
 * Fills RankIncomeFriendFragment's ranking from HANDLER_UPDATE messages, where obj is the whole
 * list and arg1 the user's own rank. Both are copied to the host RankActivity as
 * mIncomeFriendsList and mMyRankFriend. Empty and error codes go to showEmpty and showError.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.belsavio.zuan.R;
import com.belsavio.zuan.ui.activity.RankActivity;

import java.util.List;

class RankIncomeFriendHandler extends Handler {

	private final RankIncomeFriendFragment fragment;

	RankIncomeFriendHandler(RankIncomeFriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		switch (msg.what) {
			case BelsavioBaseFragment.HANDLER_DATA_NULL: {
				// 没有数据
				fragment.showEmpty();
				break;
			}
			case BelsavioBaseFragment.HANDLER_UPDATE: {
				String rank = String.valueOf(msg.arg1);
				// A rank of 0 is shown as the no_rank text instead of the digit. For example, arg1
				// 8 displays "8".
				if (msg.arg1 == 0) {
					rank = fragment.getString(R.string.no_rank);
				}
				List list = (List) msg.obj;
				// Each update replaces the list wholesale instead of adding to it.
				fragment.mListDatas.clear();
				fragment.mListDatas.addAll(list);
				fragment.mAdapter.setData(fragment.mListDatas);
				fragment.mAdapter.notifyDataSetChanged();
				// The host must be a RankActivity, or this cast throws ClassCastException.
				RankActivity activity = (RankActivity) fragment.getActivity();
				activity.mIncomeFriendsList = list;
				activity.mMyRankFriend = rank;
				String incomeFriendText = String.format(fragment.getResources().getString(R.string.rank_name_text),
						rank);
				fragment.mTvRank.setText(Html.fromHtml(incomeFriendText));
				break;
			}
			case BelsavioBaseFragment.HANDLER_ERROR: {
				fragment.showError();
				break;
			}
			default:
				break;
		}
	}
}
