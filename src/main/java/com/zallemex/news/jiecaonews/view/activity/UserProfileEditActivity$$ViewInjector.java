/*
 * Binds the profile editing screen's views to the activity's fields and clears them again, for
 * ButterKnife, which finds this class by the target's class name plus the $$ViewInjector suffix.
 * inject must run before any of these fields are read, and reset undoes it.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class UserProfileEditActivity$$ViewInjector {
  /**
   * Each lookup asks the finder for the view with that id inside source and casts it to the
   * field's type. The quoted text names the field in the error ButterKnife raises when a required
   * view is missing, and a view of another type fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.view.activity.UserProfileEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_head_container, "field 'flHeadContainer'");
    target.flHeadContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatarImageView'");
    target.mAvatarImageView = (ImageView) view;

    view = finder.findRequiredView(source, R.id.iv_icon_bg, "field 'mIconImageViewBg'");
    target.mIconImageViewBg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIconImageView'");
    target.mIconImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.nickname, "field 'mNicknameEditView'");
    target.mNicknameEditView = (EditText) view;
    view = finder.findRequiredView(source, R.id.gender, "field 'mGenderRadioGroup'");
    target.mGenderRadioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.signature, "field 'mSignEditView'");
    target.mSignEditView = (EditText) view;
    view = finder.findRequiredView(source, R.id.invidecode, "field 'mInvidecodeEditView'");
    target.mInvidecodeEditView = (EditText) view;
    view = finder.findRequiredView(source, R.id.invide_layout, "field 'invideCodeLayout'");
    target.invideCodeLayout = (LinearLayout) view;
  }

  /**
   * Nulls the same nine fields, so the target no longer holds references to its views.
   */
  public static void reset(com.zallemex.news.jiecaonews.view.activity.UserProfileEditActivity target) {
    target.flHeadContainer = null;
    target.mAvatarImageView = null;
    target.mIconImageViewBg = null;
    target.mIconImageView = null;
    target.mNicknameEditView = null;
    target.mGenderRadioGroup = null;
    target.mSignEditView = null;
    target.mInvidecodeEditView = null;
    target.invideCodeLayout = null;
  }
}
