/*
 * Contract for a ViewPager indicator: it listens to page changes itself, binds to a pager with an
 * optional starting page, and passes page changes on to one extra listener.
 */
package com.zallemex.news.jiecaonews.util.view.viewPagerIndicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);
}
