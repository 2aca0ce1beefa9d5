/*
 * Posts to moments/inform/ followed by the content id and delivers the parsed PBUGCMomentResponse
 * to the listener, passing null as the error listener.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Response;
import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;

public class UgcContentInformRequest extends PbRequest<PBAboutUGCMoment.PBUGCMomentResponse> {

    private static String informUrl = Constants.ugcBaseUrl + "moments/inform/";

    public UgcContentInformRequest(String contentId, Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse> listener) {
        // A null listener is allowed; PbRequest then drops the response.
        super(Method.POST, PBAboutUGCMoment.PBUGCMomentResponse.class, informUrl + contentId, listener, null);
    }


}
