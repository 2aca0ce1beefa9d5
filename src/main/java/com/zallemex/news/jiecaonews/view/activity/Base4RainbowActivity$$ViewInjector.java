/*
 * Binds six views of a Base4RainbowActivity to its fields by id and attaches click handlers to two
 * of them. inject needs the activity's view tree to already hold every listed id. reset drops the
 * same six references.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class Base4RainbowActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field and method names
   * when an id is absent. Search and check-in clicks call handleSearch and handleCheckIn on the
   * captured target. The other four views are only cast to their field types.
   */
  public static void inject(ButterKnife.Finder finder, final Base4RainbowActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'mSearchIcon' and method 'handleSearch'");
    target.mSearchIcon = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.handleSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.check_in, "field 'mCheckInIcon' and method 'handleCheckIn'");
    target.mCheckInIcon = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.handleCheckIn();
        }
      });
    view = finder.findRequiredView(source, R.id.toobar_bottom_divider, "field 'mToobarBottomDivider'");
    target.mToobarBottomDivider = view;
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'mCustomTitle'");
    target.mCustomTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_icon, "field 'mTitleIcon'");
    target.mTitleIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.space_message_fragment, "field 'mMessageBlankSpace'");
    target.mMessageBlankSpace = view;
  }

  /**
   * Nulls the same fields inject set, after which the activity's visibility setters skip those
   * views.
   */
  public static void reset(Base4RainbowActivity target) {
    target.mSearchIcon = null;
    target.mCheckInIcon = null;
    target.mToobarBottomDivider = null;
    target.mCustomTitle = null;
    target.mTitleIcon = null;
    target.mMessageBlankSpace = null;
  }
}
