/*
 * Runs the picture feed with the same refresh and load-more flow as the tab feeds, except that
 * every request asks for type "13" and the local table name is fixed. Refresh replaces mItems with
 * the articles returned for a request of size 20. Load-more appends the page that follows the last
 * item's publish time. Both convert articles with PBTransfer.toFeedNewsItem. Analytics events mark
 * entering the page, refreshing and loading more, and an EventMessage of type 11 triggers a
 * redraw.
 */
package com.zallemex.news.jiecaonews.view.fragment;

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

public class PicFeedFragment extends BaseFeedFragment {

    @Override
    protected String localTableName() {
        return "pic_feed_tb";
    }

    @Override
    public int sourceListType() {
        return 16;
    }

    /**
     * Only type 11 is acted on: it redraws the list from mItems as they are, without fetching;
     * other types are ignored.
     */
    public void onEventMainThread(EventMessage message) {
        if (message.type == 11) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新新闻
     */
    @Override
    protected void onRefreshData() {
        super.onRefreshData();

        // Refresh is tracked before the network check, so attempts made offline are counted too.
        AnalyticsFacade.trackEvent(getActivity(), "PGC_图片_刷新");

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showNetworkError(getActivity());
            // Offline, no request is made and the spinner is stopped immediately.
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            ProtobufRequest<PBAboutFeedArticle.PBFeedArticles> request = new ProtobufRequest<>(1,
                    PBAboutFeedArticle.PBFeedArticles.class, AppConfig.articlesUrl,
                    new com.android.volley.Response.Listener<PBAboutFeedArticle.PBFeedArticles>() {
                        @Override
                        public void onResponse(PBAboutFeedArticle.PBFeedArticles response) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            // A null or empty response, or an invisible fragment, keeps the
                            // current list; otherwise the list is replaced wholesale.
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
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });

            // The empty time marks this as the first page; the type is fixed at 13 rather than
            // taken from a tab.
            request.addParams("time", "", "is_after", "false", "size", "20", "type", "13", "version", "1");
            VolleyHelper.getRequestQueue().add(request);
        }
    }

    /**
     * 上提加载新数据
     */
    @Override
    protected void onLoadMore() {
        super.onLoadMore();

        AnalyticsFacade.trackEvent(getActivity(), "PGC_图片_加载");

        // Unlike refresh, load-more has no network check; an offline failure ends in the error
        // listener.
        ProtobufRequest<PBAboutFeedArticle.PBFeedArticles> request = new ProtobufRequest<>(1,
                PBAboutFeedArticle.PBFeedArticles.class, AppConfig.articlesUrl,
                new com.android.volley.Response.Listener<PBAboutFeedArticle.PBFeedArticles>() {
                    @Override
                    public void onResponse(PBAboutFeedArticle.PBFeedArticles response) {
                        // While the fragment is invisible, the response is dropped and
                        // onLoadFinish and isLoadingMore are left as they are; the error listener
                        // resets them in every case.
                        if (isVisible()) {
                            if (response != null && response.getArticlesCount() > 0) {
                                List newsItemList = new ArrayList<>();
                                for (PBAboutFeedArticle.PBFeedArticle article : response.getArticlesList()) {
                                    newsItemList.add(PBTransfer.toFeedNewsItem(article));
                                }
                                // Appends after the existing items; an empty page adds nothing but
                                // still ends loading.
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

        // The cursor is the last item's publish time: with 20 items it is
        // mItems.get(19).publishTime, and with none it is empty, the same as a refresh request.
        request.addParams("time",
                mItems != null && mItems.size() > 0 ? mItems.get(mItems.size() - 1).publishTime + "" : "",
                "is_after", "false", "size", "20", "type", "13", "version", "1");
        VolleyHelper.getRequestQueue().add(request);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called as the page becomes visible or hidden; the enter event fires each time it becomes
        // visible.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AnalyticsFacade.trackEvent(getActivity(), "PGC_图片_进入");
        }
    }
}
