package com.zallemex.news.jiecaonews.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.view.activity.CheckInActivity;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;

/** The daily check-in reminder, switched by the link of the check-in page the app opens. */
@RunWith(RobolectricTestRunner.class)
public class CheckInReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps the reminder link of the page as the WebView gets it (with the account's cookie): it switches to the other setting. */
    private void tapReminderLink(CheckInActivity page) throws Exception {
        WebView web = (WebView) page.findViewById(R.id.web_view);
        String link = StartFlow.link(StartFlow.page(shadowOf(web).getLastLoadedUrl()), "app/sign.htm");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
    }

    /** The reminder's alarm among those the app set (the start sets its own), or null. */
    private static ShadowAlarmManager.ScheduledAlarm reminder(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (CheckInNotifyService.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) return a;
        }
        return null;
    }

    /** Lets the alarm go off: runs the service its PendingIntent names. */
    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(CheckInNotifyService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildIntentService(CheckInNotifyService.class, intent).create().get().onHandleIntent(intent);
    }

    @Test
    public void theReminderAlarmIsSetAndItsNotificationOpensTheCheckInPage() throws Exception {
        StartFlow.newProcess();
        BackendServer server = new BackendServer().start();
        server.ads.clear();
        MainActivity main = StartFlow.startApp(server, new ArrayList<String>());
        AccountManager.saveLoginResult(server.accounts.register("13800000020", "secret0"), null);
        // the check-in page as the app opens it: the toolbar's check-in button
        StartFlow.tap(main.findViewById(R.id.check_in));
        CheckInActivity page = (CheckInActivity) StartFlow.next(main);
        tapReminderLink(page);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = reminder(alarms);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(12, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        fire(alarm);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals(app.getString(R.string.check_in_notify_text), shadowOf(n).getContentText());
        n.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckInActivity.class.getName(), opened.getComponent().getClassName());

        // switched off on the page the notification opened: the alarm goes, and a late start of the service posts nothing
        nm.cancelAll();
        tapReminderLink((CheckInActivity) StartFlow.start(opened));
        assertNull(reminder(alarms));
        fire(alarm);
        assertNull(shadowOf(nm).getNotification(1));
        server.stop();
    }
}
