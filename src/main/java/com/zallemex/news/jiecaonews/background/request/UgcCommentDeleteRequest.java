/*
 * Posts a delete for one UGC comment, with the comment id as the last path segment and no params,
 * and hands the parsed PBUGCStatus to the listener.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;

/**
 * FileName: UgcCommentDeleteRequest
 */
public class UgcCommentDeleteRequest extends ProtobufRequest<PBAboutUGCStatus.PBUGCStatus> {

    private static String DELETE_URL = AppConfig.ugcBaseUrl + "comments/del/";

    /**
     * @param listener     需要一个有用的listener来显示是否删除成功
     * @param errorListener 要不要无所谓
     */
    public UgcCommentDeleteRequest(String commentId, Response.Listener<PBAboutUGCStatus.PBUGCStatus> listener,
                                   Response.ErrorListener errorListener) {
        // commentId is appended as is, so c1 gives comments/del/c1 on the UGC base URL.
        super(Request.Method.POST, PBAboutUGCStatus.PBUGCStatus.class, AppConfig.ugcBaseUrl + "comments/del/" + commentId,
                listener, errorListener);

    }
}
