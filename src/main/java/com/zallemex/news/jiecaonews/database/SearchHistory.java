package com.zallemex.news.jiecaonews.database;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.a.b.a_2;
import rx.c_2;
import rx.d.o;
import rx.g_2;
import rx.schedulers.Schedulers;

/**
 * Search keyword history, kept newest first and capped at MAX_KEYWORDS. Each operation catches its
 * own exceptions and returns false instead of propagating them.
 */
public class SearchHistory {


    public static final String KEYWORDS_KEY = "KEY_WORDS";


    public static final int MAX_KEYWORDS = 20;

    public static g_2<Boolean> addKeyword(final String keyword) {
        return g_2.a(keyword)
                .b(Schedulers.io())
                .c(new o<String, Boolean>() {
                    @Override
                    public Boolean a(String input) {
                        boolean result;
                        try {
                            List<String> keywords = (List<String>) Hawk.get(KEYWORDS_KEY);
                            if (keywords == null) {
                                keywords = new ArrayList<String>(1);
                            }
                            // Removing an existing copy first moves a repeated keyword to the
                            // front instead of storing it twice.
                            if (keywords.contains(keyword)) {
                                keywords.remove(keywords.indexOf(keyword));
                            }
                            // At the cap the last, oldest entry goes. With 20 stored and a new
                            // keyword, index 19 is dropped and the new one lands at index 0, so
                            // the size stays 20. A repeated keyword at the cap drops to 19 above
                            // and skips this step.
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
                        return result;
                    }
                })
                .a(a_2.a());
    }

    public static c_2<Boolean> removeKeyword(final String keyword) {
        return c_2.b(keyword)
                .d(Schedulers.io())
                .p(new o<String, Boolean>() {
                    @Override
                    public Boolean a(String input) {
                        // Stays false when there is no list or the keyword is not in it.
                        boolean result = false;
                        try {
                            List<String> keywords = (List<String>) Hawk.get(KEYWORDS_KEY);
                            if (keywords != null) {
                                int index = keywords.indexOf(keyword);
                                if (index != -1) {
                                    keywords.remove(index);
                                    // An emptied list is stored as null, the same state
                                    // clearKeywords leaves, which the null check in addKeyword
                                    // handles.
                                    Hawk.put(KEYWORDS_KEY, keywords.size() == 0 ? null : keywords);
                                    result = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .a(a_2.a());
    }

    public static c_2<Boolean> clearKeywords() {
        return c_2.a(new Callable<Boolean>() {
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

        }).d(Schedulers.io())
                .a(a_2.a());
    }

    public static c_2<List<String>> getKeywords() {
        return c_2.a(new Callable<List<String>>() {
            public List<String> loadKeywords() throws Exception {
                // Callers must allow null, since removeKeyword and clearKeywords store null rather
                // than an empty list.
                return (List<String>) Hawk.get(KEYWORDS_KEY);
            }

            @Override
            public List<String> call() throws Exception {
                return loadKeywords();
            }

        }).d(Schedulers.io())
                .a(a_2.a());
    }
}
