/*
 * Binds a feed row that shows only a topic name, taken from the item's title.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;

public class FeedTopicViewHolder extends BaseFeedViewHolder {

    private TextView topicName;

    @Override
    public View getView(Context context) {
        View view = View.inflate(context, R.layout.feed_topic_item_layout_ugc, null);
        topicName = (TextView) view.findViewById(R.id.tv_topic_name);
        view.setTag(this);

        return view;
    }

    @Override
    public void assign(Context context, FeedNewsItem item, String source) {
        // Only the title is used here: the item is not stored and no read mark is applied, unlike
        // the other feed holders. topicName is found by getView, so getView must run first.
        topicName.setText(item.title);
    }

    @Override
    protected void update2MardedStyle(Context context) {

    }

    @Override
    protected void update2UnmarkedStyle(Context context) {

    }
}
