/*
 * Feed task whose articles come from the feed ad app list service and whose results replace the
 * contents of the ad_app_tb table. Fetching, conversion, caching and listener delivery all come
 * from GetFeedListAbstractTask.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.rest.RestPool;

/**
 * A task to get feed ad app list
 */
public class GetFeedAdAppListTask extends GetFeedListAbstractTask {

    private static final String tag = GetFeedAdAppListTask.class.getSimpleName();

    public GetFeedAdAppListTask(Context context){
        super(context);
    }


    @Override
    protected PBAboutFeedArticle.PBFeedArticles fetchArticles() {
        return RestPool.getDefaultService().fetchFeedAdAppList();
    }

    @Override
    protected String cacheTableName() {
        return "ad_app_tb";
    }
}
