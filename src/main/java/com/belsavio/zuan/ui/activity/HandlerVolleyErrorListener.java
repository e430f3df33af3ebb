/*
 * Volley error callback that reports every failed request as an empty HANDLER_ERROR message on the
 * supplied Handler.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class HandlerVolleyErrorListener implements ErrorListener {
	final BaseActivity activity;
	private final Handler handler;

	HandlerVolleyErrorListener(BaseActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// sendEmptyMessage queues the code on the Handler's Looper, so the reaction runs on that
		// thread, later.
		handler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
	}
}
