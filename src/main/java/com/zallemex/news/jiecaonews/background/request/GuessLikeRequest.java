/*
 * Requests an article from client/article/thru.pb and decodes the reply as a PBArticle through
 * parseBytes.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Response;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutArticle;

public class GuessLikeRequest extends LegacyProtobufRequest {
    private static final String guessLikeUrl = Constants.baseUrl + "client/article/thru.pb";

    @Override
    protected Object parseBytes(byte[] bytes) {
        return parseArticle(bytes);
    }

    public GuessLikeRequest(Response.ErrorListener errorListener) {
        // Uses the two-argument LegacyProtobufRequest constructor, which takes no HTTP method, as
        // FetchChatUserInfoRequest does.
        super(guessLikeUrl,errorListener);
    }

    /**
     * Returns null for bytes that do not parse, after printing the exception.
     */
    protected PBAboutArticle.PBArticle parseArticle(byte[] bytes) {
        PBAboutArticle.PBArticle article = null;
        try {
            article = PBAboutArticle.PBArticle.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return article;
    }
}
