/*
 * Pairs the account string used for a login with the protobuf login result, and answers whether
 * that login succeeded.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.text.TextUtils;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser.PBLoginResult;

public class  LoginData {
    private String account;
    private PBLoginResult loginResult;

    public LoginData(String account, PBLoginResult loginResult) {
        this.account = account;
        this.loginResult = loginResult;
    }

    public PBLoginResult getLoginResult() {
        return loginResult;
    }

    public String getAccount() {
        return account;
    }

    public boolean isLoggedIn(){
        // True only when the account is non-empty, a result is present and its status is 0. Any
        // other status counts as not logged in.
        return !TextUtils.isEmpty(account) && loginResult != null && loginResult.getStatus() == 0;
    }

    public String getMessage(){
        // With no result this returns the four-letter text "null", not a null reference.
        return loginResult != null ? loginResult.getMsg() : "null";
    }
}
