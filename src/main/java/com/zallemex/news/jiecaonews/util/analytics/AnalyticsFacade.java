/*
 * Gives screens several names for a few analytics calls and forwards each one to EventTracker:
 * plain events, events with attributes, and start/end pairs for pages and activities. The page and
 * activity variants are aliases, so a page start and an activity start of the same name are
 * recorded the same way. No state is kept here.
 */
package com.zallemex.news.jiecaonews.util.analytics;

import android.content.Context;

import com.zallemex.news.jiecaonews.util.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The screens' analytics calls: events, events with attributes, pages and activities, all
 * recorded through util.EventTracker.
 */
public class AnalyticsFacade {

    public static void trackEvent(Context context, String eventId) {
        EventTracker.trackEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId) {
        EventTracker.trackEvent(context, eventId);
    }

    public static void trackEventWithParams(Context context, String eventId, Map<String, String> params) {
        EventTracker.trackEventWithParams(context, eventId, params);
    }

    /** Attributes given as name, value, name, value... */
    public static void trackEventPairs(Context context, String eventId, String... pairs) {
        // Pairs are read two at a time, and an odd trailing name with no value is dropped:
        // ("id","7","channel") gives {id=7}. A repeated name keeps its last value because
        // HashMap.put overwrites.
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        EventTracker.trackEventWithParams(context, eventId, params);
    }

    public static void onEventWithAttributes(Context context, String eventId, String... pairs) {
        trackEventPairs(context, eventId, pairs);
    }

    public static void startPage(Context context, String page) {
        EventTracker.trackEventStart(context, page);
    }

    public static void endPage(Context context, String page) {
        EventTracker.trackEventEnd(context, page);
    }

    public static void onPageStart(Context context, String page) {
        startPage(context, page);
    }

    public static void onPageEnd(Context context, String page) {
        endPage(context, page);
    }

    public static void trackActivityStart(Context context, String name) {
        startPage(context, name);
    }

    public static void trackActivityEnd(Context context, String name) {
        endPage(context, name);
    }
}
