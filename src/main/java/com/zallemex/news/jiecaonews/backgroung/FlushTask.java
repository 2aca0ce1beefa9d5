/*
 * doInBackground reads the whole response body of the given URL as text on a background thread and
 * trims it. onPostExecute then compares that text with the stored flush date on the main thread.
 * Only when the server's string sorts after the stored one does it save the new date and clear the
 * cached data. A failed request, an empty body or an equal or lower value changes nothing.
 */
package com.zallemex.news.jiecaonews.backgroung;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zallemex.news.jiecaonews.dao.NewsDao;
import com.zallemex.news.jiecaonews.service.DataService;
import com.zallemex.news.jiecaonews.util.HttpUtil;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.SharedPreferencesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server for its flush date; when it is newer than the stored one, stores it and clears
 * the cached lists, articles and offline files.
 */
public class FlushTask extends AsyncTask<Void, Void, String> {
	private static final String TAG = "FlushTask";
	private final String url;
	private final String flushDate;
	private final Context context;

	public FlushTask(String url, String flushDate, Context context) {
		this.url = url;
		// A null stored date becomes empty, so any non-empty server answer sorts after it and
		// triggers a flush.
		this.flushDate = flushDate == null ? "" : flushDate;
		this.context = context.getApplicationContext();
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			try {
				return HttpUtil.readStreamAsString(in).trim();
			} finally {
				// Closed in finally, so the stream is released even when reading fails.
				in.close();
			}
		} catch (IOException e) {
			Logger.warn(TAG, "flush check failed: " + e.getMessage());
			return null;
		}
	}

	@Override
	protected void onPostExecute(String serverDate) {
		// This is plain string order, not date parsing: for example a stored "0" and a server "1"
		// compare above 0, so the flush runs.
		if (TextUtils.isEmpty(serverDate) || serverDate.compareTo(flushDate) <= 0) {
			return;
		}
		// The new date is written before clearing, so the next check compares against it.
		SharedPreferencesUtil.writeFlushDate(context, serverDate);
		new NewsDao(context).flush();
		DataService.startClearCache(context);
	}
}
