/*
 * Reads the stored pgc data from PrefsHelper on an AsyncTask background thread, and if it is empty
 * while a pgc URL is set, fetches that URL and stores a successful response body. The value
 * returned is the data read before any fetch, so a freshly fetched body only shows up on a later
 * run. onPostExecute then passes that value on the main thread to the callback, together with the
 * url and key given to the constructor and the offlineFlag field.
 */
package com.zallemex.news.jiecaonews.util.cache;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zallemex.news.jiecaonews.util.PrefsHelper;

/**
 * 后台读取 pgc 数据，本地没有时从网络拉取并保存
 *
 */
public class HtmlParseTask extends AsyncTask<Void, Void, String> {

    private static final String TAG = "HtmlParser";

    private String url, key;
    private boolean offlineFlag;
    private HtmlParseCallback listener;

    public HtmlParseTask(String cacheKey, String url, HtmlParseCallback listener) {
        this.key = cacheKey;
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadHtml(params);
    }

    protected String loadHtml(Void... params) {
        final String pgcUrl = PrefsHelper.getPgcUrl();
        String data = PrefsHelper.getPgcData();

        if (TextUtils.isEmpty(data) && pgcUrl != null) {
            try {
                com.github.kevinsawicki.http.HttpRequest request = new com.github.kevinsawicki.http.HttpRequest(pgcUrl, "GET");
                // ok() means status 200; any other status stores nothing.
                if (request.ok()) {
                    PrefsHelper.setPgcData(request.body());
                }
            } catch (com.github.kevinsawicki.http.HttpRequest.HttpRequestException e) {
                // 拉取失败时不保存，下次再试
            }
        }

        // 返回拉取前读到的数据
        return data;
    }

    protected void deliverResult(String result) {
        listener.onParsed(url, result, offlineFlag, key);
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }

    /**
     * html parser
     *
     */
    public static interface HtmlParseCallback {

        /**
         * 解析结果回调
         *
         * @param offlineContent 离线缓存
         */
        public void onParsed(String url, String html, boolean offlineContent, String offlineKey);
    }


}
