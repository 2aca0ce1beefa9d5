package com.zallemex.news.jiecaonews.service;

import android.content.Context;
import android.media.AudioManager;

/**
 * Relays system audio focus changes to an AudioFocusListener. Focus is requested and abandoned
 * with this instance as the key, so both calls must use the same helper.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
	AudioManager mAudioManager;
	AudioFocusListener listener;

	public AudioFocusHelper(Context ctx, AudioFocusListener listener) {
		mAudioManager = (AudioManager) ctx
				.getSystemService(Context.AUDIO_SERVICE);
		this.listener = listener;
	}

	/** Requests audio focus. Returns whether request was successful or not. */
	public boolean requestFocus() {
		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager
				.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN);
	}

	/** Abandons audio focus. Returns whether request was successful or not. */
	public boolean abandonFocus() {
		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager
				.abandonAudioFocus(this);
	}

	/** Called by AudioManager on audio focus changes. We implement this by
	    calling our AudioFocusListener appropriately to relay the message. */
	@Override
	public void onAudioFocusChange(int focusChange) {
		if (listener == null)
			return;
		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_GAIN:
			listener.onGainedAudioFocus();
			break;
		// Full and transient loss both report canDuck=false; only the can-duck loss reports true.
		// Other focus codes are ignored.
		case AudioManager.AUDIOFOCUS_LOSS:
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			listener.onLostAudioFocus(false);
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			listener.onLostAudioFocus(true);
			break;
		}
	}
}
