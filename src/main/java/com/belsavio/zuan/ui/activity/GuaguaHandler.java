/*
 * Applies scratch-card results to GuaguaActivity on the handler's thread. A result message updates
 * the remaining free tries, the point total and the win label, and shows a toast. An error message
 * shows the server-error text, and a free-times message refreshes only the tries counter.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.belsavio.zuan.R;

class GuaguaHandler extends Handler {
	final GuaguaActivity activity;

	GuaguaHandler(final GuaguaActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case BaseActivity.HANDLER_UPDATE: {
				// For a result message, arg1 carries the remaining free tries, arg2 the new point
				// total and obj the points won as a string.
				this.activity.mLeftFreeTimes = msg.arg1;
				int currentPoints = msg.arg2;
				String winPoints = (String) msg.obj;
				this.activity.updateCurrentPoints(currentPoints);
				this.activity.mTvChance.setText(
						String.valueOf(this.activity.mLeftFreeTimes));
				// A win of "0" shows the no-points text. Any other value, e.g. "20", is placed
				// into the guaguaka_getpoint template, rendered as HTML for the label and reduced
				// to plain text for the toast.
				if ("0".equals(winPoints)) {
					this.activity.mTvWinPoints.setText(R.string.guaguaka_wupoint);
					this.activity.showToast(this.activity.getString(R.string.guaguaka_wupoint));
				} else {
					String becomeRedStr = String.format(this.activity.getResources().getString(R.string.guaguaka_getpoint), winPoints);
					this.activity.mTvWinPoints.setText(Html.fromHtml(becomeRedStr));
					this.activity.showToast(Html.fromHtml(becomeRedStr).toString());
				}
			}
			break;
			case BaseActivity.HANDLER_ERROR:
				this.activity.mTvWinPoints.setText(R.string.guaguaka_servererror);
				this.activity.showToast(this.activity.getString(R.string.guaguaka_servererror));
				break;
			case BaseActivity.HANDLER_FREE_LEFT_TIMES:
				this.activity.mLeftFreeTimes = msg.arg1;
				this.activity.mTvChance.setText(
						String.valueOf(this.activity.mLeftFreeTimes));
				break;
			default:
				break;
		}
	}
}
