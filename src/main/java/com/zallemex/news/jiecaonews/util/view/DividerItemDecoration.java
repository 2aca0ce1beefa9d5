/*
 * Gives each item from adapter position 1 on a gap on its leading edge and paints the divider
 * drawable into that gap. getItemOffsets reserves the space and onDraw draws into it. Both pick
 * the top edge for a vertical LinearLayoutManager and the left edge otherwise, so the two must
 * stay in step. With no drawable, nothing is reserved or drawn.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a divider before each item whose adapter position is 1 or more. Works only with a
 * LinearLayoutManager.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DividerItemDecoration(Context context, AttributeSet attributeSet) {
        // Takes the divider from the theme's android listDivider attribute; it is null if the
        // theme sets none.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.listDivider});
        divider = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 gets no gap, and neither does an item with no adapter position (-1).
        if (divider != null && parent.getChildAdapterPosition(view) >= 1) {
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) outRect.top = divider.getIntrinsicHeight();
            else outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a divider, this decoration draws nothing of its own.
        if (divider == null) {
            super.onDraw(c, parent, state);
            return;
        }

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            // Checks each attached child's adapter position, so the item at position 0 gets no divider.
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) < 1) continue;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int dividerHeight = divider.getIntrinsicHeight();
                // The divider ends where the child's top margin begins. A child at top 200 with
                // margin 8 and a 2 px divider gets bounds from 190 to 192, which is the gap
                // reserved in getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                int top = bottom - dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) < 1) continue;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int dividerWidth = divider.getIntrinsicWidth();
                // Mirrors the vertical case onto the left edge, using the divider's intrinsic
                // width.
                int right = child.getLeft() - params.leftMargin;
                int left = right - dividerWidth;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Both getItemOffsets and onDraw call this, so any other layout manager throws on the first
     * layout pass.
     */
    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }

}
