// Stands in for the backend's message center (part of the backend stand-in): the messages other users' actions
// make for a user, kept in memory.
package com.zallemex.news.jiecaonews.server;

import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;
import com.sun.net.httpserver.HttpExchange;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutMsg;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * POST /client/msg/listv2.pb: the caller's messages, newest first, {@code size} a page; an empty {@code time}
 * gives the first page, else those older than it; {@code type} 1 lists the praises (types 4, 6, 8), 0 the
 * others, with the number and names of the praises not listed yet. A first page marks what it covers as read.
 * POST /client/msg/num.pb: how many messages came since the caller last listed them (plain text).
 * POST /client/msg/cls.pb: drops the caller's messages up to {@code id}. The caller is the account whose
 * token the Cookie carries. Other endpoints make messages with {@link #notifyUser}.
 */
public class MessageEndpoints implements BackendServer.Endpoints {

    private static final List<Integer> PRAISES = Arrays.asList(4, 6, 8);
    private final BackendServer server;
    /** Uid → its messages, newest first. */
    public final Map<String, List<PBAboutMsg.PBMsg>> messages = new ConcurrentHashMap<>();
    /** Uid → the newest message id it has listed, and the newest praise id. */
    private final Map<String, Long> read = new ConcurrentHashMap<>();
    private final Map<String, Long> praisesRead = new ConcurrentHashMap<>();
    private long lastId, lastTime;

    public MessageEndpoints(BackendServer server) {
        this.server = server;
    }

    /**
     * A message for targetUid made by another user's action: msg holds its type and that kind's part (type 1
     * comment reply with cmtMsg, 4 comment praise, 5-8 UGC comment/praise/reply, 10 follow, ...). Here it gets
     * its id and time; the time also goes into the part's own time field, which the app pages by.
     */
    public synchronized PBAboutMsg.PBMsg notifyUser(String targetUid, PBAboutMsg.PBMsg.Builder msg) {
        lastId++;
        // now, at least a second after the last message: the app pages by these times
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1000);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(lastTime));
        for (FieldDescriptor f : new ArrayList<>(msg.getAllFields().keySet())) {
            if (f.getType() != FieldDescriptor.Type.MESSAGE) continue;
            Message.Builder part = msg.getFieldBuilder(f);
            for (String name : new String[]{"cmtTime", "createTime"}) {
                FieldDescriptor t = part.getDescriptorForType().findFieldByName(name);
                if (t != null) part.setField(t, time);
            }
        }
        PBAboutMsg.PBMsg m = msg.setId(lastId).setMsgTime(time).build();
        messages.computeIfAbsent(targetUid, k -> new CopyOnWriteArrayList<>()).add(0, m);
        return m;
    }

    /** The nickname of the user whose action made the message. */
    private static String from(PBAboutMsg.PBMsg m) {
        for (Object part : m.getAllFields().values()) {
            if (!(part instanceof Message)) continue;
            for (String name : new String[]{"userNickname", "nickName"}) {
                FieldDescriptor f = ((Message) part).getDescriptorForType().findFieldByName(name);
                if (f != null) return (String) ((Message) part).getField(f);
            }
        }
        return "";
    }

    @Override
    public boolean handle(String path, Map<String, String> p, HttpExchange ex) throws IOException {
        if (!path.startsWith("/client/msg/")) return false;
        AccountsEndpoints.Account me = server.accounts.caller(ex);
        String uid = me == null ? null : me.uid;
        List<PBAboutMsg.PBMsg> mine = uid == null ? Collections.<PBAboutMsg.PBMsg>emptyList()
                : messages.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
        if (path.equals("/client/msg/listv2.pb")) {
            if (uid == null) {
                BackendServer.send(ex, 401, "text/plain", new byte[0]);
                return true;
            }
            boolean praise = "1".equals(p.get("type"));
            String time = p.getOrDefault("time", "");
            int size = Integer.parseInt(p.getOrDefault("size", "20"));
            long seen = praisesRead.getOrDefault(uid, 0L);
            PBAboutMsg.PBMsgs.Builder b = PBAboutMsg.PBMsgs.newBuilder();
            List<String> names = new ArrayList<>();
            for (PBAboutMsg.PBMsg m : mine) {
                boolean isPraise = PRAISES.contains(m.getType());
                if (isPraise && m.getId() > seen && !names.contains(from(m))) names.add(from(m));
                if (isPraise == praise && (time.isEmpty() || m.getMsgTime().compareTo(time) < 0) && b.getMsgCount() < size) {
                    b.addMsg(m);
                }
            }
            if (!praise) {
                b.setPraiseNum(names.size()).setPraiseMsg(String.join("、", names));
            }
            if (time.isEmpty() && !mine.isEmpty()) {
                (praise ? praisesRead : read).put(uid, mine.get(0).getId());
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/client/msg/num.pb")) {
            long seen = uid == null ? 0 : read.getOrDefault(uid, 0L);
            int n = 0;
            for (PBAboutMsg.PBMsg m : mine) {
                if (m.getId() > seen) n++;
            }
            BackendServer.send(ex, 200, "text/plain", String.valueOf(n).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/client/msg/cls.pb")) {
            long id = Long.parseLong(p.get("id"));
            mine.removeIf(m -> m.getId() <= id);
            BackendServer.sendPb(ex, PBAboutStatus.PBCommonStatus.newBuilder().setStatus(uid == null ? 2 : 0)
                    .setMsg(uid == null ? "请先登录" : "").build().toByteArray());
        } else {
            return false;
        }
        return true;
    }
}
