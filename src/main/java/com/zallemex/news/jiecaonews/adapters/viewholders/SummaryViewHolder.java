/*
 * Binds a summary row: getView looks up the title, icon, summary and bottom views with
 * findViewById and tags the row with this holder, and assign fills them, hiding the icon when the
 * item has no cover.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.view.FeedItemBottomView;

/**
 * Row with a title, a cover and a summary line taken from intro.
 */
public class SummaryViewHolder extends BaseFeedViewHolder {

    @Override
    public View getView(Context context) {
        View view = View.inflate(context, R.layout.feed_summary_item_layout, null);
        title = (TextView) view.findViewById(R.id.title);
        cover = (ImageView) view.findViewById(R.id.icon);
        summary = (TextView) view.findViewById(R.id.summary);
        bottomView = (FeedItemBottomView) view.findViewById(R.id.feed_item_bottom_view);
        view.setTag(this);
        return view;
    }

    @Override
    public void assign(Context context, FeedNewsItem item, String catName) {
        this.title.setText(item.title == null ? "" : item.title);
        // Unlike the ad rows, the URL is not trimmed, so a whitespace-only cover passes this check
        // and is sent to the loader.
        if (item.cover != null && !TextUtils.isEmpty(item.cover)) {
            cover.setVisibility(View.VISIBLE);
            ImageLoader.loadUgcCover(escapeImageUrl(item.cover), this.cover);
        } else {
            // Hidden here; a later bind with a cover makes it visible again.
            cover.setVisibility(View.GONE);
        }
        // intro is passed unchanged, without the null check that the title gets.
        this.summary.setText(item.intro);
        this.bottomView.with(item, catName);
        updateReadMarkState(context, item);
    }

    @Override
    protected void update2MardedStyle(Context context) {

    }

    @Override
    protected void update2UnmarkedStyle(Context context) {

    }
}
