/*
 * Posts one form-encoded share record off the main thread and yields the HTTP status code, or null
 * when any I/O step throws.
 */
package com.zallemex.news.jiecaonews.backgroung;

import android.os.AsyncTask;

import com.zallemex.news.jiecaonews.util.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reports one share of an article or audio (its id) to the share statistics at url.
 */
public class ShareTask extends AsyncTask<Void, Void, Integer> {
	private static final String TAG = "ShareTask";
	private final String url;
	private final String body;

	public ShareTask(String url, Long id, String platform, String channel) {
		this.url = url;
		// The body is built once, from the values exactly as given, e.g. id 42, platform "a",
		// channel "b" gives "id=42&platform=a&channel=b".
		this.body = "id=" + id + "&platform=" + platform + "&channel=" + channel;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			// Must be set before getOutputStream, which otherwise throws ProtocolException.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body.getBytes("UTF-8"));
			} finally {
				// Closing finishes the request body before the status is read.
				out.close();
			}
			// Error statuses such as 404 come back as numbers rather than exceptions.
			return conn.getResponseCode();
		} catch (IOException e) {
			Logger.warn(TAG, "share stat failed: " + e.getMessage());
			// A null result marks a network failure, distinct from any status code.
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, success or failure.
				conn.disconnect();
			}
		}
	}
}
