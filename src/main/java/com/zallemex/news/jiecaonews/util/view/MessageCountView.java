/*
 * Shows the MessageCenter message count as a white label on a badge background, and hides itself
 * when the count is zero or below.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.MessageCenter;

public class MessageCountView extends TextView {

    public MessageCountView(Context context) {
        this(context, null);
    }

    public MessageCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageCountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.msg_count_view_bg);
        setTextColor(getResources().getColor(android.R.color.white));
        refreshState();
    }

    public void refreshState() {
        // The count is read at construction and again only when refreshState is called. For
        // example, 150 shows "...", 7 shows "7", and 0 or below hides the view.
        int count = MessageCenter.getInstance().getMessageCount2();
        if (count > 99) {
            update("...");
        } else if (count > 0) {
            update("" + count);
        } else {
            clear();
        }
    }

    public void update(String count) {
        setText(count);
        setVisibility(VISIBLE);
    }

    public void clear() {
        setVisibility(GONE);
    }
}
