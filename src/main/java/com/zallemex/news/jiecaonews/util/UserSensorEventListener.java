package com.zallemex.news.jiecaonews.util;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.Sensor;

import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;

/**
 * Reading analytics from the accelerometer: counts how often the phone was moved while a page
 * was open (held in hand vs. lying still) and reports it when the page pauses.
 */
public class UserSensorEventListener implements SensorEventListener {
    private static final float MOVE_THRESHOLD = 1.5f;

    private float[] mLast;
    private int mMoves;

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        if (mLast != null && Math.abs(v[0] - mLast[0]) + Math.abs(v[1] - mLast[1]) + Math.abs(v[2] - mLast[2]) > MOVE_THRESHOLD) {
            mMoves++;
        }
        mLast = new float[]{v[0], v[1], v[2]};
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onHostPause(Context context) {
        AnalyticsFacade.trackEventPairs(context, "阅读_手持", "状态", mMoves > 0 ? "手持" : "静止", "晃动次数", String.valueOf(mMoves));
        mMoves = 0;
        mLast = null;
    }

    public void detach(Context context) {
        onHostPause(context);
    }
}
