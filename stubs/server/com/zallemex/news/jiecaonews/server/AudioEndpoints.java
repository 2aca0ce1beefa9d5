package com.zallemex.news.jiecaonews.server;

import com.sun.net.httpserver.HttpExchange;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

/**
 * What the player and the background services fetch: an article's audio (/audio/{id}.mp3, the feed's and the
 * PGC tabs' articles), its page
 * (/client/article/detail.htm?id=) and the cache flush version (/client/cache/need_flush.do).
 */
public class AudioEndpoints implements BackendServer.Endpoints {

    /** The server's cache version; a client holding an older one clears its caches. */
    public volatile String flushVersion = "1";
    private final BackendServer server;

    public AudioEndpoints(BackendServer server) {
        this.server = server;
    }

    public String audioUrl(String id) {
        return server.url() + "audio/" + id + ".mp3";
    }

    private PBAboutFeedArticle.PBFeedArticle article(String id) {
        for (PBAboutFeedArticle.PBFeedArticle a : new ArrayList<>(server.articles)) {
            if (a.getId().equals(id)) return a;
        }
        for (PBAboutFeedArticle.PBFeedArticle a : new ArrayList<>(server.part(HomeEndpoints.class).pgcArticles)) {
            if (a.getId().equals(id)) return a;
        }
        return null;
    }

    @Override
    public boolean handle(String path, Map<String, String> params, HttpExchange ex) throws IOException {
        if (OldGenEndpoints.fromOldScreen(ex)) {
            return false;
        }
        if (path.startsWith("/audio/") && path.endsWith(".mp3")) {
            PBAboutFeedArticle.PBFeedArticle a = article(path.substring(7, path.length() - 4));
            BackendServer.send(ex, a != null ? 200 : 404, "audio/mpeg", ("audio of " + path).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/client/article/detail.htm")) {
            PBAboutFeedArticle.PBFeedArticle a = article(params.get("id"));
            String html = a == null ? "no such article" : "<html><body><h1>" + a.getTitle() + "</h1></body></html>";
            BackendServer.send(ex, a != null ? 200 : 404, "text/html", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/client/cache/need_flush.do")) {
            BackendServer.send(ex, 200, "text/plain", flushVersion.getBytes(StandardCharsets.UTF_8));
        } else {
            return false;
        }
        return true;
    }
}
