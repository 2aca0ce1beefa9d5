/*
 * Supplies the base feed fragment with a local table name, a list-type value and the fetching of
 * article pages over POST protobuf requests. A refresh replaces mItems with one page of up to 20
 * articles, and a load more appends the page before the last item's publish time. Both paths turn
 * each article into a feed item with PBTransfer.toFeedNewsItem, refresh mAdapter, and call the
 * base class's hook first.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.background.request.ProtobufRequest;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;

import java.util.ArrayList;
import java.util.List;

public class TextFeedFragment extends BaseFeedFragment {

    @Override
    protected String localTableName() {
        return "text_feed_tb";
    }

    @Override
    public int sourceListType() {
        return 17;
    }

    /**
     * Redraws the rows already in mItems without fetching anything when an event of type 11
     * arrives; every other type is ignored.
     */
    public void onEventMainThread(EventMessage eventMessage) {
        if (eventMessage.type == 11) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        AnalyticsFacade.trackEvent(getActivity(), "PGC_文字_刷新");

        // With no network no request is sent and the spinner is stopped at once, so the
        // pull-to-refresh gesture does not stay stuck.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // 无网络情况
            ToastUtil.showNetworkError(getActivity());
            mSwipeRefreshLayout.setRefreshing(false);

        } else {
            //刷新时请求一页数据并替换当前列表
            ProtobufRequest mRefreshRequest =
                    new ProtobufRequest<>(Request.Method.POST,
                            PBAboutFeedArticle.PBFeedArticles.class,
                            AppConfig.articlesUrl,
                            new Listener<PBAboutFeedArticle.PBFeedArticles>() {
                                @Override
                                public void onResponse(PBAboutFeedArticle.PBFeedArticles response) {

                                    // The spinner is stopped before any checks so it ends even
                                    // when the page is empty or the fragment is hidden.
                                    mSwipeRefreshLayout.setRefreshing(false);

                                    // Only a non-empty page received while the fragment is visible
                                    // replaces the list; an empty page keeps the current items
                                    // instead of clearing them.
                                    if (isVisible() && response != null && response.getArticlesCount() > 0) {

                                        List newsItems = new ArrayList<>();

                                        for (PBAboutFeedArticle.PBFeedArticle feed : response.getArticlesList()) {
                                            newsItems.add(PBTransfer.toFeedNewsItem(feed));
                                        }

                                        // Clearing and refilling in the same callback means the
                                        // adapter is told once and sees only the new page.
                                        mItems.clear();
                                        mItems.addAll(newsItems);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }, new ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    });

            // Unlike load more, time is sent empty here, so the request is not anchored to any
            // item already shown.
            mRefreshRequest.addParams("time", "",
                    "is_after", "false",
                    "size", "20",
                    "type", "11",
                    "version", "1");

            VolleyHelper.getRequestQueue().add(mRefreshRequest);
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();

        AnalyticsFacade.trackEvent(getActivity(), "PGC_文字_加载");

        ProtobufRequest mRequest1 =
                new ProtobufRequest<>(Request.Method.POST,
                        PBAboutFeedArticle.PBFeedArticles.class,
                        AppConfig.articlesUrl,
                        new Listener<PBAboutFeedArticle.PBFeedArticles>() {
                            @Override
                            public void onResponse(PBAboutFeedArticle.PBFeedArticles response) {
                                // Results reach the list only while the fragment is visible, and
                                // an empty page still counts as a finished load.
                                if (isVisible()) {
                                    if (response != null && response.getArticlesCount() > 0) {

                                        List newsItems = new ArrayList<>();

                                        for (PBAboutFeedArticle.PBFeedArticle feed : response.getArticlesList()) {
                                            newsItems.add(PBTransfer.toFeedNewsItem(feed));
                                        }

                                        mItems.addAll(newsItems);

                                        mAdapter.notifyDataSetChanged();
                                    }

                                    // Runs for empty pages as well, so the footer state ends and
                                    // isLoadingMore drops back to false, letting the next load
                                    // start.
                                    onLoadFinish();

                                    isLoadingMore = false;
                                }
                            }
                        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onLoadFinish();
                isLoadingMore = false;
            }
        });

        // Pages by the last item's publishTime: if the last of 20 items has publishTime 1500, time
        // is sent as "1500"; with a null or empty list it is sent empty, like a refresh.
        mRequest1.addParams("time", mItems != null && mItems.size() > 0 ? mItems.get(mItems.size() - 1).publishTime + "" : "",
                "is_after", "false",
                "size", "20",
                "type", "11",
                "version", "1");

        VolleyHelper.getRequestQueue().add(mRequest1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks an entry event only when the page becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            AnalyticsFacade.trackEvent(getActivity(), "PGC_文字_进入");
        }
    }
}
