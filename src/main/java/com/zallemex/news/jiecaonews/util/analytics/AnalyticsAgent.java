package com.zallemex.news.jiecaonews.util.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Where the app's analytics events end. The analytics SDK (Umeng MobclickAgent) is not in the
 * build; events are written to the log.
 */
public class AnalyticsAgent {

    private static final String TAG = "AnalyticsAgent";

    public static void trackEvent(Context context, String eventId) {
        Log.d(TAG, eventId);
    }

    public static void trackEventStart(Context context, String eventId) {
        Log.d(TAG, "start " + eventId);
    }

    public static void trackEventEnd(Context context, String eventId) {
        Log.d(TAG, "end " + eventId);
    }

    public static void trackEventWithParams(Context context, String eventId, Map<String, String> params) {
        Log.d(TAG, eventId + " " + params);
    }
}
