/*
 * Share screen with four targets: QQ and QZone go through the Tencent SDK with
 * ShareFriendsQqListener, WeChat chat and Moments through the shared BelsavioConfig.WECHATAPI. The
 * share or invite mode is stored in the static BelsavioConfig.sFlagShareOrInvite during onCreate
 * and decides the title and whether an invite code is appended. mShareQQFlag is set on every share
 * for the QQ listener to read, and onActivityResult passes QQ results on to that listener.
 */
package com.belsavio.zuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belsavio.common.utils.InviteCodeUtils;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Share (flag 0) or invite (flag 1) through QQ or WeChat. A QZone share in share mode is the rewarded
 * one (mShareQQFlag 1); ShareFriendsQqListener handles the QQ result, WXEntryActivity the WeChat one.
 */
public class ShareFriendsActivity extends BackBaseActivity {
	/**
	 * Set on every share: 1 for QZone, 0 for QQ and for both WeChat targets.
	 */
	int mShareQQFlag;
	/**
	 * One listener serves both the share calls and onActivityResult, so the result reaches the
	 * same object that started the share.
	 */
	private IUiListener mQqListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_share_friends);
		super.onCreate(savedInstanceState);
		BelsavioManager.getInstance().addActivity(this);
		// The listener reads the static flag, so it is set from this screen's own extra.
		BelsavioConfig.sFlagShareOrInvite = getIntent().getIntExtra("flag", 0);
		setTitle(BelsavioConfig.sFlagShareOrInvite == 1 ? R.string.invite_friend_title : R.string.share_friend_title);
		// mTencent belongs to a superclass and is reassigned here with this screen's own instance.
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplication());
		mQqListener = new ShareFriendsQqListener(this);
		findViewById(R.id.tv_share_qq).setOnClickListener(this);
		findViewById(R.id.tv_share_qzone).setOnClickListener(this);
		findViewById(R.id.tv_share_wechat).setOnClickListener(this);
		findViewById(R.id.tv_share_wechat_moments).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_share_qq:
			share(0);
			break;
		case R.id.tv_share_qzone:
			share(1);
			break;
		case R.id.tv_share_wechat:
			share(2);
			break;
		case R.id.tv_share_wechat_moments:
			share(3);
			break;
		default:
			super.onClick(v);
		}
	}

	/** target: 0 QQ, 1 QZone, 2 WeChat chat, 3 WeChat moments. */
	private void share(int target) {
		// Target 1 gives mShareQQFlag 1; targets 0, 2 and 3 give 0.
		mShareQQFlag = target == 1 ? 1 : 0;
		String summary = getString(R.string.share_content);
		if (BelsavioConfig.sFlagShareOrInvite == 1) {
			// Only invite mode appends the invite code, which InviteCodeUtils derives from the
			// user id.
			summary += getString(R.string.share_invite_code, InviteCodeUtils.fromUserId(BelsavioConfig.getUserID()));
		}
		// A null or empty stored share URL falls back to BelsavioConfig.SHARE_URL.
		String url = TextUtils.isEmpty(BelsavioConfig.getShareUrl()) ? BelsavioConfig.SHARE_URL
				: BelsavioConfig.getShareUrl();
		// Targets 2 and 3 are WeChat and return inside this branch; only 0 and 1 build the QQ
		// bundle.
		if (target >= 2) {
			WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
			msg.title = getString(R.string.app_name);
			msg.description = summary;
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// Target 3 posts to Moments (timeline); target 2 goes to a chat session.
			req.scene = target == 3 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			// Created once and kept in the static BelsavioConfig.WECHATAPI, which WXEntryActivity
			// also prefers when handling WeChat's reply.
			if (BelsavioConfig.WECHATAPI == null) {
				BelsavioConfig.WECHATAPI = WXAPIFactory.createWXAPI(getApplication(), "YOUR_WECHAT_APP_ID", true);
				BelsavioConfig.WECHATAPI.registerApp("YOUR_WECHAT_APP_ID");
			}
			// The send result is not checked; the outcome comes back through
			// WXEntryActivity.onResp as a toast.
			BelsavioConfig.WECHATAPI.sendReq(req);
			return;
		}
		Bundle params = new Bundle();
		params.putString("title", getString(R.string.app_name));
		params.putString("summary", summary);
		params.putString("targetUrl", url);
		if (target == 1) {
			mTencent.shareToQzone(this, params, mQqListener);
		} else {
			mTencent.shareToQQ(this, params, mQqListener);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Routes QQ and QZone results to mQqListener; the share callbacks depend on this hand-off.
		Tencent.onActivityResultData(requestCode, resultCode, data, mQqListener);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
