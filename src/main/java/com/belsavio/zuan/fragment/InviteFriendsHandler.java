/*
 * Shows InviteFriendsFragment's invited-friend counts. A TaskInfoModel delivered under
 * HANDLER_UPDATE becomes a first-level count, a second-level count and their sum, which fill three
 * text views. Every other message code, including the HANDLER_ERROR sent by
 * InviteFriendsTeamListener, is ignored.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;

import com.belsavio.zuan.R;
import com.belsavio.zuan.response.TeamInfoModel;

class InviteFriendsHandler extends Handler {

	private final InviteFriendsFragment fragment;

	InviteFriendsHandler(InviteFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		switch (msg.what) {
			case BelsavioBaseFragment.HANDLER_UPDATE:
				int firstAgent;
				int secondAgent;
				int agentTotal;

				// 显示团队成员数量
				TeamInfoModel model = (TeamInfoModel) msg.obj;
				// 邀请好友总数量
				firstAgent = (TextUtils.isEmpty(model.getFirstAgentNum())) ? 0 : Integer.valueOf(model.getFirstAgentNum());
				// An empty or missing count reads as 0. For example, "3" and "" give 3, 0 and a
				// total of 3. A non-numeric string makes Integer.valueOf throw
				// NumberFormatException.
				secondAgent = (TextUtils.isEmpty(model.getSecondAgentNum())) ? 0 : Integer.valueOf(model.getSecondAgentNum());
				// The total is formatted into invite_friends_sum and parsed with Html.fromHtml, so
				// that resource may carry markup.
				agentTotal = firstAgent + secondAgent;
				
				// 好友人数
				fragment.mTvInviteFriendTotal.setText(Html.fromHtml(String.format(fragment.getString(R.string.invite_friends_sum),
						agentTotal)));
				// 一级好友数量
				fragment.mTvInviteFriendFirst.setText(firstAgent + "");
				// 二级好友数量
				fragment.mTvInviteFriendSecond.setText(secondAgent + "");
				break;
			default:
				break;
		}
	}
}
