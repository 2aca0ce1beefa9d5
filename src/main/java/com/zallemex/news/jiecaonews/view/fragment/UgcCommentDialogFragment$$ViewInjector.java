/*
 * Binds four views of the comment dialog into UgcCommentDialogFragment fields and sends
 * btn_post_comment clicks to onPostCommentBtnClicked.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

/**
 * Written by hand in the form ButterKnife 6 generates (annotation processing is off): binds the
 * comment box, error row, send button and anonymous box, and wires the send button.
 */
public class UgcCommentDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UgcCommentDialogFragment target, Object source) {
    View view;
    target.mCommentEditText = (EditText) finder.findRequiredView(source, R.id.et_comment, "field 'mCommentEditText'");
    target.mCommentError = (LinearLayout) finder.findRequiredView(source, R.id.ll_cmt_error, "field 'mCommentError'");
    // The post button is both a field and a click source, so one lookup fills mPostComment and
    // receives the listener. Its description names both for the error.
    view = finder.findRequiredView(source, R.id.btn_post_comment, "field 'mPostComment' and method 'onPostCommentBtnClicked'");
    target.mPostComment = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onPostCommentBtnClicked();
        }
      });
    // This lookup comes last, so if cb_anonymous_comment is absent, inject throws after the other
    // three fields and the listener are already set.
    target.mAnonymousCheckBox = (CheckBox) finder.findRequiredView(source, R.id.cb_anonymous_comment, "field 'mAnonymousCheckBox'");
  }

  /**
   * All four fields are cleared; the listener stays on the post button view.
   */
  public static void reset(UgcCommentDialogFragment target) {
    target.mCommentEditText = null;
    target.mCommentError = null;
    target.mPostComment = null;
    target.mAnonymousCheckBox = null;
  }
}
