/*
 * Feeds the activity's feedback conversation to a ListView that uses two row types. The count and
 * items are read from activity.mConversation's reply list on every call, so the rows follow
 * whatever the activity holds at the next refresh. Each reply's dev flag picks both its view type
 * and its layout, so ListView only reuses user rows for user replies and developer rows for
 * developer replies. getView caches a row's views in a FeedbackItemHolder tag, then fills in the
 * text, the time and the sending spinner.
 */
package com.belsavio.zuan.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsavio.zuan.R;
import com.umeng.fb.e.m;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Rows of the feedback conversation: the user's replies (view type 0) and the developer's (1).
 */
class FeedbackMessageAdapter extends BaseAdapter {
	final FeedbackActivity activity;

	FeedbackMessageAdapter(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.mConversation.getReplyList().size();
	}

	@Override
	public Object getItem(int position) {
		return activity.mConversation.getReplyList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// ListView needs every getItemViewType value to lie between 0 and this count minus 1; here
		// the values are 0 and 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return ((m) getItem(position)).dev ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedbackItemHolder holder;
		// ListView only hands back a recycled view of the same type, so a reused row already has
		// the right layout and its tag holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(getItemViewType(position) == 1
					? R.layout.item_feedback_dev : R.layout.item_feedback_user, parent, false);
			holder = new FeedbackItemHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_feedback_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_feedback_time);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_feedback_sending);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_feedback_icon);
			convertView.setTag(holder);
		} else {
			holder = (FeedbackItemHolder) convertView.getTag();
		}
		m reply = (m) getItem(position);
		holder.titleView.setText(reply.content);
		// time is read as epoch milliseconds and shown to the minute in the device's time zone, so
		// two replies in the same minute show the same time.
		holder.timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(reply.time)));
		// Set both ways because a recycled row may still show the spinner from an earlier reply.
		holder.progressBar.setVisibility(reply.sending ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
