/*
 * Loads a user's UGC moments by GET, with user, time and page size in the query, and gives the
 * parsed PBUGCMomentResponse to the listener.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;

/**
 * FileName: UgcMomentTimelineRequest
 * Description: 加载某用户的UGC moment
 */
public class UgcMomentTimelineRequest extends ProtobufRequest<PBAboutUGCMoment.PBUGCMomentResponse> {

    private static String TIMELINE_URL = AppConfig.ugcBaseUrl + "moments/tl";

    public UgcMomentTimelineRequest(String uid, String time,
                                    String size, Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse> listener,
                                    Response.ErrorListener errorListener) {
        // Values are inserted without URL encoding: uid u1, time 0 and size 10 give
        // moments/tl?uid=u1&time=0&size=10.
        super(Request.Method.GET, PBAboutUGCMoment.PBUGCMomentResponse.class,
                AppConfig.ugcBaseUrl + "moments/tl?uid=" + uid + "&time=" + time + "&size=" + size, listener, errorListener);
    }

}
