/*
 * Keeps the app's local SQLite cache behind one data-access class: feed lists, splash ads with
 * their PNG image bytes, the current user's collected and draft-collected audio articles, a
 * service audio list, news heads, and locally composed user content waiting for sync. Each
 * instance takes its database handle from DatabaseHelper using the application context, so every
 * instance reads and writes the same store. Public methods turn model objects into rows and back
 * through paired private helpers, for example feedItemToValues with cursorToFeedItems. Most writes
 * run inside a transaction that is kept only when setTransactionSuccessful is reached. Per-user
 * rows are keyed by the cookie that AccountManager.loadUserInfo returns at each call.
 */
package com.zallemex.news.jiecaonews.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.AppAd;
import com.zallemex.news.jiecaonews.pojo.FeedItem;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.pojo.TopicItem;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsDao {

    /**
     * Tag passed to Logger for the rejected-table-name and empty-list errors and for the logged
     * SQL strings.
     */
    private static final String TAG = NewsDao.class.getSimpleName();
    /**
     * Shared by cursorToNewsListItem and cursorToNewsHead to stamp app-create time at read time.
     * SimpleDateFormat keeps internal state, so this one instance should not be used from several
     * threads at once.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * Application context, kept to open the database and to load the current user's cookie for the
     * per-user tables.
     */
    private Context context;
    /**
     * Shared handle from DatabaseHelper. Every query and write in this class goes through it.
     */
    private SQLiteDatabase database;

    /**
     * Takes no arguments and reads the application singleton, so a NewsDao can be created from any
     * caller without passing a context.
     */
    public NewsDao() {
        context = JieCaoApplication.getInstance();
        database = DatabaseHelper.getDatabase(context);
    }

    /**
     * Appends every item as a new row of one of three feed tables and deletes nothing first, so a
     * fresh list needs clearTable or clearFeedTables beforehand. All inserts share one
     * transaction, so an exception thrown partway through the list skips setTransactionSuccessful
     * and rolls back the earlier inserts too.
     */
    public void insertFeedItems(String tableName, List<FeedNewsItem> feedItems) {
        // Only these three names are accepted; any other name is logged and the call returns
        // before a transaction starts.
        if (!"handpicked_feed_tb".equals(tableName) &&
                !"rank_feed_tb".equals(tableName) &&
                !"ad_app_tb".equals(tableName)) {
            Logger.error(TAG, "Illegal table name when inserting feed items:" + tableName);
            return;
        }

        // A null or empty list is logged as an error and returns without opening a transaction.
        if (feedItems == null || feedItems.size() == 0) {
            Logger.error(TAG, "Feed items is null or its size is 0.");
            return;
        }

        try {
            database.beginTransaction();

            for (FeedNewsItem feedItem : feedItems) {
                ContentValues cv = feedItemToValues(feedItem);
                database.insert(tableName, null, cv);
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction runs only while a transaction is still open, so a failure inside
            // beginTransaction itself cannot throw again from here. When setTransactionSuccessful
            // was not reached, this call rolls the work back.
            if (database != null && database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Each ad gets its own transaction through insertAdSplash, so a failure on one ad leaves the
     * ads before it stored. A null list throws at the loop.
     */
    public void insertAdSplashes(List<AppAd> adList) {

        for (AppAd ad : adList) {
            this.insertAdSplash(ad);
        }
    }

    /**
     * Stores the ad's bitmap, re-encoded as PNG, in the iconbody blob next to the icon string that
     * checkAdSplash later compares. adSplash.bitmap must be non-null, or compress throws and the
     * finally ends the transaction without an insert.
     */
    public void insertAdSplash(AppAd adSplash) {
        // The transaction begins before the try, so the endTransaction in the finally always has a
        // matching begin.
        database.beginTransaction();

        ContentValues values = new ContentValues();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
        // PNG is lossless, so the quality argument 100 does not change the encoded bytes.
        adSplash.bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);

        values.put("id", adSplash.adId);
        values.put("name", adSplash.name);
        values.put("icon", adSplash.icon);
        values.put("iconbody", os.toByteArray());
        values.put("type", adSplash.type);
        database.insert("ad_splash_tb", null, values);

        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // The stream is closed only after the transaction ends. ByteArrayOutputStream.close has no
        // effect, so the catch is a formality.
        try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one of three states for the ad's id: -1 when no row has that id, 0 when a row exists
     * but its stored icon string differs, and 1 when the icon strings are equal. For example, a
     * stored icon "a.png" against a new "b.png" gives 0.
     */
    public int checkAdSplash(AppAd adSplash) {
        Cursor cursor = database.query("ad_splash_tb", new String[] {
                "icon"}, "id = ?", new String[] {String.valueOf(adSplash.adId)}, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                String icon = cursor.getString(cursor.getColumnIndex("icon"));
                // The stored value is the receiver of equals, so it must be non-null. A null
                // adSplash.icon simply compares unequal and yields 0.
                if (icon.equals(adSplash.icon)) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
            else {
                return -1;
            }
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Replaces only the icon string and the image blob of the row with this ad's id, so name and
     * type keep their first inserted values. It has no transaction of its own, and an unknown id
     * updates zero rows.
     */
    public void updateAdSplash(AppAd adSplash) {
        ContentValues values = new ContentValues();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        adSplash.bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);

        values.put("icon", adSplash.icon);
        values.put("iconbody", os.toByteArray());
        database.update("ad_splash_tb", values, "id = ?", new String[] {String.valueOf(adSplash.adId)});

    }

    public void deleteAdSplash(AppAd adSplash) {
        database.delete("ad_splash_tb", "id = ?", new String[]{String.valueOf(adSplash.adId)});
    }

    /**
     * Same delete as deleteAdSplash, for callers that hold only the id, such as one taken from
     * getAdSplashIds.
     */
    public void deleteAdSplashById(Long id) {
        database.delete("ad_splash_tb", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Lists every stored splash id whatever its type, unlike getAdSplashes, which keeps only type
     * 1. An empty table gives an empty list.
     */
    public List<Long> getAdSplashIds() {
        List<Long> ids = new ArrayList<Long>();
        Cursor cursor = database.query("ad_splash_tb", new String[] {
                "id" }, null, null, null, null, null);
        while (cursor.moveToNext()) {
            ids.add(cursor.getLong(cursor.getColumnIndex("id")));
        }
        cursor.close();
        return ids;
    }

    /**
     * Returns only rows whose type is 1, each with its blob decoded back to a Bitmap. The result
     * is assigned only after cursorToAdSplashes finishes, so any exception during reading returns
     * an empty list rather than a partial one.
     */
    public List<AppAd> getAdSplashes() {
        List<AppAd> adSplashes = new ArrayList<AppAd>();
        Cursor cursor = null;

        try {
            cursor = database.query("ad_splash_tb", null, "type = ? ", new String[]{String.valueOf(1)}, null, null,
                    null);
            if (cursor != null) {
                adSplashes = cursorToAdSplashes(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return adSplashes;
    }

    /**
     * Reads a whole feed table in the query's row order. It returns null both for a rejected table
     * name and when the query or mapping throws, but an empty list for an empty table.
     */
    public List<FeedNewsItem> getFeedItems(String tableName) {

        if (!"handpicked_feed_tb".equals(tableName) &&
                !"rank_feed_tb".equals(tableName) &&
                !"ad_app_tb".equals(tableName)) {
            Logger.error(TAG, "Illegal table name when querying feed items:" + tableName);
            return null;
        }

        List<FeedNewsItem> feedItems = null;
        Cursor cursor = null;

        try {
            cursor = database.query(tableName, null, null, null, null, null, null);
            if (cursor != null) {
                feedItems = cursorToFeedItems(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return feedItems;
    }

    /**
     * Overwrites every column from feedItemToValues on the row whose articleId equals feedItem.id.
     * No row is added when none matches, and a null id fails when it is bound; the catch prints
     * that failure.
     */
    public void updateFeedItem(String tableName, FeedNewsItem feedItem) {
        if (!"handpicked_feed_tb".equals(tableName) &&
                !"rank_feed_tb".equals(tableName) &&
                !"ad_app_tb".equals(tableName)) {
            Logger.error(TAG, "Illegal table name when updating feed items:" + tableName);
            return;
        }

        try {
            database.beginTransaction();

            ContentValues cv = feedItemToValues(feedItem);
            // The key is articleId, which feedItemToValues fills from feedItem.id, so the update
            // rewrites articleId with its own value.
            database.update(tableName, cv, "articleId=?", new String[] {feedItem.id});

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Deletes every row of the named table in one transaction. Any table name is accepted here,
     * not only the three feed tables.
     */
    public void clearTable(String tableName) {
        try {
            database.beginTransaction();
            database.delete(tableName, null, null);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen() && database.inTransaction()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Empties the two feed tables and both audio-list tables in one transaction, so either all
     * four are cleared or, on an exception, none of them. ad_app_tb and the news-head table are
     * left as they are.
     */
    public void clearFeedTables() {

        try {
            database.beginTransaction();
            database.delete("handpicked_feed_tb", null,
                    null);
            database.delete("rank_feed_tb", null,
                    null);
            database.delete("jiecao_service_audio_list_tb", null,
                    null);
            database.delete("service_audio_list_tb_name_series", null,
                    null);

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    /**
     * Uses replace, so a row that conflicts with an existing key overwrites it instead of failing;
     * which columns form that key is set by the table schema. collectedAudioToValues tags each row
     * with the current cookie and loads it once per item. All items share one transaction.
     */
    public void saveCollectedAudios(ArrayList<NewsListItem> audioList) {
        if (audioList == null || audioList.size() == 0) {
            return;
        }

        try {
            database.beginTransaction();

            int audioItemCount = audioList.size();
            for (int i = 0; i < audioItemCount; i++) {
                NewsListItem audioItem = audioList.get(i);

                ContentValues cv = collectedAudioToValues(audioItem);
                database.replace("collection_article_audio_tb", null, cv);
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Single-item form of saveCollectedAudios with the same replace behavior. A null item is
     * ignored.
     */
    public void saveCollectedAudio(NewsListItem item) {
        if (item == null) {
            return;
        }

        try {
            database.beginTransaction();

            ContentValues cv = collectedAudioToValues(item);
            database.replace("collection_article_audio_tb", null, cv);

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Returns only rows whose uid equals the current cookie. Any exception, including one raised
     * while loading the cookie, is printed, and the rows read so far are returned, possibly none.
     */
    public ArrayList<NewsListItem> getCollectedAudios() {
        Cursor cursor = null;
        ArrayList<NewsListItem> audioList = new ArrayList<NewsListItem>();

        try {
            cursor = database.query("collection_article_audio_tb", null, "uid=?", new String[] {AccountManager.loadUserInfo(context).getCookie()}, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    NewsListItem item = cursorToCollectedAudio(cursor);
                    audioList.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return audioList;
    }

    /**
     * Unlike the other collection reads, this one has no uid filter, so it returns the ids of
     * every user's collected rows. An empty table yields null rather than an empty list, and
     * exceptions are not caught here.
     */
    public List<String> getCollectedAudioIds() {
        Cursor cursor = null;
        List<String> ids = null;

        try {
            cursor = database.query("collection_article_audio_tb", new String[]{"id"}, null, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                ids = new ArrayList<String>();
                while (cursor.moveToNext()) {
                    // Index 0 is id, the only column in the projection.
                    String id = cursor.getString(0);
                    ids.add(id);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ids;
    }

    /**
     * Records id for the current user in the draft table. Because the statement gives no column
     * list, the table's first two columns must be the ones meant for id and uid. A repeated id
     * replaces the old row only if the schema declares a key it conflicts with.
     */
    public void addDraftCollection(String id) {
        if (id == null) {
            return;
        }

        try {
            database.beginTransaction();
            String sql = "replace into draft_collection_article_audio_tb values (?, ?)";
            // Only the SQL text is logged, not the bound id and cookie.
            Logger.info(TAG, sql);
            database.execSQL(sql, new Object[] {id, AccountManager.loadUserInfo(context).getCookie()});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Deletes only the current user's draft for this id; another user's draft with the same id
     * stays.
     */
    public void removeDraftCollection(String id) {
        if (id == null) {
            return;
        }

        try {
            database.beginTransaction();
            String sql = "delete from draft_collection_article_audio_tb where id=? and uid=?";
            Logger.info(TAG, sql);
            database.execSQL(sql, new Object[] {id, AccountManager.loadUserInfo(context).getCookie()});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Returns the current user's draft ids. An exception leaves whatever was read before it in the
     * list.
     */
    public ArrayList<String> getDraftCollectionIds() {
        Cursor cursor = null;
        ArrayList<String> ids = new ArrayList<String>();

        try {
            cursor = database.query("draft_collection_article_audio_tb", new String[] {"id"}, "uid=?", new String[]{AccountManager.loadUserInfo(context).getCookie()}, null, null, null);
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(cursor.getColumnIndex("id")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ids;
    }

    /**
     * Removes every draft of the current user and no one else's.
     */
    public void clearDraftCollections() {
        try {
            database.beginTransaction();
            database.delete("draft_collection_article_audio_tb", "uid = ?", new String[]{AccountManager.loadUserInfo(context).getCookie()});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Builds one statement for all ids. For ids [a, b] the text becomes: delete from
     * collection_article_audio_tb where ( id = 'a' or id = 'b') and uid = ?. Each id is quoted
     * inline by sqlEscapeString, which wraps it in single quotes and doubles any quote inside it.
     * The uid is the only bound argument, and the parentheses make the uid test apply to every id.
     */
    public void removeCollectedAudios(List<String> ids) {
        if (ids == null || ids.size() == 0) {
            return;
        }

        try {
            database.beginTransaction();

            StringBuilder sql = new StringBuilder("delete from collection_article_audio_tb where (");
            String uid = null;
            int count = 0;
            // count equals ids.size() only on the last element. That iteration closes the
            // parenthesis and loads the uid, so uid is set by the time the statement runs.
            for (String id : ids) {
                count ++;
                sql.append(" id = ").append(DatabaseUtils.sqlEscapeString(id));
                if (count != ids.size()) {
                    sql.append(" or");
                } else {
                    sql.append(") and uid = ?");
                    uid = AccountManager.loadUserInfo(context).getCookie();
                }
            }

            database.execSQL(sql.toString(), new Object[] {uid});

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Returns without touching the table when the cookie is null or empty, so rows are deleted
     * only for a non-empty uid.
     */
    public void clearCollectedAudios() {
        String currentUid = AccountManager.loadUserInfo(context).getCookie();
        if (TextUtils.isEmpty(currentUid)) {
            return;
        }

        try {
            database.beginTransaction();
            String sql = "delete from collection_article_audio_tb where uid = ?";
            Logger.info(TAG, sql);
            database.execSQL(sql, new Object[] {currentUid});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * True when a row with this id exists for the current cookie. An empty or null id, or any
     * exception during the query, gives false.
     */
    public boolean isCollected(String id) {
        boolean isCollected = false;

        if (!TextUtils.isEmpty(id)) {
            Cursor cursor = null;
            try {
                cursor = database.query("collection_article_audio_tb", null, "uid=? and id=?", new String[] {AccountManager.loadUserInfo(context).getCookie(), id}, null, null, null);

                cursor.moveToFirst();
                isCollected = cursor.getCount() > 0;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return isCollected;
    }

    /**
     * Converts the server message into list items, then replaces the current user's whole
     * collection: clearCollectedAudios runs first and saveCollectedAudios second, each in its own
     * transaction, so the collection is empty between the two calls. A null message returns null
     * and leaves the table alone. A message with no articles still clears the collection, because
     * saveCollectedAudios ignores an empty list.
     */
    public ArrayList<NewsListItem> importCollectFeedArticles(
            PBAboutFeedArticle.PBCollectFeedArticles pbCollectFeedArticles) {
        ArrayList<NewsListItem> list = null;

        if (pbCollectFeedArticles != null) {
            list = new ArrayList<NewsListItem>(
                    pbCollectFeedArticles.getArticlesCount());
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            for (PBAboutFeedArticle.PBCollectFeedArticle feedArticle : pbCollectFeedArticles
                    .getArticlesList()) {
                FeedNewsItem item = PBTransfer.toFeedNewsItem(feedArticle.getArticle());
                list.add(item.toListItem());
            }

            clearCollectedAudios();

            saveCollectedAudios(list);
        }
        return list;

    }

    /**
     * 某个系统服务下文章列表
     */
    public ArrayList<NewsListItem> getServiceAudioList() {
        // Reads every saved row in the query's order through cursorToNewsListItem. Exceptions are
        // not caught; the finally only closes the cursor.
        ArrayList<NewsListItem> serviceAudioList = new ArrayList<NewsListItem>();
        Cursor cursor = null;
        try {
            cursor = database.query("service_audio_list_tb_name_series",
                    new String[]{"id", "icon", "intro", "publish_time",
                            "title", "is_readed", "app_create_time", "share_num",
                            "audio_url", "share_url", "series_id", "series_name",
                            "is_recommended", "is_subscribed"
                    }, null, null, null, null, null);
            // On an empty cursor, moveToFirst leaves isAfterLast true, so the loop adds nothing.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                serviceAudioList.add(cursorToNewsListItem(cursor));
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return serviceAudioList;
    }

    /**
     * Replaces the whole table: the delete and the inserts share one transaction, so a failure
     * keeps the old rows. Items with an empty audio URL are skipped; a list of 5 with 2 empty
     * audio URLs stores 3 rows. A null or empty list returns before the delete, so the old rows
     * stay.
     */
    public void saveServiceAudioList(ArrayList<NewsListItem> list) {

        if (list == null || list.size() == 0) {
            return;
        }

        try {
            database.beginTransaction();
            database.delete("service_audio_list_tb_name_series", null, null);

            for (int i = 0; i < list.size(); i++) {

                if (!TextUtils.isEmpty(list.get(i).getAudioUrl())) {

                    ContentValues cv = newsListItemToValues(list.get(i));
                    database.insert("service_audio_list_tb_name_series", null, cv);
                }

            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Reads all stored heads in the query's order. app_create_time is projected but not read back,
     * because cursorToNewsHead stamps the read time instead. Exceptions are not caught.
     */
    public ArrayList<FeedItem> getNewsHeads() {

        Cursor cursor = null;
        ArrayList<FeedItem> newsHeads = new ArrayList<FeedItem>();

        try {
            cursor = database.query("jiecao_news_head_tb", new String[]{
                    "target_id", "pic", "target_type", "title",
                    "icon", "app_create_time", "series_id", "series_name",
                    "is_subscribed"}, null, null, null, null, null);
            while (cursor.moveToNext()) {
                newsHeads.add(cursorToNewsHead(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return newsHeads;
    }

    /**
     * Replace-all in one transaction, as in saveServiceAudioList. A null or empty list returns
     * first and keeps the old heads.
     */
    public void saveNewsHeads(List<FeedItem> newsHeads) {

        if (newsHeads == null || newsHeads.size() == 0) {
            return;
        }
        try {
            database.beginTransaction();
            database.delete("jiecao_news_head_tb", null, null);

            for (FeedItem feedItem : newsHeads) {
                ContentValues cv = newsHeadToValues(feedItem);
                database.insert("jiecao_news_head_tb", null, cv);
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Adds the item as a new row. The id column receives item.sourceId, which updateUgcContent and
     * deleteUgcContent use as the key.
     */
    public void insertUgcContent(UgcContentItem item) {
        try {
            database.beginTransaction();

            ContentValues cv = ugcContentToValues(item);
            database.insert("unsync_ugc_content_tb", null, cv);

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Rewrites the mapped columns of the row whose id equals sourceId. When item.user is null, or
     * a topic field is null, those columns are not in the values, so their stored contents are
     * kept.
     */
    public void updateUgcContent(UgcContentItem item) {
        try {
            database.beginTransaction();

            ContentValues cv = ugcContentToValues(item);
            database.update("unsync_ugc_content_tb", cv, "id=?", new String[] {item.sourceId+""});

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Returns all rows whose syncStatus is not 0. Rows with a NULL syncStatus are left out too,
     * because in SQL a comparison with NULL is never true.
     */
    public List<UgcContentItem> getUnsyncUgcContents() {
        Cursor cursor = null;
        List<UgcContentItem> items = new ArrayList<UgcContentItem>();

        try {
            cursor = database.query("unsync_ugc_content_tb", null, "syncStatus!=?",
                    new String[] {Integer.toString(0)}, null, null, null);

            while (cursor.moveToNext()) {
                items.add(cursorToUgcContent(cursor));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return items;
    }

    /**
     * Returns the row with this id, or a blank UgcContentItem when no row matches or the query
     * fails. Because the result is never null, a null check cannot detect a miss.
     */
    public UgcContentItem getUgcContent(long id) {
        Cursor cursor = null;
        UgcContentItem item = new UgcContentItem();

        try {
            cursor = database.query("unsync_ugc_content_tb", null, "id=?",
                    new String[] {""+id}, null, null, null);

            while (cursor.moveToNext()) {
                item = cursorToUgcContent(cursor);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return item;
    }

    /**
     * Returns the last row read whose syncStatus is not 0 (not yet synced), or an empty
     * UgcContentItem when none match.
     * With no ORDER BY, which row is last follows the query's own row order.
     */
    public UgcContentItem getFirstUnsyncUgcContent() {
        Cursor cursor = null;
        UgcContentItem item = new UgcContentItem();

        try {
            cursor = database.query("unsync_ugc_content_tb", null, "syncStatus!=?",
                    new String[]{Integer.toString(0)}, null, null, null);

            while (cursor.moveToNext()) {
                item = cursorToUgcContent(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }

    /**
     * Counterpart of getUnsyncUgcContents: after it runs, the only rows left are those whose
     * syncStatus is not 0, or is NULL.
     */
    public void clearSyncedUgcContents() {
        try {
            database.beginTransaction();
            // Deletes the rows with syncStatus 0, the synced ones.
            database.delete("unsync_ugc_content_tb", "syncStatus=?", new String[] {Integer.toString(0)});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Deletes by the id column, which holds the item's sourceId.
     */
    public void deleteUgcContent(long id) {
        try {
            database.beginTransaction();
            database.delete("unsync_ugc_content_tb", "id=?", new String[] {""+id});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Removes every row of the UGC table, whatever its sync or publish state.
     */
    public void clearUgcContents() {
        try {
            database.beginTransaction();
            database.delete("unsync_ugc_content_tb", null, null);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * A row is deleted when either test holds. A row with publishStatus 1 and syncStatus 4 is
     * removed, while one with publishStatus 2 and syncStatus 0 is kept.
     */
    public void deleteFinishedUgcContents() {
        try {
            database.beginTransaction();
            database.delete("unsync_ugc_content_tb", "publishStatus=? or syncStatus=?", new String[] {String.valueOf(3),
                    String.valueOf(4)});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Sets publishStatus to 1 on every row whatever its sync state, so rows that had publishStatus
     * 3 no longer match that test in deleteFinishedUgcContents.
     */
    public void resetUgcPublishStatus() {
        try {
            database.beginTransaction();

            ContentValues cv = new ContentValues();
            cv.put("publishStatus", 1);
            database.update("unsync_ugc_content_tb", cv, null, null);

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Maps fields to columns under other names: sourceId to id, momentId to ugcId, subtitle to
     * localImageUrl, styleType to syncStatus and viewType to publishStatus. cursorToUgcContent
     * reads back the same pairs, so the two must change together.
     */
    private ContentValues ugcContentToValues(UgcContentItem item) {
        ContentValues cv = new ContentValues();
        cv.put("id", item.sourceId);
        cv.put("ugcId", item.momentId);
        cv.put("contentText", item.content);
        cv.put("localImageUrl", item.subtitle);
        cv.put("remoteImageUrl", item.imageUrl);
        cv.put("width", item.imageWidth);
        cv.put("height", item.imageHeight);
        cv.put("contentType", item.contentLayout);

        // User columns are written only when a user is attached. The age is stored, but
        // cursorToUgcContent does not read it back.
        if (item.user != null) {
            cv.put("userId", item.user.encodedUserId);
            cv.put("userNickname", item.user.nickname);
            cv.put("userAvatar", item.user.icon);
            cv.put("userGender", item.user.gender);
            cv.put("userAge", item.user.getAge());
        }

        //syncStatus假设该值为0，表示该文章已同步到服务器，否则该文章处于未同步到服务器的状态
        cv.put("syncStatus", item.styleType);
        cv.put("publishStatus", item.viewType);

        TopicItem topic = item.topic;
        if (topic != null) {
            // Each topic field is put only when it is non-null, so an update whose topic name is
            // null keeps the name already stored.
            if (topic.getUuid() != null) {
                cv.put("topicId",topic.getUuid());
            }
            if (topic.getName() != null) {
                cv.put("topicName", topic.getName());
            }
        }

        return cv;
    }

    /**
     * Always attaches a new UserProfile, even for rows stored without user columns, whose string
     * fields then come back null.
     */
    private UgcContentItem cursorToUgcContent(Cursor cursor) {
        UgcContentItem item = new UgcContentItem();
        item.sourceId = cursor.getLong(cursor.getColumnIndex("id"));
        item.momentId = cursor.getString(cursor.getColumnIndex("ugcId"));
        item.content = cursor.getString(cursor.getColumnIndex("contentText"));
        item.subtitle = cursor.getString(cursor.getColumnIndex("localImageUrl"));
        item.imageUrl = cursor.getString(cursor.getColumnIndex("remoteImageUrl"));
        item.imageWidth = cursor.getLong(cursor.getColumnIndex("width"));
        item.imageHeight = cursor.getLong(cursor.getColumnIndex("height"));
        item.contentLayout = cursor.getInt(cursor.getColumnIndex("contentType"));

        item.user = new UserProfile();
        item.user.encodedUserId = cursor.getString(cursor.getColumnIndex("userId"));
        item.user.nickname = cursor.getString(cursor.getColumnIndex("userNickname"));
        item.user.icon = cursor.getString(cursor.getColumnIndex("userAvatar"));
        item.user.gender = cursor.getInt(cursor.getColumnIndex("userGender"));

        item.styleType = cursor.getInt(cursor.getColumnIndex("syncStatus"));
        item.viewType = cursor.getInt(cursor.getColumnIndex("publishStatus"));

        String topicUuid = cursor.getString(cursor.getColumnIndex("topicId"));
        String topicName = cursor.getString(cursor.getColumnIndex("topicName"));

        // A topic is rebuilt when either the id or the name is non-empty, so a row with only a
        // name still yields a TopicItem, with a null uuid.
        if (!TextUtils.isEmpty(topicUuid) || !TextUtils.isEmpty(topicName)) {
            TopicItem topic = new TopicItem();
            topic.setUuid(topicUuid);
            topic.setName(topicName);
            item.topic = topic;
        }

        return item;
    }

    /**
     * appCreateTime is set to the current time formatted with dateFormat and is not read from the
     * app_create_time column. The remaining columns must all be in the caller's projection, since
     * getColumnIndex returns -1 for a missing one.
     */
    private NewsListItem cursorToNewsListItem(Cursor cursor) {
        NewsListItem item = new NewsListItem();
        item.setAppCreateTime(dateFormat.format(new Date()));
        item.setId(cursor.getString(cursor.getColumnIndex("id")));
        item.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
        item.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
        item.setPublishTime(cursor.getString(cursor.getColumnIndex("publish_time")));
        item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        item.setIsReaded(cursor.getInt(cursor.getColumnIndex("is_readed")));
        item.setShareNum(cursor.getInt(cursor.getColumnIndex("share_num")));
        item.setAudioUrl(cursor.getString(cursor.getColumnIndex("audio_url")));
        item.setShareUrl(cursor.getString(cursor.getColumnIndex("share_url")));
        item.setSeriesId(cursor.getLong(cursor.getColumnIndex("series_id")));
        item.setSeriesName(cursor.getString(cursor.getColumnIndex("series_name")));
        item.setIsRecommended(cursor.getInt(cursor.getColumnIndex("is_recommended")));
        item.setIsSubscribed(cursor.getInt(cursor.getColumnIndex("is_subscribed")));
        return item;

    }

    /**
     * Writes the same fourteen columns that getServiceAudioList projects, app_create_time
     * included.
     */
    private ContentValues newsListItemToValues(NewsListItem item) {
        ContentValues cv = new ContentValues();
        cv.put("id", item.getId());
        cv.put("icon", item.getIcon());
        cv.put("intro", item.getIntro());
        cv.put("publish_time", item.getPublishTime());
        cv.put("title", item.getTitle());
        cv.put("is_readed", item.getIsReaded());
        cv.put("series_id", item.getSeriesId());
        cv.put("series_name", item.getSeriesName());
        cv.put("app_create_time", item.getAppCreateTime());
        cv.put("share_num", item.getShareNum());
        cv.put("audio_url", item.getAudioUrl());
        cv.put("share_url", item.getShareUrl());
        cv.put("is_recommended", item.getIsRecommended());
        cv.put("is_subscribed", item.getIsSubscribed());
        return cv;
    }

    /**
     * These column/field pairs must match cursorToNewsHead. For example, target_id holds
     * getDecodedId() and series_id holds getSeriesId().
     */
    private ContentValues newsHeadToValues(FeedItem feedItem) {
        ContentValues cv = new ContentValues();
        cv.put("target_id", feedItem.getDecodedId());
        cv.put("pic", feedItem.getPic());
        cv.put("target_type", feedItem.getTargetType());
        cv.put("title", feedItem.getTitle());
        cv.put("icon", feedItem.getIcon());
        cv.put("app_create_time", feedItem.getAppCreateTime());
        cv.put("series_id", feedItem.getSeriesId());
        cv.put("series_name", feedItem.getSeriesName());
        cv.put("is_subscribed", feedItem.getSubscribed());
        return cv;
    }

    /**
     * Pairs with newsHeadToValues column by column. appCreateTime is the read time, as in
     * cursorToNewsListItem, and series_id is read with getInt.
     */
    private FeedItem cursorToNewsHead(Cursor cursor) {
        FeedItem feedItem = new FeedItem();
        feedItem.setAppCreateTime(dateFormat.format(new Date()));
        feedItem.setDecodedId(cursor.getString(cursor.getColumnIndex("target_id")));
        feedItem.setPic(cursor.getString(cursor.getColumnIndex("pic")));
        feedItem.setTargetType(cursor.getInt(cursor.getColumnIndex("target_type")));
        feedItem.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        feedItem.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
        feedItem.setSeriesId(cursor.getInt(cursor.getColumnIndex("series_id")));
        feedItem.setSeriesName(cursor.getString(cursor.getColumnIndex("series_name")));
        feedItem.setSubscribed(cursor.getInt(cursor.getColumnIndex("is_subscribed")));
        return feedItem;
    }

    /**
     * Stores only part of a NewsListItem: intro, publish time and read state are not kept, so
     * cursorToCollectedAudio leaves them unset. The uid is the cookie current at save time, which
     * ties the row to that user.
     */
    private ContentValues collectedAudioToValues(NewsListItem item) {
        ContentValues cv = new ContentValues();
        cv.put("id", item.getId());
        cv.put("uid", AccountManager.loadUserInfo(context).getCookie());
        cv.put("icon", item.getIcon());
        cv.put("title", item.getTitle());
        cv.put("series_id", item.getSeriesId());
        cv.put("series_name", item.getSeriesName());
        cv.put("share_num", item.getShareNum());
        cv.put("audio_url", item.getAudioUrl());
        cv.put("share_url", item.getShareUrl());
        cv.put("is_subscribed", item.getIsSubscribed());
        cv.put("is_recommended", item.getIsRecommended());
        return cv;
    }

    private NewsListItem cursorToCollectedAudio(Cursor cursor) {
        NewsListItem item = new NewsListItem();
        item.setId(cursor.getString(cursor.getColumnIndex("id")));
        item.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
        item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        item.setSeriesId(cursor.getLong(cursor.getColumnIndex("series_id")));
        item.setSeriesName(cursor.getString(cursor.getColumnIndex("series_name")));
        item.setShareNum(cursor.getInt(cursor.getColumnIndex("share_num")));
        item.setAudioUrl(cursor.getString(cursor.getColumnIndex("audio_url")));
        item.setShareUrl(cursor.getString(cursor.getColumnIndex("share_url")));
        item.setIsSubscribed(cursor.getInt(cursor.getColumnIndex("is_subscribed")));
        item.setIsRecommended(cursor.getInt(cursor.getColumnIndex("is_recommended")));
        return item;
    }

    /**
     * These column/field pairs must match cursorToFeedItems exactly. id goes to articleId,
     * which updateFeedItem uses as its key.
     */
    private ContentValues feedItemToValues(FeedNewsItem feedItem) {
        ContentValues cv = new ContentValues();
        cv.put("articleId", feedItem.id);
        cv.put("title", feedItem.title);
        cv.put("type", feedItem.type);
        cv.put("cover", feedItem.cover);
        cv.put("iconUrl", feedItem.icon);
        cv.put("extra", feedItem.mediaUrl);
        cv.put("content", feedItem.content);
        cv.put("commentNum", feedItem.commentNum);
        cv.put("collectNum", feedItem.collectNum);
        cv.put("shareNum", feedItem.shareNum);
        cv.put("seriesId", feedItem.seriesId);
        cv.put("seriesName", feedItem.seriesName);
        cv.put("isRecommanded", feedItem.isRecommended);
        cv.put("publishTime", feedItem.publishTime);
        cv.put("mediaShareUrl", feedItem.mediaShareUrl);
        cv.put("showPosition", feedItem.appPos);
        cv.put("hotIndex", feedItem.index);
        return cv;
    }


    /**
     * The only public cursor mapper; it reads rows in cursor order. BitmapFactory.decodeByteArray
     * returns null for bytes it cannot decode, so a damaged blob gives an ad with a null bitmap
     * rather than an exception.
     */
    public List<AppAd> cursorToAdSplashes(Cursor cursor) {
        List<AppAd> adSplashes = new ArrayList<AppAd>();

        while (cursor.moveToNext()) {
            AppAd adSplash = new AppAd();
            adSplash.adId = cursor.getInt(cursor.getColumnIndex("id"));
            adSplash.name = cursor.getString(cursor.getColumnIndex("name"));
            adSplash.icon = cursor.getString(cursor.getColumnIndex("icon"));
            byte[] data = cursor.getBlob(cursor.getColumnIndex("iconbody"));
            Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
            adSplash.bitmap = bm;
            adSplash.type = cursor.getInt(cursor.getColumnIndex("type"));
            adSplashes.add(adSplash);
        }

        return adSplashes;
    }

    /**
     * Reads rows in query order. Column names here, such as extra for mediaUrl, showPosition for
     * appPos and hotIndex for index, must stay equal to those in feedItemToValues, or
     * getColumnIndex returns -1 for the mismatched column.
     */
    private List<FeedNewsItem> cursorToFeedItems(Cursor cursor) {
        List<FeedNewsItem> feedItems = new ArrayList<FeedNewsItem>();

        while (cursor.moveToNext()) {
            FeedNewsItem feedItem = new FeedNewsItem();
            feedItem.id = cursor.getString(cursor.getColumnIndex("articleId"));
            feedItem.title = cursor.getString(cursor.getColumnIndex("title"));
            feedItem.type = cursor.getInt(cursor.getColumnIndex("type"));
            feedItem.cover = cursor.getString(cursor.getColumnIndex("cover"));
            feedItem.icon = cursor.getString(cursor.getColumnIndex("iconUrl"));
            feedItem.mediaUrl = cursor.getString(cursor.getColumnIndex("extra"));
            feedItem.content = cursor.getString(cursor.getColumnIndex("content"));
            feedItem.commentNum = cursor.getInt(cursor.getColumnIndex("commentNum"));
            feedItem.collectNum = cursor.getInt(cursor.getColumnIndex("collectNum"));
            feedItem.shareNum = cursor.getInt(cursor.getColumnIndex("shareNum"));
            feedItem.seriesId = cursor.getInt(cursor.getColumnIndex("seriesId"));
            feedItem.seriesName = cursor.getString(cursor.getColumnIndex("seriesName"));
            feedItem.isRecommended = cursor.getInt(cursor.getColumnIndex("isRecommanded"));
            feedItem.publishTime = cursor.getLong(cursor.getColumnIndex("publishTime"));
            feedItem.mediaShareUrl = cursor.getString(cursor.getColumnIndex("mediaShareUrl"));
            feedItem.appPos = cursor.getInt(cursor.getColumnIndex("showPosition"));
            feedItem.index = cursor.getInt(cursor.getColumnIndex("hotIndex"));

            feedItems.add(feedItem);
        }

        return feedItems;
    }
}
