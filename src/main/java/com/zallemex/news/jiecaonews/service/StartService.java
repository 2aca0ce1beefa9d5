/*
 * Started-only service whose lifetime is reported to analytics: onStart logs a start event and
 * onDestroy a matching end event, both under this class's simple name.
 */
package com.zallemex.news.jiecaonews.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;

public class StartService extends Service
{
	private String TAG = "StartService";

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null means clients cannot bind.
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		Log.e(TAG, "in service on start");
		AnalyticsFacade.trackActivityStart(this, StartService.class.getSimpleName());
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy()
	{
		Log.e(TAG, "in service on destory");
		AnalyticsFacade.trackActivityEnd(this, StartService.class.getSimpleName());
		super.onDestroy();
	}
}
