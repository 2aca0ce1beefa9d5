/*
 * Rotates one-line announcement strings built from LuckyCarouselItem data through two reused child
 * views. setData builds all the strings, fills both slots and starts flipping. Each showNext
 * refills the child that is about to come back into view with the next string, wrapping around the
 * list.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.LuckyCarouselItem;

import java.util.ArrayList;
import java.util.List;

public class CustomViewFlipper extends ViewFlipper {
    private View view;
    private TextView textView;

    private View view1;
    private TextView textView1;

    private List<String> mData;
    private int currentIndex;
    private int total;

    public CustomViewFlipper(Context context) {
        this(context, null);
    }

    public CustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        mData = new ArrayList<String>();
    }

    public void setData(List<LuckyCarouselItem> data) {
        // Null or empty data returns at once and leaves any current rotation running.
        if (data == null || data.size() == 0) {
            return;
        }
        // Flipping stops and the children are removed before the rebuild, so the index and slots
        // start fresh.
        if (isFlipping()) stopFlipping();
        removeAllViews();
        currentIndex = 0;
        total = data.size();
        mData.clear();
        // The two item views are inflated on the first call and reused by later calls.
        if (view == null) {
            view = View.inflate(getContext(), R.layout.viewflipper_item, null);
            textView = (TextView) view.findViewById(R.id.tv_viewflipper_content);
        }
        textView.setText("");
        addView(view, 0);

        if (view1 == null) {
            view1 = View.inflate(getContext(), R.layout.viewflipper_item, null);
            textView1 = (TextView) view1.findViewById(R.id.tv_viewflipper_content);
        }
        textView.setText("");
        addView(view1, 1);//保证轮播效果

        for (LuckyCarouselItem item : data) {
            // Integer division truncates; for example, a price of 1999 gives 19.
            int c = item.price / 100;
            String s = (new StringBuilder()).append("喜讯:")
                    .append("")
                    .append("  恭喜")
                    .append("")
                    .append(item.luckyUser.nickname)
                    .append("以")
                    .append(c)
                    .append("元获得")
                    .append(item.name)
                    .toString();

            mData.add(s);
        }
        textView.setText(mData.get(currentIndex));
        // Modulo wraps the second slot, so with one item both slots show the same string.
        textView1.setText(mData.get((currentIndex + 1) % total));
        // The second text stays invisible until the first showNext makes it visible.
        textView1.setVisibility(INVISIBLE);
        if (!isFlipping()) startFlipping();
    }

    @Override
    public void showNext() {
        textView1.setVisibility(VISIBLE);
        // currentIndex counts flips. Trace with total 3: flip 0 changes nothing and shows view1
        // with item 1. Flip 1 is odd, so it sets view to item 2 and shows view. Flip 2 is even, so
        // it sets view1 to item 0 and shows it. Index 0 is skipped because setData already filled
        // view1.
        if (currentIndex % 2 == 0 && currentIndex != 0) {
            textView1.setText(mData.get((currentIndex + 1) % total));
        }

        if (currentIndex % 2 == 1) {
            textView.setText(mData.get((currentIndex + 1) % total));
        }
        currentIndex++;

        super.showNext();
    }
}
