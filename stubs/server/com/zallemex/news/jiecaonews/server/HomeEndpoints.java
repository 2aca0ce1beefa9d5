// Stands in for the backend's home-tab endpoints (PGC tab feeds, rank feed, headlines, feed topics,
// likes, collects, share stats, cache flush), computed from state seeded from home.json beside this file.
package com.zallemex.news.jiecaonews.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutHeadline;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCTopic;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST /client/article/list.pb (a PGC tab's feed: its "type" names the article kind, newest first, paged by
 * "time", "is_after" and "size" as the handpicked feed),
 * POST /client/article2/hotv2.pb (all articles by likes then collects, paged after "beginId" = the
 * last one's publish time), GET /client/headline/list.pb (each with its string id) and /headline/{id}.html (the
 * page of a headline of target type 5), GET /topic/indexls.pb, POST
 * /client/article/handup/{id}/{0 like|1 unlike}.pb and /client/col/add.pb, del.pb (signed-in callers
 * only, {@link AccountsEndpoints#caller}; counted per user, collects listed by {@link SearchEndpoints}), GET /apk/{ad id}.apk (the
 * app an ad of the ad list offers), POST /client/stat/video/view.pb (a video's plays, counted), GET
 * /gif/{id}.gif (a GIF article's animation).
 */
public class HomeEndpoints implements BackendServer.Endpoints {

    private final BackendServer server;
    private final JsonObject data;
    public final List<PBAboutFeedArticle.PBFeedArticle> pgcArticles = Collections.synchronizedList(new ArrayList<PBAboutFeedArticle.PBFeedArticle>());
    /** Article id → the users who liked / collected it. */
    public final Map<String, Set<String>> likes = new ConcurrentHashMap<>(), collects = new ConcurrentHashMap<>();
    /** The topics spliced into the handpicked feed, each at its position; none until a test adds one. */
    public final List<PBAboutUGCTopic.PBUgcTopic> topics = Collections.synchronizedList(new ArrayList<PBAboutUGCTopic.PBUgcTopic>());
    /** Article id → times its video was played. */
    public final Map<String, Integer> videoViews = new ConcurrentHashMap<>();

    public HomeEndpoints(BackendServer server) throws IOException {
        this.server = server;
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(BackendServer.DATA.replace("data.json", "home.json"))),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("pgc_articles")) {
            JsonObject a = e.getAsJsonObject();
            pgcArticles.add(BackendServer.article(a.get("id").getAsString(), a.get("title").getAsString(), a.get("type").getAsInt(), a.get("time").getAsLong()));
        }
    }

    public List<PBAboutFeedArticle.PBFeedArticle> ofType(int type) {
        List<PBAboutFeedArticle.PBFeedArticle> r = new ArrayList<>();
        for (PBAboutFeedArticle.PBFeedArticle a : new ArrayList<>(pgcArticles)) {
            if (a.getType() == type) r.add(a);
        }
        // newest first, as the handpicked feed
        r.sort((a, b) -> Long.compare(b.getPublishTime(), a.getPublishTime()));
        return r;
    }

    /** Every article by likes, then collects, then newest. */
    public List<PBAboutFeedArticle.PBFeedArticle> ranked() {
        List<PBAboutFeedArticle.PBFeedArticle> r = new ArrayList<>(server.articles);
        r.sort((a, b) -> count(likes, b) != count(likes, a) ? count(likes, b) - count(likes, a)
                : count(collects, b) != count(collects, a) ? count(collects, b) - count(collects, a)
                : Long.compare(b.getPublishTime(), a.getPublishTime()));
        return r;
    }

    private static int count(Map<String, Set<String>> m, PBAboutFeedArticle.PBFeedArticle a) {
        return m.getOrDefault(a.getId(), Collections.<String>emptySet()).size();
    }

    @Override
    public boolean handle(String path, Map<String, String> p, HttpExchange ex) throws IOException {
        String uid = user(ex);
        if (OldGenEndpoints.fromOldScreen(ex) || path.equals("/client/article/list.pb") && !p.containsKey("type")) {
            // the older screens' list and hosts are the other parts'
            return false;
        } else if (path.equals("/client/article/list.pb")) {
            int type = data.getAsJsonObject("pgc_types").get(p.get("type")).getAsInt();
            String time = p.getOrDefault("time", "");
            boolean after = "true".equals(p.get("is_after"));
            int size = Integer.parseInt(p.get("size"));
            List<PBAboutFeedArticle.PBFeedArticle> page = new ArrayList<>();
            for (PBAboutFeedArticle.PBFeedArticle a : ofType(type)) {
                if (time.isEmpty() || (after ? a.getPublishTime() > Long.parseLong(time) : a.getPublishTime() < Long.parseLong(time))) page.add(a);
            }
            // paged as the handpicked feed: the newer ones are those closest to the given time
            int from = after ? Math.max(0, page.size() - size) : 0;
            sendArticles(ex, page.subList(from, Math.min(page.size(), from + size)), uid);
        } else if (path.equals("/client/article2/hotv2.pb")) {
            List<PBAboutFeedArticle.PBFeedArticle> all = ranked();
            int from = 0;
            if (!"true".equals(p.get("is_after"))) {
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i).getPublishTime() == Long.parseLong(p.get("beginId"))) from = i + 1;
                }
            }
            sendArticles(ex, all.subList(from, Math.min(all.size(), from + Integer.parseInt(p.get("size")))), uid);
        } else if (path.equals("/client/headline/list.pb")) {
            PBAboutHeadline.PBHeadlines.Builder b = PBAboutHeadline.PBHeadlines.newBuilder();
            for (JsonElement e : data.getAsJsonArray("headlines")) {
                JsonObject h = e.getAsJsonObject();
                // the string id: an article's id, for a web page (target type 5) its address here
                String target = (h.get("targetType").getAsInt() == 5 ? server.url() : "") + h.get("target").getAsString();
                b.addHeadlines(PBAboutHeadline.PBHeadline.newBuilder().setId(h.get("id").getAsLong()).setTitle(h.get("title").getAsString())
                        .setTargetType(h.get("targetType").getAsInt()).setPic(server.url() + "img/h" + h.get("id").getAsLong() + ".png").setEncodedId(target));
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.startsWith("/headline/") && path.endsWith(".html")) {
            // the page a headline of target type 5 names
            String title = null;
            for (JsonElement e : data.getAsJsonArray("headlines")) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("targetType").getAsInt() == 5 && path.equals("/" + h.get("target").getAsString())) title = h.get("title").getAsString();
            }
            String html = title == null ? "no such page" : "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
            BackendServer.send(ex, title != null ? 200 : 404, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/topic/indexls.pb")) {
            PBAboutUGCTopic.PBUGCTopicResponse.Builder b = PBAboutUGCTopic.PBUGCTopicResponse.newBuilder()
                    .setStatus(PBAboutUGCStatus.PBUGCStatus.newBuilder().setCode(0));
            b.addAllTopics(new ArrayList<>(topics));
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.startsWith("/client/article/handup/") || path.equals("/client/col/add.pb") || path.equals("/client/col/del.pb")) {
            String[] parts = path.split("/");
            boolean handup = path.startsWith("/client/article/handup/");
            String id = handup ? parts[4] : p.get("id");
            if (uid == null) {
                status(ex, 401, "未登录");
            } else if (find(id) == null) {
                status(ex, 404, "no such article: " + id);
            } else {
                Set<String> users = (handup ? likes : collects).computeIfAbsent(id, k -> Collections.synchronizedSet(new HashSet<String>()));
                boolean on = handup ? parts[5].startsWith("0") : path.endsWith("add.pb");
                if (on) users.add(uid); else users.remove(uid);
                if (!handup) server.part(SearchEndpoints.class).collected(uid, id, on);
                status(ex, 0, "");
            }
        } else if (path.equals("/client/stat/video/view.pb")) {
            if (find(p.get("art_id")) == null) {
                status(ex, 404, "no such article: " + p.get("art_id"));
            } else {
                videoViews.merge(p.get("art_id"), 1, Integer::sum);
                status(ex, 0, "");
            }
        } else if (path.startsWith("/gif/") && path.endsWith(".gif")) {
            PBAboutFeedArticle.PBFeedArticle a = find(path.substring(5, path.length() - 4));
            // one white pixel
            byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, -1, -1, -1, 0, 0, 0,
                    0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};
            BackendServer.send(ex, a != null && a.getType() == 11 ? 200 : 404, "image/gif", a != null && a.getType() == 11 ? gif : new byte[0]);
        } else if (path.startsWith("/apk/") && path.endsWith(".apk") && apk(path.substring(5, path.length() - 4)) != null) {
            // other apks (the app's update) are SearchEndpoints'
            BackendServer.send(ex, 200, "application/vnd.android.package-archive", apk(path.substring(5, path.length() - 4)));
        } else {
            return false;
        }
        return true;
    }

    /** The file an ad's app is downloaded as, null for no such ad. */
    public byte[] apk(String adId) {
        for (com.zallemex.news.jiecaonews.dto.pb.PBAboutAppAd.PBAppAd ad : new ArrayList<>(server.ads)) {
            if (String.valueOf(ad.getId()).equals(adId)) return ("PK apk of " + ad.getName()).getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    PBAboutFeedArticle.PBFeedArticle find(String id) {
        for (PBAboutFeedArticle.PBFeedArticle a : new ArrayList<>(server.articles)) if (a.getId().equals(id)) return a;
        for (PBAboutFeedArticle.PBFeedArticle a : new ArrayList<>(pgcArticles)) if (a.getId().equals(id)) return a;
        return null;
    }

    private String user(HttpExchange ex) {
        AccountsEndpoints.Account a = server.accounts.caller(ex);
        return a == null ? null : a.uid;
    }

    /** The article with its like and collect counts and whether uid (null: signed out) liked and collected it. */
    PBAboutFeedArticle.PBFeedArticle.Builder counted(PBAboutFeedArticle.PBFeedArticle.Builder a, String uid) {
        Set<String> l = likes.getOrDefault(a.getId(), Collections.<String>emptySet());
        Set<String> c = collects.getOrDefault(a.getId(), Collections.<String>emptySet());
        return a.setPraiseNum(l.size()).setCollectNum(c.size()).setHasPraised(l.contains(uid) ? 1 : 0).setIsCollected(c.contains(uid) ? 1 : 0);
    }

    private void sendArticles(HttpExchange ex, List<PBAboutFeedArticle.PBFeedArticle> list, String uid) throws IOException {
        PBAboutFeedArticle.PBFeedArticles.Builder b = PBAboutFeedArticle.PBFeedArticles.newBuilder();
        for (PBAboutFeedArticle.PBFeedArticle a : list) {
            String image = server.url() + "img/" + a.getId() + ".png";
            b.addArticles(counted(a.toBuilder(), uid).setCover(image).setIcon(image)
                    .setMediaUrl(a.getType() == 20 ? server.part(AudioEndpoints.class).audioUrl(a.getId()) : "")
                    // a video: its file here, and its page on the source site that the app's linker script resolves
                    .setVideoUrl(a.getType() == 31 ? server.url() + "video/" + a.getId() + ".mp4" : "")
                    .setVideoOutUrl(a.getType() == 31 ? server.url() + "v/" + a.getId() + ".html" : "")
                    .setVideoFrom(a.getType() == 31 ? "source" : "").setVideoReferer(a.getType() == 31 ? server.url() : ""));
        }
        BackendServer.sendPb(ex, b.build().toByteArray());
    }

    private static void status(HttpExchange ex, int status, String msg) throws IOException {
        BackendServer.sendPb(ex, PBAboutStatus.PBCommonStatus.newBuilder().setStatus(status).setMsg(msg).build().toByteArray());
    }
}
