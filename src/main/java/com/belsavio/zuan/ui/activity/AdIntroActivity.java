/*
 * Explains how to earn or spend points in one of three modes chosen by the flag extra: two
 * ad-viewing modes, meinv_latu and qunimei, and exchange_power, which costs 4500 points. onCreate
 * reads flag, title and url from the launching intent. initView binds the views and calls initData
 * to fill the step texts and screenshots for the mode, and setListener then wires the main button.
 * In the ad modes the button opens H5AdActivity with the same three extras. In exchange_power it
 * either opens RechargeActivity or, once the address and phone checks pass, shows a spend
 * confirmation dialog that is built once and reused.
 */
package com.belsavio.zuan.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavio.common.utils.ToolBox;
import com.belsavio.common.views.AlertDialogBuilder;
import com.belsavio.common.views.BaseDialog;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.umeng.analytics.MobclickAgent;

public class AdIntroActivity extends BackBaseActivity {
	
	final String TAG = AdIntroActivity.class.getName();
	
	/**
	 * Any value other than the three known flags, including null, leaves the default screen from
	 * initView in place, and the main button's case then does nothing.
	 */
	private String mFlag;
	/**
	 * mTitle and mUrl are not shown on this screen; they are only forwarded to H5AdActivity.
	 */
	private String mTitle;
	private String mUrl;
		
	private TextView mTvTitle;
	private TextView mTvStep1;	
	private TextView mTvStep2;
	private TextView mTvStep3;
	private TextView mTvScreenShot1;
	private TextView mTvScreenShot2;
	private TextView mTvScreenShot3;
	private TextView mTvScreenShot4;
	
	private View mViewScreenText1;
	private View mViewScreenText2;
	
	private Button mButton;
	
	/**
	 * Set only in initData, so it reflects the stored points at creation time and stays false in
	 * both ad modes.
	 */
	private boolean mPointsIsEnough = false;
	
	/**
	 * Built on the first showDialog call and then kept, so later calls reuse the first title,
	 * message and buttons even when they pass different arguments.
	 */
	private BaseDialog mDialog;
	
	private void initData() {
		if("meinv_latu".equals(mFlag)) {			
			// Ad-mode texts are filled only when that mode's ad parameters are configured;
			// otherwise the step texts and screenshots stay as the layout defines them.
			if(!TextUtils.isEmpty(BelsavioConfig.getAdViewParamsMeinv())){
				 //美女乐图                				
				String step1 = String.format(getString(R.string.ad_step1));
				// The configured count and time go into ad_step2 in this order, so the resource's
				// placeholders must match that order and count.
				String step2 = String.format(getString(R.string.ad_step2), BelsavioConfig.sAdViewInvlidNumMv, BelsavioConfig.sAdViewTimeMv);
				String step3 = String.format(getString(R.string.ad_step3));
				
				// The step strings are rendered as HTML, so markup in the resources shows as
				// styling.
				mTvStep1.setText(Html.fromHtml(step1));
				mTvStep2.setText(Html.fromHtml(step2));
				mTvStep3.setText(Html.fromHtml(step3));		
							
				Drawable dw1 = this.getResources().getDrawable(R.drawable.step1_screen_shot_1);
				setTextViewDraw(mTvScreenShot1, dw1, TOP);
				mTvScreenShot1.setText(R.string.ad_step1_screen_shot_1);
				
				// INVISIBLE keeps the second screenshot's space in the layout, whereas GONE would
				// let the others shift.
				mTvScreenShot2.setVisibility(View.INVISIBLE);
				
				Drawable dw3 = this.getResources().getDrawable(R.drawable.step1_screen_shot3);
				setTextViewDraw(mTvScreenShot3, dw3, TOP);
				mTvScreenShot3.setText(R.string.ad_step3_screen_shot_1);
				Drawable dw4 = this.getResources().getDrawable(R.drawable.step1_screen_shot4);
				setTextViewDraw(mTvScreenShot4, dw4, TOP);
				mTvScreenShot4.setText(R.string.ad_step3_screen_shot_2);	
			}		
		}else if("qunimei".equals(mFlag)){
			if(!TextUtils.isEmpty(BelsavioConfig.getAdViewParamsQunimei())){
				// Mirrors the meinv_latu branch with the qunimei strings, config values and _qnm
				// drawables; the screenshot captions are shared between the two.
				String step1 = String.format(getString(R.string.ad_step1_qnm));
				String step2 = String.format(getString(R.string.ad_step2_qnm), BelsavioConfig.sAdViewInvlidNumQnm, BelsavioConfig.sAdViewTimeQnm);
				String step3 = String.format(getString(R.string.ad_step3_qnm));
				
				mTvStep1.setText(Html.fromHtml(step1));
				mTvStep2.setText(Html.fromHtml(step2));
				mTvStep3.setText(Html.fromHtml(step3));		
							
				Drawable dw1 = this.getResources().getDrawable(R.drawable.step1_screen_shot_1_qnm);
				setTextViewDraw(mTvScreenShot1, dw1, TOP);
				mTvScreenShot1.setText(R.string.ad_step1_screen_shot_1);
				
				mTvScreenShot2.setVisibility(View.INVISIBLE);
				
				Drawable dw3 = this.getResources().getDrawable(R.drawable.step1_screen_shot3_qnm);
				setTextViewDraw(mTvScreenShot3, dw3, TOP);
				mTvScreenShot3.setText(R.string.ad_step3_screen_shot_1);
				Drawable dw4 = this.getResources().getDrawable(R.drawable.step1_screen_shot4_qnm);
				setTextViewDraw(mTvScreenShot4, dw4, TOP);
				mTvScreenShot4.setText(R.string.ad_step3_screen_shot_2);	
			}
		}else if("exchange_power".equals(mFlag)){
			mTvTitle.setText(R.string.ad_text_title_protect);			
			
			String step1 = String.format(getString(R.string.ad_step1_protect));
			mTvStep1.setText(Html.fromHtml(step1));
			mTvStep1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			mTvStep1.getPaint().setAntiAlias(true);
			
			Drawable dw1 = this.getResources().getDrawable(R.drawable.step1_screen_shot_1_protect);
			setTextViewDraw(mTvScreenShot1, dw1, TOP);
			mTvScreenShot1.setText(R.string.ad_step1_screen_shot_1);
			
			Drawable dw2 = this.getResources().getDrawable(R.drawable.step1_screen_shot_2_protect);
			setTextViewDraw(mTvScreenShot2, dw2, TOP);
			mTvScreenShot2.setText(R.string.ad_step3_screen_shot_1);					
			// Here the second caption view is removed with GONE, so it takes no space at all.
			mViewScreenText2.setVisibility(View.GONE);
			
			// The points check below overwrites this text with either fillin_user_info or
			// recharge.
			mButton.setText(R.string.fillin_user_info);
			
			// The 4500 threshold appears here as a string, as an int in the check below, and again
			// in the spend message in onClick, so all three must change together.
			String step2 = String.format(getString(R.string.ad_step2_protect), "4500");
			mTvStep2.setText(Html.fromHtml(step2));			
			
			String step3 = String.format(getString(R.string.ad_step3_protect), getString(R.string.qq_inv));
			mTvStep3.setText(Html.fromHtml(step3));
			mTvStep3.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			mTvStep3.getPaint().setAntiAlias(true);	
			
			// Only this mode makes steps 1 and 3 clickable, so the tv_step1 and tv_step3 cases in
			// onClick fire only here.
			mTvStep1.setOnClickListener(this);
			mTvStep3.setOnClickListener(this);
			//所有人都能看到QQ ，但是积分足够才能更改button的名称，才让兑换
			
			//有积分，就判断积分是否足够 4500
			if(!TextUtils.isEmpty(BelsavioConfig.getCurrentPoints())) {
				// Example: stored points of 4600 give 4600 >= 4500, so the button asks for user
				// info, while 4499 switches it to recharge. Integer.valueOf throws
				// NumberFormatException if the stored text is not an integer.
				if(Integer.valueOf(BelsavioConfig.getCurrentPoints()) >= 4500){
					mPointsIsEnough = true;					
					mButton.setText(R.string.fillin_user_info);
				}
				// 积分不够
				else{
					mPointsIsEnough = false;
					mButton.setText(R.string.recharge);
				}				
			}
			//本来就没有积分，默认false
			else{
				mPointsIsEnough = false;
				mButton.setText(R.string.recharge);	
			}
		}            			
	}

	private void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		// This default title is replaced only by exchange_power in initData, and initData must run
		// after every view here is bound.
		mTvTitle.setText(R.string.ad_text_title_meinv);
		mTvStep1 = (TextView) findViewById(R.id.tv_step1);
		mTvStep2 = (TextView) findViewById(R.id.tv_step2);
		mTvStep3 = (TextView) findViewById(R.id.tv_step3);
		
		mTvScreenShot1 = (TextView) findViewById(R.id.tv_screen_shot1);
		mTvScreenShot2 = (TextView) findViewById(R.id.tv_screen_shot2);
		mTvScreenShot3 = (TextView) findViewById(R.id.tv_screen_shot3);
		mTvScreenShot4 = (TextView) findViewById(R.id.tv_screen_shot4);		
		mViewScreenText1 = findViewById(R.id.view_screen_txt1);
		mViewScreenText2 = findViewById(R.id.view_screen_txt2);
		
		mButton = (Button) findViewById(R.id.btn_go_stuff);		
		
		initData();
	}
	
	private void setListener(){
		// Only the main button is wired here, because the step-text listeners are added in
		// initData for exchange_power.
		findViewById(R.id.btn_go_stuff).setOnClickListener(this);
	}
		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_go_stuff:
			// The three extras received in onCreate are passed on unchanged.
			if("meinv_latu".equals(mFlag) || "qunimei".equals(mFlag)){
				Intent it = new Intent(this, H5AdActivity.class);
				it.putExtra("flag", mFlag);
				it.putExtra("title", mTitle);
				it.putExtra("url", mUrl);				
				startActivity(it);
			}			
			else if("exchange_power".equals(mFlag)){
				if(mPointsIsEnough){
					// The address is checked before the phone, so with both missing only the
					// address hint shows, and either gap returns before the dialog.
					if(TextUtils.isEmpty(BelsavioConfig.getUserAddress())){
						Toast.makeText(this, R.string.user_info_address_hint, Toast.LENGTH_SHORT).show();
						return ;
					}
					if(TextUtils.isEmpty(BelsavioConfig.getUserPhone())){
						Toast.makeText(this, R.string.user_info_phone_hint, Toast.LENGTH_SHORT).show();
						return ;
					}		
					
					String spendString = String.format(getString(R.string.spend_event), 4500, getString(R.string.change_lock));
					showDialog(this, getString(R.string.spend_title), spendString, getString(R.string.confirm_spend), getString(R.string.cancel_spend));
					
				}else {
					// Too few points, or none stored at all, sends the user to recharge instead.
					startActivity(new Intent(this, RechargeActivity.class));
				}
			} 
			break;
		case R.id.tv_step1:
			//修改个人信息
			startActivity(new Intent(this, ModifyInfoActivity.class));
			break;
		case R.id.tv_step3:
			Toast.makeText(this, R.string.music_copy_tips, Toast.LENGTH_LONG).show();
			String qq = getString(R.string.qq_inv);
			ToolBox.copyToClipboard(qq, this);
			addQQFriend(this, "YOUR_QQ_GROUP_KEY", getString(R.string.app_name), getString(R.string.qq_tips));
			break;
		default:
			break;
		}
		// Runs after the switch for every click except the two early returns on a missing address
		// or phone, which skip it.
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base onCreate, as in AboutActivity.
		setContentView(R.layout.activity_ad_intro);
		super.onCreate(savedInstanceState);
		
		BelsavioManager.getInstance().addActivity(this);
		
		Intent it = getIntent();	
		
		//上一步传过来的参数，再传给下一步
		mFlag = it.getStringExtra("flag");
		mTitle = it.getStringExtra("title");
		mUrl = it.getStringExtra("url");		
		
		// initView runs initData, which reads mFlag, so the extras must be read before this call.
		initView();
		setListener();
	}
	
	/**
	 * Created with a reference to this activity as the instance is constructed, before onCreate
	 * runs.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new AdIntroHandler(this);
	
	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd(TAG); 
	    MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onPageStart(TAG); 
	    MobclickAgent.onResume(this);
	}
	
	public void showDialog(Context context, String title, String msg, 
			String confirmSpend, String cancelSpend){
		if(mDialog == null){
			AlertDialogBuilder builder = new AlertDialogBuilder(this, true, true, true);        
			builder.setTitle(title);		
			builder.setMessage(msg);		
			// The confirm button goes to AdIntroSpendListener and the cancel button to
			// DismissDialogListener, and both are given this activity.
			builder.setPositiveButton(confirmSpend, new AdIntroSpendListener(this));
			builder.setNegativeButton(cancelSpend, new DismissDialogListener(this));
			
			mDialog = builder.create();
		}
		
		// The isShowing guard keeps a repeated tap from showing the same dialog a second time
		// while it is open.
		if(!mDialog.isShowing()){
			mDialog.show();
		}
	}
	
}
