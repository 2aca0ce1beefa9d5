/*
 * Tracks which articles the user has collected and sends collect and uncollect requests. Article
 * ids live in a static in-memory list, loaded lazily from NewsDao on first use and dropped by
 * clearCache so the next query reloads it. Adding and removing update that list first, then hand
 * the item to a CollectArticleTask with a true or false flag. UGC items take a separate path: a
 * GET request whose protobuf reply is parsed into a status code on the main thread.
 */
package com.zallemex.news.jiecaonews.util;

import android.content.Context;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.background.CollectArticleTask;
import com.zallemex.news.jiecaonews.database.NewsDao;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CollectManager {

    /**
     * Null means not loaded yet; it stays null after a load only when getCollectedAudioIds returns
     * null.
     */
    private static List<String> collectedIds;

    public static boolean isCollected(Context context, String id) {
        boolean collected = false;
        // A null context or id answers false without loading the cache.
        if (null != context && id != null) {
            if (collectedIds == null) {
                collectedIds = new NewsDao().getCollectedAudioIds();
            }

            if (collectedIds != null && collectedIds.contains(id))
                collected = true;
        }


        return collected;
    }

    public static void clearCache() {
        collectedIds = null;
    }

    public static void setCollected(Context context, boolean collected, NewsListItem item) {
        if (null != context && null != item) {
            if (collected) {
                addCollect(context, item);
            } else {
                removeCollect(context, item);
            }
        }
    }

    private static void addCollect(Context context, NewsListItem item) {
        if (collectedIds == null && context != null) {
            collectedIds = new NewsDao().getCollectedAudioIds();
        }
        // If the database returned nothing, an empty list is created so the new id can still be
        // recorded.
        if (collectedIds == null) {
            collectedIds = new ArrayList<>();
        }
        // The cache changes before executeTask is called, so isCollected reports the new state
        // from this point on.
        collectedIds.add(item.getId());

        CollectArticleTask collectTask = new CollectArticleTask(context, true);
        NewsListItem[] items = new NewsListItem[1];
        items[0] = item;
        collectTask.executeTask(items);
    }

    private static void removeCollect(Context context, NewsListItem item) {
        if (collectedIds == null && context != null) {
            collectedIds = new NewsDao().getCollectedAudioIds();
        }

        // List.remove(Object) drops only the first matching id; with no loaded cache nothing
        // changes locally, but the task still runs.
        if (collectedIds != null)
            collectedIds.remove(item.getId());

        CollectArticleTask collectTask = new CollectArticleTask(context, false);
        NewsListItem[] items = new NewsListItem[1];
        items[0] = item;
        collectTask.executeTask(items);
    }

    public static Observable<Integer> addUgcCollect(String ugcId) {
        String url = AppConfig.httpBaseUrl + "client/col/addugc.pb";
        // The UGC id is sent as the query parameter id of a GET request.
        Request request = new HttpClient2.RequestBuilder().url(url).param("id", ugcId).buildGet();
        // The request runs on the io scheduler, and the parsing map below runs on the main thread.
        return HttpClient2.getInstance().fetch(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], Integer>() {
                    @Override
                    public Integer call(byte[] bytes) {
                        try {
                            PBAboutStatus.PBCommonStatus status = PBAboutStatus.PBCommonStatus.parseFrom(bytes);
                            return status.getStatus();
                        } catch (Exception e) {
                            // A protobuf parse failure is delivered as onError, with the message
                            // attached as the last cause, instead of a value.
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "collect parse failed!"));
                        }
                    }
                });
    }

    /**
     * Same flow as addUgcCollect, sent to the delete endpoint.
     */
    public static Observable<Integer> removeUgcCollect(String ugcId) {
        String url = AppConfig.httpBaseUrl + "client/col/delugc.pb";
        Request request = new HttpClient2.RequestBuilder().url(url).param("id", ugcId).buildGet();
        return HttpClient2.getInstance().fetch(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], Integer>() {
                    @Override
                    public Integer call(byte[] bytes) {
                        try {
                            PBAboutStatus.PBCommonStatus status = PBAboutStatus.PBCommonStatus.parseFrom(bytes);
                            return status.getStatus();
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "collect parse failed!"));
                        }
                    }
                });
    }
}
