/*
 * Sync callback for the feedback activity. a does nothing, while b stops the pull-to-refresh
 * spinner and posts an empty Message to the activity's mHandler.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Message;

import com.umeng.fb.d_2;

import java.util.List;

class FeedbackSyncListener implements d_2 {
	final FeedbackActivity activity;

	FeedbackSyncListener(final FeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	public void a(final List<com.umeng.fb.e.m> replies) {
	}

	public void b(final List<com.umeng.fb.e.m> replies) {
		this.activity.mSwipeRefreshLayout.setRefreshing(false);
		Message message = new Message();
		// The message has what 0 and no data, so only its arrival carries anything.
		this.activity.mHandler.sendMessage(message);
		if ((replies != null) && (replies.size() < 1)) {
		}
	}
}
