/*
 * Helpers for WebView pages. They run fixed JavaScript calls through loadUrl, register a Java
 * bridge object under the name "tlsj", and build a response that serves a bundled jQuery file from
 * the app's assets. InfoCallback declares one bridge method annotated for script access.
 */
package com.zallemex.news.jiecaonews.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;

public class JSHelper {
    private static final String TAG = JSHelper.class.getSimpleName();

    public static void loadJs(WebView webView, JS... jses) {
        if (webView == null) {
            Logger.debug(TAG, "try to load js but WebView is null");
        } else {
            Logger.debug(TAG, "load js for WebView:");
            // Each JS constant is a "javascript:" URL, so loading it runs that function in the
            // current page, in argument order; a null WebView skips them all.
            for (JS js : jses) {
                Logger.debug(TAG, "js =" + js.toString());
                webView.loadUrl(js.toString());
            }
        }
    }

    public static void addJsInterface(WebView webView, Object callBack) {
        if (callBack == null) {
            Logger.debug(TAG, "try to addJavascriptInterface for WebView but callback is null");
        } else if (webView == null) {
            Logger.debug(TAG, "try to addJavascriptInterface but WebView is null");
        } else {
            // Page script sees the object as window.tlsj; on API 17 and later, only methods
            // annotated with @JavascriptInterface can be called from script.
            webView.addJavascriptInterface(callBack, "tlsj");
        }
    }

    @SuppressLint("NewApi")
    public static WebResourceResponse loadLocalJquery(Context context, String urlPath) {
        if (context != null) {
            try {
                Logger.debug(TAG, "replaceWithLocalData:js/jquery.min-1.10.0.js");
                // The opened asset stream goes to the response for the WebView to read. A null
                // context or an IOException makes the method return null.
                InputStream is = context.getAssets().open("js/jquery.min-1.10.0.js");
                WebResourceResponse response = new WebResourceResponse("text/javascript", "UTF-8", is);
                return response;
            } catch (IOException e) {
                Logger.warn(TAG, "get local js failed:" + e.getMessage() + "\n" + urlPath);
            }
        }
        return null;
    }

    public enum JS {
        UPDATE_COMMENT("javascript:updateComment()"), ANDROID_GET_INFO("javascript:androidGetInfo()"),

        TURN_OFF_DM("javascript:turn_dm('off','v2.6.5')"),

        TURN_ON_DM("javascript:turn_dm('on','v2.6.5')");
        private String jsCode;

        private JS(String jsCode) {
            this.jsCode = jsCode;
        }

        @Override
        public String toString() {
            return jsCode;
        }
    }


    public interface InfoCallback {
        @JavascriptInterface
        void getInfo(String title, String url, String thumb, String post_id, String category, String release_version, String download_url_ios, String download_url_android, String logo_url);
    }
}
