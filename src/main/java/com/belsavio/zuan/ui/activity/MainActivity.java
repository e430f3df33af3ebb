/*
 * Hosts four tab fragments in a ViewPager through MainPageAdapter, with four bottom labels that
 * pick the page. setSelectedItem is static and works on static view fields, so it can be called
 * without an instance once initView has run. Creating this screen finishes the login screen. A
 * first Back press shows a toast; a second press within two seconds shows a dialog that offers
 * invite-and-exit or exit. That dialog shows invite percentages read from the stored level JSON
 * for the user's star.
 */
package com.belsavio.zuan.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavio.common.utils.StatusBarTintManager;
import com.belsavio.common.views.AlertDialogBuilder;
import com.belsavio.common.views.BaseDialog;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.adapter.MainPageAdapter;
import com.belsavio.zuan.fragment.ExchangeFragment;
import com.belsavio.zuan.fragment.BelsavioBaseFragment;
import com.belsavio.zuan.fragment.InviteFriendsFragment;
import com.belsavio.zuan.fragment.MyFragment;
import com.belsavio.zuan.fragment.TaskFragment;
import com.belsavio.zuan.response.LevelListModel;
import com.belsavio.zuan.response.LevelModel;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * These static fields hold the views of the most recently created instance; setSelectedItem
	 * throws NullPointerException if initView has not run.
	 */
	private static TextView mTvTask;
	private static TextView mTvInvite;
	private static TextView mTvExchange;
	private static TextView mTvMy;
	
	private static ViewPager mViewPager;
	MainPageAdapter mMainPageAdapter;

	TaskFragment mTaskFragment = new TaskFragment();
	InviteFriendsFragment mInviteFriendsFragment = new InviteFriendsFragment();
	ExchangeFragment mExchangeFragment = new ExchangeFragment();
	MyFragment mMyFragment = new MyFragment();
	BelsavioBaseFragment mCurrentFragment = mTaskFragment;

	private int mCurrentID = R.id.tv_task;

	/**
	 * Time of the last Back press that showed the toast; it starts at 0, so the first press always
	 * shows the toast.
	 */
	private long mExitTime = 0;
	/**
	 * Built on first use and reused afterwards.
	 */
	private BaseDialog mDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The login screen is closed before this screen registers with BelsavioManager.
		BelsavioManager.getInstance().finishLoginActivity();
		BelsavioManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_main);
		// initView must run first, because initData uses mViewPager and setSelectedItem uses the
		// static tab views.
		initView();
		initData();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		StatusBarTintManager tintManager = new StatusBarTintManager(this);
		tintManager.setStatusBarVisible(true);
		tintManager.setNavBarVisible(true);
		tintManager.setStatusBarResource(R.color.primary_default);
		
		setUpUmengFeedback();
		MobclickAgent.b(true);
		MobclickAgent.a(false);
	}

	private void initData() {
		mMainPageAdapter = new MainPageAdapter(getSupportFragmentManager());
		// ViewPager raises any limit below 1 to 1, so one page on each side stays loaded.
		mViewPager.setOffscreenPageLimit(0);
		mViewPager.setAdapter(mMainPageAdapter);
		mViewPager.setOnPageChangeListener(new MainPageChangeListener(this));
		
		// The screen opens on the task tab.
		setSelectedItem(0);
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// The flag is added with OR or removed with AND NOT, and other window flags are kept.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * 设置umeng 反馈系统
	 */
	private void setUpUmengFeedback() {
		FeedbackAgent agent = new FeedbackAgent(this);
		agent.c();
		agent.e();
		PushAgent pushAgent = PushAgent.getInstance(this);
		pushAgent.enable();
	}

	/**
	 * Empty, and super is not called, so no view or fragment state is written to the bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	private void initView() {
		mTvTask = (TextView) findViewById(R.id.tv_task);
		mTvInvite = (TextView) findViewById(R.id.tv_invite);
		mTvExchange = (TextView) findViewById(R.id.tv_exchange);
		mTvMy = (TextView) findViewById(R.id.tv_my);
		mViewPager = (ViewPager) findViewById(R.id.viewpage_main);

		findViewById(R.id.ll_task).setOnClickListener(this);
		findViewById(R.id.ll_invite).setOnClickListener(this);
		findViewById(R.id.ll_exchange).setOnClickListener(this);
		findViewById(R.id.ll_my).setOnClickListener(this);
	}

	public static void setSelectedItem(int position) {
	
		
		// Each case selects one label, clears the other three and moves the pager; positions
		// outside 0–3 change nothing.
		switch (position) {
		case 0:
			mTvTask.setSelected(true);
			mTvInvite.setSelected(false);
			mTvExchange.setSelected(false);
			mTvMy.setSelected(false);
			mViewPager.setCurrentItem(0);
			break;

		case 1:
			mTvTask.setSelected(false);
			mTvInvite.setSelected(true);
			mTvExchange.setSelected(false);
			mTvMy.setSelected(false);
			mViewPager.setCurrentItem(1);
			break;

		case 2:
			mTvTask.setSelected(false);
			mTvInvite.setSelected(false);
			mTvExchange.setSelected(true);
			mTvMy.setSelected(false);
			mViewPager.setCurrentItem(2);
			break;

		case 3:
			mTvTask.setSelected(false);
			mTvInvite.setSelected(false);
			mTvExchange.setSelected(false);
			mTvMy.setSelected(true);
			mViewPager.setCurrentItem(3);
			break;

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_task:
			setSelectedItem(0);
			break;

		case R.id.ll_invite:
			setSelectedItem(1);
			break;

		case R.id.ll_exchange:
			setSelectedItem(2);
			break;

		case R.id.ll_my:
			setSelectedItem(3);
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			// Back is consumed here, and exit decides between the toast and the dialog.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	/*****************************************************************
	 * 退出app处理
	 *****************************************************************/
	public void exit() {
		// Example: with mExitTime 0, a press at time t shows the toast and stores t. A press at t
		// + 1500 opens the dialog, while a press at t + 3000 shows the toast again.
		if ((System.currentTimeMillis() - mExitTime) > 2000) {

			Toast.makeText(getApplicationContext(), R.string.press_again_exit,
					Toast.LENGTH_SHORT).show();
			mExitTime = System.currentTimeMillis();
		} else {
			//邀请好友比例
			String message=String.format(getString(R.string.invite_friend_my_dialog),  getFristFriendPercent(),   getSecondFriendPercent());
			// The application context is passed on to InviteFriendsDialogListener; the builder
			// itself uses this activity.
			showDialog(getApplicationContext(),
					getString(R.string.prompt_invite_friends),
					message, getString(R.string.invite_and_exit),
					getString(R.string.exit));
		}
	}
	

	public void showDialog(Context context, String title, String message,
			String positiveText, String negativeText) {

		// The dialog keeps the title, message and buttons from its first build, so later calls
		// ignore new arguments and only show it again if it is hidden.
		if (mDialog == null) {
			AlertDialogBuilder builder = new AlertDialogBuilder(this,
					true, true, true);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(positiveText, new InviteFriendsDialogListener(this, context));
			builder.setNegativeButton(negativeText,
					new ExitConfirmListener(this));
			mDialog = builder.create();
		}

		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}
	
	/**
	 * Parses the stored level JSON on each call and returns first_percent of the first level whose
	 * star equals the user's star. Example: a user with star 2 and levels with stars 1 and 2 gets
	 * level 2's value. With no stored JSON or no matching star, it returns "25%".
	 */
	protected String getFristFriendPercent() {
		if (!TextUtils.isEmpty(BelsavioConfig.getUserLevel())) {
			Gson gson = new Gson();
			LevelListModel levelListModel = gson.fromJson(
					BelsavioConfig.getUserLevel(), LevelListModel.class);
			for (int i = 0; i < levelListModel.getLevel_info().size(); i++) {

				LevelModel level = levelListModel.getLevel_info().get(i);
				if (BelsavioConfig.getUserStar() == level.getStar()) {
					return level.getFirst_percent();
				}
			}
		}
		return "25%";
	}

	/**
	 * Works like getFristFriendPercent but returns second_percent, falling back to "5%".
	 */
	protected String getSecondFriendPercent() {
		if (!TextUtils.isEmpty(BelsavioConfig.getUserLevel())) {
			Gson gson = new Gson();
			LevelListModel levelListModel = gson.fromJson(
					BelsavioConfig.getUserLevel(), LevelListModel.class);
			for (int i = 0; i < levelListModel.getLevel_info().size(); i++) {

				LevelModel level = levelListModel.getLevel_info().get(i);
				if (BelsavioConfig.getUserStar() == level.getStar()) {
					return level.getSecond_percent();
				}
			}
		}
		return "5%";
	}
}
