/*
 * Generic row holder. obtain either inflates a layout and attaches a new holder to its root view,
 * or returns the holder already stored on a recycled convertView. findView caches child lookups by
 * id.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private View rootView;
    private final SparseArray<View> views = new SparseArray<View>();
    
    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        rootView.setTag(this);
    }
    
    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // If a convertView's tag is not a ViewHolder, this cast throws.
        return convertView == null ? new ViewHolder(context, parent, layoutId, position) : 
            (ViewHolder) convertView.getTag();
    }
    
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            // A missing id is cached as null, so the lookup runs again on the next call.
            views.put(viewId, view);
        }
        
        return (T) view;
    }
    
    public View getRootView() {
        return rootView;
    }
}
