/*
 * Posts to moments/delete/ followed by the content id and passes the parsed PBUGCMomentResponse to
 * the listener; no error listener is supplied.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;

public class UgcContentDeleteRequest extends PbRequest<PBAboutUGCMoment.PBUGCMomentResponse> {

    private static String deleteUrl = Constants.ugcBaseUrl + "moments/delete/";

    public UgcContentDeleteRequest(String contentId, Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse> listener) {
        // The id is appended as given, so "m1" gives moments/delete/m1.
        super(Request.Method.POST, PBAboutUGCMoment.PBUGCMomentResponse.class, deleteUrl + contentId, listener, null);
    }

}
