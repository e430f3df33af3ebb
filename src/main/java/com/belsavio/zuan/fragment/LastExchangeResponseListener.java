/*
 * Converts the last-exchange-records response into a single Handler message. The outer model is
 * only an envelope: when the status is zero and the message is neither empty nor "[]", Gson
 * decodes that text as a JSON array into a list of LastExchangeRecordsModel, and the list is
 * posted under the update code. Every other outcome posts the last-exchange error code, including
 * a decode exception.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.response.LastExchangeRecordsModel;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

class LastExchangeResponseListener implements Response.Listener {
    private final Handler handler;
    final BelsavioBaseFragment fragment;

    LastExchangeResponseListener(BelsavioBaseFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects the request to have been built for LastExchangeRecordsModel.
        handleLastExchangeRecords((LastExchangeRecordsModel) response);
    }

    public void handleLastExchangeRecords(LastExchangeRecordsModel response) {
        if (response == null) {
            LogUtil.logDebug(BelsavioBaseFragment.TAG, "----response == null=");
            handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_UPDATE_LAST_EXCHANGE_ERROR);
            return;
        }
        if (response.getStatus() == 0) {
            // Empty or "[]" text means there are no records, and the return skips the decode step.
            if (TextUtils.isEmpty(response.getMessage()) || "[]".equals(response.getMessage())) {
                LogUtil.logDebug(BelsavioBaseFragment.TAG, "----TextUtils.isEmpty(response.getMessage()=");
                handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_UPDATE_LAST_EXCHANGE_ERROR);
                return;
            }
            LogUtil.logDebug(BelsavioBaseFragment.TAG, "-----response.getMessage()=" + response.getMessage());
            try {
                Gson gson = new Gson();
                // The element type List<LastExchangeRecordsModel> comes from a TypeToken subclass,
                // because a plain class literal loses the generic argument through erasure.
                Type listType = new LastExchangeTypeToken(this).getType();
                List<LastExchangeRecordsModel> recordList = gson.fromJson(response.getMessage(), listType);
                Message msg = new Message();
                msg.obj = recordList;
                msg.what = BelsavioBaseFragment.HANDLER_UPDATE_LAST_EXCHANGE;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logDebug(BelsavioBaseFragment.TAG, "----Exception e= 0=");
                handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_UPDATE_LAST_EXCHANGE_ERROR);
            }
        } else {
            LogUtil.logDebug(BelsavioBaseFragment.TAG, "----response.getStatus() != 0=");
            handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_UPDATE_LAST_EXCHANGE_ERROR);
        }
    }
}
