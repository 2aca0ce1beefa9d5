/*
 * Builds and fills one audio news row for a list. The BaseItemView constructor calls createView to
 * inflate audio_item and then bindViews to look up its widgets. After that, setData is called for
 * each position. It shows a corner badge for recommended items and prefixes the title with a
 * 1-based rank when ranking is on. When the item's id equals the news id MusicDataAdapter reports
 * as currently playing, it switches to a grey background with white text.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.service.MusicDataAdapter;
import com.zallemex.news.jiecaonews.util.JCImageLoader;

public class AudioItemView extends BaseItemView {

    public AudioItemView(Context context) {
        super(context);
    }

    @Override
    View createView() {
        // Runs inside the superclass constructor, so it may use only context, which BaseItemView
        // has already set.
        return View.inflate(context, R.layout.audio_item, null);
    }

    @Override
    void bindViews(View view) {
        commentNumView = (TextView) view.findViewById(R.id.news_comment_num_view);
        seriesView = (TextView) view.findViewById(R.id.news_series_view);
        listImageView = (ImageView) view.findViewById(R.id.news_list_img);
        audioPlayView = (PlayAudioView) view.findViewById(R.id.btn_audio_play);
        cornerIcon = (ImageView) view.findViewById(R.id.iv_left_corner_icon);
        titleView = (TextView) view.findViewById(R.id.news_title_view);
        introView = (TextView) view.findViewById(R.id.news_des_view);
    }

    @Override
    public void setData(int position, NewsListItem item) {
        // Only an isRecommended value of exactly 1 counts; null or any other value hides the badge
        // with GONE, so it takes no space in the row.
        boolean b = item.getIsRecommended() != null && item.getIsRecommended() == 1;
        cornerIcon.setVisibility(b ? View.VISIBLE : View.GONE);
        if (b) {
            cornerIcon.setBackgroundResource(R.drawable.ic_tuijian);
        }
        // A null comment count is shown as "0".
        commentNumView.setText("" + (item.getCommentCount() != null ? item.getCommentCount() : 0));

        seriesView.setText(item.getSeriesName() == null ? "" : item.getSeriesName());

        StringBuilder sb = new StringBuilder();
        if (isShowRank()) {
            // position is 0-based, so position 0 with title "Foo" renders as "1. Foo".
            sb.append((position + 1)).append(". ");
        }
        sb.append(item.getTitle() == null ? "" : item.getTitle());
        titleView.setText(sb.toString());
        introView.setText(item.getIntro() == null ? "" : item.getIntro());
        // Each branch sets the background and all four text colors, so when this view is bound
        // again to another item it never keeps the previous item's highlight.
        if (MusicDataAdapter.getInstance(context).getCurrentPlayingNewsId().equals(item.getId())) {
            itemView.setBackgroundResource(R.color.grey_a6a6a6);
            seriesView.setTextColor(context.getResources().getColor(android.R.color.white));
            titleView.setTextColor(context.getResources().getColor(android.R.color.white));
            introView.setTextColor(context.getResources().getColor(android.R.color.white));
            commentNumView.setTextColor(context.getResources().getColor(android.R.color.white));
        } else {
            itemView.setBackgroundResource(R.drawable.list_selector);
            seriesView.setTextColor(context.getResources().getColor(R.color.grey_666));
            titleView.setTextColor(context.getResources().getColor(android.R.color.black));
            introView.setTextColor(context.getResources().getColor(android.R.color.black));
            commentNumView.setTextColor(context.getResources().getColor(R.color.grey_666));
        }
        audioPlayView.setData(item);
        JCImageLoader.displayImageDefault(item.getIcon(), listImageView);
    }

    @Override
    int getViewType() {
        // The checkable subclasses return 2 and 3, so the value tells row kinds apart;
        // BaseItemView caches it in viewType at construction.
        return 1;
    }

    /**
     * Assigned in bindViews during the superclass constructor; giving this field an initializer
     * would reset it to null once that constructor returns.
     */
    PlayAudioView audioPlayView;
}
