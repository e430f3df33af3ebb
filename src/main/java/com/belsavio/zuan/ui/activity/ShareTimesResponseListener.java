/*
 * Volley success callback for a share request. It parses a user record nested as JSON in the
 * response message, copies the new balances and share count into BelsavioConfig, adds the reward
 * to today's points and reports by toast. Each path through the method shows exactly one toast. A
 * null response or non-zero status shows network_error_share.
 */
package com.belsavio.zuan.ui.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.UserInfoModel;
import com.google.gson.Gson;

class ShareTimesResponseListener implements Listener<UserInfoModel> {
	final BaseActivity activity;

	ShareTimesResponseListener(BaseActivity activity) {
		this.activity = activity;
	}

	public void handleShareTimesResponse(UserInfoModel model) {
		if (model == null) {
			Toast.makeText(activity, R.string.network_error_share, Toast.LENGTH_LONG).show();
		} else if (model.getStatus() == 0) {
			LogUtil.logDebug(BaseActivity.TAG, "share_times message=" + model.getMessage());

			// 转换积分数据
			if (!TextUtils.isEmpty(model.getMessage()) && !"[]".equals(model.getMessage())) {
				// The message field holds a second JSON document of the same model type, which is
				// parsed again here.
				UserInfoModel userInfo = new Gson().fromJson(model.getMessage(), UserInfoModel.class);
				// Only a positive reward updates stored values. A null parse result or a reward of
				// zero or less leaves BelsavioConfig unchanged and shows
				// network_error_share_success.
				if (userInfo != null && userInfo.getReward_points() > 0) {
					// 更新积分
					BelsavioConfig.setCurrentPoints(String.valueOf(userInfo.getCurrent_points()));
					BelsavioConfig.setCurrentMoney(String.valueOf(userInfo.getCurrent_money()));
					BelsavioConfig.setTotalPoints(String.valueOf(userInfo.getTotal_points()));
					BelsavioConfig.setTotalMoney(String.valueOf(userInfo.getTotal_money()));
					BelsavioConfig.setShareTimes(userInfo.getShare_times());
					
					// 今日积分
					int todayPoints = BelsavioConfig.getTodayPoints();
					todayPoints = todayPoints + userInfo.getReward_points();
					BelsavioConfig.setTodayPoints(todayPoints);
					
					// share_success is a format string, and its placeholder receives the reward
					// count.
					String message = String.format(activity.getResources().getString(R.string.share_success), userInfo.getReward_points());
					Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity, R.string.network_error_share_success, Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(activity, R.string.network_error_share_success, Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(activity, R.string.network_error_share, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onResponse(UserInfoModel response) {
		handleShareTimesResponse(response);
	}
}
