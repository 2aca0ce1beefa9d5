/*
 * Defines the local SQLite schema and hands out one shared writable database. getDatabase builds
 * the helper on first use and opens the database. SQLiteOpenHelper then runs onCreate on a fresh
 * file, or onUpgrade or onDowngrade when the stored version differs from 31. onCreate creates
 * every table and seeds a default chat user and conversation. Upgrade and downgrade both drop all
 * tables and call onCreate again, so stored rows are lost; upgrades from below version 26 also
 * wipe the account preferences, cookies and message count. The nested classes hold the table and
 * column names that the SQL here is built from.
 */
package com.zallemex.news.jiecaonews.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.pojo.ChatUser;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.MessageCenter;

public class SQLiteHelper extends SQLiteOpenHelper {
    /**
     * Null until the first getDatabase call; once set, later calls skip building and opening.
     */
    private static SQLiteHelper sharedInstance;
    /**
     * Opened in the same step as sharedInstance and handed back by later getDatabase calls,
     * whatever context they pass.
     */
    private static SQLiteDatabase database;
    /**
     * Not set by the constructor; onUpgrade fills it from the application context when it needs
     * preferences and cookies.
     */
    private Context appContext;

    /**
     * SQLiteOpenHelper compares version 31 with the version stored in the file: a new file
     * triggers onCreate, a lower stored version onUpgrade, a higher one onDowngrade. Raising this
     * number is how a schema change here reaches existing installs.
     */
    public SQLiteHelper(Context context) {
        super(context, "jiecao_news.db", null, 31);
    }

    /**
     * 获取数据库操作类的示例
     *
     * @param context 上下文
     * @return 数据库操作类示例
     */
    public static SQLiteDatabase getDatabase(Context context) {
        // Only the first caller's context builds the helper; later arguments are ignored.
        if (sharedInstance == null) {
            sharedInstance = new SQLiteHelper(context);
            // getWritableDatabase creates or opens the file and runs onCreate, onUpgrade or
            // onDowngrade before it returns, so all schema work happens on this first call.
            database = sharedInstance.getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The list table has no key or unique column, so nothing here stops the same id from being
        // stored twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS jiecao_news_listitem_tb(" +
                NewsColumn.id + " varchar(16)," +
                NewsColumn.icon + " varchar(200)," +
                NewsColumn.intro + " varchar(200)," +
                NewsColumn.publish_time + " varchar(50)," +
                NewsColumn.title + " varchar(100)," +
                NewsColumn.is_readed + " integer," +
                NewsColumn.series_id + " integer," +
                NewsColumn.series_name + " varchar(100)," +
                NewsColumn.app_create_time + " varchar(50)," +
                NewsColumn.is_subscribed + " integer," +
                NewsColumn.is_recommended + " integer," +
                NewsColumn.share_num + " integer" +
                ")");

        // Holds one article body per row in the text column art_info, next to the id and a local
        // creation time.
        db.execSQL("CREATE TABLE IF NOT EXISTS jiecao_news_article_tb(" +
                ArticleColumn.id + " varchar(16)," +
                ArticleColumn.art_info + " text," +
                ArticleColumn.app_create_time + " varchar(50)" +
                ")");


        // Uses the NewsColumn names plus audio_url and share_url. The two service audio tables
        // below declare the same columns under different table names.
        db.execSQL("CREATE TABLE IF NOT EXISTS jiecao_audio_listitem_tb(" +
                NewsColumn.id + " varchar(16)," +
                NewsColumn.icon + " varchar(200)," +
                NewsColumn.intro + " varchar(200)," +
                NewsColumn.publish_time + " varchar(50)," +
                NewsColumn.title + " varchar(100)," +
                NewsColumn.is_readed + " integer," +
                NewsColumn.app_create_time + " varchar(50)," +
                NewsColumn.share_num + " integer," +
                NewsColumn.audio_url + " varchar(200)," +
                NewsColumn.share_url + " varchar(200)," +
                NewsColumn.series_id + " integer," +
                NewsColumn.is_subscribed + " integer," +
                NewsColumn.is_recommended + " integer," +
                NewsColumn.series_name + " varchar(100)" +
                ")");

        // Uses NewsHeadColumn names; target_id and target_type are stored together for each row.
        db.execSQL("CREATE TABLE IF NOT EXISTS jiecao_news_head_tb(" +
                NewsHeadColumn.target_id + " varchar(16)," +
                NewsHeadColumn.pic + " varchar(50)," +
                NewsHeadColumn.target_type + " integer," +
                NewsHeadColumn.title + " varchar(100)," +
                NewsHeadColumn.icon + " varchar(50)," +
                NewsHeadColumn.series_id + " integer," +
                NewsHeadColumn.series_name + " varchar(100)," +
                NewsHeadColumn.is_subscribed + " integer," +
                NewsHeadColumn.app_create_time + " varchar(50)" +
                ")");


        // Same columns as jiecao_audio_listitem_tb, under its own table name.
        db.execSQL("CREATE TABLE IF NOT EXISTS jiecao_service_audio_list_tb(" +
                NewsColumn.id + " varchar(16)," +
                NewsColumn.icon + " varchar(200)," +
                NewsColumn.intro + " varchar(200)," +
                NewsColumn.publish_time + " varchar(50)," +
                NewsColumn.title + " varchar(100)," +
                NewsColumn.is_readed + " integer," +
                NewsColumn.app_create_time + " varchar(50)," +
                NewsColumn.share_num + " integer," +
                NewsColumn.audio_url + " varchar(200)," +
                NewsColumn.share_url + " varchar(200)," +
                NewsColumn.series_id + " integer," +
                NewsColumn.is_subscribed + " integer," +
                NewsColumn.is_recommended + " integer," +
                NewsColumn.series_name + " varchar(100)" +
                ")");
        // A third table with the audio column set.
        db.execSQL("CREATE TABLE IF NOT EXISTS service_audio_list_tb_name_series(" +
                NewsColumn.id + " varchar(16)," +
                NewsColumn.icon + " varchar(200)," +
                NewsColumn.intro + " varchar(200)," +
                NewsColumn.publish_time + " varchar(50)," +
                NewsColumn.title + " varchar(100)," +
                NewsColumn.is_readed + " integer," +
                NewsColumn.app_create_time + " varchar(50)," +
                NewsColumn.share_num + " integer," +
                NewsColumn.audio_url + " varchar(200)," +
                NewsColumn.share_url + " varchar(200)," +
                NewsColumn.series_id + " integer," +
                NewsColumn.is_subscribed + " integer," +
                NewsColumn.is_recommended + " integer," +
                NewsColumn.series_name + " varchar(100)" +
                ")");

        // Handpicked, latest and hot lists share the NewsColumn layout with the audio and share
        // URLs added.
        db.execSQL("CREATE TABLE IF NOT EXISTS jiecao_handpicked_news_listitem_tb(" +
                NewsColumn.id + " varchar(16)," +
                NewsColumn.icon + " varchar(200)," +
                NewsColumn.intro + " varchar(200)," +
                NewsColumn.publish_time + " varchar(50)," +
                NewsColumn.title + " varchar(100)," +
                NewsColumn.is_readed + " integer," +
                NewsColumn.series_id + " integer," +
                NewsColumn.series_name + " integer," +
                NewsColumn.app_create_time + " varchar(50)," +
                NewsColumn.share_num + " integer," +
                NewsColumn.audio_url + " varchar(200)," +
                NewsColumn.share_url + " varchar(200)," +
                NewsColumn.is_subscribed + " integer," +
                NewsColumn.is_recommended + " integer" +
                ")");

        // Same column layout as the handpicked table above.
        db.execSQL("CREATE TABLE IF NOT EXISTS jiecao_latest_news_tb(" +
                NewsColumn.id + " varchar(16)," +
                NewsColumn.icon + " varchar(200)," +
                NewsColumn.intro + " varchar(200)," +
                NewsColumn.publish_time + " varchar(50)," +
                NewsColumn.title + " varchar(100)," +
                NewsColumn.is_readed + " integer," +
                NewsColumn.series_id + " integer," +
                NewsColumn.series_name + " integer," +
                NewsColumn.app_create_time + " varchar(50)," +
                NewsColumn.share_num + " integer," +
                NewsColumn.audio_url + " varchar(200)," +
                NewsColumn.share_url + " varchar(200)," +
                NewsColumn.is_subscribed + " integer," +
                NewsColumn.is_recommended + " integer" +
                ")");

        // The only table with the hot_grade column, added after is_recommended.
        db.execSQL("CREATE TABLE IF NOT EXISTS jiecao_hot_news_listitem_tb(" +
                NewsColumn.id + " varchar(16)," +
                NewsColumn.icon + " varchar(200)," +
                NewsColumn.intro + " varchar(200)," +
                NewsColumn.publish_time + " varchar(50)," +
                NewsColumn.title + " varchar(100)," +
                NewsColumn.is_readed + " integer," +
                NewsColumn.series_id + " integer," +
                NewsColumn.series_name + " integer," +
                NewsColumn.app_create_time + " varchar(50)," +
                NewsColumn.share_num + " integer," +
                NewsColumn.audio_url + " varchar(200)," +
                NewsColumn.share_url + " varchar(200)," +
                NewsColumn.is_subscribed + " integer," +
                NewsColumn.is_recommended + " integer," +
                NewsColumn.hot_grade + " integer" +
                ")");


        // _id is an autoincrement key, the name Android's CursorAdapter expects. The id column is
        // unique, so a second insert with an id already stored violates the constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS collection_article_audio_tb(" +
                CollectionColumn._ID + " integer primary key AUTOINCREMENT," +
                CollectionColumn.uid + " varchar(16)," +
                CollectionColumn.id + " varchar(16) unique," +
                CollectionColumn.icon + " varchar(200)," +
                CollectionColumn.title + " varchar(100)," +
                CollectionColumn.series_id + " integer," +
                CollectionColumn.series_name + " varchar(200)," +
                CollectionColumn.share_num + " integer," +
                CollectionColumn.audio_url + " varchar(200)," +
                CollectionColumn.share_url + " varchar(200)," +
                CollectionColumn.is_recommended + " integer," +
                CollectionColumn.is_subscribed + " integer" +
                ")");

        // The article id column (named "id") is the primary key, so each id holds one row whatever
        // uid it carries.
        db.execSQL("CREATE TABLE IF NOT EXISTS draft_collection_article_audio_tb(" +
                UnsyncCollectionColumn.article_id + " varchar(16) primary key," +
                UnsyncCollectionColumn.uid + " varchar(16)" +
                ")");

        // handpicked_feed_tb, rank_feed_tb and ad_app_tb are created with the same FeedColumns
        // layout and differ only by the TABLE_NAME_* constant that names them.
        db.execSQL("CREATE TABLE IF NOT EXISTS handpicked_feed_tb(" +
                FeedColumns.articleId + " varchar(16)," +
                FeedColumns.title + " varchar(100)," +
                FeedColumns.type + " integer," +
                FeedColumns.cover + " varchar(200)," +
                FeedColumns.iconUrl + " varchar(200)," +
                FeedColumns.extra + " varchar(200)," +
                FeedColumns.content + " varchar," +
                FeedColumns.commentNum + " integer," +
                FeedColumns.collectNum + " integer," +
                FeedColumns.shareNum + " integer," +
                FeedColumns.seriesId + " integer," +
                FeedColumns.seriesName + " varchar(200)," +
                FeedColumns.mediaShareUrl + " varchar(200)," +
                FeedColumns.publishTime + " varchar(50)," +
                FeedColumns.hotIndex + " integer," +
                FeedColumns.showPosition + " integer," +
                FeedColumns.isRecommanded + " integer" +
                ")");

        // Same layout as handpicked_feed_tb.
        db.execSQL("CREATE TABLE IF NOT EXISTS rank_feed_tb(" +
                FeedColumns.articleId + " varchar(16)," +
                FeedColumns.title + " varchar(100)," +
                FeedColumns.type + " integer," +
                FeedColumns.cover + " varchar(200)," +
                FeedColumns.iconUrl + " varchar(200)," +
                FeedColumns.extra + " varchar(200)," +
                FeedColumns.content + " varchar," +
                FeedColumns.commentNum + " integer," +
                FeedColumns.collectNum + " integer," +
                FeedColumns.shareNum + " integer," +
                FeedColumns.seriesId + " integer," +
                FeedColumns.seriesName + " varchar(200)," +
                FeedColumns.mediaShareUrl + " varchar(200)," +
                FeedColumns.publishTime + " varchar(50)," +
                FeedColumns.hotIndex + " integer," +
                FeedColumns.showPosition + " integer," +
                FeedColumns.isRecommanded + " integer" +
                ")");

        // Same layout again, for the table named by TABLE_NAME_APP.
        db.execSQL("CREATE TABLE IF NOT EXISTS ad_app_tb(" +
                FeedColumns.articleId + " varchar(16)," +
                FeedColumns.title + " varchar(100)," +
                FeedColumns.type + " integer," +
                FeedColumns.cover + " varchar(200)," +
                FeedColumns.iconUrl + " varchar(200)," +
                FeedColumns.extra + " varchar(200)," +
                FeedColumns.content + " varchar," +
                FeedColumns.commentNum + " integer," +
                FeedColumns.collectNum + " integer," +
                FeedColumns.shareNum + " integer," +
                FeedColumns.seriesId + " integer," +
                FeedColumns.seriesName + " varchar(200)," +
                FeedColumns.mediaShareUrl + " varchar(200)," +
                FeedColumns.publishTime + " varchar(50)," +
                FeedColumns.hotIndex + " integer," +
                FeedColumns.showPosition + " integer," +
                FeedColumns.isRecommanded + " integer" +
                ")");

        // icon holds text up to 300 characters, and the BLOB column iconbody holds raw bytes next
        // to it.
        db.execSQL("CREATE TABLE IF NOT EXISTS ad_splash_tb(" +
                AdSplashCoumns.id + " integer," +
                AdSplashCoumns.name + " varchar(100)," +
                AdSplashCoumns.icon + " varchar(300)," +
                AdSplashCoumns.icon_body + " BLOB," +
                AdSplashCoumns.type + " integer" +
                ")");

        // chatUid is the primary key, so each chat user id holds one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS chat_user_tb(" +
                ChatUserColumns.nickname + " varchar(200)," +
                ChatUserColumns.encodedUserId + " varchar(32)," +
                ChatUserColumns.chatUserId + " varchar(32) PRIMARY KEY," +
                ChatUserColumns.chatPassword + " varchar(128)," +
                ChatUserColumns.icon + " varchar(200)" +
                ")");
        // chatUid is the primary key here too, so each chat user has one conversation row. time is
        // text; the seed row writes a millisecond count into it as a string.
        db.execSQL("CREATE TABLE IF NOT EXISTS conservation_tb(" +
                ConversationColumns.chatUserId + " varchar(32) PRIMARY KEY," +
                ConversationColumns.icon + " varchar(200), " +
                ConversationColumns.time + " text " +
                ")");
        // An INTEGER PRIMARY KEY column is SQLite's alias for the rowid, so an insert without an
        // id gets the next number.
        db.execSQL("CREATE TABLE IF NOT EXISTS unsync_ugc_content_tb(" +
                UnsyncUgcContentItemColumns.id + " integer " + " PRIMARY KEY," +
                UnsyncUgcContentItemColumns.ugcId + " varchar," +
                UnsyncUgcContentItemColumns.contentText + " varchar," +
                UnsyncUgcContentItemColumns.localImageUrl + " varchar," +
                UnsyncUgcContentItemColumns.remoteImageUrl + " varchar," +
                UnsyncUgcContentItemColumns.width + " integer," +
                UnsyncUgcContentItemColumns.height + " integer," +
                UnsyncUgcContentItemColumns.contentType + " integer," +
                UnsyncUgcContentItemColumns.authorUserId + " varchar," +
                UnsyncUgcContentItemColumns.authorNickname + " varchar," +
                UnsyncUgcContentItemColumns.authorAvatar + " varchar," +
                UnsyncUgcContentItemColumns.authorGender + " integer," +
                UnsyncUgcContentItemColumns.authorAge + " integer," +
                UnsyncUgcContentItemColumns.syncStatus + " integer," +
                UnsyncUgcContentItemColumns.publishStatus + " integer," +
                UnsyncUgcContentItemColumns.topicName + " varchar," +
                UnsyncUgcContentItemColumns.topicId + " varchar" +
                ")");
        // Must come after the CREATE statements, since it inserts into chat_user_tb and
        // conservation_tb. It also re-seeds after every upgrade or downgrade, because both call
        // onCreate.
        insertDefaultChatUser(db);
    }

    /** Seeds the built-in chat account and a conversation with it. */
    private void insertDefaultChatUser(SQLiteDatabase db) {
        // The values are fixed and go into the SQL text as quoted literals.
        ChatUser defaultUser = new ChatUser();
        defaultUser.nickname = "小助手";
        defaultUser.encodedUserId = "V52dq8rJ";
        defaultUser.chatUserId = "ybmxpkpzxawkejzd";
        defaultUser.icon = "http://static.example/images/avatar.jpg";
        // chatPassword is not in the column list, so it is NULL for the seeded user.
        String sql = "INSERT INTO " + ChatUserColumns.TABLE_NAME + " (" +
                ChatUserColumns.nickname + "," +
                ChatUserColumns.icon + "," +
                ChatUserColumns.chatUserId + "," +
                ChatUserColumns.encodedUserId + ") VALUES ('" +
                defaultUser.nickname + "','" +
                defaultUser.icon + "','" +
                defaultUser.chatUserId + "','" +
                defaultUser.encodedUserId + "')";
        // This cannot hit the chatUid primary key, because onCreate only runs on an empty file or
        // right after the table was dropped.
        db.execSQL(sql);

        // The conversation row repeats the seeded user's icon and chat id, so it matches the
        // chat_user_tb row by value. The time is System.currentTimeMillis() written as a quoted
        // string.
        db.execSQL("INSERT INTO " + ConversationColumns.TABLE_NAME + " (" +
                ConversationColumns.icon + "," +
                ConversationColumns.chatUserId + "," +
                ConversationColumns.time + ") VALUES ('" +
                defaultUser.icon + "','" +
                defaultUser.chatUserId + "','" +
                System.currentTimeMillis() + "')");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only upgrades from below 26 also log the user out. For example, 25→31 clears
        // preferences, cookies and the message count and then drops the tables, while 26→31 goes
        // straight to the drops.
        if (oldVersion < 26) {
            // The constructor leaves appContext null, so the application context is used here.
            if (appContext == null) {
                appContext = JieCaoApplication.getContext();
            }
            // clear().commit() removes every key in the jiecao_account preferences file and writes
            // the change before returning.
            appContext.getSharedPreferences("jiecao_account", Context.MODE_PRIVATE).edit().clear().commit();
            ManagerUtil.clearCookies(appContext);
            MessageCenter.getInstance().clearMessageCount();
        }
        // This list must name every table that onCreate makes. A table missing here would survive
        // the upgrade and, because of IF NOT EXISTS, keep its old columns.
        db.execSQL("DROP TABLE IF EXISTS jiecao_news_listitem_tb");
        db.execSQL("DROP TABLE IF EXISTS jiecao_latest_news_tb");
        db.execSQL("DROP TABLE IF EXISTS jiecao_news_article_tb");
        db.execSQL("DROP TABLE IF EXISTS jiecao_audio_listitem_tb");
        db.execSQL("DROP TABLE IF EXISTS jiecao_news_head_tb");
        db.execSQL("DROP TABLE IF EXISTS jiecao_service_audio_list_tb");
        db.execSQL("DROP TABLE IF EXISTS service_audio_list_tb_name_series");
        db.execSQL("DROP TABLE IF EXISTS jiecao_handpicked_news_listitem_tb");
        db.execSQL("DROP TABLE IF EXISTS jiecao_hot_news_listitem_tb");
        db.execSQL("DROP TABLE IF EXISTS collection_article_audio_tb");
        db.execSQL("DROP TABLE IF EXISTS draft_collection_article_audio_tb");
        db.execSQL("DROP TABLE IF EXISTS rank_feed_tb");
        db.execSQL("DROP TABLE IF EXISTS handpicked_feed_tb");
        db.execSQL("DROP TABLE IF EXISTS ad_app_tb");
        db.execSQL("DROP TABLE IF EXISTS chat_user_tb");
        db.execSQL("DROP TABLE IF EXISTS conservation_tb");
        db.execSQL("DROP TABLE IF EXISTS unsync_ugc_content_tb");
        db.execSQL("DROP TABLE IF EXISTS ad_splash_tb");
        // Recreates all tables and seeds the default chat user again.
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS jiecao_news_listitem_tb");
        db.execSQL("DROP TABLE IF EXISTS jiecao_latest_news_tb");
        db.execSQL("DROP TABLE IF EXISTS jiecao_news_article_tb");
        db.execSQL("DROP TABLE IF EXISTS jiecao_audio_listitem_tb");
        db.execSQL("DROP TABLE IF EXISTS jiecao_news_head_tb");
        db.execSQL("DROP TABLE IF EXISTS jiecao_service_audio_list_tb");
        db.execSQL("DROP TABLE IF EXISTS service_audio_list_tb_name_series");
        db.execSQL("DROP TABLE IF EXISTS jiecao_handpicked_news_listitem_tb");
        db.execSQL("DROP TABLE IF EXISTS jiecao_hot_news_listitem_tb");
        db.execSQL("DROP TABLE IF EXISTS collection_article_audio_tb");
        db.execSQL("DROP TABLE IF EXISTS draft_collection_article_audio_tb");
        db.execSQL("DROP TABLE IF EXISTS rank_feed_tb");
        db.execSQL("DROP TABLE IF EXISTS handpicked_feed_tb");
        db.execSQL("DROP TABLE IF EXISTS ad_app_tb");
        db.execSQL("DROP TABLE IF EXISTS chat_user_tb");
        db.execSQL("DROP TABLE IF EXISTS conservation_tb");
        db.execSQL("DROP TABLE IF EXISTS unsync_ugc_content_tb");
        db.execSQL("DROP TABLE IF EXISTS ad_splash_tb");
        // Recreates and re-seeds, as at the end of onUpgrade.
        onCreate(db);
    }

    /**
     * Column names for ad_splash_tb; the Java name icon_body maps to the column "iconbody".
     */
    public static class AdSplashCoumns {
        public static final String TABLE_NAME = "ad_splash_tb";

        public static final String id = "id";
        public static final String name = "name";
        public static final String icon = "icon";
        public static final String icon_body = "iconbody";
        public static final String type = "type";
    }

    /**
     * One set of column names serves three tables; choose the table with the matching TABLE_NAME_*
     * constant.
     */
    public static class FeedColumns {
        public static final String TABLE_NAME_HANDPICKED = "handpicked_feed_tb";
        public static final String TABLE_NAME_RANK = "rank_feed_tb";
        public static final String TABLE_NAME_APP = "ad_app_tb";

        public static final String articleId = "articleId";
        public static final String title = "title";
        public static final String type = "type";
        public static final String cover = "cover";
        public static final String iconUrl = "iconUrl";
        public static final String extra = "extra";
        public static final String content = "content";
        public static final String commentNum = "commentNum";
        public static final String collectNum = "collectNum";
        public static final String shareNum = "shareNum";
        public static final String seriesId = "seriesId";
        public static final String seriesName = "seriesName";
        public static final String mediaShareUrl = "mediaShareUrl";
        public static final String publishTime = "publishTime";
        public static final String hotIndex = "hotIndex";
        public static final String showPosition = "showPosition";
        public static final String isRecommanded = "isRecommanded";
    }

    /**
     * Column names for the article body table.
     */
    public static class ArticleColumn {
        public static final String TABLE_NAME = "jiecao_news_article_tb";

        public static final String id = "id";
        public static final String art_info = "art_info";
        public static final String app_create_time = "app_create_time";
    }

    /**
     * TABLE_NAME names only jiecao_news_listitem_tb, but onCreate reuses these column names for
     * the audio, service audio, handpicked, latest and hot tables.
     */
    public static class NewsColumn {
        public static final String TABLE_NAME = "jiecao_news_listitem_tb";

        public static final String id = "id";
        public static final String icon = "icon";
        public static final String intro = "intro";
        public static final String publish_time = "publish_time";
        public static final String title = "title";
        public static final String is_readed = "is_readed";
        public static final String series_name = "series_name";
        public static final String series_id = "series_id";
        public static final String app_create_time = "app_create_time";
        public static final String share_num = "share_num";
        public static final String audio_url = "audio_url";
        public static final String share_url = "share_url";
        public static final String is_recommended = "is_recommended";
        public static final String is_subscribed = "is_subscribed";
        /**
         * Created only in jiecao_hot_news_listitem_tb.
         */
        public static final String hot_grade = "hot_grade";
    }

    /**
     * Column names for jiecao_news_head_tb.
     */
    public static final class NewsHeadColumn {
        public static final String TABLE_NAME = "jiecao_news_head_tb";

        public static final String target_id = "target_id";
        public static final String pic = "pic";
        public static final String target_type = "target_type";
        public static final String title = "title";
        public static final String icon = "icon";
        public static final String series_id = "series_id";
        public static final String series_name = "series_name";
        public static final String is_subscribed = "is_subscribed";
        public static final String app_create_time = "app_create_time";
    }

    /**
     * _ID is the local autoincrement key; id is the separate unique article id.
     */
    public static final class CollectionColumn {
        public static final String TABLE_NAME = "collection_article_audio_tb";

        /**
         * Declared as the autoincrement primary key in onCreate.
         */
        public static final String _ID = "_id";
        public static final String uid = "uid";
        public static final String id = "id";
        public static final String icon = "icon";
        public static final String title = "title";
        public static final String series_id = "series_id";
        public static final String series_name = "series_name";
        public static final String share_num = "share_num";
        public static final String audio_url = "audio_url";
        public static final String share_url = "share_url";
        public static final String is_recommended = "is_recommended";
        public static final String is_subscribed = "is_subscribed";
    }

    /**
     * Column names for draft_collection_article_audio_tb.
     */
    public static final class UnsyncCollectionColumn {
        public static final String TABLE_NAME = "draft_collection_article_audio_tb";

        /**
         * The Java name differs from the column: article_id is stored in the column "id", which is
         * the primary key.
         */
        public static final String article_id = "id";
        public static final String uid = "uid";
    }

    /**
     * Several Java names differ from the column names they hold, so use the constants rather than
     * the field names in SQL.
     */
    public static class ChatUserColumns {

        public static final String TABLE_NAME = "chat_user_tb";

        public static final String nickname = "nickname";

        /**
         * Stored in the column "jcUid".
         */
        public static final String encodedUserId = "jcUid";

        /** 聊天用户名 */
        public static final String chatUserId = "chatUid";

        /**
         * No value for it is written during seeding, so the default user's row keeps it NULL.
         */
        public static final String chatPassword = "chatPassword";

        /**
         * Stored in the column "avatar".
         */
        public static final String icon = "avatar";
    }

    /**
     * No foreign key is declared; conversation rows line up with chat_user_tb only because both
     * use the same "chatUid" string and value.
     */
    public static class ConversationColumns {
        public static final String TABLE_NAME = "conservation_tb";

        /** 聊天用户名 */
        public static final String chatUserId = "chatUid";

        /**
         * Same column name as ChatUserColumns.icon, "avatar".
         */
        public static final String icon = "avatar";

        /**
         * Declared as text; the seed writes a millisecond count into it as a string.
         */
        public static final String time = "time";
    }

    /**
     * Column names for unsync_ugc_content_tb.
     */
    public static class UnsyncUgcContentItemColumns {
        public static final String TABLE_NAME = "unsync_ugc_content_tb";
        /**
         * This is the INTEGER PRIMARY KEY column, so SQLite fills it with the rowid when it is
         * omitted.
         */
        public static final String id = "id";
        public static final String ugcId = "ugcId";
        public static final String contentText = "contentText";
        public static final String localImageUrl = "localImageUrl";
        public static final String remoteImageUrl = "remoteImageUrl";
        public static final String width = "width";
        public static final String height = "height";
        public static final String contentType = "contentType";
        /**
         * The author* fields map to user* columns: userId, userNickname, userAvatar, userGender
         * and userAge.
         */
        public static final String authorUserId = "userId";
        public static final String authorNickname = "userNickname";
        public static final String authorAvatar = "userAvatar";
        public static final String authorGender = "userGender";
        public static final String authorAge = "userAge";
        /**
         * syncStatus and publishStatus are plain integer columns, and nothing in onCreate limits
         * their values.
         */
        public static final String syncStatus = "syncStatus";
        public static final String publishStatus = "publishStatus";
        public static final String topicName = "topicName";
        public static final String topicId = "topicId";

    }
}
