/*
 * Fetches feed topics from the server, keeps them in Hawk storage under CACHE_KEY, and splices
 * them into news feed lists. loadTopics runs asynchronously and only writes the cache.
 * insertTopics reads whatever the cache holds at call time, so new topics show up only after a
 * load has finished, and earlier cached topics are used until then.
 */
package com.zallemex.news.jiecaonews.util;

import android.util.Log;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCTopic;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.pojo.TopicItem;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FeedTopicManager {

    public static FeedTopicManager instance;

    public static String CACHE_KEY = "FEED_TOPIC_HAWK_CACHE";

    /**
     * Creates the single instance lazily on the first call; the public field can also be read
     * directly.
     */
    public static FeedTopicManager getInstance() {
        if(instance == null) {
            instance = new FeedTopicManager();
        }
        return instance;
    }

    public final String logTag = FeedTopicManager.class.getSimpleName();

    private FeedTopicManager() {}

    public void loadTopics() {
        ApiServicePool.createProtobufApi().getPGCFeedTopics(new Callback() {
            @Override
            public void success(Object o, Response response) {
                handleTopicsResponse((PBAboutUGCTopic.PBUGCTopicResponse) o, response);
            }

            public void handleTopicsResponse(PBAboutUGCTopic.PBUGCTopicResponse response, Response response1) {
                Log.e(logTag, "获取频道信息成功");
                if(response != null) {
                    PBAboutUGCStatus.PBUGCStatus status = response.getStatus();

                    List<TopicItem> results = new ArrayList<>();

                    // Topics are converted only when the status code is 0; any other code leaves
                    // results empty.
                    if(status != null && status.getCode() == 0) {
                        List<PBAboutUGCTopic.PBUgcTopic> topics = response.getTopicsList();
                        if(topics != null) {
                            for (PBAboutUGCTopic.PBUgcTopic t : topics) {
                                results.add(TopicItem.fromProto(t));
                            }
                        }
                    }

                    // A non-empty result replaces the cache and an empty one deletes it, so a
                    // non-zero status clears earlier topics; a null response or a network failure
                    // leaves the cache as it was.
                    if(results.size() > 0)
                        Hawk.put(CACHE_KEY, results);

                    if(results.size() == 0)
                        Hawk.delete(CACHE_KEY);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(logTag, "获取频道信息失败");
            }
        });
    }

    public void insertTopics(List<FeedNewsItem> results) {
        // The list is edited in place; a null or empty list gets no topics even when the cache
        // holds some.
        if(null != results && results.size() != 0 ) {

            // Walking backwards means each removal shifts only elements already visited, so none
            // are skipped; items of type 52 are dropped before the cached topics go in.
            for(int i = results.size() -1; i >= 0; i--) {
                FeedNewsItem item = results.get(i);
                if(item.type == 52) {
                    results.remove(item);
                }
            }

            List<TopicItem> topics = Hawk.get(CACHE_KEY);
            if(topics != null) {
                // Topics are inserted in cache order, and each insertion shifts the later
                // positions. A position past the end puts the topic at the end. A
                // null uuid is skipped only when the position is in range.
                for(TopicItem topic : topics) {
                    // Example: with 5 items and cached positions 2 then 10, the first topic goes
                    // in at index 2 (size becomes 6) and the second is appended at index 6.
                    int index = topic.getPosition();
                    if(index < results.size()) {

                        if(topic.getUuid() != null)
                            results.add(index, topic.toFeedNewsItem());
                    } else {
                        results.add(results.size(), topic.toFeedNewsItem());
                    }
                }
            }
        }else {
            Logger.debug(logTag, "需要被插入的List为null");
        }
    }

}
