/*
 * Dialog button that dismisses the dialog and opens InviteFriendsActivity. The intent is built
 * from the stored context but started from MainActivity, so the stored context only supplies the
 * package for the explicit component.
 */
package com.belsavio.zuan.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class InviteFriendsDialogListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;
    private final Context context;

    InviteFriendsDialogListener(MainActivity mainActivity, Context context) {
        this.mainActivity = mainActivity;
        this.context = context;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent toInviteFriends = new Intent(this.context, InviteFriendsActivity.class);
        this.mainActivity.startActivity(toInviteFriends);
    }
}
