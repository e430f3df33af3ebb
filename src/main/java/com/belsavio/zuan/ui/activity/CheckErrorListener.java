/*
 * Volley error callback that turns any failed request into an empty HANDLER_FREE_LEFT_TIMES_ERROR
 * message on the given Handler and ignores the error details.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class CheckErrorListener implements ErrorListener {
	final BaseActivity activity;
	private final Handler handler;

	CheckErrorListener(BaseActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		handler.sendEmptyMessage(BaseActivity.HANDLER_FREE_LEFT_TIMES_ERROR);
	}
}
