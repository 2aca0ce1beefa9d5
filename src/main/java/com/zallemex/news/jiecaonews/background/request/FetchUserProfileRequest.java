/*
 * Fetches a user's profile with a GET to user/v1/profile/<id>.pb and decodes the bytes into a
 * PBUserProfileResult through parseBytes.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUserProfile;
import com.zallemex.news.jiecaonews.util.Logger;

public class FetchUserProfileRequest extends LegacyProtobufRequest {

    @Override
    protected Object parseBytes(byte[] bytes) {
        return parseProfile(bytes);
    }

    public FetchUserProfileRequest(String userId, Response.ErrorListener errorListener) {
        // Unlike the two-argument constructor used by other requests here, this form names the
        // HTTP method explicitly.
        super(Request.Method.GET, Constants.baseUrl + "user/v1/profile/" + userId + ".pb", errorListener);
        Logger.info("UserProfileActivity", Constants.baseUrl + "user/v1/profile/" + userId + ".pb");
    }

    /**
     * Yields null for bytes that are not a valid PBUserProfileResult, after printing the
     * exception.
     */
    protected PBAboutUserProfile.PBUserProfileResult parseProfile(byte[] bytes) {
        PBAboutUserProfile.PBUserProfileResult result = null;
        try {
            result = PBAboutUserProfile.PBUserProfileResult.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return result;
    }
}
