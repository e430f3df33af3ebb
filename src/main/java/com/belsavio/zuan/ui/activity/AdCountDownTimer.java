/*
 * Drives the countdown label of H5AdActivity: each tick writes the whole seconds left into
 * mTvTimer, and when the timer finishes the label goes back to the one-minute text and a toast
 * announces the end.
 */
package com.belsavio.zuan.ui.activity;

import android.os.CountDownTimer;

import com.belsavio.zuan.R;

class AdCountDownTimer extends CountDownTimer {
	final H5AdActivity activity;

	public AdCountDownTimer(final H5AdActivity activity, final long millisInFuture, final long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	public void onFinish() {
		this.activity.mTvTimer.setText(this.activity.getString(R.string.one_minute));
		this.activity.showToast(this.activity.getString(R.string.end_2));
	}

	public void onTick(final long millisUntilFinished) {
		// Integer division drops the fraction, so 59500 ms left shows as "59 s".
		this.activity.mTvTimer
				.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000)).append(" s")
						.toString());
	}
}
