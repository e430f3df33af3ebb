/*
 * Handles a network failure of the invite-code check. The Volley error is logged and turned into
 * HANDLER_ERROR on the activity's handler, which re-enables input and shows a toast, the same as
 * for an unusable response.
 */
package com.belsavio.zuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belsavio.common.utils.LogUtil;

class InviteCodeErrorListener implements Response.ErrorListener {
	final InputInvitecodeActivity activity;

	InviteCodeErrorListener(final InputInvitecodeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.logWarn(InputInvitecodeActivity.TAG,
				"---requestVerifyInviteCode----onErrorResponse---");
		this.activity.mHandler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
	}
}
