/*
 * Builds a POST for an article's hand-up state; ProtobufRequest parses the reply as a
 * PBCommonStatus and hands it to the given listener.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;

public class ArticleHandupRequest extends ProtobufRequest<PBAboutStatus.PBCommonStatus> {


	public ArticleHandupRequest(String articleId, boolean handup,
			Response.Listener<PBAboutStatus.PBCommonStatus> listener, Response.ErrorListener errorListener) {
		// handup true puts 0 in the path and false puts 1, so article a1 with true gives a path
		// ending client/article/handup/a1/0.pb.
		super(Request.Method.POST, PBAboutStatus.PBCommonStatus.class,
                AppConfig.httpBaseUrl + "client/article/handup/" + articleId + "/" + (handup ? "0" : "1") + ".pb",
                listener, errorListener);
	}


}
