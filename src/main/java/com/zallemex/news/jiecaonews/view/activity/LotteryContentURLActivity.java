/*
 * Shows a goods item's detail web page in a WebView and mirrors each page's title into the custom
 * toolbar title. onCreate reads the GoodsItem from the "goodsItem" parcelable extra, configures
 * the WebView and its clients, and then calls initData. initData loads detailUrl, or a fixed
 * address when detailUrl is empty.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.util.ToastUtil;

public class LotteryContentURLActivity extends BaseActivity {
    private WebView mWebView;

    private Toolbar mToolbar;
    private GoodsItem mGoodsItem;

    @Override
    protected String setActivityEventName() {
        return LotteryContentURLActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_lottery_url_content;
    }

    @Override
    protected boolean setupToolbar(Toolbar mToolbar) {
        // Kept so the chrome client can check it before replacing the title, since page titles may
        // arrive at any time after loading starts.
        this.mToolbar = mToolbar;
        mToolbar.setTitle("");
        setmCustomTitleVisibility(true, "图文详情");
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
        return super.setupToolbar(mToolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is absent, mGoodsItem is null, and the dereference in initData throws an
        // exception that its catch block turns into a toast.
        mGoodsItem = (GoodsItem) getIntent().getParcelableExtra("goodsItem");
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mToolbar != null) {
                    setmCustomTitleVisibility(true, title);
                    mToolbar.setTitle("");
                }
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
        initData();
    }

    private void initData() {
        try {
            mWebView.loadUrl(TextUtils.isEmpty(mGoodsItem.detailUrl) ? "http://app.example/" : mGoodsItem.detailUrl);
        } catch (Exception e) {
           ToastUtil.showCroutonText(this,"网络迟缓,请稍后再试");
        }
    }
}
