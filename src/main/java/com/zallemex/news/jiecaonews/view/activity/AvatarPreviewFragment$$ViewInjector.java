/*
 * Binds AvatarPreviewFragment's views: inject looks up the required avatar view, stores it in
 * mAvatarImage and routes its clicks to onAvatarClicked, while reset clears the field.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class AvatarPreviewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.view.activity.AvatarPreviewFragment target, Object source) {
    View view;
    // findRequiredView fails when the view is absent, naming the field and method in its error.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatarImage' and method 'onAvatarClicked'");
    target.mAvatarImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onAvatarClicked();
        }
      });
  }

  public static void reset(com.zallemex.news.jiecaonews.view.activity.AvatarPreviewFragment target) {
    target.mAvatarImage = null;
  }
}
