/*
 * Shows the check-in web page in a WebView and links a few of the page's URLs to native actions.
 * onCreate builds the page URL from the stored reminder preference, copies the account cookie to
 * that host, and then loads it. The WebViewClient sends non-http links to other apps, turns
 * sign.htm links into the reminder on/off setting, and turns duiba.htm links into a CreditActivity
 * launch. The WebChromeClient drives the thin progress bar and puts each page title into the
 * custom action-bar title.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.CheckInNotifier;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;

import me.zhanghai.android.materialprogressbar.HorizontalProgressDrawable;

public class CheckInActivity extends BaseActivity {
    private static final String TAG = CheckInActivity.class.getSimpleName();

    /**
     * mWebPageUrl must be set before asyncCookie runs, since the cookie is stored under its host.
     */
    private String mWebPageTitle, mWebPageUrl;

    @InjectView(R.id.progress)
    ProgressBar mWebLoadingProgressBar;
    @InjectView(R.id.web_tools_bar)
    View mWebToolsBar;
    @InjectView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        //禁用底部工具栏
        mWebToolsBar.setVisibility(View.GONE);

        HorizontalProgressDrawable progressDrawable = new HorizontalProgressDrawable(this);
        // The track is hidden and intrinsic padding dropped so only the filled part of the bar
        // shows.
        progressDrawable.setShowTrack(false);
        progressDrawable.setUseIntrinsicPadding(false);
        mWebLoadingProgressBar.setProgressDrawable(progressDrawable);

        setupActionbar();

        // The preference value is appended as text, for example "?on=true". The same on parameter
        // is parsed back out of sign.htm links in shouldOverrideUrlLoading.
        mWebPageUrl = AppConfig.signIndexUrl + "?on=" + PrefsHelper.isNotifyUserCheckIn();

        mWebView = (WebView) findViewById(R.id.web_view);
        String ua = System.getProperty("http.agent");// 使用系统 http.agent 作为 UA
        mWebView.getSettings().setUserAgentString(ua);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 1024 * 8 * 1024 = 8,388,608 bytes, an 8 MB cap.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 8 * 1024);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // With LOAD_NO_CACHE the page is fetched from the network on every load.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                Logger.error(TAG, i + s + "," + s1);
                webView.stopLoading();
                webView.loadUrl("about:blank");
                webView.loadUrl("file:///android_asset/loading_error.html");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate fails, and nothing is
                // shown for it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    invokeSystemBrowser(url);
                } else {
                    Uri data = Uri.parse(url);
                    if (url.contains("app/sign.htm")) {
                        // parseBoolean gives true only for "true" in any case. For example
                        // ".../app/sign.htm?on=false" disables the notifier, and a missing on
                        // parameter also counts as false.
                        boolean on = Boolean.parseBoolean(data.getQueryParameter("on"));
                        CheckInNotifier.setNotifyEnabled(CheckInActivity.this, on);
                    } else if (url.contains("app/duiba.htm")) {
                        CreditActivity.startActivity(CheckInActivity.this);
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is filled and then hidden; smaller values only move it.
                if (newProgress == 100) {
                    mWebLoadingProgressBar.setProgress(100);
                    mWebLoadingProgressBar.setVisibility(View.GONE);
                } else {
                    mWebLoadingProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Kept in a field, and shown through setmCustomTitleVisibility while the action
                // bar's own title stays empty.
                mWebPageTitle = title;
                ActionBar actionbar = getSupportActionBar();
                if (actionbar != null) {
                    setmCustomTitleVisibility(true, title);
                    actionbar.setTitle("");
                }

            }
        });
        // Runs before loadUrl so the first request for mWebPageUrl already carries the account
        // cookie.
        asyncCookie(this);
        mWebView.loadUrl(mWebPageUrl);

        // Only exactly KitKat is switched to a software layer; other versions keep the default.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            disableHardwareAcc();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void disableHardwareAcc() {
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Starts the intent only when some activity resolves it, so a URL scheme that no app handles
     * is ignored. Returns whether an activity was started.
     */
    private boolean invokeSystemBrowser(String url) {
        boolean canOpen;
        Intent i = new Intent("android.intent.action.VIEW");
        i.addCategory("android.intent.category.DEFAULT");
        i.setData(Uri.parse(url));
        if (getPackageManager().resolveActivity(i, 1) != null) {
            canOpen = true;
            startActivity(i);
        } else {
            canOpen = false;
        }
        return canOpen;
    }


    private void setupActionbar() {
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setHomeButtonEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);
            // The built-in title is turned off and set empty so only the custom title area shows
            // text.
            actionbar.setDisplayShowTitleEnabled(false);
            // Make the title and custom view visible
            setmCustomTitleVisibility(true, "");
            actionbar.setTitle("");
        }
    }

    //Cookie同步
    public void asyncCookie(Context context) {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
        if (cookieSyncManager != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            }
            Uri uri = Uri.parse(mWebPageUrl);
            if (uri != null) {
                cookieManager.setCookie(uri.getHost(), AccountManager.getCookie());
                cookieSyncManager.sync();
            }

        }
    }

    @OnClick(R.id.web_back)
    public void onWebBackBtnClicked() {
        // The back, forward and refresh handlers are still wired even though onCreate hides the
        // tool bar that holds them. Each checks mWebView for null because it can be called at any
        // time.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    @OnClick(R.id.web_forward)
    public void onWebForwardBtnClicked() {
        if (mWebView != null && mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    @OnClick(R.id.web_refresh)
    public void onWebRefreshBtnClicked() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy finishes tearing down the activity.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected String setActivityEventName() {
        return CheckInActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_check_in;
    }

    public static void startActivity(Context context) {
        // The analytics event is recorded on every launch through this method, before the activity
        // starts.
        AnalyticsFacade.trackEvent(context, "签到_日历_进入");
        final Intent intent = new Intent(context, CheckInActivity.class);
        context.startActivity(intent);
    }

}
