/*
 * Fetches one moment as a PBUGCMomentResponse and reports it through a ResultCallback. The
 * overridden deliverResponse casts PbRequest's parsed result and hands it to dispatchContent,
 * which picks the outcome from the status code.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;

import java.util.List;

public class FetchUgcContentRequest extends PbRequest {

    private static String baseUrl = Constants.ugcBaseUrl + "moments/";

    public static interface ResultCallback {
        public void onContentLoaded(UgcContentItem item);
    }

    private ResultCallback callback;

    @Override
    protected void deliverResponse(Object response) {
        dispatchContent((PBAboutUGCMoment.PBUGCMomentResponse) response);
    }

    public FetchUgcContentRequest(String url, Response.ErrorListener errorListener) {
        // The argument is appended to moments/ as given, so it must carry the moment id and any
        // query itself.
        super(Request.Method.GET, PBAboutUGCMoment.PBUGCMomentResponse.class,
                baseUrl + url, null, errorListener);
    }

    public void setResultCallback(ResultCallback callback) {
        this.callback = callback;
    }

    protected void dispatchContent(PBAboutUGCMoment.PBUGCMomentResponse response) {
        if (response == null) {
            return;
        }

        // Status 0 delivers the first converted item and status 8 delivers null. Any other status,
        // a null response, or status 0 with no usable items delivers nothing, so the callback may
        // never run.
        switch (response.getStatus().getCode()) {
            case 0:
                if (response.getJcdataCount() > 0) {
                    List<UgcContentItem> items = UgcContentItem.fromMomentResponse(response);
                    if (items != null && items.size() > 0) {
                        UgcContentItem item = items.get(0);
                        if (callback != null) {
                            callback.onContentLoaded(item);
                        }
                    }
                }
                break;
            case 8:
                if (callback != null) {
                    callback.onContentLoaded(null);
                }
                break;
        }
    }
}
