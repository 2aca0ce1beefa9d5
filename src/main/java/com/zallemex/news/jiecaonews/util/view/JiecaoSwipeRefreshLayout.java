/*
 * Keeps the pull-to-refresh gesture from claiming mostly sideways drags, so children can handle
 * them.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class JiecaoSwipeRefreshLayout extends SwipeRefreshLayout {

    private int touchSlop;
    private int downX;

    public JiecaoSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public JiecaoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger has moved sideways past the touch slop, interception is refused
                // and the child keeps the drag. With a slop of 8, down at x=100 and a move to 109
                // gives 9 > 8. Vertical distance is not checked.
                if (Math.abs(downX - ev.getX()) > touchSlop) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
