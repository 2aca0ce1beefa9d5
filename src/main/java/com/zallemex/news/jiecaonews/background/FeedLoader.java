/*
 * Base for feed tasks: a subclass supplies the blocking API call and a table name. doInBackground
 * converts the returned protobuf articles into FeedNewsItems, replaces that table's rows with them
 * and returns the list, which is handed to the listener on the main thread. When the task is
 * cancelled, including by BaseTask's timeout, the listener gets null instead. The cached flag
 * passed to the listener is false on both paths.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;

import com.zallemex.news.jiecaonews.database.NewsDao;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.cache.ArticleCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：获取信息流的任务
 */
public abstract class FeedLoader extends BaseTask<Void, Void, List<FeedNewsItem>> {
    private static final String TAG = FeedLoader.class.getSimpleName();
    private Context context;

    private OnListDoneListener listener;

    public interface OnListDoneListener {
        void onGetListDone(List<FeedNewsItem> data, boolean cached);
    }

    protected FeedLoader(Context context1) {
        context = context1;
    }

    public void setListener(OnListDoneListener listener1) {
        listener = listener1;
    }

    /**
     * Called on the background thread; it may block and may throw, which loadArticles catches.
     */
    protected abstract PBAboutFeedArticle.PBFeedArticles fetchArticles();

    /**
     * Each subclass must return its own table, since cacheArticles clears it before inserting.
     */
    protected abstract String getTableName();

    protected List<FeedNewsItem> loadArticles(Void... params) {
        try {
            PBAboutFeedArticle.PBFeedArticles articles = fetchArticles();
            // A null or empty response skips caching and returns null, so the table keeps its
            // previous rows.
            if (articles != null && articles.getArticlesCount() > 0) {
                List<FeedNewsItem> data = new ArrayList<>();
                for (PBAboutFeedArticle.PBFeedArticle article: articles.getArticlesList()) {
                    FeedNewsItem item = PBTransfer.toFeedNewsItem(article);
                    data.add(item);
                }
                cacheArticles(data);
                // only the handpicked feed is the main list that HandpickedFeedFragment shows from cache
                if (this instanceof HandpickedFeedLoader) {
                    new ArticleCache.CacheBuilder().build(context).saveMessage("MainListHawkKey", articles);
                }
                return data;
            }
        } catch (Exception e) {
            // Any failure in fetching, converting or writing to the database also ends in a null
            // result.
            e.printStackTrace();
        }
        return null;
    }

    private void cacheArticles(List<FeedNewsItem> items) {
        // Nothing is written without a context, and an empty list never clears the table.
        if (items != null && items.size() != 0 && context != null) {
            NewsDao newsDao = new NewsDao();
            String tableName = getTableName();
            // Clearing first leaves the table holding only the latest fetched page.
            newsDao.clearTable(tableName);
            newsDao.insertFeedItems(tableName,items);
        }
    }

    protected void showResult(List<FeedNewsItem> data) {
        super.onPostExecute(data);
        Logger.debug(TAG, "Get data finished, result:" + (data == null ? "no data" : data.size()));
        if (listener != null) {
            listener.onGetListDone(data, false);
        }
    }


    @Override
    protected void onCancelled() {
        super.onCancelled();
        Logger.info(TAG, "Get data task canceled!");
        if (listener != null) {
            // Null here tells the listener the load ended without data, the same as a failed
            // fetch.
            listener.onGetListDone(null, false);
        }
    }

    @Override
    protected List<FeedNewsItem> doInBackground(Void... params) {
        return loadArticles(params);
    }

    @Override
    protected void onPostExecute(List<FeedNewsItem> list) {
        showResult(list);
    }
}
