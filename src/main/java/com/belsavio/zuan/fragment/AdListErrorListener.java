/*
 * Turns any Volley failure of the ad-list request into one ad-info error message posted to the
 * supplied Handler, so the reaction runs on that Handler's thread.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdListErrorListener implements Response.ErrorListener {
    private final Handler handler;
    final BelsavioBaseFragment fragment;

    AdListErrorListener(BelsavioBaseFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_UPDATE_ADINFO_ERROR);
    }
}
