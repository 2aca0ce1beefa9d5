/*
 * Loader that runs a collected-article database operation, chosen by loadType, on a background
 * thread. Type 100 lists the collected articles; type 105 deletes the given ids, or all collected
 * articles when ids is null. Loading is forced each time the loader starts, and a running load is
 * cancelled when it stops or resets.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.zallemex.news.jiecaonews.dao.JiecaoDao;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.util.Logger;

import java.util.ArrayList;

/**
 * Loads collected news items
 */
public class NewsitemLoader extends AsyncTaskLoader<ArrayList<NewsListItem>> {

    int loadType;
    JiecaoDao dao;
    ArrayList<String> ids;

    public NewsitemLoader(Context context, int loadType, ArrayList<String> ids) {
        super(context);
        dao = new JiecaoDao(context);
        this.loadType = loadType;
        this.ids = ids;
    }

    /**
     * Any other loadType yields an empty list, and type 105 yields null. A DAO exception is logged
     * and the list is returned as it stood, for example empty when listing fails.
     */
    public ArrayList<NewsListItem> loadNewsItems() {
        ArrayList<NewsListItem> lst = new ArrayList<NewsListItem>();
        try {
            switch (loadType) {
                // load collected articles
                case 100:
                    lst = dao.listCollectionArticles();
                    break;
                // remove collected articles, all of them when no ids are given
                case 105:
                    if (ids == null) {
                        dao.clearCollectionArticles();
                    } else {
                        dao.deleteCollectionArticles(ids);
                    }
                    lst = null;
                    break;
            }
        } catch (Exception e) {
            Logger.warn("NewsitemLoader", e.getMessage());
        }
        return lst;
    }

    @Override
    public void deliverResult(ArrayList<NewsListItem> data) {
        // Results that arrive while the loader is stopped are dropped rather than delivered.
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    public ArrayList<NewsListItem> loadInBackground() {
        return loadNewsItems();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // No result is cached here, so every start reloads from the database.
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
        // Reset also cancels any load still running, the same as stopping.
        onStopLoading();
    }
}
