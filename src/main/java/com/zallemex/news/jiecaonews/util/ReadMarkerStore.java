/*
 * Remembers which article ids have been read, keeping them in an in-memory set and mirroring them
 * in a newline-separated file in the external cache directory. All file work runs on one
 * single-thread executor, so the initial load, each append and a clear's delete run in the order
 * they were queued. Set reads and writes go through the object's lock. Until the load finishes,
 * isRead returns false for ids marked in earlier sessions.
 */
package com.zallemex.news.jiecaonews.util;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.okhttp.internal.Util;

import java.io.EOFException;
import java.io.File;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ReadMarkerStore {

	private static final String READ_MARKER_FILE_NAME = "read_marker.jc";

	private static ReadMarkerStore instance;
	private File file;
	private HashSet<String> readIds = new HashSet<>();
	private Executor executor;
	/**
	 * Set by clear and never reset, so a load still running after a clear adds nothing from the
	 * old file.
	 */
	private boolean cleared;

	private ReadMarkerStore(Context context) {
		executor = Executors.newSingleThreadExecutor();
		 // The Context is used only to find this directory and is not kept.
		 File externalCacheDir = context.getExternalCacheDir();
		 file = new File(externalCacheDir, READ_MARKER_FILE_NAME);
		 executor.execute(new ReadMarkersTask());
	}

	public static ReadMarkerStore getInstance(Context context) {
		if (instance == null) {
			synchronized (ReadMarkerStore.class) {
				if (instance == null) {
					instance = new ReadMarkerStore(context);
				}
			}
		}
		return instance;
	}

	public synchronized void markRead(String articleId) {
		if (articleId == null || TextUtils.isEmpty(articleId)) {
			return;
		}
		// Known ids are not appended again; an id marked before the load finishes may be written
		// twice, which the set absorbs on the next load.
		if (isRead(articleId)) {
			return;
		}
		readIds.add(articleId);
		executor.execute(new WriteMarkersTask(articleId));
	}

	public synchronized boolean isRead(String articleId) {
		if (articleId == null || TextUtils.isEmpty(articleId)) {
			return false;
		} else {
			return readIds.contains(articleId);
		}
	}

	public synchronized void clear() {
		cleared = true;
		readIds.clear();
		// Queued behind any pending appends, so those land before the file is deleted; later
		// markRead calls append to a new file.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (file != null) {
					file.delete();
				}
			}

		});
	}

	private class ReadMarkersTask implements Runnable {
		@Override
		public void run() {
			BufferedSource source = null;
			try {
				source = Okio.buffer(Okio.source(file));
				try {
					while (true) {
						// The strict reader throws EOFException when no full line remains, which
						// ends the loop; a last line without '\n' is not read.
						String id = source.readUtf8LineStrict();
						synchronized (ReadMarkerStore.this) {
							if (!cleared) {
								readIds.add(id);
							}
						}
					}
				} catch (EOFException e) {
					// end of file reached
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (source != null) {
					Util.closeQuietly(source);
				}
			}
		}
	}

	private class WriteMarkersTask implements Runnable {

		private String[] ids;

		public WriteMarkersTask(String... identities) {
			ids = identities;
		}

		@Override
		public void run() {
			if (ids == null || ids.length == 0) {
				return;
			}
			BufferedSink sink = null;
			try {
				sink = Okio.buffer(Okio.appendingSink(file));
				for (String id : ids) {
					// Each id ends with '\n', the terminator the strict line reader needs.
					sink.writeUtf8(id).writeByte('\n');
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (sink != null) {
					Util.closeQuietly(sink);
				}
			}
		}
	}
}
