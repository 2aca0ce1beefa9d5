/*
 * Shows the hot feed of user moments in a pull-to-refresh list, with a header of hot topics above
 * the items. A refresh first fills the list from the file cache under CACHE_HOT, then requests the
 * first page from the server. A non-empty reply replaces the list, is saved to the cache and
 * rebuilds the topic header. onLoadMore asks for the next page using the last item's hotTime and
 * the bucket kept from the last refresh, and appends the results. The item list, adapter, cache
 * and swipe layout are fields shared with the base fragment, so onViewCreated must set them up
 * before any refresh or load runs.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.UgcFeedAdapter;
import com.zallemex.news.jiecaonews.background.request.ProtobufRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCTopic;
import com.zallemex.news.jiecaonews.pojo.TopicItem;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.cache.ArticleCache;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcContentActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcTopicDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UgcHotFragment extends BaseUgcFragment {
    private final String TAG = UgcHotFragment.class.getSimpleName();
    /**
     * Cache key used both to load and save the hot feed; it is also handed to the adapter.
     */
    public static final String CACHE_HOT = "CACHE_HOT";
    /**
     * Bucket from the last non-empty refresh reply, sent back by load-more so the next page goes
     * with that refresh; it keeps its initial value until such a reply arrives.
     */
    public String bucket = "";
    /**
     * The current topic header, kept so addHotTopic can remove it before adding a new one; this
     * keeps headers from stacking across refreshes.
     */
    LinearLayout headerLayout;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks the event only when the tab becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            AnalyticsFacade.trackEvent(getActivity(), "操友圈_热门_进入");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ugc_feed_latest, container, false);
        // Inflated without a parent here and attached to the list as its footer in onViewCreated.
        footerView = inflater.inflate(R.layout.load_more, null);
        ButterKnife.inject(this, view);
        // Registers with the default EventBus as soon as the view exists, before onViewCreated
        // starts the first refresh.
        EventBus.getDefault().register(this);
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
        // This same list instance is given to the adapter, so later code changes it in place and
        // calls notifyDataSetChanged rather than replacing it.
        contentItemList = new ArrayList<UgcContentItem>();
        ugcFeedAdapter = new UgcFeedAdapter(contentItemList, getActivity(), CACHE_HOT, "热门列表");
        mListView.setAdapter(ugcFeedAdapter);
        mListView.setOnScrollListener(onScrollListener);
        mListView.setFooterDividersEnabled(false);
        mListView.setOnItemClickListener(this);
        // The cache must exist before onRefresh below, because loadLocalData reads from it at
        // once.
        fileCache = new ArticleCache.CacheBuilder().build(getActivity());

        // The spinner is shown before the first refresh; only the network reply or error listener
        // turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows from the current list on each resume.
        if (ugcFeedAdapter != null) ugcFeedAdapter.notifyDataSetChanged();
        // Page timing starts here and ends in onPause under the same page name, built from the
        // second tab title.
        AnalyticsFacade.startPage(getContext(), "UGC_标签页_" + UgcFeedFragment.SECOND_TAB_TITLE);
    }

    @Override
    protected void onLoadMore() {
        AnalyticsFacade.trackEvent(getActivity(), "操友圈_热门_加载");
        // Marks a load as running; onLoadMoreFinish is called from both the reply and the error
        // listener.
        isLoadingMore = true;
        footerView.setVisibility(View.VISIBLE);
        ProtobufRequest request = new ProtobufRequest<>(1,
                PBAboutUGCMoment.PBUGCMomentResponse.class,
                AppConfig.ugcBaseUrl + "moments/hottest?version=2",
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
        // Cursor for the next page: the hotTime of the last item in the list, or "0" when the list
        // is empty. For example, with 20 items the 20th item's hotTime is sent.
        String lastTime = "0";
        if (contentItemList.size() != 0)
            lastTime = contentItemList.get(contentItemList.size() - 1).hotTime;
        // Load-more sends status 1 plus the bucket, while refresh sends status 2 and no bucket;
        // both ask for 20 items.
        request.addParams(
                "status", String.valueOf(1),
                "size", String.valueOf(20),
                "time", lastTime,
                "bucket", bucket,
                "version", String.valueOf(2));
        VolleyHelper.getRequestQueue().add(request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header rows first. With one header, position 0 is the topic header
        // and a tap at position 3 maps to item index 2.
        if (mListView.getHeaderViewsCount() > 0) {
            // the topic header itself is not a feed item
            if (position == 0) return;
            position = position - mListView.getHeaderViewsCount();
        }
        // the load-more footer row is not a feed item either
        if (position >= contentItemList.size()) return;
        // Only items of view type 0 or 3 open the detail screen; taps on other types do nothing.
        if (contentItemList.get(position).viewType == 0
                || contentItemList.get(position).viewType == 3)
            UgcContentActivity.startActivityWithAnimator(getActivity(), view,
                    contentItemList.get(position).momentId,
                    "热门列表", mListView, false);
    }

    @Override
    protected void loadLocalData() {
        // Returns null when nothing is cached, in which case the list and header are left
        // unchanged.
        currentCacheList = fileCache
                .loadMoment(CACHE_HOT);
        if (currentCacheList != null) {
            contentItemList.clear();
            contentItemList.addAll(UgcContentItem.fromMomentResponse(currentCacheList));
            // The header is rebuilt from the cached topics, so the cached page shows complete
            // before any network reply.
            addHotTopic(currentCacheList.getTopicsList());
            ugcFeedAdapter.notifyDataSetChanged();
        }
    }

    private void addHotTopic(List<PBAboutUGCTopic.PBUgcTopic> list) {
        // ListView allows several headers, so the old one is removed first; otherwise each refresh
        // would add another.
        if (headerLayout != null)
            mListView.removeHeaderView(headerLayout);
        headerLayout = new LinearLayout(getActivity());
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headerLayout.setLayoutParams(layoutParams);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        // With a null or empty topic list the header stays an empty white layout with no 'more'
        // row, but it is still added to the list below.
        if (list != null && list.size() != 0) {
            for (PBAboutUGCTopic.PBUgcTopic pbUgcTopic : list) {
                // Final so the click listener below captures this iteration's topic.
                final TopicItem topicItem = TopicItem.fromProto(pbUgcTopic);

                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_topic_item, headerLayout, false);
                ImageView ivTopic = (ImageView) view.findViewById(R.id.iv_topic);
                ImageLoader.loadDefaultAvatar(topicItem.getIcon(), ivTopic);
                TextView tvTopic = (TextView) view.findViewById(R.id.tv_topic);
                TextView tvText = (TextView) view.findViewById(R.id.tv_text);
                tvTopic.setText(topicItem.getName());
                tvText.setText(topicItem.getDescription());
                headerLayout.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsFacade.trackEventPairs(getActivity(), "操友圈_频道详情_进入",
                                "入口", "热门频道", "频道名称", topicItem.getName());
                        UgcTopicDetailActivity.open(getActivity(), topicItem);
                    }
                });
            }
            // One 'more' row follows all topics; its click casts the host, so the host activity
            // must be a MainActivity.
            View moreView = View.inflate(getActivity(), R.layout.more_topic, null);
            headerLayout.addView(moreView);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).move2TopicFragment();
                }
            });
        }
        // The header count now shifts item positions, which onItemClick takes into account.
        mListView.addHeaderView(headerLayout);
    }

    @Override
    public void onRefresh() {
        AnalyticsFacade.trackEvent(getActivity(), "操友圈_热门_刷新");
        // Cached content is shown immediately, before the network request is sent.
        loadLocalData();
        ProtobufRequest request = new ProtobufRequest<>(1,
                PBAboutUGCMoment.PBUGCMomentResponse.class,
                AppConfig.ugcBaseUrl + "moments/hottest?version=2",
                new Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse>() {
                    @Override
                    public void onResponse(PBAboutUGCMoment.PBUGCMomentResponse response) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // If the fragment is no longer visible, the reply is dropped: nothing is
                        // cached or shown, and bucket is not updated.
                        if (!isVisible()) return;
                        // Only a reply with at least one moment replaces the list; a null or empty
                        // reply leaves what the cache put there.
                        if (response != null && response.getJcdataList().size() != 0) {
                            bucket = response.getBucket();
                            fileCache.saveMessage(CACHE_HOT, response);
                            contentItemList.clear();
                            contentItemList.addAll(UgcContentItem.fromMomentResponse(response));
                            addHotTopic(response.getTopicsList());
                            ugcFeedAdapter.notifyDataSetChanged();
                        } else {
                            ugcFeedAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors only stop the spinner; the cached items stay on screen.
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });
        // Refresh always starts from time "0" rather than from a cursor.
        request.addParams(
                "status", String.valueOf(2),
                "size", String.valueOf(20),
                "time", "0");
        VolleyHelper.getRequestQueue().add(request);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Above 50 items (51 or more), the Universal Image Loader memory cache is cleared on stop.
        if (contentItemList.size() > 50) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        }
        // The adapter's EventBus registration is removed on every stop.
        if (ugcFeedAdapter != null)
            ugcFeedAdapter.unregisterEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started in onResume, under the same page name.
        AnalyticsFacade.endPage(getContext(), "UGC_标签页_" + UgcFeedFragment.SECOND_TAB_TITLE);
    }
}
