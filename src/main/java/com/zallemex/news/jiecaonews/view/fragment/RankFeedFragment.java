package com.zallemex.news.jiecaonews.view.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallemex.news.jiecaonews.background.RankFeedLoader;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;

/**
 * Feed fragment for the ranked list. It keeps its cache in its own local table and reports enter,
 * refresh and load-more events.
 */
public class RankFeedFragment extends BaseFeedFragment {
    private final String TAG = RankFeedFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint is also called with false when the page is swiped away, so only the
        // visible case is tracked.
        if (isVisibleToUser) {
            AnalyticsFacade.trackEvent(getActivity(), "PGC_精华_进入");
        }
    }

    @Override
    protected String localTableName() {
        return "rank_feed_tb";
    }

    @Override
    public int sourceListType() {
        return 12;
    }

    @Override
    protected void onRefreshData() {
        AnalyticsFacade.trackEvent(getActivity(), "PGC_精华_刷新");
        super.onRefreshData();
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showNetworkError(getActivity());
            // No loader runs in this branch, so the spinner has to be stopped here or it keeps
            // turning.
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // An unfinished earlier load is cancelled so it does not run alongside the new one.
            if (mGetFeedTask != null
                    && mGetFeedTask.getStatus() != AsyncTask.Status.FINISHED) {
                mGetFeedTask.cancel(true);
            }
            // Refresh is anchored on the first (newest) item
            long lastTimestamp = mItems != null && mItems.size() > 0 ? mItems
                    .get(0).publishTime : 0;
            // With an empty list the anchor is 0. The flag goes in as the string "true" here and
            // "false" in onLoadMore; that and the anchor are the only differences between the two
            // requests.
            mGetFeedTask = new RankFeedLoader(getActivity(),
                    lastTimestamp, String.valueOf(true),
                    20);
            mGetFeedTask.setListener(this);
            mGetFeedTask.loadArticles(new Void[0]);
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        AnalyticsFacade.trackEvent(getActivity(), "PGC_精华_加载");
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showNetworkError(getActivity());
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // Loading more is anchored on the last (oldest) item
            long lastTimestamp = mItems != null && mItems.size() > 0 ? mItems
                    .get(mItems.size() - 1).publishTime : 0;
            mGetFeedTask = new RankFeedLoader(getActivity(),
                    lastTimestamp, String.valueOf(false),
                    20);
            mGetFeedTask.setListener(this);
            mGetFeedTask.loadArticles(new Void[0]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is read from HomeFragment.featuredTabTitle on every call. endPage in
        // onPause must build the same name to close this page.
        AnalyticsFacade.startPage(getContext(), "PGC_标签页_" + HomeFragment.featuredTabTitle);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsFacade.endPage(getContext(), "PGC_标签页_" + HomeFragment.featuredTabTitle);
    }
}
