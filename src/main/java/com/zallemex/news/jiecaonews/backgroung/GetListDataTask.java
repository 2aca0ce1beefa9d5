/*
 * Refreshes the article list: it fetches up to 20 articles in the background, then on the UI
 * thread places them ahead of the existing items and trims the combined list to 20. The shared
 * mItems list is refilled in place, then the pull-to-refresh ends, the adapter is notified and
 * NewsDao stores the result. mTempItems holds the fetched items between the two phases.
 */
package com.zallemex.news.jiecaonews.backgroung;

import android.content.Context;
import android.os.AsyncTask;

import com.zallemex.news.jiecaonews.adapters.NewsAdapter;
import com.zallemex.news.jiecaonews.dao.NewsDao;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutArticle;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.util.PbUtils;
import com.zallemex.news.jiecaonews.util.view.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GetListDataTask extends AsyncTask<Void, Void, String[]> {

	private static final String TAG = "GetListDataTask";
	private ArrayList<NewsListItem> mItems;
	private NewsAdapter mNewsAdapter;
	private PullToRefreshListView mPullRefreshListView;
	private ArrayList<NewsListItem> mTempItems;
	private String mTime;
	private NewsDao newsDao;
	private Context mcontext;
	private String mIsAfter;

	public GetListDataTask(ArrayList<NewsListItem> mItems,
			NewsAdapter mNewsAdapter,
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

		
		// The caller's time anchor and direction string are passed through with a page size of 20;
		// a null result adds nothing.
		PBAboutArticle.PBArticles pBArticles = PbUtils.getPBArticles(this.mTime,
				mIsAfter, 20, null, 0);
		if (pBArticles != null)
			for (int i = 0; i < pBArticles.getArticlesCount(); i++) {
				NewsListItem item = new NewsListItem();
				Date curDate = new Date();
				String appCreateTimeStr = formatter.format(curDate);
				item.setAppCreateTime(appCreateTimeStr);
				item.setIcon(pBArticles.getArticles(i).getIcon());
				// The article id is stored as the server returns it, with no String.valueOf
				// conversion.
				item.setId(pBArticles.getArticles(i).getId());
				item.setIntro(pBArticles.getArticles(i).getIntro());
				item.setIsReaded(0);
				item.setPublishTime(pBArticles.getArticles(i).getPublishTime());
				item.setTitle(pBArticles.getArticles(i).getTitle());
				item.setShareNum(pBArticles.getArticles(i).getShareNum());
				mTempItems.add(item);
			}

		return null;
	}

	@Override
	protected void onPostExecute(String[] result) {

		// 往数组的前面插入数据
		mTempItems.addAll(mItems);
		int currentSize = mTempItems.size();
		// Keep only the first 20 items
		for (int i = 20; i < currentSize; ++i) {
			mTempItems.remove(mTempItems.size() - 1);
		}
		for (int i = 0; i < mTempItems.size(); ++i)
			System.out.println("doInBackground " + i + "     "
					+ mTempItems.get(i).getTitle());

		// The list is refilled in place, so the adapter's reference stays valid.
		mItems.clear();
		mItems.addAll(mTempItems);

		// Call onRefreshComplete when the list has been refreshed.
		mPullRefreshListView.onRefreshComplete();

		mNewsAdapter.notifyDataSetChanged();

		// Only the trimmed list of at most 20 items is stored.
		newsDao.storeItems(mItems);// 存入数据库

		super.onPostExecute(result);
	}
}
