/*
 * Binds the UgcContentActivity header views to the activity's fields and wires their clicks to its
 * handler methods. inject looks up each id in source, which UgcContentActivity.onCreate passes as
 * its inflated header view. It casts each view into the matching target field and, for clickable
 * ids, attaches an anonymous listener that calls back into the activity. Both the avatar and the
 * nickname route to the same author handler, and five share icons all route to shareLottery, which
 * picks the platform from the clicked view's id. reset nulls the same fields once the views are no
 * longer needed.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.view.FollowButton;

public class UgcContentActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView. The quoted text names the field and method bound
   * to that id, so ButterKnife's error for a missing view points at the right member. The listener
   * classes are anonymous and capture target, so each one calls back into the same activity
   * instance.
   */
  public static void inject(ButterKnife.Finder finder, final UgcContentActivity target, Object source) {
    View view;
    // The avatar and the nickname views get separate listeners, but both call
    // onAuthorNicknameOrAvatarClicked, so tapping either one opens the same author profile.
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatarImageView' and method 'onAuthorNicknameOrAvatarClicked'");
    target.mUserAvatarImageView = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onAuthorNicknameOrAvatarClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.user_nickname, "field 'mUserNicknameTextView' and method 'onAuthorNicknameOrAvatarClicked'");
    target.mUserNicknameTextView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onAuthorNicknameOrAvatarClicked();
        }
      });
    // These ids only fill fields and get no listener here. The activity attaches its own handlers
    // to several of them later, in initAndLoadContent.
    target.mUserGenderImageView = (ImageView) finder.findRequiredView(source, R.id.gender, "field 'mUserGenderImageView'");
    target.followButton = (FollowButton) finder.findRequiredView(source, R.id.follow, "field 'followButton'");
    target.mContentText = (TextView) finder.findRequiredView(source, R.id.content_text, "field 'mContentText'");
    target.mContentImageWebview = (WebView)finder.findRequiredView(source, R.id.content_image_webview, "field 'mContentImageWebview'");
    target.mLikeCountTextView = (TextView) finder.findRequiredView(source, R.id.like_count, "field 'mLikeCountTextView'");
    target.mLikeCheckbox = (CheckBox) finder.findRequiredView(source, R.id.like_checkbox, "field 'mLikeCheckbox'");
    target.likeCountContainer = finder.findRequiredView(source, R.id.like_container, "field 'likeCountContainer'");
    target.mCollectCountTextView = (TextView) finder.findRequiredView(source, R.id.collect_count, "field 'mCollectCountTextView'");
    target.mCollectCheckbox = (CheckBox) finder.findRequiredView(source, R.id.collect_checkbox, "field 'mCollectCheckbox'");
    target.collectCountContainer = finder.findRequiredView(source, R.id.collect_container, "field 'collectCountContainer'");
    target.mReport = finder.findRequiredView(source, R.id.report_container, "field 'mReport'");
    target.mDelete =  finder.findRequiredView(source, R.id.delete_container, "field 'mDelete'");
    target.mErrorImg = (RelativeLayout)finder.findRequiredView(source, R.id.iv_photo_error, "field 'mErrorImg'");
    target.mLLTopic = (LinearLayout)finder.findRequiredView(source, R.id.ll_topic, "field 'mLLTopic'");
    target.tvTopic = (TextView)finder.findRequiredView(source, R.id.tv_topic, "field 'tvTopic'");
    target.mUgcRewardsContainer = (ViewGroup) finder.findRequiredView(source, R.id.ugc_rewards_container, "field 'mUgcRewardsContainer'");
    // The reward container is both stored and made clickable. Clicks run handleRewardBtnClick,
    // which asks the user to sign in before rewarding.
    view = finder.findRequiredView(source, R.id.reward, "field 'mRewardBtnCon' and method 'handleRewardBtnClick'");
    target.mRewardBtnCon = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.handleRewardBtnClick();
        }
      });
    target.mSharesContainer = (ViewGroup) finder.findRequiredView(source, R.id.ll_shares_container, "field 'mSharesContainer'");
    // The five share icons have no fields. Each passes the clicked view to shareLottery, which
    // switches on view.getId() to choose the share channel.
    view = finder.findRequiredView(source, R.id.iv_share_friends, "method 'shareLottery'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.shareLottery(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share_weixin, "method 'shareLottery'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.shareLottery(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share_qzone, "method 'shareLottery'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.shareLottery(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share_sina, "method 'shareLottery'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.shareLottery(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share_qq, "method 'shareLottery'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.shareLottery(v);
        }
      });
  }

  /**
   * Only the fields are cleared. The click listeners stay attached to their views, and the views
   * keep their reference to the activity through them.
   */
  public static void reset(UgcContentActivity target) {
    target.mUserAvatarImageView = null;
    target.mUserNicknameTextView = null;
    target.mUserGenderImageView = null;
    target.followButton = null;
    target.mContentText = null;
    target.mContentImageWebview = null;
    target.mLikeCountTextView = null;
    target.mLikeCheckbox = null;
    target.likeCountContainer = null;
    target.mCollectCountTextView = null;
    target.mCollectCheckbox = null;
    target.collectCountContainer = null;
    target.mReport = null;
    target.mDelete = null;
    target.mErrorImg = null;
    target.mLLTopic=null;
    target.tvTopic=null;
    target.mUgcRewardsContainer = null;
    target.mRewardBtnCon = null;
    target.mSharesContainer = null;
  }
}
