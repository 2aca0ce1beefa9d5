package com.zallemex.news.jiecaonews.util.view;

import android.view.View;

/**
 * Callbacks for a view being attached to or detached from its host.
 */
public interface ViewEventListener {

    /**
     * View 被添加的时候调用
     *
     * @param v
     */
    public abstract void onViewAttached(View v);

    /**
     * View 被移除的时候调用
     *
     * @param v
     */
    public abstract void onViewDetached(View v);

}
