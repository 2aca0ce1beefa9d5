// Stands in for the backend's wallet, withdraw, post reward, address, invite and check-in endpoints:
// state in memory per account; every wallet starts at 0 and nothing paid through Ping++ is ever paid here.
package com.zallemex.news.jiecaonews.server;

import com.sun.net.httpserver.HttpExchange;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutAddress;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutInvitation;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutReward;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pay host: {@code reward/wallet/{uid}}, {@code reward/phone}, {@code reward/scode} (a random code per
 * request, read through {@link #code}), {@code reward/cash} (refused below {@link #MIN_WITHDRAW} or
 * above the balance), {@code reward/order} for a post reward only (targetType 1: the balance channel
 * pays from the balance into the post author's balance and income, wx/alipay get an unpaid charge; 404 for
 * no such post), {@code reward/ls} (paid rewards of a post), {@code address/ls|edit|lsVirtual|editVirtual}
 * (with a "snid": the address of that won issue's prize). User host: {@code tasks/invite}.
 * {@code client/sign/index.htm?on=} (the caller's check-in page: its days and points, the check-in link,
 * the reminder link for the other setting, the credit mall link) and {@code client/sign/do.htm?on=} (the
 * check-in: the day's first adds {@link #CHECK_IN_POINTS} points, then the page again).
 */
public class WalletEndpoints implements BackendServer.Endpoints {

    public static final int MIN_WITHDRAW = 10000;
    public static final int CHECK_IN_POINTS = 10;
    private static final List<String> PATHS = java.util.Arrays.asList("/client/sign/index.htm", "/client/sign/do.htm", "/reward/phone", "/reward/scode", "/reward/cash",
            "/reward/order", "/reward/ls", "/address/ls", "/address/edit", "/address/lsVirtual", "/address/editVirtual", "/tasks/invite");

    /** Amounts in cents. */
    public static final class Wallet {
        public volatile int balance, income, payout, score, jccoin;
    }

    /** A reward order; paid only when paid from the balance. */
    public static final class Order {
        public final String id, uid, channel, targetId;
        public final int amount;
        public volatile boolean paid;

        Order(String id, String uid, String channel, String targetId, int amount) {
            this.id = id;
            this.uid = uid;
            this.channel = channel;
            this.targetId = targetId;
            this.amount = amount;
        }
    }

    public final Map<String, Wallet> wallets = new ConcurrentHashMap<>();
    public final List<Order> orders = Collections.synchronizedList(new ArrayList<Order>());
    public final Map<String, PBAboutAddress.PBAddress> addresses = new ConcurrentHashMap<>();
    public final Map<String, PBAboutAddress.PBAddress> virtualAddresses = new ConcurrentHashMap<>();
    public final Map<String, String> inviteCodes = new ConcurrentHashMap<>();
    /** Uid → the days (yyyy-MM-dd) it checked in. */
    public final Map<String, java.util.Set<String>> checkIns = new ConcurrentHashMap<>();
    /** Invited uid → the uid whose invite code it gave. */
    public final Map<String, String> inviters = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final BackendServer server;

    public WalletEndpoints(BackendServer server) {
        this.server = server;
    }

    public Wallet wallet(String uid) {
        return wallets.computeIfAbsent(uid, k -> new Wallet());
    }

    /** The last withdraw code sent to the phone, or null. */
    public String code(String phone) {
        return codes.get(phone);
    }

    /** Records that uid was invited by the owner of the invite code, unless it was invited before or the code is its own or unknown. */
    public void invited(String uid, String code) {
        for (Map.Entry<String, String> e : inviteCodes.entrySet()) {
            if (e.getValue().equalsIgnoreCase(code) && !e.getKey().equals(uid)) inviters.putIfAbsent(uid, e.getKey());
        }
    }

    private static PBAboutUGCStatus.PBUGCStatus status(int code, String msg) {
        return PBAboutUGCStatus.PBUGCStatus.newBuilder().setCode(code).setMsg(msg).build();
    }

    @Override
    public boolean handle(String path, Map<String, String> p, HttpExchange ex) throws IOException {
        if (!PATHS.contains(path) && !path.startsWith("/reward/wallet/")
                || path.equals("/reward/order") && !"1".equals(p.get("targetType"))) return false;
        AccountsEndpoints.Account a = server.accounts.caller(ex);
        if (path.startsWith("/reward/wallet/")) {
            String uid = path.substring("/reward/wallet/".length());
            PBAboutReward.PBRewardAmountResponse.Builder b = PBAboutReward.PBRewardAmountResponse.newBuilder();
            if (!server.accounts.accounts.containsKey(uid)) {
                b.setStatus(status(404, "用户不存在"));
            } else {
                Wallet w = wallet(uid);
                b.setStatus(status(0, "")).addJcdata(PBAboutReward.PBRewardAmount.newBuilder().setBalance(w.balance)
                        .setIncome(w.income).setPayout(w.payout).setScore(w.score).setJccoin(w.jccoin));
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
            return true;
        }
        if (path.equals("/reward/ls")) {
            PBAboutReward.PBRewardResponse.Builder b = PBAboutReward.PBRewardResponse.newBuilder().setStatus(status(0, ""));
            for (Order o : new ArrayList<>(orders)) {
                AccountsEndpoints.Account from = server.accounts.accounts.get(o.uid);
                if (o.paid && o.targetId.equals(p.get("targetId"))) {
                    b.addJcdata(PBAboutReward.PBReward.newBuilder().setId(o.id).setMoney(o.amount).setArticleId(o.targetId)
                            .setRewarder(AccountsEndpoints.detail(from)));
                }
            }
            BackendServer.sendPb(ex, b.setStat(PBAboutReward.PBRewardStat.newBuilder().setRewardCount(b.getJcdataCount())).build().toByteArray());
            return true;
        }
        if (a == null) {
            BackendServer.send(ex, 401, "text/plain", new byte[0]);
            return true;
        }
        Wallet w = wallet(a.uid);
        if (path.equals("/reward/phone")) {
            PBAboutReward.PBRewardPhoneResponse.Builder b = PBAboutReward.PBRewardPhoneResponse.newBuilder().setStatus(status(0, ""));
            if (a.phone != null) b.addPhone(a.phone);
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/reward/scode")) {
            codes.put(String.valueOf(p.get("phone")), String.valueOf(100000 + random.nextInt(900000)));
            BackendServer.sendPb(ex, status(0, "").toByteArray());
        } else if (path.equals("/reward/cash")) {
            int amount = Integer.parseInt(p.get("amount"));
            String code = codes.get(String.valueOf(p.get("phone")));
            PBAboutUGCStatus.PBUGCStatus s = code == null || !code.equals(p.get("scode")) ? status(3, "验证码错误")
                    : w.balance < MIN_WITHDRAW ? status(2, "余额大于100.0元方可提现")
                    : amount < 1 || amount > w.balance ? status(4, "输入金额超出可用余额") : status(0, "");
            if (s.getCode() == 0) {
                codes.remove(p.get("phone"));
                w.balance -= amount;
            }
            BackendServer.sendPb(ex, s.toByteArray());
        } else if (path.equals("/reward/order")) {
            int amount = Integer.parseInt(p.get("amount"));
            Order o = new Order("ch_" + orders.size(), a.uid, p.get("channel"), p.get("targetId"), amount);
            PBAboutReward.PBRewardTicketResponse.Builder b = PBAboutReward.PBRewardTicketResponse.newBuilder();
            UgcEndpoints.Moment post = server.part(UgcEndpoints.class).moment(o.targetId);
            if (post == null) {
                b.setStatus(status(404, "帖子不存在"));
            } else if ("jc-balance".equals(o.channel)) {
                boolean ok = amount > 0 && w.balance >= amount;
                if (ok) {
                    w.balance -= amount;
                    w.payout += amount;
                    wallet(post.author).balance += amount;
                    wallet(post.author).income += amount;
                    o.paid = true;
                    orders.add(o);
                }
                b.setStatus(ok ? status(0, "") : status(1001, "余额不足"));
            } else {
                orders.add(o);
                b.setStatus(status(0, "")).addJcdata(PBAboutReward.PBRewardTicket.newBuilder().setCharge("{\"id\":\"" + o.id
                        + "\",\"channel\":\"" + o.channel + "\",\"amount\":" + amount + ",\"paid\":false}"));
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/address/ls") || path.equals("/address/lsVirtual")) {
            PBAboutAddress.PBAddress addr = (path.endsWith("Virtual") ? virtualAddresses : addresses).get(a.uid);
            PBAboutAddress.PBAddressResponse.Builder b = PBAboutAddress.PBAddressResponse.newBuilder().setStatus(status(0, ""));
            if (addr != null) b.addJcdata(addr);
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/address/edit")) {
            PBAboutAddress.PBAddress old = addresses.get(a.uid);
            String id = p.getOrDefault("id", "");
            PBAboutUGCStatus.PBUGCStatus s = !id.isEmpty() && (old == null || !id.equals(String.valueOf(old.getId()))) ? status(404, "地址不存在")
                    : p.getOrDefault("name", "").isEmpty() || p.getOrDefault("address", "").isEmpty() ? status(2, "收货人和地址不能为空") : status(0, "");
            if (s.getCode() == 0 && !p.getOrDefault("snid", "").isEmpty()) {
                s = server.part(LotteryEndpoints.class).confirmAddress(a.uid, p.get("snid"), p.get("name") + " " + p.getOrDefault("phone", "")
                        + " " + p.getOrDefault("postcode", "") + " " + p.get("address"));
            }
            PBAboutAddress.PBAddressResponse.Builder b = PBAboutAddress.PBAddressResponse.newBuilder().setStatus(s);
            if (s.getCode() == 0) {
                PBAboutAddress.PBAddress addr = PBAboutAddress.PBAddress.newBuilder().setId(old != null ? old.getId() : 1 + addresses.size())
                        .setName(p.get("name")).setPhone(p.getOrDefault("phone", "")).setPostcode(p.getOrDefault("postcode", ""))
                        .setAddress(p.get("address")).build();
                addresses.put(a.uid, addr);
                b.addJcdata(addr);
            }
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.equals("/address/editVirtual")) {
            PBAboutUGCStatus.PBUGCStatus s = p.getOrDefault("phone", "").isEmpty() ? status(2, "手机号不能为空") : p.getOrDefault("snid", "").isEmpty()
                    ? status(0, "") : server.part(LotteryEndpoints.class).confirmAddress(a.uid, p.get("snid"), p.get("phone") + " QQ " + p.getOrDefault("qq", "")
                    + " 支付宝 " + p.getOrDefault("alipay", "") + " 微信 " + p.getOrDefault("wxpay", ""));
            if (s.getCode() == 0) {
                virtualAddresses.put(a.uid, PBAboutAddress.PBAddress.newBuilder().setId(1).setPhone(p.get("phone"))
                        .setQq(p.getOrDefault("qq", "")).setAlipay(p.getOrDefault("alipay", "")).setWxpay(p.getOrDefault("wxpay", "")).build());
            }
            BackendServer.sendPb(ex, PBAboutAddress.PBAddressResponse.newBuilder().setStatus(s).build().toByteArray());
        } else if (path.startsWith("/client/sign/")) {
            java.util.Set<String> days = checkIns.computeIfAbsent(a.uid, k -> ConcurrentHashMap.newKeySet());
            boolean today = days.contains(java.time.LocalDate.now().toString());
            if (path.endsWith("/do.htm") && !today) {
                today = days.add(java.time.LocalDate.now().toString());
                w.score += CHECK_IN_POINTS;
            }
            boolean on = "true".equals(p.get("on"));
            String html = "<html><head><title>签到</title></head><body><p>已签到" + days.size() + "天</p><p>积分" + w.score + "</p>"
                    + (today ? "<p>今日已签到</p>" : "<a href=\"" + server.url() + "client/sign/do.htm?on=" + on + "\">签到</a>")
                    + "<a href=\"" + server.url() + "app/sign.htm?on=" + !on + "\">" + (on ? "关闭" : "开启") + "签到提醒</a>"
                    + "<a href=\"" + server.url() + "app/duiba.htm\">积分商城</a></body></html>";
            BackendServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } else { // tasks/invite
            String code = inviteCodes.computeIfAbsent(a.uid, k -> Integer.toString(36 * 36 * 36 * 36 + random.nextInt(35 * 36 * 36 * 36 * 36), 36).toUpperCase());
            BackendServer.sendPb(ex, PBAboutInvitation.PBInvitationResponse.newBuilder().setStatus(status(0, ""))
                    .addJcdata(PBAboutInvitation.PBInvitation.newBuilder().setInviteCode(code).setDesc("好友用你的邀请码注册，你们各得一个红包")
                            .setShareUrl(server.url() + "i?c={channel}&code=" + code)).build().toByteArray());
        }
        return true;
    }
}
