/*
 * Applies invite-code outcomes to InputInvitecodeActivity on the handler's thread. Success grants
 * the reward, locks the input, relabels the button and saves the entered code in BelsavioConfig. A
 * generic error or a server-rejected code re-enables input and shows a toast, the second with the
 * server's own message.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.VerifyInviteCode;

class InviteCodeHandler extends Handler {
	final InputInvitecodeActivity activity;

	InviteCodeHandler(final InputInvitecodeActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case BaseActivity.HANDLER_UPDATE:
				if (msg.obj != null) {
					VerifyInviteCode inviteCode = (VerifyInviteCode) msg.obj;
					this.activity.addRewardPoints(inviteCode);
					this.activity.setEnable(false);
					this.activity.mBtnGetReward.setText(R.string.tv_already_reward);
					// The code is read from the input field when the message is handled, so the
					// field must still hold it at that point.
					BelsavioConfig.setVerifyInviteCode(this.activity.mEtInputCode.getText().toString());
				}
				break;
			case BaseActivity.HANDLER_ERROR:
				this.activity.setEnable(true);
				Toast.makeText(this.activity.getApplicationContext(), R.string.reward_once, Toast.LENGTH_LONG)
						.show();
				break;
			case InputInvitecodeActivity.HANDLER_UPDATE_ERROR:
				// A rejection message without an object is ignored, leaving the input in whatever
				// state it was.
				if (msg.obj != null) {
					String errorMessage = (String) msg.obj;
					this.activity.setEnable(true);
					Toast.makeText(this.activity.getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
				}
				break;
		}
	}
}
