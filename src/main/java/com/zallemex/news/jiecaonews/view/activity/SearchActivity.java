/*
 * Search screen with a search box in the toolbar above one container. The container holds a main
 * fragment and, once a search runs, a results fragment stacked on top through the back stack. Each
 * search goes through searchInternal, which cancels the previous search, makes sure the results
 * fragment is present, requests a page of articles and adds the keyword to the stored history.
 * Subscriptions live in one CompositeSubscription that onStart creates and onStop unsubscribes.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.SearchApi;
import com.zallemex.news.jiecaonews.database.SearchHistory;
import com.zallemex.news.jiecaonews.pojo.SearchResult;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.view.SearchView;
import com.zallemex.news.jiecaonews.view.fragment.SearchMainFragment;
import com.zallemex.news.jiecaonews.view.fragment.SearchResultFragment;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class SearchActivity extends AppCompatActivity {
    private static final String TAG = SearchActivity.class.getSimpleName();
    @InjectView(R.id.search_view)
    SearchView mSearchView;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    SearchMainFragment mSearchMainFragment;
    private SearchResultFragment mSearchResultFragment;
    /**
     * Null until the first onStart. onStart and searchInternal replace it.
     */
    private CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting from the box always asks for page 0.
                searchInternal(query, 0);
                mSearchView.clearFocus();
                return true;
            }
        });

        mSearchView.setTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box returns to the main fragment by popping the back stack. This
                // happens only when a results fragment is present.
                if (s != null && s.length() == 0) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("search_results");
                    if (fragment != null) {
                        getSupportFragmentManager().popBackStack();
                    }
                }
            }
        });

        // After recreation the fragment manager already holds the main fragment under its tag. It
        // is looked up first so that a second copy is not added.
        mSearchMainFragment = (SearchMainFragment) getSupportFragmentManager().findFragmentByTag("search_main");
        if (mSearchMainFragment == null) {
            mSearchMainFragment = SearchMainFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    mSearchMainFragment, "search_main").commit();
        }
    }

    /**
     * Goes through the search box, whereas searchAt skips the box and calls searchInternal
     * directly with the chosen page.
     */
    public void search(String query) {
        mSearchView.setQuery(query, true);
    }

    public void searchAt(String query, int page) {
        searchInternal(query, page);
    }

    private void searchInternal(final String keyword, final int page) {
        // Unsubscribing first cancels the previous query's requests, so a late reply cannot
        // overwrite the new results.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = new CompositeSubscription();
        }
        // Uses the fragment held in the field first, then one restored under the results tag, and
        // creates a new one only if neither exists.
        if (mSearchResultFragment == null) {
            mSearchResultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("search_results");
        }
        if (mSearchResultFragment == null) {
            mSearchResultFragment = SearchResultFragment.newInstance();
        }
        // Added with a back-stack entry of the same name as its tag. Back, clearing the box or a
        // failed search can then remove it and show the main fragment again.
        if (getSupportFragmentManager().findFragmentByTag("search_results") == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    mSearchResultFragment, "search_results").addToBackStack("search_results").commit();
        }
        Subscription searchResultSubscription = SearchApi.searchArticles(keyword, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SearchResult>>() {
                    @Override
                    public void call(List<SearchResult> result) {
                        onSearchResults(result);
                    }

                    public void onSearchResults(List<SearchResult> result) {
                        if (mSearchResultFragment != null) {
                            // Passes whether page is non-zero, so the fragment can tell a later
                            // page from a fresh search.
                            mSearchResultFragment.showResults(keyword, result, page != 0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onSearchError(throwable);
                    }

                    public void onSearchError(Throwable err) {
                        err.printStackTrace();
                        ToastUtil.showCroutonRes(SearchActivity.this, R.string.search_failed);
                        // Removes the results entry and everything above it, so the main fragment
                        // shows after a failed search.
                        getSupportFragmentManager().popBackStack("search_results",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                });

        mCompositeSubscription.add(searchResultSubscription);

        // Runs alongside the search. A true reply makes the main fragment reload its history list.
        Subscription historyCheckSubscription = SearchHistory.addKeyword(keyword)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isInHistory) {
                        onHistoryChecked(isInHistory);
                    }

                    public void onHistoryChecked(Boolean isInHistory) {
                        if (isInHistory) {
                            mSearchMainFragment.loadSearchHistory();
                        }
                    }
                });

        mCompositeSubscription.add(historyCheckSubscription);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
