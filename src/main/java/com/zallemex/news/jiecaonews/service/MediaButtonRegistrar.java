package com.zallemex.news.jiecaonews.service;

import android.content.ComponentName;
import android.media.AudioManager;

/**
 * Makes the given receiver the target of the media buttons (headset and lock-screen keys).
 */
public class MediaButtonRegistrar {
	public static void registerMediaButton(AudioManager audioManager, ComponentName receiver) {
		audioManager.registerMediaButtonEventReceiver(receiver);
	}
}
