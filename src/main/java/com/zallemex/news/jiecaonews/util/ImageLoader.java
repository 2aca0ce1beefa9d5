/*
 * Wraps Picasso loads into ImageViews with per-use placeholders and bitmap transformations: a
 * top-aligned square crop, a centred band 640 pixels high, or a circular avatar. Every Picasso
 * loader except loadDefaultAvatar skips an empty url and leaves the view as it was.
 * loadImageWithListener alone goes through Universal Image Loader and hands the result to a
 * listener instead of a view.
 */
package com.zallemex.news.jiecaonews.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.R;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;

public class ImageLoader {

    public static void loadImage(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            // Each call builds a new light grey ColorDrawable as the placeholder.
            Picasso.with(JieCaoApplication.getInstance()).load(url).placeholder(new ColorDrawable(Color.parseColor("#f0f0f0"))).into(imageView);
        }
    }

    public static void loadImageWithListener(String url,
            com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadingListener) {
        // No empty-url check here; the url is passed to Universal Image Loader unchanged.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, imageLoadingListener);
    }

    public static void loadPgcIcon(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(JieCaoApplication.getInstance()).load(url).placeholder(R.drawable.pgc_icon_default).into(imageView);
        }
    }

    public static void loadUgcCover(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(JieCaoApplication.getInstance())
                    .load(url)//
                    .placeholder(R.drawable.ugc_cover_default).into(imageView);
        }
    }

    public static void loadSquareCover(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(JieCaoApplication.getInstance()).load(url)
            .placeholder(R.drawable.ugc_cover_default).transform(new Transformation() {
                @Override
                public Bitmap transform(Bitmap source) {
                    // 高度大于宽度时，从顶部截取一个正方形
                    int targetSize = source.getWidth();
                    // A 300x500 source becomes its top 300x300. A square or wide source, say
                    // 500x300, is returned as is, so the result is only square when height exceeds
                    // width.
                    if (source.getHeight() > targetSize) {
                        Bitmap tar = Bitmap
                                .createBitmap(source, 0, 0, targetSize, targetSize);
                        // The source is recycled once the crop exists, since a new bitmap is
                        // returned in its place.
                        if (!source.isRecycled()) {
                            source.recycle();
                        }
                        source = tar;
                    }
                    return source;
                }

                @Override
                public String key() {
                    // Picasso folds this key into its cache key, so it must differ between
                    // transformations to keep cached results apart.
                    return "square";
                }
            }).into(imageView);
        }
    }

    public static void loadCutCover(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(JieCaoApplication.getInstance())
            .load(url).placeholder(new ColorDrawable(Color.parseColor("#f0f0f0"))).transform(new CutTransform()).into(imageView);
        }
    }

    public static void loadCircleAvatar(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(JieCaoApplication.getInstance())//
                    .load(url)//
                    .placeholder(R.drawable.circle_grey_shape)//
                    .transform(new CircleTransform())//
                    .into(imageView);
        }
    }

    public static void loadDefaultAvatar(String url, ImageView imageView) {
        // 空地址时换成一个无效地址，让默认头像显示出来
        if (TextUtils.isEmpty(url)) url = "http:/fdsfs";

        // The circle transform runs only on the loaded bitmap, so the placeholder drawable is
        // shown as it is.
        Picasso.with(JieCaoApplication.getInstance())//
                .load(url)//
                .placeholder(R.drawable.default_ugc_avatar)//
                .transform(new CircleTransform())//
                .into(imageView);
    }

    public static void loadContentCover(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(JieCaoApplication.getInstance())//
                    .load(url)//
                    .placeholder(R.drawable.ugc_cover_default_content)//
                    .into(imageView);
        }
    }

    public static class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // Takes the centred square of side min(width, height): a 400x300 source gives size 300
            // with x = 50 and y = 0.
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            Bitmap bitmap;
            // Uses the source's own config when it has one, otherwise RGB_565.
            if (source.getConfig() == null) {
                bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
            } else {
                bitmap = Bitmap.createBitmap(size, size, source.getConfig());
            }

            // createBitmap can hand back the source itself when the crop covers the whole bitmap,
            // so the source is recycled only when a separate square was made.
            if (squaredBitmap != source) {
                source.recycle();
            }

            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint();
            // The shader maps the square's pixels onto the circle, so drawing a circle of radius
            // size/2 paints only the round area of the output.
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            // The square is recycled after drawing, because its pixels have been drawn into the
            // output bitmap.
            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            return "circle";
        }
    }

    public static class CutTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // Keeps a band 640 pixels high, centred vertically, across the full width. A
            // 1000-pixel-high image is cut from y = 500 - 320 = 180 to 820. Images 640 pixels high
            // or less pass through unchanged.
            int height = source.getHeight();
            int width = source.getWidth();

            final int SIZE = 640;

            if (height > SIZE) {
                int cutFrom = height / 2 - SIZE / 2;
                Bitmap cut = Bitmap.createBitmap(source, 0, cutFrom, width, SIZE);
                // Recycled because createBitmap returned a separate, smaller bitmap for the band.
                source.recycle();
                return cut;
            } else {
                return source;
            }
        }

        @Override
        public String key() {
            return "cut";
        }
    }
}
