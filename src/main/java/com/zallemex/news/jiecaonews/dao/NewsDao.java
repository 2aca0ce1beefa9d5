/*
 * Caches news data in three SQLite tables: the news list, the audio list, and full articles keyed
 * by id. Each method opens its own SQLiteHelper and writable database and closes both before
 * returning, so no connection is held between calls. The two store methods replace a whole list
 * table with at most 20 items. saveArticle replaces one article row, getNewsInfoById reads it
 * back, and flush empties all three tables together.
 */
package com.zallemex.news.jiecaonews.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.dao.SQLiteHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsDao {
	private static final String TAG = "NewsDao";
	private Context mcontext = null;
	/**
	 * The pattern gives 24-hour timestamps as year-month-day hour:minute:second; the read methods
	 * use it to stamp each item at the moment it is loaded.
	 */
	private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public NewsDao(Context context) {
		super();
		mcontext = context;
	}

	/**
	 * Returns every row of the news list table in the order SQLite yields them, since no ordering
	 * is given; an empty table gives an empty list, not null.
	 */
	public ArrayList<NewsListItem> getNewsList() {
		SQLiteHelper dbHelper = new SQLiteHelper(mcontext);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query(
				"jiecao_news_listitem_tb",
				new String[] { "id", "icon", "intro", "publish_time", "title",
						"is_readed", "app_create_time", "share_num" }, null,
				null, null, null, null);
		// On an empty cursor moveToFirst leaves isAfterLast true, so the loop body never runs.
		cursor.moveToFirst();
		ArrayList<NewsListItem> mItems = new ArrayList<NewsListItem>();
		while (!cursor.isAfterLast()) {
			NewsListItem listItem = new NewsListItem();
			// The create time is the current clock time at read; the queried app_create_time
			// column (index 6) is never read back.
			Date d = new Date();
			String str = formatter.format(d);
			listItem.setAppCreateTime(str);
			listItem.setId(cursor.getString(0));
			listItem.setIcon(cursor.getString(1));
			listItem.setIntro(cursor.getString(2));
			listItem.setPublishTime(cursor.getString(3));
			listItem.setTitle(cursor.getString(4));
			// Indexes follow the projection array above, so adding or reordering columns there
			// shifts every index here.
			listItem.setIsReaded(cursor.getInt(5));
			listItem.setShareNum(cursor.getInt(7));
			mItems.add(listItem);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		dbHelper.close();
		return mItems;
	}

	/**
	 * Same row mapping as getNewsList plus the audio and share URLs at indexes 8 and 9; returns
	 * null only when getWritableDatabase yields null.
	 */
	public ArrayList<NewsListItem> getAudioNewsList() {
		SQLiteHelper dbHelper = new SQLiteHelper(mcontext);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db != null) {
			Cursor cursor = db.query(
					"jiecao_audio_listitem_tb",
					new String[] { "id", "icon", "intro", "publish_time",
							"title", "is_readed", "app_create_time",
							"share_num", "audio_url", "share_url" }, null,
					null, null, null, null);
			cursor.moveToFirst();
			ArrayList<NewsListItem> mItems = new ArrayList<NewsListItem>();
			while (!cursor.isAfterLast()) {
				NewsListItem listItem = new NewsListItem();
				Date d = new Date();
				String str = formatter.format(d);
				listItem.setAppCreateTime(str);
				listItem.setId(cursor.getString(0));
				listItem.setIcon(cursor.getString(1));
				listItem.setIntro(cursor.getString(2));
				listItem.setPublishTime(cursor.getString(3));
				listItem.setTitle(cursor.getString(4));
				listItem.setIsReaded(cursor.getInt(5));
				listItem.setShareNum(cursor.getInt(7));
				listItem.setAudioUrl(cursor.getString(8));
				listItem.setShareUrl(cursor.getString(9));
				mItems.add(listItem);
				cursor.moveToNext();
			}
			cursor.close();
			db.close();
			dbHelper.close();
			return mItems;
		} else {
			return null;
		}

	}

	public void storeItems(ArrayList<NewsListItem> mItems) {
		SQLiteHelper dbHelper = new SQLiteHelper(mcontext);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The delete and all inserts are committed together at setTransactionSuccessful, so the
		// old list is replaced by the new one as a unit.
		db.beginTransaction();
		db.delete("jiecao_news_listitem_tb", null, null);
		// Example: 35 items store only the first 20 rows; an empty list leaves the table empty
		// after the delete.
		int count = mItems.size() > 20 ? 20 : mItems.size(); // 有可能返回0条数据
		for (int i = 0; i < count; i++) {
			ContentValues values = new ContentValues();
			values.put("id", mItems.get(i).getId());
			values.put("icon", mItems.get(i).getIcon());
			values.put("intro", mItems.get(i).getIntro());
			values.put("publish_time", mItems.get(i).getPublishTime());
			values.put("title", mItems.get(i).getTitle());
			values.put("is_readed", mItems.get(i).getIsReaded());
			values.put("app_create_time", mItems.get(i).getAppCreateTime());
			values.put("share_num", mItems.get(i).getShareNum());
			db.insert("jiecao_news_listitem_tb", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();

		db.close();
		dbHelper.close();

	}

	/**
	 * Same replace-and-cap-at-20 logic as storeItems, for the audio table, with the two URL
	 * columns added.
	 */
	public void storeAudioItems(ArrayList<NewsListItem> mItems) {
		SQLiteHelper dbHelper = new SQLiteHelper(mcontext);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		db.delete("jiecao_audio_listitem_tb", null, null);
		int count = mItems.size() > 20 ? 20 : mItems.size(); // 有可能返回0条数据
		for (int i = 0; i < count; i++) {
			ContentValues values = new ContentValues();
			values.put("id", mItems.get(i).getId());
			values.put("icon", mItems.get(i).getIcon());
			values.put("intro", mItems.get(i).getIntro());
			values.put("publish_time", mItems.get(i).getPublishTime());
			values.put("title", mItems.get(i).getTitle());
			values.put("is_readed", mItems.get(i).getIsReaded());
			values.put("app_create_time", mItems.get(i).getAppCreateTime());
			values.put("share_num", mItems.get(i).getShareNum());
			values.put("audio_url", mItems.get(i).getAudioUrl());
			values.put("share_url", mItems.get(i).getShareUrl());
			db.insert("jiecao_audio_listitem_tb", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();

		db.close();
		dbHelper.close();
	}

	public void saveArticle(Long mId, String mNewsInfo, String mAppCreateTime) {
		SQLiteHelper dbHelper = new SQLiteHelper(mcontext);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		// Deleting any row with this id before inserting keeps this method from adding a second
		// copy of the same article. The Long is matched as text in the where clause but stored as
		// a number.
		db.delete("jiecao_news_article_tb", "id=?",
				new String[] { mId.toString() });
		ContentValues values = new ContentValues();
		values.put("id", mId);
		values.put("art_info", mNewsInfo);
		values.put("app_create_time", mAppCreateTime);
		db.insert("jiecao_news_article_tb", null, values);
		db.setTransactionSuccessful();
		db.endTransaction();

		db.close();
		dbHelper.close();
	}

	/**
	 * Returns art_info from the first row matching the id, or null when no row matches.
	 */
	public String getNewsInfoById(Long id) {
		SQLiteHelper dbHelper = new SQLiteHelper(mcontext);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query("jiecao_news_article_tb", new String[] { "id",
				"art_info", "app_create_time" }, "id=?",
				new String[] { id.toString() }, null, null, null);
		String res = null;
		if (cursor.moveToNext()) {
			res = cursor.getString(1);
		}

		cursor.close();
		db.close();
		dbHelper.close();
		return res;
	}

	public void flush() {
		SQLiteHelper dbHelper = new SQLiteHelper(mcontext);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// All three tables are cleared in one transaction.
		db.beginTransaction();
		db.delete("jiecao_news_article_tb", null, null);
		db.delete("jiecao_news_listitem_tb", null, null);
		db.delete("jiecao_audio_listitem_tb", null, null);
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		dbHelper.close();
	}

}
