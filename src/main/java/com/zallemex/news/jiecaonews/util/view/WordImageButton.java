package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

/**
 * An icon control that carries its word (its content description): drawn under the icon, or centred where there
 * is none. The word shows and hides with the control and a touch on it is a touch on the control, which stays the
 * ImageView/ImageButton the code casts it to.
 */
public class WordImageButton extends ImageButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String word;

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        word = String.valueOf(getContentDescription());
        // not focusable, as the ImageView it stands for, so a list row holding it still takes its own taps
        setFocusable(false);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        if (getDrawable() != null) {
            int side = Math.max(0, ((int) Math.ceil(paint.measureText(word)) - getDrawable().getIntrinsicWidth()) / 2 + 1);
            setPadding(getPaddingLeft() + side, getPaddingTop(), getPaddingRight() + side,
                    getPaddingBottom() + (int) Math.ceil(paint.getFontSpacing()));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getDrawable() == null ? (getHeight() - paint.ascent() - paint.descent()) / 2
                : getHeight() - getPaddingBottom() - paint.ascent();
        canvas.drawText(word, getWidth() / 2f, y, paint);
    }
}
