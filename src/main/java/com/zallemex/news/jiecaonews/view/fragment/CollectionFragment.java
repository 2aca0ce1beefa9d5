/*
 * Shows the user's collected articles in a swipe-refresh list. A loader with id 100 supplies an
 * initial list, and each load finish then requests the first page of 20 from the server, which
 * replaces the list. When scrolling comes to rest on the last data row, the next page is requested
 * with the last row's collectTime as the cursor and appended. The same mDataList instance feeds
 * the adapter throughout, so every update clears or appends in place and then calls
 * notifyDataSetChanged. Playback broadcasts only redraw the rows; their receiver is registered in
 * onResume and removed in onPause.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.FeedNewsListAdapter;
import com.zallemex.news.jiecaonews.adapters.viewholders.BaseFeedViewHolder;
import com.zallemex.news.jiecaonews.background.CollectionLoader;
import com.zallemex.news.jiecaonews.background.request.ProtobufRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.service.MusicPreferences;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ReadMarkerStore;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.activity.FragmentContainerActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcContentActivity;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CollectionFragment extends Fragment implements LoaderManager.LoaderCallbacks<ArrayList<FeedNewsItem>>, SwipeRefreshLayout.OnRefreshListener {

    private final String TAG = CollectionFragment.class.getSimpleName();
    private FeedNewsListAdapter mAdapter;

    /**
     * Never reassigned: the adapter holds this same list, so refresh clears and refills it and
     * load-more appends to it, each followed by notifyDataSetChanged.
     */
    private ArrayList<FeedNewsItem> mDataList = new ArrayList<FeedNewsItem>();
    private ListView mCollectionListView;
    private View mEmptyView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    protected View footerView;
    protected int mFistVisibleIndex;
    /**
     * Last visible data row, computed in onScroll with header and footer rows subtracted and
     * compared with the last mDataList index to trigger load-more.
     */
    protected int mVisibleLastIndex;
    /**
     * True from the start of onLoadMore until onLoadMoreFinish, so repeated idle scroll states at
     * the bottom don't send a second page request.
     */
    protected boolean isLoadingMore;

    /**
     * Listens for the three playback-state actions; it is called from onResume and undone in
     * onPause, so registration and unregistration come in pairs.
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zallemex.news.jiecaonews.action.NOTIFYPAUSED");
        filter.addAction("com.zallemex.news.jiecaonews.action.NOTIFYPLAYING");
        filter.addAction("com.zallemex.news.jiecaonews.action.COMPLETION");
        getActivity().registerReceiver(mIntentReceiver, filter);
    }

    /**
     * Any of the actions only redraws the list so rows can show the new playback state; the null
     * check covers broadcasts that arrive before the first load finishes.
     */
    private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "receive play status changes" + intent.getAction());
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, null);
        mCollectionListView = (ListView) view.findViewById(R.id.list_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mEmptyView = view.findViewById(R.id.empty);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_scheme_1_1, R.color.color_scheme_1_2, R.color.color_scheme_1_3, R.color.color_scheme_1_4);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mCollectionListView.setOnScrollListener(onScrollListener);
        // The load-more footer is added once, before the adapter is set, and stays hidden until
        // onLoadMore shows it; even while GONE it counts in getFooterViewsCount, which the scroll
        // arithmetic subtracts.
        footerView = inflater.inflate(R.layout.load_more, null);
        mCollectionListView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        mCollectionListView.setFooterDividersEnabled(false);
        // Starts loader 100 on the activity's LoaderManager with no args, so onCreateLoader passes
        // null ids to CollectionLoader and onLoadFinished later runs with id 100.
        getActivity().getLoaderManager().initLoader(100, null, this);
        return view;
    }

    @Override
    public Loader<ArrayList<FeedNewsItem>> onCreateLoader(int id, Bundle args) {
        // ids stays null unless the args bundle carries a string list under "id"; with this
        // fragment's initLoader call the args are null.
        ArrayList<String> ids = null;
        if (args != null) {
            ids = args.getStringArrayList("id");
        }
        return new CollectionLoader(getActivity(), id, ids);
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<FeedNewsItem>> loader) {

    }

    @Override
    public void onLoadFinished(Loader<ArrayList<FeedNewsItem>> loader,
                               ArrayList<FeedNewsItem> data) {
        // Only loader 100 is handled; any other id skips straight to the onRefresh call below.
        switch (loader.getId()) {
            case 100:
                // Null or empty loader data leaves the current list untouched, so a reload never
                // blanks rows that are already shown.
                if (data != null && data.size() > 0) {
                    mDataList.clear();
                    mDataList.addAll(data);
                }
                if (mDataList.isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
                // The adapter is created once, on the first load, and bound to mDataList; later
                // loads only notify it, and the refresh and load-more responses call
                // notifyDataSetChanged on it.
                if (mAdapter == null) {
                    mAdapter = new FeedNewsListAdapter(getActivity(), mDataList, CollectionFragment.class.getSimpleName(), null);
                    mCollectionListView.setAdapter(mAdapter);
                }
                mAdapter.notifyDataSetChanged();
                // The click listener is replaced with an equivalent one on every load finish.
                mCollectionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Logger.info("CollectionActivity", "clicked id=" + id + ", position=" + position);
                        // Ids below -1 are ignored; a row without a data item, such as the footer,
                        // reaches the null branch and is only logged.
                        if (id >= -1) {
                            FeedNewsItem item = (FeedNewsItem) parent.getItemAtPosition(position);
                            if (item == null) {
                                Logger.error(TAG, "点击处未获取到item");
                            } else {
                                // Items with a media share URL set the music play type before the
                                // detail screen opens.
                                if (!TextUtils.isEmpty(item.mediaShareUrl)) {
                                    MusicPreferences.getInstance(getActivity()).setPlayType(275);
                                }
                                // Types 50 and 51 open the UGC screen by item id; every other type
                                // opens the article detail with the item converted by toListItem.
                                switch (item.type) {
                                    case 50:
                                    case 51:
                                        UgcContentActivity.startActivityWithAnimator(getActivity(), view, item.id, "我的收藏", mCollectionListView,true);
                                        break;
                                    default:
                                        DetailArticle.startActivityWithAnimator(getActivity(), view, item.toListItem(), "我的收藏", mCollectionListView);
                                        break;
                                }
                                // The item is marked read in the store first, then the tapped
                                // row's holder, if the view carries one, updates its marker at
                                // once instead of waiting for a list redraw.
                                ReadMarkerStore.getInstance(getContext()).markRead(item.id);
                                BaseFeedViewHolder holder = (BaseFeedViewHolder) view.getTag();
                                if (holder != null) {
                                    holder.updateReadMarkState(getContext(), item);
                                }
                            }
                        }
                    }
                });
                break;
        }

        // Runs after every load finish, whatever the loader id, so the loader's list is shown
        // first and the server's first page replaces it when it arrives.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume to match the unregister in onPause.
        registerBroadcastReceiver();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // The empty view is only forced visible here; hiding it is left to the load and refresh
        // results.
        if (mDataList.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        }

        // The action bar title is blanked and the container's custom title is shown instead; the
        // cast requires the host to be a FragmentContainerActivity.
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setTitle("");
            ((FragmentContainerActivity) getActivity()).setmCustomTitleVisibility(true, "我收藏的");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so the receiver is not live
        // while the fragment is paused.
        getActivity().unregisterReceiver(mIntentReceiver);
    }

    @Override
    public void onRefresh() {
        // Requests the first page: the time parameter is the current moment formatted as
        // yyyy-MM-dd HH:mm:ss and URL-encoded, so its space becomes + and its colons %3A, with a
        // size of 20.
        Class clz = PBAboutFeedArticle.PBCollectFeedArticles.class;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date=new Date();
        ProtobufRequest request = new ProtobufRequest<PBAboutFeedArticle.PBCollectFeedArticles>(1, clz, AppConfig.collectAllUrl+
                "?time="+ URLEncoder.encode(sdf.format(date))+"&size="+String.valueOf(20), new Response.Listener<PBAboutFeedArticle.PBCollectFeedArticles>() {
            @Override
            public void onResponse(PBAboutFeedArticle.PBCollectFeedArticles articles) {
                // The spinner stops on both success and error, so a pull never stays stuck.
                mSwipeRefreshLayout.setRefreshing(false);
                // A null or empty response keeps the current rows; otherwise the whole list is
                // replaced by the converted page, which drops any pages loaded earlier.
                if (articles != null && articles.getArticlesCount() > 0) {
                    ArrayList<FeedNewsItem> feedlist = new ArrayList<FeedNewsItem>();
                    for (PBAboutFeedArticle.PBCollectFeedArticle mid : articles.getArticlesList()) {
                        feedlist.add(PBTransfer.toFeedNewsItem(mid));
                    }
                    mDataList.clear();
                    mDataList.addAll(feedlist);
                    mAdapter.notifyDataSetChanged();
                    mEmptyView.setVisibility(feedlist.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        );
        VolleyHelper.getRequestQueue().add(request);
    }
    private void onLoadMore() {
        // The flag is set and the footer shown before sending, so the scroll listener cannot start
        // a second request until onLoadMoreFinish runs.
        isLoadingMore = true;
        footerView.setVisibility(View.VISIBLE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date=new Date();
        // The time parameter comes from the last row's collectTime, so the next page follows it. With
        // no rows the current time is used, as in onRefresh. Example: with 20 rows loaded, the
        // cursor is collectTime of index 19.
        String timeString = mDataList.size()==0?sdf.format(date):String.valueOf(mDataList.get(mDataList.size() - 1).collectTime);

        ProtobufRequest request = new ProtobufRequest<PBAboutFeedArticle.PBCollectFeedArticles>(1, PBAboutFeedArticle.PBCollectFeedArticles.class, AppConfig.collectAllUrl+
                "?time="+ URLEncoder.encode(timeString)+"&size="+String.valueOf(20), new Response.Listener<PBAboutFeedArticle.PBCollectFeedArticles>() {
            @Override
            public void onResponse(PBAboutFeedArticle.PBCollectFeedArticles articles) {
                mSwipeRefreshLayout.setRefreshing(false);//无论有数据没数据先去掉等待框
                // onLoadMoreFinish runs before the data check, so the flag and the footer reset
                // even when the page is empty.
                onLoadMoreFinish();
                if (articles != null && articles.getArticlesCount() > 0) {
                    ArrayList<FeedNewsItem> feedlist = new ArrayList<FeedNewsItem>();
                    for (PBAboutFeedArticle.PBCollectFeedArticle mid : articles.getArticlesList()) {
                        feedlist.add(PBTransfer.toFeedNewsItem(mid));
                    }
                    // New rows go after the existing ones; an empty page adds nothing, so the next
                    // idle stop on the same last row requests that page again.
                    mDataList.addAll(feedlist);
                    mAdapter.notifyDataSetChanged();//将下一页的item加入列表尾页
                }

            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mSwipeRefreshLayout.setRefreshing(false);
                // On failure nothing is appended, and the cleared flag lets a later stop at the
                // bottom retry.
                onLoadMoreFinish();
            }
        }
        );
        VolleyHelper.getRequestQueue().add(request);
    }

    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Example: with 20 rows this is 19, and an empty list gives -1.
            int itemsLastIndex = mDataList.size() - 1;//数据集最后一项的索引
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // Load-more starts only when scrolling comes to rest with the last data row
                    // visible and no page in flight.
                    if (mVisibleLastIndex == itemsLastIndex && !isLoadingMore) {
                        onLoadMore();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            mFistVisibleIndex = firstVisibleItem;
            // Example: first visible 12, 9 visible rows, no headers and one footer give 12 + 9 - 0
            // - 1 - 1 = 19, the last index of a 20-row list. With an empty list the footer alone
            // is visible: 0 + 1 - 0 - 1 - 1 = -1, which equals itemsLastIndex, so an idle state
            // loads a page stamped with the current time.
            mVisibleLastIndex = firstVisibleItem + visibleItemCount
                    - ((ListView) view).getHeaderViewsCount() - 1
                    - ((ListView) view).getFooterViewsCount();
        }
    };

    /**
     * Clears the load-more flag, stops the spinner and hides the footer; called from both the
     * success and the error path of onLoadMore's request.
     */
    protected void onLoadMoreFinish() {
        isLoadingMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        footerView.setVisibility(View.GONE);
    }
}
