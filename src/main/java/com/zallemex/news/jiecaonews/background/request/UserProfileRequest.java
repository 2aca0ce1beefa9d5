/*
 * Loads one user's profile by GET from a URL built around the uid, and parses the reply as a
 * PBUserProfileResult through the parseBytes hook of LegacyProtobufRequest. The success listener
 * is attached with setListener.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Response;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUserProfile;
import com.zallemex.news.jiecaonews.util.Logger;

/**
 * FileName: UserProfileRequest
 * Description: 请求用户信息
 */
public class UserProfileRequest extends LegacyProtobufRequest<PBAboutUserProfile.PBUserProfileResult> {

    @Override
    protected PBAboutUserProfile.PBUserProfileResult parseBytes(byte[] bytes) {
        return parseProfile(bytes);
    }

    private static String profileUrl(String uid) {
        // uid u1 gives user/v1/profile/u1.pb on the HTTP base URL.
        return AppConfig.httpBaseUrl + "user/v1/profile/" + uid + ".pb";
    }


    public UserProfileRequest(String uid, Response.ErrorListener errorListener){
        super(Method.GET, profileUrl(uid), errorListener);
        // Builds the URL a second time only to log it under the UserProfileActivity tag.
        Logger.debug("UserProfileActivity", profileUrl(uid));
    }

    protected PBAboutUserProfile.PBUserProfileResult parseProfile(byte[] data) {
        PBAboutUserProfile.PBUserProfileResult resp = null;
        try {
            resp = PBAboutUserProfile.PBUserProfileResult.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        // Returns null on a parse failure; the base class still delivers it as a success.
        return resp;
    }
}
