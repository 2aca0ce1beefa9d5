/*
 * Feed task for a ranking list. The rank id, time range and page index given to the constructor go
 * to the rank feed service, and each fetch replaces the rank_feed_tb cache table through the flow
 * inherited from GetFeedListAbstractTask.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.rest.RestPool;

/**
 * Get feed news list from server

 */
public class GetRankFeedListTask extends GetFeedListAbstractTask {

    private long rankId;
    private String timeRange;
    private int pageIndex;

    public GetRankFeedListTask(Context context, long rankId, String timeRange, int pageIndex){
        super(context);
        this.rankId = rankId;
        this.timeRange = timeRange;
        this.pageIndex = pageIndex;
    }

    @Override
    protected PBAboutFeedArticle.PBFeedArticles fetchArticles() {
        return RestPool.getDefaultService().fetchRankFeedList(rankId, timeRange, pageIndex);
    }

    @Override
    protected String cacheTableName() {
        return "rank_feed_tb";
    }
}
