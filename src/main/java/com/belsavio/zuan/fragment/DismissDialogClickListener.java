/*
 * Dialog button listener that only dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.belsavio.zuan.fragment;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final BelsavioBaseFragment fragment;

    DismissDialogClickListener(BelsavioBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
