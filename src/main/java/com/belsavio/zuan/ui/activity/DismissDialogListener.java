/*
 * Dialog button handler that closes its dialog whichever button was pressed, with no further
 * action on the activity.
 */
package com.belsavio.zuan.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final AdIntroActivity activity;

	DismissDialogListener(final AdIntroActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
