/*
 * Shows the about screen, which holds the app version and three contact entries that copy their
 * displayed text to the clipboard when tapped. onCreate sets the layout before calling
 * super.onCreate and registers the activity with BelsavioManager. It then fills and styles the
 * views and wires this activity as the click listener, so onClick dispatches on the view id.
 * onResume and onPause bracket the page for MobclickAgent analytics under TAG.
 */
package com.belsavio.zuan.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavio.common.utils.AppUtils;
import com.belsavio.common.utils.ToolBox;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BackBaseActivity{

	private TextView mTvQq;
	private TextView mTvQqQun;
	private TextView mTvGzh;	
	
	/**
	 * onResume starts a page and onPause ends one with this same value, so the two calls stay
	 * paired.
	 */
	private final String TAG = AboutActivity.class.getName();
	
	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		case R.id.ib_title_back:
			onBack();
			break;
			
		case R.id.ll_qq:
			Toast.makeText(AboutActivity.this, R.string.music_copy_tips, Toast.LENGTH_LONG).show();
			String qq = mTvQq.getText().toString();
			ToolBox.copyToClipboard(qq, getApplication());
			// Besides copying, the QQ entry also calls addQQFriend with the app name and tip text;
			// the group and public-account entries only copy.
			addQQFriend(this, "YOUR_QQ_GROUP_KEY", getString(R.string.app_name), getString(R.string.qq_tips));
			break;
			
		case R.id.ll_qq_qun:
			Toast.makeText(AboutActivity.this, R.string.music_copy_tips, Toast.LENGTH_LONG).show();
			String qqQun = mTvQqQun.getText().toString();
			ToolBox.copyToClipboard(qqQun, getApplication());
			break;
			
		case R.id.ll_gzh:
			Toast.makeText(getApplicationContext(), R.string.music_copy_tips, Toast.LENGTH_LONG).show();
			String gzh = mTvGzh.getText().toString();
			ToolBox.copyToClipboard(gzh, getApplication());
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base onCreate runs, so views are already in place when the
		// base class initialises.
		setContentView(R.layout.activity_about);
		super.onCreate(savedInstanceState);
		
		BelsavioManager.getInstance().addActivity(this);
		
		setTitle(R.string.about);
		
		TextView tvVersion = (TextView) findViewById(R.id.tv_version);
		// Example: a version name of 2.3 shows the current-version text followed by V2.3.
		tvVersion.setText(getString(R.string.current_verison) + "V" + AppUtils.getVersionName(this, "1.0"));
		
		mTvQq = (TextView) findViewById(R.id.tv_qq);
		mTvQqQun = (TextView) findViewById(R.id.tv_qq_qun);
		mTvGzh = (TextView) findViewById(R.id.tv_gzh);
		
		// Only the two QQ entries are underlined. setFlags replaces the whole paint flag set, so
		// antialiasing has to be switched back on right after it.
		mTvQq.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mTvQq.getPaint().setAntiAlias(true);
		mTvQqQun.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mTvQqQun.getPaint().setAntiAlias(true);
		
		findViewById(R.id.ib_title_back).setOnClickListener(this);
		findViewById(R.id.ll_qq).setOnClickListener(this);
		findViewById(R.id.ll_qq_qun).setOnClickListener(this);
		findViewById(R.id.ll_gzh).setOnClickListener(this);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();

		// The page is ended before the session is paused, in the reverse order of onResume.
		MobclickAgent.onPageEnd(TAG); 
	    MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onPageStart(TAG); 
	    MobclickAgent.onResume(this);
	}
	
}
