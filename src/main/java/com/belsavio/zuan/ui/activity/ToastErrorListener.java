/*
 * Volley error callback that shows a long network_error toast. It uses the Context given to the
 * constructor rather than the activity, and it discards the error details.
 */
package com.belsavio.zuan.ui.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.belsavio.zuan.R;

class ToastErrorListener implements ErrorListener {
	final BaseActivity activity;
	private final Context context;

	ToastErrorListener(BaseActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(context, R.string.network_error, Toast.LENGTH_LONG).show();
	}

}
