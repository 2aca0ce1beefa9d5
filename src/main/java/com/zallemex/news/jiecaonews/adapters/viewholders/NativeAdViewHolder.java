/*
 * Binds a native ad row: getView inflates the layout, keeps the description and cover views and
 * tags the row with this holder; assign sets the text from content and loads the cover with its
 * query stripped, falling back to a default background when the URL is blank.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.ImageLoader;

public class NativeAdViewHolder extends BaseFeedViewHolder {

    @Override
    public View getView(Context context) {
        View view = View.inflate(context, R.layout.feed_native_ad_item_layout, null);
        content = (TextView) ButterKnife.findById(view, R.id.description);
        cover = (ImageView) ButterKnife.findById(view, R.id.cover);
        view.setTag(this);
        return view;
    }

    @Override
    public void assign(Context context, FeedNewsItem item, String catName) {
        // The description comes from content. Null shows as empty.
        content.setText(item.content == null ? "" : item.content);
        // Whitespace-only URLs count as blank, because the check trims before testing.
        if (item.cover != null && !TextUtils.isEmpty(item.cover.trim())) {
            ImageLoader.loadUgcCover(escapeImageUrl(item.cover), cover);
        } else {
            // With no usable URL, the old image is cleared and the default background is set.
            cover.setImageDrawable(null);
            cover.setBackgroundResource(R.drawable.news_list_default);
        }
        // The two style hooks are empty in this class, so this call changes nothing visible.
        updateReadMarkState(context, item);
    }

    @Override
    protected void update2MardedStyle(Context context) {

    }

    @Override
    protected void update2UnmarkedStyle(Context context) {

    }
}
