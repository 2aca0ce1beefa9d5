package com.zallemex.news.jiecaonews.util;

import android.content.Context;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP helpers: protobuf GET connections with the account cookie, stream reading, and the
 * app's part of the user agent.
 */
public class HttpUtil {

    private static final String SYSTEM_AGENT = System.getProperty("http.agent");

    /** A GET connection to url that asks for protobuf and carries the account cookie. */
    public static HttpURLConnection openProtobufConnection(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("GET");
        conn.setRequestProperty("Accept", "application/x-protobuf");
        conn.setRequestProperty("Cookie", AccountManager.getCookie());
        return conn;
    }

    /**
     * GETs url like openProtobufConnection and parses the body with msgClass's parseFrom: key 0
     * holds the message, key 1 the cookie the server sets (null when none).
     */
    public static SparseArray<Object> fetchWithCookie(String url, Class<?> msgClass) throws Exception {
        HttpURLConnection conn = openProtobufConnection(url);
        SparseArray<Object> result = new SparseArray<Object>();
        InputStream in = conn.getInputStream();
        try {
            result.put(0, msgClass.getMethod("parseFrom", InputStream.class).invoke(null, in));
        } finally {
            in.close();
        }
        result.put(1, conn.getHeaderField("Set-Cookie"));
        return result;
    }

    public static String readStreamAsString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }

    /** Appends the app's name, version and channel to the system user agent. */
    public static void setUserAgent(Context context) {
        System.setProperty("http.agent", SYSTEM_AGENT + NetworkUtils.getUserAgent(context));
    }
}
