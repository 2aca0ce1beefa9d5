package com.zallemex.news.jiecaonews.util.cache;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * The older list image loader: loads each row's image into its view; lock() holds back the loads
 * while the list scrolls, unlock() lets them go on.
 */
public class ImageLoader {
	private static ImageLoader instance;
	protected final Picasso picasso;

	protected ImageLoader(Context context) {
		picasso = Picasso.with(context.getApplicationContext());
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	public void addTask(String url, ImageView imageView) {
		picasso.load(url).tag(this).into(imageView);
	}

	public void lock() {
		picasso.pauseTag(this);
	}

	public void unlock() {
		picasso.resumeTag(this);
	}
}
