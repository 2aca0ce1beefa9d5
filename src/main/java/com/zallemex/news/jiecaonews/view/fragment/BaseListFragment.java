/*
 * Shared base for swipe-to-refresh list screens that page through data with a cursor. Subclasses
 * supply loadData and loadMore and assign swipeRefresh and either listView or gridView. A pull to
 * refresh reloads from DEFAULT_CURSOR with PAGE_SIZE items. The footer methods switch one inflated
 * footer between hidden, loading and no-more states and keep isLoadingMore and hasMore in step
 * with it.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.zallemex.news.jiecaonews.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * 公共的list操作
 */
abstract public class BaseListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String DEFAULT_CURSOR = "0";
    public static final int PAGE_SIZE = 20;

    protected SwipeRefreshLayout swipeRefresh;

    //二级的swipe reside的孩子有可能是ListView也有可能是GridView
    protected ListView listView;
    protected GridViewWithHeaderAndFooter gridView;

    protected View loadMoreView;
    protected View loadingView;
    protected View noMoreView;

    protected boolean isLoadingMore;
    protected boolean hasMore;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated in onCreate, so the footer and its two child views exist before onCreateView
        // runs.
        loadMoreView = View.inflate(getActivity(), R.layout.lottery_load_more, null);
        loadingView = loadMoreView.findViewById(R.id.ll_loading_more);
        noMoreView = loadMoreView.findViewById(R.id.tv_no_more);

    }

    public abstract void loadData(String anchor, int size);

    @Override
    public void onRefresh() {
        loadData(DEFAULT_CURSOR, PAGE_SIZE);
    }

    public abstract void loadMore();

    public void showRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
    }

    /**
     * Reloads from the first cursor with the current item count as the size, so a list holding 45
     * items is fetched again as one request for 45 rather than 20. An empty list is left alone.
     */
    public void refreshExisting() {

        if (listView != null && listView.getAdapter().getCount() > 0) {
            swipeRefresh.setRefreshing(true);
            loadData(DEFAULT_CURSOR, listView.getAdapter().getCount());
        }

        if (gridView != null && gridView.getAdapter().getCount() > 0) {
            swipeRefresh.setRefreshing(true);
            loadData(DEFAULT_CURSOR, gridView.getAdapter().getCount());
        }
    }

    /**
     * Hiding the footer also sets hasMore back to true, so a later load-more is allowed again.
     */
    public void hideLoadMoreFooter() {
        isLoadingMore = false;
        hasMore = true;

        loadMoreView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        noMoreView.setVisibility(View.GONE);
    }

    public void showLoadingFooter() {
        isLoadingMore = true;

        loadMoreView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        noMoreView.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets hasMore to false; hideLoadMoreFooter is the only method here that sets it back to true.
     */
    public void showNoMoreFooter() {
        isLoadingMore = false;
        hasMore = false;

        loadMoreView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        noMoreView.setVisibility(View.VISIBLE);
    }
}
