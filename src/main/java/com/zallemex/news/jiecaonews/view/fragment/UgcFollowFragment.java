/*
 * Shows moments from followed users in a swipe-to-refresh list, with an optional header of
 * recommended users above it. Once the view exists, the list, the hidden footer and the adapter
 * over contentItemList are set up, the file cache is built, and onRefresh runs. onRefresh first
 * fills the list from the cached response under CACHE_FOLLOW, then asks for recommendations and
 * the latest 20 moments, and stores a good response back in the cache. Load more appends the page
 * after the last item's publishTime, and item clicks convert list positions past the header rows.
 * Because ifShowHead is static, closing the header stops recommendation requests in every instance
 * for the rest of the process.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.UgcFeedAdapter;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.background.request.ProtobufRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.cache.ArticleCache;
import com.zallemex.news.jiecaonews.util.view.FollowButton;
import com.zallemex.news.jiecaonews.view.activity.Base4RainbowActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcContentActivity;
import com.zallemex.news.jiecaonews.view.activity.UserProfileActivity;
import com.zallemex.news.jiecaonews.util.ImageLoader;

import de.greenrobot.event.EventBus;
import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class UgcFollowFragment extends BaseUgcFragment {

    /**
     * Key of this list's file cache entry; it is also passed to the adapter.
     */
    public static final String CACHE_FOLLOW = "CACHE_FOLLOW";
    /**
     * Static, so one close click hides recommendations for all instances until the process
     * restarts.
     */
    public static boolean ifShowHead = true;
    /**
     * The header currently attached, kept so it can be removed before a rebuilt one is added.
     */
    LinearLayout headerLayout;
    /**
     * Held so onDestroyView can cancel a recommendation request that is still pending.
     */
    private Subscription recommendSubscription;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ugc_feed_latest, container, false);
        // Inflated without a parent; it is attached as the list footer in onViewCreated.
        footerView = inflater.inflate(R.layout.load_more, null);
        ButterKnife.inject(this, view);
        mListView.setHeaderDividersEnabled(false);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // A recommendation that comes after the page's view is gone is not shown.
        if (recommendSubscription != null) {
            recommendSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_scheme_1_1,
                R.color.color_scheme_1_2,
                R.color.color_scheme_1_3,
                R.color.color_scheme_1_4);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The footer is added before setAdapter, which ListView requires on older Android
        // versions; it stays hidden until a load more starts.
        mListView.addFooterView(footerView);

        footerView.setVisibility(View.GONE);

        contentItemList = new ArrayList<>();
        ugcFeedAdapter = new UgcFeedAdapter(contentItemList, getActivity(), CACHE_FOLLOW, "热门列表");
        mListView.setAdapter(ugcFeedAdapter);

        mListView.setOnScrollListener(onScrollListener);
        mListView.setFooterDividersEnabled(false);
        mListView.setOnItemClickListener(this);

        // Built before onRefresh because loadLocalData reads from it straight away.
        fileCache = new ArticleCache.CacheBuilder().build(getActivity());

        // Shows the spinner by hand because onRefresh is called directly here rather than by a
        // swipe; the response handlers turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 清空操友圈的角标
            clearRainbowTabBadge();
            AnalyticsFacade.trackEvent(getActivity(), "操友圈_关注_进入");
        }
    }

    @Override
    public void onRefresh() {

        AnalyticsFacade.trackEvent(getActivity(), "操友圈_关注_刷新");

        // Cached moments are shown first, so the list has content while the network request runs;
        // a good response then replaces them.
        loadLocalData();
        loadFollowData();

        ProtobufRequest mRequest2 =
                new ProtobufRequest<>(Request.Method.POST,
                        PBAboutUGCMoment.PBUGCMomentResponse.class,
                        AppConfig.ugcBaseUrl + "moments/followLatest",
                        new Listener<PBAboutUGCMoment.PBUGCMomentResponse>() {
                            @Override
                            public void onResponse(PBAboutUGCMoment.PBUGCMomentResponse response) {

                                mSwipeRefreshLayout.setRefreshing(false);
                                // A hidden fragment, a null response or a status code other than 0
                                // returns here and leaves the list as it is, after the spinner has
                                // already stopped.
                                if (!isVisible() || !(response != null && response.getStatus().getCode() == 0))
                                    return;
                                contentItemList.clear();
                                // An empty result clears the list and overwrites the cache with
                                // zero bytes, so the next loadLocalData does not bring back the
                                // old moments.
                                if (response.getJcdataList().size() != 0) {
                                    fileCache.saveMessage(CACHE_FOLLOW, response);
                                    contentItemList.addAll(UgcContentItem.fromMomentResponse(response));
                                } else {
                                    fileCache.saveBytes(CACHE_FOLLOW, new byte[0]);
                                }
                                ugcFeedAdapter.notifyDataSetChanged();
                            }
                        }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
        // Refresh sends status 2 and time 0, while load more sends status 1, the last item's time
        // and a version field.
        mRequest2.addParams("status", "2", "size", String.valueOf(20), "time", "0");
        VolleyHelper.getRequestQueue().add(mRequest2);
    }

    private void loadFollowData() {
        // Once the close button has cleared the flag, no recommendation request is made at all.
        if (ifShowHead) {
            // Action1 is used raw, so the callbacks cast the emitted object to the response type
            // and to Throwable.
            recommendSubscription = UserApi.recommendFollows().subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            showHeader((PBAboutUser.PBUserResponse) o);
                        }

                        public void showHeader(PBAboutUser.PBUserResponse upr) {

                            // Removes the previous header so that repeated refreshes do not stack
                            // headers.
                            if (headerLayout != null) {
                                mListView.removeHeaderView(headerLayout);
                            }
                            headerLayout = new LinearLayout(getActivity());
                            AbsListView.LayoutParams headerLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                            headerLayout.setLayoutParams(headerLayoutParams);
                            headerLayout.setOrientation(LinearLayout.VERTICAL);
                            headerLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

                            final List<PBAboutUser.PBUserDetailInfo> detailInfo_list = upr.getJcdataList();
                            // The title row with its close icon appears only when there are
                            // recommendations; with an empty list an empty header is still
                            // attached.
                            if (detailInfo_list.size() > 0) {
                                FrameLayout frameLayout = new FrameLayout(getActivity());
                                TextView recomend_text = new TextView(getActivity());
                                recomend_text.setText("推荐关注");
                                recomend_text.setGravity(Gravity.CENTER_VERTICAL);
                                recomend_text.setBackgroundResource(R.color.white);
                                recomend_text.setTextColor(getResources().getColor(R.color.black));
                                // Padding here and the icon size below are raw pixels, not dp.
                                recomend_text.setPadding(40, 25, 10, 25);

                                FrameLayout.LayoutParams fl_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                FrameLayout.LayoutParams fl_iv_params = new FrameLayout.LayoutParams(35, 35);
                                View delete_view = new View(getActivity());
                                delete_view.setBackgroundResource(R.drawable.icon_close_follow);
                                fl_iv_params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                                fl_iv_params.rightMargin = 40;
                                frameLayout.addView(recomend_text);
                                frameLayout.addView(delete_view, fl_iv_params);
                                //删除头部
                                delete_view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Clears the shared flag first, so later refreshes skip
                                        // the request, then removes this header.
                                        ifShowHead = false;
                                        mListView.removeHeaderView(headerLayout);
                                    }
                                });
                                headerLayout.addView(frameLayout, fl_params);
                            }
                            for (final PBAboutUser.PBUserDetailInfo detail : detailInfo_list) {
                                View item_view = View.inflate(getActivity(), R.layout.layout_relationship_list_item_in_recomend, null);
                                TextView name = (TextView) item_view.findViewById(R.id.nickname);
                                TextView description = (TextView) item_view.findViewById(R.id.description);

                                FollowButton follow = (FollowButton) item_view.findViewById(R.id.follow);
                                follow.setAnalyticsTag("操友圈_推荐关注_点击");
                                ImageView avatar = (ImageView) item_view.findViewById(R.id.avatar);

                                name.setText(detail.getNickname());
                                description.setText(detail.getSign());

                                // Gives the follow button the profile built from this user's
                                // details, so it knows whom to follow or unfollow.
                                follow.setTargetUserProfile(UserProfile.fromDetailInfo(detail));
                                ImageLoader.loadCircleAvatar(detail.getIcon(), avatar);
                                avatar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Each avatar opens that user's profile by encoded user
                                        // id; `detail` is final so the listener can capture it.
                                        UserProfileActivity.toProfileActivity(getActivity(), detail.getEncodedUserId());
                                    }
                                });
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                headerLayout.addView(item_view, params);
                            }
                            // Adds a grey strip 6 dp high, converted to pixels, below the users
                            // only when there are any.
                            if (detailInfo_list.size() > 0) {
                                TextView split = new TextView(getActivity());
                                split.setBackgroundResource(R.color.grey_f1f1f1);
                                LinearLayout.LayoutParams splitParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TimeUtils.dipToPx(getContext(), 6.0F));
                                headerLayout.addView(split, splitParams);
                            }
                            mListView.addHeaderView(headerLayout);
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleError((Throwable) o);
                        }

                        // Errors are dropped, so a failed recommendation request leaves the list
                        // without a new header.
                        public void handleError(Throwable throwable) {
                        }
                    }
            );
        }
    }


    @Override
    public void loadLocalData() {
        // When nothing is cached, currentCacheList is null and the list keeps its items, but the
        // adapter is still notified.
        currentCacheList = fileCache.loadMoment(CACHE_FOLLOW);

        if (currentCacheList != null) {
            contentItemList.clear();
            contentItemList.addAll(UgcContentItem.fromMomentResponse(currentCacheList));
        }
        ugcFeedAdapter.notifyDataSetChanged();
    }

    /**
     * 清空底部Fragment的角标
     */
    private void clearRainbowTabBadge() {
        // Only a Base4RainbowActivity host has tabs with a badge; any other host is left alone.
        if (getActivity() instanceof Base4RainbowActivity) {
            ((Base4RainbowActivity) getActivity()).getRainbowTabs().clearBadge();
        }
    }

    @Override
    protected void onLoadMore() {
        AnalyticsFacade.trackEvent(getActivity(), "操友圈_关注_加载更多");
        // The flag and the visible footer stay on until onLoadMoreFinish, which both response
        // handlers call.
        isLoadingMore = true;
        footerView.setVisibility(View.VISIBLE);
        ProtobufRequest mRequest5 =
                new ProtobufRequest<>(Request.Method.POST,
                        PBAboutUGCMoment.PBUGCMomentResponse.class,
                        AppConfig.ugcBaseUrl + "moments/followLatest",
                        new Listener<PBAboutUGCMoment.PBUGCMomentResponse>() {
                            @Override
                            public void onResponse(PBAboutUGCMoment.PBUGCMomentResponse response) {
                                // Any non-null response is appended as is, including one with no
                                // moments; the adapter is refreshed and the load is finished
                                // either way.
                                if (response != null) contentItemList.addAll(UgcContentItem.fromMomentResponse(response));
                                ugcFeedAdapter.notifyDataSetChanged();
                                onLoadMoreFinish();
                            }
                        }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onLoadMoreFinish();
                    }
                });
        // publishTime is a string here: if the last item's time is "1500", time is sent as "1500";
        // with an empty list it is sent as "0".
        String lastTime = contentItemList.size() != 0 ? contentItemList.get(contentItemList.size() - 1).publishTime : "0";
        mRequest5.addParams("status", "1", "size", String.valueOf(20), "time", lastTime, "version", String.valueOf(2));
        VolleyHelper.getRequestQueue().add(mRequest5);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions count header rows first: with one header, position 0 is the header and is
        // ignored, and position 3 maps to item 2.
        if (mListView.getHeaderViewsCount() > 0) {
            if (i == 0) {
                return;
            } else {
                i = i - mListView.getHeaderViewsCount();
            }
        }
        // The footer row and any row past the data map beyond the end of contentItemList, so
        // clicks on them do nothing.
        if (i >= contentItemList.size()) {
            return;
        }
        // Only items of view type 0 or 3 open the detail screen; other types ignore the click.
        if (contentItemList.get(i).viewType == 0 || contentItemList.get(i).viewType == 3) {
            UgcContentActivity.startActivityWithAnimator(getActivity(), view, contentItemList.get(i).momentId, "最新列表", mListView, false);
        }
    }


    /**
     * 回收资源
     */
    @Override
    public void onStop() {
        super.onStop();
        // The image memory cache is cleared only when more than 50 items are loaded, and the
        // adapter stops listening for events while the page is stopped.
        if (contentItemList.size() > 50) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        }
        if (ugcFeedAdapter != null) {
            ugcFeedAdapter.unregisterEventBus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing under a name built from UgcFeedFragment.FIRST_TAB_TITLE; onPause ends
        // it under the same name so the two match.
        AnalyticsFacade.startPage(getContext(), "UGC_标签页_" + UgcFeedFragment.FIRST_TAB_TITLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsFacade.endPage(getContext(), "UGC_标签页_" + UgcFeedFragment.FIRST_TAB_TITLE);
    }
}
