/*
 * Shows a fixed message in a dialog with the belsavio_dialog style and the dlg_message layout. The
 * constructor stores the text and onCreate applies it once the layout exists; the root layout's
 * background alpha is set to 250 of 255.
 */
package com.belsavio.common.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsavio.zuan.R;

public class MessageDialog extends Dialog {
    private String message;

    public MessageDialog(Context context, String message) {
        super(context, R.style.belsavio_dialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_message);
        ((TextView) findViewById(R.id.dlg_message_text)).setText(message);
        ((LinearLayout) findViewById(R.id.linearLayout1)).getBackground()
                .setAlpha(250);

    }

}
