// Stands in for the backend's lottery and payment endpoints (goods issues, shares and lucky numbers,
// coin wallets, orders and Ping++ charges), computed from state seeded from lottery.json beside this file.
package com.zallemex.news.jiecaonews.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pingplusplus.android.PaymentActivity;
import com.sun.net.httpserver.HttpExchange;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutConsumeReward;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutExpInfo;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutGoods;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutLuckyCarousel;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutOrder;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutReward;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * GET goods/lotteryV2 (issues on sale by "hot", paged by the last one's hot), goods/latestAnnounce (full
 * issues by open time), goods/luckyCarousel (winners), goods/detail/{id} and goods/newsn/{id} (with the
 * caller's shares and numbers), lottery/ls (an issue's buyers), goods/myLottery (the caller's issues:
 * type 0 all, 1 not drawn, 2 drawn, 3 won); POST reward/order for shares (targetType 5) and coin
 * recharges (6) (channel "jc": shares paid with coins, 1001 when they don't cover it, 1002 when too few
 * shares are left; "wx"/"alipay": a Ping++ charge, settled only once the Ping++ stand-in reports it paid)
 * and pay/charge/score (coins for points); GET orders (the caller's orders of one target type: recharges).
 * GET goods/page/{goods}.html: the goods' detail page. GET consumeReward/{days} (the caller's commission on the
 * shares its invitees bought: the total, and a row a day of the last days) and consumeReward/detail (time: one
 * day's commission by invitee). A won issue's address is confirmed through WalletEndpoints' address/edit(Virtual).
 * Coins and points are WalletEndpoints' wallets (every one starts at 0).
 */
public class LotteryEndpoints implements BackendServer.Endpoints {

    /** One buy of shares in an issue. */
    static final class Join {
        final int id;
        final String uid, nickname;
        final List<Integer> numbers;
        final long time;
        /** What the shares cost, in cents. */
        final int trade;

        Join(int id, String uid, String nickname, List<Integer> numbers, long time, int trade) {
            this.id = id;
            this.uid = uid;
            this.nickname = nickname;
            this.numbers = numbers;
            this.time = time;
            this.trade = trade;
        }
    }

    /** One issue of a goods: its shares are numbered 10000001.. and sold in random order. */
    static final class Issue {
        final String id;
        final JsonObject goods;
        final int sn;
        final long start = System.currentTimeMillis();
        final List<Integer> unsold = new ArrayList<>();
        final List<Join> joins = new ArrayList<>();
        volatile long openTime;
        volatile int luckyNo;
        volatile Join lucky;
        volatile String next;
        /** 1 once the winner confirmed where the prize goes (delivery). */
        volatile int addressStatus;
        volatile String delivery;

        Issue(JsonObject goods, int sn) {
            this.goods = goods;
            this.sn = sn;
            this.id = goods.get("id").getAsString() + "-" + sn;
            for (int i = 1; i <= goods.get("total").getAsInt(); i++) unsold.add(10000000 + i);
            Collections.shuffle(unsold);
        }
    }

    /** An order paid through Ping++ (paid once the payment stand-in has paid its JSON) or with points. */
    public static final class Charge {
        public final String id = "ch_" + UUID.randomUUID().toString().replace("-", ""), uid, channel, json, targetId;
        public final int amount, targetType;
        final long time = System.currentTimeMillis();
        public volatile boolean paid;

        Charge(String uid, String channel, int amount, int targetType, String targetId) {
            this.uid = uid;
            this.channel = channel;
            this.amount = amount;
            this.targetType = targetType;
            this.targetId = targetId;
            this.json = "{\"id\":\"" + id + "\",\"channel\":\"" + channel
                    + "\",\"amount\":" + amount + ",\"paid\":false}";
        }
    }

    public static final int TARGET_LOTTERY = 5, TARGET_RECHARGE = 6;

    /** Issues by id, in the order they were opened. */
    final Map<String, Issue> issues = Collections.synchronizedMap(new java.util.LinkedHashMap<String, Issue>());
    public final List<Charge> charges = Collections.synchronizedList(new ArrayList<Charge>());
    /** How long a full issue counts down before its draw; a test may shorten it. */
    public volatile long countdown;
    /** The inviter's commission, in percent of what its invitees pay for shares. */
    public final int commissionPercent;
    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private int joinIds;
    private long last;

    public LotteryEndpoints(BackendServer server) throws IOException {
        this.server = server;
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(BackendServer.DATA.replace("data.json", "lottery.json"))),
                StandardCharsets.UTF_8)).getAsJsonObject();
        countdown = data.get("countdown_ms").getAsLong();
        commissionPercent = data.get("invite_commission_percent").getAsInt();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            Issue i = open(g, g.get("sn").getAsInt());
            int n = 0;
            for (JsonElement s : g.getAsJsonArray("sold")) {
                JsonObject b = s.getAsJsonObject();
                sell(i, "s" + g.get("id").getAsString() + "-" + (++n), b.get("nickname").getAsString(), b.get("count").getAsInt());
            }
        }
        // Ping++ tells the backend of a paid charge at once (its webhook): here the paid charges are looked up
        // every 50 ms, and before each request this class answers
        Thread webhook = new Thread(() -> {
            while (true) {
                settle();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "ping++ webhook");
        webhook.setDaemon(true);
        webhook.start();
    }

    private WalletEndpoints.Wallet wallet(String uid) {
        return server.part(WalletEndpoints.class).wallet(uid);
    }

    /** The goods' issue now on sale (its latest). */
    public String onSale(String goodsId) {
        String id = null;
        for (Issue i : issueList()) {
            if (i.goods.get("id").getAsString().equals(goodsId)) id = i.id;
        }
        return id;
    }

    /** Shares of the issue not sold yet. */
    public int remaining(String issueId) {
        return issues.get(issueId).unsold.size();
    }

    /** Sells count shares of the issue to the account, as a paid order would; for a test's setup. */
    public List<Integer> sell(AccountsEndpoints.Account a, String issueId, int count) {
        return sell(issues.get(issueId), a.uid, a.nickname, count).numbers;
    }

    private Issue open(JsonObject goods, int sn) {
        Issue i = new Issue(goods, sn);
        issues.put(i.id, i);
        return i;
    }

    private List<Issue> issueList() {
        synchronized (issues) {
            return new ArrayList<>(issues.values());
        }
    }

    /** Sells count shares to uid; the last share sold sets the draw and opens the next issue. */
    private synchronized Join sell(Issue i, String uid, String nickname, int count) {
        List<Integer> numbers = new ArrayList<>(i.unsold.subList(0, count));
        i.unsold.subList(0, count).clear();
        // each later buy is later by at least 1 ms: buys are listed and paged by time
        last = Math.max(System.currentTimeMillis(), last + 1);
        Join j = new Join(++joinIds, uid, nickname, numbers, last, count * i.goods.get("price").getAsInt());
        i.joins.add(j);
        if (i.unsold.isEmpty()) {
            i.openTime = System.currentTimeMillis() + countdown;
            List<Join> tickets = new ArrayList<>();
            for (Join x : i.joins) {
                for (int k = 0; k < x.numbers.size(); k++) tickets.add(x);
            }
            i.lucky = tickets.get(random.nextInt(tickets.size()));
            i.luckyNo = i.lucky.numbers.get(random.nextInt(i.lucky.numbers.size()));
            i.next = open(i.goods, i.sn + 1).id;
        }
        return j;
    }

    private static int status(Issue i) {
        return !i.unsold.isEmpty() ? 0 : System.currentTimeMillis() < i.openTime ? 1 : 2;
    }

    private int shares(Issue i, String uid) {
        int n = 0;
        for (Join j : new ArrayList<>(i.joins)) {
            if (j.uid.equals(uid)) n += j.numbers.size();
        }
        return n;
    }

    private PBAboutUser.PBUserDetailInfo.Builder user(String uid, String nickname) {
        AccountsEndpoints.Account a = server.accounts.accounts.get(uid);
        return a != null ? AccountsEndpoints.detail(a) : PBAboutUser.PBUserDetailInfo.newBuilder().setEncodedUserId(uid).setNickname(nickname);
    }

    private PBAboutGoods.PBGoods.Builder goods(Issue i, String uid) {
        JsonObject g = i.goods;
        int total = g.get("total").getAsInt(), status = status(i);
        PBAboutGoods.PBGoods.Builder b = PBAboutGoods.PBGoods.newBuilder().setEncodedId(i.id).setName(g.get("name").getAsString())
                .addUrls(server.url() + "img/" + g.get("id").getAsString() + ".png").setSnNo(i.sn).setRevealedNumber(total)
                .setJoinedNumber(total - i.unsold.size()).setStatus(status).setStartTime(i.start).setPrice(g.get("price").getAsInt())
                .setHot(g.get("hot").getAsInt()).setGoodsType(g.get("type").getAsInt()).setNewSnId(onSale(g.get("id").getAsString()))
                .setOpenTime(i.openTime).setCountDown(Math.max(0, i.openTime - System.currentTimeMillis()))
                .setDetailUrl(server.url() + "goods/page/" + g.get("id").getAsString() + ".html");
        for (JsonElement e : g.getAsJsonArray("shortcuts")) b.addShortCutNum(e.getAsInt());
        if (i.next != null) b.setNextSnId(i.next);
        b.setShareUrl(server.url() + "goods/share?id=" + i.id);
        if (status == 2) {
            b.setLuckyUser(user(i.lucky.uid, i.lucky.nickname)).setLuckyNo(i.luckyNo).setLuckyUserPayedNum(shares(i, i.lucky.uid))
                    .setAddressStatus(i.addressStatus).setExpInfo(PBAboutExpInfo.PBExpInfo.newBuilder().setExpStatus(0));
        }
        if (uid != null) {
            long first = 0;
            for (Join j : new ArrayList<>(i.joins)) {
                if (!j.uid.equals(uid)) continue;
                b.addAllLotteryNos(j.numbers);
                if (first == 0) first = j.time;
            }
            b.setPayedNumber(b.getLotteryNosCount()).setCreateTime(first);
        }
        return b;
    }

    private static PBAboutUGCStatus.PBUGCStatus status(int code, String msg) {
        return PBAboutUGCStatus.PBUGCStatus.newBuilder().setCode(code).setMsg(msg).build();
    }

    /** Records where the prize of the issue uid won goes: 0, or 404 for no such issue, 403 when uid did not win it. */
    PBAboutUGCStatus.PBUGCStatus confirmAddress(String uid, String issueId, String delivery) {
        Issue i = issues.get(issueId);
        if (i == null) return status(404, "该商品不存在");
        if (status(i) != 2 || !i.lucky.uid.equals(uid)) return status(403, "你没有中这一期");
        i.delivery = delivery;
        i.addressStatus = 1;
        return status(0, "");
    }

    /** Each buy by a user uid invited, newest first. */
    private List<Join> invitees(String uid) {
        Map<String, String> inviters = server.part(WalletEndpoints.class).inviters;
        List<Join> r = new ArrayList<>();
        for (Issue i : issueList()) {
            for (Join j : new ArrayList<>(i.joins)) {
                if (uid.equals(inviters.get(j.uid))) r.add(j);
            }
        }
        r.sort((x, y) -> Long.compare(y.time, x.time));
        return r;
    }

    /** The commission on the invitees' buys: its total, and a row for each of the last days that had any, newest first. */
    private PBAboutConsumeReward.PBConsumeReward commissions(String uid, int days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String first = f.format(new Date(System.currentTimeMillis() - (days - 1) * 86400000L));
        long total = 0;
        Map<String, long[]> byDay = new java.util.LinkedHashMap<>();
        for (Join j : invitees(uid)) {
            long trade = j.trade, reward = trade * commissionPercent / 100;
            total += reward;
            String day = f.format(new Date(j.time));
            if (day.compareTo(first) < 0) continue;
            long[] sums = byDay.computeIfAbsent(day, k -> new long[2]);
            sums[0] += trade;
            sums[1] += reward;
        }
        PBAboutConsumeReward.PBConsumeReward.PBConsumeRewardBuilder b = PBAboutConsumeReward.PBConsumeReward.newBuilder().setAmount(total);
        int id = 0;
        for (Map.Entry<String, long[]> e : byDay.entrySet()) {
            b.addDetail(PBAboutConsumeReward.PBConsumeRewardDetail.newBuilder().setId(++id).setTime(e.getKey())
                    .setTrade(e.getValue()[0]).setReward(e.getValue()[1]).build());
        }
        return b.build();
    }

    /** One day's commission by invitee (in the order of their latest buy that day), after the row lastId. */
    private PBAboutConsumeReward.PBConsumeReward dayDetail(String uid, String day, long lastId, int size) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, long[]> byUser = new java.util.LinkedHashMap<>();
        Map<String, String> names = new java.util.HashMap<>();
        for (Join j : invitees(uid)) {
            if (!f.format(new Date(j.time)).equals(day)) continue;
            long[] sums = byUser.computeIfAbsent(j.uid, k -> new long[2]);
            sums[0] += j.trade;
            sums[1] += j.trade * commissionPercent / 100;
            names.put(j.uid, j.nickname);
        }
        PBAboutConsumeReward.PBConsumeReward.PBConsumeRewardBuilder b = PBAboutConsumeReward.PBConsumeReward.newBuilder();
        long id = 0, total = 0;
        for (Map.Entry<String, long[]> e : byUser.entrySet()) {
            total += e.getValue()[1];
            if (++id <= lastId || b.getDetailCount() >= size) continue;
            b.addDetail(PBAboutConsumeReward.PBConsumeRewardDetail.newBuilder().setId(id).setTime(day).setTrade(e.getValue()[0])
                    .setReward(e.getValue()[1]).setUser(user(e.getKey(), names.get(e.getKey())).build()).build());
        }
        return b.setAmount(total).build();
    }

    /** Credits the charges the Ping++ stand-in has paid: coins for a recharge, coins then shares for a lottery order. */
    private synchronized void settle() {
        for (Charge c : new ArrayList<>(charges)) {
            if (c.paid || !PaymentActivity.paidCharges.contains(c.json)) continue;
            c.paid = true;
            if (c.targetType == TARGET_RECHARGE || c.targetType == TARGET_LOTTERY) wallet(c.uid).jccoin += c.amount;
            if (c.targetType == TARGET_LOTTERY) buy(server.accounts.accounts.get(c.uid), issues.get(c.targetId), c.amount);
        }
    }

    /** Pays shares of the issue worth amount with coins: 0 and the numbers, or 1 / 1001 / 1002 / 404. */
    private synchronized PBAboutReward.PBRewardTicketResponse buy(AccountsEndpoints.Account a, Issue i, int amount) {
        PBAboutReward.PBRewardTicketResponse.Builder b = PBAboutReward.PBRewardTicketResponse.newBuilder();
        if (i == null) return b.setStatus(status(404, "该商品不存在")).build();
        int count = amount / i.goods.get("price").getAsInt();
        WalletEndpoints.Wallet w = wallet(a.uid);
        if (count <= 0 || status(i) != 0) return b.setStatus(status(1, "购买失败")).build();
        if (count > i.unsold.size()) return b.setStatus(status(1002, "剩余人次不足")).build();
        if (w.jccoin < amount) return b.setStatus(status(1001, "余额不足")).build();
        w.jccoin -= amount;
        Join j = sell(i, a.uid, a.nickname, count);
        return b.setStatus(status(0, "")).addJcdata(PBAboutReward.PBRewardTicket.newBuilder().addAllLotteryNos(j.numbers)).build();
    }

    private static int num(Map<String, String> p, String key, int dflt) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    @Override
    public boolean handle(String path, Map<String, String> p, HttpExchange ex) throws IOException {
        AccountsEndpoints.Account a = server.accounts.caller(ex);
        String uid = a == null ? null : a.uid, last = path.substring(path.lastIndexOf('/') + 1);
        int size = num(p, "size", 20);
        settle();
        PBAboutGoods.PBGoodsResponse.Builder list = PBAboutGoods.PBGoodsResponse.newBuilder().setStatus(status(0, ""));
        if (path.equals("/goods/lotteryV2")) {
            List<Issue> on = new ArrayList<>();
            for (Issue i : issueList()) {
                if (status(i) == 0 && (num(p, "hot", 0) == 0 || i.goods.get("hot").getAsInt() < num(p, "hot", 0))) on.add(i);
            }
            on.sort((x, y) -> y.goods.get("hot").getAsInt() - x.goods.get("hot").getAsInt());
            for (Issue i : on.subList(0, Math.min(size, on.size()))) list.addJcdata(goods(i, uid));
            BackendServer.sendPb(ex, list.build().toByteArray());
        } else if (path.equals("/goods/latestAnnounce")) {
            long before = "0".equals(p.get("openTime")) ? Long.MAX_VALUE : Long.parseLong(p.get("openTime"));
            List<Issue> full = new ArrayList<>();
            for (Issue i : issueList()) {
                if (status(i) > 0 && i.openTime < before) full.add(i);
            }
            full.sort((x, y) -> Long.compare(y.openTime, x.openTime));
            for (Issue i : full.subList(0, Math.min(size, full.size()))) list.addJcdata(goods(i, uid));
            BackendServer.sendPb(ex, list.build().toByteArray());
        } else if (path.equals("/goods/luckyCarousel")) {
            PBAboutLuckyCarousel.PBLuckyCarouselResponse.PBLuckyCarouselResponseBuilder b = PBAboutLuckyCarousel.PBLuckyCarouselResponse.newBuilder();
            for (Issue i : issueList()) {
                if (status(i) == 2) b.addJcdata(PBAboutLuckyCarousel.PBLuckyCarousel.newBuilder().setEncodedId(i.id)
                        .setName(i.goods.get("name").getAsString()).setPrice(i.goods.get("price").getAsInt()).setLuckyUser(user(i.lucky.uid, i.lucky.nickname)).build());
            }
            BackendServer.sendPb(ex, b.setStatus(status(0, "")).build().toByteArray());
        } else if (path.startsWith("/goods/detail/") || path.startsWith("/goods/newsn/")) {
            Issue i = issues.get(path.startsWith("/goods/newsn/") && issues.containsKey(last) ? onSale(issues.get(last).goods.get("id").getAsString()) : last);
            if (i == null) list.setStatus(status(404, "该商品不存在"));
            else list.addJcdata(goods(i, uid));
            BackendServer.sendPb(ex, list.build().toByteArray());
        } else if (path.equals("/lottery/ls")) {
            Issue i = issues.get(p.get("targetId"));
            int before = num(p, "lastId", 0) == 0 ? Integer.MAX_VALUE : num(p, "lastId", 0);
            PBAboutReward.PBRewardResponse.Builder b = PBAboutReward.PBRewardResponse.newBuilder()
                    .setStatus(status(i == null ? 404 : 0, ""));
            List<Join> joins = i == null ? new ArrayList<Join>() : new ArrayList<>(i.joins);
            Collections.reverse(joins);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (Join j : joins) {
                if (j.id >= before || b.getJcdataCount() >= size) continue;
                b.addJcdata(PBAboutReward.PBReward.newBuilder().setId(String.valueOf(j.id)).setRewarder(user(j.uid, j.nickname))
                        .setMoney(j.numbers.size()).setRewardTime(f.format(new Date(j.time))));
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/goods/myLottery")) {
            long before = "0".equals(p.get("lastTime")) ? Long.MAX_VALUE : Long.parseLong(p.get("lastTime"));
            List<PBAboutGoods.PBGoods> mine = new ArrayList<>();
            for (Issue i : issueList()) {
                int s = status(i);
                String type = p.get("type");
                boolean wanted = "0".equals(type) || ("1".equals(type) && s < 2) || ("2".equals(type) && s == 2)
                        || ("3".equals(type) && s == 2 && i.lucky.uid.equals(uid));
                PBAboutGoods.PBGoods g = goods(i, uid).build();
                if (uid != null && wanted && g.getPayedNumber() > 0 && g.getCreateTime() < before) mine.add(g);
            }
            mine.sort((x, y) -> Long.compare(y.getCreateTime(), x.getCreateTime()));
            list.setStatus(status(uid == null ? 401 : 0, "")).addAllJcdata(mine.subList(0, Math.min(size, mine.size())));
            BackendServer.sendPb(ex, list.build().toByteArray());
        } else if (path.equals("/reward/order")) {
            int amount = num(p, "amount", 0), type = num(p, "targetType", 0);
            String channel = String.valueOf(p.get("channel"));
            PBAboutReward.PBRewardTicketResponse.Builder b = PBAboutReward.PBRewardTicketResponse.newBuilder().setStatus(status(0, ""));
            if (a == null) {
                b.setStatus(status(401, "请先登录"));
            } else if (channel.equals("wx") || channel.equals("alipay")) {
                Charge c = new Charge(uid, channel, amount, type, p.get("targetId"));
                charges.add(c);
                b.addJcdata(PBAboutReward.PBRewardTicket.newBuilder().setCharge(c.json));
            } else if (channel.equals("jc") && type == TARGET_LOTTERY) {
                b = buy(a, issues.get(p.get("targetId")), amount).toBuilder();
            } else {
                b.setStatus(status(1, "不支持的支付方式"));
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/pay/charge/score")) {
            int amount = num(p, "amount", 0);
            PBAboutUGCStatus.PBUGCStatus s = a == null ? status(401, "请先登录") : amount <= 0 || wallet(uid).score < amount
                    ? status(1, "积分不足") : null;
            if (s == null) {
                wallet(uid).score -= amount;
                wallet(uid).jccoin += amount;
                Charge c = new Charge(uid, "score", amount, TARGET_RECHARGE, "");
                c.paid = true;
                charges.add(c);
            }
            BackendServer.sendPb(ex, (s == null ? status(0, "") : s).toByteArray());
        } else if (path.startsWith("/goods/page/") && last.endsWith(".html")) {
            String id = last.substring(0, last.length() - 5);
            Issue i = onSale(id) == null ? null : issues.get(onSale(id));
            if (i == null) {
                BackendServer.send(ex, 404, "text/plain", ("no goods " + id).getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject g = i.goods;
                BackendServer.send(ex, 200, "text/html", ("<html><head><title>" + g.get("name").getAsString() + "</title></head><body><img src=\""
                        + server.url() + "img/" + id + ".png\"><h1>" + g.get("name").getAsString() + "</h1><p>" + g.get("desc").getAsString()
                        + "</p><p>共" + g.get("total").getAsInt() + "份，每份" + g.get("price").getAsInt() / 100 + "币</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.startsWith("/consumeReward/")) {
            PBAboutConsumeReward.PBConsumeRewardResponse.PBConsumeRewardResponseBuilder b = PBAboutConsumeReward.PBConsumeRewardResponse.newBuilder();
            if (a == null) {
                b.setStatus(status(401, "请先登录"));
            } else if (last.equals("detail")) {
                b.setStatus(status(0, "")).addJcdata(dayDetail(uid, String.valueOf(p.get("time")), num(p, "lastId", 0), size));
            } else if (last.matches("[1-9]\\d{0,3}")) {
                b.setStatus(status(0, "")).addJcdata(commissions(uid, Integer.parseInt(last)));
            } else {
                b.setStatus(status(404, "no such path"));
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/orders")) {
            // the caller's orders of targetType "mode", newest first, after the order "lastId"
            PBAboutOrder.PBOrderResponse.PBOrderResponseBuilder b = PBAboutOrder.PBOrderResponse.newBuilder().setStatus(status(a == null ? 401 : 0, ""));
            List<Charge> mine = new ArrayList<>(charges);
            Collections.reverse(mine);
            boolean after = "0".equals(p.get("lastId"));
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (Charge c : mine) {
                if (after && c.uid.equals(uid) && c.targetType == num(p, "mode", 0) && b.getJcdataCount() < size) {
                    b.addJcdata(PBAboutOrder.PBOrder.newBuilder().setId(c.id).setChannel(c.channel).setCreateTime(f.format(new Date(c.time)))
                            .setAmount(c.amount).setPayStatus(c.paid ? 3 : 0).build());
                }
                after |= c.id.equals(p.get("lastId"));
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else {
            return false;
        }
        return true;
    }
}
