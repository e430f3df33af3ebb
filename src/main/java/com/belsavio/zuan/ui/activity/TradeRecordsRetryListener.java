/*
 * Retry click handler that requests mCurrentPage again. That is still the page that failed,
 * because mCurrentPage advances only in TradeRecordsHandler after a full page.
 */
package com.belsavio.zuan.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TradeRecordsRetryListener implements OnClickListener {
    final TradeRecordsActivity tradeRecordsActivity;

    TradeRecordsRetryListener(TradeRecordsActivity tradeRecordsActivity) {
        this.tradeRecordsActivity = tradeRecordsActivity;
    }

    @Override
    public void onClick(View view) {
        this.tradeRecordsActivity.requestData(this.tradeRecordsActivity.mCurrentPage);
    }
}
