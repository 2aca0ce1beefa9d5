/*
 * Binds a history row's title TextView and delete view, found by id in the given source, onto a
 * KeywordViewHolder. Reset nulls both fields so the holder drops its view references.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class SearchMainFragment$KeywordViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zallemex.news.jiecaonews.view.fragment.SearchMainFragment.KeywordViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = view;
  }

  public static void reset(com.zallemex.news.jiecaonews.view.fragment.SearchMainFragment.KeywordViewHolder target) {
    target.title = null;
    target.delete = null;
  }
}
