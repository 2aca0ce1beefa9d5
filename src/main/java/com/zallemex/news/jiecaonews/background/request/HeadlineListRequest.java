/*
 * Fetches the headline list by GET with version=2 in the query. ProtobufRequest parses the reply
 * into PBHeadlines and passes it to the listener, and failures go to the error listener.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutHeadline;

public class HeadlineListRequest extends ProtobufRequest<PBAboutHeadline.PBHeadlines> {


	public HeadlineListRequest(Response.Listener<PBAboutHeadline.PBHeadlines> listener, Response.ErrorListener errorListener) {
		super(Request.Method.GET, PBAboutHeadline.PBHeadlines.class,
                AppConfig.httpBaseUrl + "client/headline/list.pb?version=2", listener, errorListener);
	}
}
