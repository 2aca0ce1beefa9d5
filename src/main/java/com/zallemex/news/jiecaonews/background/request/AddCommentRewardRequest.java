/*
 * Builds a POST request to the comments/reward/add path under the configured UGC base URL, whose
 * response body is read as a PBUGCCommentResponse protobuf message. Callers use the nested
 * Builder: each setter stores one request parameter or a listener and returns the builder for
 * chaining, and build() creates the request and passes it the whole parameter map in one
 * addAllParams call.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Response;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCComment;

import java.util.HashMap;
import java.util.Map;

public class AddCommentRewardRequest extends
        ProtobufRequest<PBAboutUGCComment.PBUGCCommentResponse> {
    /**
     * The URL is fixed, so everything that varies per call has to travel as parameters attached
     * after construction.
     */
    public AddCommentRewardRequest(Response.Listener<PBAboutUGCComment.PBUGCCommentResponse> listener,
                                   Response.ErrorListener errorListener) {
        super(Method.POST, PBAboutUGCComment.PBUGCCommentResponse.class,
                AppConfig.ugcBaseUrl + "comments/reward/add", listener, errorListener);
    }

    public static class Builder {
        Response.ErrorListener errorListener;
        Response.Listener<PBAboutUGCComment.PBUGCCommentResponse> listener;
        /**
         * Because this is a HashMap, calling a setter twice replaces the earlier value for that
         * key rather than sending both.
         */
        Map<String, String> params;

        public Builder() {
            params = new HashMap<String, String>();
            // "version" is put in before any setter runs, so every request built here carries it
            // as "1".
            params.put("version", String.valueOf(1));
        }

        public Builder setImgUrl(String imgUrl) {
            params.put("imgurl", imgUrl);
            return this;
        }

        public Builder setUgcId(String ugcId) {
            params.put("ugcid", ugcId);
            return this;
        }

        public Builder setRewardId(String rewardId) {
            params.put("rewardid", rewardId);
            return this;
        }

        public Builder setContent(String content) {
            params.put("content", content);
            return this;
        }

        /**
         * Once called, "anon" is sent as "1"; no setter here removes it again.
         */
        public Builder setAnonymous() {
            params.put("anon", String.valueOf("1"));
            return this;
        }

        /**
         * Both coordinates are sent as float decimal strings, for example 116.4f becomes "116.4".
         */
        public Builder setGeoLocation(float longitude, float latitude) {
            params.put("geo_lo", String.valueOf(longitude));
            params.put("geo_la", String.valueOf(latitude));
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder setListener(Response.Listener<PBAboutUGCComment.PBUGCCommentResponse> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A listener that was never set reaches the constructor as null, and any parameter that
         * was never set is absent from the map.
         */
        public AddCommentRewardRequest build() {
            AddCommentRewardRequest request = new AddCommentRewardRequest(listener, errorListener);
            request.addAllParams(params);
            return request;
        }

    }
}
