/*
 * Feed task for the handpicked list. The keyword, channel, source, page and sort order captured at
 * construction go to the handpicked feed service, and results replace the handpicked_feed_tb table
 * through the inherited flow. Instances are made with the nested Builder, since the constructor is
 * protected.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.rest.RestPool;

/**
 * A task to retrieve handpicked feed list
 * Use {@link com.zallemex.news.jiecaonews.background.GetHandpickedFeedListTask.Builder} to construct

 */
public class GetHandpickedFeedListTask extends GetFeedListAbstractTask {

    private String keyword, channel, source, sortOrder;
    private int page;
    private Context context2;

    protected GetHandpickedFeedListTask(Context context,
                                        String keyword, String channel, String source, int page, String sortOrder){
        super(context);
        context2 = context;
        this.keyword = keyword;
        this.channel = channel;
        this.source = source;
        this.page = page;
        this.sortOrder = sortOrder;
    }

    @Override
    protected PBAboutFeedArticle.PBFeedArticles fetchArticles() {
        // The last argument is the fixed value 1 for every request built by this class.
        return RestPool.getDefaultService().fetchHandedpickFeedList(keyword, channel, page, source, sortOrder, 1);
    }

    @Override
    protected String cacheTableName() {
        return "handpicked_feed_tb";
    }

    /**
     * Fields left unset keep their defaults, null strings and page 0, and are passed to the
     * service as they are. Each setter returns the builder so calls can be chained before build.
     */
    public static class Builder{

        private Context context;
        private String keyword, channel, source, sortOrder;
        private int page;

        public Builder(Context context){
            this.context = context;
        }

        public Builder setKeyword(String keyword){
            this.keyword = keyword;
            return this;
        }

        public Builder setChannel(String channel){
            this.channel = channel;
            return this;
        }

        public Builder setSource(String source){
            this.source = source;
            return this;
        }

        public Builder setPage(int page){
            this.page = page;
            return this;
        }

        public Builder setSortOrder(String sortOrder){
            this.sortOrder = sortOrder;
            return this;
        }


        /**
         * Each call creates a fresh task, which is needed because an AsyncTask can be executed
         * only once.
         */
        public GetHandpickedFeedListTask build(){
            return new GetHandpickedFeedListTask(context, keyword, channel, source, page, sortOrder);
        }
    }
}
