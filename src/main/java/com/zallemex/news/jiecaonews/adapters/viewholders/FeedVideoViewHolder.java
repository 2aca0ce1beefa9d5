/*
 * Binds a feed item that plays a video inline and opens an article detail screen when the row is
 * clicked. getView keeps the context and root view that assign and openDetail use later, so it
 * must run first. On a click, every playing video is released and the nearest enclosing ListView
 * is found for the opening animation. The item is then marked read.
 */
package com.zallemex.news.jiecaonews.adapters.viewholders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.service.MusicService;
import com.zallemex.news.jiecaonews.util.ReadMarkerStore;
import com.zallemex.news.jiecaonews.util.view.JCVideoPlayerJingXuan;
import com.zallemex.news.jiecaonews.util.view.PGCFeedItemTopView;
import com.zallemex.news.jiecaonews.view.DetailArticle;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class FeedVideoViewHolder extends BaseFeedViewHolder implements View.OnClickListener {

    private JCVideoPlayerJingXuan videoPlayer;
    private FeedNewsItem item;
    private Context context;
    private View rootView;
    private PGCFeedItemTopView topView;
    private static final String TAG = FeedVideoViewHolder.class.getSimpleName();

    @Override
    public View getView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.feed_video_item_layout, null);
        title = ButterKnife.findById(view, R.id.title);
        bottomView = ButterKnife.findById(view, R.id.feed_item_bottom_view);
        videoPlayer = ButterKnife.findById(view, R.id.video_view);
        rootView = view;
        view.setTag(this);
        return view;
    }

    @Override
    public void assign(Context context, FeedNewsItem item, String source) {
        this.item = item;
        // A null title shows as empty text.
        title.setText(item.title == null ? "" : item.title);
        bottomView.with(item, source);
        // videoUrl must be non-null, since it is trimmed here.
        videoPlayer.setUp(item.videoUrl.trim(), 1, item.title, item.videoPoster, item, item.videoOutUrl,item.videoFrom, item.videoReferer);
        // A zero or negative length hides both duration views. Otherwise the raw number is shown
        // as text, e.g. 95 shows as 95.
        if (item.videoTimeLength <= 0) {
            videoPlayer.tv.setVisibility(View.INVISIBLE);
            videoPlayer.time.setVisibility(View.INVISIBLE);
        } else {
            videoPlayer.tv.setVisibility(View.VISIBLE);
            videoPlayer.time.setVisibility(View.VISIBLE);
            videoPlayer.time.setText(String.valueOf(item.videoTimeLength));
        }
        rootView.setOnClickListener(this);
        // The holder is the player's start listener as well as the row's click listener.
        videoPlayer.setStartListener(this);
        videoPlayer.setNewsId(item.id);
        updateReadMarkState(context, item);
    }

    private void openDetail(View v) {
        // Stops every inline player before the detail screen opens.
        JCVideoPlayer.releaseAllVideos();
        // Look up the enclosing ListView, giving up after 15 levels
        View rl_parent = rootView;
        int i = 0;
        try {
            // Checks rootView and up to 14 ancestors. A null parent makes the next getParent call
            // throw, which also lands in the catch.
            while (!(rl_parent instanceof ListView)) {
                i++;
                if (i == 15) {
                    throw new Exception();
                }
                rl_parent = (View) rl_parent.getParent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Without a ListView, the row itself serves as the parent view for the animation.
            rl_parent = rootView;
        }
        // context must be an Activity, or this cast fails.
        DetailArticle.startActivityWithAnimator((Activity) context, rootView, item.toListItem(), "精选", rl_parent);
        // The mark is stored before updateReadMarkState runs, so the row reflects it at once.
        ReadMarkerStore.getInstance(context).markRead(item.id);
        updateReadMarkState(context, item);
    }
    public void releaseVideo(){
        // Releases this row's player only, unlike releaseAllVideos in openDetail.
        videoPlayer.release();
    }
    private void stopMusicService(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MusicService.class);
        intent.setAction("com.zallemex.news.jiecaonews.action.STOP");
        context.startService(intent);
    }

    @Override
    protected void update2MardedStyle(Context context) {

    }

    @Override
    protected void update2UnmarkedStyle(Context context) {

    }

    @Override
    public void onClick(View v) {
        openDetail(v);
    }
}
