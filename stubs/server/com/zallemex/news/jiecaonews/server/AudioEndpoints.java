package com.zallemex.news.jiecaonews.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The audio files and article pages the player and the offline cache fetch: /audio/{id}.mp3, /article/{id}/detail.htm. */
public class AudioEndpoints implements BackendServer.Endpoints {

    /** Article id → its page's html; an audio file exists for each article id of the server. */
    public final Map<String, String> pages = new ConcurrentHashMap<>();
    private final BackendServer server;

    public AudioEndpoints(BackendServer server) {
        this.server = server;
    }

    public String audioUrl(String id) {
        return server.url() + "audio/" + id + ".mp3";
    }

    public String pageUrl(String id) {
        return server.url() + "article/" + id + "/detail.htm";
    }

    @Override
    public boolean handle(String path, Map<String, String> params, HttpExchange ex) throws IOException {
        String[] p = path.split("/");
        if (p.length == 3 && p[1].equals("audio") && p[2].endsWith(".mp3")) {
            String id = p[2].substring(0, p[2].length() - 4);
            boolean known = server.articles.stream().anyMatch(a -> a.getId().equals(id));
            BackendServer.send(ex, known ? 200 : 404, "audio/mpeg", ("audio of " + id).getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if (p.length == 4 && p[1].equals("article") && p[3].equals("detail.htm")) {
            String html = pages.get(p[2]);
            BackendServer.send(ex, html != null ? 200 : 404, "text/html", String.valueOf(html).getBytes(StandardCharsets.UTF_8));
            return true;
        }
        return false;
    }
}
