/*
 * Binds the view with id list_view in the given source to SearchMainFragment.mListView as a
 * ListView, and sets that field back to null on reset.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class SearchMainFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.view.fragment.SearchMainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(com.zallemex.news.jiecaonews.view.fragment.SearchMainFragment target) {
    target.mListView = null;
  }
}
