/*
 * Click handler that only dismisses the activity's mRechargeDialog; it changes no other state and
 * starts no payment.
 */
package com.belsavio.zuan.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RechargeCloseListener implements OnClickListener {
    final RechargeActivity rechargeActivity;

    RechargeCloseListener(RechargeActivity rechargeActivity) {
        this.rechargeActivity = rechargeActivity;
    }

    @Override
    public void onClick(View v) {
        rechargeActivity.mRechargeDialog.dismiss();

    }
}
