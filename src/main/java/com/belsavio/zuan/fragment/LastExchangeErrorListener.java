/*
 * Logs a debug line and posts the last-exchange error code to the Handler when the request fails.
 * A network failure therefore ends in the same code as an empty or undecodable response.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belsavio.common.utils.LogUtil;

class LastExchangeErrorListener implements Response.ErrorListener {
    private final Handler handler;
    final BelsavioBaseFragment fragment;

    LastExchangeErrorListener(BelsavioBaseFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.logDebug(BelsavioBaseFragment.TAG, "----VolleyError arg0)=");
        handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_UPDATE_LAST_EXCHANGE_ERROR);
    }
}
