// Stands in for the backend's UGC community endpoints (moments, comments, topics, likes, collects,
// reports, deletes, picture upload, followed users' posts, recommended users), computed from state
// seeded from ugc.json beside this file.
package com.zallemex.news.jiecaonews.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutMsg;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutPicUpload;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCComment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCPicture;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCTopic;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUserProfile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Moments: POST moments/latest (newest first, older than "time"), moments/hottest (by likes and
 * comments, after the one whose hotTime is "time"; with the hot topics and a bucket),
 * moments/followLatest (of the users the caller follows), moments/topic/{uuid}; GET moments/{id}
 * (code 8 when there is none), moments/fugcnum (followed users' posts since the caller last looked);
 * moments/lottery (show-off posts: those with a goods "snid", of one goods or all),
 * POST moments/create (query: bb, type, tid, snid; code 12 past three posts in five minutes),
 * pic/v1/upload/ugc.pb, moments/put/{id} (its picture), moments/handup/{id}/{true|false},
 * moments/delete/{id} (own only), moments/inform/{id}. Comments: GET comments/moment/{id}
 * (oldest first after last_id, code 200), POST comments/add (ugcid, content, tocmt, anon, imgurl),
 * comments/del/{id} (own only), comments/like/{id} (status 0 like, 1 unlike), comments/inform/{id}. GET client/col/addugc.pb,
 * delugc.pb (id), topic/ls, users/recommend. Users are {@link AccountsEndpoints}' accounts. A comment, a reply, a
 * comment's like and a post's like tell the author of the post or comment through {@link MessageEndpoints#notifyUser}
 * (message types 7, 5, 6, 8). Comment ids are numbers, as the messages carry them.
 */
public class UgcEndpoints implements BackendServer.Endpoints {

    public static final class Moment {
        public final String id, author;
        public final long time, topic;
        public volatile String content, pic, snid = "";
        public final Set<String> likes = ConcurrentHashMap.newKeySet(), collects = ConcurrentHashMap.newKeySet(),
                informs = ConcurrentHashMap.newKeySet();

        Moment(String id, String author, String content, long topic, long time) {
            this.id = id;
            this.author = author;
            this.content = content;
            this.topic = topic;
            this.time = time;
        }
    }

    public static final class Comment {
        public final String id, moment, author, to, content, img;
        public final long time;
        public final boolean anon;
        public final Set<String> likes = ConcurrentHashMap.newKeySet(), informs = ConcurrentHashMap.newKeySet();

        Comment(String id, String moment, String author, String to, String content, String img, long time, boolean anon) {
            this.id = id;
            this.moment = moment;
            this.author = author;
            this.to = to;
            this.content = content;
            this.img = img;
            this.time = time;
            this.anon = anon;
        }
    }

    private final BackendServer server;
    /** Newest first. */
    public final List<Moment> moments = new CopyOnWriteArrayList<>();
    /** Oldest first. */
    public final List<Comment> comments = new CopyOnWriteArrayList<>();
    public final List<PBAboutUGCTopic.PBUgcTopic> topics = new CopyOnWriteArrayList<>();
    /** The seeded authors' uids, in ugc.json's order. */
    public final List<String> authors = new ArrayList<>();
    /** Uid → when it last fetched its followed users' first page. */
    private final Map<String, Long> followSeen = new ConcurrentHashMap<>();
    private int uploads;
    private final AtomicLong commentIds = new AtomicLong();

    public UgcEndpoints(BackendServer server) throws IOException {
        this.server = server;
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(BackendServer.DATA.replace("data.json", "ugc.json"))),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("authors")) {
            String uid = server.accounts.register(e.getAsJsonObject().get("phone").getAsString(), "pw").getJcdata().getEncodedUserId();
            server.accounts.accounts.get(uid).nickname = e.getAsJsonObject().get("nickname").getAsString();
            authors.add(uid);
        }
        for (JsonElement e : data.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            topics.add(PBAboutUGCTopic.PBUgcTopic.newBuilder().setUuid(t.get("uuid").getAsLong()).setName(t.get("name").getAsString())
                    .setDescribe(t.get("describe").getAsString()).setPosition(topics.size()).build());
        }
        for (JsonElement e : data.getAsJsonArray("moments")) {
            JsonObject m = e.getAsJsonObject();
            Moment moment = new Moment(m.get("id").getAsString(), authors.get(m.get("author").getAsInt()), m.get("content").getAsString(),
                    m.get("topic").getAsLong(), m.get("time").getAsLong());
            if (m.has("pic")) moment.pic = "img/" + moment.id + ".png";
            moments.add(moment);
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            comments.add(new Comment(String.valueOf(commentIds.incrementAndGet()), c.get("moment").getAsString(), authors.get(c.get("author").getAsInt()), null,
                    c.get("content").getAsString(), "", c.get("time").getAsLong(), false));
        }
    }

    /** A new post by uid, newer than all others. */
    public Moment post(String uid, String content, long topic) {
        Moment m = new Moment("m" + (moments.size() + 1) + "_" + uid, uid, content, topic,
                Math.max(System.currentTimeMillis(), moments.isEmpty() ? 0 : moments.get(0).time + 1));
        moments.add(0, m);
        return m;
    }

    public Moment moment(String id) {
        for (Moment m : moments) if (m.id.equals(id)) return m;
        return null;
    }

    public Comment comment(String id) {
        for (Comment c : comments) if (c.id.equals(id)) return c;
        return null;
    }

    public List<Comment> commentsOf(String moment) {
        List<Comment> r = new ArrayList<>();
        for (Comment c : comments) if (c.moment.equals(moment)) r.add(c);
        return r;
    }

    /** By likes plus comments, then newest. */
    public List<Moment> hottest() {
        List<Moment> r = new ArrayList<>(moments);
        r.sort((a, b) -> heat(b) != heat(a) ? heat(b) - heat(a) : Long.compare(b.time, a.time));
        return r;
    }

    private int heat(Moment m) {
        return m.likes.size() + commentsOf(m.id).size();
    }

    @Override
    public boolean handle(String path, Map<String, String> p, HttpExchange ex) throws IOException {
        // the moments are the community host's: asked of another host, they are not there
        if (path.startsWith("/moments/") && !String.valueOf(ex.getRequestHeaders().getFirst("Host")).startsWith("ugc.")) return false;
        AccountsEndpoints.Account me = server.accounts.caller(ex);
        String uid = me == null ? null : me.uid;
        String last = path.substring(path.lastIndexOf('/') + 1);
        String[] parts = path.split("/");
        if (path.equals("/moments/latest") || path.startsWith("/moments/topic/") || path.equals("/moments/followLatest")
                || path.equals("/moments/lottery")) {
            if (path.equals("/moments/followLatest") && me == null) {
                sendMoments(ex, 401, Collections.<Moment>emptyList(), null, null);
                return true;
            }
            long time = Long.parseLong(p.getOrDefault("time", "0"));
            List<Moment> page = new ArrayList<>();
            for (Moment m : moments) {
                boolean in = path.equals("/moments/latest") || path.startsWith("/moments/topic/") && String.valueOf(m.topic).equals(last)
                        || path.equals("/moments/followLatest") && me.follows.contains(m.author)
                        || path.equals("/moments/lottery") && !m.snid.isEmpty() && (p.getOrDefault("snid", "").isEmpty() || m.snid.equals(p.get("snid")));
                if (in && (time == 0 || m.time < time)) page.add(m);
            }
            if (path.equals("/moments/followLatest") && time == 0) followSeen.put(uid, System.currentTimeMillis());
            PBAboutUGCMoment.PBUGCMomentResponse.Builder b = moments(0, page.subList(0, Math.min(page.size(), Integer.parseInt(p.getOrDefault("size", "20")))), uid);
            // a topic's feed names its topic first
            for (PBAboutUGCTopic.PBUgcTopic t : topics) if (path.startsWith("/moments/topic/") && String.valueOf(t.getUuid()).equals(last)) b.addTopics(t);
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/moments/hottest")) {
            List<Moment> all = hottest();
            int from = 0;
            for (int i = 0; i < all.size(); i++) if (String.valueOf(all.get(i).time).equals(p.get("time"))) from = i + 1;
            PBAboutUGCMoment.PBUGCMomentResponse.Builder b = moments(0, all.subList(from, Math.min(all.size(), from + Integer.parseInt(p.getOrDefault("size", "20")))), uid);
            if (from == 0) b.addAllTopics(topics.subList(0, Math.min(2, topics.size()))).setBucket("b" + moments.size());
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/moments/fugcnum")) {
            int n = 0;
            for (Moment m : moments) if (me != null && me.follows.contains(m.author) && m.time > followSeen.getOrDefault(uid, 0L)) n++;
            BackendServer.sendPb(ex, PBAboutUGCMoment.PBUGCNumResponse.newBuilder().setStatus(ugcStatus(me == null ? 401 : 0, "")).setNum(n).build().toByteArray());
        } else if (path.equals("/moments/create")) {
            int recent = 0;
            for (Moment m : moments) if (m.author.equals(uid) && m.time > System.currentTimeMillis() - 300000) recent++;
            String content = p.getOrDefault("bb", "");
            int code = me == null ? 401 : recent >= 3 ? 12 : content.trim().isEmpty() && "1".equals(p.get("type")) ? 2 : 0;
            List<Moment> made = new ArrayList<>();
            if (code == 0) {
                made.add(post(uid, content, p.containsKey("tid") ? Long.parseLong(p.get("tid")) : 0));
                made.get(0).snid = p.getOrDefault("snid", "");
            }
            sendMoments(ex, code, made, uid, code == 2 ? "内容不能为空" : code == 12 ? "发帖太频繁" : null);
        } else if (path.equals("/pic/v1/upload/ugc.pb")) {
            // the picture gets a new address, where the server then serves it
            String url = server.url() + "img/ugc" + (++uploads) + ".png";
            byte[] picture = BackendServer.filePart(ex);
            if (me != null && picture != null) server.images.put("/img/ugc" + uploads + ".png", picture);
            BackendServer.sendPb(ex, PBAboutPicUpload.PBPicUploadResult.newBuilder().setStatus(PBAboutStatus.PBCommonStatus.newBuilder()
                    .setStatus(me == null ? 401 : 0)).addPicList(PBAboutPicUpload.PBPicInfo.newBuilder().setUrl(url).setThumb(url)).build().toByteArray());
        } else if (path.startsWith("/moments/put/") || path.startsWith("/moments/delete/") || path.startsWith("/moments/inform/")
                || path.startsWith("/moments/handup/")) {
            Moment m = moment(path.startsWith("/moments/handup/") ? parts[3] : last);
            boolean own = m != null && m.author.equals(uid);
            int code = me == null ? 401 : m == null ? 8 : !own && (path.startsWith("/moments/put/") || path.startsWith("/moments/delete/")) ? 403 : 0;
            if (code == 0 && path.startsWith("/moments/put/")) m.pic = p.get("uri").replace(server.url(), "");
            if (code == 0 && path.startsWith("/moments/delete/")) moments.remove(m);
            if (code == 0 && path.startsWith("/moments/inform/")) m.informs.add(uid);
            if (code == 0 && path.startsWith("/moments/handup/")) {
                if (!Boolean.parseBoolean(last)) m.likes.remove(uid);
                else if (m.likes.add(uid)) tell(m.author, uid, PBAboutMsg.PBMsg.newBuilder().setType(8).setUgcArtPraiseMsg(PBAboutMsg.PBUGCArticlePraiseMsg
                        .newBuilder().setEncodedArtId(m.id).setUserId(uid).setNickName(me.nickname).setArticleContent(m.content).setArticleImg(picture(m))));
            }
            sendMoments(ex, code, code == 0 && !path.startsWith("/moments/delete/") ? Collections.singletonList(m)
                    : Collections.<Moment>emptyList(), uid, !path.startsWith("/moments/handup/") ? null
                    : code != 0 ? "操作失败" : Boolean.parseBoolean(last) ? "已赞" : "已取消赞");
        } else if (path.startsWith("/moments/") && parts.length == 3 && !last.equals("lottery")) {
            Moment m = moment(last);
            sendMoments(ex, m == null ? 8 : 0, m == null ? Collections.<Moment>emptyList() : Collections.singletonList(m), uid, null);
        } else if (path.startsWith("/comments/moment/")) {
            List<Comment> all = commentsOf(last);
            int from = 0;
            for (int i = 0; i < all.size(); i++) if (all.get(i).id.equals(p.get("last_id"))) from = i + 1;
            PBAboutUGCComment.PBUGCCommentResponse.PBUGCCommentResponseBuilder b = PBAboutUGCComment.PBUGCCommentResponse.newBuilder();
            b.setStatus(ugcStatus(moment(last) == null ? 8 : 200, "")).setCmtCount(all.size());
            for (Comment c : all.subList(from, Math.min(all.size(), from + Integer.parseInt(p.getOrDefault("size", "20"))))) b.addJcdata(comment(c, uid));
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/comments/add")) {
            Moment m = moment(p.get("ugcid"));
            Comment to = p.containsKey("tocmt") ? comment(p.get("tocmt")) : null;
            String content = p.getOrDefault("content", "");
            int code = me == null ? 401 : m == null || p.containsKey("tocmt") && to == null ? 8 : content.trim().isEmpty() ? 2 : 0;
            PBAboutUGCComment.PBUGCCommentResponse.PBUGCCommentResponseBuilder b = PBAboutUGCComment.PBUGCCommentResponse.newBuilder();
            b.setStatus(ugcStatus(code, code == 0 ? "评论成功" : "评论失败"));
            if (code == 0) {
                Comment c = new Comment(String.valueOf(commentIds.incrementAndGet()), m.id, uid, to == null ? null : to.author, content,
                        p.getOrDefault("imgurl", ""), System.currentTimeMillis(), "1".equals(p.get("anon")));
                comments.add(c);
                String name = c.anon ? "匿名用户" : me.nickname;
                PBAboutMsg.PBMsg.Builder msg = PBAboutMsg.PBMsg.newBuilder().setContent(content).setIsAnonymous(c.anon ? 1 : 0);
                if (to == null) {
                    tell(m.author, uid, msg.setType(7).setUgcArtReplyMsg(PBAboutMsg.PBUGCArticleReplyMsg.newBuilder().setCmtId(Long.parseLong(c.id))
                            .setEncodedArtId(m.id).setUserId(uid).setNickName(name).setArticleContent(m.content).setArticleImg(picture(m))));
                } else {
                    tell(to.author, uid, msg.setType(5).setUgcCmtMsg(PBAboutMsg.PBUGCCmtMsg.newBuilder().setCmtId(Long.parseLong(c.id))
                            .setTargetArtId(m.id).setUserId(uid).setNickName(name).setCmtContent(to.content)));
                }
                b.addJcdata(comment(c, uid));
                b.setCmtCount(commentsOf(m.id).size());
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.startsWith("/comments/del/") || path.startsWith("/comments/like/") || path.startsWith("/comments/inform/")) {
            Comment c = comment(last);
            int code = me == null ? 401 : c == null ? 8 : path.startsWith("/comments/del/") && !c.author.equals(uid) ? 403 : 0;
            if (code == 0 && path.startsWith("/comments/del/")) comments.remove(c);
            if (code == 0 && path.startsWith("/comments/inform/")) c.informs.add(uid);
            if (code == 0 && path.startsWith("/comments/like/")) {
                if (!"0".equals(p.get("status"))) c.likes.remove(uid);
                else if (c.likes.add(uid)) tell(c.author, uid, PBAboutMsg.PBMsg.newBuilder().setType(6).setUgcCmtPraiseMsg(PBAboutMsg.PBUGCCmtPraiseMsg
                        .newBuilder().setCmtId(Long.parseLong(c.id)).setTargetArtId(c.moment).setUserId(uid).setNickName(me.nickname).setTargetContent(c.content)));
            }
            BackendServer.sendPb(ex, ugcStatus(code, "").toByteArray());
        } else if (path.equals("/client/col/addugc.pb") || path.equals("/client/col/delugc.pb")) {
            Moment m = moment(p.get("id"));
            int code = me == null ? 401 : m == null ? 8 : 0;
            if (code == 0 && path.endsWith("addugc.pb")) m.collects.add(uid);
            if (code == 0 && path.endsWith("delugc.pb")) m.collects.remove(uid);
            BackendServer.sendPb(ex, PBAboutStatus.PBCommonStatus.newBuilder().setStatus(code).build().toByteArray());
        } else if (path.equals("/topic/ls")) {
            BackendServer.sendPb(ex, PBAboutUGCTopic.PBUGCTopicResponse.newBuilder().setStatus(ugcStatus(0, "")).addAllTopics(topics).build().toByteArray());
        } else if (path.equals("/users/recommend")) {
            PBAboutUser.PBUserResponse.Builder b = PBAboutUser.PBUserResponse.newBuilder().setStatus(ugcStatus(0, ""));
            for (String a : authors) {
                if (!a.equals(uid) && (me == null || !me.follows.contains(a))) b.addJcdata(AccountsEndpoints.detail(server.accounts.accounts.get(a)));
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else {
            return false;
        }
        return true;
    }

    /** A message for uid about another user's action (none when from is uid itself). */
    private void tell(String uid, String from, PBAboutMsg.PBMsg.Builder msg) {
        if (!uid.equals(from)) server.part(MessageEndpoints.class).notifyUser(uid, msg);
    }

    private String picture(Moment m) {
        return m.pic == null ? "" : server.url() + m.pic;
    }

    private static PBAboutUGCStatus.PBUGCStatus ugcStatus(int code, String msg) {
        return PBAboutUGCStatus.PBUGCStatus.newBuilder().setCode(code).setMsg(msg).build();
    }

    PBAboutUGCMoment.PBUGCMomentResponse.Builder moments(int code, List<Moment> list, String uid) {
        PBAboutUGCMoment.PBUGCMomentResponse.Builder b = PBAboutUGCMoment.PBUGCMomentResponse.newBuilder().setStatus(ugcStatus(code, ""));
        for (Moment m : list) {
            AccountsEndpoints.Account a = server.accounts.accounts.get(m.author);
            PBAboutUGCMoment.PBUGCMoment.Builder pb = PBAboutUGCMoment.PBUGCMoment.newBuilder().setId(m.id).setContent(m.content)
                    .setPublishTime(String.valueOf(m.time)).setHotTime(String.valueOf(m.time))
                    .setStat(PBAboutUGCMoment.PBUGCStat.newBuilder().setLikeCount(m.likes.size()).setCollectCount(m.collects.size())
                            .setCommentCount(commentsOf(m.id).size()))
                    .setIsLike(uid != null && m.likes.contains(uid) ? 1 : 0).setIsCollect(uid != null && m.collects.contains(uid) ? 1 : 0)
                    .setUser(PBAboutUserProfile.PBUserProfile.newBuilder().setEncodedUserId(a.uid).setNickname(a.nickname).setAvatar(a.avatar).setIcon(a.avatar))
                    .setShareUrl(server.url() + "ugc/share?id=" + m.id + "&client={client}&version={version}");
            for (PBAboutUGCTopic.PBUgcTopic t : topics) if (t.getUuid() == m.topic) pb.setTopic(t);
            if (m.pic != null) {
                pb.addPics(PBAboutUGCPicture.PBUGCPicture.newBuilder().setUri(server.url() + m.pic).setThum(server.url() + m.pic)
                        .setWidth(32).setHeight(32).setThumWidth(32).setThumHeight(32));
            }
            b.addJcdata(pb);
        }
        return b;
    }

    private void sendMoments(HttpExchange ex, int code, List<Moment> list, String uid, String msg) throws IOException {
        PBAboutUGCMoment.PBUGCMomentResponse.Builder b = moments(code, list, uid);
        if (msg != null) b.setStatus(ugcStatus(code, msg));
        BackendServer.sendPb(ex, b.build().toByteArray());
    }

    private PBAboutUGCComment.PBUGCComment comment(Comment c, String uid) {
        PBAboutUGCComment.PBUGCComment.Builder b = PBAboutUGCComment.PBUGCComment.newBuilder().setId(c.id).setContent(c.content)
                .setSender(AccountsEndpoints.detail(server.accounts.accounts.get(c.author))).setCreatedTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(c.time)))
                .setIsAnoni(c.anon ? 1 : 0).setPraise(c.likes.size()).setIsLike(uid != null && c.likes.contains(uid) ? 1 : 0)
                .setImgUrl(c.img).setImgThum(c.img);
        if (c.to != null) b.setReceiver(AccountsEndpoints.detail(server.accounts.accounts.get(c.to)));
        return b.build();
    }
}
