/*
 * Posts to the article thru endpoint and turns the reply bytes into a PBArticle through the
 * parseBytes hook of LegacyProtobufRequest. No success listener is taken here, so callers attach
 * one with setListener before queueing the request.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Response;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutArticle;

public class ArticleThruRequest extends LegacyProtobufRequest<PBAboutArticle.PBArticle> {

	@Override
	protected PBAboutArticle.PBArticle parseBytes(byte[] bytes) {
		return parseArticle(bytes);
	}

    public ArticleThruRequest(Response.ErrorListener errorListener){
        super(AppConfig.httpBaseUrl + "client/article/thru.pb", errorListener);
    }

    protected PBAboutArticle.PBArticle parseArticle(byte[] data) {
		PBAboutArticle.PBArticle resp = null;
		try {
            resp = PBAboutArticle.PBArticle.parseFrom(data);
            
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        // Bytes that fail to parse leave resp null, and the base class still delivers that null as
        // a success.
        return resp;
	}
}
