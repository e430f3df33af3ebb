package com.belsavio.zuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belsavio.common.utils.InviteCodeUtils;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Share (flag 0) or invite (flag 1) through QQ. A QZone share in share mode is the rewarded one
 * (mShareQQFlag 1); ShareFriendsQqListener handles the result.
 */
public class ShareFriendsActivity extends BackBaseActivity {
	int mShareQQFlag;
	private IUiListener mQqListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_share_friends);
		super.onCreate(savedInstanceState);
		BelsavioManager.getInstance().addActivity(this);
		// The listener reads the static flag, so it is set from this screen's own extra.
		BelsavioConfig.sFlagShareOrInvire = getIntent().getIntExtra("flag", 0);
		setTitle(BelsavioConfig.sFlagShareOrInvire == 1 ? R.string.invite_friend_title : R.string.share_friend_title);
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplication());
		mQqListener = new ShareFriendsQqListener(this);
		findViewById(R.id.tv_share_qq).setOnClickListener(this);
		findViewById(R.id.tv_share_qzone).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_share_qq:
			shareQQ(false);
			break;
		case R.id.tv_share_qzone:
			shareQQ(true);
			break;
		default:
			super.onClick(v);
		}
	}

	private void shareQQ(boolean qzone) {
		mShareQQFlag = qzone ? 1 : 0;
		String summary = getString(R.string.share_content);
		if (BelsavioConfig.sFlagShareOrInvire == 1) {
			summary += getString(R.string.share_invite_code, InviteCodeUtils.fromUserId(BelsavioConfig.getUserID()));
		}
		Bundle params = new Bundle();
		params.putString("title", getString(R.string.app_name));
		params.putString("summary", summary);
		params.putString("targetUrl", TextUtils.isEmpty(BelsavioConfig.getShareUrl()) ? BelsavioConfig.SHARE_URL
				: BelsavioConfig.getShareUrl());
		if (qzone) {
			mTencent.shareToQzone(this, params, mQqListener);
		} else {
			mTencent.shareToQQ(this, params, mQqListener);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Tencent.onActivityResultData(requestCode, resultCode, data, mQqListener);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
