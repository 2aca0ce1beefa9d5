/*
 * Shows the latest feed of user moments in a pull-to-refresh list and merges items held by
 * UgcContentManager into its top. A refresh resets the manager, fills the list from the cache
 * under CACHE_LATEST, then requests the first page. A non-empty reply replaces the list and is
 * cached, and both reply branches run setPublicData before redrawing. Load-more appends the next
 * page using the last item's publishTime as its cursor. EventBus events refresh single items, show
 * toasts, scroll to the top or start a refresh.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.UgcFeedAdapter;
import com.zallemex.news.jiecaonews.background.request.ProtobufRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.UgcContentManager;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.cache.ArticleCache;
import com.zallemex.news.jiecaonews.view.activity.UgcContentActivity;
import com.zallemex.news.jiecaonews.util.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UgcLatestFragment extends BaseUgcFragment {
    private final String TAG = UgcLatestFragment.class.getSimpleName();
    public static final String CACHE_LATEST = "UGC_LATEST";
    /**
     * File cache for this feed; built in onViewCreated before onRefresh reads it through
     * loadLocalData.
     */
    ArticleCache fileCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ugc_feed_latest, container, false);
        footerView = inflater.inflate(R.layout.load_more, null);
        ButterKnife.inject(this, view);
        // Unlike the hot feed, EventBus registration waits until onViewCreated.
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_scheme_1_1,
                R.color.color_scheme_1_2,
                R.color.color_scheme_1_3,
                R.color.color_scheme_1_4);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        contentItemList = new ArrayList<UgcContentItem>();
        // Built before the onRefresh call below, which reads the cache through loadLocalData.
        fileCache = new ArticleCache.CacheBuilder()
                .build(getActivity());
        ugcFeedAdapter = new UgcFeedAdapter(contentItemList, getActivity(), CACHE_LATEST, "最新列表");
        mListView.setAdapter(ugcFeedAdapter);
        mListView.setOnScrollListener(onScrollListener);
        mListView.setFooterDividersEnabled(false);
        mListView.setOnItemClickListener(this);
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
        // Registered after the list, adapter and first refresh are set up, so event handlers only
        // run once those exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ugcFeedAdapter != null) ugcFeedAdapter.notifyDataSetChanged();
        AnalyticsFacade.startPage(getContext(), "UGC_标签页_" + UgcFeedFragment.THIRD_TAB_TITLE);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AnalyticsFacade.trackEvent(getActivity(), "操友圈_最新_进入");
        }
    }

    /**
     * EventBus delivers this method on a background thread, so the adapter update is posted to the
     * UI thread. getActivity() must be non-null when the event arrives.
     */
    public void onEventBackgroundThread(final UgcContentItem message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ugcFeedAdapter.freshItem(message);
            }
        });
    }

    public void onEventMainThread(EventMessage message) {
        // Type 5 shows the message data as a toast, type 1 scrolls to the top and type 6
        // refreshes; other types are ignored.
        if (message.type == 5) {
            ToastUtil.showToast(getActivity(), message.data.toString());
        } else if (message.type == 1) {
            mListView.setSelection(0);
        } else if (message.type == 6) {
            onRefresh();
        }
    }

    @Override
    public void loadLocalData() {
        currentCacheList = fileCache
                .loadMoment(CACHE_LATEST);
        // With no cache the list keeps its items, but setPublicData still runs, so manager items
        // appear even before any feed is cached.
        if (currentCacheList != null) {
            contentItemList.clear();
            contentItemList.addAll(UgcContentItem.fromMomentResponse(currentCacheList));
        }
        setPublicData();
        ugcFeedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        AnalyticsFacade.trackEvent(getActivity(), "操友圈_最新_刷新");
        // Runs before loadLocalData, so setPublicData merges the manager's list as refresh()
        // leaves it.
        UgcContentManager.getInstance().refresh();
        loadLocalData();
        ProtobufRequest request = new ProtobufRequest<>(1,
                PBAboutUGCMoment.PBUGCMomentResponse.class,
                AppConfig.ugcBaseUrl + "moments/latest",
                new Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse>() {
                    @Override
                    public void onResponse(PBAboutUGCMoment.PBUGCMomentResponse response) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // A null or empty reply keeps the cached items but still re-merges the
                        // manager's items.
                        if (response != null && response.getJcdataList().size() != 0) {
                            fileCache.saveMessage(CACHE_LATEST, response);
                            contentItemList.clear();
                            contentItemList.addAll(UgcContentItem.fromMomentResponse(response));
                            setPublicData();
                            ugcFeedAdapter.notifyDataSetChanged();
                        } else {
                            setPublicData();
                            ugcFeedAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors only stop the spinner; the list keeps its cached and merged items.
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });
        // Refresh sends status 2 from time "0"; load-more sends status 1 with a cursor.
        request.addParams(
                "status", String.valueOf(2),
                "size", String.valueOf(20),
                "time", "0");
        VolleyHelper.getRequestQueue().add(request);
    }

    // Drops items of a non-zero type and items also held by the manager, then puts the manager's items on top
    private void setPublicData() {
        // Example: list [A type 0, B type 3, C type 0 with the same content as P1], manager list
        // [P1, P2]. B is dropped for its type and C for matching P1, leaving [A]. Inserting each
        // manager item at index 0 gives [P2, P1, A], so manager items end up in reverse order.
        List<UgcContentItem> publicList = UgcContentManager.getInstance().getPublicList();
        List<UgcContentItem> removeList = new ArrayList<UgcContentItem>();
        for (UgcContentItem local : contentItemList) {
            if (local.viewType != 0) removeList.add(local);
            for (UgcContentItem public_ : publicList) {
                // An item can land in removeList twice; removeAll still removes it. Items match by
                // equal content, not by identity.
                if (local.content.equals(public_.content)) removeList.add(local);
            }
        }
        contentItemList.removeAll(removeList);
        for (UgcContentItem publicTmp : publicList) {
            contentItemList.add(0, publicTmp);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the list size are the load-more footer and are ignored; no header
        // offset is applied because this fragment adds no header.
        if (position >= contentItemList.size()) return;
        // Types 0 and 3 open the detail screen in the same way; other types do nothing.
        if (contentItemList.get(position).viewType == 0)
            UgcContentActivity.startActivityWithAnimator(getActivity(), view,
                    contentItemList.get(position).momentId,
                    "最新列表", mListView, false);
        else if (contentItemList.get(position).viewType == 3)
            UgcContentActivity.startActivityWithAnimator(getActivity(), view,
                    contentItemList.get(position).momentId,
                    "最新列表", mListView, false);
    }

    @Override
    public void onLoadMore() {
        AnalyticsFacade.trackEvent(getActivity(), "操友圈_最新_加载");
        // Marks a load as running; both the reply and the error listener call onLoadMoreFinish.
        isLoadingMore = true;
        footerView.setVisibility(View.VISIBLE);
        ProtobufRequest request = new ProtobufRequest<>(1,
                PBAboutUGCMoment.PBUGCMomentResponse.class,
                AppConfig.ugcBaseUrl + "moments/latest",
                new Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse>() {
                    @Override
                    public void onResponse(PBAboutUGCMoment.PBUGCMomentResponse response) {
                        // A null reply appends nothing but still redraws and finishes the load.
                        if (response != null) contentItemList.addAll(UgcContentItem.fromMomentResponse(response));
                        ugcFeedAdapter.notifyDataSetChanged();
                        onLoadMoreFinish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onLoadMoreFinish();
            }
        });
        // Cursor is the last item's publishTime, or "0" for an empty list; with 20 items, the 20th
        // item's publishTime is sent.
        String lastTime = "0";
        if (contentItemList.size() != 0)
            lastTime = contentItemList.get(contentItemList.size() - 1).publishTime;
        // Unlike the hot feed, no bucket is sent.
        request.addParams(
                "status", String.valueOf(1),
                "size", String.valueOf(20),
                "time", lastTime);
        VolleyHelper.getRequestQueue().add(request);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Above 50 items (51 or more), the image loader's memory cache is cleared on stop.
        if (contentItemList.size() > 50) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        }
        if (ugcFeedAdapter != null)
            ugcFeedAdapter.unregisterEventBus();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started in onResume, under the third tab title.
        AnalyticsFacade.endPage(getContext(), "UGC_标签页_" + UgcFeedFragment.THIRD_TAB_TITLE);
    }

}
