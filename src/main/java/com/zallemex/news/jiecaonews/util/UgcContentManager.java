package com.zallemex.news.jiecaonews.util;

import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.background.publish.PublishUgcJob;
import com.zallemex.news.jiecaonews.dao.JiecaoDao;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's own posts that are being published (viewType 2), failed (1) or just done (3),
 * stored in the database by their create time (sourceId), so the feeds can pin them on top and a
 * failed one can be sent again.
 */
public class UgcContentManager {
    private static UgcContentManager instance;

    public static synchronized UgcContentManager getInstance() {
        if (instance == null) {
            instance = new UgcContentManager();
        }
        return instance;
    }

    private JiecaoDao dao() {
        return new JiecaoDao(JieCaoApplication.getInstance());
    }

    public synchronized void add(UgcContentItem item) {
        dao().insertUgcContent(item);
    }

    public synchronized void save(UgcContentItem item) {
        dao().updateUgcContent(item);
    }

    public synchronized UgcContentItem findByCreateTime(long createTime) {
        UgcContentItem item = dao().getUgcContent(createTime);
        return item.sourceId == createTime ? item : null;
    }

    public synchronized List<UgcContentItem> getItems() {
        return dao().listUnsyncUgcContents();
    }

    public List<UgcContentItem> getPublicList() {
        return getItems();
    }

    public List<UgcContentItem> getPublishingItems() {
        List<UgcContentItem> publishing = new ArrayList<UgcContentItem>();
        for (UgcContentItem item : getItems()) {
            if (item.viewType == 2) {
                publishing.add(item);
            }
        }
        return publishing;
    }

    /** Drops the posts that are done, so the feed shows them from the server only. */
    public synchronized void refresh() {
        dao().clearPublishedOrSyncedUgc();
    }

    public synchronized void clearAll() {
        dao().clearUgcContents();
    }

    public synchronized void remove(long sourceId) {
        dao().deleteUgcContent(sourceId);
    }

    /** Sends a failed post again: a new job resumes it from its stored step. */
    public void retry(long sourceId) {
        JieCaoApplication.getInstance().getJobManager().addJobInBackground(new PublishUgcJob(sourceId));
    }
}
