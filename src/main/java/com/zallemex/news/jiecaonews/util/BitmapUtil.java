/*
 * Decodes image files at reduced size and turns them upright. getExifRotation reads the EXIF
 * orientation as degrees. decodeFileWithRotation reads only the bounds first, then picks a
 * power-of-two sample size with calculateInSampleSize against a 480 by 480 bound. It then decodes
 * the file and rotates it by the given angle.
 */
package com.zallemex.news.jiecaonews.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtil {
    private static int maxWidth = 480;
    private static int maxHeight = 480;

    /**
     * Doubles the sample size while both halved sides still exceed the target. For example,
     * 2000x1500 against 480x480 halves to 1000x750, and 1000>480 and 750>480 give 2. Then 375 is
     * not above 480, so the result stays 2 and the decode is about 1000x750. If either side is
     * already within the target, 1 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
            int targetWidth, int targetHeight) {
        int inSampleSize = 1;

        final int height = options.outHeight;
        final int width = options.outWidth;

        if (height > targetHeight || width > targetWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > targetHeight
                    && (halfWidth / inSampleSize) > targetWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns null when the file cannot be decoded. With rotation 0 the decoded bitmap is returned
     * as is; otherwise a filtered, rotated copy is returned.
     */
    public static Bitmap decodeFileWithRotation(String filePath, int rotation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        if (bitmap == null) {
            return null;
        }

        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Only the 90, 180 and 270 orientations map to degrees; normal, mirrored or missing tags and
     * an unreadable file all give 0.
     */
    public static int getExifRotation(String filepath) {
        int result = 0;
        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(filepath);
            int ori = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                result = 180;
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                result = 270;
                break;

            case ExifInterface.ORIENTATION_ROTATE_90:
                result = 90;
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
}
