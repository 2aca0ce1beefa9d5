package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.content.Context;
import android.text.Html;
import android.view.View;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;

public class FeedShortTextViewHolder extends BasicFeedViewHolder {

	@Override
	public View createView(Context context) {
		View view = View.inflate(context, R.layout.feed_text_short_item_layout, null);
		
		contentView = ButterKnife.findById(view, R.id.content);
		seriesNameView = ButterKnife.findById(view, R.id.series_name);
		bottomView = ButterKnife.findById(view, R.id.feed_item_bottom_view);
		recommendedView = ButterKnife.findById(view, R.id.recommanded);
		rankNumView = ButterKnife.findById(view, R.id.rank_num);

		view.setTag(this);
		
		return view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void bindData(Context context, FeedNewsItem item) {
		//Remove all html tags.
		contentView.setText(Html.fromHtml(item.content).toString());
		seriesNameView.setText(item.seriesName);
		recommendedView.setVisibility(item.isRecommended == 1 ? View.VISIBLE : View.INVISIBLE);

		bottomView.setTag(item.icon);
		bottomView.setData(item);
	}

}
