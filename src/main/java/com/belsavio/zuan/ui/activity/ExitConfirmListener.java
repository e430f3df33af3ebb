/*
 * Confirm button of the exit dialog. It dismisses the dialog, finishes MainActivity, then calls
 * exit on BelsavioManager's singleton, so the dialog window is gone before the activity closes.
 */
package com.belsavio.zuan.ui.activity;

import android.content.DialogInterface;

import com.belsavio.zuan.BelsavioManager;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    ExitConfirmListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.mainActivity.finish();
        BelsavioManager.getInstance().exit();
    }
}
