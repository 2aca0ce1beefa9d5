/*
 * Fetches each given URL in the background into a file on external storage named by Md5Util.md5 of
 * the URL. Then, on the UI thread, it asks the WebView to replace every img's src with its
 * src_link attribute. A file that already exists is not fetched again, so each URL is downloaded
 * once. A download that fails with IOException has its partial file removed, so a later run tries
 * it again.
 */
package com.zallemex.news.jiecaonews.util.cache;

import android.os.AsyncTask;
import android.os.Environment;
import android.webkit.WebView;

import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.Md5Util;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an article page's images into the web image cache (file named by the md5 of the URL,
 * as HtmlParser writes into each img's src_link), then shows them in place of the placeholders.
 */
public class DownloadWebImgTask extends AsyncTask<String, Void, Void> {
	private static final String TAG = "DownloadWebImgTask";
	private final WebView webView;

	public DownloadWebImgTask(WebView webView) {
		this.webView = webView;
	}

	@Override
	protected Void doInBackground(String... urls) {
		File dir = new File(Environment.getExternalStorageDirectory(), Constants.webImageCacheDir);
		dir.mkdirs();
		for (String url : urls) {
			if (url == null) continue;
			File file = new File(dir, Md5Util.md5(url));
			// An existing file counts as complete, because downloads failing with IOException
			// delete their file below.
			if (file.exists()) continue;
			InputStream in = null;
			OutputStream out = null;
			try {
				in = new URL(url).openStream();
				out = new FileOutputStream(file);
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
			} catch (IOException e) {
				// Removing the truncated file stops the exists() check above from treating a
				// broken image as cached.
				file.delete();
				Logger.warn(TAG, "image download failed: " + url);
			} finally {
				closeQuietly(out);
				closeQuietly(in);
			}
		}
		return null;
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		webView.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
				+ "for(var i=0;i<imgs.length;i++){imgs[i].src=imgs[i].getAttribute('src_link');}})()");
	}
}
