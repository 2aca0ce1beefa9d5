/*
 * Schedules and cancels a repeating wake-up alarm that starts the given service class. startAlarm
 * and stopAlarm build matching PendingIntents from the same request code, so stopAlarm cancels
 * what startAlarm set.
 */
package com.zallemex.news.jiecaonews.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zallemex.news.jiecaonews.Constants;

public class AlarmUtil {
	public static void startAlarm(Class<?> cls,Context act){
		AlarmManager am = (AlarmManager) act.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(act, cls);
		// getService returns a matching PendingIntent only for the same request code, component
		// and intent, which is why stopAlarm must repeat these arguments exactly.
		PendingIntent pi = PendingIntent.getService(act, Constants.defaultRequestCode,
				intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		long triggerTime = System.currentTimeMillis(); // 设置为立即开启定时服务
		// 每两小时重复一次
		am.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime,
				7200000L, pi);
	}
	
	public static void stopAlarm(Class<?> cls,Context context){
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, cls);
		PendingIntent pi = PendingIntent.getService(context, Constants.defaultRequestCode,
				intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		am.cancel(pi);
	}
}
