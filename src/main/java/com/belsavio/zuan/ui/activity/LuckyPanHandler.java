/*
 * Drives the lucky wheel from draw results. On HANDLER_UPDATE it finds the prize's index in
 * DRAW_LUCKY_POINTS, aims the wheel at that sector, spins, updates the points and posts a delayed
 * prize toast. On HANDLER_ERROR it still spins and shows a failure toast.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;

class LuckyPanHandler extends Handler {
    final LuckyPanActivity luckyPanActivity;

    LuckyPanHandler(LuckyPanActivity luckyPanActivity) {
        this.luckyPanActivity = luckyPanActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case BaseActivity.HANDLER_UPDATE:
                // arg2 holds the value passed to updateCurrentPoints, and obj holds the prize
                // string matched against DRAW_LUCKY_POINTS. An unmatched prize keeps pos at 0, so
                // the first sector and the first prize text are used.
                int resultPoint = msg.arg2;
                String point = (String)msg.obj;
                int pos = 0;

                for(int i = 0; i < BelsavioConfig.DRAW_LUCKY_POINTS.length; ++i) {
                    if (point.equals(BelsavioConfig.DRAW_LUCKY_POINTS[i])) {
                        pos = i;
                        break;
                    }
                }

                this.luckyPanActivity.mLuckyPanView.setTargetSector(pos);
                this.luckyPanActivity.mLuckyPanView.startSpin();
                this.luckyPanActivity.updateCurrentPoints(resultPoint);
                String format = this.luckyPanActivity.getResources().getString(R.string.tip_draw_lucky_points);
                String tip = String.format(format, BelsavioConfig.DRAW_LUCKY_POINTS[pos]);

                // The prize is told once the wheel has slowed to a stop, without holding up the main thread.
                postDelayed(() -> this.luckyPanActivity.showToast(tip), 3000L);
                break;
            case BaseActivity.HANDLER_ERROR:
                this.luckyPanActivity.mLuckyPanView.startSpin();
                this.luckyPanActivity.showToast(this.luckyPanActivity.getString(R.string.tip_draw_lucky_card_fail));
        }

    }
}
