/*
 * Volley success callback for a login request. A null response or non-zero status logs the user
 * out and shows network_error2. On status 0, the message holds the user record as JSON. The record
 * is parsed and saved through the activity, the main screen is opened and a login_success toast is
 * shown.
 */
package com.belsavio.zuan.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.R;
import com.belsavio.zuan.response.UserInfoModel;
import com.google.gson.Gson;

class UserInfoSaveListener implements Listener<UserInfoModel> {
	final BaseActivity activity;
	private final Context context;

	UserInfoSaveListener(BaseActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public void handleLoginResponse(UserInfoModel response) {
		if (response == null) {
			LogUtil.logDebug(BaseActivity.TAG, "message= response == null");
			activity.logout();
			Toast.makeText(activity, R.string.network_error2, Toast.LENGTH_LONG).show();
		} else if (response.getStatus() != 0) {
			LogUtil.logDebug(BaseActivity.TAG, "message= response.getStatus() != 0");
			activity.logout();
			Toast.makeText(activity, R.string.network_error2, Toast.LENGTH_LONG).show();
		} else {
			LogUtil.logDebug(BaseActivity.TAG, "message=" + response.getMessage());
			// On status 0, an empty or "[]" message falls through with no toast, logout or
			// navigation.
			if (!TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())) {
				// Any exception from parsing, saving or jumping shows network_error02. Steps
				// already completed before the throw are not undone.
				try {
					UserInfoModel model = new Gson().fromJson(response.getMessage(), UserInfoModel.class);
					// 保存当前usermodel
					activity.savePrefrenceUserInfo(model);
					activity.jumpMain(context);
					// Reached only when both the save and the jump return without throwing.
					Toast.makeText(activity, R.string.login_success, Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					Toast.makeText(activity, R.string.network_error02, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	@Override
	public void onResponse(UserInfoModel response) {
		handleLoginResponse(response);
	}
}
