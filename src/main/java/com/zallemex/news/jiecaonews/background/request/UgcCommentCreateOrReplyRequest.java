/*
 * Posts a new comment, or a reply to a comment, to comments/add and passes the
 * PBUGCCommentResponse to the listener. The Builder gathers form params, always starting with
 * version=1, and build() copies them into a fresh request through PbRequest.setParams.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCComment;

import java.util.HashMap;
import java.util.Map;

public class UgcCommentCreateOrReplyRequest extends PbRequest<PBAboutUGCComment.PBUGCCommentResponse> {

    private static String createUrl = Constants.ugcBaseUrl + "comments/add";

    public UgcCommentCreateOrReplyRequest(Response.Listener<PBAboutUGCComment.PBUGCCommentResponse> listener,
                                          Response.ErrorListener errorListener) {

        super(Request.Method.POST, PBAboutUGCComment.PBUGCCommentResponse.class, createUrl, listener, errorListener);
    }

    public static class Builder {
        Map<String, String> params = new HashMap<String, String>();

        Response.Listener<PBAboutUGCComment.PBUGCCommentResponse> listener;
        Response.ErrorListener errorListener;

        public Builder() {
            // Every built request carries version=1, since no setter removes it.
            params.put("version", String.valueOf(1));
        }

        public Builder setUgcId(String id) {
            params.put("ugcid", id);

            return this;
        }

        public Builder setToComment(String id) {
            params.put("tocmt", id);

            return this;
        }

        public Builder setContent(String content) {
            params.put("content", content);

            return this;
        }

        public Builder setAnonymous() {
            // Anonymity can only be switched on; once set, anon=1 stays in the map for this
            // builder.
            params.put("anon", String.valueOf("1"));

            return this;
        }

        public Builder setGeo(float longitude, float latitude) {
            // Floats become text through Float.toString, so 116.4f gives geo_lo=116.4.
            params.put("geo_lo", String.valueOf(longitude));
            params.put("geo_la", String.valueOf(latitude));

            return this;
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;

            return this;
        }

        public Builder setListener(Response.Listener<PBAboutUGCComment.PBUGCCommentResponse> listener) {
            this.listener = listener;

            return this;
        }

        public UgcCommentCreateOrReplyRequest build() {
            // The listener fields may be null; PbRequest skips a null listener on success.
            UgcCommentCreateOrReplyRequest request = new UgcCommentCreateOrReplyRequest(listener, errorListener);
            // setParams copies the entries, so changing this builder after build() does not alter
            // a request already built.
            request.setParams(this.params);

            return request;
        }
    }


}
