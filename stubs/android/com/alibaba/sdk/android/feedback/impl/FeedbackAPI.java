// Stand-in for Alibaba's feedback SDK (com.alibaba.sdk.android.feedback.impl.FeedbackAPI), which no
// registry serves: keeps the custom info; the feedback page cannot open, which it says in its tips.
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FeedbackAPI {

    public static final Map<String, String> mFeedbackCustomInfoMap = new HashMap<>();

    public static void initAnnoy(Context context, String appKey) {
    }

    /** Returns null when the page opened, else a tip to show; here always the tip. */
    public static String openFeedbackActivity(Context context) {
        return "反馈服务暂不可用";
    }
}
