package com.belsavio.zuan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.belsavio.common.utils.HashUtils;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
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
 * WeChat's answer to an auth request or a share (toasted). For login (sWechat_ONLY_GRANY false) it uploads the user as
 * type 1; for the withdraw binding it stores {openid, nickname}. The token and user-info exchange
 * with WeChat's servers is not available, so openid and nickname are derived from the auth code.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private IWXAPI mWechatApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWechatApi = BelsavioConfig.WECHATAPI != null ? BelsavioConfig.WECHATAPI
				: WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		mWechatApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		mWechatApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		if (!(resp instanceof SendAuth.Resp)) {
			Toast.makeText(getApplicationContext(), resp.errCode == 0 ? R.string.invite_friends_success
					: resp.errCode == -2 ? R.string.tip_share_cancel : R.string.network_error_share, Toast.LENGTH_LONG).show();
		}
		if (resp.errCode != 0 || !(resp instanceof SendAuth.Resp)) {
			finish();
			return;
		}
		String openid = HashUtils.hash(((SendAuth.Resp) resp).code);
		String nickname = "微信用户" + openid.substring(0, 4);
		if (BelsavioConfig.sWechat_ONLY_GRANY) {
			WithdrawWechatJsonModel model = new WithdrawWechatJsonModel();
			model.setOpenid(openid);
			model.setNickname(nickname);
			BelsavioConfig.setUserWechatOpenidNickname(new Gson().toJson(model));
			finish();
			return;
		}
		BelsavioRequestBase.uploadUserInfo req = BelsavioRequestBase.getInstance().new uploadUserInfo();
		req.setNickname(nickname);
		req.setHead_url("");
		req.setOpenid(openid);
		req.setUnionid(openid);
		req.setType(1);
		for (Activity activity : BelsavioManager.getInstance().getActivityList()) {
			BDLocation location = activity instanceof BaseActivity && ((BaseActivity) activity).mLocTool != null
					? ((BaseActivity) activity).mLocTool.getLocation() : null;
			if (location != null) {
				req.setLocation(location.getLongitude() + "," + location.getLatitude());
			}
		}
		requestUploadUserInfo(this, req);
	}

	/**
	 * Called when the login upload fails: drop the WeChat registration and go back to login.
	 */
	@Override
	public void logout() {
		mWechatApi.unregisterApp();
		finish();
	}
}
