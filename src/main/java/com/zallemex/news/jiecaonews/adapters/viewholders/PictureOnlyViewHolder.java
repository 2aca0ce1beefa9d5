/*
 * Binds a picture row with a title, an icon and an expand area: getView inflates the layout and
 * keeps its views, and assign fills them from the item. An isExpend of 1 both shows the expand
 * container and loads the icon through the square-cover loader; any other value hides the
 * container and uses the ugc loader.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.view.FeedItemBottomView;

public class PictureOnlyViewHolder extends BaseFeedViewHolder {

    private static final String TAG = PictureOnlyViewHolder.class.getSimpleName();
    private FeedNewsItem item;
    /**
     * Shown only for items whose isExpend is 1.
     */
    private View expandContainer;
    private RelativeLayout iconContainer;

    @Override
    public View getView(Context context) {
        View view = View.inflate(context, R.layout.feed_picture_only_item_layout, null);
        expandContainer = ButterKnife.findById(view, R.id.ll_expand_container);
        title = (TextView) ButterKnife.findById(view, R.id.title);
        cover = (ImageView) ButterKnife.findById(view, R.id.icon);
        bottomView = (FeedItemBottomView) ButterKnife.findById(view, R.id.feed_item_bottom_view);
        iconContainer = (RelativeLayout) ButterKnife.findById(view, R.id.icon_container);
        view.setTag(this);
        return view;
    }

    @Override
    public void assign(Context context, FeedNewsItem item, String catName) {
        this.item = item;
        this.title.setText(this.item.title);
        // Any value other than 1, such as 0 or 2, counts as collapsed.
        expandContainer.setVisibility(this.item.isExpend == 1 ? View.VISIBLE : View.GONE);
        if (this.item.isExpend == 1) {
            // cover must be non-null here, because escapeImageUrl dereferences it.
            ImageLoader.loadSquareCover(escapeImageUrl(this.item.cover), this.cover);
        } else {
            // Here too cover must be non-null, e.g. "p.jpg?80_80" is loaded as "p.jpg".
            ImageLoader.loadUgcCover(escapeImageUrl(this.item.cover), this.cover);
        }
        bottomView.with(this.item, catName);
        updateReadMarkState(context, this.item);
    }

    @Override
    protected void update2MardedStyle(Context context) {

    }

    @Override
    protected void update2UnmarkedStyle(Context context) {

    }
}
