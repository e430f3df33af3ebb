/*
 * Lazily loaded withdraw form that pays out to a bound WeChat account, taking a real name and a
 * whole-number amount. The account comes from the login config for user type 1, or else from a
 * nickname/openid JSON string kept in config or in the host WithdrawActivity. The bind button and
 * the nickname label swap visibility to show whether an account is bound. Once the view is ready
 * and visible, lazyLoad shows held values through setValue or asks the server for the last status.
 * For users not of type 1 it also sets up the WeChat API that the bind button's authorization
 * request uses. Submitting checks the amount as the Alipay form does, then sends openid, app id
 * and nickname as JSON.
 */
package com.belsavio.zuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavio.common.utils.StringUtils;
import com.belsavio.common.utils.ToolBox;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.request.BelsavioRequestBaseModel;
import com.belsavio.zuan.request.GsonRequest;
import com.belsavio.zuan.response.LevelListModel;
import com.belsavio.zuan.response.LevelModel;
import com.belsavio.zuan.response.WithdrawAlipayModel;
import com.belsavio.zuan.response.WithdrawWechatJsonModel;
import com.belsavio.zuan.response.WithdrawWechatModel;
import com.belsavio.zuan.ui.activity.TradeRecordsActivity;
import com.belsavio.zuan.ui.activity.WithdrawActivity;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信提现
 * 
 * @see WithdrawActivity
 * 
 */
public class WithdrawWechatFragment extends BaseLazyFragment implements
		View.OnClickListener {
	private final String TAG = WithdrawWechatFragment.class.getName();

	/**
	 * APP_ID 替换为你的应用从官方网站申请到的合法appId
	 */
	private static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";

	EditText mEtRealName, mEtMoney;
	private Button mBtnSubmit, mBtnBindWechat;
	TextView mTvWithdrawRecordTip;
	private TextView mTvViewRecords, mTvUsername;
	Handler mHandler = new WechatWithdrawHandler(this);
	private boolean mIsPrepared;
	/**
	 * Nickname/openid JSON, set alongside mOpenid by initNicknameStatus, setValue and lazyLoad;
	 * package-private so same-package helpers given this fragment can read it.
	 */
	String mOpenidJson;
	/**
	 * Submit stays disabled, and taps on it are ignored, while this is empty.
	 */
	private String mOpenid;
	private IWXAPI mWechatApi;

	/**
	 * 检查微信提现信息，而设置提交按钮是否可用
	 */
	final void checkWithdrawInfo() {
		// Besides both inputs, a visible nickname label and a non-empty openid are required, so an
		// unbound account keeps submit disabled.
		if (mTvUsername.getVisibility() != View.GONE
				&& !StringUtils.isEmpty(mOpenid)
				&& !StringUtils.isEmpty(mEtRealName.getText().toString())
				&& !StringUtils.isEmpty(mEtMoney.getText().toString())) {
			mBtnSubmit.setEnabled(true);
		} else {
			mBtnSubmit.setEnabled(false);
		}

	}

	/**
	 * 请求授权微信
	 */
	private void grantWechat() {
		// The checks run in order: WeChat not installed, then API unsupported, each with a short
		// toast. Only when both pass is the authorization sent.
		if (!mWechatApi.isWXAppInstalled()) {
			Toast.makeText(getActivity(), R.string.wx_not_install,
					Toast.LENGTH_SHORT).show();
		} else if (!mWechatApi.isWXAppSupportAPI()) {
			Toast.makeText(getActivity(), R.string.wx_not_support,
					Toast.LENGTH_SHORT).show();
		} else {
			// 发送授权请求
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "diandi_wx_login";
			mWechatApi.sendReq(req);
			// The static sWechatBindOnly flag is raised once the request is sent; the reply is not
			// handled in this class.
			BelsavioConfig.sWechatBindOnly = true;

			Toast.makeText(getActivity(), R.string.wx_login_prompt_jumping,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * wechat
	 */

	private void initDataWechat() {
		// Only created while attached; grantWechat calls mWechatApi directly.
		if (getActivity() != null) {
			// IWXAPI 是第三方app和微信通信的openapi接口
			mWechatApi = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);

			// 将该app注册到微信
			mWechatApi.registerApp(APP_ID);

		}

	}

	/**
	 * 初始化用户昵称
	 */
	private void initNicknameStatus() {
		// 微信登录——微信授权
		if (1 == BelsavioConfig.getUserType()) {
			// Type 1 shows the login username and takes the openid from config, without touching
			// mOpenidJson. The next branch parses the stored nickname JSON and keeps its raw
			// string. With neither, only the bind button shows.
			mBtnBindWechat.setVisibility(View.GONE);
			mTvUsername.setVisibility(View.VISIBLE);
			mTvUsername.setText(BelsavioConfig.getUsername());
			mOpenid = BelsavioConfig.getOpenId();
		}
		else if (!TextUtils.isEmpty(BelsavioConfig.getUserWechatOpenidNickname())) {
			WithdrawWechatJsonModel wechatModel = new Gson().fromJson(
					BelsavioConfig.getUserWechatOpenidNickname(),
					WithdrawWechatJsonModel.class);
			mTvUsername.setText(wechatModel.getNickname());
			mBtnBindWechat.setVisibility(View.GONE);
			mTvUsername.setVisibility(View.VISIBLE);
			mOpenid = wechatModel.getOpenid();
			mOpenidJson = BelsavioConfig.getUserWechatOpenidNickname();
		} else {
			mBtnBindWechat.setVisibility(View.VISIBLE);
			mTvUsername.setVisibility(View.GONE);
		}
	}

	private void initView(View view) {
		mBtnBindWechat = (Button) view.findViewById(R.id.btn_bind_wechat);
		mTvUsername = (TextView) view.findViewById(R.id.tv_wechat_username);
		mBtnBindWechat.setOnClickListener(this);
		mEtRealName = (EditText) view.findViewById(R.id.et_withdraw_real_name);
		mEtMoney = (EditText) view.findViewById(R.id.et_withdraw_money);
		mTvWithdrawRecordTip = (TextView) view
				.findViewById(R.id.tv_withdraw_record_tip);
		mTvViewRecords = (TextView) view.findViewById(R.id.tv_view_records);

		// 当前金币不为空时，根据金币动态显示提现金额与可用限额
		if (!TextUtils.isEmpty(BelsavioConfig.getCurrentMoney())) {

			String format;
			// 用户所有的现金币
			int currentCoins = Float.valueOf(BelsavioConfig.getCurrentMoney())
					.intValue();

			// This uses the same truncation as the Alipay form: "45.8" becomes 45 whole coins,
			// which is compared with the limit to pick the hint.
			if (currentCoins < getWithdrawLimit()) {
				format = String.format(getActivity().getResources().getString(
						R.string.withdraw_money_insufficient),
						getWithdrawLimit());
				mEtMoney.setHint(format);
			} else {
				format = String.format(getActivity().getResources().getString(
						R.string.withdraw_money), getWithdrawLimit(),
						currentCoins);
				mEtMoney.setHint(format);
			}

		}

		// 动态根据文本来设置提交按钮是否可用
		mEtRealName.addTextChangedListener(new WechatInputWatcher(this,
				mEtRealName));
		mEtMoney.addTextChangedListener(new WechatMoneyWatcher(this, mEtMoney));
		mBtnSubmit = (Button) view.findViewById(R.id.btn_withdraw_submit);
		mBtnSubmit.setOnClickListener(this);

		// Runs once the watchers and submit button are set up, so the bind state is decided before
		// the real name is prefilled.
		initNicknameStatus();
		mEtRealName.setText(BelsavioConfig.getUserRealname());

		mTvViewRecords.setOnClickListener(this);
		view.findViewById(R.id.tv_add_qq).setOnClickListener(this);

	}

	/**
	 * 请求申请提现
	 * 
	 * @param requestData
	 */
	private void requestApplyWithdraw(BelsavioRequestBaseModel requestData) {
		// Apply responses are parsed as WithdrawAlipayModel, while the status request below uses
		// WithdrawWechatModel.
		GsonRequest<WithdrawAlipayModel> request = new GsonRequest<WithdrawAlipayModel>(
				BelsavioManager.getInstance().getRequestDataByPost(
						requestData), WithdrawAlipayModel.class,
				new WechatWithdrawListener(this),
				new WechatWithdrawErrorListener(this));
		BelsavioManager.getInstance().request(request);
	}

	private void requestGetLastStatus(BelsavioRequestBaseModel requestData) {
		GsonRequest<WithdrawWechatModel> request = new GsonRequest<WithdrawWechatModel>(
				BelsavioManager.getInstance().getRequestDataByPost(
						requestData), WithdrawWechatModel.class,
				new WechatWithdrawInfoListener(this),
				new WechatWithdrawInfoErrorListener(this));
		BelsavioManager.getInstance().request(request);
	}

	/**
	 * 根据状态设置申请提现是否可用
	 * 
	 * @param enable
	 */
	final void setEnable(boolean enable) {
		// The bind button is locked instead of an account field, so the account can't be rebound
		// while the form is locked.
		mBtnBindWechat.setEnabled(enable);
		mEtRealName.setEnabled(enable);
		mEtMoney.setEnabled(enable);
		mBtnSubmit.setEnabled(enable);
		if (enable) {
			mBtnSubmit.setText(R.string.withdraw_submit);
		} else {
			mBtnSubmit.setText(R.string.withdraw_in_the_audit);
		}
	}

	/**
	 * 设置界面值 <br/>
	 * {@link #requestGetLastStatus(BelsavioRequestBaseModel)}
	 * 
	 * @param openidJson
	 * @param realName
	 * @param money
	 * @param isEnable
	 */
	final void setValue(String openidJson, String realName, String money,
			boolean isEnable) {

		// With openidJson such as {"nickname":"n","openid":"o"}, the label shows n and mOpenid
		// becomes o. That pair, or two empty strings, is handed to the activity.
		String nickname;
		String openid;
		// An empty openidJson shows the bind button and hands empty nickname and openid to the
		// activity.
		if (TextUtils.isEmpty(openidJson)) {
			mBtnBindWechat.setVisibility(View.VISIBLE);
			mTvUsername.setVisibility(View.GONE);
			openid = "";
			nickname = "";

			mBtnBindWechat.setOnClickListener(this);
		} else {
			WithdrawWechatJsonModel wechatModel = new Gson().fromJson(
					openidJson, WithdrawWechatJsonModel.class);
			nickname = wechatModel.getNickname();
			openid = wechatModel.getOpenid();
			mOpenid = openid;
			mOpenidJson = openidJson;
			mBtnBindWechat.setVisibility(View.GONE);
			mTvUsername.setVisibility(View.VISIBLE);
			mTvUsername.setText(nickname);
		}

		// setEnable comes after the text is set, so its state is the one the button keeps.
		mEtRealName.setText(realName);
		mEtMoney.setText(money);
		setEnable(isEnable);

		// Skipped when detached, because a late status response can arrive after the fragment has
		// left.
		if (getActivity() != null) {
			((WithdrawActivity) getActivity()).setWechatInfo(nickname, openid,
					realName, money, isEnable);
		}
	}

	protected int getWithdrawLimit() {
		// Same rule as the Alipay form: the limit is 30 unless the first level entry whose star
		// equals the user's supplies its own.
		int withdrawLimit = 30;
		if (!TextUtils.isEmpty(BelsavioConfig.getUserLevel())) {
			LevelListModel listModel = new Gson().fromJson(
					BelsavioConfig.getUserLevel(), LevelListModel.class);
			for (int i = 0; i < listModel.getLevel_info().size(); i++) {
				LevelModel model = listModel.getLevel_info().get(i);
				if (BelsavioConfig.getUserStar() == model.getStar()) {
					withdrawLimit = model.getLimit();
					break;
				}
			}
		}
		return withdrawLimit;
	};

	@Override
	protected void lazyLoad() {
		// Waits for both inflated views and visibility; onCreateView calls this once mIsPrepared
		// is set.
		if (!mIsPrepared || !mIsVisible) {
			return;
		}
		WithdrawActivity activity = (WithdrawActivity) getActivity();
		// 1:微信授权用户自动获取，用户昵称与openid
		if (1 == BelsavioConfig.getUserType()) {
			// For type 1 the account comes from the login config. An empty real name in the
			// activity means nothing is held there, so the server is asked with type 1001, which
			// the apply request also uses. Otherwise the held values are shown without a request.
			mBtnBindWechat.setVisibility(View.GONE);
			mTvUsername.setVisibility(View.VISIBLE);
			mTvUsername.setText(BelsavioConfig.getUsername());
			mOpenid = BelsavioConfig.getOpenId();
			// 如果活动中保存的有值，表明已申请提现了
			if (TextUtils.isEmpty(activity.mWechatRealname)) {
				// mOpenidJson is rebuilt from the login name and openid in both branches, before
				// the request goes out or setValue reads it.
				WithdrawWechatJsonModel wechatModel = new WithdrawWechatJsonModel();
				wechatModel.setNickname(BelsavioConfig.getUsername());
				wechatModel.setOpenid(mOpenid);
				mOpenidJson = new Gson().toJson(wechatModel);
				BelsavioRequestBase.getLastWithdrawStatus requestData = BelsavioRequestBase
						.getInstance().new getLastWithdrawStatus();
				requestData.setType(1001);
				requestGetLastStatus(requestData);
			} else {
				WithdrawWechatJsonModel wechatModel = new WithdrawWechatJsonModel();
				wechatModel.setNickname(BelsavioConfig.getUsername());
				wechatModel.setOpenid(mOpenid);
				mOpenidJson = new Gson().toJson(wechatModel);
				setValue(mOpenidJson, activity.mWechatRealname,
						activity.mWechatMoney, activity.mWechatIsEnable);
			}

		}
		// 下面开始初始化微信
		else {
			// Only this branch creates the WeChat API that the bind button's authorization needs.
			initDataWechat();

			// 保存了openid值表明已经绑定过微信了
			mOpenid = activity.mWechatOpenid;

			// With no openid held in the activity, the bind button shows, mOpenidJson is cleared
			// and the server is asked for the last status.
			if (TextUtils.isEmpty(mOpenid)) {
				mOpenidJson = "";
				mBtnBindWechat.setVisibility(View.VISIBLE);
				mTvUsername.setVisibility(View.GONE);
				BelsavioRequestBase.getLastWithdrawStatus requestData = BelsavioRequestBase
						.getInstance().new getLastWithdrawStatus();
				requestData.setType(1001);
				requestGetLastStatus(requestData);
			}

			// 已有openid，直接显示UI，不从服务器上取数据
			else {
				// An openid held in the activity is enough to show the form from the activity's
				// nickname, real name, money and enable flag, with no server call.
				mBtnBindWechat.setVisibility(View.GONE);
				mTvUsername.setVisibility(View.VISIBLE);
				WithdrawWechatJsonModel wechatModel = new WithdrawWechatJsonModel();
				wechatModel.setNickname(activity.mWechatNickname);
				wechatModel.setOpenid(mOpenid);
				mOpenidJson = new Gson().toJson(wechatModel);
				setValue(mOpenidJson, activity.mWechatRealname,
						activity.mWechatMoney, activity.mWechatIsEnable);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_withdraw_submit:
			// This is the same four-condition test as checkWithdrawInfo; a tap that fails any of
			// them does nothing.
			if (mTvUsername.getVisibility() != View.GONE
					&& !StringUtils.isEmpty(mOpenid)
					&& !StringUtils.isEmpty(mEtRealName.getText().toString())
					&& !StringUtils.isEmpty(mEtMoney.getText().toString())) {
				// With limit 30 and money "45.8", 20 clears the field with a toast, 50 shows the
				// insufficient toast, and 40 is sent.
				int inputMoney = Integer.valueOf(mEtMoney.getText().toString())
						.intValue();
				if (inputMoney < getWithdrawLimit()) {
					String format = String.format(
							getResources().getString(
									R.string.withdraw_money_no_enough),
							getWithdrawLimit());
					Toast.makeText(getActivity(), format, Toast.LENGTH_LONG)
							.show();
					mEtMoney.setText("");
				} else if (inputMoney > Float.valueOf(
						BelsavioConfig.getCurrentMoney())) {
					Toast.makeText(getActivity(),
							R.string.money_insufficient_available,
							Toast.LENGTH_LONG).show();
				} else {
					BelsavioRequestBase.applyWithdraw applyWithdraw = BelsavioRequestBase
							.getInstance().new applyWithdraw();
					applyWithdraw.setType(1001);

					// The WeChat identity travels in the request's alipay field as JSON of the
					// openid, APP_ID and the nickname on screen.
					WithdrawWechatJsonModel wechatModel = new WithdrawWechatJsonModel();
					wechatModel.setOpenid(mOpenid);
					wechatModel.setAppid(APP_ID);
					wechatModel.setNickname(mTvUsername.getText().toString());
					applyWithdraw.setAlipay(new Gson().toJson(wechatModel));

					applyWithdraw.setReal_name(mEtRealName.getText().toString());
					applyWithdraw.setMoney(mEtMoney.getText().toString());
					mBtnSubmit.setText(R.string.withdraw_in_the_audit);
					// The form is locked before sending, so a second tap can't resend while the
					// request is pending.
					setEnable(false);
					requestApplyWithdraw(applyWithdraw);
				}

			}
			break;
		case R.id.btn_bind_wechat:
			// This button is the only caller of grantWechat.
			grantWechat();
			break;
		case R.id.tv_add_qq:
			Toast.makeText(getActivity(), R.string.add_qq_tip,
					Toast.LENGTH_LONG).show();
			// The support number is copied to the clipboard before the inherited addQQFriend is
			// called with the group number and key resources.
			ToolBox.copyToClipboard(getString(R.string.kefu_qq),
					getActivity());
			addQQFriend(getActivity(), "QQ_KEY_PLACEHOLDER",
					getString(R.string.qq_group_number), getString(R.string.key));
			break;
		case R.id.tv_view_records:
			Intent intent_records = new Intent(getActivity(),
					TradeRecordsActivity.class);
			// Opens the same records screen as the Alipay form, told apart by the flag extra.
			intent_records.putExtra("flag", "flag_trade_record_withdraw_wechat");
			intent_records.putExtra("title", getString(R.string.trade_records));
			startActivity(intent_records);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_withdraw_wechat, container,
				false);
		initView(v);
		mIsPrepared = true;
		// Calling lazyLoad here means a load skipped for lack of views runs now that they exist.
		lazyLoad();
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {

		super.onResume();
		
		// The bind state is re-read from config on each resume, so a binding saved while the
		// fragment was paused shows without recreating the view.
		initNicknameStatus();
		
		com.umeng.a.b.a(TAG);
	}

	@Override
	public void onPause() {

		super.onPause();
		// TAG goes to paired calls here and in onResume.
		com.umeng.a.b.b(TAG);
	}

}
