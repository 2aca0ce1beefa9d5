/*
 * Binds the five views that MyReceivedRewardActivity reads onto its package-visible fields,
 * looking each one up by resource id, and can clear them again. inject must run before the
 * activity touches any of these fields. reset sets all five back to null, so the activity stops
 * holding the views.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class MyReceivedRewardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyReceivedRewardActivity target, Object source) {
    // Every lookup is required. The quoted field name is the description the finder reports when
    // the id is absent from the source.
    target.mAvatar = (ImageView) finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAccountTitle = (TextView) finder.findRequiredView(source, R.id.account_title, "field 'mAccountTitle'");
    target.mAccountNum = (TextView) finder.findRequiredView(source, R.id.amount, "field 'mAccountNum'");
    target.mAmountContainer = finder.findRequiredView(source, R.id.amount_container, "field 'mAmountContainer'");
    target.mAmountPlaceHolder = finder.findRequiredView(source, R.id.amount_placeholder, "field 'mAmountPlaceHolder'");
  }

  public static void reset(MyReceivedRewardActivity target) {
    target.mAvatar = null;
    target.mAccountTitle = null;
    target.mAccountNum = null;
    target.mAmountContainer = null;
    target.mAmountPlaceHolder = null;
  }
}
