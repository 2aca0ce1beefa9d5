/*
 * Holds one Volley RequestQueue for the whole app, created from the JieCaoApplication context on
 * the first getRequestQueue call and returned unchanged on every later call. The private
 * constructor leaves only static access.
 */
package com.zallemex.news.jiecaonews.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zallemex.news.jiecaonews.JieCaoApplication;

public class VolleyHelper {

    private static Context appContext;
    private static RequestQueue requestQueue;

    public static String SCALE_SUFFIX = "_scale";


    private VolleyHelper() {
    }


    private static void initRequestQueue(Context context) {
        appContext = context;
        requestQueue = Volley.newRequestQueue(context);
    }

    public static RequestQueue getRequestQueue() {
        if (requestQueue != null) return requestQueue;
        initRequestQueue(JieCaoApplication.getInstance());
        return requestQueue;
    }
}
