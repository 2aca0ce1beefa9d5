/*
 * Splash screen that, on creation, starts three things: a background fetch of the server host
 * configuration, a three-second timer that moves on to either an ad splash or the main screen, and
 * a logo slide-in animation whose end runs the deferred setup. The host-config callback runs on an
 * IO thread. When a config arrives, it stores tab lists, server URLs, the PGC template, a video
 * script and ad rates in preferences and in static fields that other code reads. The timer
 * subscription is the only state kept on the instance, and onDestroy unsubscribes it. Back presses
 * are ignored, so the screen leaves only through the timer.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.orhanobut.hawk.Hawk;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.HostConfig;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.rest.JiecaoService;
import com.zallemex.news.jiecaonews.service.StartService;
import com.zallemex.news.jiecaonews.util.AdManager;
import com.zallemex.news.jiecaonews.util.CheckInNotifier;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.Md5Util;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.AlarmUtil;
import com.zallemex.news.jiecaonews.util.view.JCVideoPlayerJingXuan;
import com.zallemex.news.jiecaonews.view.fragment.HomeFragment;

import fm.jiecao.channel.ChannelUtil;
import fm.jiecao.danmu.library.DanmuManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StartActivity extends Activity {

    private static final String TAG = "StartActivity";

    @InjectView(R.id.channel_banner)
    ImageView mChannelBanner;
    @InjectView(R.id.main_logo)
    View mMainLogo;

    /**
     * Assigned in loadSplashAdV2 and kept so onDestroy can cancel the pending redirect.
     */
    private Subscription mSplashTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_v2);
        // Must come after setContentView, because injection looks the views up in the inflated
        // layout; the animation below needs mMainLogo to be set.
        ButterKnife.inject(this);

        // The host-config request and the redirect timer run independently, so the config can
        // arrive before or after this screen has already moved on.
        getSpringBoardSite();
        loadSplashAdV2();

        // Slides the logo down by 120 px over 800 ms after a 200 ms delay, fading it in to full
        // opacity; only the end callback does work, so doRealWork runs about one second after
        // start.
        ViewCompat.animate(mMainLogo)
                .translationY(120f)
                .alpha(1f)
                .setStartDelay(200L)
                .setDuration(800L)
                .setInterpolator(new DecelerateInterpolator(1.2f))
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(View view) {
                        doRealWork();
                    }

                    @Override
                    public void onAnimationStart(View view) {
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                    }
                })
                .start();

        // Looks up the same view that is already injected into mChannelBanner.
        ImageView ivBanner = (ImageView)findViewById(R.id.channel_banner);
        // The static channel list is replaced before showChannelIcon runs with the channel from
        // ManagerUtil.getChannel.
        ChannelUtil.supportedChannels = new String[]{"AX","AB","AH","SX"};
        ChannelUtil.showChannelIcon(this,ivBanner,ManagerUtil.getChannel(this));
        CheckInNotifier.scheduleNotifyAlarm(this);

        // get lua file video model
        JCVideoPlayerJingXuan.LUA_CODE = PrefsHelper.getOtherVideoModel();
    }


    /**
     * Runs from the animation end at about one second, so it normally comes before the
     * three-second redirect; the second application init step runs only while JieCaoApplication
     * reports it is still due.
     */
    private void doRealWork() {
        if(JieCaoApplication.shouldInitStep2Invoke()){
            JieCaoApplication.getInstance().initStep2BeforeEverything();
        }
        AdManager.getInstance().refresh();
        configFullscreen();
        initShortCuts();

        // The danmu manager is started only below API 23; on newer versions this step is skipped
        // entirely.
        if(Build.VERSION.SDK_INT < 23){
            DanmuManager.start(this);
            DanmuManager.setEnabled(PrefsHelper.isDanmuSwitchOn(this));
        }
    }

    /**
     * Below API 16 the window flag is used, because SYSTEM_UI_FLAG_FULLSCREEN only exists from API
     * 16 onward.
     */
    private void configFullscreen() {
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN);//for new api versions
        }
    }

    /**
     * The shortcut is added only on first start or after an upgrade, but the StartService alarm is
     * stopped and then started on every launch.
     */
    private void initShortCuts() {
        boolean addShortCutBoolean = PrefsHelper.isFirstStartOrUpgraded(this);
        if (addShortCutBoolean) {
            addShortCut();
        }
        AlarmUtil.stopAlarm(StartService.class, StartActivity.this);
        AlarmUtil.startAlarm(StartService.class, StartActivity.this);
    }


    /**
     * Emits once after three seconds and is observed on the main thread. If AdManager says a
     * splash ad should show, AdSplashActivity opens, otherwise MainActivity, and then this
     * activity finishes with a fade.
     */
    private void loadSplashAdV2() {
        mSplashTimer = Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    Intent i = AdManager.getInstance().shouldShowSplash()
                            ? new Intent(StartActivity.this, AdSplashActivity.class)
                            : new Intent(StartActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                    // Called right after startActivity and finish so the fade animations apply to
                    // this switch.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                }
            });
    }

    /**
     *  读取springBoardSite信息,设置换数据源
     */
    private void getSpringBoardSite() {
        // Query parameters are a fixed edition and platform, plus the app version name and the
        // distribution channel.
        Map<String, String> map = new HashMap<>();
        // detailUrl is reset to brokenDetailUrl before any config is known; a successful response
        // later hands the config to AppConfig.updateServerUrls.
        AppConfig.detailUrl = AppConfig.brokenDetailUrl;
        map.put("edition", "examplenews");
        map.put("platform", "android");
        map.put("version", String.valueOf(ManagerUtil.getVersionName(this)));
        String chan = ManagerUtil.getChannel(this);
        map.put("channel", chan);
        // A fresh adapter is built on mobileBaseUrl here instead of taking one from
        // ApiServicePool.
        JiecaoService api = new RestAdapter.Builder()
                .setEndpoint(AppConfig.mobileBaseUrl)
                .build()
                .create(JiecaoService.class);
        // subscribeOn(Schedulers.io()) is used with no observeOn, so this callback also runs on an
        // IO thread, and that is why the blocking HttpRequest calls below can run inline.
        api.getSpringBoardSite(map).subscribeOn(Schedulers.io()).subscribe(new Action1<HostConfig>() {
            @Override
            public void call(final HostConfig hostConfig) {
                // A null config changes nothing, so values stored on earlier launches stay in
                // effect.
                if (hostConfig != null) {
                    HomeFragment.pgcTabs = hostConfig.getTabList();
                    Hawk.put("PGC_TABS", hostConfig.getTabList());
                    Logger.debug("StartActivity/springBoardSite:", "获取跳板服务成功:" + hostConfig.toString());
                    AppConfig.updateServerUrls(hostConfig);
                    // The pool cache is cleared right after the server URLs change, so services
                    // are built again against the updated URLs.
                    ApiServicePool.clearCache();
                    Logger.debug("StartActivity", "Delay reload4Board OK");

                    String url = hostConfig.getPgcTemplateUrl();

                    // When getServerState returns true, the template is downloaded without a
                    // version check. Otherwise the MD5 of the saved template is compared with
                    // getPgcTemplateVersion.
                    boolean hasWifiConnect = PrefsHelper.getServerState(StartActivity.this);
                    if (hasWifiConnect) {
                        // 直接下载最新模板
                        com.github.kevinsawicki.http.HttpRequest request = new com.github.kevinsawicki.http.HttpRequest(url, "GET");
                        // A non-OK response gives null and keeps the previously saved template.
                        String html = request.ok() ? request.body() : null;
                        if (html != null) {
                            PrefsHelper.setPgcData(html);
                        }
                    } else {
                        // 比对版本
                        String localVersion = Md5Util.md5(PrefsHelper.getPgcData());
                        // A null local MD5 leads to a download, and the body is saved only if its
                        // MD5 equals the advertised version.
                        if (localVersion == null) {
                            String html = new com.github.kevinsawicki.http.HttpRequest(url, "GET").body();
                            String remoteVersion = Md5Util.md5(html);
                            if (remoteVersion != null) {
                                if (remoteVersion.equals(hostConfig.getPgcTemplateVersion())) {
                                    PrefsHelper.setPgcData(html);
                                }
                            }
                        } else {
                            // If the local MD5 already equals the advertised version, nothing is
                            // downloaded. On a mismatch, the new body is saved only when its own
                            // MD5 matches that version.
                            if (!localVersion.equals(hostConfig.getPgcTemplateVersion())) {
                                // update
                                String html = new com.github.kevinsawicki.http.HttpRequest(url, "GET").body();
                                String remoteVersion = Md5Util.md5(html);
                                if (remoteVersion != null) {
                                    if (remoteVersion.equals(hostConfig.getPgcTemplateVersion())) {
                                        PrefsHelper.setPgcData(html);
                                    }
                                }
                            }
                        }
                    }

                    // 小视频的luascript
                    String videoLuaScriptUrl = hostConfig.getAndroidPgcVideoLinkerScriptUrl();
                    // The script is saved and put into LUA_CODE only if its MD5 equals the
                    // advertised version. On a mismatch or an empty URL, only the stored copy is
                    // cleared, and LUA_CODE keeps the value onCreate loaded.
                    if (!TextUtils.isEmpty(videoLuaScriptUrl)) {
                        String script = new com.github.kevinsawicki.http.HttpRequest(videoLuaScriptUrl, "GET").body();
                        String version = Md5Util.md5(script);
                        if (version != null && version.equals(hostConfig.getAndroidPgcVideoLinkerScriptVersion())) {
                            PrefsHelper.setOtherVideoModel(script);
                            JCVideoPlayerJingXuan.LUA_CODE = script;
                        } else {
                            PrefsHelper.setOtherVideoModel("");
                        }

                    } else {
                        PrefsHelper.setOtherVideoModel("");
                    }

                    // The ad rates are stored as received, with no range check here.
                    PrefsHelper.setFeedAdRate(hostConfig.getFeedAdRate());
                    PrefsHelper.setLoadingAdRate(hostConfig.getLoadingAdRate());

                    // store host info.
                    Hawk.put("springboardsite_store", hostConfig);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures are only printed; the redirect timer still fires, and previously stored
                // config stays in place.
                throwable.printStackTrace();
            }
        });


    }

    /**
     * Sends the launcher install-shortcut broadcast with the app name and launcher icon.
     */
    public void addShortCut() {
        //for shortcut
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra("duplicate", false); //不允许重复创建
        // 快捷方式名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.getResources().getString(R.string.app_name));

        // 快捷方式的图标
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        // The shortcut target relaunches this splash screen as a MAIN/LAUNCHER intent, resetting
        // the task if needed.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(this, StartActivity.class);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

        // 发送广播
        sendBroadcast(shortcut);
    }

    /**
     * The empty body makes Back do nothing, so this screen exits only through finish() in the
     * timer callback.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps the timer from starting the next screen after this one is destroyed.
        if (mSplashTimer != null) {
            mSplashTimer.unsubscribe();
        }
        super.onDestroy();
    }


}
