/*
 * Registers and unregisters a remote control client with AudioManager through reflection, so this
 * class loads whether or not the platform has those methods.
 */
package com.zallemex.news.jiecaonews.service;

import android.media.AudioManager;
import android.util.Log;

import java.lang.reflect.Method;

public class RemoteControlHelper {
	private static boolean supported = false;
	private static Method registerMethod, unregisterMethod;
	static {
		try {
			Class audioManagerClass = AudioManager.class;
			Class rccClass = RemoteControlClientCompat
					.loadRemoteControlClientClass(RemoteControlHelper.class
							.getClassLoader());

			registerMethod = audioManagerClass.getMethod(
					"registerRemoteControlClient",
					rccClass);
			unregisterMethod = AudioManager.class.getMethod(
					"unregisterRemoteControlClient", rccClass);
			supported = true;
		} catch (ClassNotFoundException e) {
		} catch (NoSuchMethodException e) {
		} catch (IllegalArgumentException e) {
		} catch (SecurityException e) {
		}
	}

	private static final String TAG = "RemoteControlHelper";

	public static void registerClient(AudioManager am, RemoteControlClientCompat rcc) {
		if (supported) {
			try {
				// Exceptions from invoke, such as an invocation error, are logged and swallowed.
				registerMethod.invoke(am, rcc.getRemoteControlClient());
			} catch (Exception ex) {
				Log.e(TAG, ex.getMessage(), ex);
			}
		}
	}

	public static void unregisterClient(AudioManager am, RemoteControlClientCompat rcc) {
		if (supported) {
			try {
				unregisterMethod.invoke(am, rcc.getRemoteControlClient());
			} catch (Exception ex) {
				Log.e(TAG, ex.getMessage(), ex);
			}
		}
	}
}
