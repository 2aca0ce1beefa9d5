/*
 * Builds a protobuf user-info request whose endpoint and id parameter name both follow from a
 * RequestIdType: chat ids go to info_chat.pb under "chat_ids", and the other type goes to info.pb
 * under "uids". The Builder collects the type, ids and listeners, then build() creates the request
 * and hands over its params map. getParams merges that map into whatever the parent supplies, and
 * parseBytes decodes the response bytes into PBUsers.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FetchChatUserInfoRequest extends LegacyProtobufRequest<PBAboutUser.PBUsers> {
    private static final String usersUrl = Constants.baseUrl + "client/user/info.pb";
    private static final String chatUsersUrl = Constants.baseUrl + "client/user/info_chat.pb";

    public enum RequestIdType {
        TYPE_JCUID,
        TYPE_CHATUID;
    }

    public interface PARAM_NAMES {
        String JC_UIDS = "uids";
        String CHAT_IDS = "chat_ids";
    }

    @Override
    protected PBAboutUser.PBUsers parseBytes(byte[] bytes) {
        return parseUsers(bytes);
    }

    /**
     * The two-argument LegacyProtobufRequest constructor makes this a POST.
     */
    private FetchChatUserInfoRequest(String url, Response.ErrorListener listener) {
        super(url, listener);
    }

    public void setParams(Map<String, String> params) {
        // Stores the caller's map itself rather than a copy, so the Builder's map is shared with
        // the built request and a later addId still changes it.
        super.params = params;
    }

    /**
     * Returns null when the bytes are not a valid PBUsers message; the exception is only printed.
     */
    protected PBAboutUser.PBUsers parseUsers(byte[] bytes) {
        PBAboutUser.PBUsers users = null;
        try {
            users = PBAboutUser.PBUsers.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return users;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = super.getParams();
        if (params != null) {
            // The parent's map may be empty or absent, so a fresh HashMap is used before adding
            // entries; when params is null the parent's map is returned as it is.
            if (map == null || map.equals(Collections.emptyMap())) map = new HashMap<String, String>();
            map.putAll(params);
        }

        return map;
    }


    public static class Builder {
        private RequestIdType idType;
        private Map<String, String> params = new HashMap<String, String>();
        private Response.Listener<PBAboutUser.PBUsers> listener;
        private Response.ErrorListener errorListener;

        public Builder(RequestIdType type) {
            this.idType = type;
        }

        public Builder addId(String id) {
            String key = getIdParamName();
            // Puts one id under the type's key, replacing any id or list added before, since addId
            // and addIds share that key.
            this.params.put(key, id);

            return this;
        }

        public Builder addIds(List<String> ids) {
            if (ids == null || ids.isEmpty()) {
                return this;
            }

            StringBuilder sb = new StringBuilder();
            for (String id : ids) {
                // Each id is followed by a comma, so ["7", "9"] builds "7,9," and the trailing
                // comma is then cut to give "7,9".
                sb.append(id).append(",");
            }

            if (sb.length() > 0 && sb.lastIndexOf(",") == sb.length() - 1) {
                // 去除,
                sb.deleteCharAt(sb.length() - 1);
            }

            String key = getIdParamName();
            this.params.put(key, sb.toString());

            return this;
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder setListener(Response.Listener<PBAboutUser.PBUsers> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Listener and params are attached after construction because the LegacyProtobufRequest
         * constructor takes only the error listener.
         */
        public FetchChatUserInfoRequest build() {
            // The URL depends only on idType, so a Builder made with TYPE_CHATUID always targets
            // info_chat.pb.
            String url = getUrlForType();
            FetchChatUserInfoRequest request = new FetchChatUserInfoRequest(url, this.errorListener);
            request.setListener(this.listener);
            request.setParams(this.params);

            return request;
        }

        /**
         * A null idType makes the switch throw NullPointerException before the null check is
         * reached.
         */
        private String getIdParamName() {
            String result = null;
            switch (idType) {
                case TYPE_CHATUID:
                    result = PARAM_NAMES.CHAT_IDS;
                    break;
                case TYPE_JCUID:
                    result = PARAM_NAMES.JC_UIDS;
                    break;
            }

            if (result == null) {
                throw new IllegalArgumentException("Illegal PARAMS");
            }

            return result;
        }

        private String getUrlForType() {
            String url = null;
            switch (this.idType) {
                case TYPE_CHATUID:
                    url = chatUsersUrl;
                    break;
                case TYPE_JCUID:
                    url = usersUrl;
                    break;
            }

            return url;
        }

    }
}
