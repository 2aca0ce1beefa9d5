package com.zallemex.news.jiecaonews.util.cache;

import android.content.Context;
import android.widget.ImageView;

/**
 * The older image loader of the audio list; type names the kind of image (the callers pass
 * "audio").
 */
public class AudioImageLoader extends ImageLoader {
	private static AudioImageLoader instance;

	private AudioImageLoader(Context context) {
		super(context);
	}

	public static synchronized AudioImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new AudioImageLoader(context);
		}
		return instance;
	}

	public void addTask(String url, ImageView imageView, String type) {
		addTask(url, imageView);
	}
}
