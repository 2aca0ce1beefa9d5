/*
 * Deprecated text button that flips the subscription to one series. Its label reads the state from
 * SeriesSubscriptionManager. A click sends a request that inverts that state; for a signed-out
 * user it instead opens sign-in and marks the request as interrupted, so the host can resume it
 * with continueInterruptedSubscribe. Results update the shared subscription store, refresh the
 * label and go to an optional callback.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.SeriesSubscribeTask;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.SeriesSubscriptionManager;

@Deprecated
public class SubscribeButton extends TextView implements View.OnClickListener {

    /**
     * Stays 0 until setSubscibeSeriesId is called.
     */
    private long mSeriesId;
    private SeriesSubscribeTask.OnSubscribeListener mCallback;
    private boolean mIsSubscribeInterruped = false;

    public SubscribeButton(Context context) {
        this(context, null);
    }

    public SubscribeButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SubscribeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    /**
     * The setter does not call this, so after setting the series id the host must call it to show
     * the right label.
     */
    public void updateButtonStatus() {
        if (SeriesSubscriptionManager.getInstance().isSubscribed(mSeriesId)) {
            setText(R.string.unsubscribe);
        } else {
            setText(R.string.subscribe);
        }
    }

    public void setSubscibeSeriesId(long seriesId) {
        this.mSeriesId = seriesId;
    }

    @Override
    public void onClick(View v) {
        // if not login, go to sign in screen.
        if (!AccountManager.loadUserInfo(getContext()).isLoggedIn()) {
            mIsSubscribeInterruped = true;
            // The context must be an Activity; any other context makes this cast throw.
            ManagerUtil.startSignIn((Activity) getContext());
            return;
        }

        sendSubscribeRequest();
    }

    public void sendSubscribeRequest() {
        boolean isSubscribe = SeriesSubscriptionManager.getInstance().isSubscribed(mSeriesId);

        // The request asks for the opposite of the local state: a subscribed series gets an
        // unsubscribe request.
        SeriesSubscribeTask task = new SeriesSubscribeTask(0, mSeriesId, !isSubscribe);
        task.setListener(new SeriesSubscribeTask.OnSubscribeListener() {
            @Override
            public void onSuccessed(int statusCode, long seriesId, boolean isSubscribe) {
                // The outer callback runs before the local store is updated, so it still sees the
                // old state.
                if (mCallback != null) {
                    mCallback.onSuccessed(statusCode, seriesId, isSubscribe);
                }
                if (isSubscribe) {
                    SeriesSubscriptionManager.getInstance().subscribe(seriesId);
                } else {
                    SeriesSubscriptionManager.getInstance().unsubscribe(seriesId);
                }
                updateButtonStatus();
            }

            @Override
            public void onFailed(int statusCode, long seriesId, boolean isSubscribe) {
                if (mCallback != null) {
                    mCallback.onFailed(statusCode, seriesId, isSubscribe);
                }
                // On failure the store is left unchanged and the label is redrawn from it.
                updateButtonStatus();
            }
        });
        SeriesSubscriptionManager.getInstance().enqueue(task);
    }

    public void continueInterruptedSubscribe() {
        if (mIsSubscribeInterruped) {
            // The flag is cleared only after the request is sent; without an earlier interrupted
            // click this does nothing.
            sendSubscribeRequest();
            mIsSubscribeInterruped = false;
        }
    }

    public void setSubscribeCallback(SeriesSubscribeTask.OnSubscribeListener callback) {
        this.mCallback = callback;
    }
}
