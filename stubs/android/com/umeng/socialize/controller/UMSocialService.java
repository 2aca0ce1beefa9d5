// Stand-in for Umeng social's (older) UMSocialService (com.umeng.socialize.controller), which no
// registry serves: keeps the share content; every share reports a failure code, as no platform app
// is installed.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {

    /** Code passed to SnsPostListener.onComplete: the platform is not installed (not 200). */
    public static final int CODE_NOT_INSTALLED = 40000;

    private final SocializeConfig config = new SocializeConfig();
    public String shareContent;
    public UMImage shareMedia;

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMImage media) {
        shareMedia = media;
    }

    public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        postShare(context, platform, listener);
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, CODE_NOT_INSTALLED, new SocializeEntity());
        }
    }
}
