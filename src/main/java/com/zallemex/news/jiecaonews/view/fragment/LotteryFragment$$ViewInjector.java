/*
 * Binds lottery_view_pager from the source view into LotteryFragment's lotteryViewPager field when
 * inject is called, failing if the view is absent, and sets the field back to null when reset is
 * called.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class LotteryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.view.fragment.LotteryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lottery_view_pager, "field 'lotteryViewPager'");
    target.lotteryViewPager = (ViewPager) view;
  }

  public static void reset(com.zallemex.news.jiecaonews.view.fragment.LotteryFragment target) {
    target.lotteryViewPager = null;
  }
}
