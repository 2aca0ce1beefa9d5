package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCComment;
import com.zallemex.news.jiecaonews.pojo.UgcCommentItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GET for one page of a moment's comments. Results are delivered through ResultCallback as lists
 * keyed "hot" and "new".
 */
public class FetchUgcCommentRequest extends PbRequest {

    private static String baseUrl = Constants.ugcBaseUrl + "comments/moment/";

    public static interface ResultCallback {
        public void onCommentsLoaded(Map<String, List<UgcCommentItem>> comments);
    }

    private ResultCallback callback;

    /**
     * This field shadows PbRequest's private params and is merged in by the getParams override
     * below.
     */
    protected Map<String, String> params = new HashMap<String, String>();

    @Override
    protected void deliverResponse(Object response) {
        dispatchComments((PBAboutUGCComment.PBUGCCommentResponse) response);
    }

    public FetchUgcCommentRequest(String monentid, String commentId, Response.ErrorListener errorListener) {
        // The query string carries last_id and a page size of 20, e.g.
        // ".../comments/moment/m1?last_id=c5&size=20". It must stay in step with the size put into
        // params.
        super(Request.Method.GET, PBAboutUGCComment.PBUGCCommentResponse.class, baseUrl + monentid + "?last_id=" + commentId + "&size=" + String.valueOf(20), null, errorListener);

        params.put("size", String.valueOf(20));
        params.put("version", String.valueOf(1));
        params.put("last_id", commentId);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Entries from this class overwrite those from PbRequest when the keys match.
        Map<String, String> map = super.getParams();
        if (map == null || map.equals(Collections.emptyMap()))
            map = new HashMap<String, String>();
        map.putAll(params);

        return map;
    }


    /**
     * The callback always receives a map. It is empty for a null response or a status other than
     * 200. Each of "hot" and "new" is present only when that list is non-empty.
     */
    protected void dispatchComments(PBAboutUGCComment.PBUGCCommentResponse response) {
        Map<String, List<UgcCommentItem>> map = new HashMap<String, List<UgcCommentItem>>();
        super.deliverResponse(response);
        if (response != null && response.getStatus().getCode() == 200) {

            // hot comments
            if (response.getHotCmtsCount() > 0) {
                List<UgcCommentItem> hotComments = new ArrayList<UgcCommentItem>();
                List<PBAboutUGCComment.PBUGCComment> pbHotComments = response.getHotCmtsList();
                for (PBAboutUGCComment.PBUGCComment pbComment : pbHotComments) {
                    // Items that fromPb returns as null are dropped, so a list can be shorter than
                    // the protobuf list.
                    UgcCommentItem item = UgcCommentItem.fromProto(pbComment);
                    if (item != null) {
                        hotComments.add(item);
                    }
                }

                map.put("hot", hotComments);
            }

            // new comments
            if (response.getJcdataCount() > 0) {
                List<UgcCommentItem> comments = new ArrayList<UgcCommentItem>();
                List<PBAboutUGCComment.PBUGCComment> pbComments = response.getJcdataList();
                for (PBAboutUGCComment.PBUGCComment pbComment : pbComments) {
                    UgcCommentItem item = UgcCommentItem.fromProto(pbComment);
                    if (item != null) {
                        comments.add(item);
                    }
                }

                map.put("new", comments);
            }
        }

        if (callback != null)
            callback.onCommentsLoaded(map);
    }

    public void setResultCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
