/*
 * Wraps a child view made by the subclass in a SwipeRefreshLayout and offers its own refresh
 * listener and refreshing toggles built on the layout's. The child is built and added in this
 * constructor, so createRefreshableView runs before the subclass's own fields are initialised and
 * must not depend on them.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pull-down-to-refresh wrapper (SwipeRefreshLayout) around the view its subclass creates.
 */
public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private final T mRefreshableView;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRefreshableView = createRefreshableView(context);
		addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	protected abstract T createRefreshableView(Context context);

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(final OnRefreshListener listener) {
		setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				listener.onRefresh();
			}
		});
	}

	/** Shows the refreshing state, as when the user pulls. */
	public void setRefreshing() {
		setRefreshing(true);
	}

	public void onRefreshComplete() {
		// Hides the spinner. Call it when loading ends, because a pull leaves the layout in the
		// refreshing state.
		setRefreshing(false);
	}
}
