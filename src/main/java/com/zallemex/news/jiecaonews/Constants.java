/*
 * Holds the app's server endpoints, cache directory names and a few global flags as mutable
 * statics. Each endpoint is the current baseUrl plus a fixed path. The initializers build them
 * from the built-in host, and updateFromSite rebuilds them when a new set of hosts arrives. Code
 * that reads these fields sees the built-in values until updateFromSite runs, and the new values
 * afterwards.
 */
package com.zallemex.news.jiecaonews;

import android.os.Environment;

import com.zallemex.news.jiecaonews.pojo.SpringBoardSite;

import java.io.File;

public final class Constants {
	
	public static boolean debugEnabled = false; 
	
    public static String baseUrl= "http://content.example/";
    
    public static String ugcBaseUrl = "http://uploads.example/";
    
    public static String streamBaseUrl="http://media.example/";
    
	public static String mobileBaseUrl = "http://mobile.example";
	
	/**
	 * Static initializers run once, when the class loads, so these derived URLs do not follow
	 * later changes to baseUrl by themselves; updateFromSite has to reassign them.
	 */
	public static String articleDetailUrl = baseUrl + "client/article/detail.htm";
	
	public static String androidUpdateUrl = baseUrl + "client/update/getAndroidUpdateInfo.htm?";
	
	public static String articleListUrl = baseUrl + "client/article/list.pb";
	
	public static String hotArticleUrl = baseUrl + "client/article/hot.pb";
	
	public static String audioListUrl = baseUrl + "client/audio/list.pb";
	
	public static String articleHeadUrl = baseUrl + "client/article/head.pb";
	
	public static String headlineListUrl = baseUrl + "client/headline/list.pb";
	
	public static String needFlushUrl = baseUrl + "client/cache/need_flush.do";
	
	public static String shareStatUrl = baseUrl + "client/stat/share.do";
	
	public static String seriesUrl = baseUrl + "series.htm";
	
	public static String seriesListUrl = baseUrl + "client/series/list.pb";
	
	public static String userQqlUrl = baseUrl + "client/user/qql.pb";

    public static String userSinaUrl = baseUrl + "client/user/sinal.pb";

    public static String addColUrl = baseUrl + "client/col/add.pb";

    public static String delColUrl = baseUrl + "client/col/del.pb";

    public static String synColUrl = baseUrl + "client/col/syn.pb";

    public static String defaultBaseUrl= "http://content.example/";

	public static final String listImageCacheDir = "com.example.reader" + File.separator + "listImageCache";
	
	public static final String webImageCacheDir = "com.example.reader" + File.separator + "webImageCache";
	
	/**
	 * Read from external storage once, when the class loads, and then kept as a final value.
	 */
	public static final String tempImageDir = Environment.getExternalStorageDirectory().getPath()+"/tempImage/";
	
	public static final Integer defaultRequestCode = 4711;
	
	public static int sessionFlag = 1;
	
	public static boolean flagEnabled = false;

    /**
     * Swaps in the three hosts from site, then recomputes every URL derived from baseUrl using the
     * same paths as the initializers. mobileBaseUrl and defaultBaseUrl stay as they were. The
     * derived lines must come after the baseUrl assignment, or they would still use the old host.
     */
    public static void updateFromSite(SpringBoardSite site) {
        baseUrl = buildHttpUrl(site.getPgcHostName());
        ugcBaseUrl = buildHttpUrl(site.getUgcHostName());
        streamBaseUrl = buildHttpUrl(site.getImageUploadHostName());
        
        articleDetailUrl = baseUrl + "client/article/detail.htm";

        androidUpdateUrl = baseUrl + "client/update/getAndroidUpdateInfo.htm?";

        articleListUrl = baseUrl + "client/article/list.pb";

        hotArticleUrl = baseUrl + "client/article/hot.pb";

        audioListUrl = baseUrl + "client/audio/list.pb";

        articleHeadUrl = baseUrl + "client/article/head.pb";

        headlineListUrl = baseUrl + "client/headline/list.pb";

        needFlushUrl = baseUrl + "client/cache/need_flush.do";

        shareStatUrl = baseUrl + "client/stat/share.do";

        seriesUrl = baseUrl + "series.htm";

        seriesListUrl = baseUrl + "client/series/list.pb";

        userQqlUrl = baseUrl + "client/user/qql.pb";

        userSinaUrl = baseUrl + "client/user/sinal.pb";

        addColUrl = baseUrl + "client/col/add.pb";

        delColUrl = baseUrl + "client/col/del.pb";

        synColUrl = baseUrl + "client/col/syn.pb";

    }

    private static String buildHttpUrl(String baseUrl) {
        return "http://" + baseUrl + "/";
    }

	
}
