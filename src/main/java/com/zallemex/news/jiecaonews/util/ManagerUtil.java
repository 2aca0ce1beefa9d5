/*
 * Gathers stateless static helpers that each wrap one platform or library call. The version
 * helpers share getPackageInfo and fall back to an empty name or to code 0 when the package is not
 * found. The sign-in helpers store the callback in a static field of SignInActivity before
 * starting it. The cookie helpers copy the account cookie into the WebView cookie store or wipe
 * that store.
 */
package com.zallemex.news.jiecaonews.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.view.activity.SignInActivity;

import java.util.Set;

import fm.jiecao.channel.ChannelUtil;

/**
 * App helpers: version and channel, screen size, keyboard, sign-in screen and web cookies.
 */
public class ManagerUtil {

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Flag 0 asks only for the basic package fields; a missing package yields null instead of an
     * exception.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getChannel(Context context) {
        return ChannelUtil.getChannel(context);
    }

    /**
     * Width and height come from the current display metrics, so they follow the orientation at
     * the time of the call.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void hideKeyboard(View view) {
        // The window token of any view in the window is enough to close the keyboard; flag 0 asks
        // for no special behaviour.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void requestFocusAndShowKeyboard(View view) {
        // Focus comes first because showSoftInput acts on the focused view, and SHOW_IMPLICIT lets
        // the system decline to open the keyboard.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void startSignIn(Context context) {
        // Passing null also overwrites any callback left in the static field by an earlier call.
        startSignInWithCallback(context, null);
    }

    /** Opens the sign-in screen; the callback hears its result. */
    public static void startSignInWithCallback(Context context, SignInActivity.LoginCallback callback) {
        // Stored before the screen starts so that it is already in place when the screen is
        // created; only one callback can wait at a time.
        SignInActivity.loginCallBackForAction = callback;
        context.startActivity(new Intent(context, SignInActivity.class));
    }

    /** The "type" extra of an activity result, -1 without one. */
    public static int getIntentType(Intent data) {
        return data == null ? -1 : data.getIntExtra("type", -1);
    }

    /** Gives the web pages of the content host the account cookie. */
    public static void syncLoginCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(Uri.parse(AppConfig.httpBaseUrl).getHost(), AccountManager.getCookie());
    }

    /** Subscribes the account's push topics; null leaves the "all" topic of registration alone. */
    public static void setPushTags(Context context, Set<String> tags) {
        if (tags != null) {
            for (String tag : tags) {
                // Each tag is subscribed separately; the null third argument passes no category.
                MiPushClient.subscribe(context, tag, null);
            }
        }
    }

    public static void clearCookies(Context context) {
        // Removes every stored web cookie, the account cookie included; the context argument is
        // not used.
        CookieManager.getInstance().removeAllCookie();
    }
}
