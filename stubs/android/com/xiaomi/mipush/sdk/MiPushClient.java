// Stand-in for Xiaomi's MiPushClient (com.xiaomi.mipush.sdk), the push SDK no registry serves:
// registering and subscribing are no-ops; no push ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void subscribe(Context context, String topic, String category) {
    }
}
