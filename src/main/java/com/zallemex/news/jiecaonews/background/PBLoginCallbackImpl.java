/*
 * Retrofit callback for a login request. On an HTTP 200 response it takes the user id from the
 * protocol buffer result and a session cookie from the Set-Cookie headers. It saves both on the
 * JCAccontManager user and then calls onSuccess2 on the given login callback. A Retrofit failure
 * is logged and forwarded as onFailure with the error message. A success with a status other than
 * 200, or without headers, neither saves nor notifies.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;
import android.text.TextUtils;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.util.JCAccontManager;
import com.zallemex.news.jiecaonews.util.Logger;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Login callback that holds protocol buffer classes.
 */
public class PBLoginCallbackImpl implements Callback<PBAboutUser.PBLoginResult> {

    private static final String tag = PBLoginCallbackImpl.class.getSimpleName();
    private Context context;
    private JCAccontManager.LoginCallback callback;

    public PBLoginCallbackImpl(Context context, JCAccontManager.LoginCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void success(PBAboutUser.PBLoginResult pbLoginResult, Response response) {
        handleLoginResult(pbLoginResult, response);
    }

    /**
     * The encoded user id is preferred and the numeric one is the fallback; a null result leaves
     * the saved uid null.
     */
    public void handleLoginResult(PBAboutUser.PBLoginResult pbLoginResult, Response response) {
        if (response != null && 200 == response.getStatus()) {
            String userId = null;
            if (pbLoginResult != null) {
                if (pbLoginResult.hasEncodedUserId()) {
                    userId = pbLoginResult.getEncodedUserId();
                } else {
                    userId = String.valueOf(pbLoginResult.getUserId());
                }
            }
            List<Header> headers = response.getHeaders();
            if (headers != null && headers.size() != 0) {
                String jiecaoToken = null;
                String sid = null;
                // Every Set-Cookie header is scanned, so when several carry a matching cookie the
                // last one found wins.
                for (Header h : headers) {
                    if ("Set-Cookie".equalsIgnoreCase(h.getName())) {
                        String v = h.getValue();
                        if (v != null && !TextUtils.isEmpty(v.trim())) {
                            if (v.contains("jiecao_token")) {
                                jiecaoToken = cookiePart(v, "jiecao_token");
                            }
                            if (v.contains("sid")) {
                                sid = cookiePart(v, "sid");
                            }
                        }
                    }
                }
                // The jiecao_token cookie is preferred and sid is used only when no token was
                // found; when both are missing, null is saved.
                String cookie = TextUtils.isEmpty(jiecaoToken) ? sid : jiecaoToken;
                JCAccontManager.getUser(context)
                        .setCookie(cookie)
                        .setUid(userId)
                        .save(context);
                if (callback != null) {
                    callback.onSuccess2(userId);
                }
            }
        }
    }

    /**
     * Returns the text from the first occurrence of name up to, but not including, the next
     * semicolon, or to the end. For example, "jiecao_token=abc; Path=/" gives "jiecao_token=abc"
     * and "sid=42" gives "sid=42".
     */
    private static String cookiePart(String v, String name) {
        int start = v.indexOf(name);
        int end = v.indexOf(";", start);
        return v.substring(start, end < 0 ? v.length() : end);
    }

    @Override
    public void failure(RetrofitError error) {
        Logger.error(tag, "LoginWithOauth ERROR:" + error.getMessage());
        if (callback != null) {
            callback.onFailure(error.getMessage());
        }
    }
}
