/*
 * RelativeLayout whose touch interception always wins, so every gesture is handled by its own
 * onTouchEvent rather than by a child.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 拦截所有子view的触摸事件
 */
public class AdInterceptContainer extends RelativeLayout {
    public AdInterceptContainer(Context context) {
        super(context);
    }

    public AdInterceptContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdInterceptContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true on every event, the first down included, keeps each gesture from reaching
        // any child.
        return true;
    }
}
