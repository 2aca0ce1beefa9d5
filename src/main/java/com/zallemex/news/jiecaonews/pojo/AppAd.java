/*
 * Converts protobuf app-ad messages into plain AppAd holders. fromPbList walks the list message by
 * index and hands each entry to fromPb, which copies the id, name, icon and type fields straight
 * across.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.graphics.Bitmap;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutAppAd.PBAppAd;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutAppAd.PBAppAdList;

import java.util.ArrayList;
import java.util.List;

public class AppAd {
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ONE = 1;
    public long adId;
    public String name;
    public String icon;
    public int type;

    /**
     * fromPb never fills this field, so it stays null until some other code assigns a decoded
     * image.
     */
    public Bitmap bitmap;

    public static AppAd fromPb(PBAppAd appAd) {
        AppAd ad = new AppAd();
        ad.adId = appAd.getId();
        ad.name = appAd.getName();
        ad.icon = appAd.getIcon();
        ad.type = appAd.getType();
        return ad;

    }
    /**
     * When the message holds no entries the loop never runs and an empty list is returned, never
     * null.
     */
    public static List<AppAd> fromPbList(PBAppAdList pbAppAdList) {
        List<AppAd> appAdList = new ArrayList<>();
        for (int i = 0; i < pbAppAdList.getAppAdListCount(); i++) {
            appAdList.add(AppAd.fromPb(pbAppAdList.getAppAdList(i)));
        }
        return appAdList;
    }
}
