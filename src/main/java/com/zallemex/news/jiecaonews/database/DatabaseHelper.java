/*
 * Defines the schema of the app's local SQLite database and hands out one shared writable
 * connection to it. The table-name constants and the nested column-name classes feed the CREATE
 * statements in onCreate and are public, so other code can name the same tables and columns. The
 * first getDatabase call builds the helper and opens the database, which makes SQLiteOpenHelper
 * run onCreate for a new file, or onUpgrade or onDowngrade when the stored version differs from
 * DB_VERSION. Both version handlers drop every table and rerun onCreate, so any version change
 * empties the database and restores only the two seeded chat rows.
 */
package com.zallemex.news.jiecaonews.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.pojo.ChatUser;
import com.zallemex.news.jiecaonews.util.MessageCenter;
import com.zallemex.news.jiecaonews.util.ManagerUtil;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * File name opened by the one-argument constructor; changing it makes SQLiteOpenHelper start a
     * fresh file through onCreate rather than reuse the existing one.
     */
    public static final String DB_NAME = "jiecao_news.db";

    /**
     * Compared with the version stored in the database file when getDatabase opens it. Raising it
     * runs onUpgrade and lowering it runs onDowngrade, and both drop and recreate every table, so
     * cached lists, collections and unsynced UGC rows are lost. Accounts are cleared only when the
     * stored version is below 26.
     */
    public static final int DB_VERSION = 31;

    /**
     * Main news list cache; unlike the other tables built from NewsListItemColumns, it has no
     * audio_url, share_url or hot_grade column.
     */
    public static final String LIST_ITEM_TABLE = "jiecao_news_listitem_tb";
    
    /**
     * Audio list cache; SERVICE_AUDIO_LIST_TABLE and SERVICE_AUDIO_NAME_SERIES_TABLE are created
     * with exactly the same columns in the same order.
     */
    public static final String AUDIO_LIST_ITEM_TABLE = "jiecao_audio_listitem_tb";
    
    public static final String HANDPICKED_NEWS_TABLE = "jiecao_handpicked_news_listitem_tb";
    
    /**
     * The only table with a hot_grade column; apart from that, its columns match
     * HANDPICKED_NEWS_TABLE and LATEST_NEWS_TABLE.
     */
    public static final String HOT_NEWS_TABLE = "jiecao_hot_news_listitem_tb";

    public static final String LATEST_NEWS_TABLE = "jiecao_latest_news_tb";

    public static final String ARTICLE_TABLE = "jiecao_news_article_tb";
    
    public static final String NEWS_HEAD_TABLE = "jiecao_news_head_tb";
    
    public static final String SERVICE_AUDIO_LIST_TABLE = "jiecao_service_audio_list_tb";
    
    public static final String SERVICE_AUDIO_NAME_SERIES_TABLE = "service_audio_list_tb_name_series";
    
    /**
     * Collected items; the unique constraint on id makes SQLite reject a second row for the same
     * item.
     */
    public static final String COLLECTION_ARTICLE_AUDIO_TABLE = "collection_article_audio_tb";
    
    /**
     * Keyed by id alone, so each id is stored at most once, with uid beside it.
     */
    public static final String DRAFT_COLLECTION_ARTICLE_AUDIO_TABLE = "draft_collection_article_audio_tb";
    
    /**
     * HANDPICKED_FEED_TABLE, RANK_FEED_TABLE and AD_APP_TABLE share the FeedColumns schema column
     * for column.
     */
    public static final String HANDPICKED_FEED_TABLE = "handpicked_feed_tb";
    
    public static final String RANK_FEED_TABLE = "rank_feed_tb";
    
    public static final String AD_APP_TABLE = "ad_app_tb";
    
    public static final String PIC_FEED_TABLE = "pic_feed_tb";
    
    public static final String TEXT_FEED_TABLE = "text_feed_tb";

    /**
     * Splash entries hold bytes in the BLOB column iconbody next to the icon text column.
     */
    public static final String AD_SPLASH_TABLE = "ad_splash_tb";

    /**
     * One row per chat account, keyed by chatUid; onCreate seeds one row here.
     */
    public static final String CHAT_USER_TABLE = "chat_user_tb";

    /**
     * One row per conversation, keyed by chatUid; onCreate seeds the entry that matches the seeded
     * chat user.
     */
    public static final String CONSERVATION_TABLE = "conservation_tb";

    /**
     * Holds UGC items together with their sync and publish states and the author's profile fields.
     */
    public static final String UNSYNC_UGC_CONTENT_TABLE = "unsync_ugc_content_tb";

    /**
     * Set only by the four-argument constructor; when it is null, onUpgrade falls back to the
     * application instance.
     */
    private Context mContext;

    /**
     * Created by the first getDatabase call; nothing in this class resets it, so every later call
     * reuses it.
     */
    private static DatabaseHelper sInstance;

    /**
     * The same connection object is returned to every getDatabase caller, so closing it closes it
     * for all of them.
     */
    private static SQLiteDatabase sDatabase;

    /**
     * Synchronized so that two concurrent first calls cannot build two helpers. Only the first
     * call's context is used; later calls ignore their argument and return the cached connection.
     * getWritableDatabase is where onCreate, onUpgrade or onDowngrade runs, so the first call
     * carries any schema work and can take longer than later ones.
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        if (sInstance == null) {
            sInstance = new DatabaseHelper(context);
            sDatabase = sInstance.getWritableDatabase();
        }
        return sDatabase;
    }

    /**
     * Column names shared by the main, audio, service audio, handpicked, latest and hot news
     * tables; each table uses its own subset, as the CREATE statements in onCreate show.
     */
    public static final class NewsListItemColumns {
        public static final String id = "id";

        public static final String icon = "icon";

        public static final String intro = "intro";

        public static final String publish_time = "publish_time";

        public static final String title = "title";

        /**
         * Flags such as is_readed, is_subscribed and is_recommended are stored in integer columns,
         * since SQLite has no boolean type.
         */
        public static final String is_readed = "is_readed";

        public static final String series_id="series_id";
        public static final String series_name = "series_name";//频道名称
        public static final String app_create_time="app_create_time";//新闻列表数据存储时插入时间
        public static final String share_num = "share_num"; //分享数
        public static final String audio_url = "audio_url";//音频url
        public static final String share_url = "share_url";//分享url
        public static final String is_recommended = "is_recommended";//新闻编辑推荐
        public static final String hot_grade = "hot_grade";
        public static final String is_subscribed = "is_subscribed";
    }

    /**
     * Column names for NEWS_HEAD_TABLE, where target_id is stored together with an integer
     * target_type.
     */
    public static final class NewsHeadColumns {

        public static final String target_id = "target_id";

        public static final String pic = "pic";

        public static final String target_type = "target_type";

        public static final String title = "title";

        public static final String icon = "icon";

        public static final String app_create_time = "app_create_time";

        public static final String series_id = "series_id";
        public static final String series_name = "series_name";
        public static final String is_subscribed = "is_subscribed";
    }

    /**
     * Column names for DRAFT_COLLECTION_ARTICLE_AUDIO_TABLE, whose primary key is id.
     */
    public static final class CollectionColumns {
        public static final String id = "id";
        public static final String uid = "uid";
    }

    /**
     * Columns of ARTICLE_TABLE; id has no unique constraint there, so the same id can be stored
     * more than once unless writers delete the old row first.
     */
    public static class ArticleColumns {
        public static final String id = "id";

        public static final String art_info = "art_info";
        public static final String app_create_time = "app_create_time";
    }

    /**
     * Columns of COLLECTION_ARTICLE_AUDIO_TABLE; _id is the autoincrement key, while id carries
     * the unique constraint.
     */
    public static final class CollectionArticleAudioColumns {
        public static final String _id = "_id";
        public static final String uid = "uid";
        public static final String id = "id";
        public static final String icon = "icon";
        public static final String title = "title";
        public static final String series_id = "series_id";
        public static final String series_name = "series_name";
        public static final String share_num = "share_num";
        public static final String share_url = "share_url";
        public static final String audio_url = "audio_url";
        public static final String is_subscribed = "is_subscribed";
        public static final String is_recommended = "is_recommended";
    }
    
    /**
     * Column names shared by the three feed tables; content is declared as varchar with no length.
     */
    public static class FeedColumns {
    	public static final String articleId = "articleId";
    	public static final String title = "title";
    	public static final String type = "type";
    	public static final String iconUrl = "iconUrl";
    	public static final String cover = "cover";
    	public static final String extra = "extra";
    	public static final String content = "content";
    	public static final String commentNum = "commentNum";
    	public static final String collectNum = "collectNum";
    	public static final String shareNum = "shareNum";
    	public static final String seriesId = "seriesId";
    	public static final String seriesName = "seriesName";
    	public static final String isRecommanded = "isRecommanded";
    	public static final String publishTime = "publishTime";
    	public static final String mediaShareUrl = "mediaShareUrl";
    	public static final String showPosition = "showPosition";
    	public static final String hotIndex = "hotIndex";
    }

    /**
     * Columns of AD_SPLASH_TABLE; id is a plain integer with no key or unique constraint, so
     * repeated ids can be stored.
     */
    public static class AdSplashColumns {
        public static final String id = "id";

        public static final String name = "name";

        public static final String icon = "icon";

        public static final String iconbody = "iconbody";

        public static final String type = "type";
    }

    /**
     * Columns of CHAT_USER_TABLE; the seed insert fills every column except chatPassword, which
     * stays null.
     */
    public static class ChatUserColumns {
        public static final String nickname = "nickname";
        public static final String jcUid = "jcUid" ;
        public static final String chatUid = "chatUid";
        public static final String chatPassword = "chatPassword";
        public static final String avatar = "avatar";
    }

    /**
     * Columns of CONSERVATION_TABLE; the seed insert writes time as milliseconds since the epoch,
     * in text form.
     */
    public static class ChatConservationColumns {
        public static final String chatUid = "chatUid";
        public static final String avatar = "avatar";
        public static final String time = "time";
    }

    /**
     * Columns of UNSYNC_UGC_CONTENT_TABLE; width, height, userGender, userAge and the two status
     * fields are integers, and every other column is a varchar with no length.
     */
    public static class UgcContentColumns {
        public static final String id = "id";
        public static final String ugcId = "ugcId";
        public static final String contentText = "contentText";
        public static final String localImageUrl = "localImageUrl";
        public static final String remoteImageUrl = "remoteImageUrl";
        public static final String width = "width";
        public static final String height = "height";
        public static final String contentType = "contentType";
        public static final String userId = "userId";
        public static final String userNickname = "userNickname";
        public static final String userAvatar = "userAvatar";
        public static final String userGender = "userGender";
        public static final String userAge = "userAge";
        public static final String syncStatus = "syncStatus";
        public static final String publishStatus = "publishStatus";
        public static final String topicId = "topicId";
        public static final String topicName = "topicName";
    }

    /**
     * Keeps the context so that onUpgrade can reach shared preferences and cookies; name, factory
     * and version go straight to SQLiteOpenHelper.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        mContext = context;
    }

    /**
     * Used by getDatabase; it opens DB_NAME at DB_VERSION with the default cursor factory and
     * leaves mContext null.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs for a new database file and again at the end of onUpgrade and onDowngrade. Each CREATE
     * uses IF NOT EXISTS, so a table that already exists is kept as it is and its columns are not
     * changed.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Most cache tables here have no primary key or unique column, so inserting the same id
        // twice keeps both rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + LIST_ITEM_TABLE + "(" + NewsListItemColumns.id
                + " varchar(16)," + NewsListItemColumns.icon + " varchar(200)," + NewsListItemColumns.intro
                + " varchar(200)," + NewsListItemColumns.publish_time + " varchar(50)," + NewsListItemColumns.title
                + " varchar(100)," + NewsListItemColumns.is_readed + " integer," + NewsListItemColumns.series_id
                + " integer," + NewsListItemColumns.series_name + " varchar(100)," + NewsListItemColumns.app_create_time
                + " varchar(50)," + NewsListItemColumns.is_subscribed + " integer," + NewsListItemColumns.is_recommended
                + " integer," + NewsListItemColumns.share_num + " integer" + ")");
        // Declared lengths such as varchar(16) are not enforced; SQLite's type affinity stores
        // longer strings unchanged.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + ARTICLE_TABLE + "(" + ArticleColumns.id + " varchar(16),"
                        + ArticleColumns.art_info + " text," + ArticleColumns.app_create_time + " varchar(50)"
                + ")");
        // The audio list schema adds audio_url and share_url; the two service audio tables below
        // repeat it exactly.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + AUDIO_LIST_ITEM_TABLE + "(" + NewsListItemColumns.id
                + " varchar(16)," + NewsListItemColumns.icon + " varchar(200)," + NewsListItemColumns.intro
                + " varchar(200)," + NewsListItemColumns.publish_time + " varchar(50)," + NewsListItemColumns.title
                + " varchar(100)," + NewsListItemColumns.is_readed + " integer," + NewsListItemColumns.app_create_time
                + " varchar(50)," + NewsListItemColumns.share_num + " integer," + NewsListItemColumns.audio_url
                + " varchar(200)," + NewsListItemColumns.share_url + " varchar(200)," + NewsListItemColumns.series_id
                + " integer," + NewsListItemColumns.is_subscribed + " integer," + NewsListItemColumns.is_recommended
                + " integer," + NewsListItemColumns.series_name + " varchar(100)" + ")");

        // pic and icon are declared varchar(50), shorter than in the other tables, but SQLite does
        // not truncate them.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + NEWS_HEAD_TABLE + "(" + NewsHeadColumns.target_id
                + " varchar(16)," + NewsHeadColumns.pic + " varchar(50)," + NewsHeadColumns.target_type
                + " integer," + NewsHeadColumns.title + " varchar(100)," + NewsHeadColumns.icon + " varchar(50),"
                + NewsHeadColumns.series_id + " integer," + NewsHeadColumns.series_name + " varchar(100),"
                + NewsHeadColumns.is_subscribed+" integer,"
                + NewsHeadColumns.app_create_time + " varchar(50)"  + ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + SERVICE_AUDIO_LIST_TABLE + "(" + NewsListItemColumns.id
                + " varchar(16)," + NewsListItemColumns.icon + " varchar(200)," + NewsListItemColumns.intro
                + " varchar(200)," + NewsListItemColumns.publish_time + " varchar(50)," + NewsListItemColumns.title
                + " varchar(100)," + NewsListItemColumns.is_readed + " integer," + NewsListItemColumns.app_create_time
                + " varchar(50)," + NewsListItemColumns.share_num + " integer," + NewsListItemColumns.audio_url
                + " varchar(200)," + NewsListItemColumns.share_url + " varchar(200)," + NewsListItemColumns.series_id
                + " integer," + NewsListItemColumns.is_subscribed + " integer," + NewsListItemColumns.is_recommended
                + " integer," + NewsListItemColumns.series_name + " varchar(100)" + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SERVICE_AUDIO_NAME_SERIES_TABLE + "(" + NewsListItemColumns.id
                + " varchar(16)," + NewsListItemColumns.icon + " varchar(200)," + NewsListItemColumns.intro
                + " varchar(200)," + NewsListItemColumns.publish_time + " varchar(50)," + NewsListItemColumns.title
                + " varchar(100)," + NewsListItemColumns.is_readed + " integer," + NewsListItemColumns.app_create_time
                + " varchar(50)," + NewsListItemColumns.share_num + " integer," + NewsListItemColumns.audio_url
                + " varchar(200)," + NewsListItemColumns.share_url + " varchar(200)," + NewsListItemColumns.series_id
                + " integer," + NewsListItemColumns.is_subscribed + " integer," + NewsListItemColumns.is_recommended
                + " integer," + NewsListItemColumns.series_name + " varchar(100)" + ")");
        
        // series_name is declared integer in this table and the next two; with SQLite's type
        // affinity, a name that does not look numeric is still stored as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + HANDPICKED_NEWS_TABLE + "(" + NewsListItemColumns.id
                + " varchar(16)," + NewsListItemColumns.icon + " varchar(200)," + NewsListItemColumns.intro
                + " varchar(200)," + NewsListItemColumns.publish_time + " varchar(50)," + NewsListItemColumns.title
                + " varchar(100)," + NewsListItemColumns.is_readed + " integer," + NewsListItemColumns.series_id
                + " integer," + NewsListItemColumns.series_name + " integer," + NewsListItemColumns.app_create_time
                + " varchar(50)," + NewsListItemColumns.share_num + " integer," + NewsListItemColumns.audio_url
                + " varchar(200)," + NewsListItemColumns.share_url + " varchar(200)," + NewsListItemColumns.is_subscribed
                + " integer," + NewsListItemColumns.is_recommended + " integer" + ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + LATEST_NEWS_TABLE + "(" + NewsListItemColumns.id
                + " varchar(16)," + NewsListItemColumns.icon + " varchar(200)," + NewsListItemColumns.intro
                + " varchar(200)," + NewsListItemColumns.publish_time + " varchar(50)," + NewsListItemColumns.title
                + " varchar(100)," + NewsListItemColumns.is_readed + " integer," + NewsListItemColumns.series_id
                + " integer," + NewsListItemColumns.series_name + " integer," + NewsListItemColumns.app_create_time
                + " varchar(50)," + NewsListItemColumns.share_num + " integer," + NewsListItemColumns.audio_url
                + " varchar(200)," + NewsListItemColumns.share_url + " varchar(200)," + NewsListItemColumns.is_subscribed
                + " integer," + NewsListItemColumns.is_recommended + " integer" + ")");
        
        // Same columns as the two tables above, with hot_grade added at the end.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + HOT_NEWS_TABLE + "(" + NewsListItemColumns.id
                + " varchar(16)," + NewsListItemColumns.icon + " varchar(200)," + NewsListItemColumns.intro
                + " varchar(200)," + NewsListItemColumns.publish_time + " varchar(50)," + NewsListItemColumns.title
                + " varchar(100)," + NewsListItemColumns.is_readed + " integer," + NewsListItemColumns.series_id
                + " integer," + NewsListItemColumns.series_name + " integer," + NewsListItemColumns.app_create_time
                + " varchar(50)," + NewsListItemColumns.share_num + " integer," + NewsListItemColumns.audio_url
                + " varchar(200)," + NewsListItemColumns.share_url + " varchar(200)," + NewsListItemColumns.is_subscribed
                + " integer," + NewsListItemColumns.is_recommended + " integer," + NewsListItemColumns.hot_grade
                + " integer" + ")");
        
        // AUTOINCREMENT keeps _id values from being reused after rows are deleted, and the unique
        // id rejects collecting the same item twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + COLLECTION_ARTICLE_AUDIO_TABLE + "("
                        + CollectionArticleAudioColumns._id + " integer primary key AUTOINCREMENT,"
                        + CollectionArticleAudioColumns.uid + " varchar(16)," + CollectionArticleAudioColumns.id
                        + " varchar(16) unique," + CollectionArticleAudioColumns.icon + " varchar(200),"
                        + CollectionArticleAudioColumns.title + " varchar(100),"
                        + CollectionArticleAudioColumns.series_id + " integer,"
                        + CollectionArticleAudioColumns.series_name + " varchar(200),"
                        + CollectionArticleAudioColumns.share_num + " integer,"
                        + CollectionArticleAudioColumns.audio_url + " varchar(200),"
                        + CollectionArticleAudioColumns.share_url + " varchar(200),"
                        + CollectionArticleAudioColumns.is_recommended + " integer,"
                        + CollectionArticleAudioColumns.is_subscribed + " integer" + ")");
        // Draft rows are keyed on id, so each id is stored at most once.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DRAFT_COLLECTION_ARTICLE_AUDIO_TABLE 
                + "(" + CollectionColumns.id + " varchar(16) primary key," 
                + CollectionColumns.uid + " varchar(16)" + ")");
        
        // Feed schema repeated exactly by RANK_FEED_TABLE and AD_APP_TABLE below.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + HANDPICKED_FEED_TABLE + "("
                        + FeedColumns.articleId + " varchar(16)," + FeedColumns.title + " varchar(100)," 
                        + FeedColumns.type + " integer,"
                        + FeedColumns.cover + " varchar(200)," 
                        + FeedColumns.iconUrl + " varchar(200)," + FeedColumns.extra + " varchar(200)," 
                        + FeedColumns.content + " varchar,"
                        + FeedColumns.commentNum + " integer," + FeedColumns.collectNum + " integer,"
                        + FeedColumns.shareNum + " integer," + FeedColumns.seriesId + " integer," 
                        + FeedColumns.seriesName + " varchar(200)," 
                        + FeedColumns.mediaShareUrl + " varchar(200)," + FeedColumns.publishTime + " varchar(50),"
                        + FeedColumns.hotIndex + " integer," 
                        + FeedColumns.showPosition + " integer,"
                        + FeedColumns.isRecommanded + " integer" + ")");
        
    	db.execSQL("CREATE TABLE IF NOT EXISTS " + RANK_FEED_TABLE + "("
                + FeedColumns.articleId + " varchar(16)," + FeedColumns.title + " varchar(100)," 
                + FeedColumns.type + " integer,"
                + FeedColumns.cover + " varchar(200)," 
                + FeedColumns.iconUrl + " varchar(200)," + FeedColumns.extra + " varchar(200)," 
                + FeedColumns.content + " varchar,"
                + FeedColumns.commentNum + " integer," + FeedColumns.collectNum + " integer,"
                + FeedColumns.shareNum + " integer," + FeedColumns.seriesId + " integer," 
                + FeedColumns.seriesName + " varchar(200)," 
                + FeedColumns.mediaShareUrl + " varchar(200)," + FeedColumns.publishTime + " varchar(50),"
                + FeedColumns.hotIndex + " integer," 
                + FeedColumns.showPosition + " integer,"
                + FeedColumns.isRecommanded + " integer" + ")");
    	db.execSQL("CREATE TABLE IF NOT EXISTS " + AD_APP_TABLE + "("
                + FeedColumns.articleId + " varchar(16)," + FeedColumns.title + " varchar(100)," 
                + FeedColumns.type + " integer,"
                + FeedColumns.cover + " varchar(200)," 
                + FeedColumns.iconUrl + " varchar(200)," + FeedColumns.extra + " varchar(200)," 
                + FeedColumns.content + " varchar,"
                + FeedColumns.commentNum + " integer," + FeedColumns.collectNum + " integer,"
                + FeedColumns.shareNum + " integer," + FeedColumns.seriesId + " integer," 
                + FeedColumns.seriesName + " varchar(200)," 
                + FeedColumns.mediaShareUrl + " varchar(200)," + FeedColumns.publishTime + " varchar(50),"
                + FeedColumns.hotIndex + " integer," 
                + FeedColumns.showPosition + " integer,"
                + FeedColumns.isRecommanded + " integer" + ")");
        // iconbody is typed BLOB, the only binary column in the database.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + AD_SPLASH_TABLE
                + "(" + AdSplashColumns.id + " integer,"
                + AdSplashColumns.name + " varchar(100),"
                + AdSplashColumns.icon + " varchar(300),"
                + AdSplashColumns.iconbody + " BLOB,"
                + AdSplashColumns.type + " integer" + ")");

        // chatUid is the primary key, so a plain INSERT of a second row for the same chat account
        // fails with a constraint error.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + CHAT_USER_TABLE
                + "("
                + ChatUserColumns.nickname + " varchar(200),"
                + ChatUserColumns.jcUid +  " varchar(32),"
                + ChatUserColumns.chatUid + " varchar(32) PRIMARY KEY,"
                + ChatUserColumns.chatPassword + " varchar(128),"
                + ChatUserColumns.avatar + " varchar(200)"
                + ")");

        // Keyed by chatUid like CHAT_USER_TABLE; time is a text column, not an integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + CONSERVATION_TABLE
                + "("
                + ChatConservationColumns.chatUid + " varchar(32) PRIMARY KEY,"
                + ChatConservationColumns.avatar  + " varchar(200), "
                + ChatConservationColumns.time + " text "
                + ")");

        // An INTEGER PRIMARY KEY column aliases SQLite's row id, so a row inserted without an id
        // is given the next free number.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + UNSYNC_UGC_CONTENT_TABLE
                        + "("
                        + UgcContentColumns.id + " integer  PRIMARY KEY,"
                        + UgcContentColumns.ugcId + " varchar,"
                        + UgcContentColumns.contentText + " varchar,"
                        + UgcContentColumns.localImageUrl + " varchar,"
                        + UgcContentColumns.remoteImageUrl + " varchar,"
                        + UgcContentColumns.width + " integer,"
                        + UgcContentColumns.height + " integer,"
                        + UgcContentColumns.contentType + " integer,"
                        + UgcContentColumns.userId + " varchar,"
                        + UgcContentColumns.userNickname + " varchar,"
                        + UgcContentColumns.userAvatar + " varchar,"
                        + UgcContentColumns.userGender + " integer,"
                        + UgcContentColumns.userAge + " integer,"
                        + UgcContentColumns.syncStatus + " integer,"
                        + UgcContentColumns.publishStatus + " integer,"
                        + UgcContentColumns.topicName + " varchar,"
                        + UgcContentColumns.topicId + " varchar"
                        + ")");

        // Runs last because it writes into CHAT_USER_TABLE and CONSERVATION_TABLE, which must
        // exist first.
        insertSeedData(db);

    }

    // Seeds the built-in chat contact and its conversation entry.
    private void insertSeedData(SQLiteDatabase db) {

        // The ChatUser object only carries the constant values into the two INSERT statements
        // below and is not kept afterwards.
        ChatUser chatUser = new ChatUser();
        chatUser.nickname = "小编姐";
        chatUser.encodedUserId = "V52dq8rJ";
        chatUser.chatUserId = "ybmxpkpzxawkejzd";
        chatUser.icon = "http://static7.cdn.example/images/avatar.jpg";
        // The column list nickname, avatar, chatUid, jcUid matches the order of the values, and
        // chatPassword is left null.
        db.execSQL("INSERT INTO " + CHAT_USER_TABLE +
                " (" + ChatUserColumns.nickname + "," + ChatUserColumns.avatar +
                "," + ChatUserColumns.chatUid + "," + ChatUserColumns.jcUid +
                ")" + " VALUES ('" + chatUser.nickname + "','" +
                chatUser.icon + "','" +
                chatUser.chatUserId + "','" +
                chatUser.encodedUserId + "'" +
                ")");

        // Adds the conversation for the seeded user, with the current time in milliseconds quoted
        // as text. Because onUpgrade and onDowngrade call onCreate, this timestamp is reset on
        // every schema change.
        db.execSQL("INSERT INTO " + CONSERVATION_TABLE +
                " (" + ChatConservationColumns.avatar + "," + ChatConservationColumns.chatUid +
                "," + ChatConservationColumns.time + ")" +
                " VALUES ('" +
                chatUser.icon + "','" +
                chatUser.chatUserId + "','" +
                System.currentTimeMillis() +
                "'" +
                ")");

    }

    /**
     * Any version rise, for example 28 to 31, drops all eighteen tables and rebuilds them through
     * onCreate. Coming from below 26, for example 25 to 31, it first clears the account
     * preferences and cookies and broadcasts the message count, then does the same rebuild.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 26) {
            // getDatabase uses the one-argument constructor, which leaves mContext null, so the
            // application instance is used here.
            if (mContext == null) {
                mContext = JieCaoApplication.getInstance();
            }
            // Mode 0 is MODE_PRIVATE; commit writes the emptied preferences synchronously, before
            // the cookies are cleared.
            mContext.getSharedPreferences("jiecao_account", 0).edit().clear().commit();
            ManagerUtil.clearCookies(mContext);
            MessageCenter.getInstance().broadcastCount();
        }

        // Drops every table that onCreate builds, user collections and unsynced UGC included. A
        // table left out here would keep its old columns, because onCreate only creates tables
        // that are missing.
        db.execSQL("DROP TABLE IF EXISTS " + LIST_ITEM_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ARTICLE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + AUDIO_LIST_ITEM_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + NEWS_HEAD_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SERVICE_AUDIO_LIST_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SERVICE_AUDIO_NAME_SERIES_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + HANDPICKED_NEWS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + HOT_NEWS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + COLLECTION_ARTICLE_AUDIO_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DRAFT_COLLECTION_ARTICLE_AUDIO_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + RANK_FEED_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + HANDPICKED_FEED_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + AD_APP_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CHAT_USER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CONSERVATION_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + UNSYNC_UGC_CONTENT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + AD_SPLASH_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + LATEST_NEWS_TABLE);
        // Rebuilds the empty schema and reinserts the seeded chat rows.
        onCreate(db);
    }

    /**
     * Overridden so that a lower target version rebuilds the schema the same way, instead of
     * SQLiteOpenHelper's default, which throws on downgrade; the account is not cleared on this
     * path.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        // Same drop list as onUpgrade; a table added to onCreate needs a drop line in both
        // methods, or it keeps its old columns after a version change.
        db.execSQL("DROP TABLE IF EXISTS " + LIST_ITEM_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ARTICLE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + AUDIO_LIST_ITEM_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + NEWS_HEAD_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SERVICE_AUDIO_LIST_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SERVICE_AUDIO_NAME_SERIES_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + HANDPICKED_NEWS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + HOT_NEWS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + COLLECTION_ARTICLE_AUDIO_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DRAFT_COLLECTION_ARTICLE_AUDIO_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + RANK_FEED_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + HANDPICKED_FEED_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + AD_APP_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CHAT_USER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CONSERVATION_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + UNSYNC_UGC_CONTENT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + AD_SPLASH_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + LATEST_NEWS_TABLE);
        onCreate(db);
    }
}
