/*
 * Spends points from the ad intro dialog. It closes the dialog, builds a spentPoint request with
 * fixed points and transaction-type strings, and sets its random code to a hash of the user's ids.
 * It then shows a loading dialog and hands the request to the activity, whose mHandler gets the
 * outcome under what code 0.
 */
package com.belsavio.zuan.ui.activity;

import android.content.DialogInterface;

import com.belsavio.common.utils.HashUtils;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.request.BelsavioRequestBase.spentPoint;

class AdIntroSpendListener implements DialogInterface.OnClickListener {
    final AdIntroActivity adIntroActivity;

    AdIntroSpendListener(AdIntroActivity adIntroActivity) {
        this.adIntroActivity = adIntroActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            spentPoint sp = BelsavioRequestBase.getInstance().new spentPoint();
            sp.setPoints("4500");
            sp.setTransType("2");
            // The hash input repeats openId and userId in the fixed order open, user, open, open,
            // user, so changing the order changes the random code.
            String tmp = BelsavioConfig.getOpenId() + BelsavioConfig.getUserID() + BelsavioConfig.getOpenId() + BelsavioConfig.getOpenId() + BelsavioConfig.getUserID();
            sp.setRandom_code(HashUtils.hash(tmp));
            LogUtil.logDebug(this.adIntroActivity.TAG, "random_code=" + tmp);

            this.adIntroActivity.showLoading(this.adIntroActivity, this.adIntroActivity.getString(R.string.tip_dialog_pay));
            this.adIntroActivity.requestSpentPoints(this.adIntroActivity, sp, this.adIntroActivity.mHandler, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
