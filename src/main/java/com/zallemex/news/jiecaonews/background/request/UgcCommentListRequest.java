/*
 * Loads a page of up to 20 comments for a UGC moment by GET, paging with last_id in the query.
 * deliverResponse is routed to dispatchComments. That method turns the reply's hot and newest
 * comment lists into UgcCommentItem lists keyed by hot and new, and hands the map to the callback
 * set by setCallback.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCComment;
import com.zallemex.news.jiecaonews.pojo.UgcCommentItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FileName: UgcCommentListRequest
 */
public class UgcCommentListRequest extends ProtobufRequest<PBAboutUGCComment.PBUGCCommentResponse> {

    /**
     * Subclasses may put entries here; getParams merges them over the base params.
     */
    protected Map<String, String> extraParams = new HashMap<>();
    private CommentListCallback callback;

    @Override
    protected void deliverResponse(PBAboutUGCComment.PBUGCCommentResponse response) {
        dispatchComments(response);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = super.getParams();
        if (params == null || params.equals(Collections.emptyMap()))
            params = new HashMap<>();

        params.putAll(extraParams);
        return params;
    }

    public UgcCommentListRequest(String momentId, String last_id, Response.ErrorListener errListener) {
        // The listener is null, so results reach callers only through the callback. momentId m1
        // with last_id 0 gives comments/moment/m1?last_id=0&size=20.
        super(Request.Method.GET, PBAboutUGCComment.PBUGCCommentResponse.class,
                AppConfig.ugcBaseUrl + "comments/moment/" + momentId + "?last_id=" + last_id + "&size=20", null, errListener);
    }

    protected void dispatchComments(PBAboutUGCComment.PBUGCCommentResponse response) {
        Map<String, List<UgcCommentItem>> commentsMap = new HashMap<>();
        // The listener in ProtobufRequest comes only from the constructor, which passed null, so
        // this call passes nothing on.
        super.deliverResponse(response);

        // Only status code 200 fills the map; any other code, or a null response, leaves it empty.
        if (response != null && response.getStatus().getCode() == 200) {
            if (response.getHotCmtsCount() > 0) {
                List<UgcCommentItem> hotList = new ArrayList<>();
                // Comments for which fromProto returns null are skipped, so a key can map to an
                // empty list.
                for (PBAboutUGCComment.PBUGCComment comment : response.getHotCmtsList()) {
                    UgcCommentItem item = UgcCommentItem.fromProto(comment);
                    if (item != null) hotList.add(item);
                }
                commentsMap.put("hot", hotList);
            }

            if (response.getJcdataCount() > 0) {
                List<UgcCommentItem> jcList = new ArrayList<>();
                for (PBAboutUGCComment.PBUGCComment comment : response.getJcdataList()) {
                    UgcCommentItem item = UgcCommentItem.fromProto(comment);
                    if (item != null) jcList.add(item);
                }
                commentsMap.put("new", jcList);
            }
        }

        // The callback runs on every reply, even with an empty map, so callers must handle a
        // missing hot or new key.
        if(callback != null){
            callback.onComments(commentsMap);
        }
    }

    public void setCallback(CommentListCallback callback) {
        this.callback = callback;
    }

    public interface CommentListCallback {
        void onComments(Map<String, List<UgcCommentItem>> maps);
    }
}
