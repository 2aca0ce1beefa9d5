/*
 * Shows paged search results that SearchActivity delivers through showResults. Scrolling to the
 * end asks SearchActivity.searchAt for the next page at an offset equal to the adapter's count.
 * The results list is shared with SearchResultAdapter, so it is changed in place and then
 * notifyDataSetChanged is called. A load-more footer stays while pages come back with at least 20
 * items and is removed after a short or empty page. isLoading blocks a second page request while
 * one is pending.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.SearchResultAdapter;
import com.zallemex.news.jiecaonews.pojo.SearchResult;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends Fragment {
    private static final String TAG = SearchResultFragment.class.getSimpleName();

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    private SearchResultAdapter adapter;
    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.no_result_hint)
    TextView mNoResultHint;
    private View footerView;
    private boolean isLoading;
    private String keyword;
    /**
     * Never reassigned, only cleared or appended to, so the adapter created in initViews keeps
     * seeing the current results.
     */
    private List<SearchResult> results = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_search_result, null);
        ButterKnife.inject(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // The footer is added before setAdapter, and the result list starts with it visible.
        footerView = View.inflate(getActivity(), R.layout.load_more, null);
        footerView.setVisibility(View.VISIBLE);
        mListView.addFooterView(footerView, null, false);
        adapter = new SearchResultAdapter(getContext(), results);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchResult result = (SearchResult) parent.getAdapter().getItem(position);
                DetailArticle.startActivity(getActivity(), result.toNewsListItem(), "搜索列表");
            }
        });
        // Loads the next page once scrolling stops on the last result
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set on every onScroll and read when scrolling settles.
            int lastVisibleIndex;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int itemsLastIndex = adapter.getCount() - 1;
                if (scrollState == SCROLL_STATE_IDLE && lastVisibleIndex == itemsLastIndex) {
                    // Without the load-more footer (a short or empty last page removed it) there
                    // is nothing more to load.
                    if (!isLoading && mListView.getFooterViewsCount() > 0) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, with no header, one footer, first visible 15 and 6 visible views,
                // this gives 15 + 6 - 0 - 1 - 1 = 19. That equals itemsLastIndex when the adapter
                // reports 20 results, so a load is triggered.
                lastVisibleIndex = firstVisibleItem + visibleItemCount - ((ListView) view).getHeaderViewsCount() - 1 - ((ListView) view).getFooterViewsCount();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // results is a field, so it outlives a recreated view. Clearing it here starts each
        // activity creation with an empty list.
        clearResults();
    }

    @Override
    public void onStop() {
        super.onStop();
        // SearchActivity's onStop cancels a pending page, so none is outstanding any more.
        isLoading = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The adapter is null before onCreateView runs, so then only the list is cleared.
     */
    public void clearResults() {
        results.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void loadMore() {
        // keyword is set by the first showResults, so scrolling before any search requests
        // nothing.
        if (keyword == null || keyword.isEmpty()) {
            return;
        }
        Logger.debug(TAG, "onLoadMore...");
        isLoading = true;
        // The offset is the number of results already shown. isLoading is cleared in showResults
        // and when the screen stops.
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).searchAt(keyword, adapter.getCount());
        }
    }

    public void showResults(String keyword, List<SearchResult> results, boolean isLoadMore) {
        // Results that arrive after the view is gone are dropped, and keyword is left unchanged.
        if (getView() == null) {
            return;
        }
        // Stored even for an empty page, so the next loadMore uses the latest search term.
        this.keyword = keyword;
        if (results == null || results.size() == 0) {
            // An empty load-more page just shows a no-more-data notice. An empty fresh search
            // clears the list and shows the no-result hint, even while a page was pending.
            if (isLoadMore) {
                isLoading = false;
                mListView.removeFooterView(footerView);
                ToastUtil.showCroutonRes(getContext(), R.string.no_more_data2);
            } else {
                mNoResultHint.setVisibility(View.VISIBLE);
                this.results.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                mListView.removeFooterView(footerView);
            }
        } else {
            // A new search puts back the footer an earlier short page removed.
            if (!isLoadMore && mListView.getFooterViewsCount() == 0) {
                mListView.addFooterView(footerView, null, false);
            }
            // A full page of 20 keeps the footer, so paging continues. A page of 13 removes it,
            // and the scroll listener stops requesting more.
            if (results.size() < 20) {
                mListView.removeFooterView(footerView);
            }
            isLoading = false;
            mNoResultHint.setVisibility(View.GONE);
            if (isLoadMore) {
                this.results.addAll(results);
            } else {
                this.results.clear();
                this.results.addAll(results);
                // A fresh search replaces the list and scrolls back to the top.
                mListView.smoothScrollToPosition(0);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
