// Stands in for the backend's article page, comment and share-stat endpoints (part of the backend stand-in).
package com.zallemex.news.jiecaonews.server;

import com.sun.net.httpserver.HttpExchange;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutComment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutMsg;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutPicUpload;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GET /client/article/detail.htm and detail_app.htm (the page of the article {@code id}: its data and the
 * script call {@code tlsj.getInfo(...)} the page makes; the preview of id "null", which 关于我们 asks for, is the
 * app's about page), POST /client/comment2/add.pb, /client/comment2/ls.pb
 * (newest first, paged by "time", "is_after" and "size"), /pic/v1/upload/pic.pb (a comment's picture, served at the
 * address it answers), /client/cmt/del.pb, GET /client/comment2/praiseCmt.pb / unPraiseCmt.pb, and the share stats
 * /client/stat/share.do and share_before.do. Writing needs a signed-in caller ({@link AccountsEndpoints#caller}).
 */
public class ArticleEndpoints implements BackendServer.Endpoints {

    private final BackendServer server;
    /** Oldest first. */
    public final List<PBAboutComment.PBComment> comments = new CopyOnWriteArrayList<>();
    /** Shares counted per article id ("before" and "after" each). */
    public final Map<String, Integer> shares = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger uploads = new java.util.concurrent.atomic.AtomicInteger();

    public ArticleEndpoints(BackendServer server) {
        this.server = server;
    }

    private PBAboutFeedArticle.PBFeedArticle article(String id) {
        for (PBAboutFeedArticle.PBFeedArticle a : new ArrayList<>(server.articles)) {
            if (a.getId().equals(id)) return a;
        }
        return null;
    }

    private PBAboutComment.PBComment comment(long id) {
        for (PBAboutComment.PBComment c : comments) {
            if (c.getId() == id) return c;
        }
        return null;
    }

    /** Now as "yyyy-MM-dd HH:mm:ss" (China time), at least a second after the latest comment's time. */
    private String now() {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        String last = "";
        for (PBAboutComment.PBComment c : comments) {
            if (c.getCreateTime().compareTo(last) > 0) last = c.getCreateTime();
        }
        try {
            return f.format(new java.util.Date(Math.max(System.currentTimeMillis(), last.isEmpty() ? 0 : f.parse(last).getTime() + 1000)));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] status(int status, String msg) {
        return PBAboutStatus.PBCommonStatus.newBuilder().setStatus(status).setMsg(msg).build().toByteArray();
    }

    private static String js(String s) {
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    @Override
    public boolean handle(String path, Map<String, String> p, HttpExchange ex) throws IOException {
        if (OldGenEndpoints.fromOldScreen(ex)) {
            return false;
        }
        AccountsEndpoints.Account me = server.accounts.caller(ex);
        String uid = me == null ? null : me.uid;
        if (path.equals("/client/article/detail.htm") || path.equals("/client/article/detail_app.htm")) {
            PBAboutFeedArticle.PBFeedArticle a = article(p.get("id"));
            if (a == null && "null".equals(p.get("id")) && "true".equals(p.get("pre"))) {
                // 关于我们 (the settings' preview of no article): the app's name and the version it sent
                BackendServer.send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>关于新闻</title></head><body><h1>新闻</h1><p>v"
                        + p.get("v") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return true;
            } else if (a == null) {
                BackendServer.send(ex, 404, "text/plain", "no such article".getBytes(StandardCharsets.UTF_8));
                return true;
            }
            String image = server.url() + "img/" + a.getId() + ".png";
            String html = "<html><head><title>" + a.getTitle() + "</title></head><body><h1>" + a.getTitle() + "</h1>"
                    + "<a href=\"art_picture_detail.htm?address=" + image + "\"><img src=\"" + image + "\"></a>"
                    + "<script>tlsj.getInfo(" + js(a.getTitle()) + "," + js(a.getId()) + ",'','0'," + js(a.getTitle()) + ","
                    + js(String.valueOf(a.getType())) + ",''," + js(a.getTitle()) + "," + js(a.getTitle()) + ")</script></body></html>";
            BackendServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/client/comment2/ls.pb")) {
            PBAboutFeedArticle.PBFeedArticle a = article(p.get("art_id"));
            if (a == null) {
                BackendServer.send(ex, 404, "text/plain", "no such article".getBytes(StandardCharsets.UTF_8));
                return true;
            }
            PBAboutComment.PBComments.PBCommentsBuilder b = PBAboutComment.PBComments.newBuilder();
            b.setArticle(PBAboutArticle.PBArticle.newBuilder().setId(a.getId()).setTitle(a.getTitle()));
            // newest first: those newer (is_after=true) or older than "time", at most "size"
            String time = p.getOrDefault("time", "");
            boolean after = "true".equals(p.get("is_after"));
            int size = Integer.parseInt(p.getOrDefault("size", "20"));
            for (int i = comments.size() - 1; i >= 0 && b.getCommentCount() < size; i--) {
                int order = comments.get(i).getCreateTime().compareTo(time);
                if (comments.get(i).getEncodedTargetArticleId().equals(a.getId()) && (time.isEmpty() || (after ? order > 0 : order < 0))) {
                    b.addComment(comments.get(i));
                }
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/client/comment2/add.pb")) {
            String content = p.getOrDefault("content", "").trim();
            PBAboutComment.PBComment target = p.getOrDefault("cmt_id", "").isEmpty() ? null : comment(Long.parseLong(p.get("cmt_id")));
            if (uid == null) {
                BackendServer.sendPb(ex, status(2, "请先登录"));
            } else if (article(p.get("art_id")) == null || (target == null && !p.getOrDefault("cmt_id", "").isEmpty())) {
                BackendServer.sendPb(ex, status(1, "评论的对象不存在"));
            } else if (content.isEmpty()) {
                BackendServer.sendPb(ex, status(1, "评论内容不能为空"));
            } else {
                PBAboutComment.PBComment.Builder c = PBAboutComment.PBComment.newBuilder().setId(comments.size() + 1)
                        .setEncodedTargetArticleId(p.get("art_id")).setEncodedUserId(uid).setUserNickname(me.nickname)
                        .setContent(content).setCreateTime(now()).setImgUrl(p.getOrDefault("imgurl", ""));
                if (target != null) {
                    c.setEncodedTargetUserId(target.getEncodedUserId()).setTargetUserNickname(target.getUserNickname());
                }
                comments.add(c.build());
                if (target != null && !target.getEncodedUserId().equals(uid)) {
                    server.part(MessageEndpoints.class).notifyUser(target.getEncodedUserId(), PBAboutMsg.PBMsg.newBuilder().setType(1).setContent(content)
                            .setCmtMsg(PBAboutMsg.PBCmtMsg.newBuilder().setCmtId(c.getId()).setEncodedArtId(p.get("art_id")).setUserId(uid)
                                    .setUserNickname(me.nickname).setTargetCmtContent(target.getContent())));
                }
                BackendServer.sendPb(ex, status(0, "评论成功"));
            }
        } else if (path.equals("/pic/v1/upload/pic.pb")) {
            // a comment's picture: stored and served at its new address
            byte[] picture = BackendServer.filePart(ex);
            String url = server.url() + "img/cmt" + uploads.incrementAndGet() + ".png";
            if (uid != null && picture != null) server.images.put(url.substring(url.indexOf("/img/")), picture);
            BackendServer.sendPb(ex, PBAboutPicUpload.PBPicUploadResult.newBuilder().setStatus(PBAboutStatus.PBCommonStatus.newBuilder()
                    .setStatus(uid == null ? 401 : picture == null ? 1 : 0)).addPicList(PBAboutPicUpload.PBPicInfo.newBuilder().setUrl(url).setThumb(url))
                    .build().toByteArray());
        } else if (path.equals("/client/cmt/del.pb")) {
            PBAboutComment.PBComment c = comment(Long.parseLong(p.get("cmt_id")));
            if (uid == null) {
                BackendServer.sendPb(ex, status(2, "请先登录"));
            } else if (c == null || !c.getEncodedUserId().equals(uid)) {
                BackendServer.sendPb(ex, status(1, "只能删除自己的评论"));
            } else {
                comments.remove(c);
                BackendServer.sendPb(ex, status(0, "删除成功"));
            }
        } else if (path.equals("/client/comment2/praiseCmt.pb") || path.equals("/client/comment2/unPraiseCmt.pb")) {
            PBAboutComment.PBComment c = comment(Long.parseLong(p.get("cmtId")));
            if (c == null) {
                BackendServer.send(ex, 404, "text/plain", "no such comment".getBytes(StandardCharsets.UTF_8));
            } else if (uid == null) {
                BackendServer.sendPb(ex, status(2, "请先登录"));
            } else {
                boolean praise = path.endsWith("/praiseCmt.pb");
                comments.set(comments.indexOf(c), c.toBuilder().setPraiseCount(Math.max(0, c.getPraiseCount() + (praise ? 1 : -1))).build());
                if (praise && !c.getEncodedUserId().equals(uid)) {
                    server.part(MessageEndpoints.class).notifyUser(c.getEncodedUserId(), PBAboutMsg.PBMsg.newBuilder().setType(4)
                            .setCmtPraiseMsg(PBAboutMsg.PBCmtPraiseMsg.newBuilder().setCmtId(c.getId()).setEncodedArtId(c.getEncodedTargetArticleId())
                                    .setUserId(uid).setUserNickname(me.nickname).setTargetCmtContent(c.getContent())));
                }
                BackendServer.sendPb(ex, status(0, ""));
            }
        } else if (path.equals("/client/stat/share.do") || path.equals("/client/stat/share_before.do")) {
            shares.merge(path + " " + p.get("art_id"), 1, Integer::sum);
            BackendServer.send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        } else {
            return false;
        }
        return true;
    }
}
