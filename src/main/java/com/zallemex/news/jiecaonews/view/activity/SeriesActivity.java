/*
 * Shows the articles of one series in a pull-to-refresh list that loads further pages when
 * scrolled to the bottom, and opens an article's detail screen on tap. onCreate reads the series
 * id from the intent, passes the id and name to a bottom-bar fragment and starts a refresh.
 * GetListDataTask replaces mItems with the first page, and GetMoreDataTask appends the pages that
 * follow the last item's publishTime. mItems is the same list the adapter reads, so each task
 * changes it in place and then calls notifyDataSetChanged. Tapping an item with a mediaShareUrl
 * switches the music play type and saves the list for playback, and onDestroy restores the earlier
 * play type.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.FeedNewsListAdapter;
import com.zallemex.news.jiecaonews.adapters.viewholders.BaseFeedViewHolder;
import com.zallemex.news.jiecaonews.background.BaseTask;
import com.zallemex.news.jiecaonews.database.NewsDao;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.service.MusicPreferences;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ReadMarkerStore;
import com.zallemex.news.jiecaonews.util.SeriesSubscriptionManager;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.fragment.SeriesBottomBarFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表
 */
public class SeriesActivity extends BaseActivity implements SeriesSubscriptionManager.SubscriptionListener {
    protected static final String TAG = "SeriesActivity";


    public static final String EXTRA_SERIES_ID = "seriesId";
    public static final String EXTRA_SERIES_NAME = "seriesname";
    /**
     * Read from the intent with -1 when the extra is absent; that value is still passed on to the
     * fragment and to every fetch.
     */
    private Long seriesId;
    private String seriesName;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mListView;

    private NewsDao mNewsDao;
    /**
     * Shared with newsAdapter by reference: the tasks change this list in place and notify the
     * adapter, and it is assigned only once, in onCreate.
     */
    private List<FeedNewsItem> mItems;
    private MenuItem mSubscribeMenuItem;
    /**
     * The latest load-more task; refresh sets it to null, and GetMoreDataTask compares itself
     * against it so that a result that is no longer current is dropped.
     */
    private GetMoreDataTask getMoreDataTask;
    private View mFooterView;
    /**
     * Adapter index of the last visible data row, recomputed in onScroll and read when scrolling
     * goes idle.
     */
    private int mVisibleLastIndex;
    /**
     * Set by onLoadMore and cleared when a GetMoreDataTask finishes, so an idle event at the
     * bottom does not start a second request while one is running.
     */
    protected boolean isLoadingMore;
    private FeedNewsListAdapter newsAdapter;
    /**
     * Records that backupPlayType has already run, so repeated taps back up only once and
     * onDestroy restores only when a backup was taken.
     */
    private boolean mPlayTypeBackedUp;
    private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "receive play status changes"+intent.getAction());
            // Rebinds the list rows whenever one of the three playback actions registered in
            // registerBroadcastReceiver arrives while the activity is resumed.
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
            }
        }
    };

    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Loads more only when scrolling stops with the last data row visible: if the adapter
            // reports 20 rows, the last index is 19 and mVisibleLastIndex must equal 19;
            // isLoadingMore keeps a second idle event from starting a parallel request.
            int itemsLastIndex = newsAdapter.getCount() - 1;
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && mVisibleLastIndex == itemsLastIndex) {
                if (!isLoadingMore) {
                    onLoadMore();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Removes header and footer rows from the visible range: with first visible 14, 7
            // visible, no headers and the one load-more footer, this gives 14 + 7 - 0 - 1 - 1 =
            // 19, the last data index of a 20-row list.
            mVisibleLastIndex = firstVisibleItem + visibleItemCount
                    - ((ListView) view).getHeaderViewsCount() - 1
                    - ((ListView) view).getFooterViewsCount();
        }
    };


    private AdapterView.OnItemClickListener actualListItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Header and footer rows get id -1 from ListView's wrapping adapter and carry null
            // data, so a footer tap passes this test and is then stopped by the null check below.
            if (id >= -1) {
                FeedNewsItem newsItem = (FeedNewsItem)parent.getItemAtPosition(position);
                if (newsItem == null) {
                    Log.e(TAG, "点击处未获取到item");
                    return;
                }
                // Only items with a mediaShareUrl change the playback state; any other item just
                // opens the detail screen.
                if (!TextUtils.isEmpty(newsItem.mediaShareUrl)) {
                    if (!mPlayTypeBackedUp) {
                        MusicPreferences.getInstance(SeriesActivity.this).backupPlayType();
                        mPlayTypeBackedUp = true;
                    }
                    MusicPreferences.getInstance(SeriesActivity.this).setPlayType(276);
                    // The service plays through the series' audio items in this play type.
                    ArrayList<NewsListItem> audioItems = new ArrayList<>();
                    // Converts every loaded item, not only those with media, so the saved list
                    // follows the series order as far as it has been paged in.
                    for (FeedNewsItem item : mItems) {
                        audioItems.add(item.toListItem());
                    }
                    mNewsDao.saveServiceAudioList(audioItems);
                }
                DetailArticle.startActivityWithAnimator(SeriesActivity.this, view, newsItem.toListItem(), "内容系列",   mListView);
                // Marks the article as read and updates only the tapped row's holder, which avoids
                // rebinding the whole list.
                ReadMarkerStore.getInstance(SeriesActivity.this).markRead(newsItem.id);
                BaseFeedViewHolder holder = (BaseFeedViewHolder) view.getTag();
                if (holder != null) {
                    holder.updateReadMarkState(SeriesActivity.this, newsItem);
                }
            }
        }
    };

    /**
     * Called from onResume and paired with unregisterReceiver in onPause, so registrations stay
     * balanced across each resume and pause.
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zallemex.news.jiecaonews.action.NOTIFYPAUSED");
        filter.addAction("com.zallemex.news.jiecaonews.action.NOTIFYPLAYING");
        filter.addAction("com.zallemex.news.jiecaonews.action.COMPLETION");
        registerReceiver(mIntentReceiver,filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because the rest of onCreate uses mListView and mSwipeRefreshLayout.
        findView();
        mNewsDao = new NewsDao();
        Intent intent = getIntent();
        seriesId = intent.getLongExtra(EXTRA_SERIES_ID, -1);
        seriesName = intent.getStringExtra("seriesName");
        SeriesBottomBarFragment f = new SeriesBottomBarFragment();
        Bundle argsDetail = new Bundle();
        argsDetail.putLong(EXTRA_SERIES_ID, seriesId);
        argsDetail.putString(EXTRA_SERIES_NAME, seriesName);
        f.setArguments(argsDetail);
        getSupportFragmentManager().beginTransaction().replace(R.id.bottom_bar_container, f).commit();
        mListView.setHeaderDividersEnabled(false);
        mListView.setOnScrollListener(onScrollListener);
        mListView.setOnItemClickListener(actualListItemClickListener);
        // Created before the adapter so that the adapter holds this same list instance.
        mItems = new ArrayList<>();
        newsAdapter = new FeedNewsListAdapter(this, mItems, SeriesActivity.class.getSimpleName(), null);
        mListView.setAdapter(newsAdapter);
        // Shows the spinner for the first load; onListLoaded or the offline branch of
        // refreshNewsList turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        refreshNewsList();
    }

    /**
     * Also adds the load-more footer here, before onCreate calls setAdapter, which older platform
     * ListView versions require; the footer stays GONE until onLoadMore shows it.
     */
    private void findView(){
        mListView = (ListView) findViewById(R.id.list_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_scheme_1_1,
                R.color.color_scheme_1_2, R.color.color_scheme_1_3,
                R.color.color_scheme_1_4);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshNewsList();
            }

        });
        mSwipeRefreshLayout.setRefreshing(true);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.load_more, null);
        mListView.addFooterView(mFooterView);
        mFooterView.setVisibility(View.GONE);
    }

    private void refreshNewsList() {
        // When offline it shows a notice and stops the spinner without touching the list, so the
        // current items stay on screen.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showCroutonRes(this, R.string.network_ng);
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Refresh passes "true" as the fetch flag and the fixed starting time. Load-more passes
        // "false" and the last item's publishTime.
        getMoreDataTask = null;
        // Because getMoreDataTask was cleared just before this, a load-more still in flight fails
        // its identity check and discards its page when it returns.
        new GetListDataTask("1970-01-01 08:00:00", "true", seriesId).executeTask();
    }

    /**
     * Fetches the first page into its own items list in doInBackground, and onPostExecute then
     * swaps it into mItems, so a null or empty response leaves the list empty.
     */
    private class GetListDataTask extends BaseTask {

        private static final String logTag = "GetListDataTask";
        private ArrayList<FeedNewsItem> items = new ArrayList<>();
        private String publishTime;
        private String fetchFlag;
        private Long seriesId;

        public GetListDataTask(String publishTime, String fetchFlag, Long seriesId) {
            this.publishTime = publishTime;
            this.fetchFlag = fetchFlag;
            this.seriesId = seriesId;
        }

        protected void onListLoaded(Void result) {
            // Clears the list before adding, so a refresh replaces earlier pages instead of
            // appending to them.
            mItems.clear();
            mItems.addAll(items);
            mSwipeRefreshLayout.setRefreshing(false);
            newsAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Object result) {
            onListLoaded((Void) result);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadArticles();
        }

        protected Void loadArticles(Void... voids) {
            // Requests 20 articles per page; the other literal arguments match those in
            // GetMoreDataTask.
            PBAboutFeedArticle.PBFeedArticles fetchedData = ApiServicePool.getMainApi().
                    fetchSeriesList(publishTime, fetchFlag, 20, "2,1", String.valueOf(seriesId), "0");
            if (fetchedData != null && fetchedData.getArticlesCount() > 0) {
                for (PBAboutFeedArticle.PBFeedArticle entry : fetchedData.getArticlesList()) {
                    items.add(PBTransfer.toFeedNewsItem(entry));
                }
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A cancelled refresh only stops the spinner, and mItems stays as it was.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Pages by the publishTime of the last loaded item. With an empty list it falls back to the same
     * starting time that refresh uses.
     */
    private void onLoadMore() {
        // Set before the task starts, so onScrollStateChanged will not call this again until
        // onArticlesLoaded clears the flag.
        isLoadingMore = true;
        mFooterView.setVisibility(View.VISIBLE);
        // 加载更多
        String publishTime = mItems != null && mItems.size() > 0 ? mItems
                .get(mItems.size() - 1).publishTime + "" : "1970-01-01 08:00:00";
        getMoreDataTask = new GetMoreDataTask(publishTime, seriesId);
        getMoreDataTask.executeTask();
    }

    /**
     * Fetches the page after lastPublishTime with the fetch flag "false" and appends it, but only
     * while it is still the activity's current load-more task.
     */
    private class GetMoreDataTask extends BaseTask {

        private static final String logTag = "GetMoreDataTask";
        private List<FeedNewsItem> items = new ArrayList<FeedNewsItem>();
        private String lastPublishTime;
        private Long seriesId;

        public GetMoreDataTask(String lastPublishTime, Long seriesId) {
            this.lastPublishTime = lastPublishTime;
            this.seriesId = seriesId;
        }

        protected void onArticlesLoaded(Void result) {
            // The flag and the footer are reset before the staleness check, so even a discarded
            // result frees the way for the next load-more.
            SeriesActivity.this.isLoadingMore = false;
            if (SeriesActivity.this.mFooterView != null) {
                SeriesActivity.this.mFooterView.setVisibility(View.GONE);
            }
            if (SeriesActivity.this.getMoreDataTask != this) {
                return;
            }
            // An empty page is taken to mean the series has no more articles: a notice is shown
            // and mItems is left unchanged.
            if (items == null || items.size() == 0) {
                ToastUtil.showCroutonRes(SeriesActivity.this, R.string.no_more_data);
            } else {
                mItems.addAll(items);
                newsAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            onArticlesLoaded((Void) result);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadArticles();
        }

        protected Void loadArticles(Void... voids) {
            PBAboutFeedArticle.PBFeedArticles fetchedData = ApiServicePool.getMainApi().
                    fetchSeriesList(lastPublishTime, "false", 20, "2,1", String.valueOf(seriesId), "0");
            if (fetchedData != null && fetchedData.getArticlesCount() > 0) {
                for (PBAboutFeedArticle.PBFeedArticle entry : fetchedData.getArticlesList()) {
                    items.add(PBTransfer.toFeedNewsItem(entry));
                }
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
    @Override
    protected String setActivityEventName() {
        return SeriesActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_series;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener and the receiver are attached here and removed in onPause, so both are live
        // only while the activity is in the foreground.
        SeriesSubscriptionManager.getInstance().setListener(this);
        registerBroadcastReceiver();

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setTitle("");
            final boolean visibility = true;
            setmCustomTitleVisibility(visibility, seriesName);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so no menu selection reaches the superclass; home closes
        // the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        SeriesSubscriptionManager.getInstance().removeListener(this);
        unregisterReceiver(mIntentReceiver);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        // Cancels any crouton so none outlives the activity.
        ToastUtil.cancelCrouton();

        // Restores the play type saved on item click, whenever a click backed it up.
        if (mPlayTypeBackedUp) {
            MusicPreferences.getInstance(this).setPlayType(MusicPreferences.getInstance(this).getLastPlayType());
        }
        super.onDestroy();
    }

    @Override
    public void onSubscribedListChanged(long subscribedId) {
    }


}
