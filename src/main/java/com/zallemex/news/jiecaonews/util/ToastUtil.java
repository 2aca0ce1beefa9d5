/*
 * Shows short and long toasts from strings or resource ids, and Crouton banners, which need an
 * Activity; any other context falls back to a short toast. Each Crouton method first cancels all
 * showing croutons, so only the newest message stays visible. Network error messages pass through
 * a shared timestamp that throttles repeats.
 */
package com.zallemex.news.jiecaonews.util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class ToastUtil {

    /**
     * Uptime in milliseconds of the last network error shown; 0 lets the first call through.
     */
    private static long lastNetworkErrorTime = 0;

    public static void showShortToast(Context context, String toastString) {
        Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String toastString) {
        Toast.makeText(context, toastString, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String toastString) {
        Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToastRes(Context context, int resourceID) {
        showLongToast(context, context.getResources().getString(resourceID));
    }

    public static void showToastRes(Context context, int resourceID) {
        showToast(context, context.getResources().getString(resourceID));
    }

    public static void showNetworkError(Context context) {
        long now = SystemClock.uptimeMillis();
        // Shows at most one network error per 3.5 seconds. After one at 10000 ms, calls up to
        // 13500 ms are dropped and one at 13501 ms is shown. uptimeMillis pauses in deep sleep, so
        // the window counts awake time only.
        if (now - lastNetworkErrorTime > 3500) {
            showCroutonRes(context, R.string.network_ng);
            lastNetworkErrorTime = now;
        }
    }

    public static void cancelCrouton() {
        Crouton.cancelAllCroutons();
    }

    public static void showCroutonRes(Context context, int textId) {
        Crouton.cancelAllCroutons();
        // A null context shows nothing, but showing croutons have already been cancelled.
        if (context != null) {
            if (context instanceof Activity) {
                // The banner is placed inside the view with id R.id.container of that activity.
                Crouton.makeText((Activity) context, textId, buildCroutonStyle(), R.id.container).show();
            } else {
                showToast(context, context.getResources().getString(textId));
            }
        }
    }

    public static void showCroutonText(Context context, String text) {
        Crouton.cancelAllCroutons();
        if (context != null) {
            if (context instanceof Activity) {
                Crouton.makeText((Activity) context, text, buildCroutonStyle(), R.id.container).show();
            } else {
                showToast(context, text);
            }
        }
    }

    /**
     * Builds a new style on each call, on the INFO base, with text size 16, 20 pixels of padding
     * and a fixed ARGB background value.
     */
    private static Style buildCroutonStyle() {
        return new Style.Builder(Style.INFO)//
                .setTextSize(16)//
                .setPaddingInPixels(20)//
                .setBackgroundColorValue(-1725816286)//
                .build();
    }

}
