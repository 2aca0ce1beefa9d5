/*
 * Subscribes to or unsubscribes from one series in the background and reports the outcome to an
 * optional callback, with the list position, series id and target state. After a result is handled
 * it tells SeriesSubscriptionManager to remove the current request; a cancelled request tells it
 * to resume instead. Two requests are equal when they target the same series id.
 */
package com.zallemex.news.jiecaonews.background;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.rest.RestPool;
import com.zallemex.news.jiecaonews.util.SeriesSubscriptionManager;

/**
 * Request to subscribe to or unsubscribe from series
 */
public class SeriesSubscribeRequest extends TimingCanceledTask<Void, Void, Integer> {

    private final static String tag = SeriesSubscribeRequest.class.getSimpleName();

    private long seriesId;
    private boolean subscribe;
    private SubscribeRequestCallback callback;
    private int position;

    public SeriesSubscribeRequest(int position, long seriesId, boolean subscribe){
        this.position = position;
        this.seriesId = seriesId;
        this.subscribe = subscribe;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribeCallback(SubscribeRequestCallback callback){
        this.callback = callback;
    }

    public interface SubscribeRequestCallback{
        public void onRequestSuccess(int position, long seriesId, boolean targetState);
        public void onRequestFailure(int position, long seriesId, boolean targetState);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return subscribe(params);
    }

    /**
     * -1 stands for no status, when the REST call threw or returned null; otherwise the server's
     * status is returned.
     */
    protected Integer subscribe(Void... params){
        PBAboutStatus.PBCommonStatus status = null;
        try {
            if (subscribe) {
                status = RestPool.getDefaultService().subscribeSeries(seriesId);
            } else {
                status = RestPool.getDefaultService().unsubscribeSeries(seriesId);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        if (status == null){
            return -1;
        } else {
            return status.getStatus();
        }
    }

    @Override
    protected void onPostExecute(Integer integer) {
        notifyResult(integer);
    }

    /**
     * 0 means success, and 1 or -1 mean failure. Any other value notifies neither callback method,
     * but removeCurrent still runs.
     */
    protected void notifyResult(Integer status){
        if (callback != null){
            switch (status){
                case 1:
                case -1:
                    callback.onRequestFailure(position, seriesId, subscribe);
                    break;
                case 0:
                    callback.onRequestSuccess(position, seriesId, subscribe);
                    break;
            }
        }
        SeriesSubscriptionManager.getInstance().removeCurrent();
    }

    @Override
    protected void onCancelled() {
        SeriesSubscriptionManager.getInstance().resume();
    }

    /**
     * Position and direction are ignored, so a subscribe and an unsubscribe for the same series
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o instanceof SeriesSubscribeRequest){
            SeriesSubscribeRequest op = (SeriesSubscribeRequest) o;
            if (seriesId == op.seriesId){
                isEqual = true;
            }
        }
        return isEqual;
    }
}
