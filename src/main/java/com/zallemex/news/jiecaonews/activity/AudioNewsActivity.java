/*
 * Shows a pull-to-refresh list of audio news that is first filled from NewsDao and then refreshed
 * or extended by background tasks, and plays a tapped item through PlayAudioService. Tapping a new
 * row restyles the previous row, highlights the new one, stops the current MediaPlayer and starts
 * the service with the item's audio URL; tapping the same row again toggles between pause and
 * resume. Most state is public static, so it is shared across instances and reachable from other
 * classes, and the static helpers rely on onCreate having set context and the drawables. Sharing
 * opens ShareActivity through the parent activity, and the chosen target comes back through
 * onTabActivityResult.
 */
package com.zallemex.news.jiecaonews.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.OnTabActivityResultListener;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.AudioNewsAdapter;
import com.zallemex.news.jiecaonews.backgroung.FlushTask;
import com.zallemex.news.jiecaonews.backgroung.GetAudioListDataTask;
import com.zallemex.news.jiecaonews.backgroung.GetMoreAudioDataTask;
import com.zallemex.news.jiecaonews.backgroung.UpdateInfoTask;
import com.zallemex.news.jiecaonews.dao.NewsDao;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.service.PlayAudioService;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.SharedPreferencesUtil;
import com.zallemex.news.jiecaonews.util.cache.AudioImageLoader;
import com.zallemex.news.jiecaonews.util.umeng.ShareUtils;
import com.zallemex.news.jiecaonews.util.view.PullToRefreshBase;
import com.zallemex.news.jiecaonews.util.view.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;

import java.util.ArrayList;
import java.util.Date;

public class AudioNewsActivity extends BaseActivity implements OnTabActivityResultListener {
    /**
     * -1 never equals a list position, so the first tap always takes the start-playback branch.
     */
    public static int lastClickPos = -1;  //记录最后一个播放声音的位置
    /**
     * Set when playback is requested or resumed and cleared on pause; the click handler reads it
     * to choose between pause and resume on a repeated tap.
     */
    public static boolean isPlaying = false; //是否正在播放声音
    /**
     * Gates load-more: a new GetMoreAudioDataTask starts only while this is true, and nothing in
     * this class changes it.
     */
    public static boolean isFinish = true;  //下拉加载是否完成
    public static View lastClickItem;  //记录最后一个条目
    public static Drawable loading;    //加载中的背景
    public static Drawable play;   //停止状态的背景
    public static Context context;
    public static TextView play_time;//播放时间
    public static TextView xiegang;   //斜杠
    public static TextView total_time;  //总时间
    public static Activity activity;
    private NewsDao newsDao;
    private PullToRefreshListView mPullRefreshListView;
    public static ListView actualListView;
    public static ArrayList<NewsListItem> mItems;
    private TextView mloadMoreText;
    private ProgressBar mloadMoreProgressBar;
    private View mloadMoreView;
    private AudioNewsAdapter audioNewsAdapter;
    private AudioImageLoader mAudioImageLoader;
    private ImageView btn_audio_share;   //分享按钮
    /**
     * Index of the last visible row, header and footer rows included; onScroll updates it, and it
     * is compared with the footer's index when scrolling stops.
     */
    private int mvisibleLastIndex = 0;
    public static UMSocialService controller;
    public static UMImage mUMImgBitmap;
    private TextView news_title_view;
    /**
     * title, shareUrl, url and audio_id hold the item whose share button was tapped last, so they
     * are still available when the share result arrives.
     */
    public static String shareUrl;//分享地址
    public static String title;//标题
    private String url;//mp3
    private Long audio_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        registerReceiver(finishbr, new IntentFilter("finish_br_name"));
        newsDao = new NewsDao(this);
        mPullRefreshListView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
        activity = this;

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNewsList();
            }
        });

        //加载动画
        loading = getResources().getDrawable(R.drawable.btn_audio_loading);
        //重播的图标
        play = getResources().getDrawable(R.drawable.btn_audio_play);
        context = this;
        actualListView = mPullRefreshListView.getRefreshableView();
        actualListView.setOnItemClickListener(actualListItemClickListener);
        // Cached rows from the local database are shown first; the same list object is then passed
        // to the adapter and to the refresh and load-more tasks.
        mItems = newsDao.getAudioNewsList();

        mloadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
        mloadMoreText = (TextView) mloadMoreView.findViewById(R.id.loadMoreButton);
        mloadMoreProgressBar = (ProgressBar) mloadMoreView.findViewById(R.id.load_more_progressBar);//菊花
        actualListView.setOnScrollListener(onScrollListener);
        // addFooterView runs before setAdapter, as ListView on older Android releases requires.
        actualListView.addFooterView(mloadMoreView);

        mAudioImageLoader = AudioImageLoader.getInstance(this);
        audioNewsAdapter = new AudioNewsAdapter(this, getLayoutInflater(), mItems, mAudioImageLoader);
        actualListView.setAdapter(audioNewsAdapter);
        // Stored statically and reused by share(), onActivityResult and onTabActivityResult.
        controller = UMServiceFactory.getUMSocialService(AudioNewsActivity.class.getName(), RequestType.SOCIAL);
        new UpdateInfoTask(this).execute();
        //刷新列表加载最新数据
        mPullRefreshListView.setRefreshing();
        refreshNewsList();
    }

    /**
     * 刷新列表
     */
    private void refreshNewsList() {
        // Without a network the spinner is stopped at once, so the list does not stay in the
        // refreshing state.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "您的网络出现问题", Toast.LENGTH_SHORT).show();
            mPullRefreshListView.onRefreshComplete();
        } else {
            new FlushTask("http://news.example/client/cache/need_flush.do", SharedPreferencesUtil.
                    readFlushDate(this), this).execute();
            String t;
            if(mItems!=null&&mItems.size()>0){
                mItems.get(0).getPublishTime();
            }
            t="1970-01-01 08:00:00";
            String isAfter = "true";
            // The task gets the shared list, the adapter and the list view, plus a time string and
            // an isAfter flag passed as a string.
            new GetAudioListDataTask(mItems , audioNewsAdapter, mPullRefreshListView, t, isAfter,getApplication())
                    .execute();
        }
    }

    /**
     * 滑动监听
     */
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The image loader is locked while the list is being dragged or flung and unlocked
            // when the list comes to rest.
            switch (scrollState) {
                // 当不滚动时
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    mAudioImageLoader.unlock();
                    break;
                // 正在滚动时
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    mAudioImageLoader.lock();
                    break;
                // 手指抬起时，即滚屏幕
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    mAudioImageLoader.lock();
                    break;
            }
            // The footer sits one past the last item. With 20 items, itemsLastIndex is 19 and
            // lastIndex is 20, so loading triggers only when the footer is the last visible row as
            // scrolling stops, provided no header rows come before the items.
            int itemsLastIndex = audioNewsAdapter.getCount() - 1;
            int lastIndex = itemsLastIndex + 1;// 加上底部的loadMoreView项
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && mvisibleLastIndex == lastIndex) {
                mloadMoreText.setVisibility(View.VISIBLE);
                mloadMoreProgressBar.setVisibility(View.VISIBLE);
                mloadMoreText.setText(getResources().getString(R.string.pull_up_to_refreshing_label));
                // The last item's publish time goes to GetMoreAudioDataTask; it is null when the
                // list is empty.
                String aftertime=null;
                if(mItems!=null&&mItems.size()>0){
                    aftertime=mItems.get(mItems.size()-1).getPublishTime();
                }
                if (!NetworkUtils.isNetworkAvailable(AudioNewsActivity.this)) {
                    Toast.makeText(AudioNewsActivity.this, "您的网络出现问题", Toast.LENGTH_SHORT).show();
                }
                if (isFinish) {
                    new GetMoreAudioDataTask(mItems, audioNewsAdapter, mloadMoreText,
                            mloadMoreProgressBar, aftertime).execute();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Example: a first visible index of 5 with 6 visible rows gives 10.
            mvisibleLastIndex = firstVisibleItem + visibleItemCount - 1;
        }
    };

    /**
     * 条目点击监听
     */
    private AdapterView.OnItemClickListener actualListItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // Rows added with null data, such as the load-more footer, give null here, so taps on
            // them are ignored.
            final NewsListItem newsListItem = (NewsListItem) parent.getItemAtPosition(pos);
            if (newsListItem != null) {
                //播放时间
                play_time = (TextView) view.findViewById(R.id.play_time);
                //斜杠
                xiegang = (TextView) view.findViewById(R.id.xiegang);
                //总时间
                total_time = (TextView) view.findViewById(R.id.total_time);
                //分享按钮
                btn_audio_share = (ImageView) view.findViewById(R.id.btn_audio_share);
                //标题
                news_title_view = (TextView) view.findViewById(R.id.news_title_view);
                // The previous row is restored to its idle look before the tapped row is
                // highlighted; a row tapped twice is reset and then highlighted again.
                if (lastClickItem != null) {
                    lastClickItem.setBackgroundColor(getResources().getColor(R.color.bg));
                    ((TextView) lastClickItem.findViewById(R.id.news_title_view)).setTextColor(Color.BLACK);
                    ((ImageView) lastClickItem.findViewById(R.id.btn_audio_share)).setVisibility(View.GONE);
                    ((TextView) lastClickItem.findViewById(R.id.news_comment_num_view)).setVisibility(View.VISIBLE);
                    ((TextView) lastClickItem.findViewById(R.id.news_date_view)).setVisibility(View.VISIBLE);
                    ((RelativeLayout) lastClickItem.findViewById(R.id.on_play_rl)).setVisibility(View.GONE);
                    ((ImageView) lastClickItem.findViewById(R.id.news_comment_img)).setVisibility(View.VISIBLE);
                }
                view.setBackgroundColor(Color.BLACK);
                ((RelativeLayout) view.findViewById(R.id.on_play_rl)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.news_comment_num_view)).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.news_date_view)).setVisibility(View.GONE);
                ((ImageView) view.findViewById(R.id.news_comment_img)).setVisibility(View.GONE);
                news_title_view.setTextColor(Color.WHITE);
                btn_audio_share.setVisibility(View.VISIBLE);
                // The listener captures this row's item, and the fields it sets are read later by
                // onTabActivityResult. getId is parsed as a long, so a non-numeric id throws
                // NumberFormatException.
                btn_audio_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        title = newsListItem.getTitle();
                        shareUrl = newsListItem.getShareUrl();
                        url = newsListItem.getAudioUrl();
                        audio_id = Long.valueOf(newsListItem.getId());
                        share(newsListItem.getTitle(), Long.parseLong(newsListItem.getId()), newsListItem.getIcon(), newsListItem.getAudioUrl());
                    }
                });
                // A different position starts new playback and moves the loading animation onto
                // this row; the same position toggles between pause and resume using isPlaying.
                if (pos != lastClickPos) {
                    play(newsListItem.getAudioUrl());
                    showMyDialog(view, lastClickItem);
                } else {
                    if (isPlaying) {
                        //暂停
                        pause(view);
                    } else {
                        continuePlaying(view);
                    }
                }
                // Recorded last, so the next tap compares against this row and can reset its
                // styling.
                lastClickItem = view;
                lastClickPos = pos;
            }
        }
    };

    /**
     * 手机物理按键back监听
     */
    private long lastBackTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: lastBackTime starts at 0, so the first press falls far outside the 2000 ms
            // window, shows the hint and stores its time; a second press within 2000 ms exits.
            long curBackTime = new Date().getTime();
            //如果两秒钟之内再点击一次返回键 就退出
            if (curBackTime - lastBackTime < 2 * 1000) {
                Intent i = new Intent("finish_br_name");
                // The player is released and the service stopped before the finish broadcast goes
                // out, and the process is killed last.
                if (PlayAudioService.mediaPlayer != null) {
                    PlayAudioService.mediaPlayer.release();
                    PlayAudioService.mediaPlayer = null;
                }
                Intent intent = new Intent();
                intent.setClass(AudioNewsActivity.this, PlayAudioService.class);
                stopService(intent);
                sendBroadcast(i);
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                //如果超过两秒就记录时间，然后提示
                lastBackTime = curBackTime;
                Toast.makeText(AudioNewsActivity.this, "再点一次将退出", 2000).show();
            }
            //把事件消费掉，不再向下传递
            return true;
        } else {
            //继续向下分发事件
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * 分享
     *
     * @param id
     */


    public void share(String title, long id, String icon, String audiourl) {
        // Builds the share image from the icon URL, registers a QZoneSsoHandler and lets
        // ShareUtils configure the controller before ShareActivity opens.
        mUMImgBitmap = new UMImage(this, icon);
        controller.getConfig().setQZoneSsoHandler(new QZoneSsoHandler(AudioNewsActivity.this));
        ShareUtils.initshare(AudioNewsActivity.this, mUMImgBitmap, audiourl, controller, title);
        Intent intent = new Intent(this, ShareActivity.class);
        // Started through getParent() with request code 232, so this activity must be hosted
        // inside a parent activity; the result then goes to that parent rather than to
        // onActivityResult here.
        getParent().startActivityForResult(intent, 232);
    }


    /**
     * 显示加载图标和动画效果
     *
     * @param view
     */
    public static void showMyDialog(View view, View lastClickItem) {
        //开始动画
        Animation myAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        // Works only after onCreate has set the static context and drawables. Example: tapping row
        // B after row A puts the loading icon and animation on B's play button and returns A's
        // button to the play icon with its animation cleared.
        ImageView iv = (ImageView) view.findViewById(R.id.btn_audio_play);
        //设置加载中图标
        iv.setImageDrawable(loading);
        iv.startAnimation(myAnimation);
        if (lastClickItem != null) {
            ImageView last_iv = ((ImageView) lastClickItem.findViewById(R.id.btn_audio_play));
            last_iv.setImageDrawable(play);
            last_iv.clearAnimation();
        }
    }


    /**
     * 播放声音
     *
     * @param url
     */
    public void play(String url) {
        // The current player's progress timer is cancelled and nulled, and the player is stopped
        // and reset before the service receives the new URL under the mp3 extra.
        if (PlayAudioService.mediaPlayer != null) {
            PlayAudioService.mTimer.cancel();
            PlayAudioService.mTimer = null;
            //如果之前有其它的阅读，停止
            PlayAudioService.mediaPlayer.stop();
            PlayAudioService.mediaPlayer.reset();
        }
        // When offline, the old audio has already stopped, nothing new starts and isPlaying keeps
        // its value.
        if (!NetworkUtils.isNetworkAvailable(AudioNewsActivity.this)) {
            Toast.makeText(AudioNewsActivity.this, "您的网络出现问题", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, PlayAudioService.class);
            intent.putExtra("mp3", url);
            this.startService(intent);
            // isPlaying becomes true when the service is started, before the service has begun
            // playback.
            isPlaying = true;
        }
    }

    /**
     * 暂停播放
     *
     * @param view
     */
    public void pause(View view) {
        //正在播放，暂停播放
        if (PlayAudioService.mediaPlayer.isPlaying()) {
            // Only a player that is actually playing is paused; otherwise isPlaying and the icon
            // stay unchanged.
            PlayAudioService.mediaPlayer.pause();
            isPlaying = false;
            //设置播放图标
            ImageView iv = (ImageView) view.findViewById(R.id.btn_audio_play);
            iv.setImageDrawable(getResources().getDrawable(R.drawable.btn_audio_play));
        }
    }

    /**
     * 继续播放
     *
     * @param view
     */
    public void continuePlaying(View view) {
        // After onKeyDown releases the player it is null, and the tap is then ignored.
        if (PlayAudioService.mediaPlayer != null) {
            PlayAudioService.mediaPlayer.start();
            isPlaying = true;
            //设置暂停图标
            ImageView iv = (ImageView) view.findViewById(R.id.btn_audio_play);
            iv.setImageDrawable(getResources().getDrawable(R.drawable.btn_audio_pause));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = controller.getConfig().getSsoHandler(requestCode);
        // A null handler means the request code does not belong to SSO, so other results pass
        // through untouched.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
        // 201: 分享页面返回的结果码
        if (resultCode == 201) {
            // 9 is the default and serves as the no-selection value. Any other position goes to
            // NewsInfoActivity.share together with the item saved by the last share tap, and
            // result codes other than 201 are ignored.
            int i = data.getIntExtra("position", 9);
            if (i != 9) {
                NewsInfoActivity.share(AudioNewsActivity.this,  i, controller, mUMImgBitmap, title, shareUrl, url,audio_id);
            }
        }
    }
}
