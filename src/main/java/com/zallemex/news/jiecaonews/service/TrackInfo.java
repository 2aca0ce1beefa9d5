/*
 * prepare fills an in-memory list from the media store, and getTracks returns that same list, so
 * callers see whatever the last successful prepare left in it. Each TrackMetadata is immutable
 * once built.
 */
package com.zallemex.news.jiecaonews.service;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The music retriever the service prepares (MusicRetrieverTask): prepare() reads the device's music
 * tracks; TrackMetadata is one track's id, artist, title, album and duration.
 */
public class TrackInfo {
    private final ContentResolver mContentResolver;
    /**
     * Owned here and returned directly by getTracks, so a caller's changes reach it and the next
     * successful prepare wipes them.
     */
    private final List<TrackMetadata> mTracks = new ArrayList<TrackMetadata>();

    public TrackInfo(ContentResolver contentResolver) {
        mContentResolver = contentResolver;
    }

    /** Queries the media store for music; runs off the main thread. */
    public void prepare() {
        // The projection order fixes the column indexes read below: 0 is the id, 1 the artist, 2
        // the title, 3 the album and 4 the duration.
        Cursor cursor = mContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION},
                MediaStore.Audio.Media.IS_MUSIC + " = 1", null, null);
        // A null cursor ends the call early and leaves the earlier list as it was.
        if (cursor == null) {
            return;
        }
        // The list is cleared only once a cursor exists, so each successful call replaces the
        // tracks instead of adding to them.
        mTracks.clear();
        while (cursor.moveToNext()) {
            mTracks.add(new TrackMetadata(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getLong(4)));
        }
        cursor.close();
    }

    public List<TrackMetadata> getTracks() {
        return mTracks;
    }

    /**
     * Static nested class, so it holds no reference to the TrackInfo that built it.
     */
    public static class TrackMetadata {
        private final long id;
        private final String artist;
        private final String title;
        private final String album;
        /**
         * The duration as the media store reports it, in milliseconds.
         */
        private final long duration;

        public TrackMetadata(long id, String artist, String title, String album, long duration) {
            this.id = id;
            this.artist = artist;
            this.title = title;
            this.album = album;
            this.duration = duration;
        }

        public long getId() {
            return id;
        }

        public String getArtist() {
            return artist;
        }

        public String getTitle() {
            return title;
        }

        public String getAlbum() {
            return album;
        }

        public long getDuration() {
            return duration;
        }
    }
}
