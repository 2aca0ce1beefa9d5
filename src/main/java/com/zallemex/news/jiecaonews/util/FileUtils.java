/*
 * Two storage directory paths, each built once at class load from the external storage root.
 */
package com.zallemex.news.jiecaonews.util;

import android.os.Environment;

public class FileUtils {
    public static String formatsDir = Environment.getExternalStorageDirectory()
            + "/formats/";
    public static String imagesDir = Environment.getExternalStorageDirectory()
            + "/myimages/";
}
