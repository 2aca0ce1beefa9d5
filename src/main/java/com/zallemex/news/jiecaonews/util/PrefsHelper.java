/*
 * Reads and writes single app settings in SharedPreferences, one getter and setter per key. Most
 * keys live in the prefs_name file; PGC data, the other-video model, PGC version and PGC URL live
 * in prefs_PGC_MODEL; the shake and UGC-warning flags live in configs. Methods taking a Context
 * open the file through it, and the rest reach it through JieCaoApplication.getInstance(). Most
 * setters use commit, which writes to disk before returning; the share-platform and check-in
 * setters use apply instead.
 */
package com.zallemex.news.jiecaonews.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallemex.news.jiecaonews.JieCaoApplication;

/**
 * 操作全局SharedPreferences的工具类
 */
public class PrefsHelper {

    private static final String TAG = PrefsHelper.class.getSimpleName();

    public static void setConnectState(Context context, int state) {
        // Mode 0 is Context.MODE_PRIVATE, the mode later methods name explicitly, so every method
        // here opens the same private file for a given name.
        SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("spn_connect_state", state);
        editor.commit();
    }

    public static int getConnectState(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        // Returns 0 until a state has been stored.
        return prefs.getInt("spn_connect_state", 0);
    }

    public static void setFlushTime(Context context, String time) {
        SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("flush_time", time);
        editor.commit();
    }

    public static String getFlushTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        // An empty string means no flush time has been stored.
        return prefs.getString("flush_time", "");
    }

    /**
     * Clears first_start and stores the current version code, after which isFirstStartOrUpgraded
     * and needsLegacyMigration both return false until the version code rises again, so those
     * checks must come before this call.
     */
    public static void markFirstStartDone(Context context) {
        int code = ManagerUtil.getVersionCode(context);
        SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_start", false);
        editor.putInt("stor_versioncode", code);
        editor.commit();
    }

    /**
     * 如果是第一次启动应用, 或者升级了应用, 返回true, 其他情况返回false;
     */
    public static boolean isFirstStartOrUpgraded(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        // 0 when no code is stored, so a fresh install reads as older than any real version code.
        int codeInPrefs = prefs.getInt("stor_versioncode", 0);
        int codeCurrent = ManagerUtil.getVersionCode(context);
        boolean isFirstStart = prefs.getBoolean("first_start", true);
        // Stored 68 and current 72 gives true; stored 72 and current 72 after markFirstStartDone
        // gives false; a current code lower than the stored one gives false once first_start is
        // cleared.
        return isFirstStart || codeCurrent > codeInPrefs;
    }

    /**
     * 从 versionCode 70 之前的版本启动或升级时返回true.
     */
    public static boolean needsLegacyMigration(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        int codeInPrefs = prefs.getInt("stor_versioncode", 0);
        // A fresh install (stored 0) and an upgrade from 68 both give true, while an upgrade from
        // 70 gives false because 70 is not below 70.
        boolean shouldMigrate = PrefsHelper.isFirstStartOrUpgraded(context) && codeInPrefs < 70;
        return shouldMigrate;
    }

    public static void setSeriesOpened(Context context, boolean opened) {
        SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_series_opened", opened);
        editor.commit();
    }

    public static boolean isSeriesOpened(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        // False until set.
        return prefs.getBoolean("is_series_opened", false);
    }


    public static void setServerState(Context ctx, boolean open) {
        final SharedPreferences prefs = ctx.getSharedPreferences("prefs_name", 0);
        prefs.edit().putBoolean("server_state", open).commit();
    }

    public static boolean getServerState(Context ctx) {
        final SharedPreferences prefs = ctx.getSharedPreferences("prefs_name", 0);
        // False until set.
        return prefs.getBoolean("server_state", false);
    }

    public static boolean isPushEnabled(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("prefs_name", 0);
        // Push counts as on until it is set to false.
        return prefs.getBoolean("PushState", true);
    }

    public static void setPushEnabled(Context ctx, boolean open) {
        final SharedPreferences prefs = ctx.getSharedPreferences("prefs_name", 0);
        prefs.edit().putBoolean("PushState", open).commit();
    }

    public static String getPushRegId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        // An empty string means no registration id has been stored.
        return prefs.getString("PushRegId", "");
    }

    public static void setPushRegId(Context ctx, String pushRegId) {
        final SharedPreferences prefs = ctx.getSharedPreferences("prefs_name", 0);
        prefs.edit().putString("PushRegId", pushRegId).commit();
    }

    public static String getPushUploadedRegId(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        // Stored under its own key, apart from PushRegId; empty until set.
        return prefs.getString("PushUploadedRegId", "");
    }

    public static void setPushUploadedRegId(Context context, String regId) {
        final SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        prefs.edit().putString("PushUploadedRegId", regId).commit();
    }

    public static boolean isDanmuSwitchOn(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        // The switch counts as on until it is set to false.
        return prefs.getBoolean("danmuSwitchState", true);
    }

    public static void setDanmuSwitchOn(Context context, boolean on) {
        final SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        prefs.edit().putBoolean("danmuSwitchState", on).commit();
    }

    @Deprecated
    public static boolean getGuide2RankIfNoDataStatus(Context context) {
        // Still reads the guide2RankIfNoDataStatus key in prefs_name, default false.
        SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        return prefs.getBoolean("guide2RankIfNoDataStatus", false);
    }


    @Deprecated
    public static void setGuide2RankIfNoDataStatus(Context context, boolean guideOpen) {
        final SharedPreferences prefs = context.getSharedPreferences("prefs_name", 0);
        prefs.edit().putBoolean("guide2RankIfNoDataStatus", guideOpen).commit();
    }

    public static float[] getLatestLocation(Context ctx) {
        final SharedPreferences prefs = ctx.getSharedPreferences("prefs_name", 0);
        // The array holds longitude first and latitude second; both default to 0, so [0, 0] cannot
        // be told apart from no stored location.
        float long_latestLocation = prefs.getFloat("latestLocationLongitude", 0.f);
        float lat_latestLocation = prefs.getFloat("latestLocationLatitude", 0.f);

        return new float[]{long_latestLocation, lat_latestLocation};
    }

    public static String getPgcData() {
        SharedPreferences preferences = JieCaoApplication.getInstance().getSharedPreferences("prefs_PGC_MODEL", 0);
        // Reads from prefs_PGC_MODEL, not prefs_name; empty string when unset.
        return preferences.getString("prefs_PGC_DATA", "");
    }

    public static String getLoadingAdRate(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences("prefs_name", 0);
        // Returns the text "0:0:0" until a rate string is stored; this class does not parse it.
        return preferences.getString("loading_ad_rate", "0:0:0");
    }

    public static void setLoadingAdRate(String rates) {
        // Goes through the application instance instead of a Context but writes the same
        // prefs_name file that getLoadingAdRate reads.
        SharedPreferences preferences = JieCaoApplication.getInstance().getSharedPreferences("prefs_name", 0);
        preferences.edit().putString("loading_ad_rate", rates).commit();
    }

    public static String getFeedAdRate(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences("prefs_name", 0);
        // Same default text as the loading rate, stored under its own key.
        return preferences.getString("feed_ad_rate", "0:0:0");
    }

    public static void setFeedAdRate(String rates) {
        SharedPreferences preferences = JieCaoApplication.getInstance().getSharedPreferences("prefs_name", 0);
        preferences.edit().putString("feed_ad_rate", rates).commit();
    }

    public static void setPgcData(String jsonStr) {
        SharedPreferences preferences = JieCaoApplication.getInstance().getSharedPreferences("prefs_PGC_MODEL", 0);
        preferences.edit().putString("prefs_PGC_DATA", jsonStr).commit();
    }

    public static void setOtherVideoModel(String model) {
        SharedPreferences preferences = JieCaoApplication.getInstance().getSharedPreferences("prefs_PGC_MODEL", 0);
        // Stored in prefs_PGC_MODEL next to the PGC data; the getter returns an empty string when
        // unset.
        preferences.edit().putString("prefs_MODEL_OTHER_VIDEO", model).commit();
    }

    public static String getOtherVideoModel() {
        SharedPreferences preferences = JieCaoApplication.getInstance().getSharedPreferences("prefs_PGC_MODEL", 0);
        return preferences.getString("prefs_MODEL_OTHER_VIDEO", "");
    }

    public static int getPgcVersion() {
        SharedPreferences preferences = JieCaoApplication.getInstance().getSharedPreferences("prefs_PGC_MODEL", 0);
        // -1 when no version is stored, which is below any stored non-negative version.
        return preferences.getInt("prefs_PGC_VERSION", -1);
    }

    public static void setPgcVersion(int version) {
        SharedPreferences preferences = JieCaoApplication.getInstance().getSharedPreferences("prefs_PGC_MODEL", 0);
        preferences.edit().putInt("prefs_PGC_VERSION", version).commit();
    }

    public static void setPgcUrl(String url) {
        SharedPreferences preferences = JieCaoApplication.getInstance().getSharedPreferences("prefs_PGC_MODEL", 0);
        preferences.edit().putString("prefs_PGC_URL", url).commit();
    }

    public static String getPgcUrl() {
        SharedPreferences preferences = JieCaoApplication.getInstance().getSharedPreferences("prefs_PGC_MODEL", 0);
        // Unlike the other string getters here, the default is null, so an unset URL comes back as
        // null rather than empty.
        return preferences.getString("prefs_PGC_URL", null);
    }

    public static void setSharePlatformFlagAfterUgcPublish(int flag) {
        SharedPreferences preferences = JieCaoApplication.getInstance().getSharedPreferences("prefs_name", Context.MODE_PRIVATE);
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after already sees the new flag.
        preferences.edit().putInt("PREFS_SHARE_PLATFORM_FLAG_AFTER_UGC_PUBLISH", flag).apply();
    }

    public static int getSharePlatformFlagAfterUgcPublish() {
        SharedPreferences preferences = JieCaoApplication.getInstance().getSharedPreferences("prefs_name", Context.MODE_PRIVATE);
        // 0 until a flag is stored.
        return preferences.getInt("PREFS_SHARE_PLATFORM_FLAG_AFTER_UGC_PUBLISH", 0);
    }

    public static void setNotifyUserCheckIn(boolean check) {
        SharedPreferences preferences = JieCaoApplication.getInstance().getSharedPreferences("prefs_name", Context.MODE_PRIVATE);
        // Also written with apply, so the write returns before it reaches disk.
        preferences.edit().putBoolean("PREFS_NOTIFY_USER_CHECK_IN", check).apply();
    }

    public static boolean isNotifyUserCheckIn() {
        SharedPreferences preferences = JieCaoApplication.getInstance().getSharedPreferences("prefs_name", Context.MODE_PRIVATE);
        // False until set.
        return preferences.getBoolean("PREFS_NOTIFY_USER_CHECK_IN", false);
    }

    public static void setShaked(boolean isShaked) {
        // The configs file holds only the shake and UGC-warning flags among the keys in this
        // class.
        SharedPreferences prefs = JieCaoApplication.getInstance().getSharedPreferences("configs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isShaked", isShaked);
        editor.commit();
    }

    public static boolean isShaked() {
        SharedPreferences prefs = JieCaoApplication.getInstance().getSharedPreferences("configs", Context.MODE_PRIVATE);
        return prefs.getBoolean("isShaked", false);
    }

    public static boolean isSaidGood(Context context) {
        // The passed Context picks the prefs_name file; false until set.
        SharedPreferences prefs = context.getSharedPreferences("prefs_name", Context.MODE_PRIVATE);
        return prefs.getBoolean("isSaidGood", false);
    }

    public static void setSaidGood(Context context, boolean said) {
        SharedPreferences prefs = context.getSharedPreferences("prefs_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isSaidGood", said);
        editor.commit();
    }

    public static boolean isUgcWarningShowed() {
        SharedPreferences prefs = JieCaoApplication.getInstance().getSharedPreferences("configs", Context.MODE_PRIVATE);
        // False until set.
        return prefs.getBoolean("isUGCWarningShowed", false);
    }

    public static void setUgcWarningShowed(boolean shouldShow) {
        SharedPreferences prefs = JieCaoApplication.getInstance().getSharedPreferences("configs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isUGCWarningShowed", shouldShow);
        editor.commit();
    }
}
