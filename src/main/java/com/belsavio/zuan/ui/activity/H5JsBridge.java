/*
 * Exposed to H5Activity's JavaScript. Page scripts can read the user id, the current points and a
 * hash built from the user's ids, and they can open the recharge or trade-record screens. They can
 * also start the QQ customer-service flow, and report points spent so that the locally stored
 * balance and money are lowered to match.
 */
package com.belsavio.zuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.belsavio.common.utils.HashUtils;
import com.belsavio.common.utils.StringUtils;
import com.belsavio.common.utils.ToolBox;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;

class H5JsBridge {
	final H5Activity activity;
	private Context context;

	public H5JsBridge(final H5Activity activity, final Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@JavascriptInterface
	public void addKefuQq() {
		// JavaScript interface methods are not called on the UI thread, so the toast is posted
		// with runOnUiThread, while the clipboard copy and the QQ call run directly on the calling
		// thread.
		this.activity.runOnUiThread(() -> Toast.makeText(this.activity, R.string.qq_custom_service, Toast.LENGTH_LONG).show());
		ToolBox.copyToClipboard(this.activity.getString(R.string.group_number), this.activity);
		this.activity.addQQFriend(this.activity, "QQ_GROUP_KEY_PLACEHOLDER", this.activity.getString(R.string.group_key), this.activity.getString(R.string.group_name));
	}

	@JavascriptInterface
	public String getPoints() {
		return BelsavioConfig.getCurrentPoints();
	}

	@JavascriptInterface
	public String getRandomCode() {
		// Hashes the string openId + userId + openId + openId + userId; for example, openId "a"
		// and user id 7 give "a7aa7" as the input to HashUtils.hash.
		return HashUtils.hash(new StringBuilder(String.valueOf(BelsavioConfig.getOpenId()))
				.append(BelsavioConfig.getUserID()).append(BelsavioConfig.getOpenId())
				.append(BelsavioConfig.getOpenId()).append(BelsavioConfig.getUserID()).toString());
	}

	@JavascriptInterface
	public String getUserId() {
		return String.valueOf(BelsavioConfig.getUserID());
	}

	@JavascriptInterface
	public void jumpToRecharge() {
		Intent intent = new Intent(this.activity, RechargeActivity.class);
		this.activity.startActivity(intent);
	}

	@JavascriptInterface
	public void jumpToTradeRecordFromFlowExchange() {
		// The Intent is built from the stored context but started from the activity; the extras
		// name the flow-exchange record list and its title.
		Intent intent = new Intent(this.context, TradeRecordsActivity.class);
		intent.putExtra("flag", "flag_trade_record_exchange_flow");
		intent.putExtra("title", this.activity.getString(R.string.homedata));
		this.activity.startActivity(intent);
	}

	@JavascriptInterface
	public void jumpToTradeRecordFromHuafeiExchange() {
		// Same as the flow version, but with the huafei flag and the recharge title.
		Intent intent = new Intent(this.context, TradeRecordsActivity.class);
		intent.putExtra("flag", "flag_trade_record_exchange_huafei");
		intent.putExtra("title", this.activity.getString(R.string.home_recharge));
		this.activity.startActivity(intent);
	}

	@JavascriptInterface
	public void setSpentPoints(int pointsSpent) {
		// Subtracts the spent points from the stored balance and stores money as points divided by
		// 100. For example, "500" with 120 spent gives "380", and money is formatted from "3.8".
		// An empty balance leaves both values untouched; a non-empty balance must parse as an int.
		if (!TextUtils.isEmpty(BelsavioConfig.getCurrentPoints())) {
			int pointsAfter = Integer.valueOf(BelsavioConfig.getCurrentPoints()).intValue() - pointsSpent;
			BelsavioConfig.setCurrentPoints(String.valueOf(pointsAfter));
			BelsavioConfig.setCurrentMoney(StringUtils.formatMoney(String.valueOf(pointsAfter / 100.0)));
		}
	}
}
