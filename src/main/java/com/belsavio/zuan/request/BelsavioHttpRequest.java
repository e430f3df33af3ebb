package com.belsavio.zuan.request;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.belsavio.zuan.BelsavioApplication;

/**
 * 
 * 接口请求实例类
 *
 */
public class BelsavioHttpRequest {
    private static BelsavioHttpRequest mInstance = null;
    private RequestQueue mQueue;

    private BelsavioHttpRequest() {
    }

    /**
     * Created lazily on first call. BelsavioApplication.CONTEXT must be set before the queue is first
     * requested.
     */
    public static BelsavioHttpRequest getInstance() {
        if (mInstance == null) {
            mInstance = new BelsavioHttpRequest();
        }

        return mInstance;
    }

    /**
     * The queue is built once and reused by every request.
     */
    public RequestQueue getRequestQueue() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(BelsavioApplication.CONTEXT);
        }
        return mQueue;
    }
}
