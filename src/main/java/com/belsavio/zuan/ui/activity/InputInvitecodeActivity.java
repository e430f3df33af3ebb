/*
 * Lets the user enter an invite code and claim its reward. initView checks BelsavioConfig for an
 * already verified code; if one is stored, it locks the field and the button, otherwise both stay
 * editable. Tapping the button disables them and sends the code through requestVerifyInviteCode,
 * whose response and error listeners receive this activity. addRewardPoints adds a reward to the
 * point totals cached in BelsavioConfig.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belsavio.common.utils.StringUtils;
import com.belsavio.common.utils.ToolBox;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.request.BelsavioRequestBaseModel;
import com.belsavio.zuan.request.GsonRequest;
import com.belsavio.zuan.response.VerifyInviteCode;

/**
 * 输入邀请码
 * 
 */
public class InputInvitecodeActivity extends BackBaseActivity {

	final static String TAG = InputInvitecodeActivity.class.getName();

	static final int HANDLER_UPDATE_ERROR = 10;

	EditText mEtInputCode;
	Button mBtnGetReward; // 获得奖励点击事件
	
	Handler mHandler = new InviteCodeHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ui_activity_input_invitecode);
		super.onCreate(savedInstanceState);
		BelsavioManager.getInstance().addActivity(this);
		
		setTitle(getResources().getString(R.string.wallet_title_input_invitecode));
		initView();
		setListener();
	}
	
	private void setListener() {
		mBtnGetReward.setOnClickListener(this);
	}
	
	/**
	 * 更新当前积分值
	 */
	final void addRewardPoints(VerifyInviteCode verifyInviteCode){
		// Points are stored as integer strings, so parseInt throws if the stored value is not a
		// whole number. Money is points divided by 100 as a double. For example, 250 stored plus a
		// reward of 50 gives 300 points, and 3.0 goes to formatMoney. Without the cast, 251 points
		// would become 2 instead of 2.51.
		int tempPoints = Integer.parseInt(BelsavioConfig.getCurrentPoints());
		BelsavioConfig.setCurrentPoints(String.valueOf(tempPoints + 
				verifyInviteCode.getReward_points()));
		BelsavioConfig.setCurrentMoney(StringUtils.formatMoney(String.valueOf((double)(tempPoints+
				verifyInviteCode.getReward_points())/100)));
		// Total points get the same reward, and today's count is raised by it too.
		tempPoints = Integer.parseInt(BelsavioConfig.getTotalPoints());
		BelsavioConfig.setTotalPoints(String.valueOf(tempPoints + verifyInviteCode.getReward_points()));
		BelsavioConfig.setTodayPoints(BelsavioConfig.getTodayPoints()+verifyInviteCode.getReward_points());
	}
	
	private void initView() {
		mEtInputCode = (EditText) findViewById(R.id.ui_et_input_code);
		mBtnGetReward = (Button) findViewById(R.id.ui_btn_get_reward);
		
		// A stored verified code means the reward was already claimed, so the code is shown and
		// both widgets stay disabled. The label set after setEnable(false) must stay after it,
		// because setEnable writes its own label.
		if (!TextUtils.isEmpty(BelsavioConfig.getVerifyInviteCode())) {
			setEnable(false);
			mEtInputCode.setText(BelsavioConfig.getVerifyInviteCode());
			mBtnGetReward.setText(R.string.wallet_btn_get_reward_again);
		} else {
			setEnable(true);
			mBtnGetReward.setText(R.string.wallet_btn_get_reward);
		}
		findViewById(R.id.ui_tv_invite_click_help).setOnClickListener(this);
	}
	
	/**
	 * Enables or disables the field and the button together, and switches the button label between
	 * the claim text and the in-progress text.
	 */
	final void setEnable(boolean enable){
		mBtnGetReward.setEnabled(enable);
		mEtInputCode.setEnabled(enable);
		if(enable){
			mBtnGetReward.setText(R.string.wallet_btn_get_reward);
		}
		else{
			mBtnGetReward.setText(R.string.getting_award);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ui_btn_get_reward: {
			// An empty field only shows a toast and sends nothing.
			if (TextUtils.isEmpty(mEtInputCode.getText().toString())) {
				Toast.makeText(getApplicationContext(),
						R.string.wallet_toast_input_invitecode, Toast.LENGTH_LONG).show();
			} else {
				// Both widgets are disabled before the request goes out, so repeated taps cannot
				// send the same code again.
				setEnable(false);
				BelsavioRequestBase.verifyInviteCode requestEntity = BelsavioRequestBase.getInstance().
						new verifyInviteCode();
				requestEntity.setInviteCode(mEtInputCode.getText().toString());
				requestVerifyInviteCode(requestEntity);
			}
			break;
		}
		case R.id.ui_tv_invite_click_help:
			// The help link copies the club text to the clipboard, tells the user, then calls
			// addQQFriend with the group details from resources.
			Toast.makeText(this, R.string.copy_text_done, Toast.LENGTH_LONG).show();
			ToolBox.copyToClipboard(getString(R.string.club), getApplication());
			addQQFriend(this, "YOUR_QQ_GROUP_KEY", getString(R.string.help_qq_group), getString(R.string.help_qq_numer));
			break;
		default:
			break;
		}
	}

	/**
	 * 验证邀请码请求
	 * 
	 * @param requestEntity
	 */
	public void requestVerifyInviteCode(BelsavioRequestBaseModel requestEntity) {

		// The manager's POST helper builds the request body from requestEntity, and the reply is
		// parsed into VerifyInviteCode. Both listeners receive this activity.
		GsonRequest<VerifyInviteCode> request = new GsonRequest<VerifyInviteCode>(
				BelsavioManager.getInstance().getRequestDataByPost(requestEntity),
				VerifyInviteCode.class,
				new InviteCodeResponseListener(this),
				new InviteCodeErrorListener(this));
		BelsavioManager.getInstance().request(request);
	}
}
