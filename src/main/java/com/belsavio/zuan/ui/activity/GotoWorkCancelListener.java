/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.belsavio.zuan.ui.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class GotoWorkCancelListener implements OnClickListener {
	final BaseActivity activity;

	GotoWorkCancelListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog; the activity and its state are left untouched.
		dialog.dismiss();
	}
}
