/*
 * Binds a text feed item with an optional cover image and an expand marker. The layout depends on
 * whether the item has a cover. Without one, the icon area is hidden and the summary may run to 50
 * lines; with one, the summary is cut to 3 lines beside the image.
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

public class FeedNormalViewHolder extends BaseFeedViewHolder {

    private View iconContainer;
    private View expandContainer;
    private FeedNewsItem item;

    @Override
    public View getView(Context context) {
        View view = View.inflate(context, R.layout.feed_normal_item_layout_ugc, null);
        iconContainer = view.findViewById(R.id.icon_container);
        expandContainer = view.findViewById(R.id.ll_expand_container);
        cover = (ImageView) view.findViewById(R.id.icon);
        summary = (TextView) view.findViewById(R.id.summary);
        bottomView = (FeedItemBottomView) view.findViewById(R.id.feed_item_bottom_view);
        view.setTag(this);

        return view;
    }

    @Override
    public void assign(Context context, FeedNewsItem item, String source) {
        this.item = item;

        // An item whose cover is null or empty takes the text-only layout.
        if (this.item.cover == null || TextUtils.isEmpty(this.item.cover)) {
            iconContainer.setVisibility(View.GONE);
            summary.setMaxLines(50);
        } else {
            summary.setMaxLines(3);
            iconContainer.setVisibility(View.VISIBLE);
            // The expand container shows only when isExpend is exactly 1; any other value hides
            // it.
            expandContainer.setVisibility(this.item.isExpend == 1 ? View.VISIBLE : View.GONE);
            ImageLoader.loadUgcCover(escapeImageUrl(this.item.cover), cover);
        }
        summary.setText("              " + item.title);
        bottomView.with(this.item, source);
        bottomView.setBottomUGCType();
        // Runs after the views are filled, applying the base class's read-mark handling for this
        // item.
        updateReadMarkState(context, this.item);
    }

    @Override
    protected void update2MardedStyle(Context context) {

    }

    @Override
    protected void update2UnmarkedStyle(Context context) {

    }
}
