/*
 * Wires the share dialog's four platform targets to its onClick and the copy-link target to
 * copyUrl, each looked up as a required view.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class LotteryShareDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LotteryShareDialogFragment target, Object source) {
    View view;
    // Each lookup reuses the view local; a missing id makes the required lookup fail during
    // binding rather than on the first click.
    view = finder.findRequiredView(source, R.id.weixin, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.weichat_friends, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.sina, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.qq, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // Copy-link has its own handler, which takes no view, so it is kept apart from the four share
    // targets.
    view = finder.findRequiredView(source, R.id.copyurl, "method 'copyUrl'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.copyUrl();
        }
      });
  }

  /**
   * Empty because no view is stored in a field; only click listeners are set.
   */
  public static void reset(LotteryShareDialogFragment target) {
  }
}
