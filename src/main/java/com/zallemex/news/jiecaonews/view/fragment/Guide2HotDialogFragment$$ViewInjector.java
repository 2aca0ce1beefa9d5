/*
 * Wires the three buttons of Guide2HotDialogFragment's layout to its handler methods; no fields
 * are stored on the fragment, so reset has nothing to clear.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class Guide2HotDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Guide2HotDialogFragment target, Object source) {
    View view;
    // Each lookup uses findRequiredView, which fails with the given description if the id is
    // absent from source; the local view is reused once its listener is set.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onCloseButtonClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v) {
          target.onCloseButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_guide_2_rank, "method 'onGuide2RankButtonClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v) {
          target.onGuide2RankButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_never_prompt, "method 'onNevePromptButtonClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v) {
          target.onNevePromptButtonClicked();
        }
      });
  }

  public static void reset(Guide2HotDialogFragment target) {
  }
}
