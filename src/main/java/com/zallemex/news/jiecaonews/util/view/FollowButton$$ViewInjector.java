/*
 * Wires a FollowButton to its inflated layout through a ButterKnife finder: inject looks up the
 * required text and icon views and routes the container's clicks to onFollowButtonClicked, while
 * reset clears only the two view fields.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class FollowButton$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.util.view.FollowButton target, Object source) {
    target.mButtonText = (TextView) finder.findRequiredView(source, R.id.button_text, "field 'mButtonText'");
    target.mButtonIcon = (ImageView) finder.findRequiredView(source, R.id.button_icon, "field 'mButtonIcon'");
    View view;
    // findRequiredView throws when an id is missing from the source, so the layout must contain
    // all three ids.
    view = finder.findRequiredView(source, R.id.follow_button_container, "method 'onFollowButtonClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onFollowButtonClicked();
        }
      });
  }

  public static void reset(com.zallemex.news.jiecaonews.util.view.FollowButton target) {
    target.mButtonText = null;
    target.mButtonIcon = null;
  }
}
