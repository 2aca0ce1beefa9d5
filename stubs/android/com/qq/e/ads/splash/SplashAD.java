// Stand-in for GDT ads' SplashAD (com.qq.e.ads.splash), which no registry serves: shows nothing and
// reports that no ad is delivered.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAD {

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId, final SplashADListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(0);
            }
        });
    }
}
