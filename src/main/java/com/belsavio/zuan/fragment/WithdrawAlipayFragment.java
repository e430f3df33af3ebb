/*
 * Lazily loaded withdraw form for an Alipay account, a real name and a whole-number amount. Text
 * watchers are attached to all three inputs, and the amount hint is derived from the current money
 * and the star-based limit. Once the view is ready and visible, lazyLoad either shows values the
 * host WithdrawActivity already holds or asks the server for the last withdraw status. setValue
 * writes such values into the form and copies them to the activity. Submitting checks the amount
 * against getWithdrawLimit and the current money, then locks the form and sends the apply request.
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
import com.belsavio.zuan.ui.activity.TradeRecordsActivity;
import com.belsavio.zuan.ui.activity.WithdrawActivity;
import com.google.gson.Gson;

/**
 * 支付宝提现
 * 
 * @see WithdrawActivity
 * 
 */
public class WithdrawAlipayFragment extends BaseLazyFragment implements
		View.OnClickListener {
	private final String TAG = WithdrawAlipayFragment.class.getName();

	/**
	 * Package-private, unlike the submit button and records link, so same-package helpers handed
	 * this fragment can reach them.
	 */
	EditText mEtAccount, mEtRealName, mEtMoney;
	private Button mBtnSubmit;
	TextView mTvWithdrawRecordTip;
	private TextView mTvViewRecords;
	Handler mHandler = new WithdrawAlipayHandler(this);
	/**
	 * True only after onCreateView has inflated and bound the views; lazyLoad returns early until
	 * then.
	 */
	private boolean mIsPrepared;

	/**
	 * 检查支付宝提现信息，而设置提交按钮是否可用
	 */
	final void checkWithdrawInfo() {

		// The button is enabled only while all three inputs hold text; one blank field disables
		// it.
		if (!StringUtils.isEmpty(mEtAccount.getText().toString())
				&& !StringUtils.isEmpty(mEtRealName.getText().toString())
				&& !StringUtils.isEmpty(mEtMoney.getText().toString())) {
			mBtnSubmit.setEnabled(true);
		} else {
			mBtnSubmit.setEnabled(false);
		}

	}

	private void initView(View view) {
		mEtAccount = (EditText) view.findViewById(R.id.et_withdraw_account);
		mEtRealName = (EditText) view.findViewById(R.id.et_withdraw_real_name);
		mEtMoney = (EditText) view.findViewById(R.id.et_withdraw_money);
		mTvWithdrawRecordTip = (TextView) view
				.findViewById(R.id.tv_withdraw_record_tip);
		mTvViewRecords = (TextView) view.findViewById(R.id.tv_view_records);

		// 当前金币不为空时，根据金币动态显示提现金额与可用限额
		if (!TextUtils.isEmpty(BelsavioConfig.getCurrentMoney())) {
			// Money is stored as a decimal string and truncated to whole coins. With the default
			// limit of 30, "45.8" gives 45 and picks the normal hint, formatted with 30 and 45.
			// "20.5" gives 20 and picks the insufficient hint, formatted with 30 alone.
			String format;
			// 用户所有的现金币
			int currentCoins = Float.valueOf(BelsavioConfig.getCurrentMoney())
					.intValue();

			if (currentCoins < getWithdrawLimit()) {
				format = String.format(
						getResources().getString(
								R.string.withdraw_money_insufficient),
						getWithdrawLimit());
				mEtMoney.setHint(format);
			} else {
				format = String.format(
						getResources().getString(R.string.withdraw_money),
						getWithdrawLimit(), currentCoins);
				mEtMoney.setHint(format);
			}

		}

		// 动态根据文本来设置提交按钮是否可用
		mEtAccount.addTextChangedListener(new AlipayInputWatcher(this,
				mEtAccount));
		mEtRealName.addTextChangedListener(new AlipayInputWatcher(this,
				mEtRealName));
		mEtMoney.addTextChangedListener(new AlipayMoneyWatcher(this, mEtMoney));
		// The saved account and name are filled in below, after the watchers and mBtnSubmit exist,
		// so those setText calls already reach the watchers.
		mBtnSubmit = (Button) view.findViewById(R.id.btn_withdraw_submit);
		mBtnSubmit.setOnClickListener(this);

		// 初始化缓存信息
		mEtAccount.setText(BelsavioConfig.getUserAlipay());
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
		// The POST body comes from the manager, and success and failure go to listeners holding
		// this fragment. The request is only queued here, so its result arrives later.
		GsonRequest<WithdrawAlipayModel> request = new GsonRequest<WithdrawAlipayModel>(
				BelsavioManager.getInstance().getRequestDataByPost(
						requestData), WithdrawAlipayModel.class,
				new AlipayWithdrawListener(this), new AlipayWithdrawErrorListener(
						this));
		BelsavioManager.getInstance().request(request);
	}

	/**
	 * This call has the same request shape and response model as the apply call; only the listener
	 * pair differs.
	 */
	private void requestGetLastStatus(BelsavioRequestBaseModel requestData) {
		GsonRequest<WithdrawAlipayModel> request = new GsonRequest<WithdrawAlipayModel>(
				BelsavioManager.getInstance().getRequestDataByPost(
						requestData), WithdrawAlipayModel.class,
				new AlipayWithdrawInfoListener(this),
				new AlipayWithdrawInfoErrorListener(this));
		BelsavioManager.getInstance().request(request);
	}

	/**
	 * 根据状态设置申请提现是否可用
	 * 
	 * @param enable
	 */
	final void setEnable(boolean enable) {
		// The inputs and the button switch together, and a disabled form also relabels the button
		// with the in-audit text.
		mEtAccount.setEnabled(enable);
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
	 * @param account
	 * @param realName
	 * @param money
	 * @param isEnable
	 */
	final void setValue(String account, String realName, String money,
			boolean isEnable) {
		// setEnable runs after the three setText calls, so its state is the one the button keeps,
		// whatever those text changes set off.
		mEtAccount.setText(account);
		mEtRealName.setText(realName);
		mEtMoney.setText(money);
		setEnable(isEnable);

		// Skipped when detached, because a late response can arrive after the fragment has left
		// its activity.
		if (getActivity() != null) {
			((WithdrawActivity) getActivity()).setAlipayInfo(account, realName,
					money, isEnable);
		}
	}

	/**
	 * 根据用户星级获取最低提现金额，默认30
	 * 
	 * @return
	 */

	protected int getWithdrawLimit() {
		// The limit is 30 unless the stored level JSON has an entry for the user's star. The list
		// is parsed on every call and the first entry with an equal star wins: with {star 1, limit
		// 50} and {star 2, limit 100}, star 2 yields 100 and star 3 falls back to 30.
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
		// Both inflated views and visibility are needed; onCreateView calls this after setting
		// mIsPrepared, and mIsVisible comes from BaseLazyFragment.
		if (!mIsPrepared || !mIsVisible) {
			return;
		}
		WithdrawActivity activity = (WithdrawActivity) getActivity();
		// An empty mAlipay in the activity means nothing is held there yet, so the server is asked
		// with type 1000, the same type the apply request uses. Otherwise the held values are
		// shown without a request.
		if (TextUtils.isEmpty(activity.mAlipay)) {
			BelsavioRequestBase.getLastWithdrawStatus requestData = BelsavioRequestBase
					.getInstance().new getLastWithdrawStatus();
			requestData.setType(1000);
			requestGetLastStatus(requestData);
		} else {
			setValue(activity.mAlipay, activity.mAlipayRealname,
					activity.mAlipayMoney, activity.mAlipayIsEnable);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_withdraw_submit:
			// This is the same three-field test as checkWithdrawInfo; a tap with any field blank
			// does nothing.
			if (!StringUtils.isEmpty(mEtAccount.getText().toString())
					&& !StringUtils.isEmpty(mEtRealName.getText().toString())
					&& !StringUtils.isEmpty(mEtMoney.getText().toString())) {
				// The amount is checked against the limit first, then against current money as a
				// float. With limit 30 and money "45.8", 20 shows the too-little toast and clears
				// the field, 50 shows the insufficient toast and keeps it, and 40 is sent.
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
					applyWithdraw.setType(1000);
					applyWithdraw.setAlipay(mEtAccount.getText().toString());
					applyWithdraw.setReal_name(mEtRealName.getText().toString());
					applyWithdraw.setMoney(mEtMoney.getText().toString());
					mBtnSubmit.setText(R.string.withdraw_in_the_audit);
					// The form is locked before sending, so the button can't be tapped again while
					// the request is pending.
					setEnable(false);
					requestApplyWithdraw(applyWithdraw);
				}

			}
			break;
		case R.id.tv_add_qq:
			Toast.makeText(getActivity(), R.string.add_qq_tip,
					Toast.LENGTH_LONG).show();
			// The support number string goes to the clipboard before the inherited addQQFriend is
			// called with the group number and key resources.
			ToolBox.copyToClipboard(getString(R.string.kefu_qq),
					getActivity());
			addQQFriend(getActivity(), "QQ_KEY_PLACEHOLDER",
					getString(R.string.qq_group_number), getString(R.string.key));
			break;
		case R.id.tv_view_records:
			Intent intent_records = new Intent(getActivity(),
					TradeRecordsActivity.class);
			// Flag and title are passed as extras; the WeChat form opens the same activity with
			// its own flag value.
			intent_records.putExtra("flag",
					"flag_trade_record_withdraw_alipay");
			intent_records.putExtra("title", getString(R.string.trade_records));
			startActivity(intent_records);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_withdraw_alipay,
				container, false);
		initView(v);
		// Set after initView so lazyLoad can touch the views; calling lazyLoad here means a load
		// skipped earlier for lack of views still runs.
		mIsPrepared = true;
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
		// TAG is passed to paired calls here and in onPause.
		com.umeng.a.b.a(TAG);
	}

	@Override
	public void onPause() {

		super.onPause();
		com.umeng.a.b.b(TAG);
	}

}
