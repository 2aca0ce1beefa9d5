/*
 * Base class for the older protobuf requests. Subclasses turn raw reply bytes into a message
 * through parseBytes, and every request carries the session cookie. The success listener is
 * attached afterwards with setListener rather than passed to a constructor, and subclasses may
 * fill params for their own getParams.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zallemex.news.jiecaonews.util.AccountManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 废弃的ProtoBuf请求；新的请求在{@linkplain ProtobufRequest}上拓展。
 */
@Deprecated
abstract public class LegacyProtobufRequest<T> extends Request<T>
{

    private Response.Listener<T> listener;

    /**
     * Runs on Volley's network thread with the raw body; a null result is still delivered as a
     * success.
     */
    protected abstract T parseBytes(byte [] bytes);

    protected Map<String, String> params;

    public LegacyProtobufRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // Only this constructor sets a retry policy; the URL-only constructor below always uses
        // POST.
        setRetryPolicy(new DefaultRetryPolicy());
    }


    public LegacyProtobufRequest(String url, Response.ErrorListener errorListener){
        super(Request.Method.POST, url, errorListener);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        return Response.success(parseBytes(data),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> superHeaders = super.getHeaders();
        // Volley's default headers are an immutable empty map, so it is replaced by a HashMap
        // before the cookie is put.
        if (superHeaders == null || superHeaders.equals(Collections.emptyMap())) {
            superHeaders = new HashMap<>();
        }
        superHeaders.put("Cookie", AccountManager.getCookie());

        return superHeaders;
    }

    public void setListener(Response.Listener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected void deliverResponse(T response) {
        // If setListener was never called, a successful reply is dropped silently.
        if(listener != null){
            listener.onResponse(response);
        }
    }
}
