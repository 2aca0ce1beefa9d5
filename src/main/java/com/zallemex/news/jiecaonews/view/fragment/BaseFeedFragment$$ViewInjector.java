/*
 * Fills the feed fragment's swipe-refresh layout and list view fields from a view hierarchy
 * through ButterKnife's finder, and nulls both in reset so the fragment no longer holds those
 * views.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class BaseFeedFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.view.fragment.BaseFeedFragment target, Object source) {
    // The quoted text names the field in the error raised when the id is missing from source.
    target.mSwipeRefreshLayout = (com.zallemex.news.jiecaonews.util.view.JiecaoSwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.listview, "field 'mListView'");
  }

  public static void reset(com.zallemex.news.jiecaonews.view.fragment.BaseFeedFragment target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
