/*
 * Volley error callback that drops every failure for its request, with no message, toast or state
 * change, so the screen stays as it is.
 */
package com.belsavio.zuan.ui.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class AppDetailIgnoreErrorListener implements ErrorListener {
    final AppDetailActivity appDetailActivity;

    AppDetailIgnoreErrorListener(AppDetailActivity appDetailActivity) {
        this.appDetailActivity = appDetailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
