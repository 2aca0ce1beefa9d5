/*
 * Binds SearchActivity's toolbar and search view by id from the given source, with the finder
 * handling a missing view. reset sets both fields back to null.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.view.SearchView;

public class SearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.view.activity.SearchActivity target, Object source) {
    target.mToolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mSearchView = (SearchView) finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
  }

  public static void reset(com.zallemex.news.jiecaonews.view.activity.SearchActivity target) {
    target.mToolbar = null;
    target.mSearchView = null;
  }
}
