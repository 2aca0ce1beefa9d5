/*
 * Runs TrackInfo.prepare on an AsyncTask background thread, then calls the listener's
 * onMusicRetrieverPrepared on the main thread once prepare has returned.
 */
package com.zallemex.news.jiecaonews.service;

import android.os.AsyncTask;

public class MusicRetrieverTask extends AsyncTask<Void, Void, Void> {
    TrackInfo retriever;
    OnMusicRetrieverPreparedListener listener;

    public interface OnMusicRetrieverPreparedListener {
        public void onMusicRetrieverPrepared();
    }

    public MusicRetrieverTask(TrackInfo retriever, OnMusicRetrieverPreparedListener listener) {
        this.retriever = retriever;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        retrieve();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        notifyPrepared();
    }

    protected void retrieve() {
        retriever.prepare();
    }

    /**
     * Both steps are protected hooks a subclass may override; listener is dereferenced without a
     * null check.
     */
    protected void notifyPrepared() {
        listener.onMusicRetrieverPrepared();
    }
}
