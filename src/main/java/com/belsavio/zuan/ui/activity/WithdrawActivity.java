/*
 * Hosts a two-tab withdraw screen built on a ViewPager whose positions 0 and 1 match the alipay
 * and wechat tabs. onCreate sets the layout and registers with BelsavioManager. It then runs
 * initView and initData, and finally sets up the status and navigation bar tint. Tab clicks go
 * through setSelectedItem, which keeps the tab highlight, the underline and the pager position in
 * step. Page changes are reported to WithdrawPageChangeListener. Account details sit in public
 * fields filled by setAlipayInfo and setWechatInfo, and the strings are blanked in onDestroy.
 */
package com.belsavio.zuan.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belsavio.common.utils.StatusBarTintManager;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.adapter.WithdrawPageAdapter;
import com.belsavio.zuan.fragment.WithdrawAlipayFragment;
import com.belsavio.zuan.fragment.WithdrawWechatFragment;

/**
 * 提现
 * 
 */

public class WithdrawActivity extends FragmentActivity implements
		View.OnClickListener {

	private final String TAG = WithdrawActivity.class.getName();

	private ViewPager mViewPager;
	private WithdrawPageAdapter mWithdrawPageAdapter;

	private TextView mTvAlipay;
	private TextView mTvWechat;
	private View mVAlipay;
	private View mVWechat;

	private WithdrawAlipayFragment mAlipayFragment = new WithdrawAlipayFragment();
	private WithdrawWechatFragment mWechatFragment = new WithdrawWechatFragment();
	
	private Fragment mCurrentFragment = mAlipayFragment;

	public String mAlipay;
	public String mAlipayRealname;
	public String mAlipayMoney;
	public boolean mAlipayIsEnable;

	public String mWechatNickname;
	public String mWechatOpenid;
	public String mWechatRealname;
	public String mWechatMoney;
	public boolean mWechatIsEnable;

	/**
	 * Stores the values exactly as passed, with no checks. onDestroy later overwrites the strings
	 * but not the enable flag.
	 */
	public void setAlipayInfo(String alipay, String alipayRealname,
			String alipayMoney, boolean alipayIsEnable) {
		this.mAlipay = alipay;
		this.mAlipayRealname = alipayRealname;
		this.mAlipayMoney = alipayMoney;
		this.mAlipayIsEnable = alipayIsEnable;
	}

	public void setWechatInfo(String wechatNickname, String wechatOpenid,
			String wechatRealname, String wechatMoney, boolean wechatIsEnable) {
		this.mWechatNickname = wechatNickname;
		this.mWechatOpenid = wechatOpenid;
		this.mWechatRealname = wechatRealname;
		this.mWechatMoney = wechatMoney;
		this.mWechatIsEnable = wechatIsEnable;
	}

	private void initData() {
		mWithdrawPageAdapter = new WithdrawPageAdapter(
				this.getSupportFragmentManager());
		// ViewPager raises a limit below 1 up to 1, so the neighbouring page is still kept alive.
		mViewPager.setOffscreenPageLimit(0);
		mViewPager.setAdapter(mWithdrawPageAdapter);
		mViewPager.setOnPageChangeListener(new WithdrawPageChangeListener(this));

		// Runs after setAdapter so the pager has pages to move to. The screen starts on position 0
		// with the alipay tab highlighted.
		setSelectedItem(0);

	}

	private void initView() {
		((TextView) findViewById(R.id.brl_text)).setText(R.string.withdraw);
		mTvAlipay = (TextView) findViewById(R.id.tv_alipay);
		mTvWechat = (TextView) findViewById(R.id.tv_wechat);
		mVAlipay = findViewById(R.id.line_alipay);
		mVWechat = findViewById(R.id.line_wechat);
		// The ViewPager is looked up here, so initView must run before initData.
		mViewPager = (ViewPager) findViewById(R.id.vp_withdraw);
		findViewById(R.id.brl_back).setOnClickListener(this);
		findViewById(R.id.rl_alipay).setOnClickListener(this);
		findViewById(R.id.rl_wechat).setOnClickListener(this);

	}

	// 切换支付宝/微信标签页
	public void setSelectedItem(int position) {
		// Positions other than 0 and 1 fall to the default case, so the current tab and page stay
		// as they are.
		switch (position) {
		case 0:
			mTvAlipay.setSelected(true);
			mVAlipay.setVisibility(View.VISIBLE);
			mTvWechat.setSelected(false);
			mVWechat.setVisibility(View.GONE);

			mViewPager.setCurrentItem(0);
			break;
		case 1:
			mTvAlipay.setSelected(false);
			mVAlipay.setVisibility(View.GONE);
			mTvWechat.setSelected(true);
			mVWechat.setVisibility(View.VISIBLE);

			mViewPager.setCurrentItem(1);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Back finishes the activity, and the two tab areas select positions 0 and 1; any other id
		// is ignored.
		switch (v.getId()) {
		case R.id.brl_back:
			this.finish();
			break;
		case R.id.rl_alipay:
			setSelectedItem(0);
			break;
		case R.id.rl_wechat:
			setSelectedItem(1);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the lookups in initView find their views.
		setContentView(R.layout.activity_withdraw);
		super.onCreate(savedInstanceState);

		BelsavioManager.getInstance().addActivity(this);

		initView();
		initData();

		// FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check. The tint
		// manager below is set up on every version.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		StatusBarTintManager tintManager = new StatusBarTintManager(this);
		tintManager.setStatusBarVisible(true);
		tintManager.setNavBarVisible(true);
		tintManager.setStatusBarResource(R.color.self_library_color_primary);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The string fields are blanked after super.onDestroy returns; mAlipayIsEnable and
		// mWechatIsEnable keep their values.
		mAlipay = "";
		mAlipayRealname = "";
		mAlipayMoney = "";
		mWechatNickname = "";
		mWechatOpenid = "";
		mWechatRealname = "";
		mWechatMoney = "";
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.b.b(this);
	}

	/**
	 * Skipping super.onSaveInstanceState means the fragment manager state is not saved, so the
	 * pages are built fresh when the activity is recreated.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		// Reads the window's layout params, changes one bit, then hands them back to setAttributes
		// so the window applies the change.
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// on=true ORs FLAG_TRANSLUCENT_STATUS into flags, and on=false masks only that bit out;
		// other flag bits stay unchanged.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

}
