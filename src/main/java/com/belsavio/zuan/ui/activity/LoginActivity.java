/*
 * Runs the launch screen. On the first launch (stored launch count 0) it shows a four-picture
 * guide pager and stores a higher count; after that it shows a start page with WeChat and QQ login
 * entries. The last guide picture reveals a button that switches to the same start page. On the
 * start page, a stored user ID above 0 hides both login entries and posts HANDLER_DISMISS_AD to
 * LoginHandler after one second; otherwise the QQ and WeChat clients are created so those entries
 * can start a login. QQ login results come back through onActivityResult to the login listener,
 * and Back leaves the app through BelsavioManager.
 */
package com.belsavio.zuan.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belsavio.common.utils.LocationHelper;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.common.utils.StatusBarTintManager;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.adapter.StartViewPageAdapter;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.tencent.connect.UserInfo;
import com.tencent.connect.common.Constants;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	final String TAG = LoginActivity.class.getName();

	private ViewPager mViewPager;
	private ArrayList<View> mViewList;
	private Button mBtnExper;

	/**
	 * Stays null until initDataQQ runs, which happens only on the start page when no user ID is
	 * stored.
	 */
	UserInfo mQqUserInfo = null;
	IUiListener mQqUserInfoListener;
	private IUiListener mQqLoginListener;
	private String mScopeQq;

	private StartViewPageAdapter mViewPagerAdapter;

	private IWXAPI mWechatApi;
	private View mStartPage;
	private View mGuideViewpager;
	private LinearLayout mLlLoginWx;
	private LinearLayout mLlLoginQq;
	/**
	 * Always true, so every start page shown without a stored user ID creates the QQ client.
	 */
	private static final boolean IS_ADD_QQ = true;

	/**
	 * What code: posted to mHandler one second after the start page appears for a stored user.
	 */
	static final int HANDLER_DISMISS_AD = 0;

	/**
	 * Created when the field is initialized, so the handler exists before onCreate posts to it.
	 */
	private Handler mHandler = new LoginHandler(this);

	// 启动页
	private static final int[] sGuidePics = new int[] { R.drawable.guide_pic1,
			R.drawable.guide_pic2, R.drawable.guide_pic3, R.drawable.guide_pic4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature and fullscreen flag are set before setContentView, because Android
		// rejects requestWindowFeature once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_login);
		super.onCreate(savedInstanceState);

		BelsavioManager.getInstance().addActivity(this);
		LogUtil.logWarn(TAG, "----------onCreate--------------");
		
		// 获取地理位置
		mLocTool = new LocationHelper(this);
		// Location updates start here, and onDestroy stops the location client.
		mLocTool.start();

		// 获取分销的渠道号
		BelsavioConfig.setChannelID(getChannelCode(getApplication()));
		LogUtil.logDebug(TAG, "-----host_url=" + BelsavioConfig.HOST + ";host_pre="
				+ BelsavioConfig.getHostPre() + ";channel="
				+ BelsavioConfig.getChannelID());

		mStartPage = findViewById(R.id.ll_start_page);
		mGuideViewpager = findViewById(R.id.rl_guide_viewpager);

		// Passes null where a Handler is accepted.
		requestGetOnlineParams(BelsavioRequestBase.getInstance().new onLineParams(), null);

		// isFirstOpenApp reads the launch count; initGuideView raises it, so later launches take
		// the else branch.
		if (isFirstOpenApp()) {
			// 引导页
			mGuideViewpager.setVisibility(View.VISIBLE);
			mStartPage.setVisibility(View.GONE);
			initGuideView();
			// true selects primary_dark for the status bar behind the guide; false selects
			// dark_primary_dark for the start page.
			setSystemBar(true);
		} else {
			// 欢迎页
			mGuideViewpager.setVisibility(View.GONE);
			mStartPage.setVisibility(View.VISIBLE);
			initStartPage();
			setSystemBar(false);
		}
		
		LogUtil.logDebug("LoginActivity",
				"device_token=" + UmengRegistrar.getRegistrationId(getApplication()));
	}

	/**
	 * Creates the QQ client, shared through BelsavioConfig.TENCENT_QQ, and the login and user-info
	 * listeners. This must run before loginQQ.
	 */
	private void initDataQQ() {
		// QQ登陆

		BelsavioConfig.TENCENT_QQ = mTencent = Tencent.createInstance(
				"YOUR_QQ_APP_ID", getApplication());
		mScopeQq = "all";
		mQqUserInfo = new UserInfo(this, mTencent.getQQToken());
		mQqLoginListener = new LoginQqListener(this);
		mQqUserInfoListener = new QqUserInfoListener(this);
	}

	/**
	 * Creates and registers the WeChat API, shared through BelsavioConfig.WECHATAPI. This must run
	 * before loginWechat.
	 */
	private void initDataWechat() {
		// 微信登陆
		mWechatApi = WXAPIFactory.createWXAPI(getApplication(),
				"YOUR_WECHAT_APP_ID", true);

		BelsavioConfig.WECHATAPI = mWechatApi;
		// 将应用的appid注册到微信
		mWechatApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	private boolean isFirstOpenApp() {
		// 判断是不是第一次打开app,如果是则显示引导页
		return BelsavioConfig.getLaunchCount() == 0;
	}

	private void initGuideView() {
		// 引导页面
		mViewPager = (ViewPager) findViewById(R.id.viewpager_feature);
		mBtnExper = (Button) findViewById(R.id.btn_experience);
		mBtnExper.setOnClickListener(this);
		// The count is read before it is stored again, so a first launch reads 0 and stores 1.
		int launchCount = BelsavioConfig.getLaunchCount();
		mViewList = new ArrayList<View>();
		// 启动界面切换适配器
		mViewPagerAdapter = new StartViewPageAdapter(mViewList);
		initGuideData();

		// The count is raised as soon as the guide is built, so the guide does not return on the
		// next launch even if the button is never pressed.
		BelsavioConfig.setLaunchCount(launchCount + 1);
	}

	private void initStartPage() {
		// 欢迎页面
		if (!BelsavioManager.getInstance().isNetAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(),
					R.string.check_connectivity_and_try_again,
					Toast.LENGTH_LONG).show();
		}

		initView();

		// Hiding the entries for a stored user in initView keeps loginWechat and loginQQ from
		// being reached before mWechatApi and mTencent exist.
		if (BelsavioConfig.getUserID() > 0) {
			mHandler.sendEmptyMessageDelayed(HANDLER_DISMISS_AD, 1000);
		} else {
			if (IS_ADD_QQ)
				initDataQQ();
			initDataWechat();
		}
	}

	private void initGuideData() {
		// 引导页面数据
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		ImageView imageView;
		// Each picture becomes a full-size ImageView stretched with FIT_XY.
		for (int picId : sGuidePics) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(picId);
			mViewList.add(imageView);
		}

		mViewPager.setAdapter(mViewPagerAdapter);
		mViewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// 当滑动到最后一张图片显示：立即体验
		if (position == sGuidePics.length - 1) {
			mBtnExper.setVisibility(View.VISIBLE);
		} else {
			mBtnExper.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen and calls BelsavioManager.exit(). Returning here skips super, so
		// the default back handling does not run as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			BelsavioManager.getInstance().exit();

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		LogUtil.logWarn(TAG, "----------onDestroy--------------");
		// The client can be null, so it is checked before stop() is called.
		if (mLocTool != null && mLocTool.getLocationClient() != null)
			mLocTool.getLocationClient().stop();
		super.onDestroy();
	}

	private void setSystemBar(boolean isLightBackground) {
		// Translucent status is requested only on KitKat (API 19) and above; the tint manager then
		// colors the status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		StatusBarTintManager tintManager = new StatusBarTintManager(this);
		tintManager.setStatusBarVisible(true);
		tintManager.setNavBarVisible(true);

		if (isLightBackground) {
			tintManager.setStatusBarResource(R.color.primary_dark);
		} else {
			tintManager.setStatusBarResource(R.color.dark_primary_dark);
		}
	}

	/*****************************************************************
	 * 微信
	 *****************************************************************/
	private void initView() {
		mLlLoginWx = (LinearLayout) findViewById(R.id.ll_login_wx);
		mLlLoginWx.setOnClickListener(this);
		mLlLoginQq = (LinearLayout) findViewById(R.id.ll_login_qq);
		mLlLoginQq.setOnClickListener(this);

		// A stored user ID hides both login entries.
		if (BelsavioConfig.getUserID() > 0) {
			mLlLoginWx.setVisibility(View.GONE);
			mLlLoginQq.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_login_wx:
			loginWechat();
			break;

		case R.id.ll_login_qq:
			loginQQ();
			break;

		// Switches to the start page as onCreate does after the first launch; the launch count was
		// already raised in initGuideView.
		case R.id.btn_experience:
			mGuideViewpager.setVisibility(View.GONE);
			mStartPage.setVisibility(View.VISIBLE);
			initStartPage();
			setSystemBar(false);
			break;

		default:
			break;
		}
	}

	private void loginWechat() {
		// Installation is checked first and API support second; either failure shows a toast and
		// returns without sending a request.
		if (!mWechatApi.isWXAppInstalled()) {
			Toast.makeText(this, R.string.error_wechat_install, Toast.LENGTH_SHORT)
					.show();
			return;

		} else if (!mWechatApi.isWXAppSupportAPI()) {
			Toast.makeText(this, R.string.error_wechat_version, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		SendAuth.Req req = new SendAuth.Req();
		// snsapi_userinfo asks WeChat for user-info authorization; WeChat returns the state string
		// in its response.
		req.scope = "snsapi_userinfo";
		req.state = "diandi_wx_login";

		mWechatApi.sendReq(req);

		BelsavioConfig.sWechatBindOnly = false;
		Toast.makeText(getApplication(), R.string.shouquan_and_wait,
				Toast.LENGTH_LONG).show();
	}

	/*****************************************************************
	 * QQ
	 *****************************************************************/
	private void loginQQ() {
		// Only starts a login when there is no valid session; with a valid session the click does
		// nothing.
		if (!mTencent.isSessionValid()) {
			mTencent.login(this, mScopeQq, mQqLoginListener);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Only QQ login results are passed on; any other request code is dropped, and super is not
		// called for it.
		if (requestCode == Constants.REQUEST_LOGIN) {
			Tencent.onActivityResultData(requestCode, resultCode, intent,
					mQqLoginListener);
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * True only when the client exists, its session is valid and its token carries an openId.
	 */
	public boolean isQqLogin() {
		if (mTencent != null && mTencent.isSessionValid()
				&& mTencent.getQQToken().getOpenId() != null) {
			return true;
		}
		return false;
	}

	@Override
	public void logout() {
		// Both clients may be null, because they are created only on the start page when no user
		// ID is stored.
		if (mTencent != null) {
			mTencent.logout(this);
		}
		if (mWechatApi != null) {
			mWechatApi.unregisterApp();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Page tracking starts here and ends in onPause.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		LogUtil.logWarn(TAG, "----------onStart--------------");
		super.onStart();
	}

	@Override
	protected void onRestart() {
		LogUtil.logWarn(TAG, "----------onRestart--------------");
		super.onRestart();
	}
}
