/*
 * Backs a ListView with a list of news items and picks one of two row kinds by whether an item has
 * an audio URL. getView asks HolderHelper for an item view of that kind, reusing convertView, then
 * passes it the rank flag and the item.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.util.HolderHelper;
import com.zallemex.news.jiecaonews.util.view.BaseItemView;

import java.util.ArrayList;

public class BaseListAdapter extends BaseAdapter {

    /**
     * This is the caller's list itself, not a copy, so changes to it show up after
     * notifyDataSetChanged.
     */
    private ArrayList<NewsListItem> items;
    
    private final int fixedViewTypeCount = 2;
    
    protected Activity activity;
    
    private boolean showRank;
    
    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
    }

    public BaseListAdapter(Activity activity, ArrayList<NewsListItem> items) {
        this.items = items;
        this.activity = activity;
    }
    
    @Override
    public int getViewTypeCount() {
        return fixedViewTypeCount;
    }
    
    /**
     * Returns 0 for items with a null or empty audio URL and 1 otherwise. These values must stay
     * within the two types reported by getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        NewsListItem newsItem = getNewsItem(position);
        return TextUtils.isEmpty(newsItem.getAudioUrl()) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // If no item view comes back, convertView is returned as it was.
        BaseItemView baseItemView = HolderHelper.createItemView(getItemViewType(position), convertView, activity);
        if (baseItemView != null) {
            baseItemView.setShowRank(showRank);
            baseItemView.setData(position, getNewsItem(position));
            convertView = baseItemView.getItemView();
        }
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return getNewsItem(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public NewsListItem getNewsItem(int position) {
        return items.get(position);
    }
}
