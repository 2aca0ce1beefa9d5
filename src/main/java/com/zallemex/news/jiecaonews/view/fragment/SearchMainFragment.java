/*
 * Builds the search landing screen: a list of saved history keywords under a header with hot
 * keywords from SearchApi and a clear-history control. onCreateView binds the views, adds the
 * header and footer, and only then loads history, which sets the adapter. Tapping a history row or
 * a hot keyword passes the word to the hosting SearchActivity. Per-row delete and clear-all update
 * SearchHistory, then refresh the list. The hot-keyword subscription is kept so onDestroyView can
 * unsubscribe it.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.SearchApi;
import com.zallemex.news.jiecaonews.database.SearchHistory;
import com.zallemex.news.jiecaonews.pojo.SearchHotKeyword;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.view.activity.SearchActivity;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchMainFragment extends Fragment {
    public static SearchMainFragment newInstance() {
        return new SearchMainFragment();
    }

    /**
     * Package-private so the view injector can assign it.
     */
    @InjectView(R.id.list_view)
    ListView mListView;
    private SearchHistoryAdapter historyAdapter;
    private FlowLayout hotKeywordsContainer;
    private View searchHistoryContainer;
    private View clearHistoryView;
    private Subscription hotKeywordsSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_main, null);
        // Must run before initListView and initHeaderAndFooter, because both use mListView.
        ButterKnife.inject(this, view);
        initListView();
        initHeaderAndFooter();
        loadSearchHistory();
        loadHotKeywords();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops a late hot-keyword result from adding views to a destroyed layout.
        // Setting the field to null makes a repeat call do nothing.
        if (hotKeywordsSubscription != null) {
            hotKeywordsSubscription.unsubscribe();
            hotKeywordsSubscription = null;
        }
        super.onDestroyView();
    }

    private void initListView() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parent.getAdapter() is the ListView's adapter wrapping the header and footer, so
                // a position that counts the header still maps to the right keyword. The header
                // and footer were added as not selectable, so only keyword rows reach this
                // listener.
                String keyword = (String) parent.getAdapter().getItem(position);
                performSearch(keyword);
            }
        });
    }

    private void initHeaderAndFooter() {
        View footerView = View.inflate(getActivity(), R.layout.layout_search_foot_view, null);
        View headerView = View.inflate(getActivity(), R.layout.layout_search_hot_keywords, null);
        hotKeywordsContainer = (FlowLayout) headerView.findViewById(R.id.hot_keywords_container);
        searchHistoryContainer = headerView.findViewById(R.id.search_history_container);
        clearHistoryView = headerView.findViewById(R.id.clear_search_history);
        // Stays hidden until hot keywords arrive, and remains hidden if the request fails.
        hotKeywordsContainer.setVisibility(View.GONE);
        mListView.addHeaderView(headerView, null, false);
        mListView.addFooterView(footerView, null, false);
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is reloaded once clearKeywords emits, whatever Boolean it emits.
                SearchHistory.clearKeywords().subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onCleared((Boolean) o);
                    }

                    public void onCleared(Boolean result) {
                        loadSearchHistory();
                    }
                });
            }
        });
    }

    private void loadHotKeywords() {
        // observeOn moves the result to the main thread, because showHotKeywords changes views.
        hotKeywordsSubscription = SearchApi.getHotWords().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showHotKeywords((List<SearchHotKeyword>) o);
            }

            private void showHotKeywords(List<SearchHotKeyword> keywords) {
                hotKeywordsContainer.setVisibility(View.VISIBLE);
                // One inflated item per keyword is appended to the flow layout. Each item's click
                // searches that keyword's word.
                for (final SearchHotKeyword keyword : keywords) {
                    View view = View.inflate(getContext(), R.layout.layout_search_hot_keyword_item, null);
                    TextView titleView = (TextView) view.findViewById(R.id.title);
                    titleView.setText(keyword.word);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            performSearch(keyword.word);
                            AnalyticsFacade.trackEvent(getActivity(), "PGC_热门搜索_点击");
                        }
                    });
                    hotKeywordsContainer.addView(view);
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                Throwable orz = (Throwable) o;
                onHotKeywordsError(orz);
            }

            private void onHotKeywordsError(Throwable error) {
                // Errors are only printed, so the hot-keyword section stays hidden.
                error.printStackTrace();
            }
        });
    }

    private void performSearch(String keyword) {
        // Taps do nothing unless the host activity is a SearchActivity.
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).search(keyword);
        }
    }

    /**
     * Each call builds a new adapter over the returned list and sets it on the list. An empty or
     * null list hides only the history section, and the adapter then reports zero rows.
     */
    public void loadSearchHistory() {
        SearchHistory.getKeywords().subscribe(new Action1() {
            @Override
            public void call(Object o) {
                List<String> orz = (List<String>) o;
                showSearchHistory(orz);
            }

            private void showSearchHistory(List<String> keywords) {
                if (keywords == null || keywords.size() == 0) {
                    searchHistoryContainer.setVisibility(View.GONE);
                } else {
                    searchHistoryContainer.setVisibility(View.VISIBLE);
                }
                historyAdapter = new SearchHistoryAdapter(keywords);
                mListView.setAdapter(historyAdapter);
            }
        });
    }

    /**
     * The holder is created once per inflated row and kept in the row's tag for reuse.
     */
    class KeywordViewHolder {
        @InjectView(R.id.title)
        public TextView title;
        @InjectView(R.id.delete)
        public View delete;

        public KeywordViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private class SearchHistoryAdapter extends BaseAdapter {
        private List<String> keywords;

        /**
         * Keeps the list it is given rather than a copy, so removing a row through delete changes
         * the same list.
         */
        public SearchHistoryAdapter(List<String> keywords) {
            this.keywords = keywords;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows. getItem likewise returns null for a null list.
            return keywords == null ? 0 : keywords.size();
        }

        @Override
        public Object getItem(int position) {
            return keywords == null ? null : keywords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            KeywordViewHolder holder;
            // A recycled row reuses the holder stored in its tag instead of looking up its views
            // again.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.layout_search_history_keyword_item, null);
                holder = new KeywordViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (KeywordViewHolder) convertView.getTag();
            }
            holder.title.setText(keywords.get(position));
            // The delete listener is replaced on every bind, so it captures the position this row
            // shows now.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyword leaves the in-memory list at once, and the row disappears after
                    // removeKeyword emits. For example, deleting row 1 of [a, b, c] removes "b"
                    // and shows [a, c].
                    String keyword = keywords.remove(position);
                    SearchHistory.removeKeyword(keyword).subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            Boolean orz = (Boolean) o;
                            onRemoved(orz);
                        }

                        public void onRemoved(Boolean result) {
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            return convertView;
        }
    }
}
