/*
 * Binds the five views that MySendedRewardActivity reads onto its package-visible fields, looking
 * each one up by resource id, and can clear them again. inject has to run before the activity uses
 * these fields. reset nulls all five so the activity stops holding them.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class MySendedRewardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MySendedRewardActivity target, Object source) {
    // Each view is required. The quoted text names the field in the finder's report when the id is
    // missing from the source.
    target.mAvatar = (ImageView) finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAccountTitle = (TextView) finder.findRequiredView(source, R.id.account_title, "field 'mAccountTitle'");
    target.mAccountNum = (TextView) finder.findRequiredView(source, R.id.amount, "field 'mAccountNum'");
    target.mAmountContainer = finder.findRequiredView(source, R.id.amount_container, "field 'mAmountContainer'");
    target.mAmountPlaceHolder = finder.findRequiredView(source, R.id.amount_placeholder, "field 'mAmountPlaceHolder'");
  }

  public static void reset(MySendedRewardActivity target) {
    target.mAvatar = null;
    target.mAccountTitle = null;
    target.mAccountNum = null;
    target.mAmountContainer = null;
    target.mAmountPlaceHolder = null;
  }
}
