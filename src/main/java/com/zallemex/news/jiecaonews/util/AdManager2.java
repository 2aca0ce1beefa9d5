/*
 * Fetches the ad list on a new background thread as a protobuf POST and caches the parsed list
 * with Hawk under one key. The two getters then filter the cached list by ad type. Until a fetch
 * has stored something, both getters read an empty default list and return null.
 */
package com.zallemex.news.jiecaonews.util;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutAppAd;
import com.zallemex.news.jiecaonews.pojo.AppAdDetail;

import java.util.ArrayList;
import java.util.List;

public class AdManager2 {

    /**
     * 广告列表接口路径
     */
    public static final String AD_LIST_PATH = "client/ad/v2/list.pb";

    /**
     * 应用类型：所有
     */
    public static final int APP_TYPE_ALL = 0;

    /**
     * 应用类型：Phone版本
     */
    public static final int APP_TYPE_PHONE = 1;

    /**
     * 应用类型：PAD版本
     */
    public static final int APP_TYPE_PAD = 2;
    private static final String PROTOBUF_CONTENT_TYPE = "application/x-protobuf";

    // 拉取到的广告列表的缓存键，拉取失败时缓存为空
    private static final String AD_CACHE_KEY = "KEY_AD_0x31";

    /**
     * url gets AD_LIST_PATH appended as is, so it needs its trailing slash. A false request.ok() or
     * any exception stores null, dropping the ads fetched before.
     */
    public static void fetchAds(final String url, final int appType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    com.github.kevinsawicki.http.HttpRequest request = com.github.kevinsawicki.http.HttpRequest.post(url + AD_LIST_PATH).contentType(PROTOBUF_CONTENT_TYPE);
                    // The body is the text appType=N, for example appType=1 for the phone version,
                    // sent under the protobuf content type.
                    request.send("appType=" + appType);
                    if (request.ok()) {
                        com.orhanobut.hawk.Hawk.put(AD_CACHE_KEY, AppAdDetail.fromPbList(PBAboutAppAd.PBAppAdList.parseFrom(request.bytes())));
                    } else {
                        com.orhanobut.hawk.Hawk.put(AD_CACHE_KEY, (List<AppAdDetail>) null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    com.orhanobut.hawk.Hawk.put(AD_CACHE_KEY, (List<AppAdDetail>) null);
                }
            }
        }).start();
    }

    public static List<AppAdDetail> getSplashAds() {
        // The empty default turns a missing cache into null through the size check below; the null
        // check covers a stored null.
        List<AppAdDetail> cachedAds = com.orhanobut.hawk.Hawk.get(AD_CACHE_KEY, new ArrayList<AppAdDetail>());
        if (cachedAds != null) {
            List<AppAdDetail> targetAds = new ArrayList<AppAdDetail>();
            for (AppAdDetail ad : cachedAds) {
                if (ad.type == 61) { // 关于启动广告的类型值为61
                    targetAds.add(ad);
                }
            }
            // Callers get null rather than an empty list when no cached ad has type 61.
            return targetAds.size() != 0 ? targetAds : null;
        }
        return null;
    }

   public static List<AppAdDetail> getFeedAds() {

        List<AppAdDetail> cachedAds = com.orhanobut.hawk.Hawk.get(AD_CACHE_KEY, new ArrayList<AppAdDetail>());

        if (cachedAds != null) {
            List<AppAdDetail> targetAds = new ArrayList<AppAdDetail>();
            for (AppAdDetail ad : cachedAds) {
                // 关于Feed广告的类型为62，63，64，65
                if (ad.type == 62 || ad.type == 63 || ad.type == 64 || ad.type == 65) {
                    targetAds.add(ad);
                }
            }
            // Same contract as getSplashAds: null when nothing is cached or no ad has a feed type.
            return targetAds.size() != 0 ? targetAds : null;
        }

        return null;
    }
}
