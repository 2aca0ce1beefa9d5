package com.zallemex.news.jiecaonews;

import com.zallemex.news.jiecaonews.pojo.HostConfig;
import com.zallemex.news.jiecaonews.pojo.SpringBoardSite;

/**
 * Server addresses. They start at the production hosts and follow the springboard answer
 * ({@link #updateServerUrls}); {@link Constants} is the older copy and is updated with them.
 */
public final class AppConfig {

    public static final String HTTP_PROTOCOL = "http://";

    public static final String HTTPS_PROTOCOL = "https://";

    /** The springboard; the one address that is not taken from its answer. */
    public static String mobileBaseUrl = Constants.mobileBaseUrl;

    public static boolean isLoggedInFlag = false;

    /** App downloads; the detail page set while the springboard is asked. */
    public static String defaultSiteUrl, brokenDetailUrl;

    public static String httpBaseUrl, baseUrl, ugcBaseUrl, ugcHostName, streamBaseUrl, WEB_BASE_URL;

    public static String HTTPS_P, HTTPS_U, HTTPS_UGC, httpsUserBaseUrl, httpsPayBaseUrl;

    public static String articlesUrl, collectAllUrl, detailUrl, DETAIL_APP_URL, detailAppUrl, headlineListUrl,
            cacheFlushUrl, appUpdateUrl, shareStatUrl, shareBeforeStatUrl, signIndexUrl, signRulesUrl;

    static {
        setHosts(HostConfig.createProductionConfig());
    }

    /** Points every base URL, Constants' included, at the hosts of the springboard answer. */
    public static void updateServerUrls(HostConfig config) {
        SpringBoardSite site = new SpringBoardSite();
        site.setPgcHostName(config.getPgcHostName());
        site.setUgcHostName(config.getUgcHostName());
        site.setImageUploadHostName(config.getImageUploadHostName());
        site.setFeatureSwitch(config.getFeatureSwitch());
        Constants.updateFromSite(site);
        setHosts(config);
    }

    private static void setHosts(HostConfig config) {
        httpBaseUrl = HTTP_PROTOCOL + config.getPgcHostName() + "/";
        ugcBaseUrl = HTTP_PROTOCOL + config.getUgcHostName() + "/";
        baseUrl = ugcBaseUrl;
        ugcHostName = ugcBaseUrl;
        WEB_BASE_URL = ugcBaseUrl;
        streamBaseUrl = HTTP_PROTOCOL + config.getImageUploadHostName() + "/";
        HTTPS_UGC = HTTPS_PROTOCOL + config.getUgcHostName() + "/";
        HTTPS_U = HTTPS_PROTOCOL + config.getUserHostName() + "/";
        HTTPS_P = HTTPS_PROTOCOL + config.getPayHostName() + "/";
        httpsUserBaseUrl = HTTPS_U;
        httpsPayBaseUrl = HTTPS_P;

        articlesUrl = httpBaseUrl + "client/article/list.pb";
        collectAllUrl = httpBaseUrl + "client/col/all.pb";
        detailUrl = httpBaseUrl + "client/article/detail.htm";
        defaultSiteUrl = httpBaseUrl;
        brokenDetailUrl = detailUrl;
        DETAIL_APP_URL = config.getPgcHostName() + "/client/article/detail_app.htm";
        detailAppUrl = HTTP_PROTOCOL + DETAIL_APP_URL;
        headlineListUrl = httpBaseUrl + "client/headline/list.pb";
        cacheFlushUrl = httpBaseUrl + "client/cache/need_flush.do";
        appUpdateUrl = httpBaseUrl + "client/update/getAndroidUpdateInfo.htm?version";
        shareStatUrl = httpBaseUrl + "client/stat/share.do";
        shareBeforeStatUrl = httpBaseUrl + "client/stat/share_before.do";
        signIndexUrl = httpBaseUrl + "client/sign/index.htm";
        signRulesUrl = httpBaseUrl + "client/sign/rules.htm";
    }
}
