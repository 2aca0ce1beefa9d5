/*
 * Stores and reads byte values in a size-bounded DiskLruCache kept in a subdirectory of the app's
 * first external cache dir. Every caller key is passed through toKey (Md5Util.md5) before use, and
 * each value lives in slot 0 of its entry. Each public read or write except removeCache and
 * clearCache first calls initCache with the application context, so a never-opened or closed cache
 * is reopened on demand. Writes go through an Editor that is committed and then flushed, or
 * aborted on IOException. Builder.build supplies the Config that initCache reads, so config must
 * be set before initCache runs.
 */
package com.zallemex.news.jiecaonews.util.cache;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.protobuf.Message;
import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.Md5Util;
import com.squareup.okhttp.internal.DiskLruCache;
import com.squareup.okhttp.internal.io.FileSystem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

public class LruFileCache {
    private static final String logTag = LruFileCache.class.getSimpleName();
    /**
     * Null until initCache succeeds; all operations do nothing or return their empty result while
     * it is null or closed.
     */
    private DiskLruCache diskCache;
    /**
     * Set only by Builder.build through the private setConfig; initCache, getCacheDir and
     * getCachePath read its fields.
     */
    private Config config;

    public boolean isCached(String key) {
        boolean inCache = false;
        initCache(JieCaoApplication.getContext());
        if (diskCache != null && !diskCache.isClosed()) {
            try {
                String target = toKey(key);
                Logger.debug(logTag, "key=" + target);
                DiskLruCache.Snapshot snapshot = diskCache.get(target);
                // An entry counts as cached only if it exists and slot 0 holds at least one byte;
                // an empty committed value reports false.
                if (snapshot != null && snapshot.getLength(0) > 0) {
                    inCache = true;
                }
                if (snapshot != null) {
                    snapshot.close();
                }
            } catch (IOException ex) {
                Logger.error(logTag, "check cached article failed:" + ex.getMessage());
            }
        }
        Logger.debug(logTag, key + (inCache ? "is in cache" : "not in cache"));
        return inCache;
    }

    /**
     * Copies the stream into the entry through writeStream and returns true once it commits; the
     * caller keeps ownership of the stream, which is not closed here.
     */
    public boolean saveStream(String key, InputStream is) {
        boolean success = false;
        initCache(JieCaoApplication.getContext());
        if (is != null && diskCache != null && !diskCache.isClosed()) {
            DiskLruCache.Editor editor = null;
            try {
                String target = toKey(key);
                Logger.debug(logTag, "key=" + target);
                // A null editor leaves success false and writes nothing.
                editor = diskCache.edit(target);
                if (editor != null) {
                    writeStream(is, editor);
                    success = true;
                }

            } catch (IOException ex) {
                Logger.error(logTag, "save article failed:" + ex.getMessage());
                if (editor != null) {
                    try {
                        editor.abort();
                    } catch (IOException ex2) {
                        Logger.error(logTag, ex.getMessage());
                    }
                }
            }
        }
        return success;

    }

    /**
     * Writes the whole serialized message as one byte array into slot 0.
     */
    public boolean saveMessage(String key, Message message) {
        boolean success = false;
        initCache(JieCaoApplication.getContext());
        if (diskCache != null && !diskCache.isClosed()) {
            DiskLruCache.Editor editor = null;
            try {
                String target = toKey(key);
                Logger.debug(logTag, "key=" + target);
                editor = diskCache.edit(target);
                if (editor != null) {
                    // 创建Okio Sink
                    BufferedSink bufferedSink = Okio.buffer(editor.newSink(0));
                    // 向磁盘写入缓存
                    bufferedSink.write(message.toByteArray());
                    // The sink is closed before commit so that every buffered byte reaches the
                    // entry file before it is published.
                    bufferedSink.close();
                    editor.commit();
                    // Clearing editor after commit keeps the catch block from aborting an edit
                    // that has already been committed.
                    editor = null;

                    Logger.debug(logTag, "writeTo cache file:");
                    // Flush persists the cache's journal so the new entry survives a restart.
                    diskCache.flush();
                    success = true;
                }

            } catch (IOException ex) {
                Logger.error(logTag, "save article failed:" + ex.getMessage());
                if (editor != null) {
                    try {
                        editor.abort();
                    } catch (IOException ex2) {
                        Logger.error(logTag, ex.getMessage());
                    }
                }
            }
        }
        return success;
    }


    /**
     * Copies the stream in 1024-byte chunks and reports each chunk's size, not a running total,
     * with the caller's unhashed key; with full reads a 2500-byte stream reports 1024, 1024 and
     * 452.
     */
    public boolean saveStreamWithCallback(String key, InputStream is, CacheManager.ProgressListener callback) {
        boolean success = false;
        initCache(JieCaoApplication.getContext());
        if (is != null && diskCache != null && !diskCache.isClosed()) {
            DiskLruCache.Editor editor = null;
            try {
                String target = toKey(key);
                Logger.debug(logTag, "key=" + target);
                editor = diskCache.edit(target);
                if (editor != null) {
                    // 创建Okio Sink
                    BufferedSink bufferedSink = Okio.buffer(editor.newSink(0));
                    try {
                        // 向磁盘写入缓存
                        byte[] buf = new byte[1024];
                        int numReadThisTime = 0;
                        while ((numReadThisTime = is.read(buf)) != -1) {
                            bufferedSink.write(buf, 0, numReadThisTime);
                            if (callback != null) {
                                callback.onProgress(key, numReadThisTime);
                                Logger.debug(logTag, "bytes read:" + numReadThisTime);
                            }
                        }
                    } finally {
                        // Closing in finally ensures the sink is released even when a read fails,
                        // before the outer catch aborts the edit.
                        bufferedSink.close();
                    }
                    editor.commit();
                    editor = null;

                    Logger.debug(logTag, "writeTo cache file");
                    diskCache.flush();
                    success = true;
                }

            } catch (IOException ex) {
                Logger.error(logTag, "save article failed:" + ex.getMessage());
                if (editor != null) {
                    try {
                        editor.abort();
                    } catch (IOException ex2) {
                        Logger.error(logTag, ex.getMessage());
                    }
                }
            }
        }
        return success;
    }

    /**
     * Parses slot 0 as a PBUGCMomentResponse; returns null when the cache is unavailable or
     * reading or parsing throws.
     */
    public PBAboutUGCMoment.PBUGCMomentResponse getResponse(String key) {
        initCache(JieCaoApplication.getContext());
        if (diskCache != null && !diskCache.isClosed()) {
            try {
                String target = toKey(key);
                Logger.debug(logTag, "key=" + target);
                DiskLruCache.Snapshot snapshot = diskCache.get(target);
                //创建Okio Source
                BufferedSource bufferedSource = Okio.buffer(snapshot.getSource(0));
                try {
                    return PBAboutUGCMoment.PBUGCMomentResponse.parseFrom(bufferedSource.readByteArray());
                } finally {
                    Logger.info(logTag, "get cached article Successed");
                    snapshot.close();
                }
            } catch (Exception ex) {
                Logger.error(logTag, "get cached article failed:" + ex.getMessage());
            }
        }

        return null;
    }

    /**
     * Returns "" when the cache is unavailable, the key is absent or reading throws, but null for
     * an entry whose stored value is empty, since readStream yields null then.
     */
    public String getString(String key) {
        String rs = "";
        initCache(JieCaoApplication.getContext());
        if (diskCache != null && !diskCache.isClosed()) {
            try {
                String target = toKey(key);
                Logger.debug(logTag, "key=" + target);
                DiskLruCache.Snapshot snapshot = diskCache.get(target);
                if (snapshot == null) {
                    return rs;
                }

                BufferedSource bufferedSource = Okio.buffer(snapshot.getSource(0));
                rs = readStream(bufferedSource.inputStream());
                snapshot.close();
            } catch (Exception ex) {
                Logger.error(logTag, "get cached article failed:" + ex.getMessage());
            }
        }

        Logger.debug(logTag, TextUtils.isEmpty(rs) ? "empty cache" : "cache hit:" + key);
        return rs;
    }

    /**
     * The returned snapshot is left open; the caller must close it.
     */
    public DiskLruCache.Snapshot getSnapshot(String key) {
        initCache(JieCaoApplication.getContext());
        if (diskCache != null && !diskCache.isClosed()) {
            try {
                String target = toKey(key);
                Logger.debug(logTag, "key=" + target);
                return diskCache.get(target);
            } catch (IOException ex) {
                Logger.error(logTag, "get cached article failed:" + ex.getMessage());
            }
        }

        return null;
    }

    /**
     * The caller must commit or abort the returned editor; null means no editor was obtained.
     */
    public DiskLruCache.Editor getEditor(String key) {
        initCache(JieCaoApplication.getContext());
        if (diskCache != null && !diskCache.isClosed()) {
            try {
                String target = toKey(key);
                Logger.debug(logTag, "key=" + target);
                return diskCache.edit(target);
            } catch (IOException ex) {
                Logger.error(logTag, "get cached article failed:" + ex.getMessage());
            }
        }

        return null;
    }

    private String readStream(InputStream in) {
        Scanner s = null;
        String rs = null;
        try {
            // The "\A" delimiter matches only the start of input, so next() returns the whole
            // stream decoded as UTF-8; an empty stream has no token and null is returned.
            s = new Scanner(in, "UTF-8").useDelimiter("\\A");
            if (s.hasNext()) {
                rs = s.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (s != null)
                s.close();
        }
        return rs;
    }


    private String toKey(String key) {
        return Md5Util.md5(key);
    }

    private void writeStream(InputStream is, DiskLruCache.Editor editor) throws IOException {
        if (editor != null) {
            Sink sink = editor.newSink(0);
            try {
                // 创建Okio Sink
                BufferedSink bufferedSink = Okio.buffer(sink);
                // 向磁盘写入缓存
                byte[] buf = new byte[1024];
                int numReadThisTime = 0;
                while ((numReadThisTime = is.read(buf)) != -1) {
                    bufferedSink.write(buf, 0, numReadThisTime);
                }
                // The buffered bytes are flushed into the underlying sink before it is closed.
                bufferedSink.flush();
            } finally {
                sink.close();
            }
            editor.commit();

            Logger.debug(logTag, "writeTo cache file:");
            diskCache.flush();
        }
    }

    /**
     * Does nothing when the cache is already open, so it returns true only when this call actually
     * created the cache, not merely when one is usable.
     */
    public boolean initCache(Context context) {
        boolean success = false;
        // external memory
        if (diskCache == null || diskCache.isClosed()) {
            File[] dirs = ContextCompat.getExternalCacheDirs(context);
            // When external storage is missing or not writable, diskCache stays null and every
            // other method becomes a no-op.
            if (dirs[0] != null && dirs[0].canWrite()) {
                try {
                    File cacheFile = new File(dirs[0], config.dirName);
                    cacheFile.mkdir();
                    // The mkdir result is ignored; this check also accepts a directory left by
                    // earlier runs.
                    if (cacheFile.isDirectory()) {
                        diskCache = DiskLruCache.create(
                                FileSystem.SYSTEM,
                                cacheFile,
                                config.appVersion,
                                config.valueCount,
                                config.maxSize);
                        diskCache.initialize();
                        success = true;
                        Logger.debug(logTag, "initOrReopenIfNeccessary disk cache succeeded:" + config.dirName);
                    }
                } catch (IOException ex) {
                    Logger.error(logTag, "sdcard unreadable");
                }
            }
        }
        return success;
    }

    private void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Does not call initCache, so it does nothing before the cache has been opened.
     */
    public void removeCache(String key) {
        try {
            if (diskCache != null && !diskCache.isClosed()) {
                diskCache.remove(toKey(key));
                Logger.debug(logTag, "cache file deleted:\n" + key);
            }
        } catch (IOException ex) {
            Logger.debug(logTag, "remove failed:" + ex.getMessage());
        }
    }

    /**
     * clean all cache files
     */
    public void clearCache() {
        try {
            if (diskCache != null && !diskCache.isClosed()) {
                // DiskLruCache.delete closes the cache and removes its files; the next call that
                // runs initCache sees it closed and reopens an empty one.
                diskCache.delete();
            }
        } catch (IOException ex) {
            Logger.error(logTag, "clean cache exception" + ex.getMessage());
        }
    }

    /**
     * Resolves the same directory initCache uses, but without its null or writability checks, and
     * returns it even if mkdir fails.
     */
    public File getCacheDir(Context context) {
        File[] dirs = ContextCompat.getExternalCacheDirs(context);
        File dir = new File(dirs[0], config.dirName);
        dir.mkdir();
        return dir;
    }

    public String getCachePath(Context context, String key) {
        // Builds the path of slot 0's file, named "<toKey(key)>.0" as DiskLruCache names an
        // entry's first value; it does not check that the file exists.
        String path = getCacheDir(context).getAbsolutePath() + "/" + toKey(key) + ".0";
        Logger.debug(logTag, "try to get cache file path:" + path);
        return path;
    }


    /**
     * Defaults applied unless the Builder changes them; valueCount has no setter, so entries
     * always have one slot.
     */
    public static class Config {
        private int appVersion = 1;
        private int valueCount = 1;
        /**
         * 50 * 1024 * 1024 = 52428800 bytes.
         */
        private int maxSize = 50 * 1024 * 1024;
        private String dirName = "offline";

    }

    public static class Builder {
        private Config config;

        public Builder() {
            config = new Config();
        }

        public Builder setAppVersion(int appVersion) {
            this.config.appVersion = appVersion;
            return this;
        }

        /**
         * Converts mebibytes to bytes, e.g. 20 gives 20971520; arguments of 2048 or more overflow
         * int.
         */
        public Builder setMaxSizeMb(int maxSizeMb) {
            this.config.maxSize = 1024 * 1024 * maxSizeMb;
            return this;
        }

        public Builder setDirName(String name) {
            this.config.dirName = name;
            return this;
        }

        /**
         * The Config object is shared, not copied, so each cache built by this Builder sees later
         * setter calls when it reopens.
         */
        public LruFileCache build(Context context) {
            LruFileCache cache = new LruFileCache();
            cache.setConfig(config);
            cache.initCache(context);
            return cache;
        }

    }

}
