/*
 * Chooses and places ads: a splash ad at startup and ad entries mixed into a news feed. On/off
 * flags come from colon-separated rate strings in PrefsHelper. The first field turns on the app's
 * own ads held by AdManager2, and the third turns on GDT SDK ads. init and refresh ask AdManager2
 * to fetch ads, then rebuild feedItems from its feed ads and from GDT native ads. insertAds then
 * splices feedItems into a caller's list at growing gaps. init must run before insertAds or
 * refresh, because it creates feedItems.
 */
package com.zallemex.news.jiecaonews.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.background.ApkDownloadTask;
import com.zallemex.news.jiecaonews.pojo.AppAdDetail;
import com.zallemex.news.jiecaonews.pojo.FeedAdItem;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.view.activity.WebBrowserActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdManager {

    private static final String TAG = AdManager.class.getSimpleName();

    /**
     * Ad entries ready for insertAds, replaced on each load. It is a copy-on-write list because
     * both loadFeedAds and the GDT native listener add to it.
     */
    private CopyOnWriteArrayList<FeedNewsItem> feedItems;
    private Map<String, Integer> adCounts;
    
    /**
     * Index of the first inserted ad and the starting gap between ads; see insertAds.
     */
    private int interval = 10;

    private static AdManager instance;

    /**
     * Set at the start of every load, so the first batch to arrive, own or native, clears the old
     * ads. Later batches of the same load append.
     */
    private boolean needRefresh;

    private AdManager(){

    }

    public static AdManager getInstance(){
        if (instance == null) {
            instance = new AdManager();
        }

        return instance;
    }

    public void init(Context context){
        Logger.info(TAG, " initing... ");
        AdManager2.fetchAds(AppConfig.httpBaseUrl, 0);
        feedItems = new CopyOnWriteArrayList<FeedNewsItem>();
        adCounts = new HashMap<String, Integer>();
        loadFeedAds();
    }

    public void refresh(){
        AdManager2.fetchAds(AppConfig.httpBaseUrl, 0);
        loadFeedAds();
    }

    public void setInterval(int interval){
        // A zero or negative gap is rejected, and the previous interval is kept.
        if (interval <= 0) {
            Logger.error(TAG, "Invalide interval! ");
            return;
        }

        this.interval = interval;
    }

    /**
     *  whether to show splash screen ad or not
     * @return true, show splash screen ad
     */
    public boolean shouldShowSplash() {
        // The rate string is split on ':' and needs at least three fields. Only the first and
        // third are read, and any nonzero value means on; a non-numeric field throws
        // NumberFormatException. For example "1:0:0" shows a splash only if AdManager2 holds at
        // least one splash ad.
        String[] settings = PrefsHelper.getLoadingAdRate(JieCaoApplication.getInstance()).split(":");

        if (settings == null || settings.length < 3) {
            return false;
        }

        boolean showOwnSplash = Integer.valueOf(settings[0]) == 0 ? false : true;
        boolean showGdtSplash = Integer.valueOf(settings[2]) == 0 ? false : true;

        Logger.debug(TAG, "NewsAppSplashAdStatus:" + showOwnSplash);

        List<AppAdDetail> splashAds = AdManager2.getSplashAds();

        return (showOwnSplash && (splashAds != null && splashAds.size() > 0))
                || showGdtSplash;
    }

    /**
     * Returns false only for a null container or a rate string with fewer than three fields.
     * Otherwise it returns true as soon as an ad has been started, before that ad has loaded.
     */
    public boolean showSplash(final ViewGroup container, AdCallback callback) {
        if (container == null) {
            return false;
        }

        String[] adRates = PrefsHelper.getLoadingAdRate(JieCaoApplication.getInstance()).split(":");

        if (adRates == null || adRates.length < 3) {
            return false;
        }

        boolean showOwnSplash = Integer.valueOf(adRates[0]) == 0 ? false : true;
        boolean showGdtSplash = Integer.valueOf(adRates[2]) == 0 ? false : true;
        Logger.debug(TAG, "NewsAppSplashAdStatus:" + showOwnSplash);
        List<AppAdDetail> splashAds = AdManager2.getSplashAds();

        // With own splash ads enabled and available, one is picked at random, and GDT gets one
        // extra slot when it is also on. For example two own ads with GDT on give size 3: a draw
        // of 0 or 1 shows that image ad, and 2 shows the GDT splash, each a one-in-three chance.
        if (splashAds != null && splashAds.size() != 0 && showOwnSplash) {
            final Random rand = new Random();

            int size = splashAds.size();
            if (showGdtSplash) {
                size ++;
            }

            int selected = rand.nextInt(size);
            if (selected < splashAds.size()) {
                showImageAd(container, splashAds.get(selected), callback);
            } else {
                showSplashAd(container, callback);
            }

        } else {
            // Every other case, including own ads switched off or none fetched, goes to the GDT
            // splash whatever the third field says.
            showSplashAd(container, callback);
        }

        return true;
    }

    /**
     * Changes toBeInserted in place: it strips earlier ad items, then inserts feedItems in order.
     * The first ad lands at index interval, and each later gap grows by one, counted in the
     * growing list. With interval 10 and 30 news items, ads go to indexes 10 and 21. The next
     * would be 33, which is not below the new size 32, so insertion stops; it also stops when
     * feedItems runs out.
     */
    public void insertAds(String channel, boolean refreshAfterInsert, List<FeedNewsItem> toBeInserted) {

        if (toBeInserted == null || toBeInserted.size() == 0) {
            Logger.debug(TAG, "Items that is prepared to be inserted is null");
            return;
        }
        
        // drop ad items left from an earlier insertion
        for (int i = toBeInserted.size() - 1; i >= 0; i--) {
            FeedNewsItem item = toBeInserted.get(i);
            // These five values are the types toFeedItems and toFeedAdItems assign. The loop runs
            // backwards so that removals do not shift items still to be checked.
            if (item.type == 42
                    || item.type == 41
                    || item.type == 43
                    || item.type == 64
                    || item.type == 65)
            {
                toBeInserted.remove(item);
            }
        }

        step = interval;
        position = interval;
        adIndex = 0;

        while (position < toBeInserted.size()
                && feedItems.size() > adIndex
                && toBeInserted.size() >= position)
        {
            FeedNewsItem adItem = feedItems.get(adIndex);
            toBeInserted.add(position, adItem);

            adIndex ++;
            step ++;
            position += step;
        }

        if (refreshAfterInsert) {
            refresh();
        }

    }

    /**
     * Working cursor for insertAds: the current gap, the next insert index and the next ad to take
     * from feedItems. insertAds resets all three on each call.
     */
    int step = 10;
    int position = 10;
    int adIndex = 0;

    private void loadFeedAds() {

        this.needRefresh = true;

        // With fewer than three fields neither source is loaded, and feedItems keeps its old
        // contents.
        String[] adRates = PrefsHelper.getFeedAdRate(JieCaoApplication.getInstance()).split(":");

        if (adRates == null || adRates.length < 3) {
            return;
        }

        boolean showOwnFeedAd = Integer.valueOf(adRates[0]) == 0 ? false : true;
        boolean showGtdFeedAd = Integer.valueOf(adRates[2]) == 0 ? false : true;


        if (showOwnFeedAd) {
            List<AppAdDetail> feedAds = AdManager2.getFeedAds();
            List<FeedNewsItem> feedNewsItems = toFeedItems(feedAds);

            // An empty own-ad result leaves needRefresh set, so old ads stay until a native batch
            // arrives and clears them.
            if (feedNewsItems != null && feedNewsItems.size() > 0) {

                if (needRefresh) {
                    feedItems.clear();
                    needRefresh = false;
                }

                feedItems.addAll(feedNewsItems);
            }
        }

        if (showGtdFeedAd) {
            loadNativeAds();
        }
    }

    private void loadNativeAds() {

        // Runs when the SDK delivers ads, after loadFeedAds has returned. onNoAD leaves feedItems
        // as it was.
        NativeAD.NativeAdListener nativeAdListener = new NativeAD.NativeAdListener() {

            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                if (needRefresh) {
                    feedItems.clear();
                    needRefresh = false;
                }

                feedItems.addAll(toFeedAdItems(list));
            }

            @Override
            public void onNoAD(int i) {

            }

            @Override
            public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

            }
        };

        NativeAD nativeAD = new NativeAD(JieCaoApplication.getInstance(), "YOUR_GDT_APP_ID", "YOUR_GDT_NATIVE_POS_ID", nativeAdListener);
        nativeAD.loadAD(10);
    }

    /**
     * Passes GDT dismissal to onAdClosed and a no-ad result to onAdFailed; presentation is not
     * reported.
     */
    private void showSplashAd(final ViewGroup container, final AdCallback callback) {
        SplashADListener gdtListener =  new SplashADListener() {
            public void onADDismissed() {
                callback.onAdClosed();
            }
            public void onNoAD(int arg0) {
                callback.onAdFailed();
            }
            public void onADPresent() {
            }
        };

        // The cast requires the container's context to be an Activity, otherwise
        // ClassCastException is thrown.
        SplashAD gdtSplash = new SplashAD((Activity)container.getContext(), container, "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID", gdtListener);
    }

    /**
     * Shows an own splash ad as a full-size, stretched ImageView. The view is added to the
     * container at once and filled when the image arrives: success calls onAdLoaded, failure calls
     * onAdFailed. A null ad does nothing, and no callback fires.
     */
    private void showImageAd(final ViewGroup container, final AppAdDetail ad, final AdCallback callback) {
        if (ad == null) {
            return;
        }

        container.setTag(String.valueOf(ad.id));

        final Context context = container.getContext();
        final ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A URL ending in .apk is downloaded in the background instead of opened. The
                // splash is closed right after the download starts.
                if (ad.adUrl != null && ad.adUrl.endsWith(".apk")){
                        Toast.makeText(context, "正在下载 ~~", Toast.LENGTH_SHORT).show();

                        ApkDownloadTask apkDownloadTask = new ApkDownloadTask(context);

                    String url = (TextUtils.isEmpty(ad.adUrl)) ? AppConfig.defaultSiteUrl + "apk/newsapp.apk" : ad.adUrl;

                    // From Honeycomb on, execute() runs tasks one at a time, so the thread pool
                    // lets the download run beside other tasks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        apkDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                    } else {
                        apkDownloadTask.execute(url);
                    }

                    callback.onAdClosed();

                } else if (!TextUtils.isEmpty(ad.adUrl)) {

                    // Any other non-empty URL closes the splash first. It then opens the link in a
                    // matching app or, when none resolves it, in the in-app browser.
                    callback.onAdClosed();

                    Uri uri = Uri.parse(ad.adUrl);

                    Intent i = new Intent(Intent.ACTION_VIEW, uri);

                    if (context.getPackageManager().resolveActivity(i, PackageManager.GET_ACTIVITIES) != null) {
                        context.startActivity(i);
                    } else {
                        WebBrowserActivity.startActivity(context, ad.adUrl, true);
                    }
                }
                
                // The click is tracked on every tap, even when the ad has no URL and nothing else
                // happens.
                AnalyticsFacade.trackEventPairs(context,
                        "开屏_广告_点击",
                        "来源", "NewsApp",
                        "广告ID", "" + ad.id);
            }
        });

        container.addView(imageView);

        ImageLoader.loadImageWithListener(ad.icon, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imageView.setImageBitmap(loadedImage);
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Keeps only native ads whose isAPP() is true, as type 43 items holding the SDK data
     * reference. A null list gives an empty list.
     */
    private List<FeedNewsItem> toFeedAdItems(List<NativeADDataRef> list) {
        List<FeedNewsItem> items = new ArrayList<FeedNewsItem>();

        if (list != null) {
            for (NativeADDataRef netAdData : list) {
                if (netAdData.isAPP()) {
                    FeedAdItem feedAdItem = new FeedAdItem();
                    feedAdItem.title = netAdData.getTitle();
                    feedAdItem.icon = netAdData.getIconUrl();
                    feedAdItem.cover = netAdData.getImgUrl();
                    feedAdItem.coverImage = "本广告由广点通提供";
                    feedAdItem.content = netAdData.getDesc();
                    feedAdItem.adData = netAdData;
                    feedAdItem.type = 43;

                    items.add(feedAdItem);
                }
            }
        }

        return items;
    }

    /**
     * Maps own ads to feed items, using the icon as both icon and cover and the ad URL as
     * mediaUrl. Ad types 62 and 63 become 41 and 42, and 64 and 65 keep their values. Any other
     * type leaves the item's type unset by this code.
     */
    private List<FeedNewsItem> toFeedItems(List<AppAdDetail> ads) {
        List<FeedNewsItem> items = new ArrayList<FeedNewsItem>();

        if (ads != null) {
            for (AppAdDetail ad : ads) {
                FeedNewsItem voteItem = new FeedNewsItem();
                voteItem.id = String.valueOf(ad.id);
                voteItem.title = ad.name;

                voteItem.icon = ad.icon;
                voteItem.cover = ad.icon;
                voteItem.mediaUrl = ad.adUrl;

                voteItem.content = ad.desc;

                if (ad.type == 62) {
                    voteItem.type = 41;
                } else if (ad.type == 63) {
                    voteItem.type = 42;
                } else if (ad.type == 64) {
                    voteItem.type = 64;
                } else if (ad.type == 65) {
                    voteItem.type = 65;
                }

                items.add(voteItem);
            }
        }

        return items;
    }

    public interface AdCallback {

        public void onAdLoaded();

        public void onAdFailed();

        public void onAdClosed();

    }
}
