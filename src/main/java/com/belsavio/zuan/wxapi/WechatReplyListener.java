/*
 * One Volley listener object handles both outcomes of a single WeChat web request from
 * WXEntryActivity, choosing the next step by the reply's runtime model type.
 */
package com.belsavio.zuan.wxapi;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.WeChatModel;
import com.belsavio.zuan.response.WeChatTokenModel;
import com.belsavio.zuan.response.WeChatUserInfoModel;

/**
 * WeChat web API replies for WXEntryActivity: a token goes on to the user info, the user info to the log-in or
 * binding. An error reply or a failed request shows a toast and closes the screen.
 */
class WechatReplyListener implements Listener<Object>, ErrorListener {
	final WXEntryActivity activity;

	WechatReplyListener(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		// The cast requires every reply model to extend WeChatModel; only a non-zero errcode or a
		// null reply counts as failure.
		WeChatModel reply = (WeChatModel) response;
		if (reply == null || reply.getErrcode() != 0) {
			Toast.makeText(activity, R.string.tip_qq_login_fail, Toast.LENGTH_LONG).show();
			activity.finish();
		} else if (reply instanceof WeChatTokenModel) {
			activity.requestWechatUserInfo((WeChatTokenModel) reply);
		} else {
			// Any other successful reply is taken as user info; only the two request types in
			// WXEntryActivity reach this listener.
			activity.saveWechatUser((WeChatUserInfoModel) reply);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A transport failure uses the network-error text, not the login-failure text used for
		// error replies.
		Toast.makeText(activity, R.string.network_error2, Toast.LENGTH_LONG).show();
		activity.finish();
	}
}
