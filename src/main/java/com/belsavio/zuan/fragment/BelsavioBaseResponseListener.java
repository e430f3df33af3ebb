/*
 * Volley response listener for BelsavioResponseBase replies. onResponse forwards to
 * handleResponse, which does nothing, so every reply, including null, is dropped.
 */
package com.belsavio.zuan.fragment;

import com.android.volley.Response;
import com.belsavio.zuan.response.BelsavioResponseBase;

class BelsavioBaseResponseListener implements Response.Listener<BelsavioResponseBase> {
    final BelsavioBaseFragment fragment;

    BelsavioBaseResponseListener(BelsavioBaseFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(BelsavioResponseBase response) {
        // do nothing
    }

    @Override
    public void onResponse(BelsavioResponseBase response) {
        handleResponse(response);
    }

}
