/*
 * Fetches many users at once as PBUsers, either by uid or by chat id. UserInfoRequestBuilder picks
 * the endpoint and the form key from its UserIdType and joins the ids into one comma-separated
 * value. build then creates the POST, attaches the listener and hands the id map to the request's
 * params, which getParams merges in when Volley builds the body.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FileName: UserInfoRequest
 * Description: 批量获取用户信息的请求。
 */

public class UserInfoRequest extends LegacyProtobufRequest<PBAboutUser.PBUsers> {
    // joined to the base URL when a request is built: the springboard answer may change it after this class loads
    private static final String USER_INFO_URL = "client/user/info.pb";
    private static final String USER_INFO_CHAT_URL = "client/user/info_chat.pb";

    @Override
    protected PBAboutUser.PBUsers parseBytes(byte[] bytes) {
        return parseUsers(bytes);
    }


    /**
     * Chooses both the path and the param key: TYPE_JCUID uses uids on info.pb, and TYPE_CHATUID
     * uses chat_ids on info_chat.pb.
     */
    public enum UserIdType {TYPE_JCUID, TYPE_CHATUID}

    public interface UserInfoKeys {
        String UIDS_KEY = "uids";
        String CHAT_IDS_KEY = "chat_ids";
    }

    /**
     * Private, so requests are built only through the builder; the URL-only base constructor makes
     * each one a POST.
     */
    private UserInfoRequest(String requestUrl, Response.ErrorListener errorListener) {
        super(requestUrl, errorListener);
    }


    /**
     * Keeps the given map itself rather than a copy, so the builder's map and this request share
     * entries.
     */
    public void setExtraParams(Map<String, String> extraParams) {
        params = extraParams;
    }

    protected PBAboutUser.PBUsers parseUsers(byte[] data) {
        PBAboutUser.PBUsers resp = null;
        try {
            resp = PBAboutUser.PBUsers.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        // Bytes that cannot be parsed return null, which LegacyProtobufRequest still delivers as a
        // success.
        return resp;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> superParams = super.getParams();
        // When no params are set, the base params are returned untouched.
        if (params != null) {
            if (superParams == null || superParams.equals(Collections.emptyMap()))
                superParams = new HashMap<>();
            superParams.putAll(params);
        }
        return superParams;
    }

    /**
     * 批量获取用户信息的请求Builder类。需要支持根据UID和环信ID来获取用户信息。在任意时刻只能选择一种方式；若多次
     * 使用addSingleId或addIdList，只有最后一次设置的目标生效。
     */
    public static class UserInfoRequestBuilder {
        private Map<String, String> params = new HashMap<>();
        private Response.Listener<PBAboutUser.PBUsers> responseListener;
        private Response.ErrorListener errorListener;
        /**
         * Fixed at construction; it decides the key in getParamKey and the URL in getUrl.
         */
        private UserIdType type;

        /**
         * @param type 根据uid获取还是根据环信id获取.
         */
        public UserInfoRequestBuilder(UserIdType type) {
            this.type = type;
        }

        /**
         * Writes the same key as addIdList, so it replaces any earlier list.
         */
        public UserInfoRequestBuilder addSingleId(String id) {
            String key = getParamKey();
            params.put(key, id);
            return this;
        }

        public UserInfoRequestBuilder addIdList(List<String> ids) {
            // A null or empty list changes nothing and keeps any earlier id.
            if (ids == null || ids.isEmpty()) return this;

            // 将id元素之间用逗号分隔
            StringBuilder sb = new StringBuilder();
            for (String id : ids) {
                sb.append(id).append(",");
            }

            // 去掉最后一个元素后的逗号
            if (sb.length() > 0 && sb.lastIndexOf(",") == (sb.length() - 1)){
                sb.deleteCharAt(sb.length() - 1);
            }

            String key = getParamKey();
            params.put(key, sb.toString());
            return this;
        }

        public UserInfoRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public UserInfoRequestBuilder setResponseListener(Response.Listener<PBAboutUser.PBUsers> responseListener) {
            this.responseListener = responseListener;
            return this;
        }

        public UserInfoRequest build() {
            // The request receives this builder's params map itself; with a null response
            // listener, a successful reply is dropped.
            UserInfoRequest request = new UserInfoRequest(getUrl(), errorListener);
            request.setListener(responseListener);
            request.setExtraParams(params);
            return request;
        }


        /**
         * Maps the builder's type to the form key shared by addSingleId and addIdList.
         */
        private String getParamKey() {
            String key = null;
            switch (type) {
                case TYPE_JCUID:
                    key = UserInfoKeys.UIDS_KEY;
                    break;
                case TYPE_CHATUID:
                    key = UserInfoKeys.CHAT_IDS_KEY;
                    break;
            }
            if (key == null) throw new IllegalArgumentException("Illegal PARAMS");
            return key;
        }

        /**
         * Joins the base URL with the path for the type at call time.
         */
        private String getUrl() {
            String url = null;
            switch (type) {
                case TYPE_JCUID:
                    url = AppConfig.httpBaseUrl + USER_INFO_URL;
                    break;
                case TYPE_CHATUID:
                    url = AppConfig.httpBaseUrl + USER_INFO_CHAT_URL;
                    break;
            }
            return url;
        }
    }
}
