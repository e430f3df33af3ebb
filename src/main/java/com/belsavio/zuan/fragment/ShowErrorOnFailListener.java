/*
 * Every Volley failure posts the single HANDLER_ERROR code, whatever its cause. The VolleyError's
 * details never reach the Handler, and the fragment reference is only stored.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 网络请求出错时通知Handler显示错误
 * 
 * 
 */
class ShowErrorOnFailListener implements Response.ErrorListener {
    private final Handler handler;
    final BelsavioBaseFragment fragment;

    ShowErrorOnFailListener(BelsavioBaseFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_ERROR);
    }
}
