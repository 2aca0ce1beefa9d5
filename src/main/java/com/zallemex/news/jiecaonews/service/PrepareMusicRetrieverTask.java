/*
 * Calls retriever.prepare() on a background thread, then calls listener.onMusicRetrieverPrepared()
 * on the main thread. Both fields must be assigned before execute, or the prepare or notify step
 * throws NullPointerException.
 */
package com.zallemex.news.jiecaonews.service;

import android.os.AsyncTask;

public class PrepareMusicRetrieverTask extends AsyncTask<Void, Void, Void> {
    MusicRetrieverPreparedListener listener;
    TrackInfo retriever;
    @Override
    protected Void doInBackground(Void... voids) {
        return prepare(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        notifyPrepared(aVoid);
    }

    protected Void prepare(Void... params) {
        retriever.prepare();
        return null;
    }
    protected void notifyPrepared(Void result) {
        listener.onMusicRetrieverPrepared();
    }
    public interface MusicRetrieverPreparedListener {
        public void onMusicRetrieverPrepared();
    }
}
