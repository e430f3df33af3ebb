/*
 * Volley success callback that extracts the remaining free-times count. On status 0 with a message
 * that is neither empty nor "[]", the message is parsed as a nested WinPrizeInfoModel. A
 * HANDLER_FREE_LEFT_TIMES message is then sent carrying the count in arg1. Every other case sends
 * HANDLER_FREE_LEFT_TIMES_ERROR.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.belsavio.zuan.response.WinPrizeInfoModel;
import com.google.gson.Gson;

class WinPrizeCheckResponseListener implements Listener<WinPrizeInfoModel> {
	final BaseActivity activity;
	private final Handler handler;

	WinPrizeCheckResponseListener(BaseActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void handleWinPrizeCheckResponse(WinPrizeInfoModel response) {
		if (response == null) {
			handler.sendEmptyMessage(BaseActivity.HANDLER_FREE_LEFT_TIMES_ERROR);
		} else if (response.getStatus() == 0) {
			if (!TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())) {
				WinPrizeInfoModel info = new Gson().fromJson(response.getMessage(), WinPrizeInfoModel.class);
				Message message = new Message();
				// The count travels in arg1 with no obj attached, so the receiver reads msg.arg1
				// when what is HANDLER_FREE_LEFT_TIMES.
				message.arg1 = info.getLeft_free_times();
				message.what = BaseActivity.HANDLER_FREE_LEFT_TIMES;
				handler.sendMessage(message);
			} else {
				handler.sendEmptyMessage(BaseActivity.HANDLER_FREE_LEFT_TIMES_ERROR);
			}
		} else {
			handler.sendEmptyMessage(BaseActivity.HANDLER_FREE_LEFT_TIMES_ERROR);
		}
	}

	@Override
	public void onResponse(WinPrizeInfoModel response) {
		handleWinPrizeCheckResponse(response);
	}
}
