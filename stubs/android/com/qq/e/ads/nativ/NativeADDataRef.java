// Stand-in for GDT ads' NativeADDataRef (com.qq.e.ads.nativ), which no registry serves: one native ad.
// The stand-in SDK delivers none.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    boolean isAPP();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    void onExposured(View view);

    void onClicked(View view);
}
