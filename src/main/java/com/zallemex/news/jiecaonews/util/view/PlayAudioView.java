/*
 * Image button that starts or toggles audio playback of one news item through MusicService, and
 * shows a play or pause icon. setData must be called before a click, because onClick reads mData
 * without a check. The icon state comes from MusicPreferences, the same store onClick updates. The
 * view listens on EventBus only while attached, and a type 9 event makes it re-read that state for
 * the item it already holds.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.service.MusicPreferences;
import com.zallemex.news.jiecaonews.service.MusicService;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.SeriesSubscriptionManager;
import com.zallemex.news.jiecaonews.util.ToastUtil;

import de.greenrobot.event.EventBus;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class PlayAudioView extends ImageView implements View.OnClickListener {

    private NewsListItem mData;

    private Drawable mNormalIcon;
    private Drawable mPauseIcon;

    private boolean isPlaying;

    private final String TAG = "PlayAudioView";

    public PlayAudioView(Context context) {
        this(context, null);
    }

    public PlayAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PlayAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Drawables are read by index: index 1 is the idle icon and index 0 is shown while this
        // item plays; a missing attribute leaves that icon null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayAudioView, 0, 0);
        mNormalIcon = a.getDrawable(1);
        mPauseIcon = a.getDrawable(0);

        a.recycle();

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The type 8 event is posted on every click, before the checks below, so listeners also
        // hear about items with no audio or locked content.
        EventMessage msg = new EventMessage().setType(8);
        msg.data = mData;
        EventBus.getDefault().post(msg);

        if (TextUtils.isEmpty(mData.getAudioUrl())) {
            return;
        }

        // Subscriber-only items need a subscription to their series; otherwise a message naming
        // the series is shown and no service is started.
        if (mData.isSubscriberOnly() && !SeriesSubscriptionManager.getInstance().isSubscribed(mData.getSeriesId())) {
            ToastUtil.showCroutonText(getContext(),
                    getContext().getString(R.string.need_subscribe_to_see_article_detail, mData.getSeriesName()));
            return;
        }

        Intent audioIntent = new Intent();
        audioIntent.setClass(getContext(), MusicService.class);
        audioIntent.putExtra("item", mData);
        audioIntent.setData(Uri.parse(mData.getAudioUrl()));

        MusicPreferences.getInstance(getContext()).setPlayType(275);

        // If the service already holds this item, the intent toggles pause and play; any other
        // item gets a fresh URL start, after every JCVideoPlayer video is released.
        if (MusicPreferences.getInstance(getContext()).getCurrentPlayingId().equals(mData.getId())) {
            audioIntent.setAction("com.zallemex.news.jiecaonews.action.TOGGLE_PLAYBACK");
            Logger.info(TAG, "audio toggle, id=" + mData.getId());
        } else {
            audioIntent.setAction("com.zallemex.news.jiecaonews.action.URL");
            Logger.info(TAG, "audio play, id=" + mData.getId());
            JCVideoPlayer.releaseAllVideos();
        }
        getContext().startService(audioIntent);
    }

    public void setData(NewsListItem data) {
        this.mData = data;
        Logger.info(TAG, "setData, id=" + data.getId());

        // The pause icon shows only when this item is the current one and the stored play state is
        // true; another item playing leaves the idle icon.
        isPlaying = MusicPreferences.getInstance(getContext()).getCurrentPlayingId().equals(mData.getId())
        && MusicPreferences.getInstance(getContext()).getPlayState();

        updateStatus();
    }

    public void updateStatus() {
        Logger.info(TAG, "isPlaying= " + isPlaying);
        setImageDrawable(isPlaying ? mPauseIcon : mNormalIcon);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // Registration follows attachment so events arrive only while the view is in a window; the
        // detach hook removes it again.
        EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }

    public void onEventMainThread(EventMessage e) {
        switch (e.type) {
            case 9:
                // Re-runs setData with the held item so the icon is refreshed.
                setData(mData);
                break;
        }
    }
}
