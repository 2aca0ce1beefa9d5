/*
 * Binds SendCommentActivity's comment text field by id through the finder, and reset sets it back
 * to null.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.widget.EditText;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class SendCommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.view.activity.SendCommentActivity target, Object source) {
    target.etContent = (EditText) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
  }

  public static void reset(com.zallemex.news.jiecaonews.view.activity.SendCommentActivity target) {
    target.etContent = null;
  }
}
