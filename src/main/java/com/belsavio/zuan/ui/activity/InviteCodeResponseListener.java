/*
 * Parses the server's reply to the invite-code check and posts the outcome to the activity's
 * handler, where the UI work happens. Status 0 with a JSON message yields HANDLER_UPDATE carrying
 * a VerifyInviteCode. Any other status yields HANDLER_UPDATE_ERROR with the server text, and
 * missing or empty data yields HANDLER_ERROR.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.response.VerifyInviteCode;
import com.google.gson.Gson;

class InviteCodeResponseListener implements Response.Listener {
	final InputInvitecodeActivity activity;

	InviteCodeResponseListener(final InputInvitecodeActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleResponse(final VerifyInviteCode response) {
		if (response == null) {
			LogUtil.logWarn(InputInvitecodeActivity.TAG,
					"---requestVerifyInviteCode----response == null---");
			this.activity.mHandler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
		} else if (response.getStatus() == 0) {
			LogUtil.logDebug(InputInvitecodeActivity.TAG,
					"message=" + response.getMessage());
			// The message field holds a second JSON document; an empty string or "[]" means there
			// is nothing to parse.
			if (!TextUtils.isEmpty(response.getMessage())
					&& !"[]".equals(response.getMessage())) {
				// Gson returns null for a JSON null literal, which leads to the else branch;
				// malformed JSON throws instead.
				VerifyInviteCode inviteCode = new Gson().fromJson(
						response.getMessage(), VerifyInviteCode.class);
				if (inviteCode != null) {
					Message message = new Message();
					message.obj = inviteCode;
					message.what = BaseActivity.HANDLER_UPDATE;
					this.activity.mHandler.sendMessage(message);
				} else {
					this.activity.mHandler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
				}
			} else {
				this.activity.mHandler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
			}
		} else {
			LogUtil.logWarn(
					InputInvitecodeActivity.TAG,
					"---requestVerifyInviteCode----response.getStatus() 010---");
			Message message = new Message();
			// The raw message is passed as obj so the handler can show the server's reason as it
			// stands.
			message.obj = response.getMessage();
			message.what = InputInvitecodeActivity.HANDLER_UPDATE_ERROR;
			this.activity.mHandler.sendMessage(message);
		}
	}

	@Override
	public void onResponse(Object response) {
		// Volley delivers an untyped object; the cast relies on the request having been built to
		// produce VerifyInviteCode.
		handleResponse((VerifyInviteCode) response);
	}
}
