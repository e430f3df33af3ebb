/*
 * Logs a failed version-info request and sends HANDLER_VERSION_INFO_FAIL to the Handler.
 * VersionInfoListener sends the same message for a null body, so both failures are handled alike.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belsavio.common.utils.LogUtil;

class VersionInfoErrorListener implements Response.ErrorListener {
    final BelsavioBaseFragment fragment;
    private final Handler handler;

    VersionInfoErrorListener(BelsavioBaseFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    public void onErrorResponse(VolleyError error) {
        LogUtil.logDebug(BelsavioBaseFragment.TAG, "response versionCode onErrorResponse ");
        handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_VERSION_INFO_FAIL);
    }

}
