/*
 * Lists discoverable series as rows of an icon and a name, reusing row views through a
 * SeriesItemHolder kept in the view tag. A series with an empty name is drawn as a blank cell: the
 * fill view is shown and the content view hidden but kept in the layout. The adapter is also the
 * listener of subscribe tasks: their callbacks carry a position and series id, are acted on only
 * if that position still holds the same series, record a successful change in
 * SeriesSubscriptionManager, show a crouton message, and always refresh the list.
 */
package com.zallemex.news.jiecaonews.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.SeriesSubscribeTask.OnSubscribeListener;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutSeries.PBSeries;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.SeriesSubscriptionManager;
import com.zallemex.news.jiecaonews.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 专题发现列表 Adapter
 * 
 */
public class SeriesDiscoverListAdapter extends BaseAdapter implements
		OnSubscribeListener {
	private static final String TAG = "SeriesDiscoverListAdapter";
	private LayoutInflater mInflater;
	/**
	 * May be null; isListEmpty treats null and an empty list the same, so getCount then reports 0.
	 */
	private ArrayList<PBSeries> mSeriesList; // 专题列表
	private Activity mActivity;
	private PBSeries mLastSubscribeInterruptedSeries;
	private int mLastSubscribeInterruptedSeriesPosition;

	public SeriesDiscoverListAdapter(Activity activity,
			ArrayList<PBSeries> seriesList) {
		mInflater = activity.getLayoutInflater(); // inflater
		mSeriesList = seriesList; // 专题对象
		mActivity = activity; // Activity
	}

	/**
	 * make separate view for each row
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		PBSeries series = mSeriesList.get(position);
		// For a null entry the passed convertView is returned unchanged.
		if (series != null) {
			convertView = makeView(convertView, series, position);
		}
		return convertView;
	}

	private View makeView(View convertView, PBSeries series, int position) {
		SeriesItemHolder holder = null;

		// ** preparing (reusing or inflating) itemView **/
		if (convertView == null) {
			// Only a newly inflated row gets a holder; the holder holds the icon and title views,
			// and every other child is looked up on each bind.
			holder = new SeriesItemHolder(); // 每个itemView的子控件
			convertView = mInflater.inflate(R.layout.item_series_discover, null);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.series_item_iv_icon);

			holder.title = (TextView) convertView
					.findViewById(R.id.series_item_tv_title);

			convertView.setTag(holder);
		} else {
			holder = (SeriesItemHolder) convertView.getTag();
		}

		// **重制数据 默认图片**/
		holder.icon.setTag(series.getIcon());
		// An empty icon URL gets the default drawable directly instead of going through the image
		// loader.
		if (TextUtils.isEmpty(series.getIcon())) {
			holder.icon.setImageResource(R.drawable.default_ugc_avatar);
		} else {
			ImageLoader.loadDefaultAvatar(series.getIcon(), holder.icon);
		}
		// **为空的item空白处理
		if (TextUtils.isEmpty(series.getName())) {
			// Both branches set both views because a recycled row may come from a series of the
			// other kind; INVISIBLE rather than GONE keeps the cell's size.
			convertView.findViewById(R.id.fill).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.content).setVisibility(View.INVISIBLE);
			ImageView icon = (ImageView) convertView.findViewById(R.id.series_item_iv_icon_null);
			icon.setImageResource(R.drawable.default_ugc_avatar);
		}else{
			convertView.findViewById(R.id.fill).setVisibility(View.INVISIBLE);
			convertView.findViewById(R.id.content).setVisibility(View.VISIBLE);
		}

		holder.title.setText(series.getName());

		// ** 查询订阅状态 **/
		SeriesSubscriptionManager.getInstance()
				.isSubscribed(series.getId());
		Logger.info(TAG, "isSubscribed:" + series.getIsSubscribed());

		return convertView;
	}

	@Override
	public void onSuccessed(int position, long seriesId, boolean isSubscribe) {
		// Guards against the list changing while the task ran: with 2 items left, a callback for
		// position 3 is skipped, as is one whose position now holds another series id.
		if (position < mSeriesList.size()
				&& seriesId == mSeriesList.get(position).getId()) {
			if (isSubscribe) {
				SeriesSubscriptionManager.getInstance().subscribe(seriesId);
			} else {
				SeriesSubscriptionManager.getInstance().unsubscribe(seriesId);
			}
			ToastUtil.showCroutonText(mActivity, mSeriesList.get(position).getName() + (isSubscribe ? "关注成功" : "取消关注成功"));
		}
		// Runs even when the guard fails, so rows are redrawn with the current subscription state
		// either way.
		notifyDataSetChanged();
	}

	@Override
	public void onFailed(int position, long seriesId, boolean isSubscribe) {
		if (position < mSeriesList.size()
				&& seriesId == mSeriesList.get(position).getId()) {
			// A failure leaves SeriesSubscriptionManager untouched and only reports the failed
			// action by name.
			ToastUtil.showCroutonText(mActivity, mSeriesList.get(position).getName() + (isSubscribe ? "关注失败" : "取消关注失败"));
		}
		notifyDataSetChanged();
	}

	/**
	 * A subscribed series shows no button; INVISIBLE keeps the button's space in the row.
	 */
	private void updateSubscribeButtonState(View subscribeButton,
			boolean isSubscribed) {
		subscribeButton.setVisibility(isSubscribed ? View.INVISIBLE
				: View.VISIBLE);
	}

	@Override
	public int getCount() {
		return isListEmpty() ? 0 : mSeriesList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only for a null or empty list; otherwise the position is used directly.
		return (isListEmpty()) ? null : mSeriesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private boolean isListEmpty() {
		return (mSeriesList == null || mSeriesList.size() <= 0);
	}

	/**
	 * 用来保存每个专题itemView 中的所有子控件引用
	 * 
	 */
	static class SeriesItemHolder {
		ImageView icon;
		TextView title;
	}

	/**
	 * Parses a "yyyy-MM-dd HH:mm:ss" string and compares its day of month, month and year with the
	 * current date in the default time zone. If they match it returns the time part, otherwise the
	 * date part, each followed by a space. A string that fails to parse returns "".
	 */
	private String dealWithPublishDate(String publishDate) {
		String discoverPublishDate = "";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		try {
			Date paserDate = simpleDateFormat.parse(publishDate);
			Date today = new Date();
			// 显示发布时间的原则: 如果发布时间是今日,则显示具体时间(时:分:秒),如果不是今日,则显示日期(yyyy-MM-dd)
			if (paserDate.getDate() == today.getDate()
					&& paserDate.getMonth() == today.getMonth()
					&& paserDate.getYear() == today.getYear()) {
				// Splitting on the single space gives the date at index 0 and the time at index 1.
				discoverPublishDate = publishDate.split(" ")[1] + " ";
			} else {
				discoverPublishDate = publishDate.split(" ")[0] + " ";
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return discoverPublishDate;
	}
}
