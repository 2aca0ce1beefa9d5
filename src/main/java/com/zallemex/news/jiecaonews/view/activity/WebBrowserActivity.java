/*
 * Opens the url from its launching Intent in an in-app WebView, with JavaScript on. Each page
 * title that arrives is handed to the custom toolbar title. Back walks the WebView's history
 * before it closes the screen.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;

/**
 * Shows a link that is no page of the app (ads, links in articles, rules) inside the app.
 */
public class WebBrowserActivity extends BaseActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_SHOW_TITLE = "show_title";

    private WebView mWebView;

    public static void startActivity(Context context, String url) {
        startActivity(context, url, true);
    }

    /** showTitle: the page's own title is shown in the toolbar. */
    public static void startActivity(Context context, String url, boolean showTitle) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        // NEW_TASK lets callers start this screen from a Context that is not an Activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true when the extra is absent, which matches the two-argument startActivity.
        final boolean showTitle = getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, true);
        mWebView = (WebView) findViewById(R.id.test_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing the
        // url to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called on each page's title, so the toolbar follows navigation. showTitle is
                // passed unchanged as the visibility argument every time.
                setmCustomTitleVisibility(showTitle, title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.normal_web_layout;
    }

    @Override
    public void onBackPressed() {
        // Back pops one history entry at a time. Only when the WebView has nothing to go back to
        // does the screen finish.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
