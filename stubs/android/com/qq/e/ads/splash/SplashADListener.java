// Stand-in for GDT ads' SplashADListener (com.qq.e.ads.splash), which no registry serves.
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(int errorCode);

    void onADPresent();
}
