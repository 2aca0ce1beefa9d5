// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe), which no registry serves: a
// FrameLayout whose last child (the surface) is dragged left to uncover the first child (the actions).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    private boolean swipeEnabled = true;
    private float downX;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void open() {
        surface().setTranslationX(-actionsWidth());
    }

    /**
     * smooth and notify are ignored: the surface snaps shut at once and no listener hears of it,
     * unlike the library, which can slide it closed and tell its listeners.
     */
    public void close(boolean smooth, boolean notify) {
        surface().setTranslationX(0);
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private int actionsWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return swipeEnabled && ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 20;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - downX;
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            surface().setTranslationX(Math.max(-actionsWidth(), Math.min(0, dx)));
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (surface().getTranslationX() < -actionsWidth() / 2f) {
                open();
            } else {
                close(true, true);
            }
        }
        return true;
    }
}
