/*
 * Turns the rank response into one Handler message. When the status is zero, the message JSON
 * decodes into a RankModel, and a non-empty rank list is posted under HANDLER_UPDATE with the
 * user's own rank in arg1 and the list in obj. A null response, a non-zero status, an empty or
 * "[]" message, and an empty or null list all post HANDLER_DATA_NULL, so they show as no data. A
 * decode exception posts HANDLER_ERROR instead.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.response.RankModel;
import com.belsavio.zuan.response.RankRecordModel;
import com.google.gson.Gson;

class RankResponseListener implements Response.Listener {
    private final Handler handler;
    final BelsavioBaseFragment fragment;

    RankResponseListener(BelsavioBaseFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects the request to have been built for RankRecordModel.
        handleRankRecords((RankRecordModel) response);
    }

    public void handleRankRecords(RankRecordModel response) {
        if (response == null) {
            handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_DATA_NULL);
            return;
        }
        if (response.getStatus() == 0) {
            LogUtil.logDebug("RankIncomeDay", "-----response.getMessage()=" + response.getMessage());
            if (TextUtils.isEmpty(response.getMessage()) || "[]".equals(response.getMessage())) {
                handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_DATA_NULL);
            } else {
                try {
                    Gson gson = new Gson();
                    RankModel rankModel = gson.fromJson(response.getMessage(), RankModel.class);
                    LogUtil.logDebug("RankIncomeDay", "-----rank=" + rankModel.getMy_rank());

                    // A null list and a zero-length list are both treated as no data. For example,
                    // a payload with my_rank 5 and an empty rank_list still posts
                    // HANDLER_DATA_NULL, and the rank is not passed on.
                    if (rankModel.getRank_list() != null && rankModel.getRank_list().size() > 0) {
                        Message msg = new Message();
                        // arg1 is an int field, so the rank travels with the list without a
                        // wrapper object.
                        msg.arg1 = rankModel.getMy_rank();
                        msg.obj = rankModel.getRank_list();
                        msg.what = BelsavioBaseFragment.HANDLER_UPDATE;
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_DATA_NULL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_ERROR);
                }

            }
        } else {
            // A non-zero status is reported here as empty data, while the ad and exchange
            // listeners post their error codes for it.
            handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_DATA_NULL);
        }
    }
}
