/*
 * Fetches a version string with Volley. When that string sorts after the one stored in
 * preferences, it records the new version, clears the feed tables through JiecaoDao and starts
 * DataService's cache clearing. The stored version is read once, in the constructor, and the
 * response is handled in the overridden deliverResponse instead of through a listener.
 */
package com.zallemex.news.jiecaonews.background.request;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.dao.JiecaoDao;
import com.zallemex.news.jiecaonews.service.DataService;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.PrefsHelper;

import org.jsoup.internal.StringUtil;

public class CheckFlushCacheRequest extends StringRequest {

    private static final String logTag = CheckFlushCacheRequest.class.getSimpleName();
    private static final String flushUrl = Constants.needFlushUrl;

    private JiecaoDao dao;
    private Context context;
    private String cachedVersion;

    public CheckFlushCacheRequest(Context context) {
        // Both listeners are null because deliverResponse is overridden and never forwards the
        // string.
        super(flushUrl, null, null);
        this.context = context;
        dao = new JiecaoDao(this.context);
        this.cachedVersion = PrefsHelper.getFlushTime(this.context);
    }

    @Override
    protected void deliverResponse(String versionStr) {
        if (versionStr == null || StringUtil.isBlank(versionStr)) {
            return;
        }

        // Versions compare as strings, character by character: "12" against a stored "11" triggers
        // a flush, while an equal string does nothing.
        if (versionStr.compareTo(cachedVersion) > 0) {
            // The version is stored before clearing, so a failure in clearFeedTables or startClearCache is
            // not retried for this version.
            PrefsHelper.setFlushTime(this.context, versionStr);
            Logger.debug(logTag, "FlushTask result:\n" +  versionStr);
            try {
                dao.clearFeedTables();
                DataService.startClearCache(this.context);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
