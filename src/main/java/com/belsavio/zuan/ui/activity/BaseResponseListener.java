/*
 * Connects Volley's untyped onResponse to handleResponse, a hook bound to a BaseActivity. A
 * response is received and cast, but nothing is done with it.
 */
package com.belsavio.zuan.ui.activity;

import com.android.volley.Response;
import com.belsavio.zuan.response.BelsavioResponseBase;

/**
 * Casts every response to BelsavioResponseBase; any other type throws ClassCastException.
 */
class BaseResponseListener implements Response.Listener {
    final BaseActivity activity;

    BaseResponseListener(BaseActivity activity) {
        this.activity = activity;
    }
    
    
    /**
     * Empty as written; it runs on each successful response once the cast succeeds.
     */
    public void handleResponse(BelsavioResponseBase response) {
    }

    public void onResponse(Object obj) {
        handleResponse((BelsavioResponseBase)obj);
    }
}
