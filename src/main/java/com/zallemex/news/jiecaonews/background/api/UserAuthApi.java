/*
 * Signs users in with tokens from outside accounts or a phone code by posting to endpoints under
 * AppConfig.HTTPS_U and emitting the parsed PBUserLoginResult. Each public method only builds its
 * POST request and hands it to fetchLogin, which holds the shared fetch, threading and parse
 * chain.
 */
package com.zallemex.news.jiecaonews.background.api;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.util.HttpClient2;
import com.squareup.okhttp.Request;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserAuthApi {
    /**
     * Sends the token as access_token together with device_token; loginBySina posts the same two
     * fields to a different path.
     */
    public static Observable<PBAboutUser.PBUserLoginResult> loginByQq(String token, String deviceToken) {
        String url = AppConfig.HTTPS_U + "userv3/auth/qql";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("access_token", token)
                .param("device_token", deviceToken)
                .buildPost();

        return fetchLogin(request);
    }

    public static Observable<PBAboutUser.PBUserLoginResult> loginBySina(String token, String deviceToken) {
        String url = AppConfig.HTTPS_U + "userv3/auth/sinal";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("access_token", token)
                .param("device_token", deviceToken)
                .buildPost();

        return fetchLogin(request);
    }

    /**
     * Adds openid to the two fields that the other login methods send.
     */
    public static Observable<PBAboutUser.PBUserLoginResult> loginByWechat(String token, String openId, String deviceToken) {
        String url = AppConfig.HTTPS_U + "userv3/auth/wechat";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("access_token", token)
                .param("openid", openId)
                .param("device_token", deviceToken)
                .buildPost();

        return fetchLogin(request);
    }

    /**
     * Posts phone and code to userv3/bind/phone and reads the reply as the same login result type
     * as the sign-in calls.
     */
    public static Observable<PBAboutUser.PBUserLoginResult> bindPhone(String phone, String code) {
        String url = AppConfig.HTTPS_U + "userv3/bind/phone";
        Request request = new HttpClient2.RequestBuilder()
                .url(url)
                .param("phone", phone)
                .param("code", code)
                .buildPost();

        return fetchLogin(request);
    }

    /**
     * Fetches on the io scheduler and parses on the main thread. The result is emitted without any
     * status check, and a parse failure becomes onError carrying the label "UserLoginResult parse
     * failed!".
     */
    private static Observable<PBAboutUser.PBUserLoginResult> fetchLogin(Request request) {
        return HttpClient2.getInstance()
                .fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<byte[], PBAboutUser.PBUserLoginResult>() {

                    @Override
                    public PBAboutUser.PBUserLoginResult call(byte[] response) {
                        try {
                            return PBAboutUser.PBUserLoginResult.parseFrom(response);
                        } catch (Exception e) {
                            throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, "UserLoginResult parse failed!"));
                        }
                    }
                });
    }
}
