/*
 * The holder is stored as the row's tag, so a recycled row hands back the same holder together
 * with its cache of found views.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates an item layout and caches its child views by id.
 */

public class SparseViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    private View itemView;

    private SparseViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }

    /**
     * A non-null convertView must have been made by this class, since its tag is cast back to
     * SparseViewHolder. layoutId is not checked on that path.
     */
    public static SparseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new SparseViewHolder(context, parent, layoutId, position);
        } else {
            return (SparseViewHolder) convertView.getTag();
        }
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A miss is looked up and stored. An id not in the layout stores null, so it is looked up
        // again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's type must match the view, or a ClassCastException occurs
        // where the result is used.
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }
}
