/*
 * Volley success callback that refreshes the user's stored balances and reports the result to a
 * Handler. On status 0, the message carries the user record as JSON. That record's current and
 * total points and money go into BelsavioConfig, the constructor's points are added to today's
 * total, and HANDLER_UPDATE is sent. A null response, non-zero status, empty message or "[]" sends
 * HANDLER_ERROR instead.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.response.UserInfoModel;
import com.google.gson.Gson;

class UserInfoHandlerListener implements Listener<UserInfoModel> {
	final BaseActivity activity;
	private final Handler handler;
	/**
	 * Points the caller credits to today's tally; the response does not supply them.
	 */
	private final int addedPoints;

	UserInfoHandlerListener(BaseActivity activity, Handler handler, int points) {
		this.activity = activity;
		this.handler = handler;
		this.addedPoints = points;
	}

	public void handleUserInfoResponse(UserInfoModel response) {
		if (response == null) {
			handler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
		} else if (response.getStatus() == 0) {
			if (!TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())) {
				LogUtil.logDebug(BaseActivity.TAG, "response :" + response.getMessage());
				UserInfoModel model = new Gson().fromJson(response.getMessage(), UserInfoModel.class);

				BelsavioConfig.setCurrentPoints(String.valueOf(model.getCurrent_points()));
				BelsavioConfig.setCurrentMoney(String.valueOf(model.getCurrent_money()));
				BelsavioConfig.setTotalPoints(String.valueOf(model.getTotal_points()));
				BelsavioConfig.setTotalMoney(String.valueOf(model.getTotal_money()));
				
				// 今日积分
				int todayPoints = BelsavioConfig.getTodayPoints();
				todayPoints = todayPoints + addedPoints;
				// With 40 stored and addedPoints 10, 50 is stored. Passing 0 refreshes the
				// balances without changing today's count.
				BelsavioConfig.setTodayPoints(todayPoints);
				
				// Sent only after every store, so whatever the message triggers already finds the
				// new values in BelsavioConfig.
				handler.sendEmptyMessage(BaseActivity.HANDLER_UPDATE);
			} else {
				handler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
			}
		} else {
			handler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
		}
	}

	@Override
	public void onResponse(UserInfoModel response) {
		handleUserInfoResponse(response);
	}

}
