/*
 * Requests a user's moment timeline as a PBUGCMomentResponse through PbRequest, passing results
 * straight to the given listeners.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Response;
import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;

public class FetchUserArticleHistoryRequest extends PbRequest<PBAboutUGCMoment.PBUGCMomentResponse> {

    private static String historyUrl = Constants.ugcBaseUrl + "moments/tl";

    public FetchUserArticleHistoryRequest (String userId, String timeStamps,String size,
                                           Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse> listener,
                                           Response.ErrorListener errorListener) {
        // Arguments are concatenated without URL encoding; user "42" and size "20" give
        // moments/tl?uid=42&time=<timeStamps>&size=20.
        super(Method.GET,PBAboutUGCMoment.PBUGCMomentResponse.class,
                historyUrl + "?uid=" + userId + "&time=" + timeStamps + "&size=" +size
                ,listener,errorListener);
    }
}
