/*
 * Image view that takes its width from the parent's spec and sets its height to keep the
 * drawable's aspect ratio.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScalableImageView extends ImageView {

    public ScalableImageView(Context context) {
        super(context);
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a drawable, or with a zero intrinsic size that would divide by zero, normal
        // ImageView measuring applies.
        if (getDrawable() == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (getDrawable().getIntrinsicWidth() == 0 || getDrawable().getIntrinsicHeight() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Integer math truncates: a width of 720 and a 400 by 300 drawable give height 540;
            // the height spec is ignored here.
            int measureHeight = measureWidth * getDrawable().getIntrinsicHeight()
                    / getDrawable().getIntrinsicWidth();
            setMeasuredDimension(measureWidth, measureHeight);
        }
    }

}
