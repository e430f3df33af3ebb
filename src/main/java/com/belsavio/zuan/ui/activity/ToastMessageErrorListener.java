/*
 * Volley error callback that shows a long activity_get_extra_error toast on the activity, whatever
 * the failure; it changes no state.
 */
package com.belsavio.zuan.ui.activity;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.belsavio.zuan.R;

class ToastMessageErrorListener implements ErrorListener {
	final BaseActivity activity;

	ToastMessageErrorListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity, R.string.activity_get_extra_error, Toast.LENGTH_LONG).show();
	}
}
