package com.zallemex.news.jiecaonews.util;

import android.content.Context;

import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;

/**
 * Analytics events of a UGC post: opened, closed, shared (with the share channel).
 */
public class UgcEvents {

    public static void openUgcContent(Context context, String momentId) {
        AnalyticsFacade.trackEventPairs(context, "UGC_打开", "id", momentId);
    }

    /** The share sheet reports a share under this name. */
    public static void openUgcContent(Context context, String momentId, String channel) {
        shareUgcContent(context, momentId, channel);
    }

    public static void closeUgcContent(Context context, String momentId) {
        AnalyticsFacade.trackEventPairs(context, "UGC_关闭", "id", momentId);
    }

    public static void shareUgcContent(Context context, String momentId, String channel) {
        AnalyticsFacade.trackEventPairs(context, "UGC_分享", "id", momentId, "channel", channel);
    }
}
