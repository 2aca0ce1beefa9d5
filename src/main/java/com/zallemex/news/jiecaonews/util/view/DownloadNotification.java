/*
 * Shows one notification for an app update download. The constructor builds a single
 * NotificationCompat.Builder with a delete intent that broadcasts a cancel action and an empty
 * content intent. updateProgress and showResult change that shared builder and repost it under the
 * same tag and id, so each call replaces the one notification. cancel removes it using the same
 * key.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zallemex.news.jiecaonews.R;

import java.text.NumberFormat;

public class DownloadNotification {
    private NotificationCompat.Builder builder;

    private NumberFormat numberFormat;

    private static final String tag = "Download";

    public DownloadNotification(Context context) {

        Resources res = context.getResources();
        Bitmap largeIcon = BitmapFactory.decodeResource(res, R.drawable.ic_launcher);

        String title = res.getString(R.string.update_app);
        // The first text fills the resource with two int zeros; updateProgress later passes
        // formatted strings instead.
        String text = res.getString(R.string.downloading_app, 0, 0);

        // Cancel the download progress when delete this notification.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(
                context, 0, new Intent("com.zallemex.news.jiecaonews.CANCEL_UPDATE_APP"),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // Select an empty Intent here because this notification does not need to
        // continue.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_launcher).setContentIntent(contentIntent)
                .setDeleteIntent(deleteIntent).setContentTitle(title).setContentText(text).setPriority(Notification.PRIORITY_DEFAULT)
                .setLargeIcon(largeIcon).setTicker(title).setProgress(0, 0, false).setAutoCancel(true);

        numberFormat = NumberFormat.getNumberInstance();
        // Forces at least two decimals in the default locale: 1536 / 1024f = 1.5 shows as "1.50".
        numberFormat.setMinimumFractionDigits(2);
    }

    public void updateProgress(Context context, int received, int max) {
        // Both values are divided by 1024 for display, e.g. received 2048 and max 10240 give
        // "2.00" and "10.00", while the bar uses the raw numbers.
        String text = context.getResources().getString(R.string.downloading_app, numberFormat.format(received / 1024f),
                numberFormat.format(max / 1024f));
        builder.setContentText(text).setProgress(max, received, false);
        showNotification(context, builder.build());
    }

    public void showResult(Context context, boolean finished) {
        String text = context.getResources().getString(finished ? R.string.download_success : R.string.download_failed);
        // Zero max removes the bar, so only the result text remains.
        builder.setContentText(text).setProgress(0, 0, false);
        showNotification(context, builder.build());
    }

    @TargetApi(5)
    private void showNotification(Context context, Notification notification) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 5 the tag plus id 0 identifies the notification; before that the tag's hash is
        // the id. cancel uses the same scheme, so both address the same notification.
        if (Build.VERSION.SDK_INT >= 5) {
            nm.notify(tag, 0, notification);
        } else {
            nm.notify(tag.hashCode(), notification);
        }
    }

    @TargetApi(5)
    public void cancel(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 5) {
            // Must match the key used in showNotification, or the notification stays.
            nm.cancel(tag, 0);
        } else {
            nm.cancel(tag.hashCode());
        }
    }

}
