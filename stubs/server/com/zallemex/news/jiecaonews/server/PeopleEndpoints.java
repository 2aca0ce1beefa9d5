// Stands in for the backend's people endpoints (follow lists, fans, blacklist, reports, a user's moment
// timeline, chat user info), computed from the accounts in memory; users seeded from people.json beside this file.
package com.zallemex.news.jiecaonews.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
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
import java.util.concurrent.ConcurrentHashMap;

/**
 * GET users/follow/list/{uid}, users/fans/{uid} (newest follow first, older than "time" when it is not 0, "size"),
 * users/blackList (the caller's, paged by "time"), users/addToBlacklist/{uid} (drops the follows both ways),
 * users/removeFromBlacklist/{uid}, POST users/inform/{uid} (kept in {@link #reports}), GET moments/tl (uid, time,
 * size: newest first), POST client/user/info.pb (uids) and info_chat.pb (chat_ids): each known user with its
 * chat id and status (1: the user blocked the caller, who may not chat with it). Counts and relations come from
 * {@link AccountsEndpoints.Account#follows} and {@link AccountsEndpoints.Account#blocks}; the caller is the
 * account whose token comes along.
 */
public class PeopleEndpoints implements BackendServer.Endpoints {

    private final BackendServer server;
    /** Each report as "reporter uid>reported uid". */
    public final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
    /** Uid → its moments, newest first. */
    public final Map<String, List<PBAboutUGCMoment.PBUGCMoment>> moments = new ConcurrentHashMap<>();
    /** The seeded users' uids, in people.json's order. */
    public final List<String> seeded = new ArrayList<>();

    public PeopleEndpoints(BackendServer server) throws IOException {
        this.server = server;
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(BackendServer.DATA.replace("data.json", "people.json"))),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            AccountsEndpoints.Account a = server.accounts.accounts.get(server.accounts.register(u.get("phone").getAsString(), "people")
                    .getJcdata().getEncodedUserId());
            a.nickname = u.get("nickname").getAsString();
            a.sign = u.get("sign").getAsString();
            List<PBAboutUGCMoment.PBUGCMoment> list = new ArrayList<>();
            for (JsonElement m : u.getAsJsonArray("moments")) {
                long time = m.getAsJsonObject().get("time").getAsLong();
                list.add(0, PBAboutUGCMoment.PBUGCMoment.newBuilder().setId(a.uid + "m" + time).setPublishTime(String.valueOf(time))
                        .setContent(m.getAsJsonObject().get("content").getAsString()).setStat(PBAboutUGCMoment.PBUGCStat.newBuilder())
                        .setUser(PBAboutUserProfile.PBUserProfile.newBuilder().setEncodedUserId(a.uid).setNickname(a.nickname)).build());
            }
            moments.put(a.uid, list);
            seeded.add(a.uid);
        }
    }

    /** The user's seeded moments and the posts the user made in the community ({@link UgcEndpoints}), newest first. */
    List<PBAboutUGCMoment.PBUGCMoment> timeline(AccountsEndpoints.Account a, AccountsEndpoints.Account caller) {
        List<PBAboutUGCMoment.PBUGCMoment> all = new ArrayList<>(moments.getOrDefault(a.uid, Collections.emptyList()));
        UgcEndpoints ugc = server.part(UgcEndpoints.class);
        List<UgcEndpoints.Moment> mine = new ArrayList<>();
        for (UgcEndpoints.Moment m : ugc.moments) if (m.author.equals(a.uid)) mine.add(m);
        all.addAll(ugc.moments(0, mine, caller == null ? null : caller.uid).getJcdataList());
        all.sort((x, y) -> Long.compare(Long.parseLong(y.getPublishTime()), Long.parseLong(x.getPublishTime())));
        return all;
    }

    /** The user as the caller (null: signed out) sees it: counts and relation (UserProfile.FollowRelation codes). */
    public static PBAboutUser.PBUserDetailInfo.Builder info(BackendServer server, AccountsEndpoints.Account a, AccountsEndpoints.Account caller) {
        int fans = 0, posts = server.part(PeopleEndpoints.class).timeline(a, null).size();
        for (AccountsEndpoints.Account x : server.accounts.accounts.values()) {
            if (x.follows.contains(a.uid)) fans++;
        }
        int relation = 0;
        if (caller != null) {
            boolean blocked = caller.blocks.containsKey(a.uid), blocking = a.blocks.containsKey(caller.uid);
            relation = blocked && blocking ? 6 : blocking ? 5 : blocked ? 4
                    : (caller.follows.contains(a.uid) ? 1 : 0) + (a.follows.contains(caller.uid) ? 2 : 0);
        }
        return AccountsEndpoints.detail(a).setFansNum(fans).setFollowingNum(a.follows.size()).setRelation(relation)
                .setUgcNum(posts).setChatUserId(a.chatId);
    }

    /** The users in uid → since, newest first, older than time unless it is 0, at most size. */
    private PBAboutUser.PBUserResponse users(Map<String, Long> since, Map<String, String> p, AccountsEndpoints.Account caller) {
        long time = Long.parseLong(p.getOrDefault("time", "0"));
        List<Map.Entry<String, Long>> list = new ArrayList<>(since.entrySet());
        list.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        PBAboutUser.PBUserResponse.Builder b = PBAboutUser.PBUserResponse.newBuilder().setStatus(code(0));
        for (Map.Entry<String, Long> e : list) {
            AccountsEndpoints.Account a = server.accounts.accounts.get(e.getKey());
            if (a != null && (time == 0 || e.getValue() < time) && b.getJcdataCount() < Integer.parseInt(p.getOrDefault("size", "20"))) {
                b.addJcdata(info(server, a, caller).setFollowTime(e.getValue()));
            }
        }
        return b.build();
    }

    private static PBAboutUGCStatus.PBUGCStatus.Builder code(int code) {
        return PBAboutUGCStatus.PBUGCStatus.newBuilder().setCode(code);
    }

    @Override
    public boolean handle(String path, Map<String, String> p, HttpExchange ex) throws IOException {
        String last = path.substring(path.lastIndexOf('/') + 1);
        AccountsEndpoints.Account caller = server.accounts.caller(ex), a = server.accounts.accounts.get(last);
        if (path.startsWith("/users/follow/list/") || path.startsWith("/users/fans/")) {
            if (a == null) {
                BackendServer.sendPb(ex, PBAboutUser.PBUserResponse.newBuilder().setStatus(code(404)).build().toByteArray());
                return true;
            }
            Map<String, Long> since = new ConcurrentHashMap<>();
            if (path.startsWith("/users/fans/")) {
                for (AccountsEndpoints.Account x : server.accounts.accounts.values()) {
                    if (x.follows.contains(a.uid)) since.put(x.uid, x.followTimes.getOrDefault(a.uid, 0L));
                }
            } else {
                for (String uid : a.follows) since.put(uid, a.followTimes.getOrDefault(uid, 0L));
            }
            BackendServer.sendPb(ex, users(since, p, caller).toByteArray());
        } else if (path.equals("/users/blackList")) {
            BackendServer.sendPb(ex, (caller == null ? PBAboutUser.PBUserResponse.newBuilder().setStatus(code(401)).build()
                    : users(caller.blocks, p, caller)).toByteArray());
        } else if (path.startsWith("/users/addToBlacklist/") || path.startsWith("/users/removeFromBlacklist/")) {
            boolean ok = caller != null && a != null && a != caller;
            if (ok && path.startsWith("/users/add")) {
                caller.blocks.put(a.uid, System.currentTimeMillis());
                caller.follows.remove(a.uid);
                a.follows.remove(caller.uid);
            } else if (ok) {
                caller.blocks.remove(a.uid);
            }
            BackendServer.sendPb(ex, PBAboutStatus.PBCommonStatus.newBuilder().setStatus(ok ? 0 : caller == null ? 401 : 404)
                    .setMsg(ok ? "" : "操作失败").build().toByteArray());
        } else if (path.startsWith("/users/inform/")) {
            boolean ok = caller != null && a != null;
            if (ok) reports.add(caller.uid + ">" + a.uid);
            BackendServer.sendPb(ex, code(ok ? 0 : caller == null ? 401 : 404).build().toByteArray());
        } else if (path.equals("/moments/tl")) {
            a = server.accounts.accounts.get(String.valueOf(p.get("uid")));
            PBAboutUGCMoment.PBUGCMomentResponse.Builder b = PBAboutUGCMoment.PBUGCMomentResponse.newBuilder().setStatus(code(a == null ? 404 : 0));
            long time = Long.parseLong(p.getOrDefault("time", "0"));
            for (PBAboutUGCMoment.PBUGCMoment m : a == null ? Collections.<PBAboutUGCMoment.PBUGCMoment>emptyList() : timeline(a, caller)) {
                if ((time == 0 || Long.parseLong(m.getPublishTime()) < time) && b.getJcdataCount() < Integer.parseInt(p.getOrDefault("size", "20"))) {
                    b.addJcdata(m);
                }
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/client/user/info.pb") || path.equals("/client/user/info_chat.pb")) {
            boolean chat = path.endsWith("_chat.pb");
            PBAboutUser.PBUsers.Builder b = PBAboutUser.PBUsers.newBuilder();
            for (String id : String.valueOf(p.get(chat ? "chat_ids" : "uids")).split(",")) {
                AccountsEndpoints.Account u = chat ? server.accounts.byChatId(id) : server.accounts.accounts.get(id);
                if (u != null) {
                    b.addUser(PBAboutUser.PBUser.newBuilder().setEncodedUserId(u.uid).setChatUserId(u.chatId).setNickname(u.nickname)
                            .setIcon(u.avatar).setStatus(caller != null && u.blocks.containsKey(caller.uid) ? 1 : 0));
                }
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else {
            return false;
        }
        return true;
    }
}
