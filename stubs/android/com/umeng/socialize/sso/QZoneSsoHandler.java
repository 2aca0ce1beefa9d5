// Stand-in for Umeng social's QZoneSsoHandler (com.umeng.socialize.sso), which no registry serves.
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    public static final int REQUEST_CODE = 5657;

    public QZoneSsoHandler(Activity activity) {
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
