/*
 * Downloads a list of URLs in order on a background thread. Each one goes to the offline store or
 * the cache through CacheManager, chosen by the first execute argument. A non-200 answer or an
 * IOException skips to the next URL, while cancellation ends the run. The byte counters are reset
 * for each URL and fed by a progress listener that publishes at intervals.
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

public class CacheDownloadTask extends BaseTask<Boolean, Integer, String> {

	private final String TAG = CacheDownloadTask.class.getSimpleName();
	private static final long PROGRESS_INTERVAL = 500;

	private int contentLength;
	private int downloadedBytes = 0;
	private long elapsedMs = 0;
	private long lastUpdateTime = 0;
	private List<String> urls;
	private CacheManager.ProgressListener progressListener;

	public CacheDownloadTask(Context context, List<String> urls) {
		this.urls = urls;
		// Publishes progress at most once per PROGRESS_INTERVAL
		progressListener = new CacheManager.ProgressListener() {
			@Override
			public void onProgress(String url, int downloadedNow) {
				downloadedBytes += downloadedNow;
				// The check uses elapsedMs from the previous chunk, then recomputes it. E.g. with
				// chunks at 0, 600 and 700 ms after the last publish, only the 700 ms chunk
				// publishes.
				if (elapsedMs > PROGRESS_INTERVAL) {
					publishProgress(downloadedBytes, contentLength);
					lastUpdateTime = System.currentTimeMillis();
				}
				elapsedMs = System.currentTimeMillis() - lastUpdateTime;
			}
		};
	}

	@Override
	protected String doInBackground(Boolean... params) {
		return download(params);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		Logger.info(TAG, "progress:" + progress[0] + ", size=" + progress[1]);
	}


	protected String download(Boolean... isOffline) {
		// At least one argument must be passed. A null array or a null first value means cache
		// mode.
		boolean offline = isOffline != null && isOffline[0] != null && isOffline[0];
		for (String url : urls) {
			Logger.info(TAG, "try to download at " + url);
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
				c.connect();
				// HttpURLConnection gives -1 when the server sends no length, and that value is
				// then published as the size.
				contentLength = c.getContentLength();
				downloadedBytes = 0;
				elapsedMs = 0;
				lastUpdateTime = System.currentTimeMillis();
				if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
					c.disconnect();
					continue;
				}

				InputStream is = c.getInputStream();

				// Cancellation is checked once per URL, before the copy starts, not during it.
				if (isCancelled()) {
					is.close();
					c.disconnect();
					return "cache cancelled";
				} else {
					boolean isSuccess = offline
							? CacheManager.downloadToOffline(url, is, progressListener)
							: CacheManager.cacheFromStream(url, is, progressListener);
					if (isSuccess) {
						Logger.info(TAG, "download success, " + url);
					}
					is.close();
					c.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
				Logger.info(TAG, "download failed at " + url);
			}
		}

		return "cache completed";
	}
}
