/*
 * Volley error callback for the trade records request: any network failure shows the activity's
 * error view, with no handler message and no change to paging state.
 */
package com.belsavio.zuan.ui.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class TradeRecordsErrorListener implements ErrorListener {
    final TradeRecordsActivity tradeRecordsActivity;

    TradeRecordsErrorListener(TradeRecordsActivity tradeRecordsActivity) {
        this.tradeRecordsActivity = tradeRecordsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.tradeRecordsActivity.showError();
    }
}
