/*
 * Stores and reads the app's local data through one SQLiteDatabase that SQLiteHelper supplies when
 * the object is built. The data covers feed news items, splash ads with PNG image blobs, chat
 * users and conversations, per-account collected articles and draft collections, a cached server
 * audio list, head pictures and user-generated posts. Most write methods open a transaction, apply
 * their changes, mark it successful and end it in finally, printing exceptions instead of throwing
 * them. Read methods query a table and turn each row into an object through private mappers, which
 * use the same column names as the matching ...ToValues methods, then close the cursor in finally.
 * Collection and draft methods limit rows to the uid that JCAccontManager.getUser(context) returns
 * at the moment of the call.
 */
package com.zallemex.news.jiecaonews.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.pojo.AdSplash;
import com.zallemex.news.jiecaonews.pojo.ChatUser;
import com.zallemex.news.jiecaonews.pojo.Conversation;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.pojo.HeadPicItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.pojo.TopicItem;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.JCAccontManager;
import com.zallemex.news.jiecaonews.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JiecaoDao {
	/**
	 * Log tag passed to Logger.debug when a table name is rejected or raw SQL is run.
	 */
	private static final String TAG=JiecaoDao.class.getSimpleName();
	/**
	 * Kept so each collection or draft call can look up the current account's uid through
	 * JCAccontManager.
	 */
	private Context context;
	/**
	 * The single handle that every method in this class reads and writes. It is opened once in the
	 * constructor and never reassigned.
	 */
	private SQLiteDatabase database;

	/**
	 * One formatter shared by every call on this object. cursorToNewsListItem and
	 * cursorToHeadPicItem use it to stamp rows with the time they were read.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public JiecaoDao(Context context) {
		this.context = context;
		// The handle is fetched here only once, so everything done later through this object goes
		// to that same database.
		database = SQLiteHelper.getDatabase(this.context);
	}

	/**
	 * 插入feed流的新闻item
	 */
	public void insertFeedItems(String tableName, List<FeedNewsItem> list){
		// Only these three table names are accepted. Any other name is logged and the call returns
		// without touching the database.
		if("handpicked_feed_tb".equals(tableName) || "rank_feed_tb".equals(tableName) || "ad_app_tb".equals(tableName)){
			// An empty or null list returns before a transaction is opened, so the table is left
			// unchanged.
			if(list == null || list.size() == 0){
				Logger.debug(TAG, "Feed items is null or its size is 0.");
				return ;
			}
			
			try{
				// Every row of the list is written inside one transaction. An exception thrown
				// before setTransactionSuccessful rolls back all rows already inserted by this
				// call.
				database.beginTransaction();
				ContentValues values;
				for(FeedNewsItem item : list){
					values = feedToValues(item);
					// Rows are added with insert, and this method never clears the table first.
					// clearTable or clearFeedTables does that job.
					database.insert(tableName, null, values);
				}
				database.setTransactionSuccessful();
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				// endTransaction is called only while the database is open and a transaction is
				// still active, so the cleanup cannot fail on a closed handle.
				if(database != null && database.isOpen() && database.inTransaction()){
					database.endTransaction();
				}
			}
		}else {
			Logger.debug(TAG, "Illegal table name when inserting feed items:" + tableName);
		}
	}
	
	/**
	 * 增加广告Splash
	 */
	public void insertAdSplash(AdSplash i) {
		// Writes one splash row. The bitmap must be non-null, because it is compressed into a byte
		// array that becomes the iconbody blob, and cursorToAdSplashes decodes that blob back.
		// There is no catch block, so an exception reaches the caller after the transaction has
		// ended.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		database.beginTransaction();
		try {
		ContentValues cv = new ContentValues();

		// PNG is lossless, so the quality argument of 100 has no effect for this format.
		i.bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		cv.put("id", i.id);
		cv.put("name", i.name);
		cv.put("icon", i.icon);
		cv.put("iconbody", baos.toByteArray());
		cv.put("type", i.type);
		database.insert("ad_splash_tb",null,cv);

		database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		// The stream is closed only after the transaction has finished, because its bytes were
		// already copied into the ContentValues.
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 *  查看表中是否是指定的广告
	 *  1 : 存在该项，且内容与该项相同
	 *  0 : 存在该项，但内容与该项不同
	 * 	-1 : 不存在该项
	 */
	public int getAdSplashStatus(AdSplash adSplash) {
		// Looks the row up by id and compares the stored icon string with adSplash.icon. For
		// example, a stored "a" against a given "a" returns 1, against "b" returns 0, and a
		// missing id returns -1.
		Cursor cursor = database.query("ad_splash_tb",
				new String[]{"icon"},
				"id = ?", new String[]{String.valueOf(adSplash.id)},
				null,null,null);
		try {
			if (cursor.moveToFirst()) {
				String dbIcon = cursor.getString(cursor.getColumnIndex("icon"));
				if(dbIcon.equals(adSplash.icon)) {
					return 1;
				}
				else {
					return 0;
				}
			}
		} finally {
			// The finally block also runs for the two early returns, so the cursor is closed on
			// every path.
			cursor.close();
		}
		return -1;
	}

	/**
	 *  更新表中的一个广告项
	 */
	public void updateAdSplash(AdSplash i) {
		// Rewrites only icon and iconbody for the row matching i.id, leaving name and type as they
		// were. It runs without a transaction, and an id that has no row changes nothing.
		ContentValues cv = new ContentValues();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		i.bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		cv.put("icon", i.icon);
		cv.put("iconbody", baos.toByteArray());
		database.update("ad_splash_tb",
				cv,"id = ?",new String[]{String.valueOf(i.id)});
	}

	/**
	 * 删除一个广告项
	 */
	public void deleteAdSplash(Long i) {
		// Removes the row with that id. A missing id deletes nothing.
		database.delete("ad_splash_tb","id = ?", new String[]{String.valueOf(i)});
	}

	/**
	 * 返回广告项表当前的id
	 */
	public List<Long> listAdSplashIds() {
		// Returns the ids of every splash row, whatever its type, in the order the query yields
		// them.
		List<Long> result = new ArrayList<Long>();
		Cursor cursor = database.query("ad_splash_tb",
				new String[]{"id"}, null, null,
				null, null, null);
		while (cursor.moveToNext()) {
			result.add(cursor.getLong(cursor.getColumnIndex("id")));
		}
		cursor.close();
		return result;
	}

	/**
	 * Returns only rows whose type is 1, each with its bitmap decoded. The result is an empty list
	 * when nothing matches or the query throws.
	 */
	public List<AdSplash> listAdSplashes() {
		Cursor cursor = null;
		List<AdSplash> result = new ArrayList<AdSplash>();
		try {
			cursor = database.query("ad_splash_tb",
					null, "type = ? ", new String[]{String.valueOf(1)},
					null, null, null);
			if (cursor != null) {
				result = cursorToAdSplashes(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 从数据库中获取Feed流的新闻items
	 */
	public List<FeedNewsItem> listFeedItems(String tableName){
		// Uses the same three-table whitelist as insertFeedItems. It returns null for any other
		// name or on an exception, and an empty list when the table has no rows.
		if("handpicked_feed_tb".equals(tableName) || "rank_feed_tb".equals(tableName) || "ad_app_tb".equals(tableName)){
			List<FeedNewsItem> result = null;
			Cursor cursor = null;
			try{
				cursor = database.query(tableName, null, null, null, null, null, null);
				if(cursor != null){
					result = cursorToFeedItems(cursor);
				}
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(cursor != null){
					cursor.close();
				}
			}
			return result;
		}else {
			Logger.debug(TAG, "Illegal table name when querying feed items:" + tableName);
			return null;
		}
	}

	/**
	 * Deletes every row of the named table inside a transaction. Unlike the feed methods, it
	 * checks the name against no list.
	 */
	public void clearTable(String tableName){
		try{
			database.beginTransaction();
			database.delete(tableName, null, null);
			database.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(database != null && database.isOpen() && database.inTransaction()){
				database.endTransaction();
			}
		}
	}
	
	/**
	 * Empties the two feed tables and both audio list tables in one transaction, so either all
	 * four are cleared or none. ad_app_tb is left untouched.
	 */
	public void clearFeedTables(){
		try{
			database.beginTransaction();
			//清除Feed流的数据
			database.delete("handpicked_feed_tb", null, null);
			database.delete("rank_feed_tb", null, null);
			//清除接草的音频数据
			database.delete("jiecao_service_audio_list_tb", null, null);
			//清除音频名字和系列的数据
			database.delete("service_audio_list_tb_name_series", null, null);
			
			database.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(database != null){
				database.endTransaction();
			}
		}
	}

	/**
	 * 保存chatUser到数据库中
	 */
	public void saveChatUser(ChatUser chatUser) {
		// A null user returns at once. replace has SQLite REPLACE semantics: a row that conflicts
		// with a unique or primary key of chat_user_tb is deleted and the new one is inserted.
		if (chatUser == null) {
			return;
		}
		try {
			database.beginTransaction();
			ContentValues cv = chatUserToValues(chatUser);
			database.replace("chat_user_tb", null, cv);
			database.setTransactionSuccessful();
			database.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过接草id获取包含该接草id的ChatUser
	 */
	public ChatUser getChatUserByJcUid(String jcUid) {
		// Returns the first row whose jcUid matches, or null when there is no match or the query
		// throws. cursorToChatUsers returns null for an empty cursor, which is why the result is
		// checked for null.
		ChatUser chatUser = null;
		Cursor cursor = null;
		try {
			cursor = database.query("chat_user_tb",
					null, "jcUid=?", new String[]{jcUid},
					null, null, null);
			if (cursor != null) {
				List<ChatUser> result = cursorToChatUsers(cursor);
				if (result != null && result.size() > 0) {
					chatUser = result.get(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return chatUser;
	}

	/**
	 * 通过环信id获取包含该环信id的ChatUser
	 */
	public ChatUser getChatUserByChatUid(String chatUid) {
		// Works the same way as getChatUserByJcUid, but matches the chatUid column instead.
		ChatUser chatUser = null;
		Cursor cursor = null;
		try {
			cursor = database.query("chat_user_tb",
					null, "chatUid =? ", new String[]{chatUid},
					null, null, null);
			if (cursor != null) {
				List<ChatUser> result = cursorToChatUsers(cursor);
				if (result != null && result.size() > 0) {
					chatUser = result.get(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return chatUser;
	}

	/**
	 * A null conversation is ignored. conversationToValues may set conversation.timestamp on the
	 * passed object before the row is written with replace.
	 */
	public void saveConversation(Conversation conversation) {
		if (conversation == null) {
			return;
		}

		try {
			database.beginTransaction();
			ContentValues cv = conversationToValues(conversation);
			database.replace("conservation_tb", null, cv);
			database.setTransactionSuccessful();
			database.endTransaction();
		} catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * 删除除指定chatUid之外的所有会话
	 */
	public void deleteIgnoredConversations() {
		// userId holds the value stored in the chatUid column (see conversationToValues).
		// Every conversation whose chatUid differs from the fixed string is deleted one at a time,
		// each in its own transaction.
		List<Conversation> conversations =  listConversations();
		// listConversations never returns null, so the loop runs zero times when the table is
		// empty.
		for (Conversation conversation:conversations) {
			if (!conversation.userId.equals("ybmxpkpzxawkejzd")) {
				deleteConversation(conversation.userId);
			}
		}
	}

	/**
	 * 获取所有会话
	 */
	public List<Conversation> listConversations() {
		// Returns an empty list when the table has no rows or the query fails.
		List<Conversation> conversations = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = database.query("conservation_tb", null, null, null, null, null, null);
			if (cursor != null) {
				conversations = cursorToConversations(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return conversations;
	}

	/**
	 * Deletes every conversation row whose chatUid equals the argument. A value that matches
	 * nothing leaves the table unchanged.
	 */
	public void deleteConversation(String chatUid) {
		try {
			database.beginTransaction();
			database.delete("conservation_tb",
					"chatUid=?", new String[]{chatUid});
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
	 * 保存用户收藏的文章到数据库中。
	 */
	public void saveCollectionArticles(ArrayList<NewsListItem> articles){
		// All articles are written in one transaction with replace, and each row gets the current
		// account's uid from collectionToValues. A null or empty list does nothing.
		if (articles == null || articles.size() == 0) {
			return;
		}
		
		try {
			database.beginTransaction();

			ContentValues cv ;
			NewsListItem article;
			for (int i = 0, size = articles.size(); i < size; i ++) {
				article = articles.get(i);
				cv = collectionToValues(article);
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
	 * 保存用户收藏的文章到数据库中。
	 */
	public void saveCollectionArticle(NewsListItem article){
		// The single-article form of saveCollectionArticles. It uses the same mapping and replace
		// semantics.
		if (article == null) {
			return;
		}

		try {
			database.beginTransaction();

			ContentValues cv ;
			cv = collectionToValues(article);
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
	 * 获取收藏的文章
	 */
	public ArrayList<NewsListItem> listCollectionArticles(){
		// Returns only rows whose uid equals the current account's uid. The result is an empty
		// list when there are none or the query throws.
		Cursor cursor = null;
		ArrayList<NewsListItem> articles = new ArrayList<NewsListItem>();
		try {
			cursor = database.query("collection_article_audio_tb",
					null, "uid=?", new String[]{JCAccontManager.getUser(context).getUid()},
					null, null,null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					articles.add(cursorToCollectionItem(cursor));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return articles;
	}

	/**
	 * 获取所有收藏的ID
	 */
	public List<String> listCollectionArticleIds() {
		// Unlike listCollectionArticles, this query has no uid filter, so it returns ids from all
		// accounts. The result is null, not an empty list, when the table is empty, and exceptions
		// reach the caller.
		List<String> results = null;
		Cursor cursor = null;
		try {
			cursor = database.query("collection_article_audio_tb", new String[]{"id"},
					null, null, null, null,null);
			if (cursor != null && cursor.getCount() > 0) {
				results = new ArrayList<>();
				while (cursor.moveToNext()) {
					// Column index 0 is valid because the projection holds only id.
					results.add(cursor.getString(0));
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return results;
	}

	/**
	 * 为当前用户添加一条草稿收藏
	 */
	public void insertDraftCollection(String articleId){
		// A null id is ignored. The statement names no columns, so the two values bind by
		// position: the article id goes to the table's first column and the uid to its second. The
		// table's column order must therefore stay (id, uid) to match the named columns used by
		// the delete and list methods.
		if (articleId == null) {
			return;
		}

		try {
			database.beginTransaction();

			String doSQL = "replace into draft_collection_article_audio_tb values (?, ?)";
			Logger.debug(TAG, doSQL);
			database.execSQL(doSQL, new Object[]{articleId, JCAccontManager.getUser(context).getUid()});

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
	 * Deletes the draft row only when both the id and the current account's uid match. A null id
	 * is ignored.
	 */
	public void deleteDraftCollection(String id) {
		if (id == null) {
			return ;
		}

		try {
			database.beginTransaction();

			String doSQL = "delete from draft_collection_article_audio_tb where id=? and uid=?";
			Logger.debug(TAG, doSQL);
			database.execSQL(doSQL, new Object[]{id, JCAccontManager.getUser(context).getUid()});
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
	 * 获取当前用户所有草稿收藏的ID
	 */
	public ArrayList<String> listDraftCollectionIds(){
		// Returns the draft ids of the current account only. The result is an empty list when
		// there are none or the query throws.
		Cursor cursor = null;
		ArrayList<String> ids = new ArrayList<>();
		try {
			cursor = database.query("draft_collection_article_audio_tb", new String[]{"id"},
					"uid=?", new String[]{JCAccontManager.getUser(context).getUid()},
					null, null,null);
			while (cursor.moveToNext()) {
				ids.add(cursor.getString(cursor.getColumnIndex("id")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ids;
	}


	/**
	 * Deletes all draft rows of the current account and leaves other accounts' drafts in place.
	 */
	public void clearDraftCollections() {

		//删除当前用户的所有记录
		try {
			database.beginTransaction();

			database.delete("draft_collection_article_audio_tb",
					"uid = ?",
					new String[]{JCAccontManager.getUser(context).getUid()});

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
	 * 删除收藏的文章
	 */
	public void deleteCollectionArticles(List<String> articleIds){
		if (articleIds == null || articleIds.size() == 0) {
			return;
		}

		//拼接删除语句
		try {
			database.beginTransaction();

			// Builds one delete for all ids. For example, ids [a, b] give "delete from
			// collection_article_audio_tb where ( id = ? or id = ?) and uid = ?" with the
			// arguments [a, b, uid].
			StringBuilder sqlBuilder = new StringBuilder("delete from collection_article_audio_tb where (");
			List<Object> bindArgs = new ArrayList<Object>();
			int size = articleIds.size();
			int i = 0;
			for (String id : articleIds) {
				i++;
				sqlBuilder.append(" id = ?");
				bindArgs.add(id);
				// The counter reaching size marks the last id. Only then is the bracket closed and
				// the uid condition with its argument appended, so the uid is always the final
				// bound value.
				if (i != size) {
					sqlBuilder.append(" or");
				}else {
					sqlBuilder.append(") and uid = ?");
					bindArgs.add(JCAccontManager.getUser(context).getUid());
				}
			}
			database.execSQL(sqlBuilder.toString(), bindArgs.toArray());

			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null && database.isOpen()) {
				database.endTransaction();
			}
		}
	}

	public void clearCollectionArticles(){
		// When the current uid is empty, the method returns before deleting anything, so no
		// account's rows are removed.
		final String uid = JCAccontManager.getUser(context).getUid();
		if (TextUtils.isEmpty(uid)) {
			return;
		}
		//删除当前用户的所有记录
		try {
			database.beginTransaction();

			String doSQL = "delete from collection_article_audio_tb where uid = ?";
			Logger.debug(TAG, doSQL);
			database.execSQL(doSQL, new Object[]{uid});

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
	 * 查看这篇文章是否已经收藏
	 */
	public boolean isCollected(String articleId){
		// An empty or null id returns false without running a query.
		if (TextUtils.isEmpty(articleId)) {
			return false;
		}

		Cursor cursor = null;
		boolean result = false;
		try {
			cursor = database.query("collection_article_audio_tb", null,
					"uid=? and id=?",
					new String[]{JCAccontManager.getUser(context).getUid(), articleId}, null, null, null);
			// The return value of moveToFirst is ignored. The result depends only on getCount
			// being above zero, that is, on at least one matching row for the current uid.
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 将PB服务端返回的收藏列表（list）转换为作为程序内用的formatList，并保存
	 * 到数据库中。
	 */
	public ArrayList<NewsListItem> saveCollectArticlesFromPb(PBAboutArticle.PBCollectArticles collectArticles){
		// Converts each PB article with PBTransfer.toNewsListItem and a new formatter. It then
		// empties the current account's collection and saves the converted list, which runs as two
		// separate transactions. A null argument returns null and clears nothing. An empty PB list
		// clears the collection, and saveCollectionArticles then returns early, leaving the
		// collection empty.
		ArrayList<NewsListItem> result = null;

		if (collectArticles != null) {
			List<PBAboutArticle.PBCollectArticle> pbCollectArticleList = collectArticles.getArticlesList();
			result = new ArrayList<NewsListItem>(collectArticles.getArticlesCount());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			for (PBAboutArticle.PBCollectArticle pbArticle : pbCollectArticleList) {
				result.add(PBTransfer.toNewsListItem(pbArticle, sdf));
			}
			
			this.clearCollectionArticles();
			this.saveCollectionArticles(result);
		}

		return result;
	}

	/**
	 * 获取保存的服务端音频列表
	 */
	public ArrayList<NewsListItem> listServiceAudios(){
		ArrayList<NewsListItem> result = new ArrayList<NewsListItem>();
		Cursor cursor = null;
		NewsListItem news = null;
		try {
			// app_create_time is included in the projection, but cursorToNewsListItem never reads
			// it; it stamps the current time instead.
			cursor = database.query("service_audio_list_tb_name_series",
					new String[]{"id", "icon", 
					"intro", "publish_time",
					"title", "is_readed",
					"app_create_time", "share_num",
					"audio_url", "share_url",
					"series_id", "series_name", "is_recommended"
					, "is_subscribed"
					},
					null, null, null, null, null);
			// For an empty cursor, moveToFirst fails and isAfterLast is already true, so the loop
			// is skipped. There is no catch block, so query errors reach the caller.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				news = cursorToNewsListItem(cursor);
				result.add(news);
				cursor.moveToNext();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return  result;
	}

	/**
	 * 保存后台获取的服务器音频列表
	 */
	public void saveServiceAudios(ArrayList<NewsListItem> newList){
		// A null or empty list returns before the delete, so the previously cached audio list is
		// kept.
		if (newList == null || newList.size() == 0) {
			return;
		}

		try {
			database.beginTransaction();
			// The delete and the inserts share one transaction, so the old list is replaced as a
			// whole. For example, three items where one has an empty audio URL leave two rows.
			this.database.delete("service_audio_list_tb_name_series", null, null);
			int size = newList.size();
			ContentValues cs;
			for(int i=0;i<size;i++){
				if(!TextUtils.isEmpty(newList.get(i).getAudioUrl())){
						cs = newsListItemToValues(newList.get(i));
						this.database.insert("service_audio_list_tb_name_series", null, cs);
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
	 * Reads every head picture row. Exceptions are not caught and reach the caller after the
	 * cursor closes.
	 */
	public ArrayList<HeadPicItem> listHeadPics(){
		ArrayList<HeadPicItem> headpicItems = new ArrayList<HeadPicItem>();
		Cursor cursor = null;
		try {
			cursor = database.query("jiecao_news_head_tb", new String[]{"target_id","pic","target_type","title","icon","app_create_time"
							,"series_id","series_name", "is_subscribed"}, null, null, null, null, null);
			while(cursor.moveToNext()){
				headpicItems.add(cursorToHeadPicItem(cursor));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return headpicItems;
	}

	/**
	 * An empty or null list keeps the current rows. Otherwise the table is emptied and refilled in
	 * one transaction, so the whole set is replaced at once.
	 */
	public void saveHeadPics(List<HeadPicItem> headPicItemList){
		if (headPicItemList == null ||headPicItemList.size() == 0) {
			return;
		}

		try {
			database.beginTransaction();

			database.delete("jiecao_news_head_tb", null, null);
			ContentValues cv;
			for(HeadPicItem headPicItem : headPicItemList){
				cv = this.headPicToValues(headPicItem);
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
	 * 插入一条新的投稿内容
	 */
    public void insertUgcContent(UgcContentItem ugcContentItem) {
		// Adds a new row whose id column comes from sourceId through ugcContentToValues.
		// Exceptions are printed, and the transaction then ends without being marked successful.
		try {
			database.beginTransaction();
			ContentValues contentValues = this.ugcContentToValues(ugcContentItem);
			database.insert("unsync_ugc_content_tb", null, contentValues);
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
     * 更新投稿内容条目
     */
    public void updateUgcContent(UgcContentItem ugcContentItem) {
    	// Matches the row by sourceId and rewrites every mapped column, including id itself, from
    	// the item's current fields.
    	try {
			database.beginTransaction();
			ContentValues contentValues = this.ugcContentToValues(ugcContentItem);
			database.update("unsync_ugc_content_tb", contentValues, 
					"id=?", new String[]{"" + ugcContentItem.sourceId});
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
	 * 获取所有未同步的投稿内容
	 */
	public List<UgcContentItem> listUnsyncUgcContents() {
		// Returns every row whose syncStatus is not 0. Rows with syncStatus 0 are the ones
		// clearSyncedUgcContents deletes.
		List<UgcContentItem> unsyncUgcContents = new ArrayList<UgcContentItem>();
		Cursor cursor = null;
		try {
			cursor = database.query("unsync_ugc_content_tb", 
					null, 
					"syncStatus!=?", 
					new String[]{Integer.toString(0)}, 
					null, 
					null, 
					null);
			while(cursor.moveToNext()){
				unsyncUgcContents.add(this.cursorToUgcContent(cursor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return unsyncUgcContents;
	}

	/**
	 * 根据ID获取投稿内容
	 */
	public UgcContentItem getUgcContent(long id) {
		// When no row matches, the result is a freshly constructed UgcContentItem rather than
		// null. If several rows shared the id, the loop would keep the last one.
		UgcContentItem ugcContentItem = new UgcContentItem();
		Cursor cursor = null;
		try {
			cursor = database.query("unsync_ugc_content_tb", null, 
					"id=?", new String[]{"" + id}, 
					null, null, null);
			while(cursor.moveToNext()){
				ugcContentItem = this.cursorToUgcContent(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ugcContentItem;
	}
	
	/**
	 * 清除所有已同步的投稿内容
	 */
	public void clearSyncedUgcContents() {
		// Deletes the rows whose syncStatus is 0, the same rows that listUnsyncUgcContents leaves
		// out.
		try {
			database.beginTransaction();
			// 清除已同步的投稿内容
			database.delete("unsync_ugc_content_tb", 
					"syncStatus=?", 
					new String[]{Integer.toString(0)});
			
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
	 * 根据ID删除投稿内容
	 */
	public void deleteUgcContent(long id) {
		// Deletes the single post whose id column equals the given value.
		try {
			database.beginTransaction();
			database.delete("unsync_ugc_content_tb", 
					"id=?", new String[]{"" + id});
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
	 * 删除所有投稿内容
	 */
	public void clearUgcContents() {
		// Empties the whole post table, whatever the sync or publish status of each row.
		try {
			database.beginTransaction();
			// 清除全部的投稿内容
			database.delete("unsync_ugc_content_tb", null , null);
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
	 * 清除发布状态为3或同步状态为4的投稿内容
	 */
	public void clearPublishedOrSyncedUgc() {
		// Deletes a row when either condition holds. For example, publishStatus 3 with syncStatus
		// 1 is removed, and so is publishStatus 0 with syncStatus 4.
		try {
			database.beginTransaction();
			String condition = "publishStatus=? or syncStatus=?";
			database.delete("unsync_ugc_content_tb",
					condition,
					new String[]{String.valueOf(3), String.valueOf(4)});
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
     * Maps item fields to columns: styleType goes to syncStatus, viewType to publishStatus and
     * subtitle to localImageUrl. cursorToUgcContent reads them back with the same pairing, so the
     * two methods must change together. The user and topic columns are written only when their
     * sources are non-null.
     */
    private ContentValues ugcContentToValues(UgcContentItem ugcContentItem){
    	ContentValues cv = new ContentValues();
    	cv.put("id", ugcContentItem.sourceId);
		cv.put("ugcId", ugcContentItem.momentId);
		cv.put("contentText",ugcContentItem.content);
		cv.put("localImageUrl",ugcContentItem.subtitle);
		cv.put("remoteImageUrl",ugcContentItem.imageUrl);
		cv.put("width", ugcContentItem.imageWidth);
		cv.put("height", ugcContentItem.imageHeight);
		cv.put("contentType", ugcContentItem.contentLayout);
		if (ugcContentItem.user != null) {
			cv.put("userId", ugcContentItem.user.encodedUserId);
			cv.put("userNickname", ugcContentItem.user.nickname);
			cv.put("userAvatar", ugcContentItem.user.icon);
			cv.put("userGender", ugcContentItem.user.gender);
			// userAge is written here, but cursorToUgcContent does not read it back, so an item
			// loaded from the table has no age restored from this column.
			cv.put("userAge", ugcContentItem.user.getAge());
		}
		cv.put("syncStatus", ugcContentItem.styleType);
		cv.put("publishStatus", ugcContentItem.viewType);

		TopicItem topicItem = ugcContentItem.topic;
		if(topicItem != null){
			if(topicItem.getUuid() != null){
				cv.put("topicId", topicItem.getUuid());
			}

			if(topicItem.getName() != null){
				cv.put("topicName", topicItem.getName());
			}
		}
		
		return cv;
    }
    
    /**
     * Always attaches a new UserProfile, even when every user column is null, so code that uses
     * the result can dereference user.
     */
    private UgcContentItem cursorToUgcContent(Cursor cursor) {
    	UgcContentItem ugcContentItem = new UgcContentItem();
    	ugcContentItem.sourceId = cursor.getLong(cursor.getColumnIndex("id"));
    	ugcContentItem.momentId = cursor.getString(cursor.getColumnIndex("ugcId"));
    	ugcContentItem.content = cursor.getString(cursor.getColumnIndex("contentText"));
    	ugcContentItem.subtitle = cursor.getString(cursor.getColumnIndex("localImageUrl"));
    	ugcContentItem.imageUrl = cursor.getString(cursor.getColumnIndex("remoteImageUrl"));
    	ugcContentItem.imageWidth = cursor.getLong(cursor.getColumnIndex("width"));
    	ugcContentItem.imageHeight = cursor.getLong(cursor.getColumnIndex("height"));
    	ugcContentItem.contentLayout = cursor.getInt(cursor.getColumnIndex("contentType"));
    	ugcContentItem.user = new UserProfile();
    	ugcContentItem.user.encodedUserId = cursor.getString(cursor.getColumnIndex("userId"));
    	ugcContentItem.user.nickname = cursor.getString(cursor.getColumnIndex("userNickname"));
    	ugcContentItem.user.icon = cursor.getString(cursor.getColumnIndex("userAvatar"));
    	ugcContentItem.user.gender = cursor.getInt(cursor.getColumnIndex("userGender"));
    	ugcContentItem.styleType = cursor.getInt(cursor.getColumnIndex("syncStatus"));
		ugcContentItem.viewType = cursor.getInt(cursor.getColumnIndex("publishStatus"));
    	
    	String topicId = cursor.getString(cursor.getColumnIndex("topicId"));
    	String topicName = cursor.getString(cursor.getColumnIndex("topicName"));

    	// A TopicItem is attached only when at least one topic column is non-empty. Otherwise
    	// topic keeps whatever UgcContentItem sets by default.
    	if(!TextUtils.isEmpty(topicId) || !TextUtils.isEmpty(topicName)){
    		TopicItem topicItem = new TopicItem();
    		topicItem.setUuid(topicId);
    		topicItem.setName(topicName);
    		ugcContentItem.topic = topicItem;
    	}
    	
    	return ugcContentItem;
    }

	/**
	 * The returned app create time is the moment of reading, formatted by the shared dateFormat,
	 * not any value stored in the row.
	 */
	private NewsListItem cursorToNewsListItem(Cursor cursor){
		NewsListItem news = new NewsListItem();
		Date now = new Date();
		String appTime = dateFormat.format(now);
		news.setAppCreateTime(appTime);
		news.setId(cursor.getString(cursor.getColumnIndex("id")));
		news.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
		news.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
		news.setPublishTime(cursor.getString(cursor.getColumnIndex("publish_time")));
		news.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		news.setIsReaded(cursor.getInt(cursor.getColumnIndex("is_readed")));
		news.setShareNum(cursor.getInt(cursor.getColumnIndex("share_num")));
		news.setAudioUrl(cursor.getString(cursor.getColumnIndex("audio_url")));
		news.setAudioShareUrl(cursor.getString(cursor.getColumnIndex("share_url")));
		news.setSeriesId(cursor.getLong(cursor.getColumnIndex("series_id")));
		news.setSeriesName(cursor.getString(cursor.getColumnIndex("series_name")));
		news.setIsRecommended(cursor.getInt(cursor.getColumnIndex("is_recommended")));
		news.setIsSubscribed(cursor.getInt(cursor.getColumnIndex("is_subscribed")));
		return news;
	}
	
	/**
	 * The inverse of cursorToNewsListItem, using the same column names. saveServiceAudios uses it
	 * to write the audio cache.
	 */
	private ContentValues newsListItemToValues(NewsListItem news){
		ContentValues cv = new ContentValues();
		cv.put("id", news.getId());
		cv.put("icon", news.getIcon());
		cv.put("intro", news.getIntro());
		cv.put("publish_time", news.getPublishTime());
		cv.put("title", news.getTitle());
		cv.put("is_readed", news.getIsReaded());
		cv.put("series_id", news.getSeriesId());
		cv.put("series_name",news.getSeriesName());
		cv.put("app_create_time", news.getAppCreateTime());
		cv.put("share_num", news.getShareNum());
		cv.put("audio_url", news.getAudioUrl());
		cv.put("share_url", news.getAudioShareUrl());
		cv.put("is_recommended", news.getIsRecommended());
		cv.put("is_subscribed", news.getIsSubscribed());
		return cv;
	}

	/**
	 * Column names here must match cursorToHeadPicItem and the projection in listHeadPics.
	 */
	private ContentValues headPicToValues(HeadPicItem headPic){
		ContentValues cv = new ContentValues();
		cv.put("target_id", headPic.getTargetId());
		cv.put("pic", headPic.getPic());
		cv.put("target_type",headPic.getTargetType());
		cv.put("title", headPic.getTitle());
		cv.put("icon", headPic.getIcon());
		cv.put("app_create_time",headPic.getAppCreateTime());
		cv.put("series_id", headPic.getSeriesId());
		cv.put("series_name", headPic.getSeriesName());
		cv.put("is_subscribed", headPic.getIsSubscribed());
		return cv;
	}

	/**
	 * Like cursorToNewsListItem, this stamps the current time rather than reading app_create_time.
	 * series_id is read with getInt.
	 */
	private HeadPicItem cursorToHeadPicItem(Cursor cursor){
		HeadPicItem headPic = new HeadPicItem();
		Date now = new Date();
		String appTime = dateFormat.format(now);
		headPic.setAppCreateTime(appTime);
		headPic.setTargetId(cursor.getString(cursor.getColumnIndex("target_id")));
		headPic.setPic(cursor.getString(cursor.getColumnIndex("pic")));
		headPic.setTargetType(cursor.getInt(cursor.getColumnIndex("target_type")));
		headPic.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		headPic.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
		headPic.setSeriesId(cursor.getInt(cursor.getColumnIndex("series_id")));
		headPic.setSeriesName(cursor.getString(cursor.getColumnIndex("series_name")));
		headPic.setIsSubscribed(cursor.getInt(cursor.getColumnIndex("is_subscribed")));
		return headPic;
	}

	/**
	 * 将从后台Pb获取的收藏内容转换成ContentValues用来保存数据库
	 */
	private ContentValues collectionToValues(NewsListItem news){
		// Tags every row with the current account's uid, which the uid filters in
		// listCollectionArticles, isCollected and the delete methods rely on. Intro and publish
		// time are not stored, so cursorToCollectionItem leaves them unset.
		ContentValues cv = new ContentValues();
		cv.put("id", news.getId());
		cv.put("uid", JCAccontManager.getUser(context).getUid());
		cv.put("icon", news.getIcon());
		cv.put("title", news.getTitle());
		cv.put("series_id", news.getSeriesId());
		cv.put("series_name",news.getSeriesName());
		cv.put("share_num", news.getShareNum());
		cv.put("audio_url", news.getAudioUrl());
		cv.put("share_url", news.getAudioShareUrl());
		cv.put("is_subscribed", news.getIsSubscribed());
		cv.put("is_recommended", news.getIsRecommended());
		return cv;
	}

	/**
	 * Reads back the same columns that collectionToValues writes, except uid.
	 */
	private NewsListItem cursorToCollectionItem(Cursor collectionCursor){
		NewsListItem result = new NewsListItem();
		result.setId(collectionCursor.getString(collectionCursor.getColumnIndex("id")));
		result.setIcon(collectionCursor.getString(collectionCursor.getColumnIndex("icon")));
		result.setTitle(collectionCursor.getString(collectionCursor.getColumnIndex("title")));
		result.setSeriesId(collectionCursor.getLong(collectionCursor.getColumnIndex("series_id")));
		result.setSeriesName(collectionCursor.getString(collectionCursor.getColumnIndex("series_name")));
		result.setShareNum(collectionCursor.getInt(collectionCursor.getColumnIndex("share_num")));
		result.setAudioUrl(collectionCursor.getString(collectionCursor.getColumnIndex("audio_url")));
		result.setAudioShareUrl(collectionCursor.getString(collectionCursor.getColumnIndex("share_url")));
		result.setIsSubscribed(collectionCursor.getInt(collectionCursor.getColumnIndex("is_subscribed")));
		result.setIsRecommended(collectionCursor.getInt(collectionCursor.getColumnIndex("is_recommended")));
		return result;
	}

	
	/**
	 * Maps fields to columns with a few renames: id goes to articleId, icon to iconUrl, mediaUrl
	 * to extra, appPos to showPosition and index to hotIndex. cursorToFeedItems reverses exactly
	 * this mapping.
	 */
	private ContentValues feedToValues(FeedNewsItem feed){
		ContentValues cv = new ContentValues();
		
		cv.put("articleId",feed.id);
		cv.put("title", feed.title);
		cv.put("type", feed.type);
		cv.put("cover", feed.cover);
		cv.put("iconUrl", feed.icon);
		cv.put("extra", feed.mediaUrl);
		cv.put("content", feed.content);
		cv.put("commentNum", feed.commentNum);
		cv.put("collectNum", feed.collectNum);
		cv.put("shareNum", feed.shareNum);
		cv.put("seriesId", feed.seriesId);
		cv.put("seriesName", feed.seriesName);
		cv.put("isRecommanded", feed.isRecommended);
		cv.put("publishTime", feed.publishTime);
		cv.put("mediaShareUrl", feed.mediaShareUrl);
		cv.put("showPosition", feed.appPos);
		cv.put("hotIndex", feed.index);
		
		return cv;
	}

	/**
	 * Walks the cursor with moveToNext from its current position, so it must be positioned before
	 * the first row. The iconbody blob written by insertAdSplash is decoded back into a Bitmap.
	 */
	public List<AdSplash> cursorToAdSplashes(Cursor cursor) {
		List<AdSplash> list = new ArrayList<AdSplash>();
		while (cursor.moveToNext()) {
			AdSplash item = new AdSplash();
			item.id = cursor.getInt(cursor.getColumnIndex("id"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			item.icon = cursor.getString(cursor.getColumnIndex(("icon")));
			byte[] bitmapByte = cursor.getBlob(cursor.getColumnIndex(("iconbody")));
			item.bitmap = BitmapFactory.decodeByteArray(bitmapByte,0,bitmapByte.length);
			item.type = cursor.getInt(cursor.getColumnIndex("type"));
			list.add(item);
		}
		return list;
	}

	/**
	 * 将数据库的游标转换为Feed流的新闻item列表
	 */
	private List<FeedNewsItem> cursorToFeedItems(Cursor cursor) {
		// Builds one FeedNewsItem per row. An empty cursor yields an empty list.
		List<FeedNewsItem> list = new ArrayList<FeedNewsItem>();
		while (cursor.moveToNext()) {
			FeedNewsItem feed = new FeedNewsItem();
			feed.id = cursor.getString(cursor.getColumnIndex("articleId"));
			feed.title = cursor.getString(cursor.getColumnIndex("title"));
			feed.type = cursor.getInt(cursor.getColumnIndex("type"));
			feed.cover = cursor.getString(cursor.getColumnIndex("cover"));
			feed.icon = cursor.getString(cursor.getColumnIndex("iconUrl"));
			feed.mediaUrl = cursor.getString(cursor.getColumnIndex("extra"));
			feed.content = cursor.getString(cursor.getColumnIndex("content"));
			feed.commentNum = cursor.getInt(cursor.getColumnIndex("commentNum"));
			feed.collectNum = cursor.getInt(cursor.getColumnIndex("collectNum"));
			feed.shareNum = cursor.getInt(cursor.getColumnIndex("shareNum"));
			feed.seriesId = cursor.getInt(cursor.getColumnIndex("seriesId"));
			feed.seriesName = cursor.getString(cursor.getColumnIndex("seriesName"));
			feed.isRecommended = cursor.getInt(cursor.getColumnIndex("isRecommanded"));
			feed.publishTime = cursor.getLong(cursor.getColumnIndex("publishTime"));
			feed.mediaShareUrl = cursor.getString(cursor.getColumnIndex("mediaShareUrl"));
			feed.appPos = cursor.getInt(cursor.getColumnIndex("showPosition"));
			feed.index = cursor.getInt(cursor.getColumnIndex("hotIndex"));
			list.add(feed);
		}
		return list;
	}

	/**
	 * 将数据库的游标转换为聊天用户列表
	 */
	private List<ChatUser> cursorToChatUsers(Cursor cursor) {
		// Returns null rather than an empty list for an empty cursor, which is why both
		// getChatUser methods check for null.
		if (cursor == null || cursor.getCount() == 0) {
			return null;
		}

		List<ChatUser> chatUsers = new ArrayList<>();
		ChatUser chatUser;
		while (cursor.moveToNext()) {
			chatUser = new ChatUser();
			chatUser.nickname = cursor.getString(cursor.getColumnIndex("nickname"));
			chatUser.encodedUserId = cursor.getString(cursor.getColumnIndex("jcUid"));
			chatUser.chatUserId = cursor.getString(cursor.getColumnIndex("chatUid"));
			chatUser.chatPassword = cursor.getString(cursor.getColumnIndex("chatPassword"));
			chatUser.icon = cursor.getString(cursor.getColumnIndex("avatar"));

			chatUsers.add(chatUser);
		}
		return chatUsers;
	}

	/**
	 * 将聊天用户存储为用于数据库操作的数据表
	 */
	private ContentValues chatUserToValues(ChatUser user) {
		// Renames fields to columns: encodedUserId goes to jcUid, chatUserId to chatUid and icon
		// to avatar. These are the columns that cursorToChatUsers and the two lookup queries use.
		ContentValues cv = new ContentValues();
		cv.put("nickname", user.nickname);
		cv.put("jcUid", user.encodedUserId);
		cv.put("chatUid", user.chatUserId);
		cv.put("chatPassword", user.chatPassword);
		cv.put("avatar", user.icon);
		return cv;
	}

	public ContentValues conversationToValues(Conversation conversation) {
		ContentValues cv = new ContentValues();
		// The userId field goes into the chatUid column and avatar goes into the avatar
		// column. cursorToConversations reads them back with the same mapping, so the two methods
		// must change together.
		cv.put("chatUid", conversation.userId);
		cv.put("avatar", conversation.avatar);
		// A timestamp of 0 is replaced by the current time in milliseconds and written back into
		// the passed object, so after saveConversation the caller's object holds the stored time.
		if (conversation.timestamp == 0) {
			conversation.timestamp = System.currentTimeMillis();
		}
		cv.put("time", conversation.timestamp);
		return cv;
	}

	public List<Conversation> cursorToConversations(Cursor cursor) {
		// Returns an empty list, never null, which lets listConversations and
		// deleteIgnoredConversations use the result without a null check.
		List<Conversation> conversations = new ArrayList<>();
		if (cursor == null || cursor.getCount() == 0) {
			return conversations;
		}

		Conversation conversation;
		while (cursor.moveToNext()) {
			conversation = new Conversation();
			conversation.userId = cursor.getString(cursor.getColumnIndex("chatUid"));
			conversation.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
			conversation.timestamp = cursor.getLong(cursor.getColumnIndex("time"));
			conversations.add(conversation);
		}
		return conversations;
	}
}
