/*
 * Binds CheckInActivity's progress bar, web view and tool-bar container from the given source by
 * id, and routes clicks on the back, forward and refresh views to the matching target methods.
 * findRequiredView is given a description of the field or method being bound, which it can use to
 * name what is missing when an id is absent. reset clears only the three fields; the click
 * listeners stay attached to their views.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class CheckInActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CheckInActivity target, Object source) {
    target.mWebLoadingProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.progress, "field 'mWebLoadingProgressBar'");
    target.mWebView = (WebView) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebToolsBar = finder.findRequiredView(source, R.id.web_tools_bar, "field 'mWebToolsBar'");
    // One local is reused for each clickable view, because only its listener needs to outlive this
    // method.
    View view;
    view = finder.findRequiredView(source, R.id.web_back, "method 'onWebBackBtnClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onWebBackBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.web_forward, "method 'onWebForwardBtnClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onWebForwardBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.web_refresh, "method 'onWebRefreshBtnClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onWebRefreshBtnClicked();
        }
      });
  }

  public static void reset(CheckInActivity target) {
    target.mWebLoadingProgressBar = null;
    target.mWebView = null;
    target.mWebToolsBar = null;
  }
}
