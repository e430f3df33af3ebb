/*
 * Counts finished task steps. Each response with status 0 raises the activity's
 * mTaskStepFinishedNum by one, while null or non-zero-status responses are dropped with no message
 * or toast.
 */
package com.belsavio.zuan.ui.activity;

import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.response.AppInfoModel;

class AppDetailStepListener implements Listener<Object> {
    final AppDetailActivity appDetailActivity;

    AppDetailStepListener(AppDetailActivity appDetailActivity) {
        this.appDetailActivity = appDetailActivity;
    }

    public void handleStepResult(AppInfoModel response) {
        if(response == null || response.getStatus() != 0){
            return;
        }
        this.appDetailActivity.mTaskStepFinishedNum++;
        LogUtil.logDebug(AppDetailActivity.TAG, "message=" + response.getMessage());
        // A non-empty message other than "[]" leads to no further action; only the counter
        // changes.
        if (!TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())) {
        }
    }

    @Override
    public void onResponse(Object response) {
        this.handleStepResult((AppInfoModel)response);
    }
}
