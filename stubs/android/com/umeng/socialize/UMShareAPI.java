// Stand-in for Umeng social's UMShareAPI (com.umeng.socialize), which no registry serves: no platform
// app is installed, and every sign-in is reported as cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onCancel(media, 0);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
