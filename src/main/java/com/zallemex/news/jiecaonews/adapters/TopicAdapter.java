/*
 * Shows topic items as rows of icon, name and description. SparseViewHolder.get supplies the
 * holder for the row from convertView, parent, layout and position. getView then finds the three
 * child views through the holder, fills them from the TopicItem at that position and returns the
 * holder's item view.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.viewholders.SparseViewHolder;
import com.zallemex.news.jiecaonews.pojo.TopicItem;
import com.zallemex.news.jiecaonews.util.ImageLoader;

import java.util.List;

public class TopicAdapter extends BaseAdapter {

    private List<TopicItem> mTopicItemList;
    private Context mContext;

    public TopicAdapter(Context context, List<TopicItem> topicItemList) {
        mTopicItemList = topicItemList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mTopicItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTopicItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row that is returned is whatever getItemView reports, not convertView, so reuse of
        // the row view is left to SparseViewHolder.
        SparseViewHolder viewHolder = SparseViewHolder.get(mContext, convertView,
                parent, R.layout.layout_topic_item, position);
        TopicItem topicItem = (TopicItem) getItem(position);


        ImageView topicIcon= (ImageView) viewHolder.findView(R.id.iv_topic);
        TextView topicTitle = (TextView) viewHolder.findView(R.id.tv_topic);
        TextView topicdescription = (TextView) viewHolder.findView(R.id.tv_text);

        // The icon always goes through the image loader, with no separate branch for an empty URL.
        ImageLoader.loadDefaultAvatar(topicItem.getIcon(),topicIcon);
        topicTitle.setText(topicItem.getName());
        topicdescription.setText(topicItem.getDescription());
        return viewHolder.getItemView();
    }

}
