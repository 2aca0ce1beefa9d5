/*
 * Binds comment_content to mCommentContent. Clicks on the two dialog buttons go to
 * onGuide2RankButtonClicked and onCancelButtonClicked.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

/**
 * Written by hand in the form ButterKnife 6 generates (annotation processing is off): binds the
 * comment box and wires the two buttons.
 */
public class RewardCommentDialogFragment$$ViewInjector {
  /**
   * A lookup whose id is absent under source throws, and the message names the field or method
   * from the quoted text.
   */
  public static void inject(ButterKnife.Finder finder, final RewardCommentDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_content, "field 'mCommentContent'");
    target.mCommentContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.dialog_confirm_gratuity_button, "method 'onGuide2RankButtonClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v) {
          target.onGuide2RankButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_cancel_button, "method 'onCancelButtonClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v) {
          target.onCancelButtonClicked();
        }
      });
  }

  /**
   * Only mCommentContent is cleared. The buttons were never kept in fields, so their listeners
   * stay on the views.
   */
  public static void reset(RewardCommentDialogFragment target) {
    target.mCommentContent = null;
  }
}
