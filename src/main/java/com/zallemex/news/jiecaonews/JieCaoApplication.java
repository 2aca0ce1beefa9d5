/*
 * Holds the process-wide singletons. onCreate stores the instance and two handlers in static
 * fields, then starts Hawk, the account store, the message center, the push SDK, the image loader,
 * a job manager and the cache. The static getters hand these to code that has no context of its
 * own, so they return null until onCreate has run. The second set-up step is kept apart:
 * shouldInitStep2Invoke reports whether initStep2BeforeEverything has run, and that method sets
 * the flag before it starts the ad manager and the channel report.
 */
package com.zallemex.news.jiecaonews;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.hawk.Hawk;
import com.path.android.jobqueue.JobManager;

import cn.jpush.android.api.JPushInterface;
import com.zallemex.news.jiecaonews.receiver.JCPushMessageReceiver;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.AdManager;
import com.zallemex.news.jiecaonews.util.cache.CacheManager;
import com.zallemex.news.jiecaonews.util.EventTracker;
import com.zallemex.news.jiecaonews.util.MessageCenter;

/**
 * The application: sets up Hawk, the image loader and the job queue when the process starts;
 * StartActivity runs the second step once.
 */
public class JieCaoApplication extends Application {

    private static JieCaoApplication sInstance;

    private static Handler sMainHandler;

    // Push SDK results (JCPushMessageReceiver) are posted here.
    private static Handler sPushHandler;

    /**
     * Static, so it lasts as long as the process; only initStep2BeforeEverything sets it.
     */
    private static boolean sStep2Done;

    private JobManager mJobManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sMainHandler = new Handler(Looper.getMainLooper());
        sPushHandler = new JCPushMessageReceiver.PushMessageHandler(this);
        Hawk.init(this).build();
        AccountManager.init(this);
        MessageCenter.init(this);
        JPushInterface.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        mJobManager = new JobManager(this);
        CacheManager.init(this);
    }

    public static boolean shouldInitStep2Invoke() {
        return !sStep2Done;
    }

    /** Second step, run by the splash screen: the ad manager and the channel report. */
    public void initStep2BeforeEverything() {
        // The flag is set before the work starts, so a check made while these calls run already
        // reports the step as done.
        sStep2Done = true;
        AdManager.getInstance().init(this);
        EventTracker.reportChannel(this);
    }

    public static JieCaoApplication getInstance() {
        return sInstance;
    }

    /**
     * getContext and getAppContext return the same object as getInstance, typed as a Context.
     */
    public static Context getContext() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance;
    }

    public static Handler getHandler() {
        return sMainHandler;
    }

    /**
     * Same handler as getHandler; it is bound to the main looper, so anything posted to it runs on
     * the UI thread.
     */
    public static Handler getMainHandler() {
        return sMainHandler;
    }

    public static Handler getPushHandler() {
        return sPushHandler;
    }

    public JobManager getJobManager() {
        return mJobManager;
    }
}
