/*
 * Forwards event tracking calls unchanged, each method going to the AnalyticsAgent method of the
 * same name. reportChannel additionally sends the app's distribution channel as the CHANNEL
 * parameter of an APP_CHANNEL event.
 */
package com.zallemex.news.jiecaonews.util;

import android.content.Context;

import com.zallemex.news.jiecaonews.util.analytics.AnalyticsAgent;

import java.util.HashMap;
import java.util.Map;

import fm.jiecao.channel.ChannelUtil;

/**
 * Thin delegate to AnalyticsAgent.
 */
public class EventTracker {

    public static void trackEvent(final Context context, String eventId) {
        AnalyticsAgent.trackEvent(context, eventId);
    }

    public static void trackEventStart(final Context context, String eventId) {
        AnalyticsAgent.trackEventStart(context, eventId);
    }

    public static void trackEventEnd(final Context context, String eventId) {
        AnalyticsAgent.trackEventEnd(context, eventId);
    }

    public static void trackEventWithParams(final Context context,
            final String eventId, Map<String, String> params) {
        AnalyticsAgent.trackEventWithParams(context, eventId, params);
    }

    /**
     * The channel value comes from ChannelUtil and is sent as is, in a fresh map on each call.
     */
    public static void reportChannel(Context context) {
        String channel = ChannelUtil.getChannel(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("CHANNEL", channel);
        AnalyticsAgent.trackEventWithParams(context, "APP_CHANNEL", params);
    }
}
