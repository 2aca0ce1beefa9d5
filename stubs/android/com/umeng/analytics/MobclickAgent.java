// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics), which no registry serves: records
// events, pages and sessions in memory (EVENTS) instead of sending them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** Everything recorded, oldest first, e.g. "event:PGC_分享" or "resume:DetailArticle". */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
        EVENTS.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        EVENTS.add("pause:" + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        EVENTS.add("pageStart:" + page);
    }

    public static void onPageEnd(String page) {
        EVENTS.add("pageEnd:" + page);
    }

    public static void onEvent(Context context, String eventId) {
        EVENTS.add("event:" + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        EVENTS.add("event:" + eventId + attributes);
    }
}
