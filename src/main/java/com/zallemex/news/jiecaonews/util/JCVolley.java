/*
 * Lazily creates one Volley request queue and an image loader backed by an in-memory bitmap LRU
 * cache sized to an eighth of the app's memory class. getRequestQueue runs that setup with the
 * application context on first use.
 */
package com.zallemex.news.jiecaonews.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.zallemex.news.jiecaonews.JieCaoApplication;

public class JCVolley {
    private static Context appContext;
    private static RequestQueue requestQueue;
    private static JCImageLoader imageLoader;

    public static String scaleSuffix = "_scale";

    private JCVolley() {
    }

    private static void init(Context context) {
        appContext = context;
        requestQueue = Volley.newRequestQueue(appContext);
        // getMemoryClass is in megabytes: a value of 64 gives 64 × 1,048,576 / 8 = 8,388,608, the
        // cache limit in bytes because sizeOf counts bytes.
        int maxMemorySize = 1024 * 1024 * ((ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE)).getMemoryClass() / 8;
        // JCImageLoader here resolves to the nested subclass of Volley's ImageLoader, not to the
        // package-level JCImageLoader.
        imageLoader = new JCImageLoader(requestQueue, new BitmapLruCache(maxMemorySize));
    }

    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            init(JieCaoApplication.getInstance());
        }
        return requestQueue;
    }

    public static class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
        @Override
        protected int sizeOf(String s, Bitmap bitmap) {
            return bitmapSize(s, bitmap);
        }

        public BitmapLruCache(int maxSize) {
            super(maxSize);
        }

        protected int bitmapSize(String imageKey, Bitmap bitmap) {
            // Counts row bytes times height, so a 100×100 ARGB_8888 bitmap costs 40,000 bytes of
            // the cache budget.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }

    }

    public static class JCImageLoader extends ImageLoader {

        BitmapLruCache bitmapCache;

        public JCImageLoader(RequestQueue queue, BitmapLruCache imageCache) {
            super(queue, imageCache);
            this.bitmapCache = imageCache;

        }


    }

    public static class VolleyImageListenerBuilder {

    }


}
