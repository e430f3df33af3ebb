/*
 * Volley success callback that, on status 0 with a message that is neither empty nor "[]", parses
 * that message as a UserInfoModel. It saves the current and total points and money in
 * BelsavioConfig and adds addedPoints to today's points. Every failure path shows a network_error
 * toast on the constructor's Context. Success shows nothing and sends no message.
 */
package com.belsavio.zuan.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.UserInfoModel;
import com.google.gson.Gson;

class UserInfoPointsListener implements Listener<UserInfoModel> {
	final BaseActivity activity;
	private final Context context;
	/**
	 * Points the caller supplies, added to today's total only on success.
	 */
	private final int addedPoints;

	UserInfoPointsListener(BaseActivity activity, Context context, int points) {
		this.activity = activity;
		this.context = context;
		this.addedPoints = points;
	}

	public void handleUserInfoPoints(UserInfoModel response) {
		if (response == null) {
			Toast.makeText(context, R.string.network_error, Toast.LENGTH_LONG).show();
		} else if (response.getStatus() == 0) {
			// Logged before the emptiness check, so empty and "[]" messages also reach the debug
			// log.
			LogUtil.logDebug(BaseActivity.TAG, "response :" + response.getMessage());
			if (!TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())) {
				UserInfoModel model = new Gson().fromJson(response.getMessage(), UserInfoModel.class);

				BelsavioConfig.setCurrentPoints(String.valueOf(model.getCurrent_points()));
				BelsavioConfig.setCurrentMoney(String.valueOf(model.getCurrent_money()));
				BelsavioConfig.setTotalPoints(String.valueOf(model.getTotal_points()));
				BelsavioConfig.setTotalMoney(String.valueOf(model.getTotal_money()));
				
				// 今日积分
				int todayPoints = BelsavioConfig.getTodayPoints();
				todayPoints = todayPoints + addedPoints;
				// A stored 12 with addedPoints 3 stores 15; a negative value would lower the
				// count.
				BelsavioConfig.setTodayPoints(todayPoints);
			} else {
				Toast.makeText(context, R.string.network_error, Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(context, R.string.network_error, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onResponse(UserInfoModel response) {
		handleUserInfoPoints(response);
	}
}
