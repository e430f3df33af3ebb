/*
 * Parses an income-records reply and passes the result to a Handler. When the status is 0 and the
 * message is non-empty and not "[]", Gson parses it into a List of IncomeRecordsModel using
 * IncomeRecordsTypeToken, and the list is sent as the obj of a HANDLER_UPDATE message. A parse
 * failure sends HANDLER_ERROR. A null body, a non-zero status or empty list text sends
 * HANDLER_DATA_NULL.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.response.IncomeRecordsListModel;
import com.belsavio.zuan.response.IncomeRecordsModel;
import com.google.gson.Gson;

import java.util.List;

class IncomeRecordsListener implements Response.Listener<IncomeRecordsListModel> {

    final BelsavioBaseFragment fragment;
    private final Handler handler;

    IncomeRecordsListener(BelsavioBaseFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    public void handleResponse(IncomeRecordsListModel response) {
        if(response == null){
            handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_DATA_NULL);
        }else if(response.getStatus() == 0) {
            if(!TextUtils.isEmpty(response.getMessage()) && !"[]".equals(response.getMessage())){
                LogUtil.logDebug("IncomeRecord", "-----response.getMessage()=" + response.getMessage());
                Gson gson = new Gson();
                try {
                    // The TypeToken subclass keeps the List element type that List.class would
                    // lose to erasure, so Gson builds IncomeRecordsModel objects.
                    List<IncomeRecordsModel> records = gson.fromJson(response.getMessage(), new IncomeRecordsTypeToken(this).getType());
                    // Sending through the Handler delivers the list on the thread that handler
                    // runs on, with records carried in obj.
                    Message message = new Message();
                    message.obj = records;
                    message.what = BelsavioBaseFragment.HANDLER_UPDATE;
                    handler.sendMessage(message);

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_ERROR);
                }
            }else{
                handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_DATA_NULL);
            }
        }else{
            handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_DATA_NULL);
        }
    }

    @Override
    public void onResponse(IncomeRecordsListModel response) {
        handleResponse(response);
    }

}
