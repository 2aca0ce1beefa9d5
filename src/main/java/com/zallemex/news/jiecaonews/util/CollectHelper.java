/*
 * Tracks which articles the user has collected, using a static in-memory id list loaded lazily
 * from the database on first use. setCollected updates that list at once and then starts a
 * CollectArticleRequest to add or remove the article. Because of that order, isCollected reflects
 * the change before the request finishes.
 */
package com.zallemex.news.jiecaonews.util;

import android.content.Context;

import com.zallemex.news.jiecaonews.background.CollectArticleRequest;
import com.zallemex.news.jiecaonews.dao.JiecaoDao;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.util.view.CollectView;

import java.util.ArrayList;
import java.util.List;

public class CollectHelper {
    /**
     * Shared by every caller and null until the first call that has a context; after that only
     * addCollect and removeCollect change it.
     */
    private static List<String> collectedIds;

    public static boolean isCollected(Context context, String id) {
        boolean result = false;
        // A null context or id yields false without touching the cache.
        if (context != null && id != null) {
            if (collectedIds == null) {
                collectedIds = new JiecaoDao(context).listCollectionArticleIds();
            }
            // If the DAO returns null, the check stays false and the load is retried on the next
            // call.
            if (collectedIds != null) {
                result = collectedIds.contains(id);
            }
        }
        return result;
    }

    public static void setCollected(Context context, boolean selected,
            CollectView.CollectionListener listener, NewsListItem item) {
        if (context != null && item != null) {
            if (selected) {
                addCollect(context, listener, item);
            } else {
                removeCollect(context, listener, item);
            }
        }
    }

    private static void addCollect(Context context, CollectView.CollectionListener listener,
            NewsListItem item) {

        if (collectedIds == null && context != null) {
            collectedIds = new JiecaoDao(context).listCollectionArticleIds();
        }
        // Falls back to an empty list so the new id can be recorded even when the DAO returned
        // nothing.
        if (collectedIds == null) {
            collectedIds = new ArrayList<String>();
        }
        collectedIds.add(item.getId());

        new CollectArticleRequest(context, listener, true).executeTask(new NewsListItem[]{item});
    }

    private static void removeCollect(Context context,
            CollectView.CollectionListener listener, NewsListItem item) {

        if (collectedIds == null && context != null) {
            collectedIds = new JiecaoDao(context).listCollectionArticleIds();
        }

        if (collectedIds != null) {
            collectedIds.remove(item.getId());
        }

        // The request is sent even when the id was not in the cache.
        new CollectArticleRequest(context, listener, false).executeTask(new NewsListItem[]{item});
    }
}
