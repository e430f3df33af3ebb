/*
 * Forwards a click on the positive button to the builder's positive listener, passing the dialog
 * and BUTTON_POSITIVE. It reads that listener when the click happens and never dismisses the
 * dialog.
 */
package com.belsavio.common.views;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final AlertDialogBuilder builder;
    private final BaseDialog dialog;

    PositiveClickListener(AlertDialogBuilder builder,
            BaseDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
