/*
 * Receives the QQ login result for LoginActivity. On a ret of zero it stores the open id, access
 * token and expiry in the activity's Tencent instance, then asks for the user profile, which
 * arrives at mQqUserInfoListener. Any other ret shows a failure toast.
 */
package com.belsavio.zuan.ui.activity;

import android.widget.Toast;

import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class LoginQqListener implements IUiListener {
	final LoginActivity activity;

	LoginQqListener(final LoginActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * A cancelled login leaves the activity unchanged, with no toast.
	 */
	public void onCancel() {
	}

	public void onComplete(final Object response) {
		if (response != null) {
			try {
				JSONObject json = (JSONObject) response;
				int ret = json.getInt("ret");
				// the response carries the access token, so only the result code is logged
				LogUtil.logDebug(this.activity.TAG, "ret=" + ret);
				if (ret == 0) {
					String openId = json.getString("openid");
					String accessToken = json.getString("access_token");
					String expiresIn = json.getString("expires_in");
					// The open id and token must be set on mTencent before getUserInfo, which
					// relies on these credentials.
					this.activity.mTencent.setOpenId(openId);
					this.activity.mTencent.setAccessToken(accessToken, expiresIn);
					this.activity.mQqUserInfo.getUserInfo(this.activity.mQqUserInfoListener);
				} else {
					Toast.makeText(this.activity, R.string.weixin_get_info_failed, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				// A response that is not a JSONObject, or that lacks one of the keys, ends here
				// with only a stack trace and no toast.
				e.printStackTrace();
			}
		}
	}

	/**
	 * A login error likewise produces no toast and no state change.
	 */
	public void onError(final UiError error) {

	}
}
