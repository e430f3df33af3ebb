/*
 * Passes a version-info reply to a Handler. A null body sends HANDLER_VERSION_INFO_FAIL. Any other
 * body goes unchanged as the obj of a HANDLER_VERSION_INFO message, and no status is checked here.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.response.VersionInfoModel;

class VersionInfoListener implements Response.Listener<VersionInfoModel> {

    final BelsavioBaseFragment fragment;
    private final Handler handler;

    VersionInfoListener(BelsavioBaseFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    public void handleResponse(VersionInfoModel response) {
        if (response == null) {
            LogUtil.logDebug(BelsavioBaseFragment.TAG, "response versionCode response == null ");
            handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_VERSION_INFO_FAIL);
        } else {
            LogUtil.logDebug(BelsavioBaseFragment.TAG, "response versionCode=" + response.getVersionCode() + ";version=" + response.getVersion() + ";url=" + response.getUrl());
            // The model travels in obj, so the code handling HANDLER_VERSION_INFO must cast it
            // back to VersionInfoModel.
            Message msg = new Message();
            msg.obj = response;
            msg.what = BelsavioBaseFragment.HANDLER_VERSION_INFO;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onResponse(VersionInfoModel response) {
        handleResponse(response);
    }

}
