/*
 * Keeps two ArticleCache instances in static fields, a 50 MB temp cache and a 50 MB offline cache
 * in separate directories, plus a static copy of the offline switch stored in SharedPreferences.
 * init must run before the lookup, save and move methods, several of which use the caches without
 * null checks. Lookups consult both caches, and downloads go to one of them after an isCached
 * check. moveTempCacheToOffline promotes an entry from temp to offline, and cacheNewsItems turns
 * news items into detail-page and audio URLs that it hands to DataService when offline caching is
 * allowed.
 */
package com.zallemex.news.jiecaonews.util.cache;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.service.DataService;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.squareup.okhttp.internal.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件缓存管理类<br>
 * <br>
 * 接口使用了同步操作：不要在UI主线程做磁盘IO操作
 */
public class CacheManager {

    /**
     * Set by init; while either is null, isCached treats every key as already cached.
     */
    static ArticleCache tempCache
            , offlineCache;

    private static final String PREFS_NAME = "cache_config";
    private static final String KEY_OFFLINE_ON = "offline_on"; //离线缓存总开关
    private static final String KEY_LAST_ACTIVE = "last_active_timestamp"; // 最后一次激活时间

    private static final long CACHE_INTERVAL_MS = 2 * 60 * 1000; // 定时缓存时间间隔

    private static final String TAG = CacheManager.class.getSimpleName();

    // cached setting
    static boolean offlineEnabled = false;

    public static void init(Context context) {
        // Both caches use version 1 and 50 MB and differ only in directory, so the same key can
        // exist in both.
        tempCache = new ArticleCache.CacheBuilder().setAppVersion(1).setDirName("temp").setMaxSizeMb(50).build(context);
        offlineCache = new ArticleCache.CacheBuilder().setAppVersion(1).setDirName("offline").setMaxSizeMb(50).build(context);
        offlineEnabled = isOfflineEnabled(context); // read from preferences
    }

    /**
     * 检查定时缓存条件：离线开关打开、间隔时间大于等于 2分钟、wifi网络可用，只记录日志
     */
    private static void checkAutoCache(Context context) {
        final SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        // With no timestamp stored the difference is the whole current epoch time, far above the
        // 120,000 ms interval, so only the switch decides.
        long lastActiveTs = sp.getLong(KEY_LAST_ACTIVE, 0); // return 0, when key absent
        boolean offline_on = sp.getBoolean(KEY_OFFLINE_ON, false);
        long timeDifference = System.currentTimeMillis() - lastActiveTs;

        if (offline_on && timeDifference >= CACHE_INTERVAL_MS) {
            Logger.info(TAG, "cache interval hit");
            if (NetworkUtils.isWifiConnected(context)) {
                Logger.info(TAG, "auto cache started ...");

            } else {
                Logger.info(TAG, "wifi is not activated, cache sequence no needed");
            }

        } else {
            Logger.info(TAG, "offline is not activated: offline_on="
                    + offline_on + ", time_difference=" + timeDifference);
        }
    }

    /**
     * commit writes synchronously, so the value is on disk before the static copy is updated and
     * the method returns.
     */
    public static void setOfflineEnabled(Context context, boolean enabled) {
        final SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        // edit, necessarily commit!
        sp.edit().putBoolean(KEY_OFFLINE_ON, enabled).commit();

        CacheManager.offlineEnabled = enabled; // remember value to static member

        Logger.info(TAG, "update offline setting: offline=" + enabled);
    }

    /**
     * Reads the stored switch directly, defaulting to false, without touching the static copy.
     */
    public static boolean isOfflineEnabled(Context context) {
        final SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        return sp.getBoolean(KEY_OFFLINE_ON, false);
    }




    /**
     * 直接获取缓存内容，先查临时缓存，再查离线缓存
     */
    public static String getCachedHtml(String key) {
        // The offline cache is tried whenever the temp result is null or empty, which includes a
        // temp miss; null is returned only when neither cache is set.
        String html = null;
        if (CacheManager.tempCache != null) {
            html = CacheManager.tempCache.loadText(key);
        }

        if (TextUtils.isEmpty(html)
                && CacheManager.offlineCache != null) {
            html = CacheManager.offlineCache.loadText(key);
        }

        return html;
    }

    /**
     * 下载文件到临时缓存
     */
    public static boolean cacheFromStream(String key,
            InputStream in, ProgressListener listener) {
        // When the key is already in either cache, the stream is left unread and true is returned;
        // otherwise the bytes go into the temp cache.
        boolean ret = false;

        // check cache entry state
        if (isCached(key)) {
            ret = true;

        } else {
            ret = CacheManager.tempCache.saveStreamWithProgress(key, in, listener);
        }

        return ret;
    }

    /**
     * 离线内容下载功能
     */
    public static boolean downloadToOffline(String key,
            InputStream in, ProgressListener listener) {
        // An entry held only in the temp cache also counts as cached here and is not copied to
        // offline; moveTempCacheToOffline performs that copy.
        boolean ret = false;
        // check cache entry state
        if (isCached(key)) {
            Logger.info(TAG, "already in cache, skip download");
            ret = true;

        } else {
            ret = CacheManager.offlineCache.saveStreamWithProgress(key, in, listener);
        }
        return ret;

    }

    /**
     * 根据键值判断缓存文件是否已存在，缓存未初始化时也视为已存在
     */
    public static boolean isCached(String key) {
        // Offline is checked first, and the temp lookup runs only on an offline miss; each
        // contains also reopens its cache if it is closed.
        boolean isCached = false;
        if (CacheManager.offlineCache == null ||
                CacheManager.tempCache == null ||
                CacheManager.offlineCache.contains(key)) {
            isCached = true;

        } else if (CacheManager.tempCache.contains(key)) {
            isCached = true;
        }

        return isCached;
    }


    /**
     * This copies value 0 of the temp entry into the offline cache. Once both a snapshot and an
     * editor exist, the finally block commits the editor (aborts it if the copy threw) and removes
     * the temp entry once the copy was committed. The return value is true only when the copy loop finished.
     */
    public static boolean moveTempCacheToOffline(String key) {
        boolean ret = false;
        // tempCache and offlineCache are used without null checks, so init must have run.
        if (tempCache.contains(key)) {
            DiskLruCache.Snapshot snap = tempCache.getSnapshot(key);
            // getEditor returns null when an edit of this key in the offline cache is already
            // open; the snapshot is then released in the else branch.
            DiskLruCache.Editor editor = offlineCache.getEditor(key);

            if (snap != null && editor != null) {
                BufferedSink sink = null;
                try {
                    Sink os = editor.newSink(0);
                    Source in = snap.getSource(0);

                    sink = Okio.buffer(os);
                    BufferedSource src = Okio.buffer(in);

                    byte []buffer = new byte[8192];
                    int len;
                    while ( (len = src.read(buffer)) != -1 ) {
                        sink.write(buffer, 0, len);
                    }

                    in.close();
                    // 关闭缓冲输出，写出剩余数据
                    sink.close();

                    Logger.info(TAG, "moveTempCache2Offline closed");
                    // ret only marks that the copy finished; a failed commit in finally can still
                    // reset it to false.
                    ret = true;

                } catch (IOException e) {
                    Logger.warn(TAG, e.getMessage());

                } finally {
                    if (sink != null) {
                        try {
                            sink.close();
                        } catch (IOException e) {
                            Logger.warn(TAG, e.getMessage());
                        }
                    }
                    snap.close();

                    try {
                        if (ret) editor.commit();
                        else editor.abort();

                    } catch (IOException e) {
                        Logger.warn(TAG, e.getMessage());
                        // A failed commit leaves the temp entry in place, because its removal
                        // below requires ret.
                        ret = false;
                    }

                    if (ret) CacheManager.tempCache.remove(key); // remove file in temp cache
                }
            } else {
                // With only one handle obtained, release it so neither cache keeps the key locked
                // or a file open.
                if (snap != null) snap.close();
                if (editor != null) {
                    try {
                        editor.abort();
                    } catch (IOException e) {
                        Logger.warn(TAG, e.getMessage());
                    }
                }
            }
        }

        return ret;

    }

    /**
     * Deletes both cache directories; each cache is recreated empty by its next reopening call,
     * and both fields must already be set.
     */
    public static void clearAll() {
        tempCache.clear();
        offlineCache.clear();
    }

    /**
     * 解析键值对应的缓存文件路径，未缓存时返回键值本身
     */
    public static String resolveCachePath(final Context context, String key) {
        // Temp wins when both caches hold the key; a key found in temp becomes the temp dir plus
        // /md5.0, and a key in neither cache is returned unchanged.
        if (CacheManager.tempCache.contains(key)) {
            key = CacheManager.tempCache.getCacheFilePath(context, key);

        } else if (CacheManager.offlineCache.contains(key)) {
            key = CacheManager.offlineCache.getCacheFilePath(context, key);
        }
        return key;
    }

    public static boolean canCacheOffline(Context context) {
        // Needs both a network connection and the static switch; preferences are not re-read here.
        return NetworkUtils.isNetworkAvailable(context) && offlineEnabled;
    }

    public static boolean isCacheDisabled(Context context) {
        // download in any condition
        return false;
    }

    /* 获取其他下载目录 */
    public static File getOtherDir(Context context) {
        File dir = null;
        // Entry 0 is the primary external files directory. The internal files directory is used
        // when the array is null or empty, or its first entry is null.
        File[] dirs = android.support.v4.content.ContextCompat.getExternalFilesDirs(context, null);
        if (null != dirs && dirs.length > 0 && null != dirs[0]) {
            dir = new File(dirs[0], "other");

        } else {
            dir = new File(context.getFilesDir(), "other");
        }
        // mkdirs also creates missing parents and leaves an existing directory alone; its result
        // is not checked.
        dir.mkdirs();
        return dir;

    }

    /**
     * A null context or list, or offline caching not being allowed, returns without queueing
     * anything.
     */
    public static void cacheNewsItems(Context context, List<NewsListItem> data) {
        if (null == context || null == data) {
            Logger.info(TAG, "context and data list can not be null");
            return;
        }

        if (!canCacheOffline(context)) {
            // not in cache mode, return
            return;
        }

        // 缓存数据保存到本地
        final List<String> urls = new ArrayList<>(data.size());
        final String updatedVersionName = ManagerUtil.getVersionName(context);
        for (NewsListItem kolItem : data) {
            StringBuilder sb = new StringBuilder();
            // Each URL has the form protocol, detail URL, ?id=<id>&v=<versionName>; because the
            // cache key is the MD5 of this URL, a new version name yields new keys.
            sb.append(AppConfig.HTTP_PROTOCOL)
                    .append(AppConfig.DETAIL_APP_URL)
                    .append("?id=")
                    .append(kolItem.getId())
                    .append("&v=")
                    .append(updatedVersionName); // 加上应用版本名
            urls.add(sb.toString());

            if (!TextUtils.isEmpty(kolItem.getAudioUrl())) {
                urls.add(kolItem.getAudioUrl());
                Logger.info(TAG, "audio item cache:" + kolItem.getAudioUrl());
            }
        }

        // All URLs go to DataService in one array, each detail URL followed by its item's audio
        // URL when there is one.
        DataService.startOfflineQuietly(context, urls.toArray(new String[urls.size()]));
        
    }

    /**
     * onProgress receives the unhashed key and the size of the chunk just written, at most 1024
     * bytes from saveStreamWithProgress, not a running total.
     */
    public interface ProgressListener {
        void onProgress(String url, int byteCount);
    }

}
