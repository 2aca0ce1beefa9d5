/*
 * Fetches up to 20 audio entries on a background thread and turns each into a NewsListItem,
 * collecting them in mTempItems. On the UI thread, onPostExecute puts those items into the
 * caller's mItems in place, so the adapter that wraps the same list instance sees the change. It
 * then ends the pull-to-refresh animation, notifies the adapter and writes the list through
 * NewsDao. Each instance runs one fetch, and mTempItems carries the data from doInBackground to
 * onPostExecute.
 */
package com.zallemex.news.jiecaonews.backgroung;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zallemex.news.jiecaonews.adapters.AudioNewsAdapter;
import com.zallemex.news.jiecaonews.dao.NewsDao;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutAudio;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.util.PbUtils;
import com.zallemex.news.jiecaonews.util.view.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GetAudioListDataTask extends AsyncTask<Void, Void, String[]> {

	private static final String TAG = "GetListDataTask";
	private ArrayList<NewsListItem> mItems;
	private AudioNewsAdapter mNewsAdapter;
	private PullToRefreshListView mPullRefreshListView;
	private ArrayList<NewsListItem> mTempItems;
	private String mTime;
	private PBAboutArticle.PBArticles pBArticles;
	private NewsDao newsDao;
	private Context mcontext;
	private String mIsAfter;

	/**
	 * time and isAfter go unchanged to PbUtils.getPBAudio as the paging anchor and direction; the
	 * NewsDao is built here from the given context.
	 */
	public GetAudioListDataTask(ArrayList<NewsListItem> mItems,
			AudioNewsAdapter mNewsAdapter,
			PullToRefreshListView mPullRefreshListView, String time,String isAfter,
			Context context) {
		this.mItems = mItems;
		this.mNewsAdapter = mNewsAdapter;
		this.mPullRefreshListView = mPullRefreshListView;
		this.mTempItems = new ArrayList<NewsListItem>();
		this.mTime = time;
		this.mIsAfter = isAfter;
		this.mcontext = context;
		newsDao = new NewsDao(this.mcontext);

	}

	@Override
	// 在doInBackground中，进行一些刷新操作。
	protected String[] doInBackground(Void... params) {

		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		
		// The page size is 20. A null response skips the loop, which leaves mTempItems empty.
		PBAboutAudio.PBAudios pbAudios = PbUtils.getPBAudio(this.mTime,
				mIsAfter, 20, null, 0, "http://app-server.example/client/audio/list.pb");
		if (pbAudios != null)
			for (int i = 0; i < pbAudios.getAudiosCount(); i++) {
				NewsListItem item = new NewsListItem();
				// Each item gets the current device time in the formatter's pattern, not a time
				// sent by the server.
				Date curDate = new Date();
				String appCreateTimeStr = formatter.format(curDate);
				item.setAppCreateTime(appCreateTimeStr);
				item.setIcon(pbAudios.getAudios(i).getIcon());
				item.setId(String.valueOf(pbAudios.getAudios(i).getId()));
				item.setIntro(pbAudios.getAudios(i).getIntro());
				item.setIsReaded(0);
				item.setPublishTime(pbAudios.getAudios(i).getPublishTime());
				item.setTitle(pbAudios.getAudios(i).getTitle());
				item.setShareUrl(pbAudios.getAudios(i).getShareUrl());
				
				// The share count is parsed only when the string is non-null and non-empty;
				// otherwise the item keeps its default value.
				if(pbAudios.getAudios(i).getShareNum()!=null&&!pbAudios.getAudios(i).getShareNum().isEmpty())
					item.setShareNum(Integer.parseInt(pbAudios.getAudios(i).getShareNum()));
				item.setAudioUrl(pbAudios.getAudios(i).getAudioUrl());
				 Log.i("rty", "pBAudios.getAudios(i).getAudioUrl()   "+pbAudios.getAudios(i).getAudioUrl());
				mTempItems.add(item);
			}

		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {

		// Example: 8 fetched and 12 existing gives 20 after addAll, and the loop then removes 12
		// items from the end, leaving only the 8 fetched ones. If nothing was fetched, the list
		// ends up empty.
		int currentSize = mTempItems.size();
		// 往数组的前面插入数据
		mTempItems.addAll(mItems);
		for (int i = currentSize; i < mItems.size() + currentSize; ++i) {
			mTempItems.remove(mTempItems.size() - 1);
		}
		for (int i = 0; i < mTempItems.size(); ++i)
			System.out.println("doInBackground " + i + "     "
					+ mTempItems.get(i).getTitle());

		// Clearing and refilling keeps the same list object that the adapter holds, so
		// notifyDataSetChanged shows the new contents.
		mItems.clear();
		mItems.addAll(mTempItems);

		// Call onRefreshComplete when the list has been refreshed.
		mPullRefreshListView.onRefreshComplete();

		mNewsAdapter.notifyDataSetChanged();

		newsDao.storeAudioItems(mItems);// 存入数据库

		super.onPostExecute(result);
	}
}
