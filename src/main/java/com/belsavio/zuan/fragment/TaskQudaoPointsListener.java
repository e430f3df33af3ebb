/*
 * Forwards AppConnect's point reports to the channel-task fragment. A report is posted to the
 * fragment's mHandler and handled on that handler's thread, while a failure is shown straight away
 * with the stored context.
 */
package com.belsavio.zuan.fragment;

import android.content.Context;
import android.widget.Toast;

import com.belsavio.zuan.R;
import com.belsavio.zuan.UpdatePointsListener;

/**
 * Points the WAPS wall reports go to TaskQudaoHandler as message 105 (the amount in obj); a failed
 * report shows the jifen_unsave toast.
 */
class TaskQudaoPointsListener implements UpdatePointsListener {

	private final TaskQudaoFragment fragment;
	private final Context context;

	TaskQudaoPointsListener(TaskQudaoFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public void getUpdatePoints(String name, int points) {
		// name is ignored; only the amount is forwarded, boxed as an Integer in obj.
		fragment.mHandler.obtainMessage(105, points).sendToTarget();
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		// 提示失败
		Toast.makeText(context, R.string.jifen_unsave, Toast.LENGTH_LONG).show();
	}
}
