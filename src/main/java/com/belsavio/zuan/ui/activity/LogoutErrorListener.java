/*
 * On a failed Volley request, logs the user out through the activity, logs the error text at debug
 * level and shows a long network_error2 toast on the activity's mContext.
 */
package com.belsavio.zuan.ui.activity;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.R;

class LogoutErrorListener implements ErrorListener {
	final BaseActivity activity;

	LogoutErrorListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.logout();
		// getMessage() may return null, and concatenation then writes the word "null" into the
		// log.
		LogUtil.logDebug(BaseActivity.TAG, "message= VolleyError" + error.getMessage());
		Toast.makeText(activity.mContext, R.string.network_error2, Toast.LENGTH_LONG).show();
	}
}
