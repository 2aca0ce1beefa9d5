/*
 * Calls the two search endpoints on AppConfig.ugcHostName and turns each protobuf reply into a
 * list of app objects. Each method builds a GET request, fetches the raw bytes through the shared
 * HttpClient2 instance, and parses them inside flatMap. The list is emitted only when the reply's
 * status code is 0. A non-zero code fails the stream with an AppRuntimeException that carries the
 * server's message. Bytes that do not parse fail it with a RuntimeDataException.
 */
package com.zallemex.news.jiecaonews.background.api;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutSearch;
import com.zallemex.news.jiecaonews.pojo.SearchHotKeyword;
import com.zallemex.news.jiecaonews.pojo.SearchResult;
import com.zallemex.news.jiecaonews.util.HttpClient2;
import com.zallemex.news.jiecaonews.util.errors.AppRuntimeException;
import com.zallemex.news.jiecaonews.util.errors.RuntimeDataException;
import com.squareup.okhttp.Request;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description: 搜索相关 Api 调用
 */
public class SearchApi {

    /**
     * 搜索资讯
     */
    public static Observable<List<SearchResult>> searchArticles(String word, int start) {
        // The path is appended to ugcHostName with no separator added, so any slash between host
        // and path has to come from ugcHostName itself.
        String url = AppConfig.ugcHostName + "search/articles";
        // Page size is always 20 and start is sent unchanged. For example, word "abc" and start 40
        // produce the query word=abc, start=40, size=20.
        Request request = new HttpClient2.RequestBuilder()
                .param("word", word)
                .param("start", String.valueOf(start))
                .param("size", String.valueOf(20))
                .url(url)
                .buildGet();
        return HttpClient2.getInstance().fetch(request)
                .flatMap(new Func1<byte[], Observable<List<SearchResult>>>() {
                    @Override
                    public Observable<List<SearchResult>> call(byte[] bytes) {
                        try {
                            PBAboutSearch.PBSearchResponse res = PBAboutSearch.PBSearchResponse.parseFrom(bytes);
                            int code = res.getStatus().getCode();
                            if (code == 0) {
                                // The whole converted list is one item, so a successful request
                                // gives exactly one onNext followed by completion.
                                return Observable.just(SearchResult.listFromProto(res));
                            } else {
                                throw new AppRuntimeException(res.getStatus().getMsg());
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeDataException("PBSearchResponse parseFrom failed.");
                        }
                    }
                });
    }

    /**
     * 搜索热词
     */
    public static Observable<List<SearchHotKeyword>> getHotWords() {
        // Follows the same flow as searchArticles, but sends no query parameters and parses the
        // hot-word message type.
        String url = AppConfig.ugcHostName + "search/hotword";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .buildGet();
        return HttpClient2.getInstance().fetch(request)
                .flatMap(new Func1<byte[], Observable<List<SearchHotKeyword>>>() {
                    @Override
                    public Observable<List<SearchHotKeyword>> call(byte[] bytes) {
                        try {
                            PBAboutSearch.PBHotWordResponse res = PBAboutSearch.PBHotWordResponse.parseFrom(bytes);
                            int code = res.getStatus().getCode();
                            if (code == 0) {
                                return Observable.just(SearchHotKeyword.listFromProto(res));
                            } else {
                                throw new AppRuntimeException(res.getStatus().getMsg());
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeDataException("PBSearchResponse parseFrom failed.");
                        }
                    }
                });
    }
}
