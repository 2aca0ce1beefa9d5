/*
 * Binds an image-only banner row: getView inflates the banner layout, keeps its image view as
 * cover and tags the row with this holder, and assign loads the item's cover into it with the
 * query string removed.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.ImageLoader;

public class BannerAdViewHolder extends BaseFeedViewHolder {

    @Override
    public View getView(Context context) {
        View view = View.inflate(context, R.layout.feed_banner_ad_item_layout, null);
        cover = (ImageView) ButterKnife.findById(view, R.id.image);
        view.setTag(this);
        return view;
    }

    @Override
    public void assign(Context context, FeedNewsItem item, String catName) {
        // A blank or whitespace-only cover hides the image with GONE, so the row takes no space
        // for it; a later bind with a cover sets it visible again.
        if (item.cover != null && !TextUtils.isEmpty(item.cover.trim())) {
            cover.setVisibility(View.VISIBLE);
            ImageLoader.loadUgcCover(escapeImageUrl(item.cover), cover);
        } else {
            cover.setVisibility(View.GONE);
        }
        updateReadMarkState(context, item);
    }

    @Override
    protected void update2MardedStyle(Context context) {

    }

    @Override
    protected void update2UnmarkedStyle(Context context) {

    }
}
