/*
 * Subscribes to or unsubscribes from a series in the background, then reports the outcome to a
 * listener with the series type, id and direction. requestSubscription turns the API status into
 * an int, using -1 when the call returned null or threw. After completion it calls removeCurrent
 * on SeriesSubscriptionManager; on cancellation it calls resume instead.
 */
package com.zallemex.news.jiecaonews.background;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.util.SeriesSubscriptionManager;

/**
 * 说明：订阅或取消订阅系列
 */
public class SeriesSubscribeTask extends BaseTask<Void, Void, Integer> {

    private static final String TAG = SeriesSubscribeTask.class.getSimpleName();

    public interface OnSubscribeListener {
        void onSuccessed(int type, long id, boolean subscribe);
        void onFailed(int type, long id, boolean subscribe);
    }


    public long getSeriesId() {
        return seriesId;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    private long seriesId;
    private int seriesType;
    private boolean subscribe;

    private OnSubscribeListener listener;



    public void setListener(OnSubscribeListener listener) {
        this.listener = listener;
    }


    /**
     * subscribe chooses the direction: true calls subscribeSeries, false calls unsubscribeSeries.
     */
    public SeriesSubscribeTask(int type, long id, boolean subscribe) {
        seriesType = type;
        seriesId = id;
        this.subscribe = subscribe;
    }


    @Override
    protected Integer doInBackground(Void... params) {
        return requestSubscription(params);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        onRequestDone(integer);
    }

    protected Integer requestSubscription(Void... params) {
        PBAboutStatus.PBCommonStatus status = null;
        try {
            if (subscribe) {
                status = ApiServicePool.getMainApi().subscribeSeries(seriesId);
            } else {
                status = ApiServicePool.getMainApi().unsubscribeSeries(seriesId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is never null, so the switch in onRequestDone can unbox it.
        return status == null ? -1 : status.getStatus();
    }

    protected void onRequestDone(Integer status) {
        if (listener != null) {
            // 0 counts as success and -1 or 1 as failure; any other value, such as 2, calls
            // neither listener method but still removes the current task.
            switch (status) {
                case -1:
                case 1:
                    listener.onFailed(seriesType, seriesId, subscribe);
                    break;
                case 0:
                    listener.onSuccessed(seriesType, seriesId, subscribe);
                    break;
            }
        }
        SeriesSubscriptionManager.getInstance().removeCurrent();
    }

    @Override
    protected void onCancelled() {
        // Neither the listener nor removeCurrent is called when the task is cancelled.
        SeriesSubscriptionManager.getInstance().resume();
    }


    @Override
    public boolean equals(Object o) {
        boolean into;
        if (o instanceof SeriesSubscribeTask) {
            SeriesSubscribeTask task = (SeriesSubscribeTask) o;
            into = seriesId == task.seriesId;
        } else {
            into = false;
        }
        return into;
    }
}
