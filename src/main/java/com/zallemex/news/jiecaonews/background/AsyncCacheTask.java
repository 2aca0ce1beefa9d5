/*
 * Downloads each URL in a list on a worker thread and hands every response body to CacheManager.
 * The body goes into the ordinary cache, or into offline storage when the first execute argument
 * is true. The progress listener built in the constructor adds up the byte counts CacheManager
 * reports and publishes progress at most about every 500 ms. It relies on counters that
 * doInBackground resets before each URL. A URL that throws an IOException or answers with a status
 * other than 200 is skipped and the loop moves on; cancellation is checked once per URL, after the
 * response arrives.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;

import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.cache.CacheManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * A task to be executed in work thread to download a bunch of files
 */
public class AsyncCacheTask extends TimingCanceledTask<Boolean, Integer, String> {

    private final String tag = AsyncCacheTask.class.getSimpleName();
    private List<String> urls;
    private int totalSize;
    /**
     * Bytes reported so far for the current URL only; doInBackground resets it to zero before each
     * download.
     */
    private int downloadedBytes = 0;
    /**
     * Milliseconds between the last publish and the previous chunk, computed after each chunk and
     * read on the next one.
     */
    private long timeSinceUpdate = 0;
    private long lastUpdateTime = 0;
    private CacheManager.ProgressListener cacheCallback;

    /**
     * A task to be executed in work thread to download a bunch of files

     * @param context
     * @param urls download urls
     */
    public AsyncCacheTask(final Context context, List<String> urls){
        this.urls = urls;
        // CacheManager calls this once per chunk. A publish happens on the first chunk after the
        // stored gap exceeds 500 ms. For example, after a reset at 0 ms, chunks at 300, 600 and
        // 700 ms store gaps of 300 and 600, so only the 700 ms chunk publishes and the gap
        // restarts from there.
        cacheCallback = new CacheManager.ProgressListener() {
            @Override
            public void onProgress(String url, int downloadedSize) {
                downloadedBytes += downloadedSize;
                if (timeSinceUpdate > 500){
                    publishProgress(downloadedBytes, totalSize);
                    lastUpdateTime = System.currentTimeMillis();
                }
                timeSinceUpdate = System.currentTimeMillis() - lastUpdateTime;
            }
        };
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        Logger.debug(tag, "progress:" + values[0] + ", size=" + values[1]);
    }

    @Override
    protected String doInBackground(Boolean... params) {
        // A null params array or a null first element count as false, so the ordinary cache path
        // is taken.
        boolean retry = params == null || params[0] == null ? false : params[0];
        for(String url : urls){
            Logger.debug(tag, "try to download at " + url);
            try {
                URL networkURL = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) networkURL.openConnection();
                connection.connect();
                // The content length is -1 when the server sends none; it is still passed to
                // progress as the total.
                totalSize = connection.getContentLength();
                // Resetting the counters per URL makes progress count bytes of the current file
                // rather than of the whole list.
                downloadedBytes = 0;
                timeSinceUpdate = 0;
                lastUpdateTime = System.currentTimeMillis();

                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                    InputStream stream = connection.getInputStream();
                    // Returning here leaves the remaining URLs undownloaded, while files cached
                    // earlier stay in place.
                    if (isCancelled()){
                        stream.close();
                        connection.disconnect();
                        return "cache cancelled";
                    } else {
                        try {
                            if (retry){
                                if (CacheManager.downloadToOffline(url, stream, cacheCallback)){
                                    Logger.debug(tag, "download success, " + url);
                                }
                            } else {
                                if (CacheManager.cacheFromStream(url, stream, cacheCallback)){
                                    Logger.debug(tag, "download success, " + url);
                                }
                            }
                        } finally {
                            // Runs even when CacheManager throws, so the stream and connection are
                            // released before the IOException handler moves to the next URL.
                            stream.close();
                            connection.disconnect();
                        }
                    }
                } else {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Logger.debug(tag, "download failed at " + url);
                continue;
            }
        }

        // Returned even when some or all of the URLs failed, since failures are only logged.
        return "cache completed";
    }
}
