/*
 * Binds MyLotteryActivity's views for ButterKnife. inject first runs the base activity's injector,
 * then looks up the required lottery_view_pager view and stores it in lotteryViewPager; reset
 * clears the base bindings and then nulls that field.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class MyLotteryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.view.activity.MyLotteryActivity target, Object source) {
    Base4RainbowActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lottery_view_pager, "field 'lotteryViewPager'");
    target.lotteryViewPager = (ViewPager) view;
  }

  public static void reset(com.zallemex.news.jiecaonews.view.activity.MyLotteryActivity target) {
    Base4RainbowActivity$$ViewInjector.reset(target);
    target.lotteryViewPager = null;
  }
}
