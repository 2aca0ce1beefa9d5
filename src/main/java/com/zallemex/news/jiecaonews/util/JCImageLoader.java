/*
 * Static helpers over the Universal Image Loader singleton, which must be configured before these
 * calls, plus three DisplayImageOptions presets. The presets share a light grey loading
 * placeholder (the rounded preset uses a grey circle drawable instead), view reset, memory and
 * disk caching, EXIF orientation, EXACTLY_STRETCHED scaling and RGB_565 decoding. They differ only
 * in a cropping pre-processor or rounded display.
 */
package com.zallemex.news.jiecaonews.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.zallemex.news.jiecaonews.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class JCImageLoader {
    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, options);
    }


    public static void displayImageDefault(String uri, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, defaultOptions());
    }

    public static void loadImage(String uri, ImageLoadingListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(uri, listener);
    }

    /**
     * Builds a new options object on each call. RGB_565 uses two bytes per pixel, so a 640×640
     * image takes 819,200 bytes instead of 1,638,400 as ARGB_8888.
     */
    public static DisplayImageOptions defaultOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(new ColorDrawable(Color.parseColor("#f0f0f0")))
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static DisplayImageOptions croppedOptions() {
        return new DisplayImageOptions.Builder()
                .preProcessor(new BitmapProcessor() {
                    // keeps the vertical middle 640px of tall bitmaps
                    @Override
                    public Bitmap process(Bitmap bitmap) {
                        // Example: a bitmap 1000 pixels tall is cut from y = 500 − 320 = 180,
                        // keeping rows 180 to 819 at full width. Bitmaps 640 pixels tall or less
                        // are returned unchanged.
                        int imageHeight = bitmap.getHeight(), imageWidth = bitmap.getWidth();
                        if (imageHeight > 640) {
                            return Bitmap.createBitmap(bitmap, 0, (imageHeight / 2) - (320), imageWidth, 640);
                        }else {
                            return bitmap;
                        }
                    }
                })
                .showImageOnLoading(new ColorDrawable(Color.parseColor("#f0f0f0")))
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Rounds corners with a 1000-pixel radius; drawRoundRect clamps the radius to half the
     * bitmap's size, so a square image smaller than 2000 pixels is drawn as a circle.
     */
    public static DisplayImageOptions roundedOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.circle_grey_shape)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(1000))
                .build();
    }
}
