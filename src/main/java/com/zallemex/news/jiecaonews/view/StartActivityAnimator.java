/*
 * Plays a launch transition over the current screen: a white band that starts at a list item's
 * bounds grows until it fills the window, then the target activity starts and the overlay removes
 * itself. start records the pager's screen band in static fields, and the constructor clamps the
 * item to that band, adds itself to the decor view and drives onDraw through a ValueAnimator
 * started after a short delay.
 */
package com.zallemex.news.jiecaonews.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zallemex.news.jiecaonews.R;

public class StartActivityAnimator extends FrameLayout {

  private Activity mActivity;
  private Intent mIntent;
  private Handler mHandler;
  private Paint paint;
  private int value;
  private float radio;
  private int width;
  private int top;
  private int bottom;
  private int[] location;
  private boolean isTopMax;
  /**
   * Set by start and read by the constructor, so start has to run first for the clamp to use the
   * current pager bounds.
   */
  public static int PAGER_TOP;
  public static int PAGER_BOTTOM;

  public static void start(Activity activity, View itemView, View pager, Intent intent) {
    int[] location = new int[2];
    pager.getLocationOnScreen(location);
    PAGER_TOP = location[1];
    PAGER_BOTTOM = PAGER_TOP + pager.getHeight();
    StartActivityAnimator animator = new StartActivityAnimator(activity, itemView, intent);
  }

  public StartActivityAnimator(Activity activity, final View itemView, Intent intent) {
    super(activity);
    mActivity = activity;
    mIntent = intent;
    mHandler = new Handler();
    // A clickable overlay consumes touches, so the screen beneath gets no taps while the animation
    // plays.
    setClickable(true);
    setBackgroundColor(Color.parseColor("#69000000"));
    paint = new Paint();
    paint.setColor(Color.WHITE);
    location = new int[2];
    itemView.getLocationOnScreen(location);
    top = location[1];
    bottom = top + itemView.getHeight();
    if (top < PAGER_TOP) top = PAGER_TOP;
    if (bottom > PAGER_BOTTOM) bottom = PAGER_BOTTOM;
    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
    // An edge sitting exactly on the window edge is pushed 10 pixels past it so the drawn
    // rectangle fully covers that edge.
    if (top == 0) top = -10;
    if (bottom == decorView.getBottom()) bottom = decorView.getBottom() + 10;
    width = decorView.getWidth();
    int t = top, b = decorView.getHeight() - bottom;
    int max = t >= b ? t : b, min = t >= b ? b : t;
    isTopMax = t >= b;
    // The far side must grow radio times faster so both edges reach the window edges together.
    // Example: top 300, bottom 400 and height 1000 give t 300, b 600, min 300 and radio 2; the
    // animator runs from 0 to 300, and the band ends at 0 and 1000.
    radio = max * 1.0f / min;
    decorView.addView(this);
    final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, min);
    valueAnimator.setDuration(300).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        value = (int) animation.getAnimatedValue();
        invalidate();
      }
    });
    valueAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        mActivity.startActivity(mIntent);
        mActivity.overridePendingTransition(0, R.anim.activity_animation_stay);
        mHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            // Cleared half a second after the launch, giving the new activity time to cover the
            // screen before the overlay is taken off.
            mActivity = null;
            mIntent = null;
            mHandler = null;
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) parent.removeView(StartActivityAnimator.this);
          }
        }, 500);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });

    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        valueAnimator.start();
      }
    }, 150);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (isTopMax) {
      // The near edge moves by value and the far edge by value times radio, plus half a pixel.
      canvas.drawRect(0f, top - (value * radio + 0.5f), width, bottom + value, paint);
    } else {
      canvas.drawRect(0, top - value, width, bottom + (value * radio + 0.5f), paint);
    }
  }

}
