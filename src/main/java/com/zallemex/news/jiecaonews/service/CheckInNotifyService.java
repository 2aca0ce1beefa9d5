/*
 * Runs a check-in notification check on the IntentService worker thread each time the service is
 * started, leaving the decision to CheckInNotifier.
 */
package com.zallemex.news.jiecaonews.service;

import android.app.IntentService;
import android.content.Intent;

import com.zallemex.news.jiecaonews.util.CheckInNotifier;

public class CheckInNotifyService extends IntentService {

    private final static String TAG = CheckInNotifyService.class.getSimpleName();

    public CheckInNotifyService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        CheckInNotifier.notifyIfNecessary(this);
    }
}
