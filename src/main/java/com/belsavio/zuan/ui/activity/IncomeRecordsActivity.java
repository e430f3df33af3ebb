/*
 * Shows the earnings records screen as three tabs over a ViewPager whose pages come from
 * IncomeRecordsPageAdapter. onCreate binds the views in initView, wires the pager in initData and
 * selects tab 0, then tints the system bars. Tab taps go through onClick to setSelectedItem, which
 * highlights one tab, shows its indicator and moves the pager. Page swipes reach an
 * IncomeRecordsPageListener that holds this activity. The public record lists and rank strings are
 * never assigned in this class; other code reaches them through the activity instance.
 */
package com.belsavio.zuan.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belsavio.common.utils.StatusBarTintManager;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.adapter.IncomeRecordsPageAdapter;
import com.belsavio.zuan.response.RankRecordModel;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @description: 获取收益
 * 
 */
public class IncomeRecordsActivity extends FragmentActivity implements View.OnClickListener {

	private static final String TAG = IncomeRecordsActivity.class.getName();

	private ViewPager mViewPager;
	private TextView mTvIncomeRecordsTask, mTvIncomeRecordsInvite, mTvIncomeRecordsReward;
	private View mVIncomeRecordsTask, mVIncomeRecordsInvite, mVIncomeRecordsReward;
	private IncomeRecordsPageAdapter mIncomeRecordsPageAdapter;
	public List<RankRecordModel> mIncomeDayList, mIncomeTotalList, mIncomeFriendsList;
	public String mMyRankDay, mMyRankTotal, mMyRankFriend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ui_activity_income_records);
		super.onCreate(savedInstanceState);
		BelsavioManager.getInstance().addActivity(this);
		
		// initView must run first, because initData and setSelectedItem use mViewPager and the tab
		// views, which stay null until it has looked them up.
		initView();
		initData();
		
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, so setTranslucentStatus is marked
		// @TargetApi(19) and is only called behind this check.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);//4.4以上沉浸式状态栏
		}
		StatusBarTintManager tintManager = new StatusBarTintManager(this);
		tintManager.setStatusBarVisible(true);
		tintManager.setNavBarVisible(true);
		tintManager.setStatusBarResource(R.color.green_700);
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Builds the page adapter on this activity's support FragmentManager and attaches it and the
	 * page listener to the pager. It then selects page 0, so the tab highlight and the pager start
	 * on the same page.
	 */
	private void initData() {
		mIncomeRecordsPageAdapter = new IncomeRecordsPageAdapter(getSupportFragmentManager());
		
		mViewPager.setOffscreenPageLimit(0);
		mViewPager.setAdapter(mIncomeRecordsPageAdapter);
		mViewPager.setOnPageChangeListener(new IncomeRecordsPageListener(IncomeRecordsActivity.this));
		setSelectedItem(0);
	}
	
	private void initView() {
		((TextView)findViewById(R.id.ui_inc_title)).setText(R.string.income_tip);
		
		mTvIncomeRecordsTask = (TextView) findViewById(R.id.ui_tv_income_records_task);
		mTvIncomeRecordsInvite = (TextView) findViewById(R.id.ui_tv_income_records_invite);
		mTvIncomeRecordsReward = (TextView) findViewById(R.id.ui_tv_income_records_reward);
		mVIncomeRecordsTask = findViewById(R.id.ui_v_income_records_task);
		mVIncomeRecordsInvite = findViewById(R.id.ui_v_income_records_invite);
		mVIncomeRecordsReward = findViewById(R.id.ui_v_income_records_reward);
		
		mViewPager = (ViewPager) findViewById(R.id.ui_vp_income_records);
		
		findViewById(R.id.ui_iib_title_back).setOnClickListener(this);
		findViewById(R.id.ui_tv_title_right).setOnClickListener(this);
		findViewById(R.id.ui_ll_income_records_task).setOnClickListener(this);
		findViewById(R.id.ui_ll_income_records_invite).setOnClickListener(this);
		findViewById(R.id.ui_ll_income_records_reward).setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session tracking: this call is paired with MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不调用父类实现，不保存页面状态
	}
	
	@Override
	public void onClick(View v) {
		// Back finishes the activity, and each tab container maps to page index 0, 1 or 2. Any
		// other id, including the right title view, is ignored.
		switch (v.getId()) {
		case R.id.ui_iib_title_back:
			finish();
			break;
		case R.id.ui_ll_income_records_task:
			setSelectedItem(0);
			break;
		case R.id.ui_ll_income_records_invite:
			setSelectedItem(1);
			break;
		case R.id.ui_ll_income_records_reward:
			setSelectedItem(2);
			break;
		default:
			break;
		}
	}

	// 选中第某页
	public void setSelectedItem(int position) {
		// Each case marks one label as selected, shows only its indicator, hides the other two and
		// then moves the pager. For example, position 1 selects the invite tab and pages to 1. A
		// position outside 0 to 2 changes nothing.
		switch (position) {
		case 0:
			mTvIncomeRecordsTask.setSelected(true);
			mVIncomeRecordsTask.setVisibility(View.VISIBLE);
			mTvIncomeRecordsInvite.setSelected(false);
			mVIncomeRecordsInvite.setVisibility(View.GONE);
			mTvIncomeRecordsReward.setSelected(false);
			mVIncomeRecordsReward.setVisibility(View.GONE);
			
			mViewPager.setCurrentItem(0);
			
			break;
		case 1:
			mTvIncomeRecordsTask.setSelected(false);
			mVIncomeRecordsTask.setVisibility(View.GONE);
			mTvIncomeRecordsInvite.setSelected(true);
			mVIncomeRecordsInvite.setVisibility(View.VISIBLE);
			mTvIncomeRecordsReward.setSelected(false);
			mVIncomeRecordsReward.setVisibility(View.GONE);
			
			mViewPager.setCurrentItem(1);
			
			break;

		case 2:
			mTvIncomeRecordsTask.setSelected(false);
			mVIncomeRecordsTask.setVisibility(View.GONE);
			mTvIncomeRecordsInvite.setSelected(false);
			mVIncomeRecordsInvite.setVisibility(View.GONE);
			mTvIncomeRecordsReward.setSelected(true);
			mVIncomeRecordsReward.setVisibility(View.VISIBLE);
			
			mViewPager.setCurrentItem(2);
			
			break;
		default:
			break;
		}
	}
}
