/*
 * Turns the app detail response into exactly one handler message. Status 0 with a non-empty JSON
 * message is parsed by Gson into an AppInfoModel and posted as HANDLER_UPDATE. Every other
 * outcome, including a null parse, posts HANDLER_ERROR.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.response.AppInfoModel;
import com.google.gson.Gson;

class AppDetailResponseListener implements Listener<Object> {
    final AppDetailActivity appDetailActivity;

    AppDetailResponseListener(AppDetailActivity appDetailActivity) {
        this.appDetailActivity = appDetailActivity;
    }

    public void handleAppInfo(AppInfoModel response) {
        if (response == null) {
            this.appDetailActivity.mHandler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
        } else if (response.getStatus() != 0) {
            this.appDetailActivity.mHandler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
        } else {
            LogUtil.logDebug(AppDetailActivity.TAG, "message=" + response.getMessage());
            // Both an empty message and the literal "[]" count as no data. The message field holds
            // a JSON object that is parsed a second time into a fresh AppInfoModel.
            if (!TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())) {
                AppInfoModel appInfo = (new Gson()).fromJson(response.getMessage(), AppInfoModel.class);
                if (appInfo != null) {
                    Message msg = new Message();
                    msg.obj = appInfo;
                    msg.what = BaseActivity.HANDLER_UPDATE;
                    this.appDetailActivity.mHandler.sendMessage(msg);
                } else {
                    this.appDetailActivity.mHandler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
                }
            } else {
                this.appDetailActivity.mHandler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
            }
        }

    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers AppInfoModel; any other type throws
        // ClassCastException here.
        this.handleAppInfo((AppInfoModel)response);
    }
}
