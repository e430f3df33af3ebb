/*
 * Refreshes the feedback list whenever any message arrives, whatever its what value.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;
import android.os.Message;

	class FeedbackHandler extends Handler {
		final FeedbackActivity activity;
		FeedbackHandler(FeedbackActivity feedbackactivity) {
	        activity = feedbackactivity;
	    }

	    public void handleMessage(Message message) {
	        activity.mAdapter.notifyDataSetChanged();
	        // Scrolls to the last row. With 5 items this selects index 4, and with none it passes
	        // -1.
	        activity.mListView.setSelection(-1 + activity.mAdapter.getCount());
	    }
	}
