/*
 * Shows the static how-to-invite page: the layout carries the content, onCreate sets the title,
 * and the lifecycle hooks report page time to Umeng analytics.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Bundle;

import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 如何邀请好友
 * 
 */
public class InviteHowActivity extends BackBaseActivity {

	private final String TAG = InviteHowActivity.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ui_activity_invite_how);
		super.onCreate(savedInstanceState);
		BelsavioManager.getInstance().addActivity(this);
		
		setTitle(R.string.invite_how_invite_friends);
		initView();
	}

	private void initView() {
		
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// 统计时长
		MobclickAgent.onPageEnd(TAG);

		// onPageEnd uses the same TAG as onPageStart in onResume, so the two calls pair up as one
		// page view.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 统计时长
		MobclickAgent.onPageStart(TAG);

		MobclickAgent.onResume(this);
	}
}
