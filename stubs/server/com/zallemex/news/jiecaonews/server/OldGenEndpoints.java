// The older generation's endpoints: article list (client/article/list.pb), audio list
// (client/audio/list.pb), flush date, update check (oldVer: stateCode 1 when it is the latest version, else
// the latest version to update to), article page and share statistics. The older
// screens name fixed hosts; a test routes those to this server as an HTTP proxy.
package com.zallemex.news.jiecaonews.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutAudio;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class OldGenEndpoints implements BackendServer.Endpoints {

    /** Newest first; ids are numbers, publish times "yyyy-MM-dd HH:mm:ss". */
    public final List<PBAboutArticle.PBArticle> articles = Collections.synchronizedList(new ArrayList<PBAboutArticle.PBArticle>());
    public final List<PBAboutAudio.PBAudio> audios = Collections.synchronizedList(new ArrayList<PBAboutAudio.PBAudio>());
    /** Shares counted per article or audio id. */
    public final Map<Long, Integer> shares = new ConcurrentHashMap<>();
    public volatile String flushDate;
    /** The newest version of the older generation; null: none to offer. */
    public volatile String latestVersion;
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    private final BackendServer server;

    public OldGenEndpoints(BackendServer server) throws IOException {
        this.server = server;
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/server/com/zallemex/news/jiecaonews/server/oldgen.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int id = 1000;
        for (PBAboutFeedArticle.PBFeedArticle a : server.articles) {
            articles.add(PBAboutArticle.PBArticle.newBuilder().setId(String.valueOf(id++)).setTitle(a.getTitle())
                    .setIntro(a.getTitle()).setPublishTime(f.format(new Date(a.getPublishTime()))).build());
        }
        for (JsonElement e : data.getAsJsonArray("audios")) {
            JsonObject a = e.getAsJsonObject();
            audios.add(0, PBAboutAudio.PBAudio.newBuilder().setId(a.get("id").getAsLong()).setTitle(a.get("title").getAsString())
                    .setPublishTime(a.get("time").getAsString()).setShareNum("0").build());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("pages").entrySet()) {
            pages.put(e.getKey(), e.getValue().getAsString());
        }
        flushDate = data.get("flush_date").getAsString();
        latestVersion = data.get("latest_version").getAsString();
    }

    /** The older screens call fixed hosts (a test points them here through a proxy). */
    static boolean fromOldScreen(HttpExchange ex) {
        return String.valueOf(ex.getRequestHeaders().getFirst("Host")).endsWith(".example");
    }

    @Override
    public boolean handle(String path, Map<String, String> p, HttpExchange ex) throws IOException {
        if (path.equals("/client/article/list.pb") && !p.containsKey("type")) { // with a type: the newer tabs' list
            PBAboutArticle.PBArticles.Builder b = PBAboutArticle.PBArticles.newBuilder();
            for (PBAboutArticle.PBArticle a : page(new ArrayList<>(articles), PBAboutArticle.PBArticle::getPublishTime, p)) {
                b.addArticles(a.toBuilder().setIcon(server.url() + "img/" + a.getId() + ".png")
                        .setShareNum(shares.getOrDefault(Long.valueOf(a.getId()), 0)));
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/client/audio/list.pb")) {
            PBAboutAudio.PBAudios.Builder b = PBAboutAudio.PBAudios.newBuilder();
            for (PBAboutAudio.PBAudio a : page(new ArrayList<>(audios), PBAboutAudio.PBAudio::getPublishTime, p)) {
                b.addAudios(a.toBuilder().setIcon(server.url() + "img/audio" + a.getId() + ".png").setAudioUrl(server.url() + "audio/" + a.getId() + ".mp3")
                        .setShareUrl(server.url() + "client/audio/detail.htm?id=" + a.getId()));
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/client/cache/need_flush.do")) {
            BackendServer.send(ex, 200, "text/plain", flushDate.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/client/update/getAndroidUpdateInfo.htm")) {
            JsonObject o = new JsonObject();
            String latest = latestVersion;
            boolean newer = latest != null && !latest.equals(p.get("oldVer"));
            o.addProperty("stateCode", newer ? "0" : "1");
            if (newer) {
                o.addProperty("version", latest);
                o.addProperty("isForce", "0");
            }
            BackendServer.send(ex, 200, "application/json", ("[" + o + "]").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/client/article/detail.htm")) {
            String title = title(p.get("id"));
            if (title == null) {
                BackendServer.send(ex, 404, "text/plain", ("no article " + p.get("id")).getBytes(StandardCharsets.UTF_8));
            } else {
                BackendServer.send(ex, 200, "text/html", ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.equals("/client/stat/share.do") || path.equals("/client/stat/audio/share.do")) {
            String id = p.get("id");
            if (path.contains("audio") ? audio(id) == null : title(id) == null) {
                BackendServer.send(ex, 404, "text/plain", ("no such id " + id).getBytes(StandardCharsets.UTF_8));
            } else {
                shares.merge(Long.valueOf(id), 1, Integer::sum);
                BackendServer.send(ex, 200, "text/plain", "1".getBytes(StandardCharsets.UTF_8));
            }
        } else {
            return false;
        }
        return true;
    }

    private String title(String id) {
        for (PBAboutArticle.PBArticle a : new ArrayList<>(articles)) {
            if (a.getId().equals(id)) return a.getTitle();
        }
        return pages.get(id);
    }

    private PBAboutAudio.PBAudio audio(String id) {
        for (PBAboutAudio.PBAudio a : new ArrayList<>(audios)) {
            if (String.valueOf(a.getId()).equals(id)) return a;
        }
        return null;
    }

    /** Newest first: up to "size" items newer (is_after=true) or older than "time". */
    private static <T> List<T> page(List<T> all, Function<T, String> time, Map<String, String> p) {
        String from = p.get("time");
        boolean after = "true".equals(p.get("is_after"));
        int size = Integer.parseInt(p.getOrDefault("size", "20"));
        List<T> picked = new ArrayList<>();
        for (T a : all) {
            String t = time.apply(a);
            if (picked.size() < size && (from == null || (after ? t.compareTo(from) > 0 : t.compareTo(from) < 0))) {
                picked.add(a);
            }
        }
        return picked;
    }
}
