/*
 * Runs an audio player screen that does not play audio itself but sends action intents to
 * MusicService and redraws its controls from the broadcasts the service sends back. onCreateView
 * starts playback of the item passed in newInstance when it is not the one recorded in
 * MusicPreferences, and loads the local list that previous and next walk through. Playback state
 * lives in isPaused, mTotalTime and mCurrentProgress, which are changed both by button and
 * seek-bar handlers and by the receiver. The receiver is registered in onResume and unregistered
 * in onPause, so updates arriving while the fragment is paused are not received.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.database.NewsDao;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.service.MusicPreferences;
import com.zallemex.news.jiecaonews.service.MusicService;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayerFragment extends Fragment implements SeekBar.OnSeekBarChangeListener{

    /**
     * Argument key for the list type; the LIST_TYPE_* values select which stored list
     * loadLocalAudioList reads.
     */
    public static final String SOURCE_LIST_TYPE = "SourceListType";
    public static final int LIST_TYPE_HANDPICKED = 11;
    public static final int LIST_TYPE_RANK = 12;
    public static final int LIST_TYPE_LATEST = 13;
    public static final int LIST_TYPE_SERIES = 14;
    public static final int LIST_TYPE_VIDEO = 15;
    public static final int LIST_TYPE_PIC = 16;
    public static final int LIST_TYPE_TEXT = 17;

    /**
     * Filled by loadLocalAudioList with only the items that have a non-blank audio URL; next and
     * previous index into it.
     */
    private List<NewsListItem> mLocalAudioItems = new ArrayList<>();
    private NewsListItem mCurrentPlayingItem;

    private int mListType;
    /**
     * True when the play/pause button shows the play icon, so the next press resumes instead of
     * pausing.
     */
    private boolean isPaused = true;
    /**
     * Set while the user drags the seek bar so onUpdate does not move the thumb under their
     * finger.
     */
    private boolean isStartSeekbarTrack = false;
    private int mTotalTime;
    private int mCurrentProgress;

    @InjectView(R.id.btn_audio_previous) ImageButton mPreviosBtn;
    @InjectView(R.id.btn_audio_play_pause) ImageButton mPlayPauseBtn;
    @InjectView(R.id.btn_audio_next) ImageButton mNextBtn;
    @InjectView(R.id.btn_audio_loading) ImageButton mAudioLoadingIndicator;
    @InjectView(R.id.tv_audio_progress) TextView mAudioProgressTv;
    @InjectView(R.id.audio_player_seek_bar) SeekBar mAudioPlayerSeekBar;

    /**
     * The item travels as a Parcelable under the key "item", which onCreate reads back.
     */
    public static AudioPlayerFragment newInstance(NewsListItem currentClickItem, int sourceListType){
        AudioPlayerFragment fragment = new AudioPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SOURCE_LIST_TYPE, sourceListType);
        bundle.putParcelable("item", currentClickItem);
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            Bundle args = getArguments();
            mListType = args.getInt(SOURCE_LIST_TYPE);
            mCurrentPlayingItem = args.getParcelable("item");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflator.inflate(R.layout.fragment_audio_player, null);
        ButterKnife.inject(this, rootView);
        mAudioPlayerSeekBar.setOnSeekBarChangeListener(this);

        // Avoids restarting the service when the chosen item is already the one recorded as
        // playing.
        if(mCurrentPlayingItem != null && !MusicPreferences.getInstance(getActivity()).getCurrentPlayingId().equals(mCurrentPlayingItem.getId())){
            play(mCurrentPlayingItem, mListType);
        }

        loadLocalAudioList(mListType);

        // Syncs the play/pause icon with the stored play state, since playback can outlive this
        // view.
        resetPlayCtrlView(MusicPreferences.getInstance(getActivity()).getPlayState());

        // Records in preferences that the player screen is open.
        MusicPreferences.getInstance(getActivity()).setAudioActivityState(true);

        return rootView;
    }

    /**
     * Does nothing when the item's id matches the recorded playing id; otherwise it stores the
     * item, reloads the list, saves the item to preferences and asks the service to play it.
     */
    public void play(NewsListItem newsListItem, int listType){
        if(!MusicPreferences.getInstance(getActivity()).getCurrentPlayingId().equals(newsListItem.getId())){
            mCurrentPlayingItem = newsListItem;
            loadLocalAudioList(listType);
            MusicPreferences.getInstance(getActivity()).saveNewsItem(mCurrentPlayingItem);
            play();
        }
    }

    private void loadLocalAudioList(final int listType) {
        Thread thread = new Thread(){
            @Override
            public void run(){
                // Cleared first so a reload replaces the list rather than appending to it.
                mLocalAudioItems.clear();
                List<NewsListItem> allLocalAudioItems = null;
                NewsDao newsDao = new NewsDao();
                // Only the handpicked, rank and series types read a table; the other types leave
                // the list empty, so next and previous find no neighbours.
                switch (listType){
                    case AudioPlayerFragment.LIST_TYPE_HANDPICKED:
                        allLocalAudioItems = convertAll2NewsListItem(newsDao.getFeedItems("handpicked_feed_tb"));
                        break;
                    case AudioPlayerFragment.LIST_TYPE_RANK:
                        allLocalAudioItems = convertAll2NewsListItem(newsDao.getFeedItems("rank_feed_tb"));
                        break;
                    case AudioPlayerFragment.LIST_TYPE_LATEST:
                        break;
                    case AudioPlayerFragment.LIST_TYPE_SERIES:
                        allLocalAudioItems = newsDao.getServiceAudioList();
                        break;
                    case AudioPlayerFragment.LIST_TYPE_VIDEO:
                        break;
                    case AudioPlayerFragment.LIST_TYPE_PIC:
                        break;
                    case AudioPlayerFragment.LIST_TYPE_TEXT:
                        break;
                }

                if(allLocalAudioItems != null && allLocalAudioItems.size() > 0){
                    for(NewsListItem item : allLocalAudioItems){
                        // Items with a missing or whitespace-only audio URL are dropped because
                        // play would have nothing to send.
                        if(item != null && item.getAudioUrl() != null && !TextUtils.isEmpty(item.getAudioUrl().trim())){
                            mLocalAudioItems.add(item);
                        }
                    }
                }
            }
        };

        // run() executes the body on the calling thread, so mLocalAudioItems is already filled
        // when this method returns.
        thread.run();
    }

    /**
     * Returns null, not an empty list, for null or empty input; the caller's null check covers
     * both.
     */
    private List<NewsListItem> convertAll2NewsListItem(List<FeedNewsItem> all2NewsItem){
        List<NewsListItem> rst = null;
        if(all2NewsItem != null && all2NewsItem.size() != 0){
            rst = new ArrayList<>();
            for(FeedNewsItem item : all2NewsItem){
                rst.add(item.toListItem());
            }
        }
        return rst;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement AudioChangeCallback, or this cast throws
        // ClassCastException.
        mAudioChangeCallback = (AudioChangeCallback) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        registerMediaBroadcastReceiver();
    }

    private void registerMediaBroadcastReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zallemex.news.jiecaonews.action.COMPLETION");
        filter.addAction("com.zallemex.news.jiecaonews.action.ERR");
        filter.addAction("com.zallemex.news.jiecaonews.action.PREPARED");
        filter.addAction("com.zallemex.news.jiecaonews.action.UPDATE");
        filter.addAction("com.zallemex.news.jiecaonews.action.NOTIFYPAUSED");
        filter.addAction("com.zallemex.news.jiecaonews.action.NOTIFYPLAYING");
        filter.addAction("com.zallemex.news.jiecaonews.action.PREVIOUS");
        filter.addAction("com.zallemex.news.jiecaonews.action.NEXT");
        getActivity().registerReceiver(mReceiver, filter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zallemex.news.jiecaonews.action.PREPARED".equals(intent.getAction())) {
                // Missing extras default to 0.
                onPrepared(intent.getIntExtra("total_millis", 0));
            } else if ("com.zallemex.news.jiecaonews.action.UPDATE".equals(intent.getAction())) {
                onUpdate(intent.getIntExtra("total_millis", 0),
                        intent.getIntExtra("progress_millis", 0));
            } else if("com.zallemex.news.jiecaonews.action.COMPLETION".equals(intent.getAction())){
                // When a track finishes, playback moves on to the next item in the local list.
                next();
            } else if ("com.zallemex.news.jiecaonews.action.ERR".equals(intent.getAction())) {
                // errors are ignored
            } else if ("com.zallemex.news.jiecaonews.action.NOTIFYPAUSED".equals(action)) {
                // notification in pause status
                resetPlayCtrlView(false);
            } else if ("com.zallemex.news.jiecaonews.action.NOTIFYPLAYING".equals(action)) {
                // notification in playing status
                resetPlayCtrlView(true);
            } else if ("com.zallemex.news.jiecaonews.action.PREVIOUS".equals(action)) {
                previous();
            } else if ("com.zallemex.news.jiecaonews.action.NEXT".equals(action)) {
                next();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReceiver);
    }

    @OnClick({R.id.btn_audio_play_pause, R.id.btn_audio_previous, R.id.btn_audio_next})
    public void onAudioOperationButtnClicked(ImageButton operationButton){
        // Tells the three buttons apart by id, because they share one click handler.
        switch (operationButton.getId()){
            case R.id.btn_audio_previous:
                previous();
                break;
            case R.id.btn_audio_play_pause:
                if(isPaused){
                    continuePlaying();
                } else {
                    pause();
                }
                break;
            case R.id.btn_audio_next:
                next();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isStartSeekbarTrack = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends the thumb position as milliseconds, which holds because onPrepared and onUpdate
        // set the bar's max to the track length in milliseconds.
        seekTo(seekBar.getProgress());
        isStartSeekbarTrack = false;
    }

    //public interface APIs.
    public interface AudioChangeCallback{
        public void onItemChanged(NewsListItem item);
    }

    //operation methods.
    private void play(){
        // Needs a current item with a non-empty audio URL; otherwise neither the state nor the UI
        // changes.
        if(mCurrentPlayingItem != null && !TextUtils.isEmpty(mCurrentPlayingItem.getAudioUrl())){
            isPaused = false;
            mPlayPauseBtn.setImageResource(R.drawable.btn_audio_pause_big);

            // Resets the progress display before the network check, so with no network the bar
            // shows zero while the button shows the pause icon.
            mAudioPlayerSeekBar.setProgress(0);
            mAudioProgressTv.setText("0:00/0:00");
            mTotalTime = 0;

            mCurrentProgress = 0;

            if(!NetworkUtils.isNetworkAvailable(getActivity())){
                ToastUtil.showCroutonRes(getActivity(), R.string.network_ng);
                return;
            } else {
                // The URL action starts a new track; the service gets both the item and its audio
                // URL as the intent data.
                Intent intent = new Intent("com.zallemex.news.jiecaonews.action.URL");
                intent.setClass(getActivity(), MusicService.class);
                intent.putExtra("item", mCurrentPlayingItem);
                intent.setData(Uri.parse(mCurrentPlayingItem.getAudioUrl()));
                getActivity().startService(intent);
            }
        }
    }
    private void continuePlaying(){
        isPaused = false;
        mPlayPauseBtn.setImageResource(R.drawable.btn_audio_pause_big);

        // Unlike play, this sends the PLAY action and does not reset progress.
        Intent intent = new Intent("com.zallemex.news.jiecaonews.action.PLAY");
        intent.setClass(getActivity(), MusicService.class);
        intent.putExtra("item", mCurrentPlayingItem);
        intent.setData(Uri.parse(mCurrentPlayingItem.getAudioUrl()));
        getActivity().startService(intent);
    }
    private void pause(){
        isPaused = true;
        mPlayPauseBtn.setImageResource(R.drawable.btn_audio_play_big);

        Intent intent = new Intent("com.zallemex.news.jiecaonews.action.PAUSE");
        intent.setClass(getActivity(), MusicService.class);
        intent.putExtra("item", mCurrentPlayingItem);
        intent.setData(Uri.parse(mCurrentPlayingItem.getAudioUrl()));
        getActivity().startService(intent);
    }
    private void next(){
        if(mLocalAudioItems != null){
            // Items are matched by id; an item not in the list is treated as index 0.
            int currentIndex = currentPlayingItemIndexOfLocalList(mLocalAudioItems, mCurrentPlayingItem);
            if(currentIndex == -1){
                currentIndex = 0;
            }

            // At the last index nothing new plays, but the callback below still reports the
            // current item.
            if(currentIndex < mLocalAudioItems.size() - 1){
                mCurrentPlayingItem = mLocalAudioItems.get(currentIndex + 1);
                // Returns before notifying the activity when the list holds a null at that index.
                if(mCurrentPlayingItem == null){
                    return;
                }
                play();
            }

            mAudioChangeCallback.onItemChanged(mCurrentPlayingItem);
        }
    }
    private void previous(){
        if(mLocalAudioItems != null){
            int currentIndex = currentPlayingItemIndexOfLocalList(mLocalAudioItems, mCurrentPlayingItem);
            // At index 0, or when the item is not found (-1), nothing plays and the activity is
            // told the unchanged item.
            if(currentIndex > 0) {
                mCurrentPlayingItem = mLocalAudioItems.get(currentIndex - 1);
                if (mCurrentPlayingItem == null) {
                    return;
                }
                play();
            }

            mAudioChangeCallback.onItemChanged(mCurrentPlayingItem);
        }
    }
    private void seekTo(int msec){
        Intent intent = new Intent("com.zallemex.news.jiecaonews.action.SEEK_TO");
        intent.setClass(getActivity(), MusicService.class);
        intent.putExtra("item", mCurrentPlayingItem);
        intent.putExtra("keySeekToProgress", msec);
        getActivity().startService(intent);
    }
    private AudioChangeCallback mAudioChangeCallback;

    /**
     * Returns the first index whose id equals the playing item's id, or -1 when the list is empty,
     * the item is null or its id is empty.
     */
    private int currentPlayingItemIndexOfLocalList(List<NewsListItem> localList, NewsListItem playingItem){
        if(localList != null && localList.size() > 0 
                && playingItem != null && !TextUtils.isEmpty(playingItem.getId())){
            for(int i = 0; i < localList.size(); i++){
                NewsListItem item = localList.get(i);
                if(playingItem.getId().equals(item.getId())){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Called when the service reports the track is ready. For example, 185000 ms gives the label
     * "0:00/3:05" and a seek-bar max of 185000.
     */
    public void onPrepared(int totalMillis){
        mTotalTime = totalMillis;
        String totalTimeStr = millis2TimeString(totalMillis);
        mAudioProgressTv.setText("0:00/"+totalTimeStr);
        mAudioPlayerSeekBar.setMax(totalMillis);
        mAudioPlayerSeekBar.setProgress(0);
        isPaused = false;
        mPlayPauseBtn.setImageResource(R.drawable.btn_audio_pause_big);
    }

    public void onUpdate(int totalMillis, int progressMillis){
        // Ignores updates while the user drags the thumb, so their drag is not overwritten.
        if(isStartSeekbarTrack){
            return;
        }

        mTotalTime = totalMillis;

        if(mAudioPlayerSeekBar == null){
            return;
        }
        // A max still at 100 or below means onPrepared never set the length while this view
        // existed, so the length from the update is used instead.
        if(mAudioPlayerSeekBar.getMax() <= 100){
            mAudioPlayerSeekBar.setMax(totalMillis);
        }
        // Skips redrawing when progress has not changed since the last update.
        if(progressMillis == mCurrentProgress){
            return;
        }
        mCurrentProgress = progressMillis;
        // Clamps progress to the total, so the label never shows more elapsed time than the track
        // length.
        if(mCurrentProgress > mTotalTime){
            mCurrentProgress = mTotalTime;
        }
        mAudioProgressTv.setText(millis2TimeString(mCurrentProgress)+"/"+millis2TimeString(mTotalTime));
        mAudioPlayerSeekBar.setProgress(mCurrentProgress);
    }

    /**
     * Formats as minutes:seconds with the seconds padded to two digits and the minutes unpadded;
     * for example 125000 gives 125 s, shown as "2:05", and 600000 gives "10:00".
     */
    private String millis2TimeString(int millis){
        int seconds = millis/1000;
        String timeStr = "";
        int leftSeconds = seconds % 60;
        timeStr = (leftSeconds < 10) ?
                seconds/60 + ":0" + leftSeconds :
                seconds/60 + ":" + leftSeconds;
        return timeStr;
    }

    /**
     * Keeps isPaused and the button icon in step, so the next press of the play/pause button sends
     * the right action.
     */
    private void resetPlayCtrlView(boolean isPlaying) {
        if (isPlaying) {
            isPaused = false;
            mPlayPauseBtn.setImageResource(R.drawable.btn_audio_pause_big);
        } else {
            isPaused = true;
            mPlayPauseBtn.setImageResource(R.drawable.btn_audio_play_big);
        }
    }
}
