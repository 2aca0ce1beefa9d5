/*
 * Callback pair for gaining or losing audio focus; canDuck flags losses that allow ducking.
 */
package com.zallemex.news.jiecaonews.service;

public interface AudioFocusListener {
	public void onGainedAudioFocus();

	public void onLostAudioFocus(boolean canDuck);

}
