/*
 * Shows search results in rows of the platform two-line list item, with the title on the first
 * line and the content on the second. The list is stored as passed, not copied, so changes to it
 * appear once notifyDataSetChanged is called.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.pojo.SearchResult;

import java.util.List;

/**
 * Rows of SearchResultFragment: an article's title and its matching text.
 */
public class SearchResultAdapter extends BaseAdapter {
    private final Context context;
    private final List<SearchResult> results;

    public SearchResultAdapter(Context context, List<SearchResult> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public SearchResult getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and both texts are overwritten below, so no text from
        // an earlier result stays behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        SearchResult result = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(result.title);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(result.content);
        return convertView;
    }
}
