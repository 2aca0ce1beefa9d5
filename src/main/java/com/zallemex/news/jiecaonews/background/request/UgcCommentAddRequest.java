/*
 * Posts a new UGC comment. CommentAddBuilder collects form fields and listeners, and build creates
 * the request and copies the fields into its params. ProtobufRequest then sends them and parses
 * the reply as a PBUGCCommentResponse. The builder's setters chain and may be called in any order
 * before build.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCComment;

import java.util.HashMap;
import java.util.Map;

/**
 * FileName: UgcCommentAddRequest
 */
public class UgcCommentAddRequest extends ProtobufRequest<PBAboutUGCComment.PBUGCCommentResponse> {

    private static String COMMENT_ADD_URL = AppConfig.ugcBaseUrl + "comments/add";

    public UgcCommentAddRequest(Response.Listener<PBAboutUGCComment.PBUGCCommentResponse> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, PBAboutUGCComment.PBUGCCommentResponse.class, AppConfig.ugcBaseUrl + "comments/add", listener, errorListener);
    }


    /**
     * Each setter overwrites the field with the same key, so calling one twice keeps the last
     * value.
     */
    public static class CommentAddBuilder {
        Map<String, String> params;
        Response.Listener<PBAboutUGCComment.PBUGCCommentResponse> responseListener;
        Response.ErrorListener errorListener;

        public CommentAddBuilder() {
            params = new HashMap<>();
            // version=1 is always sent, even when no other setter is called.
            params.put("version", String.valueOf(1));
        }

        public CommentAddBuilder setImageUrl(String imageUrl) {
            params.put("imgurl", imageUrl);
            return this;
        }

        public CommentAddBuilder setUgcId(String ugcId) {
            params.put("ugcid", ugcId);
            return this;
        }

        public CommentAddBuilder setToComment(String postId) {
            params.put("tocmt", postId);
            return this;
        }

        public CommentAddBuilder setContent(String content) {
            params.put("content", content);
            return this;
        }

        /**
         * Only adds anon=1; leaving the call out is the only way to send no anonymity field.
         */
        public CommentAddBuilder setAnonymous() {
            params.put("anon", String.valueOf("1"));
            return this;
        }

        /**
         * Floats are written with String.valueOf, so 116.5f and 39.9f become 116.5 and 39.9.
         */
        public CommentAddBuilder setGeo(float longitude, float latitude) {
            params.put("geo_lo", String.valueOf(longitude));
            params.put("geo_la", String.valueOf(latitude));
            return this;
        }

        public CommentAddBuilder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public CommentAddBuilder setResponseListener(Response.Listener<PBAboutUGCComment.PBUGCCommentResponse> listener) {
            this.responseListener = listener;
            return this;
        }

        public UgcCommentAddRequest build() {
            // Listeners may still be null here; with a null success listener, ProtobufRequest
            // drops the reply.
            UgcCommentAddRequest request = new UgcCommentAddRequest(responseListener, errorListener);
            request.addAllParams(params);
            return request;
        }


    }
}
