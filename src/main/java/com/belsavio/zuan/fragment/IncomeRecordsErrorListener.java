/*
 * Forwards any failed income-records request to the fragment's Handler as an empty HANDLER_ERROR
 * message, leaving the reaction to whatever code handles that Handler's messages.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IncomeRecordsErrorListener implements Response.ErrorListener {
    final BelsavioBaseFragment fragment;
    private final Handler handler;

    IncomeRecordsErrorListener(BelsavioBaseFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    public void onErrorResponse(VolleyError error) {
        handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_ERROR);
    }

}
