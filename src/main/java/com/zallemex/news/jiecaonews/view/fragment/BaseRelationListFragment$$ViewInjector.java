/*
 * Fills the relation list fragment's swipe-refresh layout, list view and empty-hint text fields
 * from a view hierarchy through ButterKnife's finder, and nulls all three in reset so the fragment
 * stops holding those views.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class BaseRelationListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.view.fragment.BaseRelationListFragment target, Object source) {
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    // All three ids must exist in the layout, the empty-hint text view included; a missing one
    // makes findRequiredView fail.
    target.mListEmptyHintText = (TextView) finder.findRequiredView(source, R.id.empty_hint, "field 'mListEmptyHintText'");
  }

  public static void reset(com.zallemex.news.jiecaonews.view.fragment.BaseRelationListFragment target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.mListEmptyHintText = null;
  }
}
