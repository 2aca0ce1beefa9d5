/*
 * Tells whether the app holds an Android permission, treating every permission as granted below
 * API 23.
 */
package com.zallemex.news.jiecaonews.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtils {

    public static final String PERMISSIONS_PREFS_NAME = "sp_permissions";

    public static boolean isRuntimePermissionSupported() {
        // True from API 23 up, where permissions are checked at runtime.
        return Build.VERSION.SDK_INT > 22;
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return !isRuntimePermissionSupported()
                || activity.checkSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
