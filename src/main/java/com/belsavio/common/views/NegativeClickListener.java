/*
 * Forwards a click on the negative button to the builder's negative listener, passing the dialog
 * and BUTTON_NEGATIVE. It reads that listener when the click happens and never dismisses the
 * dialog.
 */
package com.belsavio.common.views;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {

    final AlertDialogBuilder builder;
    private final BaseDialog dialog;

    NegativeClickListener(AlertDialogBuilder builder,
            BaseDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
