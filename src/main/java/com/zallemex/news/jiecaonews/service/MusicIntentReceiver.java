/*
 * Turns system audio broadcasts into playback commands. A becoming-noisy broadcast shows a toast
 * and pauses, and media button key events are mapped by key code to action strings sent to
 * MusicService through startService.
 */
package com.zallemex.news.jiecaonews.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.util.EventMessage;

import de.greenrobot.event.EventBus;

public class MusicIntentReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context ctx, Intent intent) {
		if (intent.getAction().equals(
				android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
			// signal the service to pause playback
			Toast.makeText(ctx, "Headphones disconnected.", Toast.LENGTH_SHORT)
					.show();
			sendServiceCommand(ctx, "com.zallemex.news.jiecaonews.action.PAUSE");

		} else if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				KeyEvent keyEvent = (KeyEvent) extras
						.get(Intent.EXTRA_KEY_EVENT);
				// Only the key-down half of a press is acted on, so one button press issues one
				// command rather than two.
				if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
					return;

				switch (keyEvent.getKeyCode()) {
				// The headset hook button shares the play/pause toggle, so a single-button headset
				// can both start and stop playback.
				case KeyEvent.KEYCODE_HEADSETHOOK:
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
					sendServiceCommand(ctx, "com.zallemex.news.jiecaonews.action.TOGGLE_PLAYBACK");
					break;
				}
				case KeyEvent.KEYCODE_MEDIA_PLAY: {
					
					// Play also posts an EventMessage of type 16 on the default EventBus before
					// sending the PLAY command; key codes not listed here are ignored.
					EventMessage eventMessage = new EventMessage();
					eventMessage.type = 16;
					EventBus.getDefault().post(eventMessage);
					
					sendServiceCommand(ctx, "com.zallemex.news.jiecaonews.action.PLAY");
					
					break;
				}
				case KeyEvent.KEYCODE_MEDIA_PAUSE: {
					sendServiceCommand(ctx, "com.zallemex.news.jiecaonews.action.PAUSE");
					break;
				}
				case KeyEvent.KEYCODE_MEDIA_STOP: {
					sendServiceCommand(ctx, "com.zallemex.news.jiecaonews.action.STOP");
					break;
				}
				case KeyEvent.KEYCODE_MEDIA_NEXT: {
					sendServiceCommand(ctx, "com.zallemex.news.jiecaonews.action.SKIP");
					break;
				}
				case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
					sendServiceCommand(ctx, "com.zallemex.news.jiecaonews.action.REWIND");
					break;
				}
				}
			}
		}
	}

	private void sendServiceCommand(Context context, String action) {
		Intent intent = new Intent(context, MusicService.class);
		intent.setAction(action);
		context.startService(intent);
	}
}
