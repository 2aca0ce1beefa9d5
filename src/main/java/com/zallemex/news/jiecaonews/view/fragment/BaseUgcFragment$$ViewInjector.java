/*
 * Binds a BaseUgcFragment's swipe-refresh layout and list view by looking up required views in the
 * source through the ButterKnife finder; reset sets both fields back to null.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.view.JiecaoSwipeRefreshLayout;

public class BaseUgcFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, BaseUgcFragment target, Object source)
  {
    target.mSwipeRefreshLayout = ((JiecaoSwipeRefreshLayout)finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"));
    target.mListView = ((ListView)finder.findRequiredView(source, R.id.listview, "field 'mListView'"));
  }

  public static void reset(BaseUgcFragment target)
  {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
