/*
 * Renders one news list entry from the news_item layout. createView inflates the layout, findViews
 * stores its child views in inherited fields, and bind fills them from a NewsListItem, using empty
 * strings or zero where text fields are null.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.util.ImageLoader;

public class NewsListItemView extends BaseNewsItemView {


    public NewsListItemView(Context context) {
        super(context);
    }

    @Override
    int getViewType() {
        // Type code 0 for this item layout.
        return 0;
    }

    @Override
    View createView() {
        return View.inflate(context, R.layout.news_item, null);
    }

    @Override
    void findViews(View root) {
        commentNumView = (TextView) root.findViewById(R.id.news_comment_num_view);
        seriesView = (TextView) root.findViewById(R.id.news_series_view);
        newsImageView = (ImageView) root.findViewById(R.id.news_list_img);
        cornerIconView = (ImageView) root.findViewById(R.id.iv_left_corner_icon);
        titleView = (TextView) root.findViewById(R.id.news_title_view);
        descView = (TextView) root.findViewById(R.id.news_des_view);
    }


    /**
     * 绑定视图
     *
     * @param pos
     * @param item
     */
    @Override
    public void bind(int pos, NewsListItem item) {
        // A null recommended flag counts as not recommended; any nonzero value shows the corner
        // icon.
        boolean isFeature = item.getIsRecommended() != null && item.getIsRecommended() != 0;
        cornerIconView.setVisibility(isFeature ? View.VISIBLE : View.GONE);
        if (isFeature) {
            cornerIconView.setBackgroundResource(R.drawable.ic_tuijian);
        }
        commentNumView.setText(item.getCommentCount() != null ? item.getCommentCount() + "" : 0 + "");
        seriesView.setText(item.getSeriesName() == null ? "" : item.getSeriesName() + "");
        StringBuilder builder = new StringBuilder();
        if (isShowPosition()) {
            // Positions are numbered from 1, so pos 0 gives a title such as "1. Title".
            builder.append(pos + 1 + ". ");
        }
        builder.append(item.getTitle() == null ? "" : item.getTitle());
        titleView.setText(builder.toString());
        // Stores the icon string on the image view as its tag before loading.
        newsImageView.setTag(item.getIcon());
        // A null, empty or whitespace-only icon clears the image and shows the default background
        // instead of loading anything.
        if (item.getIcon() == null || TextUtils.isEmpty(item.getIcon().trim())) {
            newsImageView.setImageDrawable(null);
            newsImageView.setBackgroundResource(R.drawable.news_list_default);
        } else {
            ImageLoader.loadImage(item.getIcon(), newsImageView);
        }
        descView.setText(item.getIntro() == null ? "" : item.getIntro());
    }
}
