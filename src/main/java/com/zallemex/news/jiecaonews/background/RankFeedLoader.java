/*
 * Fetches one ranking's feed for the given rank id, period and page size through the main API, and
 * lets FeedLoader store it in the rank feed table, replacing the earlier rows.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;

public class RankFeedLoader extends FeedLoader {

    private int pageSize;
    private long rankId;
    private String period;

    public RankFeedLoader(Context context, long rankId, String period, int pageSize) {
        super(context);
        this.rankId = rankId;
        this.period = period;
        this.pageSize = pageSize;
    }

    @Override
    protected PBAboutFeedArticle.PBFeedArticles fetchArticles() {
        return ApiServicePool.getMainApi().fetchRankFeedList(rankId, period, pageSize);
    }

    @Override
    protected String getTableName() {
        return "rank_feed_tb";
    }
}
