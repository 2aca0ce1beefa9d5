/*
 * Asks the cache-flush URL for a version string. When the reply sorts after the locally stored
 * flush time, it records the reply, clears the feed tables and starts the cache-clearing service.
 * The answer is handled in deliverResponse, so no Volley listener is passed.
 */
package com.zallemex.news.jiecaonews.background.request;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.database.NewsDao;
import com.zallemex.news.jiecaonews.service.DataService;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.PrefsHelper;

/**
 * FileName: CacheFlushRequest
 * Description: 后台请求需不需要清缓存。
 */
public class CacheFlushRequest extends StringRequest {
    private static final String baseUrl = AppConfig.cacheFlushUrl;
    private static final String TAG = CacheFlushRequest.class.getSimpleName();

    private Context context;
    private NewsDao cacheStore;

    private String localVersion;

    public CacheFlushRequest(Context context) {
        super(AppConfig.cacheFlushUrl, null, null);
        this.context = context;
        cacheStore = new NewsDao();
        localVersion = PrefsHelper.getFlushTime(this.context);
    }

    @Override
    protected void deliverResponse(String response) {
        // The comparison works on characters, not numbers: a local value of 100 and a reply of 99
        // still flush, because '9' sorts after '1'. A reply that is empty or equal to the local
        // value does nothing.
        if(response == null || org.apache.commons.lang.StringUtils.isEmpty(response) || response.compareTo(localVersion) <= 0 ) return ;

        PrefsHelper.setFlushTime(context, response);// 先标记
        Logger.info(TAG, "FlushTask result:\n"+response);
        // A failure while clearing is only printed. The new flush time is already saved, so the
        // same reply will not trigger another flush.
        try {
            cacheStore.clearFeedTables();
            DataService.startClearCache(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
