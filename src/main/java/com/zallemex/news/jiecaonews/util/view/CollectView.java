/*
 * A checkbox that collects or uncollects the news item supplied by a CollectionListener.
 * CompoundButton toggles before onClick runs, so isChecked already holds the requested state.
 * Offline, the toggle is undone; without a valid user, the box is unchecked and sign-in opens.
 * Otherwise the new state goes to CollectHelper.setCollected, and when collecting it also starts a
 * quiet offline download of the article.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.service.DataService;
import com.zallemex.news.jiecaonews.util.CollectHelper;
import com.zallemex.news.jiecaonews.util.EventTracker;
import com.zallemex.news.jiecaonews.util.JCAccontManager;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.JCToast;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.cache.CacheManager;

public class CollectView extends CheckBox implements View.OnClickListener {
    private final String tag = CollectView.class.getSimpleName();

    // 提供待收藏的新闻
    private CollectionListener listener;

    public CollectView(Context context) {
        this(context, null);
    }

    public CollectView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public CollectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        
        // 网络错误
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            JCToast.showNetworkError(getContext());
            // Undoes the toggle made before onClick: an unchecked box clicked offline ends
            // unchecked again.
            setChecked(!isChecked());
            return;
        }

        // 未登录
        if (!JCAccontManager.getUser(getContext()).isValid()) {

            // Forced to false rather than reverted. The context must be an Activity for this cast.
            setChecked(false);
            ManagerUtil.startSignIn((Activity) getContext());
            return;
        }

        // Without a listener, a click only flips the box.
        if (listener != null) {
            Logger.debug(tag, "start collecting...");
            EventTracker.trackEventEnd(getContext(), isChecked() ? "CLICK_COLLECT_BUTTON" : "CLICK_CANCEL_COLLECT_BUTTON");
            NewsListItem newsData = listener.getCurrentItem();
            // With no current item, the success message is shown and CollectHelper is not called.
            if (newsData == null) {
                listener.showMessage(getResources().getString(R.string.succeed_collect_article));
                return;
            } 

            CollectHelper.setCollected(getContext(), isChecked(), listener, newsData);
            if(isChecked()){
                // The audio URL is passed only when it is non-empty and CacheManager allows
                // offline caching; otherwise an empty string is sent. The page URL becomes
                // articleDetailUrl + "?id=42&v=" + versionName for id 42.
                boolean canAutoDownLoad = !TextUtils.isEmpty(newsData.getAudioUrl()) && CacheManager.canCacheOffline(getContext());
                String versionName = ManagerUtil.getVersionName(getContext());
                // 可自动缓存音频时，缓存音频
                DataService.startOfflineQuietly(getContext(), Constants.articleDetailUrl + "?id=" + newsData.getId()+"&v=" + versionName,
                        canAutoDownLoad ? newsData.getAudioUrl() : "");
                
            }

            
        }
    }

    public void setCollectionListener(CollectionListener listener) {
        this.listener = listener;
    }

    public static interface CollectionListener {
        public void showMessage(String msg);

        public NewsListItem getCurrentItem();
    }
}
