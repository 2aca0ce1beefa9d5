/*
 * Persists player state in one private SharedPreferences file: the play mode with a backup slot,
 * the current playing ID, play/pause and expanded-view flags, and a snapshot of the playing news
 * item. getInstance returns a process-wide singleton and must be called first, since it sets the
 * static application context that every method reads. Each setter writes with a synchronous commit
 * and each getter reads the file directly, so no values are held in memory.
 */
package com.zallemex.news.jiecaonews.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallemex.news.jiecaonews.pojo.NewsListItem;

public class MusicPreferences {

    public static final String PREFS_NAME = "pref_music_state";// 播放器状态存储
    private static final String KEY_PLAY_TYPE = "pref_play_type";// 播放模式
    private static final String KEY_PLAY_TYPE_LAST = "pref_play_type_last";// 备份-播放模式
    private static final String KEY_CURRENT_PLAYING_ID = "pref_current_playing_id";
    private static final String KEY_CURRENT_NEWS_ID = "pref_current_playing_news_id";
    private static final String KEY_PLAY_STATE = "pref_play_state";// 播放暂停状态
    private static final String KEY_AUDIO_ACTIVITY_STATE = "pref_audio_activity_state";// 播放器展开状态

    /**
     * The four modes are consecutive from 0x111: sequential 273, repeat-one 274, shuffle 275,
     * repeat-all 276.
     */
    public static final int PLAY_TYPE_SEQUENTIAL = 0x111;// 顺序播放
    public static final int PLAY_TYPE_REPEAT_ONE = PLAY_TYPE_SEQUENTIAL + 1;// 单曲循环
    public static final int PLAY_TYPE_SHUFFLE = PLAY_TYPE_SEQUENTIAL + 2;// 随机
    public static final int PLAY_TYPE_REPEAT_ALL = PLAY_TYPE_SEQUENTIAL + 3;// 列表循环

    private static MusicPreferences instance;
    private static Context appContext;

    private MusicPreferences() {
    }

    /**
     * appContext is replaced on every call, even when the instance already exists; using the
     * application context keeps an Activity from being held by the static field.
     */
    public static synchronized MusicPreferences getInstance(Context ctx) {
        appContext = ctx.getApplicationContext();

        if (instance == null) {
            instance = new MusicPreferences();
        }

        return instance;
    }

    /**
     * 设置播放模式
     *
     * @param type
     */
    public void setPlayType(int type) {
        appContext.getSharedPreferences(PREFS_NAME, 0).edit().putInt(KEY_PLAY_TYPE, type).commit();
    }

    /**
     * 获取播放模式
     */
    public int getPlayType() {
        // Falls back to sequential when no mode has been stored, including after clearAll.
        return appContext.getSharedPreferences(PREFS_NAME, 0).getInt(KEY_PLAY_TYPE, PLAY_TYPE_SEQUENTIAL);
    }

    /**
     * 备份当前播放模式
     */
    public void backupPlayType() {
        // Copies whatever getPlayType currently returns, so backing up before any setPlayType
        // stores sequential.
        appContext.getSharedPreferences(PREFS_NAME, 0).edit().putInt(KEY_PLAY_TYPE_LAST, getPlayType()).commit();
    }

    /**
     * 获取上一次使用的模式
     */
    public int getLastPlayType() {
        // Returns -1 when no backup exists, which lies outside the 0x111 to 0x114 mode range.
        return appContext.getSharedPreferences(PREFS_NAME, 0).getInt(KEY_PLAY_TYPE_LAST, -1);
    }

    /**
     * 设置当前播放的ID
     *
     * @param id
     */
    public void setCurrentPlayingId(final String id) {
        appContext.getSharedPreferences(PREFS_NAME, 0).edit().putString(KEY_CURRENT_PLAYING_ID, id).commit();
    }

    /**
     * 获取当前播放的ID
     */
    public String getCurrentPlayingId() {
        return appContext.getSharedPreferences(PREFS_NAME, 0).getString(KEY_CURRENT_PLAYING_ID, "");
    }

    /**
     * 设置播放状态
     *
     * @param state
     */
    public void setPlayState(boolean state) {
        appContext.getSharedPreferences(PREFS_NAME, 0).edit().putBoolean(KEY_PLAY_STATE, state).commit();
    }

    /**
     * 获取播放状态
     */
    public boolean getPlayState() {
        return appContext.getSharedPreferences(PREFS_NAME, 0).getBoolean(KEY_PLAY_STATE, false);
    }

    /**
     * 保存播放器视图的展开状态
     */
    public void setAudioActivityState(boolean state) {
        appContext.getSharedPreferences(PREFS_NAME, 0).edit().putBoolean(KEY_AUDIO_ACTIVITY_STATE, state).commit();
    }

    /**
     * 获取播放器视图的展开状态
     */
    public boolean getAudioActivityState() {
        return appContext.getSharedPreferences(PREFS_NAME, 0).getBoolean(KEY_AUDIO_ACTIVITY_STATE, false);
    }

    /**
     * 清空所有信息
     */
    public boolean clearAll() {
        // Removes every key in the file, including the saved news item, and returns the commit
        // result.
        return appContext.getSharedPreferences(PREFS_NAME, 0).edit().clear().commit();
    }

    /**
     * 保存NewsList.Item信息
     */
    public void saveNewsItem(NewsListItem item) {
        // The item's ID is not written here; loadNewsItem reads it from the current playing ID
        // key, so setCurrentPlayingId must also be called for the pair to round-trip. These string
        // keys must match the ones in loadNewsItem.
        appContext.getSharedPreferences(PREFS_NAME, 0).edit()
                .putString("icon", item.getIcon())
                .putString("intro", item.getIntro())
                .putString("publishTime", item.getPublishTime())
                .putString("title", item.getTitle())
                .putInt("shareNum", item.getShareNum())
                .putString("audioUrl", item.getAudioUrl())
                .putString("SeriesName", item.getSeriesName())
                .putLong("SeriesId", item.getSeriesId())
                .putString("mediaShareUrl", item.getAudioShareUrl())
                .commit();
    }

    /**
     * 载入NewsList.Item信息
     */
    public NewsListItem loadNewsItem() {
        // Never returns null: missing fields come back as empty strings or zero, so a blank item
        // is returned when nothing was saved.
        NewsListItem item = new NewsListItem();
        SharedPreferences pre = appContext.getSharedPreferences(PREFS_NAME, 0);
        item.setId(pre.getString(KEY_CURRENT_PLAYING_ID, ""));
        item.setIcon(pre.getString("icon", ""));
        item.setIntro(pre.getString("intro", ""));
        item.setPublishTime(pre.getString("publishTime", ""));
        item.setTitle(pre.getString("title", ""));
        item.setShareNum(pre.getInt("shareNum", 0));
        item.setAudioUrl(pre.getString("audioUrl", ""));
        item.setSeriesName(pre.getString("SeriesName", ""));
        item.setSeriesId(pre.getLong("SeriesId", 0));
        item.setAudioShareUrl(pre.getString("mediaShareUrl", ""));
        return item;
    }

}
