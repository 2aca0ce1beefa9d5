/*
 * Holder for rows with a single picture beside the text, built from the single-picture layout.
 * Binding works like the normal text holder. Null titles and series names become empty strings.
 * The icon loads without its query or falls back to the default background. The recommended mark
 * and the bottom bar are filled from the item.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.JCImageLoader;

public class FeedTextWithCoverViewHolder extends BasicFeedViewHolder {

    /**
     * Log tag built from the class's simple name.
     */
    private static final String TAG = FeedTextWithCoverViewHolder.class.getSimpleName();

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.feed_single_picture_item_layout, null);

        titleView = ButterKnife.findById(view, R.id.title);
        seriesNameView = ButterKnife.findById(view, R.id.series_name);
        iconView = ButterKnife.findById(view, R.id.icon);
        bottomView = ButterKnife.findById(view, R.id.feed_item_bottom_view);
        recommendedView = ButterKnife.findById(view, R.id.recommanded);
        rankNumView = ButterKnife.findById(view, R.id.rank_num);
        
        view.setTag(this);
        
        return view;
    }

    @Override
    public void bindData(Context context, FeedNewsItem item) {
        titleView.setText(item.title == null ? "" : item.title);
        seriesNameView.setText(item.seriesName == null ? "" : item.seriesName);
        
        if (item.icon != null && !TextUtils.isEmpty(item.icon.trim())) {
            // The query is stripped before loading, so two URLs that differ only in their size
            // query load the same address.
            JCImageLoader.displayImageDefault(stripQuery(item.icon), iconView);
        } else {
            iconView.setImageDrawable(null);
            iconView.setBackgroundResource(R.drawable.news_list_default);
        }
        
        recommendedView.setVisibility(item.isRecommended == 1 ? View.VISIBLE : View.INVISIBLE);
        
        bottomView.with(item, null);
    }
}
