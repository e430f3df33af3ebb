/*
 * Turns the team-info reply into a handler message. With status 0 and a message field holding JSON
 * other than "" or "[]", it parses that JSON with Gson into a second TeamInfoModel and posts it to
 * mHandler as HANDLER_UPDATE. A null response posts HANDLER_ERROR. Any other status or an empty
 * payload sends nothing.
 */
package com.belsavio.zuan.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.response.TeamInfoModel;
import com.google.gson.Gson;

class InviteFriendsTeamListener implements Response.Listener<TeamInfoModel> {

	private final InviteFriendsFragment fragment;

	InviteFriendsTeamListener(InviteFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(TeamInfoModel response) {
		if (response == null) {
			fragment.mHandler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_ERROR);
		} else {
			if (response.getStatus() == 0) {
				LogUtil.logDebug(fragment.TAG, "message=" + response.getMessage());
				// The team data travels as a JSON string inside the message field, and "[]" counts
				// as no data, like an empty string.
				if (!TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())) {
					// json解析
					Gson gson = new Gson();
					TeamInfoModel model = gson.fromJson(response.getMessage(), TeamInfoModel.class);
					if (model != null) {
						// 模型装载message对象
						Message message = new Message();
						message.obj = model;
						message.what = BelsavioBaseFragment.HANDLER_UPDATE;
						fragment.mHandler.sendMessage(message);
					}
				}

			}
		}
	}

}
