/*
 * Binds the settings screen's views to SettingFragment's fields and unbinds them. inject looks up
 * each of the eight views by id through the finder and casts the two checkboxes and the version
 * text to their widget types. reset sets the same eight fields back to null, so the fragment stops
 * holding those views.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class SettingFragment$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted field, when an id is absent from source, so every
   * field is non-null once inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.view.fragment.SettingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.danmu_switch, "field 'mDanmuSwitch'");
    target.mDanmuSwitch = view;
    view = finder.findRequiredView(source, R.id.cb_danmu_switch, "field 'mDanmuSwitchCb'");
    target.mDanmuSwitchCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.push_switch, "field 'mPushSwitch'");
    target.mPushSwitch = view;
    view = finder.findRequiredView(source, R.id.cb_push_switch, "field 'mPushSwitchCb'");
    target.mPushSwitchCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.check_update, "field 'mCheckUpdate'");
    target.mCheckUpdate = view;
    view = finder.findRequiredView(source, R.id.version_info, "field 'mVersionInfo'");
    target.mVersionInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.about_us, "field 'mAboutUs'");
    target.mAboutUs = view;
    view = finder.findRequiredView(source, R.id.blacklist, "field 'mBlacklist'");
    target.mBlacklist = view;
  }

  public static void reset(com.zallemex.news.jiecaonews.view.fragment.SettingFragment target) {
    target.mDanmuSwitch = null;
    target.mDanmuSwitchCb = null;
    target.mPushSwitch = null;
    target.mPushSwitchCb = null;
    target.mCheckUpdate = null;
    target.mVersionInfo = null;
    target.mAboutUs = null;
    target.mBlacklist = null;
  }
}
