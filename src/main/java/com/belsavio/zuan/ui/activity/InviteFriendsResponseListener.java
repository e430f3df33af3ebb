/*
 * Turns the team-info response into a HANDLER_UPDATE message holding the TeamInfoModel parsed from
 * the JSON in the response's message field. Only a null response becomes HANDLER_ERROR. A non-zero
 * status, an empty or "[]" message, or a null parse result sends nothing, so the handler is not
 * called.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.response.TeamInfoModel;
import com.google.gson.Gson;

class InviteFriendsResponseListener implements Response.Listener {
	final InviteFriendsActivity activity;

	InviteFriendsResponseListener(final InviteFriendsActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleResponse(final TeamInfoModel response) {
		if (response == null) {
			this.activity.mHandler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
		} else if (response.getStatus() == 0) {
			LogUtil.logDebug(InviteFriendsActivity.TAG, "message="
					+ response.getMessage());
			if (!TextUtils.isEmpty(response.getMessage())
					&& !"[]".equals(response.getMessage())) {
				TeamInfoModel model = new Gson().fromJson(response.getMessage(),
						TeamInfoModel.class);
				if (model != null) {
					Message message = new Message();
					message.obj = model;
					message.what = BaseActivity.HANDLER_UPDATE;
					this.activity.mHandler.sendMessage(message);
				}
			}
		}
	}

	public void onResponse(Object response) {
		// The cast relies on the request having been built to produce TeamInfoModel.
		handleResponse((TeamInfoModel) response);
	}
}
