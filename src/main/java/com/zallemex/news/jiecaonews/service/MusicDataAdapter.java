/*
 * Persists the audio player's state in the private SharedPreferences file "pref_music_state"
 * through a single process-wide instance. It stores the current and previous play type, the
 * playing item's id, the play/pause flag, whether the playing screen is on top, and a snapshot of
 * the playing NewsListItem. Every setter writes synchronously with commit, and every getter reads
 * back with a fixed default, so the values outlive the process. getInstance must run before any
 * other method, because it sets the static context they all read.
 */
package com.zallemex.news.jiecaonews.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallemex.news.jiecaonews.pojo.NewsListItem;

public class MusicDataAdapter {
    // 播放类型——标识播放列表
    public static final int PLAY_TYPE_LIST_CHANNEL = 0x111;

    private MusicDataAdapter() {
    }

    private static Context context;
    private static MusicDataAdapter instance;

    public static synchronized MusicDataAdapter getInstance(Context ctx) {
        // The application context is reassigned on every call, so the stored reference outlives
        // any activity that passed itself in.
        context = ctx.getApplicationContext();
        if (instance == null) {
            instance = new MusicDataAdapter();
        }
        return instance;
    }

    // 记录当前播放类型——列表
    public void setType(int type) {
        context.getSharedPreferences("pref_music_state", Context.MODE_PRIVATE).edit()
                .putInt("pref_play_type", type).commit();
    }
    public int getType() {
        return context.getSharedPreferences("pref_music_state", Context.MODE_PRIVATE).getInt(
                "pref_play_type", PLAY_TYPE_LIST_CHANNEL);
    }

    // 记录上次播放类型——列表
    public void setLastType() {
        context.getSharedPreferences("pref_music_state", Context.MODE_PRIVATE).edit()
                .putInt("pref_play_type_last", getType()).commit();
    }
    /**
     * -1 means no previous type was recorded, which is distinct from the 0x111 list default.
     */
    public int getLastType() {
        return context.getSharedPreferences("pref_music_state", Context.MODE_PRIVATE).getInt(
                "pref_play_type_last", -1);
    }
    // 记录当前正在播放的音频ID
    public void setCurrentPlayingNewsId(String newsId) {
        context.getSharedPreferences("pref_music_state", Context.MODE_PRIVATE).edit()
                .putString("pref_current_playing_id", newsId).commit();
    }
    public String getCurrentPlayingNewsId() {
        return context.getSharedPreferences("pref_music_state", Context.MODE_PRIVATE).getString(
                "pref_current_playing_id", "");
    }
    // 记录当前播放状态——播放/暂停
    public void setPlayingState(boolean isPlaying) {
        context.getSharedPreferences("pref_music_state", Context.MODE_PRIVATE).edit()
                .putBoolean("pref_play_state", isPlaying).commit();
    }
    public boolean getPlayingState() {
        return context.getSharedPreferences("pref_music_state", Context.MODE_PRIVATE).getBoolean(
                "pref_play_state", false);
    }

    // 记录当前播放状态——是否停留在播放页
    public void setAudioActivityState(boolean isOnTop) {
        context.getSharedPreferences("pref_music_state", Context.MODE_PRIVATE).edit()
                .putBoolean("pref_audio_activity_state", isOnTop).commit();
    }
    public boolean getAudioActivityState() {
        return context.getSharedPreferences("pref_music_state", Context.MODE_PRIVATE).getBoolean(
                "pref_audio_activity_state", false);
    }

    // 记录播放状态数据——清空数据
    public boolean clear2() {
        // Removes every key in the file, including the saved item, so afterwards getType falls
        // back to 0x111 and getLastType to -1; it returns whether the commit succeeded.
        SharedPreferences pref = context.getSharedPreferences("pref_music_state", Context.MODE_PRIVATE);
        return pref.edit().clear().commit();
    }

    /**
     * audio must be non-null. The id is not written here; getAudioItem reads it from the key that
     * setCurrentPlayingNewsId writes.
     */
    public void setAudioItem(NewsListItem audio) {
        context.getSharedPreferences("pref_music_state", Context.MODE_PRIVATE).edit()
                .putString("icon",audio.getIcon())
                .putString("intro",audio.getIntro())
                .putString("publishTime",audio.getPublishTime())
                .putString("title",audio.getTitle())
                .putInt("shareNum",audio.getShareNum())
                .putString("audioUrl",audio.getAudioUrl())
                .putString("SeriesName",audio.getSeriesName())
                .putLong("SeriesId",audio.getSeriesId())
                .putString("mediaShareUrl",audio.getAudioShareUrl())
        .commit();
    }

    public NewsListItem getAudioItem() {
        // Builds a new object on each call, and any field never stored comes back as its default:
        // an empty string, 0 or 0L.
        NewsListItem audio = new NewsListItem();
        SharedPreferences pref = context.getSharedPreferences("pref_music_state", Context.MODE_PRIVATE);
        audio.setId(pref.getString("pref_current_playing_id",""));
        audio.setIcon(pref.getString("icon", ""));
        audio.setIntro(pref.getString("intro", ""));
        audio.setPublishTime(pref.getString("publishTime", ""));
        audio.setTitle(pref.getString("title", ""));
        audio.setShareNum(pref.getInt("shareNum", 0));
        audio.setAudioUrl(pref.getString("audioUrl", ""));
        audio.setSeriesName(pref.getString("SeriesName",""));
        audio.setSeriesId(pref.getLong("SeriesId",0));
        audio.setAudioShareUrl(pref.getString("mediaShareUrl",""));
        return audio;
    }
}
