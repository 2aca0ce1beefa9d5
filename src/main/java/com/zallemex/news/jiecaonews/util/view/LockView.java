/*
 * An ImageView that switches between lock and unlock drawables. Every constructor shows the lock
 * icon, so a new or inflated view starts locked until setLockStatus(false) is called.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zallemex.news.jiecaonews.R;

public class LockView extends ImageView{
    public LockView(Context context) {
        super(context);
        showLockIcon();
    }

    public LockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showLockIcon();
    }

    public LockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showLockIcon();
    }

    /**
     * True shows the lock drawable and false shows the unlock drawable, replacing whichever image
     * was set before.
     */
    public void setLockStatus(boolean on) {
        if (on) {
            showLockIcon();
        } else {
            showUnlockIcon();
        }
    }

    private void showLockIcon() {
        setImageResource(R.drawable.ic_item_lock);
    }

    private void showUnlockIcon() {
        setImageResource(R.drawable.ic_item_unlock);
    }
}
