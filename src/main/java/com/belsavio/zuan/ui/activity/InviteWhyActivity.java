/*
 * Explains why to invite friends. initView fills the two ratio lines with the first- and
 * second-friend percentages and renders the help content string as HTML. The lifecycle hooks
 * report page time to Umeng analytics.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 为什么邀请好友
 * 
 */
public class InviteWhyActivity extends BackBaseActivity{

	private final String TAG = InviteWhyActivity.class.getName();

	private TextView mTvTypeContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ui_activity_invite_why);
		super.onCreate(savedInstanceState);
		BelsavioManager.getInstance().addActivity(this);
		
		setTitle(R.string.invite_why_invite_friends);
		initView();
	}

	private void initView() {
		
		TextView textView = (TextView) findViewById(R.id.ui_tv_invite_why_first_ratio); // 一级好友
		// Each ratio resource is a format template that takes one percentage from the inherited
		// getters.
		textView.setText(String.format(getString(R.string.help_ratio_first), getFristFriendPercent()));
		textView = (TextView) findViewById(R.id.ui_tv_invite_why_second_ratio);
		textView.setText(String.format(getString(R.string.help_ratio_second), getSecondFriendPercent()));
		
		mTvTypeContent = (TextView) findViewById(R.id.ui_tv_help_type_title);
		String content = String.format(getResources().getString(
				R.string.help_type_content));
		mTvTypeContent.setText(Html.fromHtml(content));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// 统计时长
		MobclickAgent.onPageEnd(TAG);

		// Paired with onPageStart(TAG) in onResume; both calls must use the same name to be
		// counted as one page.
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
