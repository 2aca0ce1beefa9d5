/*
 * Keeps the signed-in account in the private "jiecao_account" SharedPreferences file and mirrors
 * its cookie and https token in static fields, which are read back from storage whenever they are
 * empty. Login runs in stages: loginWithPlatform has ShareAuthHelper authorize, loginViaPlatform
 * writes the returned token and platform code into storage, loginWithOauth sends the token and
 * push registration id through UserAuthApi, and saveLoginResult stores the returned account,
 * refreshes the static fields and posts an event. Retrofit failures reach handleHttpStatus through
 * the shared errorHandler. A 401 starts a silent re-login from stored data, while a 417 or a
 * second 401 prompts the user and runs autoLogin. init should run before the getters and login
 * methods, which pass appContext to loadUserInfo without a null check.
 */
package com.zallemex.news.jiecaonews.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.background.api.UserAuthApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;

import java.util.Map;

import fm.jiecao.share.ShareAuthHelper;
import retrofit.Callback;
import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * @desc 用来管理帐号登录和切换
 */
public class AccountManager {

    private static final String TAG = "JCAccontManager";

    /**
     * In-memory copies of the stored cookie and https token. An empty value means the next getter
     * call reads storage again, and logout sets both to empty strings.
     */
    private static String cookie;
    private static String httpsToken;

    /**
     * Codes stored under account_platform; loginViaPlatform stores -1 for any other platform, and
     * loginWithOauth maps every code except 0 and 2 to SINA.
     */
    public static final int PLATFORM_QQ = 0;
    public static final int PLATFORM_SINA = 1;
    public static final int PLATFORM_WEIXIN = 2;

    /**
     * Push registration types passed as the second argument of uploadDeviceToken2; autoLogin
     * always uses the tag type.
     */
    public static final int PUSH_TYPE_ALIAS = 0;
    public static final int PUSH_TYPE_TAG = 1;
    /**
     * Set when handleHttpStatus starts a silent re-login on a 401. It is cleared by the next 401,
     * which then takes the 417 path, or by saveLoginResult once a login succeeds.
     */
    private static boolean autoLoginInProgress = false;

    /**
     * 标识用户登录的平台
     */
    public static com.umeng.socialize.bean.SHARE_MEDIA loginPlatform;

    /**
     * Context for every preferences access here. It is set once by init, or taken from
     * JieCaoApplication by uploadDeviceToken2 and logout when still null.
     */
    private static Context appContext;

    public static void init(Context c) {
        // Only the first non-null context is kept; later calls return at once without touching the
        // cached values.
        if (c == null || appContext != null) return;

        appContext = c;

        // Both values are loaded together if either is empty, so a missing cookie also refreshes
        // the token.
        if (TextUtils.isEmpty(cookie) || TextUtils.isEmpty(httpsToken)) {
            UserInfo user = loadUserInfo(appContext);
            cookie = user.getCookie();
            httpsToken = user.getHttpsToken();
        }
    }

    public static String getCookie() {
        // While the cached cookie stays empty, each call reads storage again. Once logged out,
        // that read returns the "" default from loadUserInfo rather than null.
        if (TextUtils.isEmpty(cookie)) {
            final UserInfo user = loadUserInfo(appContext);
            cookie = user.getCookie();
        }

        return cookie;
    }

    public static String getHttpsToken() {
        if (TextUtils.isEmpty(httpsToken)) {
            final UserInfo user = loadUserInfo(appContext);
            httpsToken = user.getHttpsToken();
        }

        return httpsToken;
    }

    /**
     * Builds a new UserInfo on each call, using "" for every missing string and 0 for a missing
     * platform. A device that never logged in therefore reads as the QQ code.
     */
    public static UserInfo loadUserInfo(Context c) {
        UserInfo user = new UserInfo();
        SharedPreferences sp = c.getSharedPreferences("jiecao_account", Context.MODE_PRIVATE);
        user.setToken(sp.getString("account_token", "")).setCookie(sp.getString("account_cookie", "")).setUid(
                sp.getString("account_uid", "")).setIcon(sp.getString("account_icon", "")).setName(
                sp.getString("account_name", "")).setPlatform(sp.getInt("account_platform", 0)).setChatUid(
                sp.getString("account_chat_uid", "")).setChatPassword(sp.getString("account_chat_password", "")).setHttpsToken(
                sp.getString("https_token", "")).setPhone(sp.getString("phone", ""));

        return user;
    }

    /**
     * Commits synchronously, so the values are on disk when this returns. An empty name or icon
     * leaves the previous stored value in place. For example, a login result without a nickname
     * keeps the old account_name.
     */
    public static void saveUserInfo(Context c, String token, String cookie, String uid, String icon, String name,
            int platform, String chatUid, String chatPassword, String httpsToken, String phone) {
        SharedPreferences sp = c.getSharedPreferences("jiecao_account", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("account_token", token).putString("account_cookie", cookie).putString(
                "account_uid", uid).putInt("account_platform", platform)//
                .putString("account_chat_uid", chatUid)//
                .putString("account_chat_password", chatPassword)//
                .putString("https_token", httpsToken)//
                .putString("phone", phone);
        if (!TextUtils.isEmpty(name)) editor.putString("account_name", name);
        if (!TextUtils.isEmpty(icon)) editor.putString("account_icon", icon);
        editor.commit();
    }

    /**
     * 登录操作失败的时候，做自动登录时调用
     */
    public static void autoLogin() {
        // The push id is uploaded as a tag before the account is cleared. The request only starts
        // here, and its success callback runs later on its own.
        final String rid = PrefsHelper.getPushRegId(appContext);
        uploadDeviceToken2(rid, PUSH_TYPE_TAG);
        logout();
    }

    /**
     * 
     * 用来向后台服务请求更新注册ID
     * 
     * @param type push分为alias - 0 和 tag - 1两种.
     */
    public static void uploadDeviceToken2(String rid, final int type) {
        Logger.debug(TAG, "Try to uploadDeviceToken if neccessary...");
        if (null == appContext) {
            appContext = JieCaoApplication.getInstance();
        }

        // A null or empty id sends nothing. On success the id is stored as the uploaded id, and on
        // failure only a log line is written.
        if (!TextUtils.isEmpty(rid)) {
            try {

                final String finalRid = rid;

                ApiServicePool.getMainApi().uploadDeviceToken(rid, type, new Callback<PBAboutStatus.PBCommonStatus>() {
                    @Override
                    public void success(PBAboutStatus.PBCommonStatus status, Response response) {
                        Logger.info(TAG, "uploadDeviceToken SUCCESS!");
                        PrefsHelper.setPushUploadedRegId(appContext, finalRid);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Logger.info(TAG, "uploadDeviceToken FAILED!(" + error.getMessage() + ")");
                    }
                });
            } catch (Exception e) {
                Logger.info(TAG, "uploadDeviceToken FAILED!(" + e.getMessage() + ")");
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the whole account file with apply, including the chat_logined flag. It empties the
     * static cookie and token, forgets the uploaded push id, removes cookies through ManagerUtil
     * and has MessageCenter broadcast its count.
     */
    public static void logout() {
        if (null == appContext) {
            appContext = JieCaoApplication.getInstance();
        }
        SharedPreferences sp = appContext.getSharedPreferences("jiecao_account", Context.MODE_PRIVATE);
        sp.edit().clear().apply();

        cookie = "";
        httpsToken = "";

        PrefsHelper.setPushUploadedRegId(appContext, "");

        // 清除保存的 cookie
        ManagerUtil.clearCookies(appContext);

        MessageCenter.getInstance().broadcastCount();
    }

    /**
     * Holder mirroring the stored account keys, with chainable setters used by loadUserInfo and
     * saveLoginResult; saveTo writes every field back through saveUserInfo.
     */
    public static class UserInfo {
        private String token;
        private String cookie;
        private String uid;
        private String icon;
        private String name;
        private int platform;
        private String chatUid;
        private String chatPassword;
        private String httpsToken;
        /**
         * 绑定的手机号
         */
        private String phone;

        public String getUid() {
            return uid;
        }

        public UserInfo setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public String getPhone() {
            return phone;
        }

        public UserInfo setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public UserInfo setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public UserInfo setName(String name) {
            this.name = name;
            return this;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getCookie() {
            return cookie;
        }

        public UserInfo setCookie(String cookie) {
            this.cookie = cookie;
            return this;
        }

        public int getPlatform() {
            return platform;
        }

        public String getToken() {
            return token;
        }

        public UserInfo setChatUid(String uid) {
            this.chatUid = uid;
            return this;
        }

        public String getChatUid() {
            return chatUid;
        }

        public UserInfo setChatPassword(String password) {
            this.chatPassword = password;
            return this;
        }

        public String getChatPassword() {
            return chatPassword;
        }

        public UserInfo setHttpsToken(String httpsToken) {
            this.httpsToken = httpsToken;
            return this;
        }

        public String getHttpsToken() {
            return httpsToken;
        }

        public UserInfo setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public UserInfo setToken(String token) {
            this.token = token;
            return this;
        }

        @Override
        public String toString() {
            // Prints token, cookie and chat password, but leaves out name, https token and phone.
            return "User: token = " + this.token + ", cookie = " + this.cookie + ", uid = " + uid + ", icon = " + icon
                    + ", platform = " + platform + ",chatUid = " + chatUid + ",chatPwd = " + chatPassword;
        }

        public void saveTo(Context c) {
            saveUserInfo(c, this.token, this.cookie, this.uid, this.icon, this.name, this.platform, this.chatUid,
                    this.chatPassword, this.httpsToken, this.phone);
        }

        /**
         * 是否已经注册认证过了
         */
        public boolean isLoggedIn() {
            // All three of cookie, https token and uid must be non-empty. A platform token saved
            // by loginViaPlatform alone does not count as logged in.
            return !TextUtils.isEmpty(this.cookie) && !TextUtils.isEmpty(httpsToken) && !TextUtils.isEmpty(this.uid);
        }

        /**
         * 是否已登录并绑定了手机号
         */
        public boolean isFullyLoggedIn() {
            return isLoggedIn() && !TextUtils.isEmpty(this.phone);
        }

        /**
         * The flag lives in the account file but is not one of the keys loadUserInfo reads, so
         * only these two methods see it; logout's clear resets it to false.
         */
        public boolean isChatLogined(Context c) {
            SharedPreferences sp = c.getSharedPreferences("jiecao_account", Context.MODE_PRIVATE);
            return sp.getBoolean("chat_logined", false);
        }

        public void setChatLogined(Context c, boolean yes) {
            SharedPreferences sp = c.getSharedPreferences("jiecao_account", Context.MODE_PRIVATE);
            sp.edit().putBoolean("chat_logined", yes).commit();
        }
    }

    /**
     * 根据返回的不同http状态码，进行相应的错误处理。
     */
    @Deprecated
    private static boolean handleHttpStatus(int status) {
        Logger.info(TAG, "Dispatching http response:" + status);
        // Returns false only for 200. A 417 posts the sign-in prompt and runs autoLogin. A 401
        // first calls loginWithOauth with no platform, data or callback, which re-logs in from the
        // stored platform code and token. If another 401 arrives while the flag is still set, the
        // flag is cleared and the 417 path runs. Every status other than 200 returns true.
        switch (status) {
        case 200:
            return false;
        case 417:
            Logger.warn(TAG, "Need User to sign in!");
            // Called off the main thread: the toast is shown on the main looper.
            JieCaoApplication.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showCroutonText(appContext, "亲，您需要登录一下～");
                }
            });

            autoLogin();
            break;
        case 401:
            if (!autoLoginInProgress) {
                Logger.info(TAG, "Auto Login...");
                autoLoginInProgress = true;
                loginWithOauth(null, null, null);

            } else {
                autoLoginInProgress = false;
                handleHttpStatus(417);
            }
        default:
            return true;
        }
        return true;
    }

    /**
     * Writes the platform token and platform code into the stored account before the caller's
     * callback runs. Platforms other than QQ, SINA and WEIXIN are stored as -1, which
     * loginWithOauth later reads as SINA.
     */
    private static void loginViaPlatform(final ShareAuthHelper authHelper, final com.umeng.socialize.bean.SHARE_MEDIA platform,
            final ShareAuthHelper.AuthCallback callback) {
        authHelper.authorize(platform, new ShareAuthHelper.AuthCallback() {

            @Override
            public void onSuccess(final Map<String, String> map) {
                // Starts from the stored account so cookie, uid and the other fields survive; only
                // the token and platform code are replaced.
                UserInfo user = loadUserInfo(appContext);
                int platformCode;
                switch (platform) {
                case QQ:
                    platformCode = PLATFORM_QQ;
                    break;
                case SINA:
                    platformCode = PLATFORM_SINA;
                    break;
                case WEIXIN:
                    platformCode = PLATFORM_WEIXIN;
                    break;

                default:
                    platformCode = -1;
                }
                // saveTo commits synchronously, so the new token is in storage before the caller's
                // onSuccess runs.
                user.setToken(map.get("token")).setPlatform(platformCode).saveTo(appContext);
                if (null != callback) callback.onSuccess(map);

            }

            @Override
            public void onError(String errMsg) {
                if (null != callback) callback.onError(errMsg);
            }

            @Override
            public void onCancel() {
                if (null != callback) callback.onCancel();
            }
        });
    }

    /**
     * Shared handler handed out by getErrorHandler. Failures that carry an HTTP response are
     * logged and dispatched by status, while failures without one pass through untouched. Either
     * way the original error is returned to Retrofit.
     */
    private static ErrorHandler errorHandler = new ErrorHandler() {
        @Override
        public Throwable handleError(RetrofitError failure) {
            Response r = null;
            if (failure != null) {
                r = failure.getResponse();
            }

            if (r != null) {
                Logger.error(TAG, failure.getMessage());

                handleHttpStatus(r.getStatus());
            }

            return failure;
        }
    };

    /**
     * Callbacks for loginWithOauth. saveLoginResult calls onLoginJiecaoSuccess with the encoded
     * user id, a stream error calls onFailed with its message, and loginWithPlatform calls
     * onCanceled when authorization is cancelled. No method in this class calls
     * onLoginChatSuccess.
     */
    public static interface LoginCallback {
        public void onLoginJiecaoSuccess(String uid);

        public void onLoginChatSuccess(String uid);

        public void onFailed(String reason);

        public void onCanceled();
    }

    /**
     * No-op implementation, so callers can override only the methods they need.
     */
    public static class EmptyLoginCallback implements LoginCallback {

        @Override
        public void onLoginJiecaoSuccess(String uid) {
        }

        @Override
        public void onLoginChatSuccess(String uid) {
        }

        @Override
        public void onFailed(String reason) {
        }

        @Override
        public void onCanceled() {
        }
    }

    /**
     * 用来向后台发送 oauth 登陆；未给出平台或 token 时使用本地保存的帐号信息
     */
    public static void loginWithOauth(final com.umeng.socialize.bean.SHARE_MEDIA platform, final Map<String, String> data,
            final LoginCallback callback) {
        // Recorded even when null, so a silent re-login started by handleHttpStatus resets it to
        // null.
        loginPlatform = platform;

        String token = null;
        String openid = null;
        com.umeng.socialize.bean.SHARE_MEDIA targetPlatform = platform;

        // Without platform, data or a data token, the platform comes from the stored code (0 means
        // QQ, 2 WEIXIN, anything else SINA) and the token from storage.
        if ((null == platform || null == data || TextUtils.isEmpty(data.get("token")))) {
            UserInfo user = AccountManager.loadUserInfo(appContext);
            if (null != user) {
                if (null == targetPlatform) {
                    targetPlatform = user.getPlatform() == AccountManager.PLATFORM_QQ ? com.umeng.socialize.bean.SHARE_MEDIA.QQ
                            : user.getPlatform() == AccountManager.PLATFORM_WEIXIN ? com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN
                            : com.umeng.socialize.bean.SHARE_MEDIA.SINA;
                }
                token = user.getToken();
            }
        }

        // Data, when given, overrides the stored token even if its own token is empty. The openid
        // only ever comes from data, so a stored-account re-login to WEIXIN sends a null openid.
        if (null != data) {
            token = data.get("token");
            openid = data.get("openid");
        }

        rx.Subscriber<PBAboutUser.PBUserLoginResult> loginSubscriber = new rx.Subscriber<PBAboutUser.PBUserLoginResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                Logger.error(TAG, "LoginWithOauth ERROR:" + throwable.getMessage());
                if (null != callback) callback.onFailed(throwable.getMessage());
            }

            @Override
            public void onNext(PBAboutUser.PBUserLoginResult pbUserLoginResult) {
                // Status 0 means success. Any other status shows the server's message as a toast,
                // and the callback receives no call.
                if (pbUserLoginResult.getStatus().getStatus() == 0) {
                    saveLoginResult(pbUserLoginResult, callback);
                } else {
                    Toast.makeText(appContext, pbUserLoginResult.getStatus().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        final String rid = PrefsHelper.getPushRegId(JieCaoApplication.getInstance());
        try {
            // Only QQ, SINA and WEIXIN start a request. For any other platform nothing is sent and
            // no callback fires.
            switch (targetPlatform) {
            case QQ:
                UserAuthApi.loginByQq(token, rid).subscribe(loginSubscriber);
                break;
            case SINA:
                UserAuthApi.loginBySina(token, rid).subscribe(loginSubscriber);
                break;
            case WEIXIN:
                UserAuthApi.loginByWechat(token, openid, rid).subscribe(loginSubscriber);
                break;
            default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early for a null result, and does nothing when there is no jcdata. Otherwise it
     * overlays the login data on the stored account and builds the cookie from the token. A token
     * abc becomes the cookie jiecao_token="abc", quotes included. It then saves, refreshes the
     * static fields, clears autoLoginInProgress, stores the profile, posts an event of type 14,
     * notifies the callback and resets the push tags.
     */
    public static void saveLoginResult(PBAboutUser.PBUserLoginResult pbUserLoginResult, LoginCallback callback) {
        if (pbUserLoginResult == null) return;

        PBAboutUser.PBUserDetailInfo data = pbUserLoginResult.getJcdata();
        if (pbUserLoginResult.hasJcdata()) {
            UserInfo userInfo = AccountManager.loadUserInfo(appContext);
            userInfo.setToken(data.getJcToken())//
                    .setCookie("jiecao_token=\"" + data.getJcToken() + "\"")//
                    .setUid(data.getEncodedUserId())//
                    .setIcon(data.getIcon())//
                    .setName(data.getNickname())//
                    .setChatUid(data.getChatUserId())//
                    .setChatPassword(data.getChatPassword())//
                    .setHttpsToken(data.getJcHttpsToken())//
                    .setPhone(data.getBindPhone());
            userInfo.saveTo(appContext);
            // Refreshed here because the getters only reload from storage when their cached value
            // is empty, so an old non-empty value would otherwise stay.
            cookie = userInfo.getCookie();
            httpsToken = userInfo.getHttpsToken();
            autoLoginInProgress = false;

            UserProfileManager.getInstance(appContext).saveProfile(data.getEncodedUserId(), data);

            de.greenrobot.event.EventBus.getDefault().post(new EventMessage().setType(14));
            if (null != callback) callback.onLoginJiecaoSuccess(data.getEncodedUserId());

            ManagerUtil.setPushTags(appContext, null);
        }

    }

    /**
     * 第三方平台授权成功后，再向后台登录
     */
    public static void loginWithPlatform(final ShareAuthHelper authHelper, final com.umeng.socialize.bean.SHARE_MEDIA platform,
            final LoginCallback callback) {
        // Adds type "0" and empty phone and code entries to the authorization result;
        // loginWithOauth itself reads only token and openid from the map.
        loginViaPlatform(authHelper, platform, new ShareAuthHelper.AuthCallback() {

            @Override
            public void onSuccess(Map<String, String> map) {
                map.put("type", "0");
                map.put("phone", "");
                map.put("code", "");

                loginWithOauth(platform, map, callback);
            }

            @Override
            public void onError(String errMsg) {
                Logger.error(TAG, errMsg);
                if (null != callback) callback.onFailed(errMsg);
            }

            @Override
            public void onCancel() {
                if (null != callback) callback.onCanceled();
            }

        });
    }

    public static ErrorHandler getErrorHandler() {
        return errorHandler;
    }
}
