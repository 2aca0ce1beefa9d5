/*
 * Binds list_view to SearchResultFragment.mListView as a ListView and no_result_hint to
 * mNoResultHint as a TextView, both required in the source. Reset sets both fields back to null.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class SearchResultFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.view.fragment.SearchResultFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.no_result_hint, "field 'mNoResultHint'");
    target.mNoResultHint = (TextView) view;
  }

  public static void reset(com.zallemex.news.jiecaonews.view.fragment.SearchResultFragment target) {
    target.mListView = null;
    target.mNoResultHint = null;
  }
}
