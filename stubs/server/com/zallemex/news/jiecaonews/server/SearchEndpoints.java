// Stands in for the backend's search, random article ("time machine") and update endpoints.
package com.zallemex.news.jiecaonews.server;

import com.sun.net.httpserver.HttpExchange;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutApp;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutSearch;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutSeries;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GET /search/articles (word, start, size: the server's articles whose title or text holds the word),
 * GET /search/hotword (words searched so far, most searched first), POST /client/article/thru.pb (a
 * random article), GET /client/update/getAndroidUpdateInfo.htm (version: an update when
 * {@link #latestVersion} differs from it) and GET /apk/{latest version}.apk (its file),
 * /client/col/all.pb (the caller's collected articles, collected through {@link HomeEndpoints} and counted as its feeds,
 * last collected first; time: older than these millis),
 * POST /client/article/fls.pb (a series' articles, newest first, from series.json beside this file; an audio one with
 * its file and page),
 * GET /client/series/list.pb (the series, each subscribed or not for the caller)
 * and /client/series/sub.pb, unsub.pb (sid; for the signed-in caller, {@link AccountsEndpoints#caller}).
 */
public class SearchEndpoints implements BackendServer.Endpoints {

    private final BackendServer server;
    public final Map<String, Integer> searches = new ConcurrentHashMap<>();
    /** The newest version there is; null: no version to offer. */
    public volatile String latestVersion;
    /** Each uid's collected article ids with their collect times, last collected first. */
    private final Map<String, Map<String, Long>> collected = new ConcurrentHashMap<>();

    /** Series id to its article ids, and to its name in the order of series.json. */
    private final Map<Long, List<String>> series = new ConcurrentHashMap<>();
    private final Map<Long, String> seriesNames = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<Long, String>());
    /** Each uid's subscribed series. */
    public final Map<String, java.util.Set<Long>> subscriptions = new ConcurrentHashMap<>();

    public SearchEndpoints(BackendServer server) throws IOException {
        this.server = server;
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get(BackendServer.DATA.replace("data.json", "series.json"))), "UTF-8")).getAsJsonObject();
        for (com.google.gson.JsonElement e : data.getAsJsonArray("series")) {
            List<String> ids = new ArrayList<>();
            for (com.google.gson.JsonElement id : e.getAsJsonObject().getAsJsonArray("articles")) ids.add(id.getAsString());
            series.put(e.getAsJsonObject().get("id").getAsLong(), ids);
            seriesNames.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject().get("name").getAsString());
        }
    }

    /** Records that uid collected (or uncollected) the article now, for its collection list. */
    void collected(String uid, String id, boolean on) {
        Map<String, Long> mine = collected.computeIfAbsent(uid, k -> java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<String, Long>()));
        mine.remove(id);
        if (on) mine.put(id, System.currentTimeMillis());
    }

    /** The update's file for that version. */
    public byte[] apk(String version) {
        return ("PK update to version " + version).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private static PBAboutUGCStatus.PBUGCStatus ok() {
        return PBAboutUGCStatus.PBUGCStatus.newBuilder().setCode(0).build();
    }

    @Override
    public boolean handle(String path, Map<String, String> p, HttpExchange ex) throws IOException {
        if (OldGenEndpoints.fromOldScreen(ex)) {
            return false;
        }
        if (path.equals("/search/articles")) {
            String word = p.get("word");
            searches.merge(word, 1, Integer::sum);
            int start = Integer.parseInt(p.get("start")), size = Integer.parseInt(p.get("size"));
            List<PBAboutFeedArticle.PBFeedArticle> found = new ArrayList<>();
            for (PBAboutFeedArticle.PBFeedArticle a : new ArrayList<>(server.articles)) {
                if (a.getTitle().contains(word) || a.getContent().contains(word)) found.add(a);
            }
            PBAboutSearch.PBSearchResponse.Builder b = PBAboutSearch.PBSearchResponse.newBuilder().setStatus(ok());
            for (PBAboutFeedArticle.PBFeedArticle a : found.subList(Math.min(start, found.size()), Math.min(start + size, found.size()))) {
                b.addJcdata(PBAboutSearch.PBSearch.newBuilder().setId(a.getId()).setTitle(a.getTitle()).setContent(a.getContent()));
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/search/hotword")) {
            List<Map.Entry<String, Integer>> words = new ArrayList<>(searches.entrySet());
            words.sort((x, y) -> y.getValue() - x.getValue());
            PBAboutSearch.PBHotWordResponse.Builder b = PBAboutSearch.PBHotWordResponse.newBuilder().setStatus(ok());
            for (Map.Entry<String, Integer> w : words) {
                b.addJcdata(PBAboutSearch.PBHotWord.newBuilder().setWord(w.getKey()).setScore(w.getValue()));
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/client/article/thru.pb")) {
            List<PBAboutFeedArticle.PBFeedArticle> all = new ArrayList<>(server.articles);
            PBAboutFeedArticle.PBFeedArticle a = all.get(new Random().nextInt(all.size()));
            BackendServer.sendPb(ex, PBAboutArticle.PBArticle.newBuilder().setId(a.getId()).setTitle(a.getTitle()).build().toByteArray());
        } else if (path.equals("/client/update/getAndroidUpdateInfo.htm")) {
            String latest = latestVersion;
            boolean newer = latest != null && !latest.equals(p.get("version"));
            BackendServer.sendPb(ex, PBAboutApp.PBAppInfoResponse.newBuilder().setStatus(ok())
                    .addJcdata(PBAboutApp.PBAppInfo.newBuilder().setVersion(newer ? latest : p.get("version"))
                            .setIsUpdate(newer ? 1 : 0).setMsg(newer ? "新版本 " + latest : "").setUpdateUrl(newer ? server.url() + "apk/" + latest + ".apk" : ""))
                    .build().toByteArray());
        } else if (latestVersion != null && path.equals("/apk/" + latestVersion + ".apk")) {
            BackendServer.send(ex, 200, "application/vnd.android.package-archive", apk(latestVersion));
        } else if (path.equals("/client/col/all.pb")) {
            String time = p.getOrDefault("time", "");
            long before = time.matches("\\d+") ? Long.parseLong(time) : Long.MAX_VALUE;
            AccountsEndpoints.Account me = server.accounts.caller(ex);
            Map<String, Long> mine = me == null ? null : collected.get(me.uid);
            List<Map.Entry<String, Long>> all = mine == null ? new ArrayList<Map.Entry<String, Long>>() : new ArrayList<>(mine.entrySet());
            java.util.Collections.reverse(all);
            PBAboutFeedArticle.PBCollectFeedArticles.Builder b = PBAboutFeedArticle.PBCollectFeedArticles.newBuilder();
            HomeEndpoints home = server.part(HomeEndpoints.class);
            for (Map.Entry<String, Long> e : all) {
                if (e.getValue() < before && b.getArticlesCount() < Integer.parseInt(p.getOrDefault("size", "20"))) {
                    b.addArticles(PBAboutFeedArticle.PBCollectFeedArticle.newBuilder().setArticle(home.counted(home.find(e.getKey()).toBuilder(), me.uid)).setCollectTime(e.getValue()));
                }
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/client/article/fls.pb")) {
            List<String> ids = series.get(Long.parseLong(p.get("sid")));
            if (ids == null) {
                BackendServer.send(ex, 404, "text/plain", new byte[0]);
                return true;
            }
            String time = p.get("time");
            long t = time.matches("\\d+") ? Long.parseLong(time) : java.sql.Timestamp.valueOf(time).getTime();
            boolean after = "true".equals(p.get("is_after"));
            PBAboutFeedArticle.PBFeedArticles.Builder b = PBAboutFeedArticle.PBFeedArticles.newBuilder();
            List<PBAboutFeedArticle.PBFeedArticle> all = new ArrayList<>(server.articles);
            all.addAll(server.part(HomeEndpoints.class).pgcArticles);
            all.sort((x, y) -> Long.compare(y.getPublishTime(), x.getPublishTime()));
            for (PBAboutFeedArticle.PBFeedArticle a : all) {
                if (ids.contains(a.getId()) && (after ? a.getPublishTime() > t : a.getPublishTime() < t)
                        && b.getArticlesCount() < Integer.parseInt(p.get("size"))) {
                    // an audio article with its file and its page to share
                    b.addArticles(a.getType() != 20 ? a : a.toBuilder().setMediaUrl(server.part(AudioEndpoints.class).audioUrl(a.getId()))
                            .setMediaShareUrl(server.url() + "client/article/detail.htm?id=" + a.getId()).build());
                }
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/client/series/list.pb")) {
            AccountsEndpoints.Account me = server.accounts.caller(ex);
            java.util.Set<Long> subs = subscriptions.getOrDefault(me == null ? "" : me.uid, java.util.Collections.<Long>emptySet());
            PBAboutSeries.PBSeriesList.Builder b = PBAboutSeries.PBSeriesList.newBuilder();
            for (Map.Entry<Long, String> e : new ArrayList<>(seriesNames.entrySet())) {
                b.addSeriesList(PBAboutSeries.PBSeries.newBuilder().setId(e.getKey()).setName(e.getValue())
                        .setIcon(server.url() + "img/s" + e.getKey() + ".png").setIsSubscribed(subs.contains(e.getKey()) ? 1 : 0));
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/client/series/sub.pb") || path.equals("/client/series/unsub.pb")) {
            AccountsEndpoints.Account me = server.accounts.caller(ex);
            String uid = me == null ? null : me.uid;
            long sid = Long.parseLong(p.get("sid"));
            if (!series.containsKey(sid)) {
                BackendServer.send(ex, 404, "text/plain", new byte[0]);
                return true;
            }
            if (uid != null) {
                java.util.Set<Long> subs = subscriptions.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
                if (path.endsWith("/sub.pb")) subs.add(sid); else subs.remove(sid);
            }
            BackendServer.sendPb(ex, PBAboutStatus.PBCommonStatus.newBuilder().setStatus(uid == null ? 1 : 0).build().toByteArray());
        } else {
            return false;
        }
        return true;
    }
}
