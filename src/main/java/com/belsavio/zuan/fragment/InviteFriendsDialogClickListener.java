/*
 * Dialog button handler that dismisses the dialog and opens InviteFriendsActivity, whichever
 * button was pressed.
 */
package com.belsavio.zuan.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.belsavio.zuan.ui.activity.InviteFriendsActivity;

class InviteFriendsDialogClickListener implements DialogInterface.OnClickListener {
    final BelsavioBaseFragment fragment;
    private final Context context;

    InviteFriendsDialogClickListener(BelsavioBaseFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The Intent is built from the stored Context, but it is launched through the fragment's
        // startActivity, so the fragment must still be attached.
        Intent intent = new Intent(context, InviteFriendsActivity.class);
        fragment.startActivity(intent);
    }
}
