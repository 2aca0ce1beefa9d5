/*
 * Schedules a daily check-in reminder and posts it when it fires. Turning the reminder on stores
 * the preference and registers an inexact, device-waking alarm that repeats daily, first due at
 * the next noon and aimed at CheckInNotifyService; turning it off clears the preference and
 * cancels that alarm. notifyIfNecessary re-reads the same preference before posting, so a
 * notification appears only while the setting is on. Scheduling and cancelling build the same
 * service PendingIntent so that cancel matches the registered alarm.
 */
package com.zallemex.news.jiecaonews.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.service.CheckInNotifyService;
import com.zallemex.news.jiecaonews.view.activity.CheckInActivity;

import java.text.DateFormat;
import java.util.Calendar;

public class CheckInNotifier {
    private static final String TAG = CheckInNotifier.class.getSimpleName();

    /**
     * Local hour on a 24-hour clock; nextNotifyTime zeroes minute, second and millisecond under
     * it, so the first trigger is exactly 12:00:00.000.
     */
    private static final int NOTIFY_HOUR = 12;
    private static final int DEFAULT_MINUTE = 0;
    private static final int DEFAULT_SECOND = 0;
    private static final int ACTIVITY_REQUEST_CODE = 10;

    public static void scheduleNotifyAlarm(Context context) {
        if (null != context) {
            Calendar cal = nextNotifyTime();
            Intent intent = new Intent(context, CheckInNotifyService.class);
            // Request code 0 and this service Intent must stay identical to those in
            // cancelNotifyAlarm, or AlarmManager.cancel will not find the alarm.
            PendingIntent pIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            //设置定时
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pIntent);

            Logger.debug(TAG, "scheduleNotifyAlarm OK: " + DateFormat.getInstance().format(cal.getTime()) + " :)");
        }
    }

    public static void notifyIfNecessary(Context context) {
        if (null != context) {
            // Preference written by setNotifyEnabled; when it is false the call only logs.
            boolean status = PrefsHelper.isNotifyUserCheckIn();
            if (status) {
                showCheckInNotification(context);
            }
            Logger.debug(TAG, "notifyIfNessaccery status:" + status + ":)");
        }


    }

    public static void setNotifyEnabled(Context context, boolean enabled) {
        // The preference is saved even with a null context; only the alarm step is then skipped,
        // since both helpers ignore a null context.
        PrefsHelper.setNotifyUserCheckIn(enabled);

        if (enabled)
            scheduleNotifyAlarm(context);
        else
            cancelNotifyAlarm(context);
    }

    private static void cancelNotifyAlarm(Context context) {
        if (null != context) {
            Intent intent = new Intent(context, CheckInNotifyService.class);
            PendingIntent pIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(pIntent);
        }
    }

    /**
     * Returns today's noon if it is still ahead, otherwise tomorrow's: at 09:15 the result is
     * 12:00 today, at 13:30 it is 12:00 the next day.
     */
    private static Calendar nextNotifyTime() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, NOTIFY_HOUR);
        cal.set(Calendar.MINUTE, DEFAULT_MINUTE);
        cal.set(Calendar.SECOND, DEFAULT_SECOND);
        cal.set(Calendar.MILLISECOND, 0);

        if (cal.getTimeInMillis() < System.currentTimeMillis()) {
            // modify day of month to next day
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return cal;
    }

    private static void showCheckInNotification(Context context) {
        // Tapping the notification opens CheckInActivity through a PendingIntent with request code
        // 10.
        Intent resultIntent = new Intent(context, CheckInActivity.class);

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo_round);

        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_sister_cao)
                .setLargeIcon(largeIcon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.check_in_notify_text))
                .setContentIntent(PendingIntent.getActivity(context, ACTIVITY_REQUEST_CODE, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        Notification n = builder.build();
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        n.flags |= Notification.FLAG_AUTO_CANCEL;

        // The fixed id 1 makes a later reminder replace one still showing instead of stacking
        // beside it.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Will display the notification in the notification bar
        notificationManager.notify(1, n);
    }
}
