/*
 * Holder for ad rows that show only a title and an icon, so its other inherited view fields stay
 * null.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.JCImageLoader;

public class FeedAdAppViewHolder extends BasicFeedViewHolder {
	
	@Override
	public View createView(Context context) {
		View view = View.inflate(context, R.layout.feed_ad_app_item_layout, null);

		titleView = ButterKnife.findById(view, R.id.title);
		iconView = ButterKnife.findById(view, R.id.icon);

		// Storing the holder on the view lets a recycled view hand this holder back.
		view.setTag(this);
		
		return view;
	}

	@Override
	public void bindData(Context context, FeedNewsItem item) {
		titleView.setText(item.title == null ? "" : item.title);
		
		if (item.icon != null && !TextUtils.isEmpty(item.icon.trim())) {
			iconView.setTag(stripQuery(item.icon));
			JCImageLoader.displayImageDefault(stripQuery(item.icon), iconView);
		} else {
			// With no icon, the tag is cleared and the old drawable removed, so a recycled row
			// shows the placeholder instead of the previous item's image.
			iconView.setTag(null);
			iconView.setImageDrawable(null);
			iconView.setBackgroundResource(R.drawable.ad_placeholder);
		}
	}
}
