/*
 * Sends a share-status request for an article. The constructor builds the URL from the
 * before-share or after-share endpoint, with article id, platform and sns as query parameters. The
 * task POSTs to it in the background with the account cookie and the system user agent, logs the
 * response body and passes it to onShareFetched, which does nothing here.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.Logger;

/**
 * 说明：分享文章的状态
 */
public class ShareTask extends BaseTask<String, Void, String> {

    private static final String TAG = "ShareTask";

    private String url;

    public ShareTask(Context context, String articleId, String sns, boolean before) {
        if (before) {
            // articleId and sns are appended without URL encoding, so they must already be safe in
            // a query string.
            url = AppConfig.shareBeforeStatUrl + "?art_id=" + articleId + "&plt=android&sns=" + sns;
        } else {
            url = AppConfig.shareStatUrl + "?art_id=" + articleId + "&plt=android&sns=" + sns;
        }
    }

    protected String fetchShareBody(String... params) {
        String body = null;
        try {
            // The execute parameters are ignored; only the URL built in the constructor is used.
            body = requestBody(url);
        } catch (Exception e) {
            // Any failure yields a null body.
            e.printStackTrace();
        }
        return body;
    }

    protected void onShareFetched(String body) {

    }


    private String requestBody(String url) throws Exception {
        com.github.kevinsawicki.http.HttpRequest httpResponse = com.github.kevinsawicki.http.HttpRequest.post((CharSequence) url)
                .header("Cookie", AccountManager.getCookie())
                .header("User-Agent", System.getProperty("http.agent"));
        // The status code is only logged; the body is returned whatever the code is.
        int code = httpResponse.code();
        String body = httpResponse.body();
        Logger.debug(TAG, "feedShareInfo:" + code + ":body:" + body);
        return body;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchShareBody(params);
    }

    @Override
    protected void onPostExecute(String body) {
        onShareFetched(body);
    }
}
