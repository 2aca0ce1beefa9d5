/*
 * Holder for audio rows with a large cover. bindData fills the title and series name, sizes and
 * loads the cover, passes the item to the play view, and sets the recommended mark and the bottom
 * bar.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.JCImageLoader;

public class FeedAudioBigViewHolder extends BasicFeedViewHolder {
	
	@Override
	public View createView(Context context) {
		View view = View.inflate(context, R.layout.feed_audio_big_item_layout, null);

		titleView = ButterKnife.findById(view, R.id.title);
		seriesNameView = ButterKnife.findById(view, R.id.series_name);
		iconView = ButterKnife.findById(view, R.id.icon);
		playAudioView = ButterKnife.findById(view, R.id.play_audio_view);
		bottomView = ButterKnife.findById(view, R.id.feed_item_bottom_view);
		recommendedView = ButterKnife.findById(view, R.id.recommanded);
		rankNumView = ButterKnife.findById(view, R.id.rank_num);
		
		view.setTag(this);
		
		return view;
	}

	@Override
    public void bindData(Context context, FeedNewsItem item) {
        titleView.setText(item.title == null ? "" : item.title);
        seriesNameView.setText(item.seriesName == null ? "" : item.seriesName);
        
        if (item.icon != null && !TextUtils.isEmpty(item.icon.trim())) {
            // The tag keeps the full URL with its query, while the loader gets the stripped one.
            iconView.setTag(item.icon);
            // The height is set from the size in the query before the image load is started.
            adjustImageHeight(context, iconView, item);
            JCImageLoader.displayImageDefault(stripQuery(item.icon), iconView);
        } else {
            iconView.setImageDrawable(null);
            iconView.setBackgroundResource(R.drawable.news_list_default);
        }
        
        playAudioView.setData(item.toListItem());
        
        // INVISIBLE rather than GONE keeps the mark's space in the layout, so rows line up whether
        // or not an item is recommended.
        recommendedView.setVisibility(item.isRecommended == 1 ? View.VISIBLE : View.INVISIBLE);
        
        bottomView.with(item, null);
    }
}
