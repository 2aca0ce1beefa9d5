/*
 * Drives one PGC tab's article feed. The tab arrives as a parcelable argument and supplies both
 * the local table name and the "type" value sent with every feed request. Pull-to-refresh and
 * scroll-to-load each post a protobuf request for 20 articles, convert each returned article with
 * PBTransfer.toFeedNewsItem, and update the inherited mItems list and mAdapter. Refresh replaces
 * the list, while load-more appends and pages by the publish time of the last item. onResume and
 * onPause report a start and an end for a page named after the tab, so analytics sees matching
 * pairs.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.background.request.ProtobufRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.PGCTab;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;

import java.util.ArrayList;
import java.util.List;

public class NormalFeedFragment extends BaseFeedFragment {

    /**
     * Argument key for the PGCTab parcelable that onCreateView reads; the fragment expects its
     * arguments Bundle to carry it.
     */
    public static String KEY_PGC_TAB = "PGC_TAB";

    /**
     * The tab this fragment shows, null until onCreateView runs; its name labels the table and the
     * analytics pages, and its param becomes the request type.
     */
    private PGCTab mPGCTAB;

    @Override
    protected String localTableName() {
        // Falls back to a fixed name while the tab has not been read yet.
        return mPGCTAB != null ? mPGCTAB.name : "NormalFeedFragment";
    }

    @Override
    public int sourceListType() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before super.onCreateView so that anything the base class does while building the
        // view already sees the tab.
        mPGCTAB = (PGCTab) getArguments().getParcelable(KEY_PGC_TAB);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 刷新新闻
     */
    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // With no network the request is skipped and the spinner is cleared at once, without a
        // round trip.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showNetworkError(getActivity());
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            ProtobufRequest<PBAboutFeedArticle.PBFeedArticles> request = new ProtobufRequest<>(1,
                    PBAboutFeedArticle.PBFeedArticles.class, AppConfig.articlesUrl,
                    new com.android.volley.Response.Listener<PBAboutFeedArticle.PBFeedArticles>() {
                        @Override
                        public void onResponse(PBAboutFeedArticle.PBFeedArticles response) {
                            // The spinner is cleared on every response, before the visibility and
                            // emptiness checks.
                            mSwipeRefreshLayout.setRefreshing(false);
                            // An empty or null response, or a fragment that is no longer visible,
                            // leaves the current list untouched rather than clearing it.
                            if (isVisible() && response != null && response.getArticlesCount() > 0) {
                                List newsItemList = new ArrayList<>();
                                for (PBAboutFeedArticle.PBFeedArticle article : response.getArticlesList()) {
                                    newsItemList.add(PBTransfer.toFeedNewsItem(article));
                                }
                                mItems.clear();        // 清理列表
                                mItems.addAll(newsItemList);       // 添加到数据源
                                mAdapter.notifyDataSetChanged();        // 刷新数据
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(com.android.volley.VolleyError error) {
                    // Failures only stop the spinner; the existing items stay.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });

            // Arguments alternate name and value; time is left empty here, which makes this the
            // first page rather than a continuation.
            request.addParams("time", "", "is_after", "false", "size", "20", "type", mPGCTAB.param, "version", "1");
            VolleyHelper.getRequestQueue().add(request);
        }
    }

    /**
     * 上提加载新数据
     */
    @Override
    protected void onLoadMore() {
        super.onLoadMore();

        // Tracks the same event name that the picture feed uses for its load-more.
        AnalyticsFacade.trackEvent(getActivity(), "PGC_图片_加载");

        // Unlike refresh, there is no network check here; an offline failure reaches the error
        // listener, which resets the loading state.
        ProtobufRequest<PBAboutFeedArticle.PBFeedArticles> request = new ProtobufRequest<>(1,
                PBAboutFeedArticle.PBFeedArticles.class, AppConfig.articlesUrl,
                new com.android.volley.Response.Listener<PBAboutFeedArticle.PBFeedArticles>() {
                    @Override
                    public void onResponse(PBAboutFeedArticle.PBFeedArticles response) {
                        // The whole body, including onLoadFinish and clearing isLoadingMore, runs
                        // only while the fragment is visible; the error listener below resets both
                        // in every case.
                        if (isVisible()) {
                            // Items are appended to the end; an empty page adds nothing but still
                            // ends the loading state.
                            if (response != null && response.getArticlesCount() > 0) {
                                List newsItemList = new ArrayList<>();
                                for (PBAboutFeedArticle.PBFeedArticle article : response.getArticlesList()) {
                                    newsItemList.add(PBTransfer.toFeedNewsItem(article));
                                }
                                mItems.addAll(newsItemList);       // 添加到数据源
                                mAdapter.notifyDataSetChanged();        // 刷新数据
                            }

                            onLoadFinish();
                            isLoadingMore = false;
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                onLoadFinish();
                isLoadingMore = false;
            }
        });

        // The paging cursor is the time of the last loaded item. With 40 items it asks for 20
        // older than mItems.get(39).publishTime. An empty list sends "", which fetches the newest page as
        // a refresh does.
        request.addParams("time",
                mItems != null && mItems.size() > 0 ? mItems.get(mItems.size() - 1).publishTime + "" : "",
                "is_after", "false", "size", "20", "type", mPGCTAB.param, "version", "1");
        VolleyHelper.getRequestQueue().add(request);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page name is the fixed prefix plus the tab name; onPause builds the identical string
        // so that the start and end calls pair up.
        AnalyticsFacade.startPage(getContext(), "PGC_标签页_" + mPGCTAB.name);
    }

    @Override
    public void onPause() {
        super.onPause();

        AnalyticsFacade.endPage(getContext(), "PGC_标签页_" + mPGCTAB.name);
    }
}
