/*
 * Supplies the ad-app feed to FeedLoader: fetchArticles makes a blocking call to the main API, and
 * getTableName names the table that FeedLoader clears and refills with the converted items.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;

public class AdAppLoader extends FeedLoader {
    private static final String TAG = AdAppLoader.class.getSimpleName();


    public AdAppLoader(Context context) {
        super(context);
    }

    @Override
    protected PBAboutFeedArticle.PBFeedArticles fetchArticles() {

        return ApiServicePool.getMainApi().fetchFeedAdAppList();
    }

    @Override
    protected String getTableName() {
        return "ad_app_tb";
    }
}
