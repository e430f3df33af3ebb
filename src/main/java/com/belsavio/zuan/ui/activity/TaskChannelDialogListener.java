/*
 * Dialog button handler that dismisses the dialog, starts TaskActivity with the extra selectItem
 * set to 1, and finishes the current activity so it leaves the back stack.
 */
package com.belsavio.zuan.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

class TaskChannelDialogListener implements OnClickListener {
	final BaseActivity activity;
	private final Context context;

	TaskChannelDialogListener(BaseActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(context, TaskActivity.class).putExtra("selectItem", 1);
		activity.startActivity(intent);
		activity.finish();
	}
}
