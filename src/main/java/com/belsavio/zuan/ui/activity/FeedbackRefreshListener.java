/*
 * Swipe-to-refresh callback for FeedbackActivity: each pull gesture calls the activity's sync, the
 * same call the send button makes.
 */
package com.belsavio.zuan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

	class FeedbackRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
		final FeedbackActivity activity;
	    FeedbackRefreshListener(FeedbackActivity feedbackactivity) {
	        activity = feedbackactivity;
	    }

	    public void onRefresh() {
	        activity.sync();
	    }
	}
