/*
 * Scrollable tab strip for a ViewPager: setViewPager builds one TextView per adapter page from its
 * title, and clicking a tab selects that page. The strip installs its own page listener, which
 * records the page position and swipe fraction, scrolls the strip to keep the current tab in view,
 * and forwards each callback to an optional delegate. onDraw uses the same position and fraction
 * to slide a bitmap indicator along the bottom between tabs, and dispatchDraw paints red dot
 * badges over tabs whose bits are set in a mask. setViewPager must run, with an adapter already
 * set, before badges are changed.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.TimeUtils;

/**
 * Page Tab Indicator
 */
public class RainbowPagerTabStrip extends HorizontalScrollView {
    private int tabCount;

    private ViewPager pager;

    private ViewPager.OnPageChangeListener pageListener = new InnerPageListener();

    /**
     * Fraction from 0 to 1 of the swipe from currentPosition toward the next page, as reported by
     * onPageScrolled.
     */
    private float currentPositionOffset;

    private int currentPosition;

    private int tabTextSize;

    private int tabPadding;

    private int indicatorHeight;

    private Paint mBadgePaint;

    /**
     * Bit i set means tab i shows a badge; Java masks int shift distances to five bits, so only
     * tabs 0 to 31 get a bit of their own.
     */
    private int mBadgeShowBit;

    /**
     * Last horizontal scroll applied, so repeated scrolls to the same x are skipped.
     */
    private int lastScrollX;

    /**
     * Estimated width of one title character, taken from the text size in pixels; onDraw uses it
     * to guess how wide each title's text is.
     */
    private int sigleWidth;

    private final LinearLayout tabsContainer;

    private final LinearLayout.LayoutParams tabLayoutParams;

    private ViewPager.OnPageChangeListener delegatePageListener;

    private final Bitmap mTopTabIndicatorBitmap;

    private final RectF mTopTabIndicatorRect;

    public RainbowPagerTabStrip(Context context) {
        this(context, null);
    }

    public RainbowPagerTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RainbowPagerTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the tab row to the strip's width when the tabs are narrower;
        // setWillNotDraw(false) is needed because a scroll view skips onDraw by default, and the
        // indicator is drawn there.
        setFillViewport(true);
        setWillNotDraw(false);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RainbowPagerTabStrip);
        try {
            // Attributes are read by index: 1 is text size, 0 is tab padding, 2 is indicator
            // height; each falls back to the field's current value, which is 0.
            tabTextSize = a.getDimensionPixelSize(1, tabTextSize);
            tabPadding = a.getDimensionPixelSize(0, tabPadding);
            indicatorHeight = a.getDimensionPixelSize(2,
                    indicatorHeight);

            sigleWidth = tabTextSize;

        } finally {
            a.recycle();
        }

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        mBadgePaint = new Paint();
        mBadgePaint.setAntiAlias(true);
        mBadgePaint.setStyle(Paint.Style.FILL);
        mBadgePaint.setColor(0xffff0000);

        mTopTabIndicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_top_tab_indicator_long);
        mTopTabIndicatorRect = new RectF();
    }

    /**
     * Set the Red icon visibility
     *
     * @param currentItem 显示的位置
     * @param visibility  显示标识位
     */
    public void setBadgeVisibility(int currentItem, int visibility) {
        if (pager == null || pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Valid positions run from 0 to count minus one; with 3 pages, position 3 throws.
        if (currentItem < 0 || currentItem > pager.getAdapter().getCount() - 1) {
            throw new IllegalArgumentException("Show badge position invalid.");
        }
        if (visibility == View.VISIBLE) {
            mBadgeShowBit |= 1 << currentItem;
        } else {
            mBadgeShowBit &= (~(1 << currentItem));
        }
        invalidate();
    }

    public void clearBadge() {
        mBadgeShowBit = 0;
        invalidate();
    }

    // viewpager setting
    public void setViewPager(ViewPager pager) {
        // The listener is taken off any earlier pager first, so the old pager stops driving this
        // strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;

        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        pager.addOnPageChangeListener(pageListener);
        // Badges from the previous pager are dropped, because bit positions refer to page indices.
        mBadgeShowBit = 0;
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            // getPageTitle must return non-null for every page, since toString is called on it.
            addTextTab(i, pager.getAdapter().getPageTitle(i).toString());
        }

        // addTextTab sets the size in sp units; this pass resets every tab to the same number in
        // pixels, so the size that sticks is in px.
        updateTabStyles();

        // Tab offsets are only known after layout, so this one-shot listener waits for it, removes
        // itself, syncs to the pager's current page and scrolls that tab into view.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi") // fix on API < 16,use getViewTreeObserver().removeGlobalOnLayoutListener
            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                currentPosition = pager.getCurrentItem();
                invalidate();
                scrollToChild(currentPosition, 0);
            }
        });

    }

    // add the tab
    private void addTextTab(final int position, String title) {
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setTextSize(tabTextSize);
        tv.setSingleLine();
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        tv.setPadding(tabPadding, 0, tabPadding, 0);
        addTab(position, tv);
    }

    private void addTab(final int pos, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is captured per tab, so each tab selects its own page; the pager then
                // reports the scroll back through the inner listener.
                pager.setCurrentItem(pos);
                updateTabStyles();
            }
        });
        tabsContainer.addView(tabView, pos, tabLayoutParams);
    }

    // update the tab text sizes
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            }
        }
    }

    /**
     * Scrolls so the tab's left edge plus the extra offset sits at the strip's left: a tab at left
     * 300 with offset 60 scrolls to x 360. With no tabs nothing happens.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0)
            return;
        if (tabsContainer.getChildAt(position) != null) {
            offset += tabsContainer.getChildAt(position).getLeft();
        }
        if (offset != lastScrollX) {
            lastScrollX = offset;
            scrollTo(offset, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        // currentPosition can point past the children after the adapter changes, so the pager's
        // current item is tried when that child is missing.
        TextView currentTab = (TextView) tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            currentTab = (TextView) tabsContainer.getChildAt(pager.getCurrentItem());
        }
        TextView nextTab = (TextView) tabsContainer.getChildAt(currentPosition + 1);
        if (nextTab == null) {
            nextTab = (TextView) tabsContainer.getChildAt(pager.getCurrentItem() + 1);
        }

        // when it is last tab, we use the previous tab as the nextTab
        if ((currentPosition == tabCount - 1)) {
            nextTab = (TextView) tabsContainer.getChildAt(currentPosition - 1);
            if (nextTab == null) {
                nextTab = currentTab;
            }
        }

        // Padding is a quarter of both tabs' spare width beyond the estimated text: tabs of 120
        // and 160 px with 2 and 3 characters at 40 px each have 40 spare apiece, so padding is 20
        // and the indicator spans 80 px.
        int padding = currentTab.getWidth() - currentTab.getText().length() * sigleWidth + nextTab.getWidth()
                - nextTab.getText().length() * sigleWidth;
        padding = padding / 4;
        float lineLeft = currentTab.getLeft() + padding;
        float lineRight = currentTab.getRight() - padding;

        // While swiping toward the next page the edges blend linearly: with offset 0.25, current
        // left 20 and next left 140, the left edge is 0.25*140 + 0.75*20 = 50.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {

            TextView nextTab2 = (TextView) tabsContainer.getChildAt(currentPosition + 1);
            final float nextTabLeft2 = nextTab2.getLeft() + padding;
            final float nextTabRight2 = nextTab2.getRight() - padding;

            lineLeft = (currentPositionOffset * nextTabLeft2 + (1f - currentPositionOffset) * lineLeft);
            lineRight = (currentPositionOffset * nextTabRight2 + (1f - currentPositionOffset) * lineRight);
        }

        mTopTabIndicatorRect.left = lineLeft;
        mTopTabIndicatorRect.top = height - indicatorHeight;
        mTopTabIndicatorRect.right = lineRight;
        mTopTabIndicatorRect.bottom = height;
        int targetHeight = mTopTabIndicatorBitmap.getHeight();
        // The bitmap is cropped to the rect's aspect ratio so it isn't stretched: a 10 px tall
        // bitmap over an 80 by 5 rect gives width 160, then capped at the bitmap's own width.
        int targetWidth = (int) Math.abs(targetHeight * (mTopTabIndicatorRect.right - mTopTabIndicatorRect.left)
                / (mTopTabIndicatorRect.bottom - mTopTabIndicatorRect.top));

        if (targetWidth > mTopTabIndicatorBitmap.getWidth()) {
            targetWidth = mTopTabIndicatorBitmap.getWidth();
        }

        // A new cropped bitmap is cut on every draw and scaled into the indicator rect.
        Bitmap targetBitmap = Bitmap.createBitmap(mTopTabIndicatorBitmap, 0,
                0, targetWidth - 4, targetHeight);
        canvas.drawBitmap(targetBitmap, null, mTopTabIndicatorRect, mBadgePaint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Badges are drawn after the children so the dots sit on top of the tab text.
        super.dispatchDraw(canvas);
        int pos = 0;
        int bit = mBadgeShowBit;
        // Walks the mask from the lowest bit, one tab per bit, and stops once no set bits remain;
        // a zero mask draws nothing.
        do {
            if ((bit & 1) == 1) {
                // The dot's center is 15 dp left of the tab's right edge and 5 dp from the top,
                // with a fixed 10 px radius.
                canvas.drawCircle(tabsContainer.getChildAt(pos).getRight() - TimeUtils.dipToPx(getContext(), 15.0f),
                        TimeUtils.dipToPx(getContext(), 5.0f), 10.0f, mBadgePaint);
            }

            bit >>= 1;
            pos++;
            if (bit <= 0) {
                break;
            }
        } while (true);
    }

    /**
     * The strip keeps the pager's listener for itself, so callers hook page events here; the inner
     * listener passes all three callbacks on.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    private class InnerPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // The scroll offset grows with the swipe: halfway across a 120 px tab scrolls 60 px
            // past its left edge.
            scrollToChild(position,
                    (tabsContainer.getChildAt(position) == null) ? 0 : (int) (positionOffset * tabsContainer
                            .getChildAt(position).getWidth()));
            invalidate();

            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles, the strip snaps to the current tab's left edge without the
            // partial offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }

            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
            updateTabStyles();
        }
    }
}
