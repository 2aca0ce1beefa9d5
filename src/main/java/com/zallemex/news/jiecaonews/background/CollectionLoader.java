/*
 * Loads the collected-article list as a loader. loadInBackground reads a protobuf blob stored
 * under CACHE_KEY in ArticleCache, parses it as PBCollectFeedArticles and converts each entry to a
 * FeedNewsItem. Starting the loader forces a fresh load, stopping or resetting cancels it, and
 * results reach the loader's listener only while it is started.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.zallemex.news.jiecaonews.database.NewsDao;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.cache.ArticleCache;

import java.util.ArrayList;

public class CollectionLoader extends AsyncTaskLoader<ArrayList<FeedNewsItem>> {

    /**
     * The only type value that loadCollectedNews reads anything for; any other type yields an
     * empty list.
     */
    public static final int TYPE_COLLECTION = 100;

    public static final String CACHE_KEY = "CACHE_COLLECTION";

    int type;
    ArrayList<String> ids;

    ArticleCache storage;
    NewsDao newsCache = new NewsDao();

    @Override
    public void deliverResult(ArrayList<FeedNewsItem> items) {
        // Routed through deliverItems so that a result arriving after the loader stopped is
        // dropped.
        deliverItems(items);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // No result is kept between starts, so every start reruns loadInBackground.
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
    }

    @Override
    public ArrayList<FeedNewsItem> loadInBackground() {
        return loadCollectedNews();
    }

    public CollectionLoader(Context context, int type, ArrayList<String> channelIds) {
        super(context);
        storage = new ArticleCache.CacheBuilder().build(context);
        this.type = type;
        this.ids = channelIds;
    }

    public ArrayList<FeedNewsItem> loadCollectedNews() {
        ArrayList<FeedNewsItem> items = new ArrayList<>();
        try {
            switch (type) {
                case TYPE_COLLECTION:
                    // A missing key gives null bytes and an empty list; a stored list with no
                    // articles gives the same.
                    byte [] bytes = storage.loadBytes(CACHE_KEY);
                    if (bytes != null) {
                        PBAboutFeedArticle.PBCollectFeedArticles articles =  PBAboutFeedArticle.PBCollectFeedArticles.parseFrom(bytes);
                        if (articles != null && articles.getArticlesCount() > 0) {
                            for (PBAboutFeedArticle.PBCollectFeedArticle articles1 : articles.getArticlesList()) {
                                FeedNewsItem item = PBTransfer.toFeedNewsItem(articles1);
                                items.add(item);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // A parse or conversion error is only logged, and whatever items were added before it
            // are still returned.
            Logger.warn("NewsitemLoader", e.getMessage());
        }
        return items;
    }


    public void deliverItems(ArrayList<FeedNewsItem> items) {
        if (isStarted()) {
            super.deliverResult(items);
        }
    }
}
