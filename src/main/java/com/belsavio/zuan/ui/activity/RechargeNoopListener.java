/*
 * Click handler with an empty body, so a click on its view has no effect.
 */
package com.belsavio.zuan.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RechargeNoopListener implements OnClickListener {
    final RechargeActivity rechargeActivity;

    RechargeNoopListener(RechargeActivity rechargeActivity) {
        this.rechargeActivity = rechargeActivity;
    }

    @Override
    public void onClick(View v) {    }
}
