/*
 * Explains how to play using an HTML file bundled in the app's assets, shown in a WebView. A
 * bottom button opens an article by a fixed id. onCreate configures the WebView, wires the button
 * and then loads the page through initData.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.DetailArticle;

/**
 * Desc: 一元夺宝玩法说明页面
 */
public class LotteryHowToPalyActivity extends BaseActivity implements View.OnClickListener {


  /**
   * Article id passed unchanged, together with the value 2, to DetailArticle.toDetailArtical when
   * the bottom button is tapped.
   */
  public static final String QUESTIONS_PGC_ID = "mjpQ31v3";
  private WebView mWebView;
  private Button mBtn;

  @Override
  protected String setActivityEventName() {
    return LotteryHowToPalyActivity.class.getSimpleName();
  }

  @Override
  protected int getContentViewLayout() {
    return R.layout.activity_lottery_htp;
  }

  @Override
  protected boolean setupToolbar(Toolbar toolbar) {
    toolbar.setTitle("一元夺宝怎么玩？");
    setSupportActionBar(toolbar);
    final ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setHomeButtonEnabled(true);
    }
    return super.setupToolbar(toolbar);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mWebView = (WebView) findViewById(R.id.wb_lottery_htp);
    mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    WebSettings webSettings = mWebView.getSettings();
    // Together with overview mode, this zooms the page out so its full width fits the screen.
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    // bottom button
    mBtn = (Button) findViewById(R.id.btn_questions);
    mBtn.setOnClickListener(this);
    // init web page data
    initData();
  }



  private void initData() {
    try {
      mWebView.loadUrl("file:///android_asset/lottery_how_to_play.html");
    } catch (Exception e) {
      ToastUtil.showCroutonText(this, "数据丢失");
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_questions:
        DetailArticle.toDetailArtical(this, QUESTIONS_PGC_ID, 2);
        break;
    }
  }
}
