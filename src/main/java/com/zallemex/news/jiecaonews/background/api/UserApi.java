/*
 * Wraps the user-related HTTP endpoints and returns each as an RxJava Observable of a parsed
 * protobuf message: follow and fan lists, recommendations, blacklist, reporting, invite codes,
 * verification codes, login, registration, password change and points detail. Most methods build a
 * request with HttpClient2.RequestBuilder against AppConfig.httpsUserBaseUrl, fetch raw bytes
 * through the shared HttpClient2 instance, switch to the Android main thread with observeOn, and
 * parse the bytes in map. A parse failure becomes an OnErrorThrowable carrying a descriptive
 * string. Apart from getUserDetail, these methods do not check the server status code, so
 * subscribers must read the status inside the message they receive. getUserDetail takes a
 * different path: it calls ApiServicePool's main API synchronously inside Observable.create and
 * turns a bad status into onError itself. The only shared state is the constant path strings.
 */
package com.zallemex.news.jiecaonews.background.api;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutConsumeReward;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutInvitation;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutVerifyStatus;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.util.HttpClient2;
import com.zallemex.news.jiecaonews.util.errors.ApiException;
import com.zallemex.news.jiecaonews.util.errors.DataException;
import com.squareup.okhttp.Request;

import rx.exceptions.OnErrorThrowable;
import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 用户相关接口
 */
public class UserApi {

    /**
     * Paths that end in "/" have a user id appended by the methods below. For example, followPath
     * plus "42" gives "users/follow/42", which is then placed after httpsUserBaseUrl.
     */
    private static final String followPath = "users/follow/";              // 关注
    private static final String unfollowPath = "users/follow/cancel/";      // 取消关注
    private static final String followListPath = "users/follow/list/";      // 被关注列表
    private static final String fansPath = "users/fans/";         // 关注者列表
    /**
     * recommendPath and blackListPath have no trailing slash because nothing is appended to them,
     * except the optional time query that getBlackList adds. These constants are public, so other
     * classes can read them.
     */
    public static final String recommendPath = "users/recommend";
    public static final String addToBlacklistPath = "users/addToBlacklist/";
    public static final String removeFromBlacklistPath = "users/removeFromBlacklist/";
    public static final String blackListPath = "users/blackList";
    public static final String informPath = "users/inform/";
    public static final String invitePath = "tasks/invite";
    public static final String bindCodePath = "userv2/bindcode";
    public static final String bindPhonePath = "user/bindphone";
    public static final String consumeRewardPath = "consumeReward/detail";

    /**
     *  关注某个用户
     * @param userId        用户id
     * @return              操作状态
     */
    public static Observable<PBAboutUGCStatus.PBUGCStatus> followUser(String userId){
        // userId goes into the path exactly as passed. The request is a GET with no query
        // parameters.
        Request request = new HttpClient2.RequestBuilder()
                .url(AppConfig.httpsUserBaseUrl + followPath + userId)
                .buildGet();
        // observeOn comes before map, so both the protobuf parsing and the subscriber's callbacks
        // run on the Android main thread.
        return HttpClient2.getInstance().fetch(request)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutUGCStatus.PBUGCStatus>() {
                    @Override
                    public PBAboutUGCStatus.PBUGCStatus call(byte[] bytes) {
                        try {
                            // The parsed status is passed on whatever its code, so a server-side
                            // refusal still arrives through onNext and the subscriber has to
                            // inspect it.
                            return PBAboutUGCStatus.PBUGCStatus.parseFrom(bytes);
                        } catch (Exception e) {
                            // addValueAsLastCause attaches the message string as the innermost
                            // cause of e, and OnErrorThrowable.from wraps the result. The stream
                            // then ends in onError and the exception does not leave map.
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutUGCStatus.PBUGCStatu parse failed(from UserApi.follow(...))!"));
                        }
                    }
                });
    }

    /**
     * 取消关注
     * @param userId    关注者id
     * @return            操作状态
     */
    public static Observable<PBAboutUGCStatus.PBUGCStatus> unfollowUser(String userId){
        // Same request and parsing shape as followUser, but uses unfollowPath.
        Request request = new HttpClient2.RequestBuilder()
                .url(AppConfig.httpsUserBaseUrl + unfollowPath + userId)
                .buildGet();
        return HttpClient2.getInstance().fetch(request)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutUGCStatus.PBUGCStatus>() {
                    @Override
                    public PBAboutUGCStatus.PBUGCStatus call(byte[] bytes) {
                        try {
                            return PBAboutUGCStatus.PBUGCStatus.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutUGCStatus.PBUGCStatu parse failed(from UserApi.unfollow(...))!"));
                        }
                    }
                });
    }

    /**
     * 请求某个用户的关注列表
     * @param userId    用户id
     * @param time      毫秒级时间戳
     * @param size      返回记录数量
     * @return          用户档案
     */
    public static  Observable<PBAboutUser.PBUserResponse> getFollowList(String userId, long time, int size) {
        // time and size are sent as query parameters. For example, userId "42", time 1000 and size
        // 20 request followListPath plus "42" with time=1000 and size=20.
        Request request = new HttpClient2.RequestBuilder()
                .url(AppConfig.httpsUserBaseUrl + followListPath + userId)
                .param("time", String.valueOf(time))
                .param("size", String.valueOf(size))
                .buildGet();
        return HttpClient2.getInstance().fetch(request)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutUser.PBUserResponse>() {
                    @Override
                    public PBAboutUser.PBUserResponse call(byte[] bytes) {
                        try {
                            return PBAboutUser.PBUserResponse.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutUser.PBUserResponse parse failed(from UserApi.followList(...))!"));
                        }
                    }
                });

    }


    /**
     * 请求某个用户的关注者列表
     * @param userId    用户ID
     * @param time      毫秒级时间戳
     * @param size      返回记录数
     * @return           用户档案
     */
    public static Observable<PBAboutUser.PBUserResponse> getFanList(String userId, long time, int size){
        // Matches getFollowList except for fansPath and the error text. The reply is the same
        // PBUserResponse type.
        Request request = new HttpClient2.RequestBuilder()
                .url(AppConfig.httpsUserBaseUrl + fansPath + userId)
                .param("time", String.valueOf(time))
                .param("size", String.valueOf(size))
                .buildGet();
        return HttpClient2.getInstance().fetch(request)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutUser.PBUserResponse>() {
                    @Override
                    public PBAboutUser.PBUserResponse call(byte[] bytes) {
                        try {
                            return PBAboutUser.PBUserResponse.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutUser.PBUserResponse parse failed(from UserApi.followerList(...))!"));
                        }
                    }
                });
    }


    /**
     * 请求推荐关注用户列表
     * @return      用户列表
     */
    public static Observable<PBAboutUser.PBUserResponse> recommendFollows() {
        // No path suffix or parameters. The recommended users arrive as one PBUserResponse, and
        // its status is not checked here.
        Request request = new HttpClient2.RequestBuilder()
                .url(AppConfig.httpsUserBaseUrl + recommendPath)
                .buildGet();
        return HttpClient2.getInstance().fetch(request)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutUser.PBUserResponse>() {
                    @Override
                    public PBAboutUser.PBUserResponse call(byte[] bytes) {
                        try {
                            return PBAboutUser.PBUserResponse.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutUser.PBUserResponse parse failed(from UserApi.recommendFollows(...))!"));
                        }
                    }
                });
    }

    /**
     * 获取用户的详细信息
     */
    public static Observable<PBAboutUser.PBUserDetailInfo> getUserDetail(final String userId) {
        // Unlike the other calls, this one does not go through HttpClient2. It calls
        // fetchUserProfile synchronously inside the callback, so the request runs only when the
        // callback is invoked. Schedulers.io() is passed to subscribeOn.
        return Observable.create(new Observable.OnSubscribe<PBAboutUser.PBUserDetailInfo>() {
            @Override
            public void call(Subscriber<? super PBAboutUser.PBUserDetailInfo> subscriber) {
                // Because of subscribeOn, this blocking call runs on an io thread. With no
                // observeOn, onNext, onError and onCompleted are all delivered on that same
                // thread.
                PBAboutUser.PBUserResponse res = ApiServicePool.getMainApi().fetchUserProfile(userId);
                // null is tested before getStatus() is called. A null response and a non-zero code
                // both fall into the DataException branch.
                if (res != null && res.getStatus().getCode() == 0) {
                    if (!subscriber.isUnsubscribed()) {
                        // Only the first jcdata entry is emitted. For example, a reply with three
                        // entries produces one onNext carrying entry 0, and a reply with zero
                        // entries becomes an ApiException.
                        if (res.getJcdataCount() > 0) {
                            subscriber.onNext(res.getJcdata(0));
                        } else {
                            // When the subscriber has already unsubscribed, this branch is skipped
                            // entirely and control reaches the final guard, which also sends
                            // nothing.
                            subscriber.onError(new ApiException("No valid PBUserDetailInfo"));
                            return;
                        }
                    }
                } else {
                    // If the subscriber is already unsubscribed, no error is sent and there is no
                    // return here. The closing isUnsubscribed check then skips completion as well.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new DataException("PbUserDetailInfo is null."));
                        return;
                    }
                }

                // Not reached after an exception has been passed to onError(), since those paths return. The
                // only guard is the same isUnsubscribed() check used before each emission.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Passes Schedulers.io() to subscribeOn, then the main thread to observeOn, as the other calls do.
     */
    private static Observable<byte[]> fetchBytes(Request request) {
        // Returns the raw bytes with no parsing step, unlike the public methods, which each add
        // their own map.
        return HttpClient2.getInstance().fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 添加用户进屏蔽名单
     */
    public static Observable<PBAboutStatus.PBCommonStatus> addToBlacklist(String userId){
        // Sent as a GET with userId appended to addToBlacklistPath. Blacklist calls parse into
        // PBCommonStatus, not the PBUGCStatus used by the follow calls.
        Request request = new HttpClient2.RequestBuilder()
                .url(AppConfig.httpsUserBaseUrl + addToBlacklistPath + userId)
                .buildGet();
        return HttpClient2.getInstance().fetch(request)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutStatus.PBCommonStatus>() {
                    @Override
                    public PBAboutStatus.PBCommonStatus call(byte[] bytes) {
                        try {
                            return PBAboutStatus.PBCommonStatus.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutStatus.PBCommonStatus parse failed(from UserApi.unfollow(...))!"));
                        }
                    }
                });
    }

    /**
     * 举报某个用户
     * @param userId    用户id
     * @return          操作状态
     */
    public static Observable<PBAboutUGCStatus.PBUGCStatus> reportUser(String userId){
        // A POST whose only data is the user id in the path; the builder is given no body
        // parameters.
        Request request = new HttpClient2.RequestBuilder()
                .url(AppConfig.httpsUserBaseUrl + informPath + userId)
                .buildPost();
        return HttpClient2.getInstance().fetch(request)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutUGCStatus.PBUGCStatus>() {
                    @Override
                    public PBAboutUGCStatus.PBUGCStatus call(byte[] bytes) {
                        try {
                            return PBAboutUGCStatus.PBUGCStatus.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutUGCStatus.PBUGCStatus parse failed(from UserApi.reportUser(...))!"));
                        }
                    }
                });
    }

    /**
     * 获取我的屏蔽列表
     */
    public static Observable<PBAboutUser.PBUserResponse> getBlackList(String time){
        // The query string is built by hand. A null time gives plain blackListPath, while time
        // "500" gives blackListPath followed by "?time=500", with the value appended exactly as
        // given.
        Request request = new HttpClient2.RequestBuilder()
                .url(AppConfig.httpsUserBaseUrl + blackListPath + (time == null ? "" : "?time=" + time))
                .buildGet();
        return HttpClient2.getInstance().fetch(request)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutUser.PBUserResponse>() {
                    @Override
                    public PBAboutUser.PBUserResponse call(byte[] bytes) {
                        try {
                            return PBAboutUser.PBUserResponse.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutUser.PBUserResponse parse failed(from UserApi.getBlackList(...))!"));
                        }
                    }
                });
    }

    /**
     * 移除黑名单
     */
    public static Observable<PBAboutStatus.PBCommonStatus> removeFromBlacklist(String userId){
        // Mirrors addToBlacklist with removeFromBlacklistPath, and is also a GET that parses into
        // PBCommonStatus.
        Request request = new HttpClient2.RequestBuilder()
                .url(AppConfig.httpsUserBaseUrl + removeFromBlacklistPath + userId)
                .buildGet();
        return HttpClient2.getInstance().fetch(request)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutStatus.PBCommonStatus>() {
                    @Override
                    public PBAboutStatus.PBCommonStatus call(byte[] bytes) {
                        try {
                            return PBAboutStatus.PBCommonStatus.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutStatus.PBCommonStatus parse failed(from UserApi.unfollow(...))!"));
                        }
                    }
                });

    }

    /**
     * 获取邀请码
     */
    public static Observable<PBAboutInvitation.PBInvitationResponse> getInviteCode(){
        Request request = new HttpClient2.RequestBuilder()
                .url(AppConfig.httpsUserBaseUrl + invitePath)
                .buildGet();
        // Unlike most methods here, this one also passes Schedulers.io() to subscribeOn, so
        // subscribing to fetch's Observable happens on an io thread. Parsing and delivery still
        // move to the main thread through observeOn.
        return HttpClient2.getInstance().fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutInvitation.PBInvitationResponse>() {
                    @Override
                    public PBAboutInvitation.PBInvitationResponse call(byte[] bytes) {
                        try {
                            return PBAboutInvitation.PBInvitationResponse.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutInvitation.PBInvitation parse failed(from UserApi.getInviteCode(...))!"));
                        }
                    }
                });
    }

    /**
     * 根据绑定手机号获取验证码
     */
    public static Observable<PBAboutUGCStatus.PBUGCStatus> getAuthCode(String phone) {
        // The phone number becomes the last path segment of a POST with no parameters. The reply
        // is a PBUGCStatus whose code is left for the caller to check.
        final String url = AppConfig.httpsUserBaseUrl + "userv3/auth/code/" + phone;
        final Request request = new HttpClient2.RequestBuilder().url(url).buildPost();
        return HttpClient2.getInstance().fetch(request).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutUGCStatus.PBUGCStatus>() {
                    @Override
                    public PBAboutUGCStatus.PBUGCStatus call(byte[] bytes) {
                        try {
                            return PBAboutUGCStatus.PBUGCStatus.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutInvitation.PBInvitation parse failed(from UserApi.getInviteCode(...))!"));
                        }
                    }
                });
    }

    /**
     * 用电话和验证码登录
     */
    public static Observable<PBAboutUser.PBUserLoginResult> loginByPhoneCode(String phone, String code) {
        final String url = AppConfig.httpsUserBaseUrl + "userv3/auth/plogin";
        // phone and code are handed to the builder as parameters of a POST. A successful parse
        // yields a PBUserLoginResult, whatever the login outcome in it.
        final Request request = new HttpClient2.RequestBuilder().url(url).param("phone", phone)
                .param("code", code).buildPost();
        return HttpClient2.getInstance().fetch(request).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutUser.PBUserLoginResult>() {
                    @Override
                    public PBAboutUser.PBUserLoginResult call(byte[] bytes) {
                        try {
                            return PBAboutUser.PBUserLoginResult.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutInvitation.PBInvitation parse failed(from UserApi.getInviteCode(...))!"));
                        }
                    }
                });
    }

    /**
     * 获取绑定手机验证码
     */
    public static Observable<PBAboutUGCStatus.PBUGCStatus> getBindCode(String phone) {
        // Same shape as getAuthCode, but on the bind-code path: phone in the path, POST,
        // PBUGCStatus reply.
        final String url = AppConfig.httpsUserBaseUrl + "userv3/bind/code/" + phone;
        final Request request = new HttpClient2.RequestBuilder().url(url).buildPost();
        return HttpClient2.getInstance().fetch(request).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutUGCStatus.PBUGCStatus>() {
                    @Override
                    public PBAboutUGCStatus.PBUGCStatus call(byte[] bytes) {
                        try {
                            return PBAboutUGCStatus.PBUGCStatus.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutInvitation.PBInvitation parse failed(from UserApi.getInviteCode(...))!"));
                        }
                    }
                });
    }

    /**
     * 绑定手机号
     */
    public static Observable<PBAboutUGCStatus.PBUGCStatus> bindPhone(String phone, String code) {
        final String url = AppConfig.httpsUserBaseUrl + "userv3/bind/phone";
        // Sends the phone and the code received from getBindCode as POST parameters.
        final Request request = new HttpClient2.RequestBuilder().url(url).param("phone", phone).param("code", code).buildPost();
        return HttpClient2.getInstance().fetch(request).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutUGCStatus.PBUGCStatus>() {
                    @Override
                    public PBAboutUGCStatus.PBUGCStatus call(byte[] bytes) {
                        try {
                            return PBAboutUGCStatus.PBUGCStatus.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutInvitation.PBInvitation parse failed(from UserApi.getInviteCode(...))!"));
                        }
                    }
                });
    }

    /**
     * 获取积分明细
     */
    public static Observable<PBAboutConsumeReward.PBConsumeRewardResponse> getConsumeRewardDetail(String time, String lastId) {
        // The only method here that uses httpsPayBaseUrl. size is always "1000", while time and
        // lastId are passed through unchanged.
        final Request request = new HttpClient2.RequestBuilder().url(AppConfig.httpsPayBaseUrl + consumeRewardPath)
                .param("time", time)
                .param("size", "1000")
                .param("lastId", lastId)
                .buildGet();
        return HttpClient2.getInstance().fetch(request).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutConsumeReward.PBConsumeRewardResponse>() {
                    @Override
                    public PBAboutConsumeReward.PBConsumeRewardResponse call(byte[] bytes) {
                        try {
                            return PBAboutConsumeReward.PBConsumeRewardResponse.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutInvitation.PBInvitation parse failed(from UserApi.getInviteCode(...))!"));
                        }
                    }
                });
    }

    /**
     * 获取注册手机验证码
     */
    public static Observable<PBAboutVerifyStatus.PBVerifyStatus> getVerifyStatus(String target, String type) {
        // target is appended to the path and type goes in the POST parameters. The reply is parsed
        // as PBVerifyStatus.
        final String url = AppConfig.httpsUserBaseUrl + "user/auth/code/" + target;
        final Request request = new HttpClient2.RequestBuilder().url(url).param("type", type).buildPost();
        return HttpClient2.getInstance().fetch(request).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutVerifyStatus.PBVerifyStatus>() {
                    @Override
                    public PBAboutVerifyStatus.PBVerifyStatus call(byte[] bytes) {
                        try {
                            return PBAboutVerifyStatus.PBVerifyStatus.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutVerifyStatus.PBVerifyStatus parse failed(from UserApi.getInviteCode(...))!"));
                        }
                    }
                });
    }

    /**
     * 找回密码
     */
    public static Observable<PBAboutStatus.PBCommonStatus> changePassword(String phone, String password, String password2, String code) {
        final String url = AppConfig.httpsUserBaseUrl + "user/auth/changepass";
        // Both password and password2 are sent along with phone and code; no comparison of the two
        // passwords is made in this method.
        final Request request = new HttpClient2.RequestBuilder().url(url).param("phone", phone)
                .param("password", password).param("password2", password2).param("code", code).buildPost();
        return HttpClient2.getInstance().fetch(request).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutStatus.PBCommonStatus>() {
                    @Override
                    public PBAboutStatus.PBCommonStatus call(byte[] bytes) {
                        try {
                            return PBAboutStatus.PBCommonStatus.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutVerifyStatus.PBVerifyStatus parse failed(from UserApi.getInviteCode(...))!"));
                        }
                    }
                });
    }

    /**
     * 用电话和密码登录
     */
    public static Observable<PBAboutUser.PBUserLoginResult> loginByPassword(String phone, String password, String deviceToken) {
        final String url = AppConfig.httpsUserBaseUrl + "user/auth/phonelogin";
        // deviceToken is sent under the parameter name device_token, next to phone and password.
        final Request request = new HttpClient2.RequestBuilder().url(url).param("phone", phone)
                .param("password", password).param("device_token", deviceToken).buildPost();
        return HttpClient2.getInstance().fetch(request).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutUser.PBUserLoginResult>() {
                    @Override
                    public PBAboutUser.PBUserLoginResult call(byte[] bytes) {
                        try {
                            return PBAboutUser.PBUserLoginResult.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutVerifyStatus.PBVerifyStatus parse failed(from UserApi.getInviteCode(...))!"));
                        }
                    }
                });
    }

    /**
     * 用电话和密码注册
     */
    public static Observable<PBAboutStatus.PBCommonStatus> registerByPhone(String phone, String password, String code, String deviceToken) {
        final String url = AppConfig.httpsUserBaseUrl + "user/auth/phoneregister";
        // Registration sends phone, password, code and device_token in one POST. The outcome comes
        // back as a PBCommonStatus that the caller must check.
        final Request request = new HttpClient2.RequestBuilder().url(url).param("phone", phone)
                .param("password", password).param("code", code)
                .param("device_token", deviceToken).buildPost();
        return HttpClient2.getInstance().fetch(request).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutStatus.PBCommonStatus>() {
                    @Override
                    public PBAboutStatus.PBCommonStatus call(byte[] bytes) {
                        try {
                            // Every Exception during parsing is caught and rethrown through OnErrorThrowable,
                            // as in the other calls.
                            return PBAboutStatus.PBCommonStatus.parseFrom(bytes);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "PBAboutStatus.PBCommonStatus parse failed(from UserApi.phoneRegister(...))!"));
                        }
                    }
                });
    }
}
