/*
 * Turns a failed team-info request into an empty HANDLER_ERROR message for InviteFriendsActivity's
 * handler, which acts only on HANDLER_UPDATE.
 */
package com.belsavio.zuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InviteFriendsErrorListener implements Response.ErrorListener {
	final InviteFriendsActivity activity;

	InviteFriendsErrorListener(final InviteFriendsActivity activity) {
		super();
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
		this.activity.mHandler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
	}
}
