// Stands in for the backend's account endpoints (SMS codes, phone register and login, password
// change, phone binding, profile update with gender, avatar upload): accounts kept in memory.
package com.zallemex.news.jiecaonews.server;

import com.sun.net.httpserver.HttpExchange;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutPicUpload;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutVerifyStatus;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Codes: {@code userv3/auth/code/{phone}}, {@code user/auth/code/{phone}}, {@code userv3/bind/code/{phone}}
 * (a random code per request, read by a test through {@link #code}). Login: {@code userv3/auth/plogin}
 * (code), {@code user/auth/phonelogin} (password); both answer the user with its token and HTTPS
 * token, which later calls send back (cookie {@code jiecao_token="…"} or header Jiecao-Auth).
 */
public class AccountsEndpoints implements BackendServer.Endpoints {

    /** One account; a test reads it. */
    public static final class Account {
        public final String uid;
        public final String token = UUID.randomUUID().toString();
        public final String httpsToken = UUID.randomUUID().toString();
        public volatile String phone, password, nickname, sign = "", avatar = "";
        /** 0 male, 1 female (UserProfile's codes). */
        public volatile int gender;
        /** The account's id on the chat service. */
        public volatile String chatId;
        /** Uids this account follows. */
        public final java.util.Set<String> follows = ConcurrentHashMap.newKeySet();
        /** Since when this account follows each uid; the uids it blocked, since when. */
        public final Map<String, Long> followTimes = new ConcurrentHashMap<>(), blocks = new ConcurrentHashMap<>();

        Account(String uid, String phone, String password) {
            this.uid = uid;
            this.phone = phone;
            this.password = password;
            this.nickname = "用户" + uid;
            this.chatId = "chat" + uid;
        }
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final BackendServer server;

    public AccountsEndpoints(BackendServer server) {
        this.server = server;
        // the app's built-in helper, whose conversation every install lists (the app's database seeds it)
        Account helper = new Account("V52dq8rJ", null, null);
        helper.nickname = "小编姐";
        helper.chatId = "ybmxpkpzxawkejzd";
        accounts.put(helper.uid, helper);
    }

    /** The last code sent to the phone, or null. */
    public String code(String phone) {
        return codes.get(phone);
    }

    public Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone)) return a;
        }
        return null;
    }

    public Account byChatId(String chatId) {
        for (Account a : accounts.values()) {
            if (chatId.equals(a.chatId)) return a;
        }
        return null;
    }

    /** Creates an account with that phone and password and returns its login answer, for the app's AccountManager.saveLoginResult. */
    public PBAboutUser.PBUserLoginResult register(String phone, String password) {
        Account a = new Account(String.valueOf(10000 + accounts.size()), phone, password);
        accounts.put(a.uid, a);
        return login(a);
    }

    private PBAboutUser.PBUserLoginResult login(Account a) {
        return PBAboutUser.PBUserLoginResult.newBuilder().setStatus(status(0, "")).setJcdata(detail(a)
                .setJcToken(a.token).setJcHttpsToken(a.httpsToken).setChatUserId(a.chatId).setChatPassword(a.token)).build();
    }

    public static PBAboutUser.PBUserDetailInfo.Builder detail(Account a) {
        return PBAboutUser.PBUserDetailInfo.newBuilder().setEncodedUserId(a.uid).setNickname(a.nickname).setSign(a.sign)
                .setGender(a.gender).setAvatar(a.avatar).setIcon(a.avatar).setBindPhone(a.phone == null ? "" : a.phone);
    }

    private static PBAboutStatus.PBCommonStatus status(int status, String msg) {
        return PBAboutStatus.PBCommonStatus.newBuilder().setStatus(status).setMsg(msg).build();
    }

    private String issue(String phone) {
        String c = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, c);
        return c;
    }

    private boolean codeOk(Map<String, String> p) {
        return p.get("code") != null && p.get("code").equals(codes.remove(p.get("phone")));
    }

    /** The account whose token the request carries (cookie or Jiecao-Auth header), or null. */
    public Account caller(HttpExchange ex) {
        String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
        String auth = ex.getRequestHeaders().getFirst("Jiecao-Auth");
        for (Account a : accounts.values()) {
            if (cookie.contains("jiecao_token=\"" + a.token + "\"") || a.httpsToken.equals(auth)) return a;
        }
        return null;
    }

    @Override
    public boolean handle(String path, Map<String, String> p, HttpExchange ex) throws IOException {
        // the app joins "https://host/" and "/user/...": the request line "//user/..." reads as an authority
        if (ex.getRequestURI().getAuthority() != null) path = "/" + ex.getRequestURI().getAuthority() + path;
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/userv3/auth/code/") || path.startsWith("/userv3/bind/code/")) {
            boolean bind = path.startsWith("/userv3/bind/");
            if (bind && byPhone(last) != null) {
                BackendServer.sendPb(ex, PBAboutUGCStatus.PBUGCStatus.newBuilder().setCode(14).setMsg("该手机号已绑定").build().toByteArray());
                return true;
            }
            // No text message goes out, unlike the SMS-code service this stands in for: the code
            // is only stored, for code() to read and for one check by codeOk, which removes it.
            issue(last);
            BackendServer.sendPb(ex, PBAboutUGCStatus.PBUGCStatus.newBuilder().setCode(0).setMsg("").build().toByteArray());
        } else if (path.startsWith("/user/auth/code/")) {
            // type 1: register (the phone must be free), 2: forgotten password (the phone must be known)
            boolean known = byPhone(last) != null;
            boolean ok = "1".equals(p.get("type")) != known;
            if (ok) issue(last);
            BackendServer.sendPb(ex, PBAboutVerifyStatus.PBVerifyStatus.newBuilder().setStatus(ok ? 1 : 2)
                    .setMsg(ok ? "" : known ? "该手机号已注册" : "该手机号未注册").build().toByteArray());
        } else if (path.equals("/user/auth/phoneregister")) {
            PBAboutStatus.PBCommonStatus s = byPhone(p.get("phone")) != null ? status(2, "该手机号已注册")
                    : !codeOk(p) ? status(3, "验证码错误") : null;
            if (s == null) register(p.get("phone"), p.get("password"));
            BackendServer.sendPb(ex, (s == null ? status(0, "") : s).toByteArray());
        } else if (path.equals("/user/auth/phonelogin")) {
            Account a = byPhone(String.valueOf(p.get("phone")));
            BackendServer.sendPb(ex, (a != null && a.password != null && a.password.equals(p.get("password")) ? login(a)
                    : PBAboutUser.PBUserLoginResult.newBuilder().setStatus(status(1, "用户名或密码错误")).build()).toByteArray());
        } else if (path.equals("/userv3/auth/plogin")) {
            boolean ok = codeOk(p);
            Account a = ok ? byPhone(p.get("phone")) : null;
            BackendServer.sendPb(ex, (!ok ? PBAboutUser.PBUserLoginResult.newBuilder().setStatus(status(3, "验证码错误")).build()
                    : a != null ? login(a) : register(p.get("phone"), null)).toByteArray());
        } else if (path.equals("/user/auth/changepass")) {
            Account a = byPhone(String.valueOf(p.get("phone")));
            PBAboutStatus.PBCommonStatus s = a == null ? status(2, "该手机号未注册") : !codeOk(p) ? status(3, "验证码错误")
                    : !String.valueOf(p.get("password")).equals(p.get("password2")) ? status(4, "两次密码不一致") : null;
            if (s == null) a.password = p.get("password");
            BackendServer.sendPb(ex, (s == null ? status(0, "") : s).toByteArray());
        } else if (path.equals("/userv3/bind/phone")) {
            Account a = caller(ex);
            boolean ok = a != null && codeOk(p);
            if (ok) a.phone = p.get("phone");
            BackendServer.sendPb(ex, PBAboutUGCStatus.PBUGCStatus.newBuilder().setCode(ok ? 0 : a == null ? 401 : 3)
                    .setMsg(ok ? "" : "验证码错误").build().toByteArray());
        } else if (path.startsWith("/users/follow/") && !path.startsWith("/users/follow/list/")) {
            Account a = caller(ex);
            boolean ok = a != null && accounts.containsKey(last);
            if (ok && path.startsWith("/users/follow/cancel/")) a.follows.remove(last);
            else if (ok && a.follows.add(last)) a.followTimes.put(last, System.currentTimeMillis());
            BackendServer.sendPb(ex, PBAboutUGCStatus.PBUGCStatus.newBuilder().setCode(ok ? 0 : a == null ? 401 : 404).build().toByteArray());
        } else if (path.equals("/client/device/up_android_token.do")) {
            BackendServer.sendPb(ex, status(0, "").toByteArray());
        } else if (path.equals("/pic/v1/upload/avatar.pb")) {
            Account a = caller(ex);
            if (a == null) {
                BackendServer.send(ex, 401, "text/plain", new byte[0]);
                return true;
            }
            String url = server.url() + "img/avatar" + a.uid + "_" + random.nextInt(1000000) + ".png";
            byte[] picture = BackendServer.filePart(ex);
            if (picture != null) server.images.put(url.substring(url.indexOf("/img/")), picture);
            BackendServer.sendPb(ex, PBAboutPicUpload.PBPicUploadResult.newBuilder().setStatus(status(0, ""))
                    .addPicList(PBAboutPicUpload.PBPicInfo.newBuilder().setUrl(url).setThumb(url)).build().toByteArray());
        } else if (path.startsWith("/user/v1/profileinfo/") && path.endsWith(".pb")) {
            Account a = accounts.get(last.substring(0, last.length() - 3));
            PBAboutUser.PBUserResponse.Builder b = PBAboutUser.PBUserResponse.newBuilder()
                    .setStatus(PBAboutUGCStatus.PBUGCStatus.newBuilder().setCode(a == null ? 404 : 0));
            if (a != null) b.addJcdata(PeopleEndpoints.info(server, a, caller(ex)));
            BackendServer.sendPb(ex, b.build().toByteArray());
        } else if (path.startsWith("/user/v1/profile/") && path.endsWith(".pb")) {
            Account a = accounts.get(last.substring(0, last.length() - 3));
            if (a == null || a != caller(ex)) {
                BackendServer.send(ex, a == null ? 404 : 401, "text/plain", new byte[0]);
                return true;
            }
            if (p.containsKey("nickname")) a.nickname = p.get("nickname");
            if (p.containsKey("sign")) a.sign = p.get("sign");
            if (p.containsKey("gender")) a.gender = Integer.parseInt(p.get("gender"));
            if (p.containsKey("avatar")) a.avatar = p.get("avatar");
            if (p.containsKey("invite")) server.part(WalletEndpoints.class).invited(a.uid, p.get("invite"));
            BackendServer.sendPb(ex, status(0, "").toByteArray());
        } else {
            return false;
        }
        return true;
    }
}
