/*
 * Volley error callback for the app detail request: any network failure becomes a HANDLER_ERROR
 * message on the activity's mHandler, so the error UI is built on that handler's thread.
 */
package com.belsavio.zuan.ui.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class AppDetailErrorListener implements ErrorListener {
    final AppDetailActivity appDetailActivity;

    AppDetailErrorListener(AppDetailActivity appDetailActivity) {
        this.appDetailActivity = appDetailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.appDetailActivity.mHandler.sendEmptyMessage(BaseActivity.HANDLER_ERROR);
    }
}
