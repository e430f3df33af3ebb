/*
 * A Volley request that sends a RequestData's URL, params and headers and decodes the reply with
 * Gson into the class given at construction. When mMethod is POST, the body is first decrypted
 * with CryptUtil; otherwise it is read as UTF-8. The resulting JSON text is decoded and passed to
 * the success listener on delivery. Charset, decryption and JSON syntax failures become ParseError
 * responses, which Volley routes to the error listener.
 */
package com.belsavio.zuan.request;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belsavio.common.utils.CryptUtil;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.BelsavioConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 请求返回数据通过Gson转换扩展类
 * 
 * @param <T>
 */
public class GsonRequest<T> extends Request<T> {
    // JSON解析器
    private final Gson mGson;
    // 解析后的class
    private final Class<T> mClazz;
    // headers
    private final Map<String, String> mHeaders;
    // 回调接口
    private final Response.Listener<T> mListener;

    private RequestData mData;

    public GsonRequest(int method, RequestData data, Class<T> clazz, Map<String, String> headers,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        // The URL is read from data once, here, so it is fixed for the life of the request.
        super(method, data.getUrl(), errorListener);
        this.mGson = new Gson();
        this.mClazz = clazz;
        this.mHeaders = headers;
        this.mListener = listener;
        this.mData = data;
        // mMethod only chooses how the reply is decoded, since the HTTP verb was already given to
        // super. Its POST initializer runs before this line, so POST is only a default that the
        // constructor always overwrites.
        this.mMethod = method;
    }

    /**
     * 构造函数
     * 
     * @param errorListener
     */
    public GsonRequest(RequestData data, Class<T> clazz, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        // 使用BelsavioConfig中配置的请求方式
        this(BelsavioConfig.METHOD, data, clazz, null, listener, errorListener);
    }

    /**
     * 传递body参数，可以在请求函数传入，也可以重写getBody
     */
    @Override
    protected Map<String, String> getParams() {
        // Volley asks for params when it builds the body, so they are read from mData at send
        // time.
        return mData.getParams();
    }

    /**
     * 请求方式，POST时返回数据需先解密
     */
    private int mMethod = Method.POST;

    /**
     * headers
     */
    @Override
    public Map<String, String> getHeaders() {
        // Explicit headers passed to the constructor replace the RequestData headers entirely, and
        // the two sets are never merged.
        return mHeaders != null ? mHeaders : mData.getHeader();
    }

    // 把网络返回的数据（JSON格式）解析成实体
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result = null;
        try {
            if (mMethod == Method.POST) {

                // The POST body is decoded with the charset named in the Content-Type header,
                // falling back to Volley's default when none is given.
                String responseStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                String message = "";
                try {
                    LogUtil.logDebug("belsavio", "response post ecrypt before---------: " + responseStr);
                    message = CryptUtil.decrypt(responseStr);
                    LogUtil.logDebug("belsavio", "response post ecrypt after---------: " + message);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A decryption failure returns at once as a ParseError, before any JSON
                    // decoding.
                    return Response.error(new ParseError(e));
                }

                // When the decrypted text is empty, result stays null and this method returns no
                // Response. The same holds for an empty GET body.
                if (!TextUtils.isEmpty(message)) {
                    result = Response.success(mGson.fromJson(message, mClazz), HttpHeaderParser.parseCacheHeaders(response));
                }
            } else {
                // Replies to other methods are assumed to be plain UTF-8 JSON, with no decryption
                // step.
                String responseStr = new String(response.data, "utf-8");
                LogUtil.logDebug("belsavio", "response get---------: " + responseStr);

                if (!TextUtils.isEmpty(responseStr)) {

                    result = Response.success(mGson.fromJson(responseStr, mClazz),
                            HttpHeaderParser.parseCacheHeaders(response));

                }
            }

        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    // 把返回的数据转换成实体对象回调
    @Override
    protected void deliverResponse(T response) {
        // Volley calls this with the decoded object, and the listener is called without a null
        // check, so a listener must be supplied when the request is built.
        mListener.onResponse(response);
    }
}
