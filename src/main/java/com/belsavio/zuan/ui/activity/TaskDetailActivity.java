/*
 * Shows the comment task's detail screen and handles its clicks. onCreate sets the layout,
 * registers the activity with BelsavioManager, then runs initView, initData and setListener in
 * that order. initView takes the status and points text from BelsavioConfig. onClick finishes the
 * screen on back. For the add icon it copies a contact text, shows a tip and calls addQQFriend.
 * For the intro button it opens an app market page.
 */
package com.belsavio.zuan.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavio.common.utils.ToolBox;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;

/**
 * Detail screen for the comment task; reward status and points come from BelsavioConfig, not from the
 * intent.
 */
public class TaskDetailActivity extends BackBaseActivity {

	private final String TAG = TaskDetailActivity.class.getName();

	private ImageView mIvIcon;
	private int mFlag;
	private TextView mTvTaskName;
	private TextView mTvTaskPlatform;
	private TextView mTvRewardTitle;
	private TextView mTvRewardPoints;
	private TextView mTvRewardStatus;
	private TextView mTvOperateContent;
	private Button mBtnIntro;

	private void initData() {
	}

	private void initView() {
		mIvIcon = (ImageView) findViewById(R.id.iv_icon);
		mTvTaskName = (TextView) findViewById(R.id.tv_task_name);
		mTvTaskPlatform = (TextView) findViewById(R.id.tv_task_platform);
		mTvRewardTitle = (TextView) findViewById(R.id.tv_reward_title);
		mTvRewardPoints = (TextView) findViewById(R.id.tv_reward_points);
		mTvRewardStatus = (TextView) findViewById(R.id.tv_reward_status);
		mTvOperateContent = (TextView) findViewById(R.id.tv_operate_content);
		mBtnIntro = (Button) findViewById(R.id.btn_intro);

		// A getUserIsComment value of 1 shows the not-completed text in green. Any other value,
		// including 0, shows the completed text in red.
		if (BelsavioConfig.getUserIsComment() == 1) {
			mTvRewardStatus.setText(R.string.daily_task_not_completed);
			mTvRewardStatus.setTextColor(Color.parseColor("#01a664"));
		} else {
			mTvRewardStatus.setText(R.string.daily_task_completed);
			mTvRewardStatus.setTextColor(Color.parseColor("#EC3537"));
		}

		// The points value is placed into a resource template and rendered through Html.fromHtml,
		// so markup in the template styles the number.
		String points = String.format(getString(R.string.daily_task_points),
				BelsavioConfig.getCommentPoints());
		mTvRewardPoints.setText(Html.fromHtml(points));

		// String.format still interprets format specifiers even with no arguments, so a literal
		// percent sign in this resource must be escaped.
		String operate = String.format(getString(R.string.operate_content));
		mTvOperateContent.setText(Html.fromHtml(operate));

		// The add icon is wired here and the intro button in setListener; both clicks arrive at
		// this class's onClick.
		findViewById(R.id.iv_add_qq).setOnClickListener(this);

	}

	private void setListener() {
		mBtnIntro.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first, for every click, before the id switch below.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.brl_back:
			this.finish();
			break;
		case R.id.iv_add_qq:
			Toast.makeText(this, R.string.tip_add_qq, Toast.LENGTH_LONG)
					.show();
			ToolBox.copyToClipboard(getString(R.string.text_qq), this);
			addQQFriend(this, "YOUR_QQ_GROUP_KEY",
					getString(R.string.text_qq_job),
					getString(R.string.text_qq_key_job));
			break;
		case R.id.btn_intro:
			// If the market app is installed, its market intent is launched. Otherwise a download
			// web page is opened through a VIEW intent, and a toast says the market cannot be
			// opened.
			if (ToolBox.isAppInstalled(this, "com.tencent.android.qqdownloader")) {
				startActivity(ToolBox.getMarketIntent(getApplication(),
						"com.tencent.android.qqdownloader"));
			} else {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.tencent.android.qqdownloader");
				intent.setData(content_url);
				startActivity(intent);
				Toast.makeText(getApplicationContext(), R.string.can_not_open_market, Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView comes before super.onCreate, so the layout is already in place while the
		// parent's onCreate runs.
		setContentView(R.layout.activity_daily_task_detail);
		super.onCreate(savedInstanceState);

		BelsavioManager.getInstance().addActivity(this);

		setTitle(R.string.daily_task_detail_title);

		// Defaults to 0 when the intent carries no "flag" extra.
		mFlag = super.getIntent().getIntExtra("flag", 0);

		initView();
		initData();
		setListener();

	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.b.b(TAG);
		com.umeng.a.b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.b.a(TAG);
		com.umeng.a.b.b(this);
	}

}
