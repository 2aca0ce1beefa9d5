/*
 * Binds four InviteFriendsActivity view fields and wires five share buttons. Each button's click
 * calls its own no-argument share2… method on the activity. inject needs the activity's views to
 * already exist under source, because every lookup goes through the finder. reset undoes only the
 * field half.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class InviteFriendsActivity$$ViewInjector {
  /**
   * Each findRequiredView call throws if source has no view with that id. The quoted text names
   * the field or method in that error, so a renamed layout id fails at bind time instead of
   * showing up later as a null field.
   */
  public static void inject(ButterKnife.Finder finder, final InviteFriendsActivity target, Object source) {
    target.tvInvideCode = (TextView) finder.findRequiredView(source, R.id.invide_code, "field 'tvInvideCode'");
    target.tvCopy = (TextView) finder.findRequiredView(source, R.id.copy, "field 'tvCopy'");
    target.ivAvatar = (ImageView) finder.findRequiredView(source, R.id.avatar, "field 'ivAvatar'");
    target.tvDesc = (TextView) finder.findRequiredView(source, R.id.desc, "field 'tvDesc'");
    View view;
    // One local serves all five buttons. Each listener captures the final target, not view, so
    // reassigning view does not change what an earlier button calls.
    view = finder.findRequiredView(source, R.id.wxfriends, "method 'share2Weixin'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.share2Weixin();
        }
      });
    view = finder.findRequiredView(source, R.id.wxcircle, "method 'share2WeixinFriends'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.share2WeixinFriends();
        }
      });
    view = finder.findRequiredView(source, R.id.qq, "method 'share2QQ'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.share2QQ();
        }
      });
    view = finder.findRequiredView(source, R.id.qzone, "method 'share2Qzone'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.share2Qzone();
        }
      });
    view = finder.findRequiredView(source, R.id.weibo, "method 'share2Weibo'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.share2Weibo();
        }
      });
  }

  /**
   * Only the four view fields are cleared; the click listeners set in inject stay on their views.
   */
  public static void reset(InviteFriendsActivity target) {
    target.tvInvideCode = null;
    target.tvCopy = null;
    target.ivAvatar = null;
    target.tvDesc = null;
  }
}
