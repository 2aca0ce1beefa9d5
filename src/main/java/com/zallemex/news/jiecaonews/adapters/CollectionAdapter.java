/*
 * Extends the news list with a selection mode in which each row shows a checkable control, with
 * the checked state kept per position. setSelectable switches the mode and redraws the list.
 * getView applies the mode to each row it binds.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.util.HolderHelper;
import com.zallemex.news.jiecaonews.util.view.BaseItemView;

import java.util.ArrayList;

public class CollectionAdapter extends BaseListAdapter {

    private final int viewTypeCount = 2;
    
    private boolean selectable;

    private SparseBooleanArray checkedStates;

    public CollectionAdapter(Activity activity, ArrayList<NewsListItem> items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is offset by 2 so that HolderHelper builds the checkable row variants; an audio
        // item, for example, asks for type 3. getItemViewType still returns 0 or 1, so the
        // inherited count of two types still holds.
        BaseItemView baseItemView = HolderHelper.createItemView(viewTypeCount + getItemViewType(position), convertView,
                activity);
        if (baseItemView != null) {
            baseItemView.setData(position, getNewsItem(position));
            convertView = baseItemView.getItemView();
        }
        BaseItemView.ICheckable checkable = (BaseItemView.ICheckable) baseItemView;
        if (selectable) {
            checkable.setVisibility(View.VISIBLE);
            // A position that was never checked reads as false.
            checkable.setChecked(checkedStates.get(position, false));
        } else {
            checkable.setVisibility(View.GONE);
        }
        return convertView;

    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // The state array is created on first use and then only cleared, so the same instance is
        // reused each time selection mode is turned on again.
        if (selectable) {
            if (checkedStates == null)
                checkedStates = new SparseBooleanArray(getCount());
        } else {
            if (checkedStates != null) {
                checkedStates.clear();
            }
        }
        notifyDataSetChanged();
    }

}
