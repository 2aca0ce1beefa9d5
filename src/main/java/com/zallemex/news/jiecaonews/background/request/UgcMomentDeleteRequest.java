/*
 * Posts a delete for one UGC moment and passes the parsed PBUGCMomentResponse to the listener.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;

/**
 * FileName: UgcMomentDeleteRequest
 */
public class UgcMomentDeleteRequest extends ProtobufRequest<PBAboutUGCMoment.PBUGCMomentResponse> {
    private static String DELETE_URL = AppConfig.ugcBaseUrl + "moments/delete/";

    public UgcMomentDeleteRequest(String momentId, Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse> listener) {
        // No error listener is given, so failures are not reported to the caller; moment m1 gives
        // moments/delete/m1.
        super(Request.Method.POST, PBAboutUGCMoment.PBUGCMomentResponse.class, AppConfig.ugcBaseUrl + "moments/delete/" + momentId,
                listener, null);

    }
}
