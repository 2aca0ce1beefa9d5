/*
 * Posts a hand-up change for one UGC moment and gives the parsed reply to the listener; there is
 * no error listener.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;

/**
 * FileName: UgcMomentHandupRequest
 */
public class UgcMomentHandupRequest extends ProtobufRequest<PBAboutUGCMoment.PBUGCMomentResponse> {
    private static String HANDUP_URL = AppConfig.ugcBaseUrl + "moments/handup/";

    public UgcMomentHandupRequest(String momentId, boolean isHandup, Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse> listener) {
        // The flag is written as text: moment m1 with true gives moments/handup/m1/true, unlike
        // the 0/1 form in ArticleHandupRequest.
        super(Request.Method.POST, PBAboutUGCMoment.PBUGCMomentResponse.class, AppConfig.ugcBaseUrl + "moments/handup/" + momentId + "/" + String.valueOf(isHandup),
                listener, null);
    }
}
