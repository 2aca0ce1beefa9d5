/*
 * Turns protobuf app-ad messages into AppAdDetail records that carry scheduling, link and package
 * data along with the basic id, name, icon and type. fromPbList converts each entry through fromPb
 * in index order, and when there are no entries it returns null instead of a list.
 */
package com.zallemex.news.jiecaonews.pojo;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutAppAd.PBAppAd;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutAppAd.PBAppAdList;

import java.util.ArrayList;
import java.util.List;

public class AppAdDetail {
    @Deprecated
    public static final int LEGACY_ZERO = 0;
    public static final int CODE_61 = 61;
    public static final int CODE_62 = 62;
    public static final int CODE_63 = 63;
    public static final int CODE_64 = 64;
    public static final int CODE_65 = 65;

    @Deprecated
    public static final int LEGACY_ONE = 1;
    public long id;
    public String name;
    public String icon;
    public int type;
    public int timeInterval;
    public int continuedTime;
    public String beginTime;
    public String endTime;
    public String desc;
    @Deprecated
    public String legacyUrl;
    public String adUrl;
    public String appPackage;

    /**
     * Copies eleven fields one to one from the message. legacyUrl is the only instance field it
     * leaves untouched, and the string fields hold whatever the getters return.
     */
    public static AppAdDetail fromPb(PBAppAd appAd) {
        AppAdDetail adDetail = new AppAdDetail();
        adDetail.id = appAd.getId();
        adDetail.name = appAd.getName();
        adDetail.icon = appAd.getIcon();
        adDetail.type = appAd.getType();
        adDetail.timeInterval = appAd.getTimeInterval();
        adDetail.continuedTime = appAd.getContinuedTime();
        adDetail.beginTime = appAd.getBeginTime();
        adDetail.endTime = appAd.getEndTime();
        adDetail.adUrl = appAd.getAdUrl();
        adDetail.appPackage = appAd.getAppPackage();
        adDetail.desc = appAd.getDesc();
        return adDetail;
    }

    public static List<AppAdDetail> fromPbList(PBAppAdList pbAppAdList) {
        List<AppAdDetail> adDetailList = new ArrayList<>();
        for (int i = 0; i < pbAppAdList.getAppAdListCount(); i++) {
            adDetailList.add(AppAdDetail.fromPb(pbAppAdList.getAppAdList(i)));
        }
        // Unlike AppAd.fromPbList, zero entries give null rather than an empty list, so callers
        // must null-check the result before iterating it.
        if (adDetailList.size() == 0) {
            return null;
        } else {
            return adDetailList;
        }
    }


}
