/*
 * Feed item with an ad data reference that inherited parceling never writes; handleAdClick
 * forwards clicks to it when set.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;

public class FeedAdItem extends FeedNewsItem {
    public NativeADDataRef adData;

    public void handleAdClick(View clickView) {
        if (adData != null) {
            adData.onClicked(clickView);
        }
    }
}
