/*
 * Binds the profile card's child views to the container's fields and attaches click listeners that
 * forward to the container's handler methods; reset clears the same fields again. inject looks up
 * every id under source, so the card layout must already be inflated when it runs. For ids bound
 * to both a field and a method, the found view is stored first and then given its listener. The
 * following and follower containers get only a listener and no field.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class UserProfileCardContainer$$ViewInjector {
  /**
   * Each findRequiredView call fails if the id is missing under source. Its text argument names
   * the field or method the view was wanted for, so that failure can say which binding broke.
   */
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.util.view.UserProfileCardContainer target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'mUserAvatar' and method 'onAvatarClicked'");
    target.mUserAvatar = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View v
        ) {
          target.onAvatarClicked();
        }
      });
    target.mFollowerCount = (TextView) finder.findRequiredView(source, R.id.follower_count, "field 'mFollowerCount'");
    target.mFollowCount = (TextView) finder.findRequiredView(source, R.id.following_count, "field 'mFollowCount'");
    view = finder.findRequiredView(source, R.id.follow, "field 'mFollowOrEditButton' and method 'onFollowOrEditButtonClicked'");
    target.mFollowOrEditButton = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View v
        ) {
          target.onFollowOrEditButtonClicked();
        }
      });
    target.mButtonIcon = (ImageView) finder.findRequiredView(source, R.id.button_icon, "field 'mButtonIcon'");
    target.mButtonText = (TextView) finder.findRequiredView(source, R.id.button_text, "field 'mButtonText'");
    target.mGenderImageView = (ImageView) finder.findRequiredView(source, R.id.gender, "field 'mGenderImageView'");
    target.mDescriptionTextView = (TextView) finder.findRequiredView(source, R.id.description, "field 'mDescriptionTextView'");
    target.mUgcPostCount = (TextView) finder.findRequiredView(source, R.id.ugc_count, "field 'mUgcPostCount'");
    target.mCreditsPointsText = (TextView) finder.findRequiredView(source, R.id.credits_text, "field 'mCreditsPointsText'");
    view = finder.findRequiredView(source, R.id.ugc_count_container, "field 'mUgcCountContainer' and method 'onUgcPostCountContainerClicked'");
    target.mUgcCountContainer = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View v
        ) {
          // This is the only handler that receives the clicked view; the container hands it on to
          // its optional external listener.
          target.onUgcPostCountContainerClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.credits_container, "field 'mCreditsContainer' and method 'onCreditsContainerClicked'");
    target.mCreditsContainer = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View v
        ) {
          target.onCreditsContainerClicked();
        }
      });
    // No field is kept for this container; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.following_container, "method 'onFollowingContainerClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View v
        ) {
          target.onFollowingContainerClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.follower_container, "method 'onFollowerContainerClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View v
        ) {
          target.onFollowerContainerClicked();
        }
      });
  }

  /**
   * Nulls every field that inject assigned. Listeners already set on the views stay in place and
   * still hold target.
   */
  public static void reset(com.zallemex.news.jiecaonews.util.view.UserProfileCardContainer target) {
    target.mUserAvatar = null;
    target.mFollowerCount = null;
    target.mFollowCount = null;
    target.mFollowOrEditButton = null;
    target.mButtonIcon = null;
    target.mButtonText = null;
    target.mGenderImageView = null;
    target.mDescriptionTextView = null;
    target.mUgcPostCount = null;
    target.mCreditsPointsText = null;
    target.mUgcCountContainer = null;
    target.mCreditsContainer = null;
  }
}
