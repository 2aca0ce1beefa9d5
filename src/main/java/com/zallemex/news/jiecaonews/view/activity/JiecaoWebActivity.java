/*
 * Shows a web page inside the app. startActivity puts the URL into an intent extra, and onCreate
 * reads it back and loads it into the WebView with JavaScript enabled. Every link followed inside
 * the page loads in the same WebView. Back steps through that WebView's history before the screen
 * closes.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;

public class JiecaoWebActivity extends BaseActivity {
	WebView webView;

	/** Opens url in this screen; any context, a receiver's included. */
	public static void startActivity(Context context, String url) {
		Intent intent = new Intent(context, JiecaoWebActivity.class);
		intent.putExtra("url", url);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		Intent intent = getIntent();
		String urlString = intent.getStringExtra("url");
		webView = (WebView) findViewById(R.id.test_web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(urlString);
	}

	@Override
	protected String setActivityEventName() {
		return "PAGE_UNKNOWN_URL_PAGE";
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.normal_web_layout;
	}

	@Override
	public void onBackPressed() {
		// Back returns to the previous page while history exists; the screen closes only when no
		// earlier page is left.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	/**
	 * Button handler referenced by view, closing the screen directly without walking back through
	 * the page history.
	 */
	public void finishMe(View view) {
		finish();
	}
}
