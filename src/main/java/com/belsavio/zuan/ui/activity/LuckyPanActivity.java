/*
 * Shows the user's current points and a lucky wheel. Pressing start with fewer than 10 points
 * opens showGotoWorkDialog instead of spinning. When the wheel is stopped, a press sets target
 * sector 0 and sends a type 1 win-prize request with LuckyPanHandler as its handler.
 * updateCurrentPoints stores a new point total, stores the matching money amount and refreshes the
 * label.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavio.common.utils.LogUtil;
import com.belsavio.common.utils.StringUtils;
import com.belsavio.common.views.LuckyPanView;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.umeng.analytics.MobclickAgent;

public class LuckyPanActivity extends BackBaseActivity {

	private final String TAG = LuckyPanActivity.class.getName();

	private TextView mTvCurrentPoints;
	LuckyPanView mLuckyPanView;
	private ImageView mStartBtn;
	/**
	 * Given to requestGetWinPrize.
	 */
	private Handler mHandler = new LuckyPanHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_lucky_pan);
		super.onCreate(savedInstanceState);

		BelsavioManager.getInstance().addActivity(this);
		setTitle(R.string.activity_title_lucky_pan);
		
		initView();
	}

	private void initView() {
		mTvCurrentPoints = (TextView) findViewById(R.id.tv_current_points);
		mLuckyPanView = (LuckyPanView) findViewById(R.id.luckypan);
		mStartBtn = (ImageView) findViewById(R.id.start_btn);
		mStartBtn.setOnClickListener(this);

		// The points_total format holds HTML, which Html.fromHtml renders into the label.
		String s = String.format(getResources().getString(R.string.points_total),
				BelsavioConfig.getCurrentPoints());
		mTvCurrentPoints.setText(Html.fromHtml(s));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mLuckyPanView != null) {
			mLuckyPanView.startSpin();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and still passes the key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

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
	public void onBack() {
		super.onBack();
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.start_btn:
			if (!isEnoughPoints()) {
				showGotoWorkDialog(this);
				return;
			}

			// A request is sent only while the wheel is stopped, so taps during a spin send
			// nothing.
			if (mLuckyPanView.isSpinStopped()) {
				LogUtil.logDebug(TAG, "----mLuckyPanView.isStopped()----:"
						+ System.currentTimeMillis());
				mLuckyPanView.setTargetSector(0);
				BelsavioRequestBase.getWinPrizeInfo param = BelsavioRequestBase.getInstance().new getWinPrizeInfo();
				// 发送请求奖品到服务端的请求
				param.setType(1);
				requestGetWinPrize(param, mHandler);
			}
			break;
		}
	}

	/**
	 * Stores the points as a string and the money as points / 100; for example, 250 points becomes
	 * "2.5" before formatMoney.
	 */
	final void updateCurrentPoints(int points) {
		BelsavioConfig.setCurrentPoints(points + "");
		BelsavioConfig.setCurrentMoney(StringUtils.formatMoney(points / 100.0 + ""));
		String s = String.format(getResources().getString(R.string.points_total), points);
		mTvCurrentPoints.setText(Html.fromHtml(s));
	}

	/**
	 * An empty stored value counts as not enough; "9" is false and "10" is true. A non-numeric
	 * value makes Integer.valueOf throw NumberFormatException.
	 */
	private boolean isEnoughPoints() {
		return !TextUtils.isEmpty(BelsavioConfig.getCurrentPoints())
				&& Integer.valueOf(BelsavioConfig.getCurrentPoints()) >= 10;
	}
}
