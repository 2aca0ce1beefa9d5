/*
 * Bridges app code and WebView pages in both directions: loadJs runs predefined script calls in a
 * page, addJsInterface exposes a Java object to page script under one fixed global name, and
 * replaceWithLocalJs serves a bundled jQuery file as a web response. All methods are static and
 * keep no state, and the null checks turn each call into a logged no-op when the WebView, callback
 * or context is missing.
 */
package com.zallemex.news.jiecaonews.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.zallemex.news.jiecaonews.util.Logger;

import java.io.IOException;

public class JsBridge {

    /**
     * Global name that page script uses to reach the object passed to addJsInterface.
     */
    private static final String JS_INTERFACE_NAME = "tlsj";
    private final static String TAG = JsBridge.class.getSimpleName();
    private final static String JS_PREFIX = "javascript:";
    private final static String JQUERY_ASSET_PATH = "js/jquery.min-1.10.0.js";

    /**
     * Each constant carries a complete javascript: URL; toString returns it, so loadJs can hand it
     * straight to WebView.loadUrl.
     */
    public enum JsAction {
        UPDATE_COMMENT("javascript:updateComment()"),
        ANDROID_GET_INFO("javascript:androidGetInfo()"),
        TURN_OFF_DM("javascript:turn_dm('off','v2.6.5')"),
        TURN_ON_DM("javascript:turn_dm('on','v2.6.5')"),
        REFRESH_REWARD_LIST("javascript:clientInterface.refreshRewardList()");


        private String code;

        JsAction(String jsCode) {
            code = jsCode;
        }


        @Override
        public String toString() {
            return code;
        }
    }

    /**
     * Methods the page can call once an implementation is registered through addJsInterface; the
     * annotation is what lets page script see each one.
     */
    public interface JsCallback {

        /**
         * 页面load完成了
         */
        @JavascriptInterface
        void onPageLoadFinished();

        @JavascriptInterface
        void getInfo(String socialId, String socialType, String uid, String udid, String cid,
                     String version, String clientType, String token, String fromId);

        /**
         * 播放视频
         */
        @JavascriptInterface
        void playVideo(String vid, String title, String isLocalPlay, String w, String h, String path);
    }

    /**
     * Runs the actions in argument order with one loadUrl each; an empty argument list runs
     * nothing.
     */
    public static void loadJs(WebView webView, JsAction... JsAction) {
        if (webView == null) {
            Logger.info(TAG, "try to load js but WebView is null");
        } else {
            Logger.info(TAG, "load js for WebView:");
            for (JsAction js : JsAction) {
                Logger.info(TAG, "js =" + js.toString());
                webView.loadUrl(js.toString());
            }
        }
    }

    public static void addJsInterface(WebView webView, Object jsObjectToBeAddToWeb) {
        if (jsObjectToBeAddToWeb == null) {
            Logger.info(TAG, "try to addJavascriptInterface for WebView but callback is null");
        } else if (webView == null) {
            Logger.info(TAG, "try to addJavascriptInterface but WebView is null");
        } else {
            webView.addJavascriptInterface(jsObjectToBeAddToWeb, JS_INTERFACE_NAME);
        }
    }

    /**
     * 直接返回本地的jquery js
     *
     * @param context    本地js存储在assert目录下，需要context
     * @param requestUrl 读取失败时写入日志
     * @return context为空或读取失败时返回null
     */
    @SuppressLint("NewApi")
    public static WebResourceResponse replaceWithLocalJs(Context context, String requestUrl) {
        if (context != null) {
            try {
                Logger.info(TAG, "replaceWithLocalData:" + JQUERY_ASSET_PATH);
                // Opens a new asset stream on each call, and the response uses that stream as its
                // body, typed as UTF-8 JavaScript.
                return new WebResourceResponse("text/javascript", "UTF-8", context.getAssets().open(JQUERY_ASSET_PATH));
            } catch (IOException e) {
                // A failed open falls through to return null, the same result as a null context.
                Logger.warn(TAG, "get local js failed:" + e.getMessage() + "\n" + requestUrl);
            }
        }
        return null;
    }


}
