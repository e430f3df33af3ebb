/*
 * Volley success callback for a prize request. On a usable response, the nested WinPrizeInfoModel
 * is parsed and its total points are saved in BelsavioConfig. One HANDLER_UPDATE message is sent
 * with left free times in arg1, current points in arg2 and the win_prize value in obj. A null
 * response and every other case send HANDLER_ERROR.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.response.WinPrizeInfoModel;
import com.google.gson.Gson;

class WinPrizeResponseListener implements Listener<WinPrizeInfoModel> {
	final BaseActivity activity;
	private final Handler handler;

	WinPrizeResponseListener(BaseActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void handleWinPrizeResponse(WinPrizeInfoModel response) {
		if (response == null) {
			handler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
		} else if (response.getStatus() == 0 && !TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())) {
			// The payload is JSON inside the message string, parsed again into the same model
			// type. An empty message or "[]" counts as failure, as in the free-times check.
			WinPrizeInfoModel info = new Gson().fromJson(response.getMessage(), WinPrizeInfoModel.class);
			LogUtil.logInfo(BaseActivity.TAG, "------message=" + response.getMessage());
			Message message = new Message();
			message.arg1 = info.getLeft_free_times();
			message.arg2 = info.getCurrent_points();
			message.obj = info.getWin_prize();
			// Only total points is persisted here; current points goes to the Handler in arg2
			// instead of BelsavioConfig.
			BelsavioConfig.setTotalPoints(String.valueOf(info.getTotal_points()));
			LogUtil.logInfo(BaseActivity.TAG, "------message sendmess before arg1=" + message.arg1 + ";arg2=" + message.arg2 + ";obj=" + message.obj);
			// The receiver should read arg1, arg2 and obj as set above only when what is
			// HANDLER_UPDATE, since the HANDLER_ERROR messages carry none of them.
			message.what = BaseActivity.HANDLER_UPDATE;
			handler.sendMessage(message);
		} else {
			handler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
		}
	}

	@Override
	public void onResponse(WinPrizeInfoModel response) {
		handleWinPrizeResponse(response);
	}
}
