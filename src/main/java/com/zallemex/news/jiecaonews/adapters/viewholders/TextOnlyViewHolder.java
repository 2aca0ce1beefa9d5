/*
 * Binds a text-only row: getView inflates the layout and keeps the content and bottom views, and
 * assign sets the content text and binds the bottom bar to the item and category.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.view.FeedItemBottomView;

/**
 * Text-only row. The body text comes from content.
 */
public class TextOnlyViewHolder extends BaseFeedViewHolder {

    @Override
    public View getView(Context context) {
        View view = View.inflate(context, R.layout.feed_text_only_item_layout, null);
        content = (TextView) ButterKnife.findById(view, R.id.content);
        bottomView = (FeedItemBottomView) ButterKnife.findById(view, R.id.feed_item_bottom_view);
        view.setTag(this);
        return view;
    }

    @Override
    public void assign(Context context, FeedNewsItem item, String catName) {
        this.content.setText(item.content);
        // The bottom view's tag holds the cover URL even though the row shows no image; the tag is
        // set before with() is called.
        this.bottomView.setTag(item.cover);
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
