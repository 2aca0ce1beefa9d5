/*
 * Image view whose height is a fixed fraction of its width, whatever height the parent offers.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * This image view measures its height as 100/127 of its width.
 */
public class ThreeTwoImageView extends ImageView {

    public ThreeTwoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY forces the computed height; integer math truncates, so a width of 640 gives
        // 64000 / 127 = 503.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 100 / 127,
                        MeasureSpec.EXACTLY));
    }
}
