/*
 * Generic Volley request that sends the session cookie and an Accept header for protobuf. It
 * builds the reply message by calling, through reflection, the static parseFrom(byte[]) of the
 * class given at construction. Extra headers and params added through the put and add methods are
 * kept in per-request maps and merged in when Volley asks for them, so they must be set before the
 * request is queued.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zallemex.news.jiecaonews.util.AccountManager;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 基于volley的request拓展，向服务器请求protobuf数据，并解析服务器返回的数据
 */
public class ProtobufRequest<T> extends Request<T> {

    private Response.Listener<T> listener;
    private HashMap<String, String> headers = new HashMap<>();
    private HashMap<String, String> params = new HashMap<>();

    /**
     * Must be a class with a public static parseFrom(byte[]), such as a generated protobuf
     * message.
     */
    private Class<T> responseClass;

    public ProtobufRequest(int method, Class<T> messageType,
                           String url, Response.Listener<T> listener,
                           Response.ErrorListener erListener) {
        super(method, url, erListener);
        this.listener = listener;
        this.responseClass = messageType;
    }
    
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> superHeaders = super.getHeaders();
        if (superHeaders == null || superHeaders.equals(Collections.emptyMap())) {
            superHeaders = new HashMap<>();
        }
        superHeaders.put("Accept", "application/x-protobuf");
        superHeaders.put("Cookie", AccountManager.getCookie());
        // Custom headers are merged last, so a putHeaders entry for Accept or Cookie overrides the
        // defaults above.
        superHeaders.putAll(headers);
        return superHeaders;
    }

    /**
     * Takes alternating keys and values and expects an even count: (A, 1, B, 2) stores A=1 and
     * B=2, and odd positions are read only as values.
     */
    public void putHeaders(String ...keyValues) {
        for (int i = 0; i < keyValues.length; i++) {
            if (i % 2 == 0) {
                headers.put(keyValues[i], keyValues[i+1]);
            }
        }
    }

    public void putAllHeaders(Map<String, String> map) {
        headers.putAll(map);
    }

    /**
     * Pairs arguments the same way as putHeaders but stores them in the params map; a repeated key
     * keeps its last value.
     */
    public void addParams(String ...keyValues) {
        for (int i = 0; i < keyValues.length; i++) {
            if (i % 2 == 0) {
                params.put(keyValues[i], keyValues[i+1]);
            }
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> superParams = super.getHeaders();
        if (superParams == null || superParams.equals(Collections.emptyMap())) {
            superParams = new HashMap<>();
        }
        // Entries from addParams and addAllParams are put last, so they win over any earlier key.
        superParams.putAll(params);
        return superParams;
    }

    public void addAllParams(Map<String, String> map) {
        params.putAll(map);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        T resp = null;
        byte[] data = response.data;
        try {
            // A missing parseFrom, or bytes that fail to parse, are printed and returned as a
            // ParseError.
            resp = (T) responseClass.getMethod("parseFrom", (byte[].class)).invoke(null, data);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
        // The reply's cache headers become the entry Volley stores, so the server's cache
        // directives apply.
        return Response.success(resp, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(T response) {
        // A null listener, which several subclasses pass, means a success is seen only through an
        // overridden deliverResponse.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
