/*
 * Volley error listener bound to a BaseActivity whose onErrorResponse discards every error without
 * acting on it.
 */
package com.belsavio.zuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BaseErrorListener implements Response.ErrorListener {
    final BaseActivity activity;

    BaseErrorListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError volleyerror) {
    }
}
