/*
 * Volley error callback for InviteFriendsFragment. It ignores the error, so no handler message is
 * sent and the views stay unchanged.
 */
package com.belsavio.zuan.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InviteFriendsErrorListener implements Response.ErrorListener {

	private final InviteFriendsFragment fragment;

	InviteFriendsErrorListener(InviteFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
