/*
 * Video feed tab built on BaseFeedFragment, from which it takes mItems, mAdapter,
 * mSwipeRefreshLayout and the refresh and load-more hooks overridden here. A refresh posts a
 * protobuf request to AppConfig.articlesUrl with an empty time and replaces all items with the
 * returned articles. A load-more sends the last item's publishTime as time and appends the
 * results. Both go through the shared Volley queue, convert each article with
 * PBTransfer.toFeedNewsItem, and drop responses that arrive while the fragment is not visible.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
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

public class VideoListFragment extends BaseFeedFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected String localTableName() {
        return null;
    }

    @Override
    public int sourceListType() {
        return 15;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AnalyticsFacade.trackEvent(getActivity(), "PGC_视频_进入");
        }
    }

    /**
     * Only message type 11 is acted on, and it redraws the current items without reloading them.
     */
    public void onEventMainThread(EventMessage message) {

        switch (message.type) {
            case 11:
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();

        AnalyticsFacade.trackEvent(getActivity(), "PGC_视频_刷新");

        // When offline, the spinner started by the pull is stopped at once and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showNetworkError(getActivity());
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            ProtobufRequest<PBAboutFeedArticle.PBFeedArticles> request = new ProtobufRequest<>(Request.Method.POST,
                    PBAboutFeedArticle.PBFeedArticles.class,
                    AppConfig.articlesUrl,
                    new Response.Listener<PBAboutFeedArticle.PBFeedArticles>() {
                        @Override
                        public void onResponse(PBAboutFeedArticle.PBFeedArticles pbFeedArticles) {
                            // The spinner is stopped before the visibility check, so it is turned
                            // off even when the result is dropped.
                            mSwipeRefreshLayout.setRefreshing(false);
                            if (!isVisible()) return;
                            // A null or empty result leaves the current items in place.
                            if (pbFeedArticles != null && pbFeedArticles.getArticlesCount() > 0) {
                                // All articles are converted into a temporary list first, so
                                // mItems is cleared and refilled in a single step.
                                final List tempList = new ArrayList<>();
                                for (PBAboutFeedArticle.PBFeedArticle pbFeedArticle : pbFeedArticles.getArticlesList()) {
                                    tempList.add(PBTransfer.toFeedNewsItem(pbFeedArticle));
                                }
                                mItems.clear();
                                mItems.addAll(tempList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    });
            // The parameters match those of onLoadMore except time, which is always empty here.
            request.addParams("time", "", "is_after", "false", "size", "20", "type", "31", "version", "1");
            VolleyHelper.getRequestQueue().add(request);
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();

        AnalyticsFacade.trackEvent(getActivity(), "PGC_视频_加载");

        ProtobufRequest<PBAboutFeedArticle.PBFeedArticles> request = new ProtobufRequest<>(Request.Method.POST,
                PBAboutFeedArticle.PBFeedArticles.class,
                AppConfig.articlesUrl,
                new Response.Listener<PBAboutFeedArticle.PBFeedArticles>() {
                    @Override
                    public void onResponse(PBAboutFeedArticle.PBFeedArticles pbFeedArticles) {
                        // Returning early here also skips onLoadFinish and the isLoadingMore reset
                        // below.
                        if (!isVisible()) return;
                        if (pbFeedArticles != null && pbFeedArticles.getArticlesCount() > 0) {
                            final List tempList = new ArrayList<>();
                            for (PBAboutFeedArticle.PBFeedArticle pbFeedArticle : pbFeedArticles.getArticlesList()) {
                                tempList.add(PBTransfer.toFeedNewsItem(pbFeedArticle));
                            }
                            mItems.addAll(tempList);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Both listeners end with onLoadFinish and clear isLoadingMore, so another
                        // load-more can start.
                        onLoadFinish();
                        isLoadingMore = false;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        onLoadFinish();
                        isLoadingMore = false;
                    }
                });
        // If the last item has publishTime 1500, time becomes "1500". With no items it stays
        // empty, the same value a refresh sends.
        String time = "";
        if (mItems != null && mItems.size() > 0) {
            time = String.valueOf(mItems.get(mItems.size() - 1).publishTime);
        }
        request.addParams("time", time, "is_after", "false", "size", "20", "type", "31", "version", "1");
        VolleyHelper.getRequestQueue().add(request);
    }
}
