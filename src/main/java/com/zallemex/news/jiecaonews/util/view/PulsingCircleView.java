/*
 * A frame layout showing circles that expand and fade. init posts a task that adds one full-size
 * SingleCircleView and reposts itself every 500 ms until the layout holds circleCount children.
 * Each circle runs a repeating 2-second scale-up and fade, so the circles are staggered by 500 ms.
 * A circle cancels its animation when detached and restarts it when attached again.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zallemex.news.jiecaonews.R;

public class PulsingCircleView extends FrameLayout {
    private Context context;
    
    private Handler handler;
    private int circleCount = 4;

    public PulsingCircleView(Context context) {
        super(context);
        init(context);
    }

    public PulsingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PulsingCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // A no-argument Handler uses the current thread's Looper, so the view must be created on a
        // thread with one; the circles are added on that thread.
        handler = new Handler();
        Runnable addCircleTask = new Runnable() {
            @Override
            public void run() {
                SingleCircleView singleCircle = new SingleCircleView(PulsingCircleView.this.context);
                singleCircle.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                singleCircle.setImageResource(R.drawable.float_circle_base_shape);
                PulsingCircleView.this.addView(singleCircle);
                PulsingCircleView.this.invalidate();

                // The check runs after adding, so at least one circle is always added. With no
                // other children, circles appear at 0, 500, 1000 and 1500 ms, and the fourth
                // brings the count to 4 and stops the task.
                if (PulsingCircleView.this.getChildCount() < circleCount) {
                    handler.postDelayed(this, 500);
                }
            }
        };
        handler.post(addCircleTask);
    }

    private class SingleCircleView extends ImageView{

        private AnimatorSet animatorSet;

        public SingleCircleView(Context context) {
            super(context);
            startAnimation();
        }
        
        private void startAnimation() {
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0, 1.0f);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0f);

            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);

            // 组合动画
            animatorSet = new AnimatorSet();
            // with() starts all three animators together, and setDuration on the set applies 2000
            // ms to each of them.
            animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
            animatorSet.setDuration(2000);
            
            // Starts in the constructor, before the circle is attached to any window.
            animatorSet.start();
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            // isStarted prevents a second start. After the cancel on detach, isStarted is false,
            // so reattaching restarts the pulse from the beginning.
            if (animatorSet != null && !animatorSet.isStarted()) {
                animatorSet.start();
            }
        }

        @Override
        public void onDetachedFromWindow() {
            if (animatorSet != null) {
                // The animators repeat forever, so without this cancel they would keep running
                // after the circle leaves the window.
                animatorSet.cancel();
            }
            super.onDetachedFromWindow();
        }
        
    }
    
    
}
