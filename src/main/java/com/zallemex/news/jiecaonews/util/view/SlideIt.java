/*
 * Toggles a view group between its origin and an offset position. slideview picks the vertical
 * direction from whether the group sits at left 0, top 0, and animates it by x and that dy. When
 * the animation ends, the listener clears it and calls layout at the shifted bounds so the move
 * persists. The optional button gets one of two backgrounds matching the direction.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zallemex.news.jiecaonews.R;

/**
 * Slides a view group vertically and moves it to the end position once the animation ends.
 */
public class SlideIt {

    private ViewGroup m_viewGroup;
    /**
     * Signed vertical shift of the latest slide. The end listener reads it again, so it holds the
     * value from the most recent call.
     */
    float dy;

    private View showButton;

    public SlideIt(ViewGroup vg){
        m_viewGroup = vg;
    }

    public void slideview(final float x, final float y, long duration, long offset, View showButton) {
        TranslateAnimation translateAnimation = null;
        int dx_left = m_viewGroup.getLeft();
        int dx_top = m_viewGroup.getTop();
        // At origin the group always moves up by the magnitude of y, otherwise down: y=50 or -50
        // gives dy=-50 here and 50 below.
        if (dx_left == 0 && dx_top == 0) {
            if (y < 0) {
                dy = y;
            } else {
                dy = -y;
            }
            translateAnimation = new TranslateAnimation(0, x, 0, dy);
            if (showButton != null)
            showButton.setBackgroundResource(R.drawable.btn_corner201);
        } else {
            if (y < 0) {
                dy = -y;
            } else {
                dy = y;
            }
            translateAnimation = new TranslateAnimation(0, x, 0, dy);
            if (showButton != null)
            showButton.setBackgroundResource(R.drawable.btn_corner01);
        }
        System.out.println(dx_left);
        System.out.println(dx_top);

        translateAnimation.setDuration(duration);
        translateAnimation.setStartOffset(offset);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                int left = m_viewGroup.getLeft() + (int) x;
                int top = m_viewGroup.getTop() + (int) dy;
                int width = m_viewGroup.getWidth();
                int height = m_viewGroup.getHeight();
                m_viewGroup.clearAnimation();
                // A TranslateAnimation shifts only drawing, not bounds, so without this layout
                // call the group would return to its old place.
                m_viewGroup.layout(left, top, left + width, top + height);
            }
        });
        m_viewGroup.startAnimation(translateAnimation);
    }
}
