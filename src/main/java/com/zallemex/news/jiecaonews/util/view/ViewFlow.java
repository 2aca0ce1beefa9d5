/*
 * Forwards a ViewPager's page selections and scroll positions to one optional ViewFlowIndicator.
 * Both kinds of event reach the indicator only after setFlowIndicator has set it; events before
 * that are dropped.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontally paged flow of views (a ViewPager) that drives a flow indicator: the indicator
 * follows the scroll and hears of each page switch.
 */
public class ViewFlow extends ViewPager {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    private ViewFlowIndicator indicator;

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onSwitched(getFocusedChild(), position);
                }
            }
        });
    }

    public int getViewsCount() {
        // With no adapter the count is 0 instead of failing.
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    public void setFlowIndicator(ViewFlowIndicator flowIndicator) {
        indicator = flowIndicator;
        // Passing this flow back lets the indicator reach the flow it follows.
        indicator.setViewFlow(this);
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        // The ViewPager's own handling runs first, then the indicator receives the same new and
        // old scroll positions.
        super.onScrollChanged(h, v, oldh, oldv);
        if (indicator != null) {
            indicator.onScrolled(h, v, oldh, oldv);
        }
    }
}
