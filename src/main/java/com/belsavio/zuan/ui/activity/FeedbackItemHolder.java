/*
 * Groups the title, time, progress and icon views of one FeedbackMessageAdapter row; the view
 * fields start null and are filled in from outside this class.
 */
package com.belsavio.zuan.ui.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class FeedbackItemHolder {
	final FeedbackMessageAdapter owner;
	TextView titleView;
	TextView timeView;
	ProgressBar progressBar;
	ImageView iconView;

	FeedbackItemHolder(final FeedbackMessageAdapter adapter) {
		super();
		owner = adapter;
	}
}
