/*
 * Base for tasks that fetch a list of feed articles from the server in the background and convert
 * them to FeedNewsItem. Each non-empty result replaces the contents of a cache table and is handed
 * to a listener on the UI thread. Subclasses supply only fetchArticles and cacheTableName.
 * doInBackground calls fetchFeeds, which uses both, and then onPostExecute or onCancelled reports
 * the outcome through OnGetListListener.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;

import com.zallemex.news.jiecaonews.dao.JiecaoDao;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Get feed news list from server
 */
public abstract class GetFeedListAbstractTask extends TimingCanceledTask<Void, Void, List<FeedNewsItem>> {

    private static final String tag = GetFeedListAbstractTask.class.getSimpleName();

    private Context context;
    private OnGetListListener listener;

    protected GetFeedListAbstractTask(Context context){
        super();
        this.context = context;
    }

    public interface OnGetListListener{
        /**
         * isCanceled is true only from onCancelled, where items is null. Otherwise items is the
         * fetched list, or null when nothing was fetched.
         */
        public void onResult(List<FeedNewsItem> items, boolean isCanceled);
    }

    /**
     * Must be set before the task finishes; a result that arrives with no listener is only logged.
     */
    public void setOnGetListInterface(OnGetListListener listener){
        this.listener = listener;
    }

    @Override
    protected List<FeedNewsItem> doInBackground(Void... params) {
        return fetchFeeds(params);
    }

    @Override
    protected void onPostExecute(List<FeedNewsItem> result) {
        notifyListener(result);
    }

    protected abstract PBAboutFeedArticle.PBFeedArticles fetchArticles();

    protected abstract String cacheTableName();

    /**
     * Returns null when the server sends nothing, sends an empty list, or anything throws along
     * the way, so callers see no difference between an empty feed and an error.
     */
    protected List<FeedNewsItem> fetchFeeds(Void... params){
        try {
            PBAboutFeedArticle.PBFeedArticles result = fetchArticles();
            if (result != null && result.getArticlesCount() > 0){
                List<FeedNewsItem> lst = new ArrayList<>();
                List<PBAboutFeedArticle.PBFeedArticle> articles = result.getArticlesList();
                for(PBAboutFeedArticle.PBFeedArticle article : articles){
                    lst.add(PBTransfer.toFeedNewsItem(article));
                }
                // Caching runs on the worker thread before the list is returned for delivery.
                cacheFeeds(lst);
                return lst;
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Clearing before inserting means the table holds only the latest fetch. Empty results never
     * get here, so the previous cache survives them.
     */
    private void cacheFeeds(List<FeedNewsItem> items){
        if(items != null && items.size() != 0 && context != null){
            JiecaoDao dao = new JiecaoDao(context);
            String tableName = cacheTableName();
            dao.clearTable(tableName);
            dao.insertFeedItems(tableName, items);
        }
    }

    protected void notifyListener(List<FeedNewsItem> result){
        super.onPostExecute(result);
        Logger.info(tag, "Get data finished, result:" + (result == null ? "no data" : result.size()));
        if (listener != null){
            listener.onResult(result, false);
        }
    }

    /**
     * The listener receives null with true, which lets it tell a cancelled task from an empty
     * result.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        Logger.debug(tag, "Get data task canceled!");
        if (listener != null){
            listener.onResult(null, true);
        }
    }
}
