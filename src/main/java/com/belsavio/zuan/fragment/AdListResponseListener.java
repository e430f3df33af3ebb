/*
 * Translates the ad-list response from Volley into Handler messages. A null body, a non-zero
 * status, or an empty or "[]" message each post the ad-info error code. Otherwise the message text
 * is decoded a second time with Gson into an AdListModel and posted as the obj of an ad-info
 * update message.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.response.AdListModel;
import com.google.gson.Gson;

class AdListResponseListener implements Response.Listener {
    private final Handler handler;
    final BelsavioBaseFragment fragment;

    AdListResponseListener(BelsavioBaseFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request was built to decode into AdListModel, and any other
        // response type throws ClassCastException here.
        handleAdList((AdListModel) response);
    }

    public void handleAdList(AdListModel response) {
        if (response == null) {
            handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_UPDATE_ADINFO_ERROR);
            return;
        }
        if (response.getStatus() == 0) {

            LogUtil.logDebug(BelsavioBaseFragment.TAG, "message=" + response.getMessage());
            // The message field carries a JSON payload as text, and an empty string or a literal
            // "[]" reaches the UI as an error rather than as an empty update.
            if (TextUtils.isEmpty(response.getMessage()) || "[]".equals(response.getMessage())) {
                handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_UPDATE_ADINFO_ERROR);
            } else {
                Gson gson = new Gson();
                // The inner JSON text is decoded into the same AdListModel type as the outer
                // envelope.
                AdListModel adList = gson.fromJson(response.getMessage(), AdListModel.class);
                Message msg = new Message();
                msg.obj = adList;
                msg.what = BelsavioBaseFragment.HANDLER_UPDATE_ADINFO;
                handler.sendMessage(msg);
            }
        } else {
            handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_UPDATE_ADINFO_ERROR);
        }
    }
}
