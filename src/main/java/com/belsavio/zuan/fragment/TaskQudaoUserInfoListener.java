/*
 * Handles a UserInfoModel reply for a reward of jifen points. On status 0 with a JSON payload
 * other than "" or "[]", it parses the nested message with Gson. It then copies the current and
 * total points and money into BelsavioConfig as strings, and adds jifen to the stored today total.
 * A null response, any other status or an empty payload shows the jifen_unsave toast instead.
 */
package com.belsavio.zuan.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.UserInfoModel;
import com.google.gson.Gson;

class TaskQudaoUserInfoListener implements Response.Listener<UserInfoModel> {

	private final TaskQudaoFragment fragment;
	private final Context context;
	/**
	 * The points just earned; they are added to BelsavioConfig's today total only when the reply
	 * parses.
	 */
	private final int jifen;

	TaskQudaoUserInfoListener(TaskQudaoFragment fragment, Context context, int jifen) {
		this.fragment = fragment;
		this.context = context;
		this.jifen = jifen;
	}

	@Override
	public void onResponse(UserInfoModel response) {
		if (response == null) {
			// 提示失败
			Toast.makeText(context, R.string.jifen_unsave, Toast.LENGTH_LONG).show();
		} else {
			if (response.getStatus() == 0) {
				// 解析数据
				LogUtil.logDebug(TaskQudaoFragment.TAG, "response :" + response.getMessage());
				// The real data is a JSON string inside message, and "[]" counts as empty, like an
				// empty string.
				if (!TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())) {
					// json解析
					Gson gson = new Gson();
					// Values are saved as strings by appending "", so 120 points are stored as
					// "120". The today total adds jifen to the stored value, so 300 plus 50
					// becomes 350.
					UserInfoModel model = gson.fromJson(response.getMessage(), UserInfoModel.class);
					// 全局保存金币
					BelsavioConfig.setCurrentPoints(model.getCurrent_points() + "");
					// 全局保存金额
					BelsavioConfig.setCurrentMoney(model.getCurrent_money() + "");
					// 全局保存累计金币
					BelsavioConfig.setTotalPoints(model.getTotal_points() + "");
					// 全局保存累计金额
					BelsavioConfig.setTotalMoney(model.getTotal_money() + "");
					// 累计今日金币
					int todayPoints = BelsavioConfig.getTodayPoints();
					// 累计今日金币
					BelsavioConfig.setTodayPoints(todayPoints + jifen);
				} else {
					Toast.makeText(context, R.string.jifen_unsave, Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(context, R.string.jifen_unsave, Toast.LENGTH_LONG).show();
			}
		}
	}
}
