/*
 * Binds six view fields of the topic detail activity from a view source and connects the create
 * area's click to the activity; reset clears those same fields. Every lookup is required, so a
 * missing id fails during inject instead of leaving a null field. The description string names the
 * field for that failure.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class UgcTopicDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UgcTopicDetailActivity target, Object source) {
    target.mListView = (ListView) finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    View view;
    // One lookup serves both the field and the click listener, so the stored view and the wired
    // view are the same object.
    view = finder.findRequiredView(source, R.id.ll_ugc_create, "field 'mCreateUgcLayout' and method 'onCreateUgcLayoutClicked'");
    target.mCreateUgcLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onCreateUgcLayoutClicked();
        }
      });
    target.mLoadingPromptContainer = finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingPromptContainer'");
    target.mLoadingPromptProgressBar = (MaterialProgressBar) finder.findRequiredView(source, R.id.prompt_progress, "field 'mLoadingPromptProgressBar'");
    target.mLoadingPromptTextView = (TextView) finder.findRequiredView(source, R.id.prompt_text, "field 'mLoadingPromptTextView'");
  }

  /**
   * Nulls exactly the fields inject assigns, so the activity stops referencing the views.
   */
  public static void reset(UgcTopicDetailActivity target) {
    target.mListView = null;
    target.mSwipeRefreshLayout = null;
    target.mCreateUgcLayout = null;
    target.mLoadingPromptContainer = null;
    target.mLoadingPromptProgressBar = null;
    target.mLoadingPromptTextView = null;
  }
}
