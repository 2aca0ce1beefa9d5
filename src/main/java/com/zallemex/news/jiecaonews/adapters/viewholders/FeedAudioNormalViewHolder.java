/*
 * Binds an audio feed row with a title, icon, play button, seek bar and time label, and links it
 * to MusicService. getView inflates the row and registers this holder on the default EventBus
 * while the row is attached. assign stores the item, fills the views and sets a click that opens
 * DetailArticle and marks the item read. Dragging the seek bar stops ancestors from intercepting
 * the touch and, on release, sends a SEEK_TO intent with the item and progress to MusicService;
 * playback events then move the bar for the matching item and reset the bar of other rows.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.service.MusicService;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.ReadMarkerStore;
import com.zallemex.news.jiecaonews.util.view.FeedItemBottomView;
import com.zallemex.news.jiecaonews.util.view.PlayAudioView;
import com.zallemex.news.jiecaonews.view.DetailArticle;

import de.greenrobot.event.EventBus;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class FeedAudioNormalViewHolder extends BaseFeedViewHolder implements SeekBar.OnSeekBarChangeListener{
    TextView audioTime;
    /**
     * Row root, used in assign to attach the click listener.
     */
    View mainView;
    SeekBar progressBar;
    /**
     * Item from the last assign; the seek and event handlers read it, so they need assign to have
     * run first.
     */
    FeedNewsItem item;

    @Override
    public View getView(Context context) {
        View view = View.inflate(context, R.layout.feed_audio_normal_item_layout, null);
        mainView = view;
        title = (TextView) ButterKnife.findById(view, R.id.title);
        cover = (ImageView) ButterKnife.findById(view, R.id.icon);
        bottomView = (FeedItemBottomView) ButterKnife.findById(view, R.id.feed_item_bottom_view);
        playAudioView = (PlayAudioView) ButterKnife.findById(view, R.id.btn_audio_play);
        progressBar = (SeekBar) ButterKnife.findById(view, R.id.item_audio_progress);
        audioTime = (TextView) ButterKnife.findById(view, R.id.audio_time);
        view.setTag(this);
        // Registration lets onEventMainThread receive playback events on the main thread while
        // this row is attached to a window; it is undone on detach and redone on re-attach.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Skipping an already registered holder avoids a second registration of the same
                // subscriber when the row is attached again.
                if (!EventBus.getDefault().isRegistered(FeedAudioNormalViewHolder.this)) {
                    EventBus.getDefault().register(FeedAudioNormalViewHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(FeedAudioNormalViewHolder.this);
            }
        });
        // A fresh row starts at zero until a progress event for its item arrives.
        progressBar.setProgress(0);
        progressBar.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Each ancestor up to the root is told not to intercept touches, so the drag is not taken
        // over by a scrolling parent such as the list.
        ViewParent parent = seekBar.getParent();
        while (true) {
            if (parent == null) {
                break;
            }
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Interception is allowed again on every ancestor before the seek request goes out.
        ViewParent parent = seekBar.getParent();
        while (true) {
            if (parent == null) {
                break;
            }
            parent.requestDisallowInterceptTouchEvent(false);
            parent = parent.getParent();
        }
        // The intent targets MusicService explicitly and carries the item in list form and the
        // bar's progress, in the units of the max that the last progress event set.
        final int progress = seekBar.getProgress();
        final Intent intent = new Intent("com.zallemex.news.jiecaonews.action.SEEK_TO");
        intent.setClass(progressBar.getContext(), MusicService.class);
        intent.putExtra("item", item.toListItem());
        intent.putExtra("keySeekToProgress", progress);
        progressBar.getContext().startService(intent);
    }

    /**
     * Called by EventBus on the main thread. Type 15 sets max and progress only on the row whose
     * item id matches the event's item; type 16 resets to zero every row whose item differs from
     * it. progress and max go through their string form into int, so they must print as whole
     * numbers within int range.
     */
    public void onEventMainThread(EventMessage event) {
        if (event.type == 15) {
            NewsListItem newsItem = (NewsListItem) event.data;
            if (item.id.equals(newsItem.getId())) {
                int currentPosition = Integer.valueOf("" + event.progress);
                int duration = Integer.valueOf("" + event.max);
                progressBar.setMax(duration);
                progressBar.setProgress(currentPosition);
            }
        } else if (event.type == 16) {
            NewsListItem newsItem = (NewsListItem) event.data;
            if (!item.id.equals(newsItem.getId())) {
                progressBar.setProgress(0);
            }
        }
    }

    @Override
    public void assign(final Context context, final FeedNewsItem item, final String catName) {
        this.item = item;
        // A null title is shown as an empty title.
        this.title.setText(item.title == null ? "" : item.title);
        // The tag is set before the check, so it holds null or a blank string when there is no
        // cover.
        this.cover.setTag(item.cover);
        if (item.cover != null && !TextUtils.isEmpty(item.cover.trim())) {
            ImageLoader.loadUgcCover(escapeImageUrl(item.cover), this.cover);
        } else {
            this.cover.setBackgroundResource(R.drawable.round_icon_default);
        }
        // The play button gets the item in list form, the same form sent to MusicService and
        // DetailArticle.
        this.playAudioView.setData(item.toListItem());
        this.bottomView.with(item, catName);
        // Each bind replaces the previous listener, so a click always uses the latest item and
        // context.
        this.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any playing video is released before the detail screen opens.
                JCVideoPlayer.releaseAllVideos();
                View listView = v;
                try {
                    // walk up to the enclosing ListView, giving up after 10 levels
                    int loop = 0;
                    while (!(listView instanceof ListView)) {
                        if (++loop == 10) {
                            throw new Exception();
                        }
                        listView = (View) listView.getParent();
                    }
                } catch (Exception e) {
                    // If no ListView is found within 10 levels, or the walk reaches a parent that
                    // is null or not a View, the clicked row itself is passed on.
                    listView = v;
                }
                // context must be an Activity for this cast.
                DetailArticle.startActivityWithAnimator((Activity) context, v, item.toListItem(), "精选", listView);
                // Marking the item read before updateReadMarkState lets the row switch to the read
                // style at once.
                ReadMarkerStore.getInstance(context).markRead(item.id);
                updateReadMarkState(context, item);
            }
        });
        updateReadMarkState(context, item);
    }

    @Override
    protected void update2MardedStyle(Context context) {

    }

    @Override
    protected void update2UnmarkedStyle(Context context) {

    }

}
