/*
 * Keeps the user's recent search keywords as one list in Hawk storage, newest first and capped at
 * MAX_KEYWORDS entries. Each method returns a cold Rx source that does its storage work on the io
 * scheduler and delivers the result on the Android main thread, so nothing runs until it is
 * subscribed. addKeyword and removeKeyword hold the class lock around their read-modify-write of
 * the list, while clearKeywords and getKeywords take no lock.
 */
package com.zallemex.news.jiecaonews.database;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;
import rx.Single;
import rx.schedulers.Schedulers;

public class SearchHistory {


    /**
     * The whole list is saved under this one key; both a never-saved list and a cleared list leave
     * null here.
     */
    public static final String KEYWORDS_KEY = "KEY_WORDS";


    public static final int MAX_KEYWORDS = 20;

    /**
     * Moves an existing keyword to the front, or inserts a new one there. Example: adding b to [a,
     * b, c] gives [b, a, c]; adding a new keyword to a list of 20 drops the last entry first, so
     * the size stays 20. A storage exception is printed and reported as false rather than as an
     * error.
     */
    public static Single<Boolean> addKeyword(final String keyword) {
        return Single.just(keyword)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String input) {
                        boolean result;
                        synchronized (SearchHistory.class) {
                        try {
                            List<String> keywords = (List<String>) Hawk.get(KEYWORDS_KEY);
                            if (keywords == null) {
                                keywords = new ArrayList<String>(1);
                            }
                            if (keywords.contains(keyword)) {
                                keywords.remove(keywords.indexOf(keyword));
                            }
                            // Checked after the duplicate removal, so re-adding a keyword that is
                            // already in a full list drops no other entry.
                            if (keywords.size() == MAX_KEYWORDS) {
                                keywords.remove(keywords.size() - 1);
                            }
                            keywords.add(0, keyword);
                            Hawk.put(KEYWORDS_KEY, keywords);
                            result = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            result = false;
                        }
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes the first matching keyword and emits true; emits false when no list is stored, the
     * keyword is absent, or storage throws.
     */
    public static Observable<Boolean> removeKeyword(final String keyword) {
        return Observable.just(keyword)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String input) {
                        boolean result = false;
                        synchronized (SearchHistory.class) {
                        try {
                            List<String> keywords = (List<String>) Hawk.get(KEYWORDS_KEY);
                            if (keywords != null) {
                                int index = keywords.indexOf(keyword);
                                if (index != -1) {
                                    keywords.remove(index);
                                    // A list left empty is stored as null, the same state
                                    // clearKeywords leaves.
                                    Hawk.put(KEYWORDS_KEY, keywords.size() == 0 ? null : keywords);
                                    result = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes null under the key when subscribed; emits true, or false if Hawk throws.
     */
    public static Observable<Boolean> clearKeywords() {
        return Observable.fromCallable(new Callable<Boolean>() {
            public Boolean clearStoredKeywords() throws Exception {
                boolean result;
                try {
                    Hawk.put(KEYWORDS_KEY, null);
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                return result;
            }

            @Override
            public Boolean call() throws Exception {
                return clearStoredKeywords();
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the stored list, newest first; the stored value is null when nothing was saved or
     * after clearing, the case addKeyword also checks for.
     */
    public static Observable<List<String>> getKeywords() {
        return Observable.fromCallable(new Callable<List<String>>() {
            public List<String> loadKeywords() throws Exception {
                return (List<String>) Hawk.get(KEYWORDS_KEY);
            }

            @Override
            public List<String> call() throws Exception {
                return loadKeywords();
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
