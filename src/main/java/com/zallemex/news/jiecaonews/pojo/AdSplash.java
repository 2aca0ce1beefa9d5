/*
 * Converts protobuf app-ad messages into plain AdSplash objects: fromAppAdList walks the list by
 * index and hands each entry to fromAppAd, which copies id, name, icon and type.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.graphics.Bitmap;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutAppAd;

import java.util.ArrayList;
import java.util.List;

public class AdSplash {
    public long id;
    public String name;
    public String icon;
    public int type;
    /**
     * Not set by either factory method; it stays null until assigned elsewhere.
     */
    public Bitmap bitmap;

    public static AdSplash fromAppAd(PBAboutAppAd.PBAppAd pbAppAd) {
        AdSplash adSplash = new AdSplash();
        adSplash.id = pbAppAd.getId();
        adSplash.name = pbAppAd.getName();
        adSplash.icon = pbAppAd.getIcon();
        adSplash.type = pbAppAd.getType();

        return adSplash;
    }

    public static List<AdSplash> fromAppAdList(PBAboutAppAd.PBAppAdList pbAppAdList) {
        // An empty protobuf list yields an empty ArrayList, not null.
        List<AdSplash> ret = new ArrayList<>();
        for (int i = 0; i < pbAppAdList.getAppAdListCount(); i++) {
            PBAboutAppAd.PBAppAd pbAppAd = pbAppAdList.getAppAdList(i);
            ret.add(fromAppAd(pbAppAd));
        }
        return ret;
    }
}
