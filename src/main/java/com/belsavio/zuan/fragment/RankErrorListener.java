/*
 * Maps any Volley failure of the rank request to the generic HANDLER_ERROR code. The rank parser
 * posts the same code when decoding its payload throws.
 */
package com.belsavio.zuan.fragment;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RankErrorListener implements Response.ErrorListener {
    private final Handler handler;
    final BelsavioBaseFragment fragment;

    RankErrorListener(BelsavioBaseFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handler.sendEmptyMessage(BelsavioBaseFragment.HANDLER_ERROR);
    }
}
