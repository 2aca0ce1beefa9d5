/*
 * Keeps a queue of series subscribe and unsubscribe tasks, and a list of subscribed series ids
 * whose listeners hear of each change. enqueue adds a task and starts the head if nothing is
 * running. The head then blocks the queue, even after it finishes, until removeCurrent drops it
 * and starts the next. The id list is synchronized, while the listener list and the running flag
 * have no locking.
 */
package com.zallemex.news.jiecaonews.util;

import android.os.AsyncTask;

import com.zallemex.news.jiecaonews.background.SeriesSubscribeTask;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutSeries.PBSeries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class SeriesSubscriptionManager {

	public static final String ACTION_SERIES_STATE_CHANGED = "com.zallemex.news.jiecaonews.ACTION_SERIES_STATE_CHANGED";

	private static SeriesSubscriptionManager instance;

	/**
	 * enqueue starts the head only while this is false; executeHead resets it when the queue is
	 * empty.
	 */
	private boolean running = false;
	private LinkedBlockingQueue<SeriesSubscribeTask> pendingTasks;
	private List<Long> subscribedIds;
	private List<SubscriptionListener> listeners;

	private SeriesSubscriptionManager() {
		pendingTasks = new LinkedBlockingQueue<>();
		subscribedIds = Collections.synchronizedList(new ArrayList<Long>());
		listeners = new ArrayList<>();
	}

	public static SeriesSubscriptionManager getInstance() {
		if (instance == null) {
			instance = new SeriesSubscriptionManager();
		}
		return instance;
	}

	public void enqueue(SeriesSubscribeTask task) {
		try {
			// contains uses the task's equals. When a match is pending, the task for the same
			// series is taken: the head, after cancelling it, if its id matches, or else the first
			// match in a scan, which ends on the last task if no id matches.
			if (pendingTasks.contains(task)) {
				SeriesSubscribeTask existingTask = pendingTasks.peek();
				if (existingTask.getSeriesId() != task.getSeriesId()) {
					for (SeriesSubscribeTask t : pendingTasks) {
						existingTask = t;
						if (t.getSeriesId() == task.getSeriesId()) {
							break;
						}
					}
				} else {
					if (!existingTask.isCancelled()) {
						existingTask.cancel(true);
					}
				}
				pendingTasks.remove(existingTask);

				// The new task replaces the old one only when both go the same way; a pending
				// subscribe followed by an unsubscribe for the same series leaves neither queued.
				if (existingTask.isSubscribe() == task.isSubscribe()) {
					pendingTasks.put(task);
				}
			} else {
				pendingTasks.put(task);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (!running) {
			running = true;
			executeHead();
		}
	}

	public void removeCurrent() {
		// Drops the head even if it has finished, which executeHead cannot get past on its own.
		pendingTasks.poll();
		executeHead();
	}

	public void resume() {
		executeHead();
	}

	private void executeHead() {
		if (pendingTasks.isEmpty()) {
			running = false;
			return;
		}

		SeriesSubscribeTask task = pendingTasks.peek();
		if (task != null) {
			// A running head is left alone, and a finished one stays until removeCurrent drops it.
			if (task.getStatus() == AsyncTask.Status.FINISHED || task.getStatus() == AsyncTask.Status.RUNNING) {
				return;
			}
			task.executeTask();
		}
	}

	public boolean isSubscribed(long seriesId) {
		return subscribedIds.contains(seriesId);
	}

	public boolean subscribe(long seriesId) {
		boolean added;
		if (subscribedIds.contains(seriesId)) {
			// An id already present counts as success and notifies no one.
			added = true;
		} else {
			added = subscribedIds.add(seriesId);
			if (added) {
				notifyListeners(seriesId);
			}
		}
		return added;
	}

	public void setSubscribedList(List<PBSeries> pbSeriesList) {
		if (pbSeriesList != null && pbSeriesList.size() > 0) {
			// A null or empty list leaves the current ids untouched; otherwise the ids are
			// rebuilt, with listeners told once for each series marked subscribed, while the clear
			// itself notifies no one.
			subscribedIds.clear();
			for (PBSeries s : pbSeriesList) {
				if (s.getIsSubscribed() == 1) {
					subscribe(s.getId());
				}
			}
		}
	}

	public boolean unsubscribe(long seriesId) {
		// The long is boxed to Long, so this calls remove(Object) and removes the id, not the
		// element at that index.
		boolean removed = subscribedIds.remove(seriesId);
		if (removed) {
			notifyListeners(seriesId);
		}
		return removed;
	}

	private void notifyListeners(long seriesId) {
		if (listeners != null && listeners.size() > 0) {
			for (SubscriptionListener l : listeners) {
				l.onSubscribedListChanged(seriesId);
			}
		}
	}

	public void clearSubscribed() {
		// Listeners are not notified.
		subscribedIds.clear();
	}

	public void setListener(SubscriptionListener listener) {
		// Null and already-registered listeners are ignored, so each listener is called once per
		// change.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(SubscriptionListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	public interface SubscriptionListener {
		void onSubscribedListChanged(long seriesId);
	}
}
