// Stand-in for Umeng social's UMImage (com.umeng.socialize.media), which no registry serves: the
// image of a share (a Bitmap, a url or a file path) and its target url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public final Object source;
    public String targetUrl;

    public UMImage(Context context, Object source) {
        this.source = source;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
