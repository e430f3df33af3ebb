/*
 * Plain Dialog with the default theme, built and returned by AlertDialogBuilder.
 */
package com.belsavio.common.views;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }
}
