/*
 * Fetches the handpicked feed for a channel, sub-channel and tag name, one page of pageSize items
 * from cursor, and stores it in its own table. Because it is a HandpickedFeedLoader, FeedLoader
 * also saves the raw response under its main-list key. The constructor is protected, so code
 * outside the package and its subclasses creates instances through Builder.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;

/**
 * 说明：获取精选信息流的任务
 */
public class HandpickedFeedLoader extends FeedLoader {

    private Context context2;

    private String channel, subChannel;

    private int pageSize;
    private String cursor;
    private String tagName;

    protected HandpickedFeedLoader(Context context, String channel, String subChannel, String
            name, int pageSize, String cursor) {
        super(context);
        this.context2 = context;
        this.channel = channel;
        this.subChannel = subChannel;
        this.tagName = name;
        this.pageSize = pageSize;
        this.cursor = cursor;

    }

    protected PBAboutFeedArticle.PBFeedArticles fetchArticles() {
        // The last argument is always 1 for this loader.
        PBAboutFeedArticle.PBFeedArticles articles = ApiServicePool.getMainApi()
                .fetchHandedpickFeedList(channel, subChannel, pageSize, tagName, cursor, 1);
        return articles;
    }

    @Override
    protected String getTableName() {
        return "handpicked_feed_tb";
    }


    /**
     * Collects the request parameters with chained setters; build passes them to the constructor
     * in its order, with tagName as the name argument.
     */
    public static class Builder {
        private String channel, subChannel, cursor, tagName;
        private int pageSize;
        private Context context;

        public Builder(Context context1) {
            context = context1;
        }

        public HandpickedFeedLoader.Builder
        setChannel(String channel1) {
            channel = channel1;
            return this;
        }

        public HandpickedFeedLoader.Builder setSubChannel(String subChannel1) {
            subChannel = subChannel1;
            return this;

        }

        public HandpickedFeedLoader.Builder setTagName(String tagName1) {
            tagName = tagName1;
            return this;

        }

        public HandpickedFeedLoader.Builder setPageSize(int pageSize1) {
            pageSize = pageSize1;
            return this;

        }

        public HandpickedFeedLoader.Builder setCursor(String cursor1) {
            cursor = cursor1;
            return this;

        }

        /**
         * Unset fields pass through as null, and pageSize as 0.
         */
        public HandpickedFeedLoader build() {
            return new HandpickedFeedLoader(context, channel, subChannel, tagName, pageSize,
                    cursor);
        }

    }
}
