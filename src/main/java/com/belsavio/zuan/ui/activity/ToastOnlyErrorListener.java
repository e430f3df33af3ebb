/*
 * Volley error callback that only shows a long network_error2 toast on the activity. It does not
 * log out or log the error.
 */
package com.belsavio.zuan.ui.activity;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.belsavio.zuan.R;

class ToastOnlyErrorListener implements ErrorListener {
	final BaseActivity activity;

	ToastOnlyErrorListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity, R.string.network_error2, Toast.LENGTH_LONG).show();
	}
}
