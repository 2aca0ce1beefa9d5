/*
 * Fetches the headline banner list with a GET to client/headline/list.pb. PbRequest decodes it as
 * PBHeadlines by reflection and passes it to the listener, with Accept and Cookie headers added.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutHeadline;

public class GetHeadBannerRequest extends PbRequest<PBAboutHeadline.PBHeadlines> {

    private static final String bannerUrl = Constants.baseUrl + "client/headline/list.pb";

    public GetHeadBannerRequest(Response.Listener<PBAboutHeadline.PBHeadlines> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, PBAboutHeadline.PBHeadlines.class, bannerUrl, listener, errorListener);
    }
}
