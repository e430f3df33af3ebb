/*
 * Volley error callback that posts an empty HANDLER_ERROR message to the supplied Handler. If the
 * Handler is null, the failure is dropped without any message.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Handler;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class HandlerErrorListener implements ErrorListener {
	final BaseActivity activity;
	private final Handler handler;

	HandlerErrorListener(BaseActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (handler != null) {
			handler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
		}
	}
}
