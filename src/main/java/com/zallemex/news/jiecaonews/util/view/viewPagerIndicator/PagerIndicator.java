/*
 * Contract for a page indicator that listens to ViewPager page changes, binds to a pager with an
 * optional start position, forwards events to another listener, and refreshes on data changes.
 */
package com.zallemex.news.jiecaonews.util.view.viewPagerIndicator;

import android.support.v4.view.ViewPager;

/**
 * Compatible indicator for indicator view and ViewPager
 */
public interface PagerIndicator extends ViewPager.OnPageChangeListener {

  void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

  void setViewPager(ViewPager viewPager);

  void setViewPager(ViewPager viewPager, int initialPosition);

  void setCurrentItem(int item);

  void notifyDataSetChanged();
}
