/*
 * Binds a plain row with a title, an icon and a bottom bar: getView inflates the layout and keeps
 * those views, and assign fills them, loading the icon through the PGC icon loader with the URL's
 * query removed.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.view.FeedItemBottomView;

public class PlainViewHolder extends BaseFeedViewHolder {

    @Override
    public View getView(Context context) {
        View view = View.inflate(context, R.layout.feed_plain_item_layout, null);
        title = (TextView) ButterKnife.findById(view, R.id.title);
        cover = (ImageView) ButterKnife.findById(view, R.id.icon);
        bottomView = (FeedItemBottomView) ButterKnife.findById(view, R.id.feed_item_bottom_view);
        view.setTag(this);
        return view;
    }

    @Override
    public void assign(Context context, FeedNewsItem item, String catName) {
        // A null title is shown as empty.
        this.title.setText(item.title == null ? "" : item.title);
        // cover must be non-null, because escapeImageUrl dereferences it.
        ImageLoader.loadPgcIcon(escapeImageUrl(item.cover), this.cover);
        // The default background is set on every bind after the load starts, so it shows behind or
        // in place of the icon whatever the load result.
        this.cover.setBackgroundResource(R.drawable.news_list_default);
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
