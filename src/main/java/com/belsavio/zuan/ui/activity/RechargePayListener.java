/*
 * Click handler bound to one pay type when it is built. Every click passes that type to
 * payByWechat, so each payment option needs its own listener instance.
 */
package com.belsavio.zuan.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RechargePayListener implements OnClickListener {
    final RechargeActivity rechargeActivity;
    private final int payType;

    RechargePayListener(RechargeActivity rechargeActivity, int payType) {
        this.rechargeActivity = rechargeActivity;
        this.payType = payType;
    }

    @Override
    public void onClick(View v) {
        rechargeActivity.payByWechat(payType);
    }
}
