/*
 * Shows team figures on InviteFriendsActivity. A HANDLER_UPDATE message carries a TeamInfoModel
 * whose first- and second-level agent counts arrive as strings. They are parsed with empty meaning
 * zero and fill the total, first and second labels.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;

import com.belsavio.zuan.R;
import com.belsavio.zuan.response.TeamInfoModel;

class InviteFriendsHandler extends Handler {
	final InviteFriendsActivity activity;

	InviteFriendsHandler(final InviteFriendsActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case BaseActivity.HANDLER_UPDATE:
				TeamInfoModel model = (TeamInfoModel) msg.obj;
				int secondNum = 0;
				int firstNum = TextUtils.isEmpty(model.getFirstAgentNum()) ? 0
						: Integer.valueOf(model.getFirstAgentNum()).intValue();
				if (!TextUtils.isEmpty(model.getSecondAgentNum())) {
					secondNum = Integer.valueOf(model.getSecondAgentNum()).intValue();
				}
				// Example: first "3" and second "" give 3 and 0, so the HTML total template
				// receives 3; a non-empty count must be int text.
				int total = firstNum + secondNum;
				this.activity.mTvInviteFriendTotal.setText(Html.fromHtml(String.format(
								this.activity.getString(R.string.inviteFriends_page_friendtotal)
								, total)));
				this.activity.mTvInviteFriendFirst
						.setText(String.valueOf(firstNum));
				this.activity.mTvInviteFriendSecond.setText(String.valueOf(secondNum));
				break;
		}
	}
}
