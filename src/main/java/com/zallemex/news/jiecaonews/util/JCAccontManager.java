/*
 * Keeps the signed-in account in the "jiecao_account" SharedPreferences file and mirrors its
 * session cookie in a static field that getCookie serves. Social login runs loginWithSocial, then
 * authorize, which stores the OAuth token and platform code, then loginWithMedia, which posts that
 * token to the REST service. PBLoginCallbackImpl then takes the jiecao_token cookie from the
 * reply, saves user and profile, and signs into chat. The shared Retrofit ErrorHandler sends HTTP
 * statuses to dispatchHttpResponse, where a 401 starts one silent re-login from the stored token
 * and a repeated 401 or a 417 clears the account.
 */
package com.zallemex.news.jiecaonews.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.rest.RestPool;
import com.zallemex.news.jiecaonews.view.activity.UserProfileEditActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.social.util.SocialUtil;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public class JCAccontManager {
    /**
     * Cached copy of the stored "account_cookie". An empty value makes getCookie re-read
     * preferences, and JCUser.setCookie and clearAccount overwrite it.
     */
    private static String accountCookie;
    private static Context appContext;
    /**
     * Set by the first 401 and cleared by a successful login reply; it is read and flipped only
     * under the class lock held by dispatchHttpResponse and PBLoginCallbackImpl.success.
     */
    private static boolean autoLoginRunning = false;
    private static ErrorHandler errorHandler = new ErrorHandler() {
        @Override
        public Throwable handleError(RetrofitError cause) {
            // Only errors that carry an HTTP response are dispatched, and errors without one pass
            // through. The same error is returned either way, so the request's own failure
            // callback still runs after dispatching.
            Response response = null;
            if (cause != null) response = cause.getResponse();
            if (response != null) {
                Logger.error("JCAccontManager", cause.getMessage());
                dispatchHttpResponse(response.getStatus());
            }
            return cause;
        }
    };

    public static void init(Context context) {
        // Only the first non-null context is kept, and the cookie is loaded from preferences only
        // if nothing is cached yet, so later calls change nothing.
        if (context != null && appContext == null) {
            appContext = context;
            if (accountCookie == null) {
                accountCookie = context.getSharedPreferences("jiecao_account", Context.MODE_PRIVATE).getString("account_cookie", "");
            }
        }
    }

    /**
     * Re-reads preferences on every call while the in-memory cookie is empty. Returns "" rather
     * than null when no cookie is stored.
     */
    public static String getCookie() {
        if (TextUtils.isEmpty(accountCookie)) {
            if (appContext == null) appContext = JieCaoApplication.getInstance();
            accountCookie = appContext.getSharedPreferences("jiecao_account", Context.MODE_PRIVATE).getString("account_cookie", "");

        }
        return !TextUtils.isEmpty(accountCookie) ? accountCookie : "";
    }

    /**
     * Builds a fresh JCUser from preferences on each call and never returns null. Missing strings
     * read as "" and a missing platform as 0, the code authorize stores for QQ. Reading does not
     * touch the static cookie cache.
     */
    public static JCUser getUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jiecao_account", Context.MODE_PRIVATE);
        JCUser user = new JCUser(sp.getString("account_token", ""), sp.getString("account_cookie", ""), sp.getString("account_uid", ""), sp.getString("account_icon", ""), sp.getString("account_name", ""), sp.getInt("account_platform", 0)).setChatUid(sp.getString("account_chat_uid",""));
        user.setChatPassword(sp.getString("account_chat_password",""));
        Logger.debug("JCAccontManager", "get user account, uid = " + user.getUid() + ", platform = " + user.getPlatform());
        return user;
    }

    public static void saveUser(Context context, String token, String cookie, String uid, String icon, String name, int platform,String chatUid,String chatPassword) {
        SharedPreferences.Editor editor = context.getSharedPreferences("jiecao_account", Context.MODE_PRIVATE).edit();
        editor
                .putString("account_token", token)
                .putString("account_cookie", cookie)
                .putString("account_uid", uid)
                .putInt("account_platform", platform)
                .putString("account_chat_uid", chatUid)
                .putString("account_chat_password", chatPassword)
        ;
        // An empty name or icon leaves the previously stored value in place, so a reply without
        // them does not blank those fields.
        if (!TextUtils.isEmpty(name)) editor.putString("account_name", name);
        if (!TextUtils.isEmpty(icon)) editor.putString("account_icon", icon);
        // commit writes synchronously, so a getUser call right after sees the new values.
        editor.commit();
        // Every save, including the one in authorize, re-sends the push registration id with type
        // 0; logout2 sends type 1.
        uploadDeviceToken(PrefsHelper.getPushRegId(context), 0);
        Logger.debug("JCAccontManager", "addUser: uid = " + uid + ", icon=" + icon + ", name=" + name + ", platform=" + platform);
    }

    /**
     * clear account and logout chat sdk
     */
    public static void logout2() {
        // The upload is issued before clearAccount resets the uploaded-id record and cookies; the
        // request itself completes asynchronously.
        uploadDeviceToken(PrefsHelper.getPushRegId(appContext), 1);
        clearAccount();
        // The chat SDK logout runs last and its exceptions are only printed, so local account data
        // is already cleared even if it throws.
        try {
            EMChatManager.getInstance().logout();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static void uploadDeviceToken(final String deviceToken, int type) {
        Logger.info("JCAccontManager", "Try to uploadDeviceToken if neccessary...");
        if (appContext == null) appContext = JieCaoApplication.getInstance();
        // A null or empty token sends nothing and logs nothing further.
        if (!TextUtils.isEmpty(deviceToken)) {
            try {
                RestPool.getDefaultService().uploadDeviceToken(deviceToken, type, new Callback() {
                    @Override
                    public void success(Object pbCommonStatus, Response response) {
                        // The reply is cast to PBCommonStatus and its fields are not examined; any
                        // successful response records the token as uploaded.
                        this.handleUploadResult((PBAboutStatus.PBCommonStatus) pbCommonStatus, response);
                    }

                    public void handleUploadResult(PBAboutStatus.PBCommonStatus status, Response response) {
                        Logger.debug("JCAccontManager", "uploadDeviceToken SUCCESS!");
                        PrefsHelper.setPushUploadedRegId(appContext, deviceToken);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // Failures are only logged, so the uploaded-id record keeps its old value.
                        Logger.debug("JCAccontManager", "uploadDeviceToken FAILED!(" + retrofitError.getMessage() + ")");
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown synchronously by the service call are logged and not rethrown.
                Logger.debug("JCAccontManager", "uploadDeviceToken FAILED!(" + e.getMessage() + ")");
                e.printStackTrace();
            }
        }
    }

    public static void clearAccount() {
        if (appContext == null) appContext = JieCaoApplication.getInstance();
        // clear wipes every key in the account file, including the chat_logined flag, not just the
        // login fields.
        appContext.getSharedPreferences("jiecao_account", Context.MODE_PRIVATE).edit().clear().commit();
        // Reset to "" rather than null; getCookie then re-reads the now empty preferences and
        // still returns "".
        accountCookie = "";
        PrefsHelper.setPushUploadedRegId(appContext, "");
        ManagerUtil.clearCookies(appContext);
        MessageCenter.getInstance().clearMessageCount();
    }

    /**
     * Synchronized on the class, the same lock PBLoginCallbackImpl.success takes to reset
     * autoLoginRunning. Returns false only for 200 and true for every other status; errorHandler
     * ignores the result.
     */
    private static synchronized boolean dispatchHttpResponse(int statusCode) {
        Logger.debug("JCAccontManager", "Dispatching http response:" + statusCode);
        switch (statusCode) {
            case 200:
                return false;
            case 401: //用户登录信息过期
                // Trace: a first 401 with the flag false sets it true and starts a silent login
                // with a null media, which reuses the stored platform and token. A second 401
                // before any login reply succeeds finds the flag true, sets it back to false and
                // falls through to the 417 branch.
                if (!autoLoginRunning) {
                    Logger.debug("JCAccontManager", "Auto Login...");
                    autoLoginRunning = (!autoLoginRunning);
                    loginWithMedia(null, null, null);
                } else {//连续两次请求401，需要用户来处理
                    autoLoginRunning = (!autoLoginRunning);
                    dispatchHttpResponse(417);
                }
                break;
            case 417: //不能自动登录，需要用户重新登录
                Logger.warn("JCAccontManager", "Need User to sign in!");
                // Called off the main thread: the toast is shown on the main looper.
                JieCaoApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        JCToast.showCrouton(appContext, "亲，您需要登录一下～");
                    }
                });
                //清除用户信息
                logout2();

                break;
            default:
                break;
        }
        return true;//统一处理完成
    }

    private static void authorize(SocialUtil socialUtil, final SHARE_MEDIA media, final SocialUtil.OauthCallback callback) {
        socialUtil.authorize(media, new SocialUtil.OauthCallback() {
            @Override
            public void onComplete(Map<String, String> stringStringMap) {
                // The stored user is loaded first so cookie, uid, name and chat fields survive and
                // only token and platform change.
                JCUser user = getUser(appContext);
                // QQ is stored as 0, SINA as 1, WEIXIN as 2, and any other media as -1.
                int platform = -1;
                switch (media) {
                    case QQ:
                        platform = 0;
                        break;
                    case SINA:
                        platform = 1;
                        break;
                    case WEIXIN:
                        platform = 2;
                        break;
                }
                // save goes through saveUser, which also re-uploads the push registration id,
                // before the caller's callback is told.
                user.setToken(stringStringMap.get("token")).setPlatform(platform).save(appContext);
                if (callback != null) callback.onComplete(stringStringMap);
            }

            @Override
            public void onError(String message) {
                if (callback != null) callback.onError(message);
            }

            @Override
            public void onCancel() {
                if (callback != null) callback.onCancel();
            }
        });
    }

    /**
     * Resolves the token and platform to send. If media, the map or the map's token is missing,
     * the stored user supplies the token. A null media is picked from the stored code: 0 gives QQ,
     * 2 gives WEIXIN, and every other code, including 1 and the -1 authorize stores for unknown
     * media, gives SINA.
     */
    private static void loginWithMedia(SHARE_MEDIA media, Map<String, String> stringStringMap, final LoginCallback callback) {
        String token = null, openId = null;
        if (media == null || stringStringMap == null || TextUtils.isEmpty(stringStringMap.get("token"))) {
            JCUser user = getUser(appContext);
            if (user != null) {
                if (media == null) {
                    if (user.getPlatform() == 0) {
                        media = SHARE_MEDIA.QQ;
                    } else if (user.getPlatform() == 2) {
                        media = SHARE_MEDIA.WEIXIN;
                    } else {
                        media = SHARE_MEDIA.SINA;
                    }
                }
                token = user.getToken();
            }
        }
        // A non-null map overrides the token and supplies openId, which only the WEIXIN branch
        // sends.
        if (stringStringMap != null) {
            token = stringStringMap.get("token");
            openId = stringStringMap.get("openid");
        }
        // callback may be null, as in the silent re-login from dispatchHttpResponse.
        PBLoginCallbackImpl loginCallback = new PBLoginCallbackImpl(callback);
        try {
            // A media outside these three cases sends nothing, and exceptions from issuing the
            // request are only printed; in both cases the callback is never called.
            switch (media) {
                case QQ:
                    RestPool.getDefaultService().loginWithQQOauth(token, PrefsHelper.getPushRegId(JieCaoApplication.getInstance()), loginCallback);
                    break;
                case SINA:
                    RestPool.getDefaultService().loginWithSinaOauth(token, PrefsHelper.getPushRegId(JieCaoApplication.getInstance()), loginCallback);
                    break;
                case WEIXIN:
                    RestPool.getDefaultService().loginWithWeixinOauth(token, openId, PrefsHelper.getPushRegId(JieCaoApplication.getInstance()), loginCallback);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry point: an OAuth error becomes onFailure, a cancel becomes onCancel, and a
     * completed authorization hands its map and the caller's callback to loginWithMedia.
     */
    public static void loginWithSocial(SocialUtil socialUtil, final SHARE_MEDIA media, final LoginCallback callback) {
        authorize(socialUtil, media, new SocialUtil.OauthCallback() {
            @Override
            public void onComplete(Map<String, String> stringStringMap) {
                loginWithMedia(media, stringStringMap, callback);
            }

            @Override
            public void onError(String message) {
                Logger.error("JCAccontManager", message);
                if (callback != null) callback.onFailure(message);
            }

            @Override
            public void onCancel() {
                if (callback != null) callback.onCancel();
            }
        });
    }

    /**
     * Returns the one shared handler; installing it on a Retrofit adapter routes that adapter's
     * HTTP errors into dispatchHttpResponse.
     */
    public static ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /**
     * Signs into the chat SDK with the chat credentials saved from the login reply. If
     * EMChatManager.getInstance() returns null, nothing happens and the callback is never called.
     * Chat errors reach the same onFailure as REST failures, formatted as "code:message".
     */
    public static void chatLogin(final JCUser user, final LoginCallback callback) {
        if (appContext == null) appContext = JieCaoApplication.getInstance();
        EMChatManager em = EMChatManager.getInstance();
        if (em != null) {
            em.login(user.getChatUid(),user.getChatPassword(),new EMCallBack() {
                @Override
                public void onSuccess() {
                    Logger.info("JCAccontManager", "EM CHAT LOGIN SUCCESS!");
                    // Stored in the account file, so clearAccount resets it.
                    user.setChatLogined(appContext, true);
                    if (callback != null) callback.onChatSuccess(user.getChatUid());
                }

                @Override
                public void onProgress(int progress, String message) {
                }

                @Override
                public void onError(int code, String message) {
                    Logger.info("JCAccontManager", "EM CHAT LOGIN Error!code:"+code+",msg:"+message);
                    if (callback != null) callback.onFailure(code+":"+message);
                }
            });
        }
    }

    /**
     * onSuccess2 gets the encoded user id after the REST login and onChatSuccess the chat uid
     * after chat login, so one login can fire onSuccess2 and later onFailure if the chat step
     * fails.
     */
    public interface LoginCallback {
        public void onSuccess2(String uid);

        public void onChatSuccess(String chatUid);

        public void onFailure(String message);

        public void onCancel();
    }

    /**
     * No-op adapter so callers override only the events they need.
     */
    public static class SimpleLoginCallback implements LoginCallback {
        @Override
        public void onSuccess2(String uid) {

        }

        @Override
        public void onChatSuccess(String chatUid) {

        }

        @Override
        public void onFailure(String message) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Turns a Retrofit login reply into stored account state and relays the outcome to a
     * LoginCallback that may be null.
     */
    private static class PBLoginCallbackImpl implements retrofit.Callback {
        private LoginCallback callback;

        public PBLoginCallbackImpl(LoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void success(Object pbUserLoginResult, Response response) {
            // Holds the same class lock as dispatchHttpResponse, so resetting the flag cannot
            // interleave with a 401 flipping it.
            synchronized (JCAccontManager.class) {
                autoLoginRunning = false;
            }
            this.handleLoginResult((PBAboutUser.PBUserLoginResult) pbUserLoginResult, response);
        }

        public void handleLoginResult(PBAboutUser.PBUserLoginResult userLoginResult, Response response) {
            // If the result is null, the reply has no headers or jcdata is null, nothing is stored
            // and the callback is not called.
            if (userLoginResult != null) {
                //获取Response中的头，然后可以找Cookie
                List<Header> cookies = response.getHeaders();
                if (cookies != null && cookies.size() != 0) {
                    String cookie = null;
                    // Scans every header, and the last Set-Cookie containing jiecao_token wins.
                    // Example: "jiecao_token=abc; Path=/" yields "jiecao_token=abc", and a value
                    // without ";" is kept from the name to its end. With no match the cookie stays
                    // null and is saved as null.
                    for (Header header : cookies) {
                        if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                            String value = header.getValue();
                            if (!(value == null || TextUtils.isEmpty(value.trim())) && value.contains("jiecao_token")) {
                                int start = value.indexOf("jiecao_token");
                                int end = value.indexOf(";", start);
                                cookie = value.substring(start, end < 0 ? value.length() : end);
                            }
                        }
                    }
                    PBAboutUser.PBUserDetailInfo userInfo = userLoginResult.getJcdata();
                    if (userInfo != null) {
                        // Starts from the stored user so the token and platform written by
                        // authorize are kept; setCookie also refreshes the static cache read by
                        // getCookie.
                        JCAccontManager.JCUser user = JCAccontManager.getUser(appContext);
                        user.setName(userInfo.getNickname());
                        user.setIcon(userInfo.getIcon());
                        user.setChatUid(userInfo.getChatUserId());
                        user.setChatPassword(userInfo.getChatPassword());
                        user.setCookie(cookie).setUid(userInfo.getEncodedUserId()).save(appContext);
                        UserProfile profile = UserProfile.fromDetailInfo(userInfo);
                        UserProfileManager.getInstance(appContext).saveUserProfile(profile);
                        // The chat login is started before onSuccess2 is delivered.
                        chatLogin(user,callback);
                        if (callback != null)
                            callback.onSuccess2(userInfo.getEncodedUserId());

                        // A missing avatar opens the profile editor with
                        // ExtraForceLogoutIfNotSaveProfile set to true. FLAG_ACTIVITY_NEW_TASK is
                        // needed because appContext need not be an Activity.
                        if(profile.avatar == null || TextUtils.isEmpty(profile.avatar)) {
                            Intent intent = new Intent(appContext, UserProfileEditActivity.class);
                            intent.putExtra("ExtraForceLogoutIfNotSaveProfile", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appContext.startActivity(intent);
                        }
                    }
                }
            }
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            Logger.error("JCAccontManager", "LoginWithOauth ERROR:" + retrofitError.getMessage());
            if (callback != null) callback.onFailure(retrofitError.getMessage());
        }
    }

    /**
     * Mutable copy of the stored account fields whose setters return this for chaining. Nothing
     * reaches preferences until save, except that setCookie also updates the static cookie cache
     * at once.
     */
    public static class JCUser {
        private String token;
        private String cookie;
        private String uid;
        private String icon;
        private String name;
        private int platform;

        private String chatUid,chatPassword;

        public JCUser(String token, String cookie, String uid, String icon, String name, int platform) {
            this.token = token;
            this.cookie = cookie;
            this.uid = uid;
            this.icon = icon;
            this.name = name;
            this.platform = platform;
        }

        /**
         * Valid only when token, cookie and uid are all non-empty; getUser reads absent values as
         * "", so a signed-out user is invalid.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(cookie) && !TextUtils.isEmpty(uid);
        }

        public String getUid() {
            return uid;
        }

        public JCUser setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public JCUser setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public JCUser setName(String name) {
            this.name = name;
            return this;
        }

        public String getCookie() {
            return cookie;
        }

        public JCUser setCookie(String cookie) {
            this.cookie = cookie;
            // Updates the manager-wide cache immediately, before any save, so getCookie returns
            // the new value at once.
            accountCookie = this.cookie;
            return this;
        }

        public JCUser setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public int getPlatform() {
            return platform;
        }

        public String getToken() {
            return token;
        }

        public JCUser setToken(String token) {
            this.token = token;
            return this;
        }

        public JCUser setChatUid(String uid) { this.chatUid = uid; return this;}
        public String getChatUid() { return chatUid;}
        public String getChatPassword() { return chatPassword;}
        public JCUser setChatPassword(String pwd) { this.chatPassword = pwd; return this;}

        /**
         * Persists through saveUser, so each save also triggers a push registration upload.
         */
        public void save(Context context) {
            JCAccontManager.saveUser(context, token, cookie, uid, icon, name, platform,chatUid,chatPassword);
        }

        public boolean isChatLogined(Context context) {
            SharedPreferences sp = context.getSharedPreferences("jiecao_account", Context.MODE_PRIVATE);
            return sp.getBoolean("chat_logined",false);
        }

        public void setChatLogined(Context context,boolean logined) {
            SharedPreferences sp = context.getSharedPreferences("jiecao_account", Context.MODE_PRIVATE);
            sp.edit().putBoolean("chat_logined",logined).commit();
        }

        @Override
        public String toString() {
            return "User: token = " + token + ", cookie = " + cookie + ", uid = " + uid + ", icon = " + icon + ", platform = " + platform + ",chatUid = "+chatUid+",chatPwd = "+chatPassword;
        }
    }
}
