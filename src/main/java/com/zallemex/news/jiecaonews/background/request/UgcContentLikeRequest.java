/*
 * Builds a Volley POST request that marks a moment as praised or not, with the target id and the
 * flag as trailing URL path segments, and parses the reply as a moment response.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Response;
import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;

public class UgcContentLikeRequest extends PbRequest<PBAboutUGCMoment.PBUGCMomentResponse> {

    private static String handupUrl = Constants.ugcBaseUrl + "moments/handup/";

    public UgcContentLikeRequest(String targetId, boolean is_praise, Response.Listener<PBAboutUGCMoment.PBUGCMomentResponse> responseListener) {
        // For targetId "42" and is_praise true, the URL ends in "moments/handup/42/true"; the
        // boolean is appended in its text form.
        super(Method.POST, PBAboutUGCMoment.PBUGCMomentResponse.class, handupUrl + targetId + "/" + is_praise, responseListener, null);
    }
}
