/*
 * Volley error listener bound to a BelsavioBaseFragment that ignores every error, so a failed
 * request changes nothing on screen.
 */
package com.belsavio.zuan.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BelsavioBaseErrorListener implements Response.ErrorListener {
    final BelsavioBaseFragment fragment;

    BelsavioBaseErrorListener(BelsavioBaseFragment fragment) {
        this.fragment = fragment;
    }

    public void onErrorResponse(VolleyError error) {
        // do nothing
    }

}
