// Stand-in for the Tencent QQ SDK (no QQ app or server here): login completes with a fixed test
// identity; share and add-friend complete. Results reach the listener on the main thread, as after the SDK's UI;
// a cancelled or failed QQ screen reports back through onActivityResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {
	private final QQToken token = new QQToken();

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public static void deliver(final IUiListener listener, final String json) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					listener.onComplete(new JSONObject(json));
				} catch (org.json.JSONException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
		} else if (data != null && data.getIntExtra("key_error_code", 0) != 0) {
			listener.onError(new UiError());
		}
		return resultCode == Activity.RESULT_CANCELED || data != null;
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	/**
	 * The token is left unset here, while the QQ SDK keeps the login's openid and access token;
	 * isSessionValid stays false until the caller sets them.
	 */
	public void login(Activity activity, String scope, IUiListener listener) {
		deliver(listener, "{\"ret\":0,\"openid\":\"qq-test-openid\",\"access_token\":\"qq-test-token\",\"expires_in\":\"7776000\"}");
	}

	public void logout(Context context) {
		token.setOpenId(null);
		token.setAccessToken(null, "0");
	}

	public QQToken getQQToken() {
		return token;
	}

	public String getOpenId() {
		return token.getOpenId();
	}

	public void setOpenId(String openId) {
		token.setOpenId(openId);
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		token.setAccessToken(accessToken, expiresIn);
	}

	/**
	 * The body is empty here, while the QQ SDK opens its add-friend screen.
	 */
	public void makeFriend(Activity activity, Bundle params) {}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		deliver(listener, "{\"ret\":0}");
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		deliver(listener, "{\"ret\":0}");
	}
}
