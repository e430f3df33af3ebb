/*
 * Collects a title, a message, and the text and listener of two buttons through chained setters;
 * create() then inflates the dlg_alert_normal layout into a new BaseDialog and fills it from those
 * values. The three constructor flags are fixed per builder: two decide the final visibility of
 * the buttons, and one decides whether the message is parsed as HTML. Button clicks pass through
 * PositiveClickListener and NegativeClickListener, which read this builder's listener fields when
 * a click happens.
 */
package com.belsavio.common.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belsavio.zuan.R;

public class AlertDialogBuilder {
    private Context context;
    private String positiveText;
    private String title;
    private String negativeText;
    private String message;
    private boolean messageIsHtml;
    private boolean positiveVisible;
    private boolean negativeVisible;
    /**
     * Package-private so the click adapters can read them when a click happens, so replacing a
     * listener after create() changes what a click calls. A button only gets a click handler if
     * its listener was non-null when create() ran.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    /**
     * Keeps the context for inflation, for the string lookups in the int setters, and for the
     * dialog itself.
     */
    public AlertDialogBuilder(Context context, boolean positiveVisible,
            boolean negativeVisible, boolean messageIsHtml) {
        this.context = context;
        this.positiveVisible = positiveVisible;
        this.negativeVisible = negativeVisible;
        this.messageIsHtml = messageIsHtml;
    }

    /**
     * Builds a new dialog on each call from the builder's current fields, so two calls give two
     * dialogs that share the same listener objects.
     */
    public BaseDialog create() {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        BaseDialog dialog = new BaseDialog(context);

        View layout = inflater.inflate(R.layout.dlg_alert_normal, null);

        // A window feature has to be requested before any content is added, so this comes before
        // addContentView. The transparent background replaces the default window background,
        // leaving only the inflated layout visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView messageTextView = ((TextView) layout
                .findViewById(R.id.alert_normal_text));
        // A null or empty message leaves the text view as it was inflated. When messageIsHtml is
        // set, markup is rendered through Html.fromHtml.
        if (!TextUtils.isEmpty(message)) {
            if (messageIsHtml) {
                messageTextView.setText(Html.fromHtml(message));
            } else {
                messageTextView.setText(message);
            }
        }

        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) layout.findViewById(R.id.alert_normal_title)).setText(title);

        // A null positive text keeps the layout's default label and attaches no click handler.
        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.alert_normal_positive_button))
                    .setText(positiveText);
            if (positiveListener != null) {
                ((Button) layout.findViewById(R.id.alert_normal_positive_button))
                        .setOnClickListener(new PositiveClickListener(this,
                                dialog));
            }
        } else // if no positiveText
        {
            layout.findViewById(R.id.alert_normal_negative_button).setVisibility(View.GONE);
        }

        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.alert_normal_negative_button))
                    .setText(negativeText);
            if (negativeListener != null) {
                ((Button) layout.findViewById(R.id.alert_normal_negative_button))
                        .setOnClickListener(new NegativeClickListener(this,
                                dialog));
            }
        } else // if no negative
        {
            layout.findViewById(R.id.alert_normal_negative_button).setVisibility(View.GONE);
        }

        // These flags are applied after the text branches, so they alone decide the final
        // visibility. With positiveVisible true, the positive button shows even when no positive
        // text was set. With negativeVisible false, the negative button stays hidden even when it
        // has text.
        if (positiveVisible) {
            layout.findViewById(R.id.alert_normal_positive_button).setVisibility(
                    View.VISIBLE);
        } else {
            layout.findViewById(R.id.alert_normal_positive_button).setVisibility(
                    View.GONE);
        }

        if (negativeVisible) {
            layout.findViewById(R.id.alert_normal_negative_button).setVisibility(
                    View.VISIBLE);
        } else {
            layout.findViewById(R.id.alert_normal_negative_button).setVisibility(
                    View.GONE);
        }

        // Back presses and outside taps cannot close the dialog, so a button listener or the
        // caller has to dismiss it; the click adapters never dismiss it themselves.
        dialog.setCancelable(false);
        dialog.setContentView(layout);

        return dialog;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        // The resource is expected to be plain text, because the CharSequence from getText is cast
        // to String.
        this.title = (String) context.getText(titleId);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId,
            DialogInterface.OnClickListener listener) {
        // Text and listener are stored together. A null listener keeps the text but leaves the
        // button without a click handler in create().
        this.positiveText = (String) context.getText(textId);
        this.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text,
            DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId,
            DialogInterface.OnClickListener listener) {
        this.negativeText = (String) context.getText(textId);
        this.negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text,
            DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }
}
