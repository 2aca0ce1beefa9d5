package com.zallemex.news.jiecaonews.util.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

/**
 * Written by hand in the form ButterKnife 6 generates (annotation processing is off): binds the
 * comment box and wires the send button.
 */
public class UgcContentBottomBar$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UgcContentBottomBar target, Object source) {
    View view;
    target.mCommentEditText = (TextView) finder.findRequiredView(source, R.id.et_comment, "field 'mCommentEditText'");
    view = finder.findRequiredView(source, R.id.btn_send_comment, "method 'clickSendFalse'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.clickSendFalse();
        }
      });
  }

  public static void reset(UgcContentBottomBar target) {
    target.mCommentEditText = null;
  }
}
