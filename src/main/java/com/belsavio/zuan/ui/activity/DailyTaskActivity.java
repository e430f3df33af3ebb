/*
 * Daily-task menu screen. Each task appears as a label view and an image view that share one click
 * case, and each pair opens its own screen: a task screen, TaskActivity with a tab index, or
 * TaskDetailActivity with a flag. initView runs on create and on every resume, so the invite-code
 * entry follows what BelsavioConfig holds. The zhuanfa entry instead finishes this screen and
 * posts HANDLER_UPDATE to DailyTaskHandler 500 ms later.
 */
package com.belsavio.zuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;

public class DailyTaskActivity extends BackBaseActivity {

	/**
	 * Handler built around this activity; it receives the delayed message posted by the zhuanfa
	 * click.
	 */
	Handler mHandler = new DailyTaskHandler(this);

	/**
	 * Runs from onCreate and again on each return to this screen, so the entry goes once a code
	 * has been verified.
	 */
	private void initView() {
		// the invite code entry is only shown until a code has been verified
		if (TextUtils.isEmpty(BelsavioConfig.getVerifyInviteCode())) {
			findViewById(R.id.comment_apk).setVisibility(
					View.VISIBLE);
		} else {
			findViewById(R.id.comment_apk).setVisibility(View.GONE);
		}
	}

	/**
	 * Registers this activity as the click listener for both the label and the image of every
	 * entry, so each case in onClick must list both ids.
	 */
	private void setListener() {
		findViewById(R.id.xiedaren_task).setOnClickListener(this);
		findViewById(R.id.image_xiedaren_task).setOnClickListener(this);
		findViewById(R.id.daily_draw).setOnClickListener(this);
		findViewById(R.id.image_daily_draw).setOnClickListener(this);
		findViewById(R.id.share_friend).setOnClickListener(this);
		findViewById(R.id.image_share_friend).setOnClickListener(this);
		findViewById(R.id.invite_friend).setOnClickListener(this);
		findViewById(R.id.image_invite_friend).setOnClickListener(this);
		findViewById(R.id.comment_apk).setOnClickListener(this);
		findViewById(R.id.image_comment_apk).setOnClickListener(this);
		findViewById(R.id.modify_info).setOnClickListener(this);
		findViewById(R.id.image_modify_info).setOnClickListener(this);
		findViewById(R.id.shoucang).setOnClickListener(this);
		findViewById(R.id.image_shoucang).setOnClickListener(this);
		findViewById(R.id.zhuanfa).setOnClickListener(this);
		findViewById(R.id.image_zhuanfa).setOnClickListener(this);
		findViewById(R.id.xiaohao).setOnClickListener(this);
		findViewById(R.id.image_xiaohao).setOnClickListener(this);
		findViewById(R.id.heyue).setOnClickListener(this);
		findViewById(R.id.image_heyue).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs for every click before the ids below are matched.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.xiedaren_task:
		case R.id.image_xiedaren_task:
			startActivity(new Intent(this, GuaguaActivity.class));
			break;
		case R.id.daily_draw:
		case R.id.image_daily_draw:
			startActivity(new Intent(this, LuckyPanActivity.class));
			break;
		case R.id.share_friend:
		case R.id.image_share_friend:
			startActivity(new Intent(this, ShareFriendsActivity.class));
			break;
		case R.id.invite_friend:
		case R.id.image_invite_friend:
			startActivity(new Intent(this, InviteFriendsActivity.class));
			break;
		case R.id.comment_apk:
		case R.id.image_comment_apk:
			startActivity(new Intent(this, InputInvitecodeActivity.class));
			break;
		case R.id.modify_info:
		case R.id.image_modify_info:
			startActivity(new Intent(this, ModifyInfoActivity.class));
			break;
		case R.id.shoucang:
		case R.id.image_shoucang:
			Intent detailIntent = new Intent(this, TaskDetailActivity.class);
			detailIntent.putExtra("flag", 0);
			startActivity(detailIntent);
			break;
		case R.id.zhuanfa:
		case R.id.image_zhuanfa:
			// finish() does not stop the handler, so HANDLER_UPDATE still arrives about 500 ms
			// later.
			finish();
			mHandler.sendEmptyMessageDelayed(HANDLER_UPDATE, 500);
			break;
		case R.id.xiaohao:
		case R.id.image_xiaohao:
			Intent intent = new Intent(this, TaskActivity.class);
			// selectItem picks the TaskActivity tab: 0 here, and 1 for the heyue entry below.
			intent.putExtra("selectItem", 0);
			startActivity(intent);
			break;
		case R.id.heyue:
		case R.id.image_heyue:
			Intent channelTaskIntent = new Intent(this, TaskActivity.class);
			channelTaskIntent.putExtra("selectItem", 1);
			startActivity(channelTaskIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it is already in place when the base classes
		// run their onCreate.
		setContentView(R.layout.activity_daily_task);
		super.onCreate(savedInstanceState);
		// Adds this screen to BelsavioManager's activity list, the same list FeedbackActivity
		// scans for a live MainActivity.
		BelsavioManager.getInstance().addActivity(this);
		setTitle(getResources().getString(R.string.daily_task));
		initView();
		setListener();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-checks the stored invite code whenever the screen comes back, for example after
		// InputInvitecodeActivity closes.
		initView();
	}

}
