/*
 * Fills a text news row from a NewsListItem: it inflates text_item, binds that layout's views into
 * the fields inherited from BaseItemView, and sets them for each item. Missing values fall back to
 * empty text or zero instead of the string "null". The list image is handed to JCImageLoader.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.util.JCImageLoader;

/**
 * List row for a text item; getViewType returns 0. The text twin of AudioItemView, without the
 * play button.
 */
public class TextItemView extends BaseItemView {

    public TextItemView(Context context) {
        super(context);
    }

    @Override
    View createView() {
        return View.inflate(context, R.layout.text_item, null);
    }

    @Override
    void bindViews(View view) {
        commentNumView = (TextView) view.findViewById(R.id.news_comment_num_view);
        seriesView = (TextView) view.findViewById(R.id.news_series_view);
        listImageView = (ImageView) view.findViewById(R.id.news_list_img);
        cornerIcon = (ImageView) view.findViewById(R.id.iv_left_corner_icon);
        titleView = (TextView) view.findViewById(R.id.news_title_view);
        introView = (TextView) view.findViewById(R.id.news_des_view);
    }

    @Override
    public void setData(int position, NewsListItem item) {
        // Only an explicit 1 marks a recommended item. Null or any other value hides the corner
        // badge, so a recycled row never keeps an old badge.
        boolean b = item.getIsRecommended() != null && item.getIsRecommended() == 1;
        cornerIcon.setVisibility(b ? View.VISIBLE : View.GONE);
        if (b) {
            cornerIcon.setBackgroundResource(R.drawable.ic_tuijian);
        }
        commentNumView.setText("" + (item.getCommentCount() != null ? item.getCommentCount() : 0));
        seriesView.setText(item.getSeriesName() == null ? "" : item.getSeriesName());
        StringBuilder sb = new StringBuilder();
        if (isShowRank()) {
            // With ranking on, the zero-based position becomes a one-based prefix: position 2
            // shows "3. " before the title.
            sb.append((position + 1)).append(". ");
        }
        sb.append(item.getTitle() == null ? "" : item.getTitle());
        titleView.setText(sb.toString());
        introView.setText(item.getIntro() == null ? "" : item.getIntro());
        JCImageLoader.displayImageDefault(item.getIcon(), listImageView);
    }

    @Override
    int getViewType() {
        return 0;
    }
}
