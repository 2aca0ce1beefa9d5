/*
 * Shows a news list that is first filled from the local database and then refreshed over the
 * network when the screen opens and on each pull-down. When the list is scrolled to its footer and
 * stops, older items are fetched. Tapping an item opens its detail screen, and pressing back twice
 * within two seconds shuts the app down. The single mItems list is shared by the adapter,
 * GetListDataTask and GetMoreDataTask, so those tasks work on the same list the adapter shows. The
 * static isFinish flag decides whether another load-more task may start.
 */
package com.zallemex.news.jiecaonews.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.NewsAdapter;
import com.zallemex.news.jiecaonews.backgroung.FlushTask;
import com.zallemex.news.jiecaonews.backgroung.GetListDataTask;
import com.zallemex.news.jiecaonews.backgroung.GetMoreDataTask;
import com.zallemex.news.jiecaonews.backgroung.UpdateInfoTask;
import com.zallemex.news.jiecaonews.dao.NewsDao;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.service.PlayAudioService;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.SharedPreferencesUtil;
import com.zallemex.news.jiecaonews.util.cache.ImageLoader;
import com.zallemex.news.jiecaonews.util.view.PullToRefreshBase;
import com.zallemex.news.jiecaonews.util.view.PullToRefreshListView;
import com.zallemex.news.jiecaonews.util.view.SlideIt;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Date;

public class NewsActivity extends BaseActivity {

    /**
     * Tag used for the error log written when a tapped row has no item.
     */
    protected static final String TAG = "NewsActivity";

	// 最后按返回键的时间，要短时间内连按两次才退出
	private long lastBackTime;

	/**
	 * Starts as true; a load-more task is started only while this shared static flag is true.
	 */
	public static boolean isFinish = true;
	
	// 数据库访问
	private NewsDao newsDao;

	// 图片异步加载缓存
	private ImageLoader mImageLoader;

    // item集合
	private ArrayList<NewsListItem> mItems;

	/**
	 * Footer row of the list; its text and progress bar are handed to GetMoreDataTask, which
	 * updates them.
	 */
	private View mloadMoreView;
	private TextView mloadMoreText;
	private ProgressBar mloadMoreProgressBar;

	/**
	 * The plain ListView inside the pull-to-refresh wrapper; footer, adapter and listeners are
	 * attached to it.
	 */
	private ListView actualListView;
	private NewsAdapter newsAdapter;
	private PullToRefreshListView mPullRefreshListView;
	
	// listView最后可以显示的index
	private int mvisibleLastIndex = 0;

	/******************* news *********************/

	// 日期。。。
	private TextView newsDateWeatherHeadText;
	private TextView newsLunarHeadText;

	// 分享新浪，朋友，腾讯
	private ImageView shareSina;
	private ImageView shareTencent;
	private ImageView shareFriends;

	private FrameLayout newsContentFl;

	/******************** SlightMenu ********************/
	private ImageView showButton;

	private SlideIt slideIt;

	/*************************************************/

	private UMSocialService controller;

	/******************* homePage **********************/

	private ImageView info;

	private ImageView moreApp;
	
	/**
	 * Holds 74 dip converted to pixels for this device.
	 */
	private long dy;

	private long lastClickTime = 0L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		// Listens for the same action that the double-back exit broadcasts.
		registerReceiver(finishbr, new IntentFilter("finish_br_name"));
		newsDao = new NewsDao(this);
		info = (ImageView) findViewById(R.id.info);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		newsContentFl = (FrameLayout) findViewById(R.id.news_content_fl);
		MobclickAgent.setDebugMode(true);
		dy=TimeUtils.dipToPx(getApplicationContext(), 74);
		
		// 设为true为开启log，false为关闭log，建议发布产品时设为false
		com.umeng.socom.Log.LOG = true;

		slideIt = new SlideIt(newsContentFl);

		//新闻list下拉
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshNewsList();
			}
		});

		// 获得Listview, 并绑定adapter
		actualListView = mPullRefreshListView.getRefreshableView();
		actualListView.setOnItemClickListener(actualListItemClickListener);

		// Cached news from the database, shown before any network result; this same list object is
		// passed to the adapter and to every task below.
		mItems = newsDao.getNewsList();

		// 设置加载更多的按钮
		mloadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
		mloadMoreText = (TextView) mloadMoreView
				.findViewById(R.id.loadMoreButton);
		mloadMoreProgressBar = (ProgressBar) mloadMoreView
				.findViewById(R.id.load_more_progressBar);
		actualListView.setOnScrollListener(onScrollListener);
		// The footer is added before setAdapter because older Android versions reject
		// addFooterView once an adapter is set.
		actualListView.addFooterView(mloadMoreView);

		mImageLoader = ImageLoader.getInstance(this);

		newsAdapter = new NewsAdapter(getLayoutInflater(), mItems, mImageLoader);

		actualListView.setAdapter(newsAdapter);

        new UpdateInfoTask(this).execute();

		// 显示下拉刷新状态
		mPullRefreshListView.setRefreshing();

        // 下载最新新闻
        refreshNewsList();

	}

	/**
	 * 刷新新闻列表
	 */
    private void refreshNewsList() {
        // Without a network connection the header is closed at once so it does not keep spinning.
        if(!NetworkUtils.isNetworkAvailable(NewsActivity.this)){
            Toast.makeText(NewsActivity.this, "您的网络出现问题", Toast.LENGTH_SHORT).show();
            mPullRefreshListView.onRefreshComplete();
        }else{
            // Starts FlushTask with the flush date last saved in shared preferences.
            new FlushTask("http://news-feed.example/client/cache/need_flush.do",
                    SharedPreferencesUtil.readFlushDate(NewsActivity.this), NewsActivity.this).execute();

            if(mItems!=null&&mItems.size()>0){
                mItems.get(0).getPublishTime();
            }

            // 始终从最早时间开始获取全部列表
            String lastPublistTime = "1970-01-01 08:00:00";

            String isAfter = "true";

            // This task gets the list, the adapter and the pull view, which lets it update the
            // shown list and close the refresh header.
            new GetListDataTask(mItems, newsAdapter,
                    mPullRefreshListView, lastPublistTime, isAfter,getApplication()).execute();
        }
    }

	/**
	 * 按返回键事件处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long nowTime = new Date().getTime();
			// Example: a press at 10000 ms only stores the time; a second press at 11500 ms (1500
			// < 2000) exits; a press at 12500 ms instead (2500) stores the new time and shows the
			// toast again.
			if (nowTime - lastBackTime < 2000) {
				Intent intent = new Intent("finish_br_name");

				// The static player is released and cleared before the process is killed.
				if (PlayAudioService.mediaPlayer != null) {
					PlayAudioService.mediaPlayer.release();
					PlayAudioService.mediaPlayer = null;
				}

				// 结束后台服务
				Intent intent2 = new Intent();
				intent2.setClass(NewsActivity.this, PlayAudioService.class);
				NewsActivity.this.stopService(intent2);
				// Sends the finish action to registered receivers before the process is killed.
				sendBroadcast(intent);

				android.os.Process.killProcess(android.os.Process.myPid());
			} else {
				lastBackTime = nowTime;
				Toast.makeText(NewsActivity.this, "再点一次将退出",
						2000).show();
			}

			// The back key is consumed in both branches, so the default finish never runs.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

    /**
	 * 实现下拉刷新listView到最后一条，加载更多
	 */
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			// Image loading is locked while the finger drags or the list flings and unlocked once
			// the list is idle.
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				// 开始滑动
				mImageLoader.lock();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// 滑动停止
				mImageLoader.unlock();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				// 用户在抬起手指的状态下，视图仍然在滚动
				mImageLoader.lock();
				break;
			}

			int itemsLastIndex = newsAdapter.getCount() - 1; // 数据集最后一项的索引

			// Example: with 10 items the last data index is 9 and the footer sits at 10; if
			// onScroll saw first visible 3 and 8 visible rows, the last visible index is 10, so a
			// load starts.
			int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项

			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& mvisibleLastIndex == lastIndex) { // 如果滚动到最后一行

				mloadMoreText.setVisibility(View.VISIBLE);
				mloadMoreProgressBar.setVisibility(View.VISIBLE);
				mloadMoreText
						.setText(getResources()
								.getString(
										R.string.pull_up_to_refreshing_label));

				String lastPublistTime = "1970-01-01 08:00:00";

				if(mItems!=null&&mItems.size()>0){
					// The publish time of the last item is the cursor for fetching older news; on
					// an empty list the epoch default is used.
					lastPublistTime =  mItems.get(mItems.size()-1).getPublishTime();
				}

				// This only warns; the load below still depends only on isFinish.
				if(!NetworkUtils.isNetworkAvailable(NewsActivity.this)){
					Toast.makeText(NewsActivity.this, "您的网络出现问题", Toast.LENGTH_SHORT).show();
				}

				if(isFinish){
					new GetMoreDataTask(mItems, newsAdapter,
							mloadMoreText, mloadMoreProgressBar, lastPublistTime)
							.execute();
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Index of the last visible row, footer included, read when scrolling stops.
			mvisibleLastIndex = firstVisibleItem + visibleItemCount - 1;
		}

	};
	
	// 点击跳转到新闻详情页面
	private AdapterView.OnItemClickListener actualListItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, final View view,
				int position, long id) {
			// 点击listview item事件
			final NewsListItem newsListItem = (NewsListItem) parent
					.getItemAtPosition(position);
			if (newsListItem == null) {
                Log.e(TAG, "点击处未获取到item");
			} else {
				Intent intent = new Intent();
				// The id is stored as text and is parsed to a long; a non-numeric id throws
				// NumberFormatException.
				intent.putExtra("id", Long.parseLong(newsListItem.getId()));
				intent.putExtra("title", newsListItem.getTitle());
				intent.putExtra("icon", newsListItem.getIcon());
				intent.putExtra("intro", newsListItem.getIntro());
				intent.setClass(NewsActivity.this, NewsInfoActivity.class);
				startActivity(intent);
			}

		}
	};

	/******************** 分享相关  ********************/

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		/**使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = controller == null ? null : controller.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		
	}

	
	//加入友盟统计功能
	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking needs onResume and onPause to be called as a pair.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
}
