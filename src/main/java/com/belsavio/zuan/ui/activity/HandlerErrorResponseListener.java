/*
 * Volley error callback that posts an empty HANDLER_ERROR message to the supplied Handler and
 * discards the VolleyError.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class HandlerErrorResponseListener implements ErrorListener {
	final BaseActivity activity;
	private final Handler handler;

	HandlerErrorResponseListener(BaseActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The Handler is not null-checked, so a null one passed to the constructor throws a
		// NullPointerException here.
		handler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
	}
}
