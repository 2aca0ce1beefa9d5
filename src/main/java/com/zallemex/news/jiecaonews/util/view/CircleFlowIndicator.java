/*
 * Draws a row of dots, one for each view of the bound ViewFlow (three when none is bound), plus a
 * highlight circle that slides between them in proportion to the scroll offset. The ViewFlow is
 * given through setViewFlow, and each onScrolled call stores the wrapped offset and redraws. Every
 * scroll also makes the indicator visible and restarts an idle timer. When fadeDelay is above
 * zero, a FadeOutTask counts that timer down and then plays a fade-out, after which the view stays
 * GONE until the next scroll.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

import com.zallemex.news.jiecaonews.R;

public class CircleFlowIndicator extends View implements AnimationListener, ViewFlowIndicator {

    /**
     * Style codes. initPaints fills the dots only for FILL_STYLE and strokes the highlight only
     * for STROKE_STYLE, so any other code gives stroked dots and a filled highlight.
     */
    private static final int STROKE_STYLE = 0;
    private static final int FILL_STYLE = 1;
    private float dotRadius = 6F;
    /**
     * Center-to-center distance between dots. The initializer sees dotRadius as 6, so this starts
     * at 18, which leaves a gap of 18 - 2 * 6 = 6 between circles.
     */
    private float dotSpacing = dotRadius + 2 * dotRadius;
    /**
     * Added to dotRadius for the highlight circle only, so the highlight is drawn slightly larger
     * than the dots.
     */
    private float highlightOffset = 0.5f;
    /**
     * Idle count before fading; zero or less turns fading off in startFade. Each count is one loop
     * of FadeOutTask, which sleeps at least 1 ms.
     */
    private int fadeDelay = 0;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewFlow viewFlow;
    /**
     * Horizontal scroll offset, wrapped by onScrolled into one cycle of all pages; onDraw turns it
     * into the highlight's position.
     */
    private int currentOffset = 0;
    /**
     * Width of one page, taken from the ViewFlow. While it is zero, onDraw keeps the highlight on
     * the first dot.
     */
    private int pageWidth = 0;

    public CircleFlowIndicator(Context context) {
        super(context);
        initPaints(Color.WHITE, Color.WHITE, FILL_STYLE, STROKE_STYLE);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index into the styleable array, and each default applies when
        // that attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);

        int activeType = typedArray.getInt(6, FILL_STYLE);
        int activeColor = typedArray.getColor(0, Color.WHITE);
        int inactiveType = typedArray.getInt(5, STROKE_STYLE);
        int inactiveColor = typedArray.getColor(1, 0x44FFFFFF);

        dotRadius = typedArray.getDimension(2, 4.0f);
        // The default spacing is three radii of the radius just read, so a 4 px radius gives 12.
        dotSpacing = typedArray.getDimension(7, dotRadius + 2 * dotRadius);
        highlightOffset = typedArray.getDimension(8, 0.5f);
        fadeDelay = typedArray.getInt(4, 0);
        fadeWhenIdle = typedArray.getBoolean(3, false);
        typedArray.recycle();
        // Argument order is highlight color, dot color, highlight style, dot style.
        initPaints(activeColor, inactiveColor, activeType, inactiveType);
    }

    /**
     * activeColor picks the highlight style and inactiveColor picks the dot style; the two ints
     * before them are the colors.
     */
    private void initPaints(int highColor, int defColor, int activeColor, int inactiveColor) {

        switch (inactiveColor) {
            case FILL_STYLE:
                dotPaint.setStyle(Paint.Style.FILL);
                break;
            default:
                dotPaint.setStyle(Paint.Style.STROKE);
                break;
        }
        dotPaint.setColor(defColor);

        switch (activeColor) {
            case STROKE_STYLE:
                highlightPaint.setStyle(Paint.Style.STROKE);
                break;
            default:
                highlightPaint.setStyle(Paint.Style.FILL);
                break;
        }
        highlightPaint.setColor(highColor);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewCount = 3;

        if (viewFlow != null) {
            viewCount = viewFlow.getViewsCount();
        }
        int paddingLeft = getPaddingLeft();
        this.setMinimumWidth(measureWidth(-2147483200));

        // Dot i is centered at paddingLeft + dotRadius + i * dotSpacing, one radius below the top
        // padding.
        for (int iLoop = 0; iLoop < viewCount; iLoop++) {
            canvas.drawCircle(paddingLeft + dotRadius + (iLoop * dotSpacing) + 0, getPaddingTop() + dotRadius,
                    dotRadius, dotPaint);
        }
        float cx = 0;
        if (pageWidth != 0) {
            // Maps the page offset to a dot offset. With pageWidth 720 and dotSpacing 18, an
            // offset of 1080 (one and a half pages) gives cx 27, halfway between the second and
            // third dots.
            cx = currentOffset * dotSpacing / pageWidth;
        }
        canvas.drawCircle(paddingLeft + dotRadius + cx + 0, getPaddingTop() + dotRadius, dotRadius + highlightOffset, highlightPaint);
    }

    @Override
    public void onSwitched(View view, int position) {
    }


    @Override
    public void setViewFlow(ViewFlow view) {
        startFade();
        this.viewFlow = view;
        // May be zero if the ViewFlow has not been laid out yet; onScrolled reads it again.
        pageWidth = viewFlow.getWidth();
        invalidate();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        setVisibility(View.VISIBLE);
        startFade();
        // viewFlow is dereferenced here, so setViewFlow must be called before the first scroll.
        pageWidth = viewFlow.getWidth();
        // Wraps the offset into one cycle of all pages: with 3 pages of 720, h = 2520 becomes 2520
        // % 2160 = 360, half a page past the first dot. A zero product would make the modulo
        // divide by zero, so the raw h is kept in that case.
        if (viewFlow.getViewsCount() * pageWidth != 0)
            currentOffset = h % (viewFlow.getViewsCount() * pageWidth);
        else
            currentOffset = h;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight = measureHeight(heightMeasureSpec);
        int measuredWidth = measureWidth(widthMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * EXACTLY returns the given size. Otherwise the width is the padding, plus every dot's
     * diameter, plus the gaps between dots, plus 1, capped by the spec size under AT_MOST. For 3
     * dots of radius 4 spaced 12 with no padding: 24 + 2 * 4 + 1 = 33.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Calculate the result according to views count
            int count = 3;
            if (viewFlow != null) {
                count = viewFlow.getViewsCount();
            }
            float size = getPaddingLeft() + getPaddingRight() + (count * 2 * dotRadius) + (count - 1)
                    * (dotSpacing - 2 * dotRadius) + 1;
            result = (int) size;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // One dot's diameter plus vertical padding plus 1; the enlarged highlight radius is
            // not counted.
            result = (int) (2 * dotRadius + getPaddingTop() + getPaddingBottom() + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Set the color code to fill the circles.
     *
     * @param fillColor
     */
    public void setFillColor(int fillColor) {
        // Only the highlight circle changes color; the dots keep their dotPaint color.
        highlightPaint.setColor(fillColor);
        invalidate();
    }

    /**
     * Set the color code for the circles outline.
     *
     * @param strokeColor
     */
    public void setStrokeColor(int strokeColor) {
        dotPaint.setColor(strokeColor);
        invalidate();
    }

    private FadeOutTask fadeTask;

    private boolean fadeWhenIdle = false;
    public AnimationListener animationListener = this;
    private Animation fadeAnimation;

    /**
     * A running task only has its count reset, so each scroll postpones the fade. A finished task
     * is replaced, since an AsyncTask can execute only once.
     */
    private void startFade() {
        if (fadeDelay > 0) {
            if (fadeTask == null || !fadeTask.resetIfRunning()) {
                fadeTask = new FadeOutTask();
                fadeTask.execute();
            }
        }
    }

    private class FadeOutTask extends AsyncTask<Void, Void, Void> {
        /**
         * Guarded by the task's own lock, because both the background loop and resetIfRunning,
         * called from the UI thread, touch it.
         */
        private int elapsedCount = 0;
        private volatile boolean running = true;

        public synchronized void reset() {
            elapsedCount = 0;
        }

        /**
         * The reset and the running check happen under one lock, so the loop cannot end between
         * them. A false result tells the caller to start a new task.
         */
        private synchronized boolean resetIfRunning() {
            if (running) {
                reset();
            }
            return running;
        }

        @Override
        protected Void doInBackground(Void... params) {
            while (running) {
                try {
                    Thread.sleep(1);
                    synchronized (this) {
                        elapsedCount++;
                        // Stops only when the count reaches fadeDelay exactly; a reset to zero
                        // makes it count the full delay again.
                        if (elapsedCount == fadeDelay) {
                            running = false;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the UI thread, so the animation can be started here.
            fadeOutView();
        }

        protected void fadeOutView() {
            fadeAnimation = AnimationUtils.loadAnimation(
                    getContext(), android.R.anim.fade_out);
            // This indicator's onAnimationEnd then hides the view.
            fadeAnimation.setAnimationListener(animationListener);
            startAnimation(fadeAnimation);
        }
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // onScrolled makes the indicator visible again once it has faded.
        setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
