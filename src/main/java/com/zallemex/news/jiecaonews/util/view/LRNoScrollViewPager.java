/*
 * A ViewPager that never intercepts touches from its children.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LRNoScrollViewPager extends ViewPager {
  public LRNoScrollViewPager(Context context) {
        this(context, null);
    }

    public LRNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Returning false leaves each touch sequence with the child under the finger.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
