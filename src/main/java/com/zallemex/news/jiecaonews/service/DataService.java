/*
 * Background worker that saves article pages for offline reading and wipes the cache. Static
 * starters build an intent with one of two actions and start the service, and IntentService
 * handles each intent in turn on its worker thread. An offline request walks its URL list, either
 * moving an existing temp copy into the offline store or downloading the page. A downloaded detail
 * page queues a follow-up request for the image URLs extracted from its HTML. The clear action
 * empties the cache and re-initialises CacheManager.
 */
package com.zallemex.news.jiecaonews.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.webkit.URLUtil;

import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.JCPattern;
import com.zallemex.news.jiecaonews.util.cache.CacheManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DataService extends IntentService {

    private static final String TAG = DataService.class.getSimpleName();

    private static final String ACTION_OFFLINE_QUIETLY = "com.zallemex.news.jiecaonews.service.action.offline";
    private static final String ACTION_CLEAR_CACHE_AND_OFFLINE = "com.zallemex.news.jiecaonews.service.action.clear_cache_offline";

    private static final String EXTRA_ARTICLE_URL = "com.zallemex.news.jiecaonews.service.extra.ARTICLE_URL";
    private static final String EXTRA_ARTICLE_ID = "com.zallemex.news.jiecaonews.service.extra.ARTICLE_ID";

    /**
     * A null context sends nothing, while calling with no URLs still starts the service with an
     * empty array that onHandleIntent ignores.
     */
    public static void startOfflineQuietly(Context context, String... articleUrl) {
        if (isContextInvalid(context)) {
            return;
        }
        Logger.info(TAG, "offline activated, form:" + context.getClass().getSimpleName());

        Intent intent = new Intent(context, DataService.class);
        intent.setAction(ACTION_OFFLINE_QUIETLY);
        intent.putExtra(EXTRA_ARTICLE_URL, articleUrl);
        context.startService(intent);
    }

    public static void startClearCache(Context context) {
        if (isContextInvalid(context)) {
            return;
        }

        Logger.info(TAG, "clear cache activated, form:" + context.getClass().getSimpleName());

        Intent intent = new Intent(context, DataService.class);
        intent.setAction(ACTION_CLEAR_CACHE_AND_OFFLINE);
        context.startService(intent);
    }

    public DataService() {
        super("DataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_OFFLINE_QUIETLY.equals(action)) {
                String[] articleUrls = intent.getStringArrayExtra(EXTRA_ARTICLE_URL);
                if (articleUrls != null && articleUrls.length > 0) {
                    Logger.info(TAG, "urls parameters:" + articleUrls.toString());
                    for(String articleUrl : articleUrls) {
                        // Checked before every URL rather than once per batch, so if offline
                        // caching becomes disallowed midway, each remaining URL is skipped and
                        // only logged.
                        if(CacheManager.canCacheOffline(this)) {
                            handleOffline(articleUrl);
                        }
                        else {
                            Logger.info(TAG, "skip cache as setting changed or network loss");
                        }
                    }
                }
            }
            else if (ACTION_CLEAR_CACHE_AND_OFFLINE.equals(action)) {
                handleClearCache();
            }
        }
    }

    private void handleOffline(String articleUrl) {
        // Entries rejected by URLUtil.isValidUrl are logged and dropped before any cache work.
        if (!URLUtil.isValidUrl(articleUrl)) {
            Logger.info(TAG, "skip invalid url:" + articleUrl);
            return;
        }

        Logger.info(TAG, "start handleOffline:\n" + articleUrl);
        // Three cases in order: a temp copy is moved into the offline store; otherwise a page
        // already cached is left alone; only otherwise is it downloaded.
        if (CacheManager.moveTempCacheToOffline(articleUrl)) {
            Logger.info(TAG, "move cache succeed");
        } else if (!CacheManager.isCached(articleUrl)) {
            Logger.info(TAG, "not cached, download into offline:\n" + articleUrl);

            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) new URL(articleUrl).openConnection();
                urlConnection.connect();

                int code = urlConnection.getResponseCode();
                Logger.info(TAG, "code=" + code);
                // Any status other than 200 leaves the cache untouched and is only logged above.
                if (code == 200) {
                    CacheManager.downloadToOffline(articleUrl, urlConnection.getInputStream(), null);

                    // Unless caching is disabled, links found in a cached detail page are queued as
                    // a new offline request. It runs after this one and goes through the same
                    // per-URL checks.
                    if(!CacheManager.isCacheDisabled(this) && articleUrl.contains("detail.htm")) {
                        startOfflineQuietly(this, JCPattern.extractImageUrls(CacheManager.getCachedHtml(articleUrl)));
                    }
                }
            } catch (IOException e) {
                Logger.warn(TAG, "download offline failed:\nurl=" + articleUrl + e.getMessage());
            } finally {
                // Disconnect runs on success and failure alike; the null check covers an exception
                // thrown before openConnection returned.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
    }

    /**
     * init runs again with this service as context right after clearing, before any further
     * request queued behind this one is handled.
     */
    private void handleClearCache() {
        CacheManager.clearAll();
        CacheManager.init(this);
    }

    private static boolean isContextInvalid(Context context) {
        return context == null;
    }
}
