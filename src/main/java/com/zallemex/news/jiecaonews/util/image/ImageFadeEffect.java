/*
 * Fades an ImageView in from fully transparent, grayscale and washed toward white to its normal
 * look. fadeIn starts three animations together: the view's alpha over half the duration, a
 * saturation ramp over the full duration, and a brightness-offset ramp over three quarters of it.
 * The two ValueAnimators write the shared saturationMatrix and apply it as a color filter on each
 * frame. The view is held through a SoftReference, and either listener cancels both animators once
 * it has been cleared.
 */
package com.zallemex.news.jiecaonews.util.image;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * 图片从黑白淡入彩色的效果
 */
public class ImageFadeEffect {

    final SoftReference<ImageView> viewRef;

    final ColorMatrix saturationMatrix;
    final ColorMatrix tintMatrix;
    final Interpolator interpolator;

    /**
     * A 4x5 color matrix in row-major order; entries 4, 9 and 14 are the constant offsets added to
     * red, green and blue, which the tint animator rewrites on each frame.
     */
    final float[] alphaMatrix = new float[] {
            1,0,0,0,0,
            0,1,0,0,0,
            0,0,1,0,0,
            0,0,0,1,0};

    public ImageFadeEffect(ImageView view) {
        viewRef = new SoftReference<>(view);
        saturationMatrix = new ColorMatrix();
        tintMatrix = new ColorMatrix();
        interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * 图片淡入效果
     *
     * @param duration 动画时长
     */
    @TargetApi(14)
    public void fadeIn(int duration) {

        final ValueAnimator saturationAnimator = ValueAnimator.ofFloat(0, 1);
        final ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);

        // Setup Saturation Animator

        saturationAnimator.setInterpolator(interpolator);
        saturationAnimator.setDuration(duration);
        saturationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Fraction 0 gives grayscale and 1 leaves the colors unchanged.
                saturationMatrix.setSaturation(animation.getAnimatedFraction());
                if (viewRef.get() != null) {
                    viewRef.get().setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
                } else {
                    saturationAnimator.cancel();
                    alphaAnimator.cancel();
                }
            }
        });

        // Setup Tint Animator

        alphaAnimator.setInterpolator(interpolator);
        // Ends before the saturation ramp: for a duration of 400 this runs 300 ms and the view's
        // alpha 200 ms.
        alphaAnimator.setDuration((int) (duration * 0.75));
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The offset falls from 255 at the start to 0 at the end, e.g. 127.5 halfway, so
                // colors start pushed to white and settle at their true values.
                float value = 255 * (1 - animation.getAnimatedFraction());
                alphaMatrix[4] = value;
                alphaMatrix[9] = value;
                alphaMatrix[14] = value;
                tintMatrix.set(alphaMatrix);
                // postConcat applies the tint after the saturation step on the shared matrix.
                saturationMatrix.postConcat(tintMatrix);

                if (viewRef.get() != null) {
                    viewRef.get().setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
                } else {
                    saturationAnimator.cancel();
                    alphaAnimator.cancel();
                }
            }
        });

        // Initial States

        if (viewRef.get() != null) {
            // Alpha is set to 0 before the fade so the view starts invisible; nothing starts if
            // the view is already gone.
            viewRef.get().setAlpha(0f);
            viewRef.get().animate().alpha(1f).setDuration(duration / 2);
            saturationAnimator.start();
            alphaAnimator.start();
        }
    }
}
