/*
 * Image view whose height is its width divided by 2.5875, rounded to the nearest pixel.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SummaryImageView extends ImageView {

    public SummaryImageView(Context context) {
        super(context);
    }

    public SummaryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SummaryImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec's mode is reused for the height: a width of 1035 gives 1035 / 2.5875 +
        // 0.5 = 400.5, truncated to 400.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                (int) (( (double) (MeasureSpec.getSize(widthMeasureSpec)) / 2.5875) + 0.5),
                MeasureSpec.getMode(widthMeasureSpec)));
    }
}
