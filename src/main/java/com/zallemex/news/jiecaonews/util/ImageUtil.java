/*
 * Small helpers that read a file name's extension and map extensions to image formats.
 */
package com.zallemex.news.jiecaonews.util;

import android.graphics.Bitmap;

public class ImageUtil {
    /**
     * Takes the text after the last dot, so "a.b.PNG" gives "PNG"; a name with no dot or a
     * trailing dot gives null.
     */
    public static String getFileExtension(String filename) {
        String ext = null;
        if(filename != null){
            int index = filename.lastIndexOf(".");
            if(index >= 0 && (index+1) < filename.length()){
                ext = filename.substring(index+1);
            }
        }
        return ext;
    }

    /**
     * Case-insensitive; png maps to PNG, and everything else, null included, maps to JPEG.
     */
    public static Bitmap.CompressFormat getCompressFormat(String extension) {

        if ("jpg".equalsIgnoreCase(extension)
                || "jpeg".equalsIgnoreCase(extension)) {
            return Bitmap.CompressFormat.JPEG;
        } else if ("png".equalsIgnoreCase(extension)) {
            return Bitmap.CompressFormat.PNG;
        } else {
            return Bitmap.CompressFormat.JPEG;
        }
    }

    /**
     * Case-insensitive check; the extension must not be null.
     */
    public static boolean isSupportedImageFormat(String extension) {
        return (extension.toLowerCase().equals("jpg")
                || extension.toLowerCase().equals("jpeg")
                || extension.toLowerCase().equals("bmp")
                || extension.toLowerCase().equals("gif") || extension
                .toLowerCase().equals("png"));
    }
}
