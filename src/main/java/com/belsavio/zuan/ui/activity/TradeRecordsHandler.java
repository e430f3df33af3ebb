/*
 * Appends each loaded page of trade records to the activity's list, then refreshes the adapter and
 * hides the loading footer. It also decides paging, so mCurrentPage moves on only after a full
 * page arrives.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class TradeRecordsHandler extends Handler {
    final TradeRecordsActivity tradeRecordsActivity;

    TradeRecordsHandler(TradeRecordsActivity tradeRecordsActivity) {
        this.tradeRecordsActivity = tradeRecordsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case TradeRecordsActivity.HANDLER_UPDATE:
                List pageRecords = (List)msg.obj;
                this.tradeRecordsActivity.mListDatas.addAll(pageRecords);
                this.tradeRecordsActivity.mAdapter.setData(this.tradeRecordsActivity.mListDatas);
                this.tradeRecordsActivity.mAdapter.notifyDataSetChanged();
                this.tradeRecordsActivity.mMoreView.setVisibility(View.GONE);
                // a page with fewer than 20 records is the last one
                if (pageRecords.size() < 20) {
                    this.tradeRecordsActivity.mIsLoadingFinish = true;
                } else {
                    // For example, 20 records move the page from 3 to 4, while 7 records end
                    // paging and leave the page at 3.
                    this.tradeRecordsActivity.mCurrentPage++;
                }
                break;
        }

    }
}
