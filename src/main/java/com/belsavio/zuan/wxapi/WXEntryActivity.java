/*
 * Entry screen the WeChat SDK opens with its replies, which handleIntent turns into onReq or
 * onResp calls. A share reply is toasted and closes the screen; a successful auth reply starts a
 * two-step web exchange against the inherited sWechatApiUrl. The code is traded for a token, the
 * token for user info, and WechatReplyListener moves each reply to the next step. saveWechatUser
 * then either stores a withdraw binding or uploads the user for login.
 */
package com.belsavio.zuan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.request.BelsavioRequestBaseModel;
import com.belsavio.zuan.request.GsonRequest;
import com.belsavio.zuan.response.WeChatTokenModel;
import com.belsavio.zuan.response.WeChatUserInfoModel;
import com.belsavio.zuan.response.WithdrawWechatJsonModel;
import com.belsavio.zuan.ui.activity.BaseActivity;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to an auth request or a share (toasted). The auth code is exchanged with WeChat's web API
 * (sWechatApiUrl) for an access token and the openid, then for the user's nickname and head image. For login
 * (sWechatBindOnly false) it uploads that user as type 1; for the withdraw binding it stores {openid, nickname}.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * Set first thing in onCreate; onNewIntent and logout both rely on it.
	 */
	private IWXAPI mWechatApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the instance ShareFriendsActivity created and registered when there is one; the
		// fallback created here is not registered.
		mWechatApi = BelsavioConfig.WECHATAPI != null ? BelsavioConfig.WECHATAPI
				: WXAPIFactory.createWXAPI(this, APP_ID, true);
		mWechatApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the redelivered intent when this activity is
		// reused.
		setIntent(intent);
		mWechatApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests coming from WeChat are not handled; the screen just closes.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		if (!(resp instanceof SendAuth.Resp)) {
			// For non-auth replies, errCode 0 shows the success text, -2 (user cancel) the cancel
			// text, anything else the network-error text.
			Toast.makeText(getApplicationContext(), resp.errCode == 0 ? R.string.invite_friends_success
					: resp.errCode == -2 ? R.string.tip_share_cancel : R.string.network_error_share, Toast.LENGTH_LONG).show();
		}
		// Non-auth replies and failed auth replies end here; a failed or cancelled auth closes
		// without a toast.
		if (resp.errCode != 0 || !(resp instanceof SendAuth.Resp)) {
			finish();
			return;
		}
		// First step: the one-time auth code is traded for an access token and openid, which the
		// listener passes to requestWechatUserInfo.
		BelsavioRequestBase.getWechatAccessToken req = BelsavioRequestBase.getInstance().new getWechatAccessToken();
		req.setAppid(APP_ID);
		req.setCode(((SendAuth.Resp) resp).code);
		requestWechat(req, "/sns/oauth2/access_token", WeChatTokenModel.class);
	}

	/**
	 * Second step: the user-info call needs both the token and the openid from the first reply.
	 */
	void requestWechatUserInfo(WeChatTokenModel token) {
		BelsavioRequestBase.getWechatUserInfo req = BelsavioRequestBase.getInstance().new getWechatUserInfo();
		req.setAccess_token(token.getAccess_token());
		req.setOpenid(token.getOpenid());
		requestWechat(req, "/sns/userinfo", WeChatUserInfoModel.class);
	}

	/**
	 * Each call gets its own WechatReplyListener, serving as both success and error listener;
	 * replyType tells GsonRequest which model to parse into, and the listener later tells the two
	 * apart with instanceof.
	 */
	private void requestWechat(BelsavioRequestBaseModel model, String path, Class<?> replyType) {
		WechatReplyListener listener = new WechatReplyListener(this);
		GsonRequest request = new GsonRequest(BelsavioManager.getInstance()
				.getRequestDataByGet(model, sWechatApiUrl + path), replyType, listener, listener);
		BelsavioManager.getInstance().request(request);
	}

	/**
	 * The user WeChat gave: bound for withdrawal, or logged in.
	 */
	void saveWechatUser(WeChatUserInfoModel user) {
		// sWechatBindOnly is static, so its value comes from whoever started the auth; when true
		// nothing is uploaded and the screen closes after storing the pair.
		if (BelsavioConfig.sWechatBindOnly) {
			WithdrawWechatJsonModel model = new WithdrawWechatJsonModel();
			model.setOpenid(user.getOpenid());
			model.setNickname(user.getNickname());
			BelsavioConfig.setUserWechatOpenidNickname(new Gson().toJson(model));
			finish();
			return;
		}
		BelsavioRequestBase.uploadUserInfo req = BelsavioRequestBase.getInstance().new uploadUserInfo();
		req.setNickname(user.getNickname());
		req.setHead_url(user.getHeadimgurl());
		req.setOpenid(user.getOpenid());
		req.setUnionid(user.getUnionid());
		req.setType(1);
		// Every open activity with a location tool is asked for a fix; each fix overwrites the
		// previous, so the last activity in the list with a fix wins.
		for (Activity activity : BelsavioManager.getInstance().getActivityList()) {
			BDLocation location = activity instanceof BaseActivity && ((BaseActivity) activity).mLocTool != null
					? ((BaseActivity) activity).mLocTool.getLocation() : null;
			if (location != null) {
				req.setLocation(location.getLongitude() + "," + location.getLatitude());
			}
		}
		// Same inherited upload call as the QQ login, here with type 1 and WeChat's unionid.
		requestUploadUserInfo(this, req);
	}

	/**
	 * Called when the login upload fails: drop the WeChat registration and go back to login.
	 */
	@Override
	public void logout() {
		// unregisterApp acts on mWechatApi, which can be the shared BelsavioConfig.WECHATAPI that
		// ShareFriendsActivity also uses.
		mWechatApi.unregisterApp();
		finish();
	}
}
