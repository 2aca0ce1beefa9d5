/*
 * Builds one notification for an app update download and reposts it as the download advances. The
 * constructor prepares a builder with a title, icons and an empty progress bar. updateProgress and
 * showResult change its text and bar, then post it again under the same tag and id, so the tray
 * shows a single entry that is replaced each time. cancel removes that entry.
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

/**
 * Shows the progress and the result of an app update download as a notification.
 */
public class DownloadNotifier {

    /**
     * Tag of the posted notification; posting and cancelling must use it the same way to reach the
     * same entry.
     */
    private final static String TAG = "Download";
    public static final String ACTION_DOWNLOAD = "com.zallemex.news.jiecaonews.DOWNLOAD_APP";
    public static final String ACTION_CANCEL_UPDATE = "com.zallemex.news.jiecaonews.CANCEL_UPDATE_APP";
    private NotificationCompat.Builder builder;
    private NumberFormat numberFormat;

    public DownloadNotifier(Context context) {
        Resources res = context.getResources();

        Bitmap largeIcon = BitmapFactory.decodeResource(res, R.drawable.ic_launcher);
        String title = res.getString(R.string.update_app);
        // The initial text formats the downloading string with two zeros.
        String content = res.getString(R.string.downloading_app,0, 0);

        Intent cancelIntent = new Intent(ACTION_CANCEL_UPDATE);
        // Removing the notification broadcasts ACTION_CANCEL_UPDATE. FLAG_ONE_SHOT lets that
        // pending intent fire only once.
        PendingIntent cancelReceiver = PendingIntent.getBroadcast(context, 0, cancelIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Intent intent = new Intent();
        PendingIntent intentReceiver = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(intentReceiver)
                .setDeleteIntent(cancelReceiver)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setLargeIcon(largeIcon)
                .setTicker(title)
                .setProgress(0, 0, false).setAutoCancel(true);

        // At least two fraction digits, so a size of 1536 divided by 1024 shows as "1.50";
        // grouping follows the default locale.
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumFractionDigits(2);
    }

    public void updateProgress(Context context, int currentSize, int totalSize) {
        String size = context.getResources().getString(R.string.downloading_app,
                numberFormat.format(currentSize / 1024f), numberFormat.format(totalSize / 1024f));

        // The bar's maximum is totalSize and its position is currentSize, so 512 of 2048 shows a
        // quarter filled.
        builder.setContentText(size).setProgress(totalSize, currentSize, false);
        postNotification(context, builder.build());
    }

    public void showResult(Context context, boolean result) {
        String content = context.getResources().getString(result ? R.string.download_success : R.string.download_failed);

        // A zero maximum in determinate mode removes the bar and leaves only the result text.
        builder.setContentText(content).setProgress(0, 0, false);
        postNotification(context, builder.build());
    }

    @TargetApi(5)
    private void postNotification(Context context, Notification notification) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // The tag-and-id form is used on API 5 and up; otherwise the tag's hash becomes the id.
        // cancel follows the same branch, so it clears what was posted.
        if (Build.VERSION.SDK_INT >= 5) {
            nm.notify(TAG, 0, notification);
        } else {
            nm.notify(TAG.hashCode(), notification);
        }
    }

    /**
     * Clear this notification, removing it from the notification tray.
     */
    @TargetApi(5)
    public void cancel(Context context) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 5) {
            nm.cancel(TAG, 0);
        } else {
            nm.cancel(TAG.hashCode());
        }
    }
}
