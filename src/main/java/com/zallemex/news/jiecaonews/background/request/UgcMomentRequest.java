/*
 * Loads one UGC moment by GET and routes the reply through dispatchMoment, which reports to the
 * MomentCallback set by setCallback instead of a Volley listener.
 */
package com.zallemex.news.jiecaonews.background.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;

import java.util.List;

/**
 * FileName: UgcMomentRequest
 */
public class UgcMomentRequest extends ProtobufRequest<PBAboutUGCMoment.PBUGCMomentResponse> {
    private static String BASE_URL = AppConfig.ugcBaseUrl + "moments/";

    private MomentCallback callback;

    @Override
    protected void deliverResponse(PBAboutUGCMoment.PBUGCMomentResponse response) {
        dispatchMoment(response);
    }

    public UgcMomentRequest(String momentId, Response.ErrorListener errorListener) {
        // The listener is null, so a success is seen only through the callback, which must be set
        // before the reply arrives.
        super(Request.Method.GET, PBAboutUGCMoment.PBUGCMomentResponse.class, AppConfig.ugcBaseUrl + "moments/" + momentId, null, errorListener);
    }

    public void setCallback(MomentCallback callback) {
        this.callback = callback;
    }

    protected void dispatchMoment( PBAboutUGCMoment.PBUGCMomentResponse response){
        // A null reply reaches no callback at all.
        if(response != null){
            switch (response.getStatus().getCode()){
                // Status code 8 reports null to the callback.
                case 8:
                    if(callback != null)  callback.onMoment(null);
                    break;
                case 0:
                    // Status 0 reports only the first converted item. With no items, or with any
                    // other code, the callback is not called.
                    if(response.getJcdataCount() > 0 ) {
                        List<UgcContentItem> contentItems = UgcContentItem.fromMomentResponse(response);
                        if (contentItems != null && contentItems.size() > 0 ){
                            UgcContentItem item = contentItems.get(0);
                            if(callback != null) callback.onMoment(item);
                        }
                    }
                    break;
            }
        }
    }

    public interface MomentCallback {
        void onMoment(UgcContentItem item);
    }
}
