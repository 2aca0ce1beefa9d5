/*
 * Wraps an OkHttp DiskLruCache kept in a subdirectory of the app's first external cache directory.
 * Every entry is keyed by the MD5 of a URL or other string and holds a single value at index 0.
 * CacheBuilder fills a CacheConfig, and build opens the cache. The load, save and lookup methods
 * first call initDiskCache, so a cache that was never opened, or was closed by clear, is reopened
 * from the application context. Writes go through an Editor that is committed before the journal
 * is flushed, reads go through a Snapshot that must be closed, and failures are logged and
 * reported as false, null or an empty result.
 */
package com.zallemex.news.jiecaonews.util.cache;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

import android.content.Context;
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

/**
 * 基于 DiskLruCache 的文件缓存，key 由 url 生成
 */
public class ArticleCache {

    private static final String TAG = ArticleCache.class.getSimpleName();

    /**
     * Must be set before initDiskCache runs, because the directory name, version, value count and
     * size limit all come from it; CacheBuilder.build sets it first.
     */
    private CacheConfig config;

    /**
     * Holds the arguments passed to DiskLruCache.create plus the subdirectory name; its fields are
     * private and only the builder in this class changes them.
     */
    public static class CacheConfig {
        /**
         * DiskLruCache discards existing entries when the journal's stored version differs from
         * this one.
         */
        private int appVersion = 1;
        /**
         * Every method here reads and writes value index 0 only, so one value per entry is enough.
         */
        private int valueCount = 1;
        private int maxSize = 50 * 1024 * 1024; // 50M
        private String dirName = "offline";

        public CacheConfig() {
        }

        public CacheConfig(int appVersion, int maxSize) {
            this.appVersion = appVersion;
            this.maxSize = maxSize;
        }
    }

    /**
     * Each setter returns the builder for chaining; build hands this same config object to the new
     * cache, so a setter called after build changes that cache's config too.
     */
    public static class CacheBuilder {
        private CacheConfig config = new CacheConfig();

        public CacheBuilder setAppVersion(int appVersion) {
            config.appVersion = appVersion;
            return this;
        }


        public CacheBuilder setMaxSizeMb(int maxSize) {
            // Converts megabytes to bytes: 50 gives 52,428,800.
            config.maxSize = 1 * 1024 * 1024 * maxSize;
            return this;
        }

        public CacheBuilder setDirName(String dirName) {
            config.dirName = dirName;
            return this;
        }

        /**
         * The config is set before initDiskCache because opening reads dirName, appVersion and
         * maxSize from it; if the external cache directory is unusable the cache is still returned
         * without a disk cache and later calls retry the open.
         */
        public ArticleCache build(Context context) {
            ArticleCache cache = new ArticleCache();
            cache.setConfig(config);

            cache.initDiskCache(context);
            return cache;
        }
    }

    /**
     * Null until initDiskCache succeeds, and reopened whenever it is found null or closed.
     */
    private DiskLruCache diskCache;

    public ArticleCache() {
    }

    /**
     * Reports a hit only for an entry whose value 0 is longer than zero bytes; a missing or
     * zero-length entry, an unopened cache or an IO error all give false.
     */
    public boolean contains(String url) {
        boolean cached = false;
        initDiskCache(JieCaoApplication.getInstance()); // initial

        if (diskCache != null && !diskCache.isClosed()) {

            DiskLruCache.Snapshot snapshot = null;
            try {
                String key = toKey(url);
                Logger.info(TAG, "key=" + key);

                snapshot = diskCache.get(key);
                if (snapshot != null && snapshot.getLength(0) > 0) {
                    cached = true;
                }

            } catch (IOException ex) {
                Logger.warn(TAG, "check cached article failed:" + ex.getMessage());

            } finally {
                if (snapshot != null) {
                    snapshot.close(); // must close to prevent resource leak
                }
            }
        }

        Logger.info(TAG, url + (cached ? "is in cache" : "not in cache"));
        return cached;
    }

    /**
     * Writes the stream into the entry via writeStream, which commits and flushes; true only when
     * that finishes. A null stream, an unopened cache, or an edit already open for the key (edit
     * returns null) gives false without reading the stream.
     */
    public boolean saveStream(String url, InputStream stream) {
        boolean saved = false;
        initDiskCache(JieCaoApplication.getInstance()); // initial

        if (null != stream) {
            if (diskCache != null && !diskCache.isClosed()) {

                DiskLruCache.Editor editor = null;
                try {
                    String key = toKey(url);
                    Logger.info(TAG, "key=" + key);

                    editor = diskCache.edit(key);

                    if (null != editor) {
                        writeStream(stream, editor);
                        saved = true;
                    }

                } catch (IOException ex) {
                    Logger.warn(TAG, "save article failed:" + ex.getMessage());

                    if (null != editor) {
                        // An entry that writeStream already committed is left as it is.
                        editor.abortUnlessCommitted();
                    }
                }
            }
        }

        return saved;
    }

    /**
     * Stores the whole array as value 0 of the key's entry; the buffered sink is closed before
     * commit so every buffered byte reaches the file.
     */
    public boolean saveBytes(String url, byte[] data) {
        boolean saved = false;
        initDiskCache(JieCaoApplication.getInstance()); // initial

        if (diskCache != null && !diskCache.isClosed()) {

            DiskLruCache.Editor editor = null;
            try {
                String key = toKey(url);
                Logger.info(TAG, "key=" + key);

                editor = diskCache.edit(key);

                if (null != editor) {
                    Sink writer = editor.newSink(0);
                    BufferedSink sink = Okio.buffer(writer);
                    sink.write(data);
                    sink.close();
                    editor.commit();
                    // Cleared after commit so that if the journal flush below throws, the catch
                    // does not abort an entry already committed.
                    editor = null;

                    Logger.info(TAG, "writeTo cache file:");
                    diskCache.flush();
                    saved = true;
                }

            } catch (IOException ex) {
                Logger.warn(TAG, "save article failed:" + ex.getMessage());

                if (null != editor) {
                    try {
                        // Abort drops the partial file and releases the key so a later edit of it
                        // can start.
                        editor.abort();

                    } catch (IOException e) {
                        Logger.warn(TAG, ex.getMessage());
                    }
                }
            }
        }

        return saved;
    }

    /**
     * Returns every byte of value 0, or null on a miss or any error; get returns null on a miss,
     * so reading its source throws and the catch returns null.
     */
    public byte[] loadBytes(String url) {
        initDiskCache(JieCaoApplication.getInstance()); // initial

        if (null != diskCache && !diskCache.isClosed()) {
            DiskLruCache.Snapshot snapshot = null;
            try {
                String key = toKey(url);
                Logger.info(TAG, "key=" + key);

                snapshot = diskCache.get(key);

                BufferedSource src = Okio.buffer(snapshot.getSource(0));

                try {
                    return src.readByteArray();

                } finally {
                    // Closes the snapshot after the read on both the success and the failure path.
                    Logger.debug(TAG, "get cached article Successed");
                    snapshot.close();
                }

            } catch (Exception ex) {
                Logger.warn(TAG, "get cached article failed:" + ex.getMessage());
            }
        }

        return null;
    }

    /**
     * Serialises the protobuf message with toByteArray and stores it the same way saveBytes does;
     * loadMoment reads such an entry back.
     */
    public boolean saveMessage(String url, Message msg) {
        boolean saved = false;
        initDiskCache(JieCaoApplication.getInstance()); // initial

        if (diskCache != null && !diskCache.isClosed()) {

            DiskLruCache.Editor editor = null;

            try {
                String key = toKey(url);
                Logger.info(TAG, "key=" + key);

                editor = diskCache.edit(key);

                if (null != editor) {
                    Sink writer = editor.newSink(0);
                    BufferedSink sink = Okio.buffer(writer);
                    sink.write(msg.toByteArray());
                    sink.close();
                    editor.commit();
                    editor = null;

                    Logger.info(TAG, "writeTo cache file:");
                    diskCache.flush();
                    saved = true;
                }

            } catch (IOException ex) {
                Logger.warn(TAG, "save article failed:" + ex.getMessage());

                if (null != editor) {
                    try {
                        editor.abort();

                    } catch (IOException e) {
                        Logger.warn(TAG, ex.getMessage());
                    }
                }
            }
        }

        return saved;
    }

    /**
     * Here key is the unhashed string and the local url holds its MD5; the listener gets the
     * unhashed key. Data is copied in chunks of up to 1024 bytes and the listener is called once
     * per chunk with that chunk's size, not a running total, e.g. 1024, 1024, 452 for a 2500-byte
     * stream when each read fills the buffer. A null listener is allowed.
     */
    public boolean saveStreamWithProgress(String key,
            InputStream in, CacheManager.ProgressListener listener) {
        boolean saved = false;
        initDiskCache(JieCaoApplication.getInstance()); // initial

        if (null != in) {
            if (diskCache != null && !diskCache.isClosed()) {

                DiskLruCache.Editor editor = null;
                try {
                    String url = toKey(key);
                    Logger.info(TAG, "key=" + url);

                    editor = diskCache.edit(url);

                    if (null != editor) {
                        Sink writer = editor.newSink(0);
                        BufferedSink sink = Okio.buffer(writer);

                        try {
                            // 从inputstream 写入到缓存文件
                            byte[] buffer = new byte[1024];
                            int bytesRead;
                            while ((bytesRead = in.read(buffer)) != -1) {
                                sink.write(buffer, 0, bytesRead);
                                if (null != listener) {
                                    listener.onProgress(key, bytesRead);
                                    Logger.info(TAG, "bytes read:" + bytesRead);
                                }
                            }
                        } finally {
                            // Closing in finally pushes buffered bytes to the file and releases
                            // the sink even when a read fails; the editor is then aborted in the
                            // catch.
                            sink.close();
                        }

                        editor.commit();
                        editor = null;

                        Logger.info(TAG, "writeTo cache file");
                        diskCache.flush();
                        // Returns directly; saved stays false on every other path.
                        return true;
                    }

                } catch (IOException ex) {
                    Logger.warn(TAG, "save article failed:" + ex.getMessage());

                    if (null != editor) {
                        try {
                            editor.abort();

                        } catch (IOException e) {
                            Logger.warn(TAG, ex.getMessage());
                        }
                    }
                }
            }
        }

        return saved;
    }

    /**
     * Parses value 0 as a PBUGCMomentResponse; a miss, a read error or bytes that do not parse as
     * that message all end in the catch and return null.
     */
    public PBAboutUGCMoment.PBUGCMomentResponse loadMoment(String url) {
        initDiskCache(JieCaoApplication.getInstance()); // initial

        if (null != diskCache && !diskCache.isClosed()) {
            DiskLruCache.Snapshot snap = null;
            try {
                String cacheKey = toKey(url);
                Logger.info(TAG, "key=" + cacheKey);

                snap = diskCache.get(cacheKey);

                BufferedSource src = Okio.buffer(snap.getSource(0));

                try {
                    return PBAboutUGCMoment.PBUGCMomentResponse.parseFrom(src.readByteArray());

                } finally {
                    Logger.debug(TAG, "get cached article Successed");
                    snap.close();
                }

            } catch (Exception ex) {
                Logger.warn(TAG, "get cached article failed:" + ex.getMessage());
            }
        }

        return null;
    }

    /**
     * Same read as loadBytes: all of value 0, or null on a miss or error.
     */
    public byte[] loadBody(String url) {
        initDiskCache(JieCaoApplication.getInstance()); // initial

        if (null != diskCache && !diskCache.isClosed()) {
            DiskLruCache.Snapshot snap = null;
            try {
                String cacheKey = toKey(url);
                Logger.info(TAG, "key=" + cacheKey);

                snap = diskCache.get(cacheKey);

                BufferedSource src = Okio.buffer(snap.getSource(0));

                try {
                    return src.readByteArray();

                } finally {
                    Logger.debug(TAG, "get cached article Successed");
                    snap.close();
                }

            } catch (Exception ex) {
                Logger.warn(TAG, "get cached article failed:" + ex.getMessage());
            }
        }

        return null;
    }

    /**
     * Returns the empty string on a miss, an unopened cache or a read error, and the UTF-8 text on
     * a hit. Returns null when the stored value is empty, because readString yields null for a
     * stream with no content.
     */
    public String loadText(String url) {
        String html = "";

        initDiskCache(JieCaoApplication.getInstance()); // initial

        if (diskCache != null && !diskCache.isClosed()) {

            // try to read html text from saved cache file
            try {
                String key = toKey(url);
                Logger.info(TAG, "key=" + key);

                DiskLruCache.Snapshot snapshot = diskCache.get(key);
                if (snapshot != null) {
                    BufferedSource src = Okio.buffer(snapshot.getSource(0));
                    html = readString(src.inputStream());

                    snapshot.close();

                } else {
                    return html;
                }

            } catch (Exception ex) {
                Logger.warn(TAG, "get cached article failed:" + ex.getMessage());
            }
        }

        Logger.info(TAG, TextUtils.isEmpty(html) ? "empty cache" : "cache hit:" + url);
        return html;
    }

    /**
     * Returns an open snapshot that the caller must close, or null on a miss, an unopened cache or
     * an IO error.
     */
    public DiskLruCache.Snapshot getSnapshot(String url) {
        initDiskCache(JieCaoApplication.getInstance()); // initial

        if (diskCache != null && !diskCache.isClosed()) {
            try {
                String key = toKey(url);
                Logger.info(TAG, "key=" + key);

                return diskCache.get(key);

            } catch (IOException ex) {
                Logger.warn(TAG, "get cached article failed:" + ex.getMessage());
            }
        }

        return null;
    }

    /**
     * Returns an editor the caller must commit or abort; until then edit returns null for this key
     * to anyone else. Also null when the cache is not open or an error occurs.
     */
    public DiskLruCache.Editor getEditor(String url) {
        initDiskCache(JieCaoApplication.getInstance()); // initial

        if (diskCache != null && !diskCache.isClosed()) {
            try {
                String key = toKey(url);
                Logger.info(TAG, "key=" + key);

                return diskCache.edit(key);

            } catch (IOException ex) {
                Logger.warn(TAG, "get cached article failed:" + ex.getMessage());
            }
        }

        return null;
    }

    private String readString(InputStream inputStream) {
        String string = null;
        Scanner s = null;

        try {
            // The \A delimiter matches only at the start of input, so next returns the whole
            // stream as one token; an empty stream has no token and null is returned.
            s = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
            if (s.hasNext()) {
                string = s.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != s) {
                s.close();
            }
        }
        return string;
    }

    /**
     * 缓存键：原始字符串的 md5
     */
    private String toKey(String origin) {
        return Md5Util.md5(origin);
    }

    /**
     * Copies the stream into value 0 in chunks of up to 1024 bytes, flushes the buffer, closes the
     * raw sink, then commits and flushes the journal; any IO failure before commit is thrown to
     * the caller, which aborts the editor.
     */
    private void writeStream(InputStream inputStream, DiskLruCache.Editor editor)
            throws IOException {
        if (null != editor) {
            Sink os = editor.newSink(0);
            BufferedSink sink = Okio.buffer(os);

            try {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    sink.write(buffer, 0, len);
                }

                // Needed because only the raw sink is closed below, and closing it alone would
                // drop bytes still held in the buffer.
                sink.flush();
            } finally {
                os.close();
            }
            editor.commit();

            Logger.info(TAG, "writeTo cache file:");
            diskCache.flush();
        }
    }

    /**
     * Returns false without doing anything when the cache is already open. Otherwise it opens the
     * cache under the first external cache dir plus dirName if that dir is writable, and returns
     * true when creation and initialize did not throw. Returns false when that dir is null or not
     * writable, or opening threw.
     */
    public boolean initDiskCache(Context context) {
        boolean ret = false;

        if (null == diskCache || diskCache.isClosed()) {
            File[] externalCacheDirs = android.support.v4.content.ContextCompat.getExternalCacheDirs(context);
            if (externalCacheDirs[0] != null && externalCacheDirs[0].canWrite()) {
                try {
                    File dir = new File(externalCacheDirs[0], config.dirName);
                    // The mkdir result is ignored; the isDirectory check covers both a newly made
                    // and an already existing directory.
                    dir.mkdir();
                    if ((dir.isDirectory())) {

                        diskCache = DiskLruCache.create(FileSystem.SYSTEM, dir, config.appVersion, config.valueCount, config.maxSize);
                        // initialize reads or rebuilds the journal so existing entries are visible
                        // before the first get.
                        diskCache.initialize();
                    }

                    ret = true;

                    Logger.info(TAG, "initOrReopenIfNeccessary disk cache succeeded:" + config.dirName);

                } catch (IOException e) {
                    Logger.warn(TAG, "sdcard unreadable");
                }
            }
        }

        return ret;
    }

    private void setConfig(CacheConfig config) {
        this.config = config;
    }

    /**
     * Unlike the load and save methods it does not reopen a closed cache, so after clear it does
     * nothing until another call reopens it.
     */
    public void remove(String url) {
        try {
            if (null != diskCache && !diskCache.isClosed()) {
                diskCache.remove(toKey(url));
                Logger.info(TAG, "cache file deleted:\n" + url);
            }

        } catch (IOException e) {
            Logger.info(TAG, "remove failed:" + e.getMessage());
        }
    }

    /**
     * DiskLruCache.delete closes the cache and deletes its directory with every entry; the next
     * call that runs initDiskCache creates a fresh empty cache.
     */
    public void clear() {
        try {
            if (null != diskCache && !diskCache.isClosed()) {
                diskCache.delete();
            }

        } catch (IOException e) {
            Logger.warn(TAG, "clean cache exception" + e.getMessage());
        }
    }

    /**
     * Builds the same directory path initDiskCache uses, without the writability check, and
     * creates it if missing.
     */
    public File getCacheDir(Context context) {
        File[] externalCacheDirs = android.support.v4.content.ContextCompat.getExternalCacheDirs(context);
        File cacheDir = new File(externalCacheDirs[0], config.dirName);
        cacheDir.mkdir();
        return cacheDir;
    }

    /**
     * DiskLruCache keeps value 0 of a committed entry in a file named key.0, so this is that
     * file's path; it is built whether or not the entry exists. For a URL whose MD5 is h the
     * result is the cache dir plus /h.0.
     */
    public String getCacheFilePath(Context context, String url) {
        String key = toKey(url);
        String outPath = getCacheDir(context).getAbsolutePath() + "/" + key + ".0";
        Logger.info(TAG, "try to get cache file path:" + outPath);
        return outPath;
    }


}
