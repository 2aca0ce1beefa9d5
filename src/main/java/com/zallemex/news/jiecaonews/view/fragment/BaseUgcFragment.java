/*
 * Base list screen for UGC moments: a swipe-refresh layout wraps a list view, and subclasses
 * supply refresh, load-more, local-load and item-click behaviour by overriding the empty hooks
 * here. A scroll listener tracks the last visible data row and calls onLoadMore when scrolling
 * stops on the adapter's final item while no load is running; onLoadMoreFinish then clears the
 * flag, the spinner and the footer together. EventBus messages drive the rest: type 1 scrolls to
 * the top, type 3 updates a matching item in place and redraws, and type 2 reloads local data.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.UgcFeedAdapter;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.cache.ArticleCache;
import com.zallemex.news.jiecaonews.util.view.JiecaoSwipeRefreshLayout;
import com.zallemex.news.jiecaonews.view.Refreshable;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BaseUgcFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,Refreshable {

    @InjectView(R.id.swipe_refresh_layout)
    JiecaoSwipeRefreshLayout mSwipeRefreshLayout;

    protected View footerView;

    @InjectView(R.id.listview)
    ListView mListView;

    public List<UgcContentItem> contentItemList;

    protected int mFistVisibleIndex;

    protected int mVisibleLastIndex;

    protected boolean isLoadingMore;

    protected ArticleCache fileCache;

    protected PBAboutUGCMoment.PBUGCMomentResponse currentCacheList;

    protected UgcFeedAdapter ugcFeedAdapter;

    /**
     * Reads ugcFeedAdapter's count on every scroll-state change, so the adapter must be assigned
     * before the list can scroll.
     */
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            int itemsLastIndex = ugcFeedAdapter.getCount() - 1;//数据集最后一项的索引
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // Example: an adapter count of 15 gives itemsLastIndex 14, so load-more fires
                    // only when the list comes to rest with data row 14 as the last visible one
                    // and no load is running.
                    if (mVisibleLastIndex == itemsLastIndex && !isLoadingMore) {
                        onLoadMore();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            mFistVisibleIndex = firstVisibleItem;
            // Header and footer rows are subtracted so the index lines up with adapter positions:
            // first visible 10, 6 visible rows, no header and one footer give 10 + 6 - 0 - 1 - 1 =
            // 14.
            mVisibleLastIndex = firstVisibleItem + visibleItemCount
                    - ((ListView) view).getHeaderViewsCount() - 1
                    - ((ListView) view).getFooterViewsCount();
        }
    };

    /**
     * EventBus calls this on the posting thread and handles only type 1 here;
     * onEventBackgroundThread receives the same message and handles types 2 and 3.
     */
    public void onEvent(EventMessage event) {
        if(event.type == 1){
            goToUp();
        }
    }

    public void goToUp() {
        mListView.setSelection(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops EventBus delivery once the view is destroyed, so the event handlers no longer
        // touch this fragment's list and adapter.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
    }

    protected void onLoadMore() {

    }

    /**
     * footerView must already be assigned, since it is only read here.
     */
    protected void onLoadMoreFinish() {
        isLoadingMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Updates only the first item whose non-null momentId equals the given one, copying its fields
     * in place so adapter rows keep the same objects; no match, or a null momentId on the incoming
     * item, leaves the list unchanged.
     */
    public void freshData(UgcContentItem item)
    {
        for (UgcContentItem temp : contentItemList)
        {
            if(temp.momentId!=null&&temp.momentId.equals(item.momentId))
            {
                temp.copyFrom(item);
                break;
            }
        }
    }

    protected void loadLocalData() {

    }

    public void onEventBackgroundThread(final EventMessage event) {
        // This handler runs on an EventBus background thread, so the work is posted to the UI
        // thread, where the list contents and the adapter may be changed; getActivity() must be
        // non-null when the event arrives.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.type == 3) {
                    freshData((UgcContentItem)event.data);
                    ugcFeedAdapter.notifyDataSetChanged();
                } else if (event.type == 2) {
                    loadLocalData();
                }
            }
        });
    }

    @Override
    public void goTopAndRefresh() {
        // The null check skips the call before the views are bound or after reset; otherwise it
        // scrolls to the top, shows the spinner and runs the subclass refresh.
        if(mListView!=null)
        {
            mListView.smoothScrollToPosition(0);
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }
}
