/*
 * Parses the trade records response. Status 0 with a non-empty message other than "[]" is read by
 * Gson as a List of TradeRecordsModel and sent to the activity's handler as HANDLER_UPDATE. A null
 * response, a non-zero status or no data shows the empty view, and a parse failure shows the error
 * view.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.response.TradeRecordsModel;
import com.google.gson.Gson;

import java.util.List;

class TradeRecordsResponseListener implements Listener<Object> {
    final TradeRecordsActivity tradeRecordsActivity;
    TradeRecordsResponseListener(TradeRecordsActivity tradeRecordsActivity) {
        this.tradeRecordsActivity = tradeRecordsActivity;
    }
    public void handleRecordsResult(TradeRecordsModel response) {
        if (response == null) {
            this.tradeRecordsActivity.showEmpty();
        } else if (response.getStatus() != 0) {
            this.tradeRecordsActivity.showEmpty();
        } else if (!TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())) {
            LogUtil.logDebug("TradeRecord", "-----response.getMessage()=" + response.getMessage());

            try {
                // The TypeToken subclass keeps the generic List<TradeRecordsModel> type at
                // runtime, so Gson builds model objects instead of maps.
                List records = (List)(new Gson()).fromJson(response.getMessage(), new TradeRecordsTypeToken(this).getType());
                Message msg = new Message();
                msg.obj = records;
                msg.what = TradeRecordsActivity.HANDLER_UPDATE;
                this.tradeRecordsActivity.mHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                this.tradeRecordsActivity.showError();
            }
        } else {
            this.tradeRecordsActivity.showEmpty();
        }

    }

    @Override
    public void onResponse(Object response) {
        // The cast requires the request to deliver TradeRecordsModel.
        this.handleRecordsResult((TradeRecordsModel)response);
    }
}
