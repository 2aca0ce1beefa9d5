/*
 * Converts Session and Token objects to and from JSON text with org.json, using the same key names
 * in both directions so a toJson result can be read back by the matching fromJson. Malformed
 * input, or a JSONException while building, is rethrown as a RuntimeException, so callers see no
 * checked exception.
 */
package com.alibaba.sdk.android.system.json;

import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.session.model.Token;
import com.alibaba.sdk.android.session.model.User;
import com.alibaba.sdk.android.util.JSONUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionJsonCodec {

    public static Session sessionFromJson(String jsonStr) {
        Session session = new Session();
        try {
            JSONObject json = new JSONObject(jsonStr);
            session.createTime = JSONUtils.optLong(json, "createTime");
            session.expireIn = JSONUtils.optInteger(json, "expireIn");
            session.sid = JSONUtils.optString(json, "sid");

            // The user block is optional: when the key is missing or not an object, session.user
            // is left as new Session() set it, and sessionToJson omits the user key when user is
            // null.
            JSONObject userObj = json.optJSONObject("user");
            if (userObj != null) {
                User user = new User();
                session.user = user;
                user.avatarUrl = JSONUtils.optString(userObj, "avatarUrl");
                user.id = JSONUtils.optString(userObj, "id");
                user.nick = JSONUtils.optString(userObj, "nick");
            }
            return session;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static String sessionToJson(Session session) {
        JSONObject json = new JSONObject();
        try {
            json.put("createTime", session.createTime);
            json.put("expireIn", session.expireIn);
            // Android's org.json removes a key whose value is null, so a null sid is left out of
            // the output rather than written as null.
            json.put("sid", session.sid);

            User user = session.user;
            if (user != null) {
                JSONObject userObj = new JSONObject();
                userObj.put("avatarUrl", user.avatarUrl);
                userObj.put("id", user.id);
                userObj.put("nick", user.nick);
                json.put("user", userObj);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return json.toString();
    }

    public static String tokenToJson(Token token) {
        JSONObject json = new JSONObject();
        try {
            json.put("createTime", token.createTime);
            json.put("expireIn", token.expireIn);
            json.put("token", token.token);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return json.toString();
    }

    public static Token tokenFromJson(String jsonStr) {
        Token token = new Token();
        try {
            // Reads the same shape as the session form without the user block: createTime,
            // expireIn and the token string.
            JSONObject json = new JSONObject(jsonStr);
            token.createTime = JSONUtils.optLong(json, "createTime");
            token.expireIn = JSONUtils.optInteger(json, "expireIn");
            token.token = JSONUtils.optString(json, "token");
            return token;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
