package com.zallemex.news.jiecaonews.util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Shows a message as a Crouton inside the Activity's R.id.container when given an Activity, and as
 * a short Toast for any other Context.
 */
public class JCToast {
    private static long lastToastTime = 0;

    public static void showToast(Context context, String text) {
        Toast.makeText(context,text, Toast.LENGTH_SHORT).show();
    }

    public static void showNetworkError(Context context) {
        long now = SystemClock.uptimeMillis();
        // Allows at most one network-error message per 3.5 seconds of uptime; calls inside that
        // window are dropped, not queued.
        if (now - lastToastTime > 3500) {
            showCroutonRes(context, R.string.network_ng);
            lastToastTime = now;
        }
    }

    public static void cancelCrouton() {
        Crouton.cancelAllCroutons();
    }

    public static void showCroutonRes(Context context, int resId) {
        // Cancels every pending crouton first so a new message replaces the old ones instead of
        // stacking; a null context then shows nothing.
        Crouton.cancelAllCroutons();
        if(context != null) {
            if(context instanceof Activity) {
                Crouton.makeText((Activity) context, resId, croutonStyle(), R.id.container).show();
            }else {
                showToast(context, context.getResources().getString(resId));
            }
        }
    }

    public static void showCrouton(Context context, String message) {
        Crouton.cancelAllCroutons();
        if(context != null) {
            if(context instanceof Activity) {
                Crouton.makeText((Activity) context, message, croutonStyle(), R.id.container).show();
            }else {
                showToast(context,message);
            }
        }
    }

    private static Style croutonStyle() {
        return new Style.Builder(Style.INFO).setTextSize(16).setPaddingInPixels(20).setBackgroundColorValue(-1725816286).build();
    }
}
