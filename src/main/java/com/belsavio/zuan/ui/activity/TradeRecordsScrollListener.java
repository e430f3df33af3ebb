/*
 * Loads more trade records whenever scrolling stops. While mIsLoadingFinish is false, each idle
 * state shows the footer and requests mCurrentPage. TradeRecordsHandler hides the footer again
 * when the page arrives.
 */
package com.belsavio.zuan.ui.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class TradeRecordsScrollListener implements OnScrollListener {
    final TradeRecordsActivity tradeRecordsActivity;

    TradeRecordsScrollListener(TradeRecordsActivity tradeRecordsActivity) {
        this.tradeRecordsActivity = tradeRecordsActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !this.tradeRecordsActivity.mIsLoadingFinish) {
            this.tradeRecordsActivity.mMoreView.setVisibility(View.VISIBLE);
            this.tradeRecordsActivity.requestData(this.tradeRecordsActivity.mCurrentPage);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
