/*
 * Binds a feed row for an ad item. getView inflates the layout, keeps the description and cover
 * views on this holder and tags the row with it, and assign fills them from a FeedAdItem. When the
 * item carries ad data, assign reports the row view to it through onExposured, so getView must run
 * before assign for itemView to be set.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedAdItem;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.ImageLoader;

public class BaiduAdViewHolder extends BaseFeedViewHolder {

    /**
     * Row root kept from getView so that assign can pass it to the ad data's exposure callback.
     */
    View itemView;

    @Override
    public View getView(Context context) {
        View view = View.inflate(context, R.layout.feed_baidu_ad_item_layout, null);
        content = (TextView) ButterKnife.findById(view, R.id.description);
        cover = (ImageView) ButterKnife.findById(view, R.id.cover);
        view.setTag(this);
        itemView = view;
        return view;
    }

    @Override
    public void assign(Context context, FeedNewsItem item, String catName) {
        // Any other item type leaves the row untouched, including the read-mark style.
        if (item instanceof FeedAdItem) {
            FeedAdItem adItem = (FeedAdItem) item;
            // The description text comes from content. Null shows as empty.
            content.setText(adItem.content == null ? "" : adItem.content);
            // A cover that is null, empty or only whitespace takes the else branch; the tag
            // records which URL the image view was asked to show.
            if (adItem.cover != null && !TextUtils.isEmpty(adItem.cover.trim())) {
                cover.setTag(adItem.cover);
                ImageLoader.loadUgcCover(escapeImageUrl(adItem.cover), cover);
            } else {
                // Clearing the tag and drawable stops a recycled row from keeping the previous
                // ad's picture before the default background is set.
                cover.setTag(null);
                cover.setImageDrawable(null);
                cover.setBackgroundResource(R.drawable.news_list_default);
            }
            if(((FeedAdItem)item).adData!=null){
            ((FeedAdItem)item).adData.onExposured(itemView);
            }
            updateReadMarkState(context, item);
        }
    }

    @Override
    protected void update2MardedStyle(Context context) {

    }

    @Override
    protected void update2UnmarkedStyle(Context context) {

    }
}
