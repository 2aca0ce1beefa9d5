/*
 * Posts a like or unlike on a UGC comment. CommentLikeBuilder gathers the id, status, geo and
 * error listener, and build copies its fields into params2, which getParams merges over the params
 * from ProtobufRequest. No success listener is ever set, so only failures are reported.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * FileName: UgcCommentLikeRequest
 */
public class UgcCommentLikeRequest extends ProtobufRequest<PBAboutUGCStatus.PBUGCStatus> {

    private static String LIKE_URL = AppConfig.ugcBaseUrl + "comments/like/";
    /**
     * Filled only by the builder, and kept apart from the params map in ProtobufRequest.
     */
    private Map<String, String> params2 = new HashMap<>();

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // An empty result from the base class is replaced by a HashMap so params2 can be put into
        // it.
        Map<String, String> params = super.getParams();
        if (params == null || params.equals(Collections.emptyMap()))
            params = new HashMap<>();

        params.putAll(params2);
        return params;
    }

    /**
     * 包括点赞和取消点赞
     *
     * @param ugcId         想要点赞/取消点赞的评论id
     * @param errorListener 要不要无所谓
     */
    public UgcCommentLikeRequest(String ugcId, Response.ErrorListener errorListener) {
        // Passes null as the listener, so ProtobufRequest drops successful replies.
        super(Request.Method.POST, PBAboutUGCStatus.PBUGCStatus.class, AppConfig.ugcBaseUrl + "comments/like/" + ugcId,
                null, errorListener);

    }

    public static class CommentLikeBuilder {
        private Map<String, String> params;
        private Response.ErrorListener errorListener;
        private String ugcId;

        public CommentLikeBuilder() {
            params = new HashMap<>();
            params.put("version", String.valueOf(1));
        }

        public CommentLikeBuilder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public CommentLikeBuilder setUgcId(String ugcId) {
            this.ugcId = ugcId;
            return this;
        }

        /**
         * isLike true sends status=0 and false sends status=1; if this is never called, no status
         * field is sent.
         */
        public CommentLikeBuilder setStatus(boolean isLike) {
            String status = "";
            if (isLike) {
                status = "0";
            } else {
                status = "1";
            }
            params.put("status", status);
            return this;
        }

        /**
         * Takes whole numbers, so coordinates reach the server without a fraction: 116 and 39
         * become geo_lo=116 and geo_la=39.
         */
        public CommentLikeBuilder setGeo(long longitude, long latitude) {
            params.put("geo_lo", String.valueOf(longitude));
            params.put("geo_la", String.valueOf(latitude));
            return this;
        }

        public UgcCommentLikeRequest build() {
            UgcCommentLikeRequest request = new UgcCommentLikeRequest(ugcId, errorListener);
            // Builder fields are copied here, so later builder changes do not affect the built
            // request.
            request.params2.putAll(params);
            return request;
        }
    }
}
