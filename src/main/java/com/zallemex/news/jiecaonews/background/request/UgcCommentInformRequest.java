/*
 * Posts a report on one UGC comment, with the id as the last path segment, and passes the parsed
 * PBUGCStatus to the listener.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;

/**
 * FileName: UgcCommentInformRequest
 */
public class UgcCommentInformRequest extends ProtobufRequest<PBAboutUGCStatus.PBUGCStatus> {
    private static String INFORM_URL = AppConfig.ugcBaseUrl + "comments/inform/";

    public UgcCommentInformRequest(String commentId, Response.Listener<PBAboutUGCStatus.PBUGCStatus> listener,
                                       Response.ErrorListener errorListener) {
        // With commentId c1 the path ends comments/inform/c1; no body params are added.
        super(Request.Method.POST, PBAboutUGCStatus.PBUGCStatus.class, AppConfig.ugcBaseUrl + "comments/inform/" + commentId,
                listener, errorListener);

    }
}
