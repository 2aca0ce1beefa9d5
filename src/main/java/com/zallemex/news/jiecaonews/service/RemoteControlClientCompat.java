/*
 * Holds one platform RemoteControlClient built from the media button intent and passes playback
 * state, transport flags and metadata edits straight through to it. getRemoteControlClient hands
 * the raw client out typed as Object so that it can be registered elsewhere.
 */
package com.zallemex.news.jiecaonews.service;

import android.app.PendingIntent;
import android.media.RemoteControlClient;

/**
 * The lock-screen remote control of the music service: wraps the platform RemoteControlClient,
 * which RemoteControlHelper registers with the AudioManager.
 */
public class RemoteControlClientCompat {
	private final RemoteControlClient mRemoteControlClient;

	public static Class loadRemoteControlClientClass(ClassLoader classLoader) throws ClassNotFoundException {
		// Loads the platform class by name through the given loader; ClassNotFoundException
		// reaches the caller when the class does not exist.
		return classLoader.loadClass("android.media.RemoteControlClient");
	}

	public RemoteControlClientCompat(PendingIntent mediaButtonIntent) {
		mRemoteControlClient = new RemoteControlClient(mediaButtonIntent);
	}

	public Object getRemoteControlClient() {
		return mRemoteControlClient;
	}

	public void setPlaybackState(int state) {
		mRemoteControlClient.setPlaybackState(state);
	}

	public void setTransportControlFlags(int transportControlFlags) {
		mRemoteControlClient.setTransportControlFlags(transportControlFlags);
	}

	/**
	 * With startEmpty true the current metadata is dropped first; edits take effect only when
	 * apply is called on the returned editor.
	 */
	public RemoteControlClient.MetadataEditor editMetadata(boolean startEmpty) {
		return mRemoteControlClient.editMetadata(startEmpty);
	}
}
