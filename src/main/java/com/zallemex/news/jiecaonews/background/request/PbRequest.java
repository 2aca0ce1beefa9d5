/*
 * A generic Volley request that sends protobuf Accept and Cookie headers plus headers and form
 * params set by the caller. It decodes the response body by calling the static parseFrom(byte[])
 * of the response class given at construction. The decoded message goes to the listener in
 * deliverResponse, and subclasses override that method to route results elsewhere.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zallemex.news.jiecaonews.util.JCAccontManager;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PbRequest<T> extends Request<T> {

    private Response.Listener<T> listener;
    private HashMap<String, String> headers = new HashMap<String, String>();
    private HashMap<String, String> params = new HashMap<String, String>();
    /**
     * Must be a class with a public static parseFrom(byte[]), as protobuf messages have, or
     * parsing ends in a ParseError.
     */
    private Class<T> responseClass;

    public PbRequest(int method, Class<T> responseClass, String url,
                     Response.Listener<T> listener,
                     Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.responseClass = responseClass;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = super.getHeaders();
        // Volley's base returns an immutable empty map, so it is swapped for a HashMap before
        // entries are put.
        if (map == null || map.equals(Collections.emptyMap()))
             map = new HashMap<String, String>();
        map.put("Accept", "application/x-protobuf");
        map.put("Cookie", JCAccontManager.getCookie());
        // Caller headers go in last, so setHeader can replace the default Accept or Cookie.
        map.putAll(headers);

        return map;
    }

    /**
     * Takes alternating keys and values, such as ("A", "1", "B", "2"); with an odd count,
     * headers[i + 1] runs past the array end on the last key.
     */
    public void setHeader(String... headers) {
        for (int i = 0; i < headers.length; i ++) {
            if (i % 2 == 0) {
                this.headers.put(headers[i], headers[i + 1]);
            }
        }
    }

    public void setHeader(Map<String, String> headers) {
        this.headers.putAll(headers);
    }

    public void setParams(String... params) {
        for (int i = 0; i < params.length; i ++) {
            if (i % 2 == 0) {
                this.params.put(params[i], params[i + 1]);
            }
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = super.getParams();
        if (map == null || map.equals(Collections.emptyMap()))
            map = new HashMap<String, String>();
        map.putAll(params);
        return map;
    }

    /**
     * Entries are copied into this request's own map, so later changes to the caller's map do not
     * reach it.
     */
    public void setParams(Map<String, String> params) {
        this.params.putAll(params);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        T result = null;
        try {
            // protobuf messages are parsed through their static parseFrom(byte[])
            java.lang.reflect.Method method = responseClass.getMethod("parseFrom", byte[].class);
            // The receiver is null because parseFrom is static. An exception thrown inside it,
            // such as a protobuf parse error, arrives wrapped as an InvocationTargetException.
            result = (T) method.invoke(null, bytes);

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

        // Any reflection failure is reported as a ParseError above.
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
