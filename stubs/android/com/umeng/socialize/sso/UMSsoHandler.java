// Stand-in for Umeng social's UMSsoHandler (com.umeng.socialize.sso), which no registry serves: a
// single-sign-on handler; no platform app answers, so results are ignored.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public abstract int getRequestCode();

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
