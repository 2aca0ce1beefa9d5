package com.zallemex.news.jiecaonews.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.database.NewsDao;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.cache.CacheManager;
import com.zallemex.news.jiecaonews.view.DetailArticle;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Service that handles audio playback. It waits for Intents (for example from
 * {@link DetailArticle} or the notification controls) which signal the service to perform
 * specific operations: Play, Pause, Rewind, Skip, Previous, Next, Seek, etc.
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener, AudioFocusListener, MusicRetrieverTask.OnMusicRetrieverPreparedListener {

	private int mCurrentPos = 0;

	private int mTotalMillis = 0;

	/** The tag we put on debug messages */
	final static String TAG = "MusicService";

	/** These are the Intent actions that we are prepared to handle. Notice that the fact these
	 * constants exist in our class is a mere convenience: what really defines the actions our
	 * service can handle are the <action> tags in the <intent-filters> tag for our service in
	 * AndroidManifest.xml. */
	public static final String ACTION_TOGGLE_PLAYBACK = "com.zallemex.news.jiecaonews.action.TOGGLE_PLAYBACK";
	public static final String ACTION_PLAY = "com.zallemex.news.jiecaonews.action.PLAY";
	public static final String ACTION_PAUSE = "com.zallemex.news.jiecaonews.action.PAUSE";
	public static final String ACTION_STOP = "com.zallemex.news.jiecaonews.action.STOP";
	public static final String ACTION_SKIP = "com.zallemex.news.jiecaonews.action.SKIP";
	public static final String ACTION_REWIND = "com.zallemex.news.jiecaonews.action.REWIND";
	public static final String ACTION_URL = "com.zallemex.news.jiecaonews.action.URL";
	public static final String ACTION_SEEK_TO = "com.zallemex.news.jiecaonews.action.SEEK_TO";

	public static final String ACTION_MEDIA_PREPARED = "com.zallemex.news.jiecaonews.action.PREPARED";

	public static final String ACTION_MEDIA_COMPLETION = "com.zallemex.news.jiecaonews.action.COMPLETION";

	public static final String ACTION_MEDIA_UPDATE = "com.zallemex.news.jiecaonews.action.UPDATE";

	public static final String ACTION_MEDIA_ERR = "com.zallemex.news.jiecaonews.action.ERR";

	public static final String ACTION_NEXT = "com.zallemex.news.jiecaonews.action.NEXT";

	public static final String ACTION_PREVIOUS = "com.zallemex.news.jiecaonews.action.PREVIOUS";

	public static final String ACTION_NOTIFY_PLAYING = "com.zallemex.news.jiecaonews.action.NOTIFYPLAYING";

	public static final String ACTION_NOTIFY_PAUSED = "com.zallemex.news.jiecaonews.action.NOTIFYPAUSED";

	public static final String KEY_STATE = "state";
	public static final String KEY_ITEM = "item";
	public static final String KEY_SEEK_TO_PROGRESS = "keySeekToProgress";
	public static final String KEY_TOTAL_MILLIS = "total_millis";
	public static final String KEY_PROGRESS_MILLIS = "progress_millis";

	public static final int MsgPrepared = 6687;

	public static final int MsgUpdate = 6688;

	public static final int MsgCompletion = 6689;

	public static final int MsgErr = 6690;

	// The volume we set the media player to when we lose audio focus, but are allowed to reduce
	// the volume instead of stopping playback.
	public static final float DUCK_VOLUME = 0.1f;

	// MediaPlayer instance to control playback of music file
	MediaPlayer mPlayer = null;

	private Timer mTimer = null;

	private PlaybackHandler mHandler;

	// Remote control client, created on the first playback and kept for the lifetime of the service
	RemoteControlClientCompat mRemoteControlClientCompat;

	// AudioFocusHelper object, used to gain and manage audio focus
	AudioFocusHelper mAudioFocusHelper = null;

	// indicates the state our service:
	public static enum PlayerState {
		Retrieving, // music is being retrieved
		Stopped,    // media player is stopped and not prepared to play
		Preparing,  // media player is preparing...
		Playing,    // playback active (media player ready!). (but the media player may actually be
		// paused in this state if we don't have audio focus. But we stay in this state
		// so that we know we have to resume playback once we get focus back)
		Paused      // playback paused (media player ready!)
	};

	PlayerState mState = PlayerState.Stopped;

	// if in Retrieving mode, this flag indicates whether we should start playing immediately
	// when we are ready or not.
	boolean mStartPlayingAfterRetrieve = false;

	// if mStartPlayingAfterRetrieve is true, this variable indicates the URL that we should
	// start playing when we are ready.
	Uri mWhatToPlayAfterRetrieve = null;

	// Wifi lock that we hold when streaming files from the internet, in order to prevent the
	// device from shutting off the Wifi radio
	WifiManager.WifiLock mWifiLock;

	// Reason why playback was paused
	enum PauseReason {
		UserRequest,  // paused by user request
		FocusLoss,    // paused because of audio focus loss
	};

	// why did we pause? (only relevant if mState == Paused)
	PauseReason mPauseReason = PauseReason.UserRequest;

	// do we have audio focus?
	enum AudioFocusState {
		NoFocusNoDuck,    // we don't have audio focus, and can't duck
		NoFocusCanDuck,   // we don't have focus, but can play at a low volume
		// ("ducking")
		Focused           // we have full audio focus
	}

	AudioFocusState mAudioFocus = AudioFocusState.NoFocusNoDuck;

	Bitmap mDummyAlbumArt;

	// whether the song we are playing is streaming from the network
	boolean mIsStreaming = false;

	ComponentName mMediaButtonReceiverComponent;
	AudioManager mAudioManager;

	private NewsDao mNewsDao;
	private NewsListItem mItem;

	private ArrayList<NewsListItem> mItems;

	@Override
	public void onCreate() {
		Log.i(TAG, "debug: Creating service");
		registerBroadcastReceiver();
		mHandler = new PlaybackHandler();
		mNewsDao = new NewsDao();
		// Create the Wifi lock (this does not acquire the lock, this just
		// creates it)
		mWifiLock = ((WifiManager) getSystemService(Context.WIFI_SERVICE))
				.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");

		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Use the audio focus helper where the platform supports audio focus
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			mAudioFocusHelper = new AudioFocusHelper(getApplicationContext(), this);
		}
		else {
			mAudioFocus = AudioFocusState.Focused;  // no focus feature, so we always "have" audio focus
		}

		mDummyAlbumArt = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

		mMediaButtonReceiverComponent = new ComponentName(this, MusicIntentReceiver.class);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		checkAudioList();
		String action = intent.getAction();
		if (action.equals(ACTION_TOGGLE_PLAYBACK)) processTogglePlaybackRequest(intent);
		else if (action.equals(ACTION_PLAY)) {
			if (!processPlayRequest()) {
				processAddRequest(intent);
			}
		}
		else if (action.equals(ACTION_PAUSE)) {
			processPauseRequest();
		}
		else if (action.equals(ACTION_SKIP)) {
			processSkipRequest();
		}
		else if (action.equals(ACTION_STOP)) {
			processStopRequest();
		}
		else if (action.equals(ACTION_REWIND)) {
			processRewindRequest();
		}
		else if (action.equals(ACTION_URL)) {
			processAddRequest(intent);
		}
		else if (action.equals(ACTION_PREVIOUS)) {
			processPrevious();
		}
		else if (action.equals(ACTION_NEXT)) {
			processNext();
		}
		else if (action.equals(ACTION_SEEK_TO)) {
			processSeekTo(intent.getIntExtra(KEY_SEEK_TO_PROGRESS, -1));
		}
		return START_NOT_STICKY; // Means we started the service, but don't want it to
		// restart in case it's killed.
	}

	private boolean checkAudioList() {
		if (mNewsDao == null) {
			mNewsDao = new NewsDao();
		}
		if (MusicPreferences.getInstance(this).getPlayType() == 276) {
			mItems = mNewsDao.getServiceAudioList();
		}
		if (mItems == null || mItems.size() <= 0) {
			return false;
		}
		return true;
	}

	private int indexOfItemList(ArrayList<NewsListItem> array, NewsListItem item) {
		if (array == null || array.size() <= 0 || item == null || TextUtils.isEmpty(item.getId())) {
			return -1;
		}
		for (int i = 0; i < array.size(); i++) {
			if (TextUtils.equals(item.getId(), array.get(i).getId())) {
				return i;
			}
		}
		return -1;
	}

	void processPrevious() {
		if (!checkAudioList()) {
			showToast(getResources().getString(R.string.has_reached_first));
			processStopRequest();
			MusicPreferences.getInstance(this).setPlayState(false);
			sendBroadcast(new Intent(ACTION_NOTIFY_PAUSED));
			EventBus.getDefault().post(new EventMessage().setType(9));
			return;
		}
		mCurrentPos = indexOfItemList(mItems, mItem);
		if (mItems == null || mItems.size() <= 0 || mCurrentPos <= 0) {
			showToast(getResources().getString(R.string.has_reached_first));
			processStopRequest();
			MusicPreferences.getInstance(this).setPlayState(false);
			sendBroadcast(new Intent(ACTION_NOTIFY_PAUSED));
			EventBus.getDefault().post(new EventMessage().setType(9));
			return;
		}
		mCurrentPos--;
		mItem = mItems.get(mCurrentPos);
		if (mItem == null) {
			processStopRequest();
			return;
		}
		tryToGetAudioFocus();
		playNextSong(mItem.getAudioUrl());
	}

	void processNext() {
		if (!checkAudioList()) {
			showToast(getResources().getString(R.string.has_reached_last));
			processStopRequest();
			MusicPreferences.getInstance(this).setPlayState(false);
			sendBroadcast(new Intent(ACTION_NOTIFY_PAUSED));
			EventBus.getDefault().post(new EventMessage().setType(9));
			return;
		}
		mCurrentPos = indexOfItemList(mItems, mItem);
		if (mItems == null || mItems.size() <= 0 || mCurrentPos >= mItems.size() - 1) {
			showToast(getResources().getString(R.string.has_reached_last));
			processStopRequest();
			MusicPreferences.getInstance(this).setPlayState(false);
			sendBroadcast(new Intent(ACTION_NOTIFY_PAUSED));
			EventBus.getDefault().post(new EventMessage().setType(9));
			return;
		}
		mCurrentPos++;
		mItem = mItems.get(mCurrentPos);
		if (mItem == null) {
			processStopRequest();
			return;
		}
		tryToGetAudioFocus();
		playNextSong(mItem.getAudioUrl());
	}

	void processTogglePlaybackRequest(Intent intent) {
		if (mState == PlayerState.Paused || mState == PlayerState.Stopped) {
			if (!processPlayRequest()) {
				processAddRequest(intent);
			}
		}
		else {
			processPauseRequest();
		}
	}

	private boolean checkItemNull() {
		if (mItem == null) {
			if (!checkAudioList()) {
				processStopRequest();
				return true;
			}
			if (mCurrentPos < 0) {
				mCurrentPos = 0;
			}
			if (mCurrentPos > mItems.size() - 1) {
				mCurrentPos = mItems.size() - 1;
			}
			mItem = mItems.get(mCurrentPos);
			if (mItem == null) {
				processStopRequest();
				return true;
			}
		}
		return false;
	}

	boolean processPlayRequest() {
		if (mState == PlayerState.Retrieving) {
			// If we are still retrieving media, just set the flag to start playing when we're
			// ready
			mWhatToPlayAfterRetrieve = null;
			mStartPlayingAfterRetrieve = true;
			return true;
		}
		if (checkItemNull()) {
			return false;
		}
		tryToGetAudioFocus();
		if (mState == PlayerState.Stopped) {
			// If we're stopped, start playing the current item
			playNextSong(mItem.getAudioUrl());
		}
		else if (mState == PlayerState.Paused) {
			// If we're paused, just continue playback and restore the 'foreground service' state.
			mState = PlayerState.Playing;
			setUpAsForegroud();
			configAndStartMediaPlayer();
			MusicPreferences.getInstance(this).setPlayState(true);
			sendBroadcast(new Intent(ACTION_NOTIFY_PLAYING));
			EventBus.getDefault().post(new EventMessage().setType(9));
		}
		if (mRemoteControlClientCompat != null) {
			mRemoteControlClientCompat.setPlaybackState(
					RemoteControlClient.PLAYSTATE_PLAYING);
		}
		updateCustomNofification();
		return true;
	}

	void processPauseRequest() {
		if (mState == PlayerState.Retrieving) {
			// If we are still retrieving media, just set the flag to stop playing when we're ready
			mStartPlayingAfterRetrieve = false;
			return;
		}
		if (mState == PlayerState.Playing) {
			// Pause media player and cancel the 'foreground service' state.
			mState = PlayerState.Paused;
			mPlayer.pause();
			updateCustomNofification();
			relaxResources(false); // while paused, we always retain the MediaPlayer
			// do not give up audio focus
			MusicPreferences.getInstance(this).setPlayState(false);
			EventBus.getDefault().post(new EventMessage().setType(9));
			sendBroadcast(new Intent(ACTION_NOTIFY_PAUSED));
		}

		if (mRemoteControlClientCompat != null) {
			mRemoteControlClientCompat.setPlaybackState(
					RemoteControlClient.PLAYSTATE_PAUSED);
		}
	}

	void processRewindRequest() {
		if (mState == PlayerState.Playing || mState == PlayerState.Paused) {
			mPlayer.seekTo(0);
			setProgressDispatcher();
		}
	}

	void processSkipRequest() {
		if (mState == PlayerState.Playing || mState == PlayerState.Paused) {
			tryToGetAudioFocus();
			playNextSong(null); // a null URL stops playback
		}
	}

	void processStopRequest() {
		processStopRequest(false);
	}

	void processStopRequest(boolean force) {
		if (mState == PlayerState.Playing || mState == PlayerState.Paused || force) {
			mState = PlayerState.Stopped;

			// let go of all resources...
			relaxResources(true);
			giveUpAudioFocus();
			MusicPreferences.getInstance(this).setPlayState(false);
			EventBus.getDefault().post(new EventMessage().setType(9));
			sendBroadcast(new Intent(ACTION_NOTIFY_PAUSED));

			if (mRemoteControlClientCompat != null) {
				mRemoteControlClientCompat.setPlaybackState(
						RemoteControlClient.PLAYSTATE_STOPPED);
			}
			stopSelf();
		}
	}

	private void processSeekTo(int progressMillis) {
		if (progressMillis != -1 && (mState == PlayerState.Playing || mState == PlayerState.Paused)) {
			tryToGetAudioFocus();
			processPauseRequest();
			mPlayer.seekTo(progressMillis);
			processPlayRequest();
		}
	}

	/**
	 * Releases resources used by the service for playback. This includes the "foreground service"
	 * status and notification, the wake locks and possibly the MediaPlayer.
	 *
	 * @param releaseMediaPlayer Indicates whether the Media Player should also be released or not
	 */
	void relaxResources(boolean releaseMediaPlayer) {
		// stop being a foreground service
		stopForeground(releaseMediaPlayer);

		// stop and release the Media Player, if it's available
		if (releaseMediaPlayer && mPlayer != null) {
			mPlayer.reset();
			mPlayer.release();
			mPlayer = null;
			if (mTimer != null) {
				mTimer.cancel();
				mTimer = null;
			}
			MusicPreferences.getInstance(this).setCurrentPlayingId("");
		}

		// we can also release the Wifi lock, if we're holding it
		if (mWifiLock.isHeld()) mWifiLock.release();
	}

	void giveUpAudioFocus() {
		if (mAudioFocus == AudioFocusState.Focused && mAudioFocusHelper != null && mAudioFocusHelper.abandonFocus()) {
			mAudioFocus = AudioFocusState.NoFocusNoDuck;
		}
	}

	/**
	 * Reconfigures MediaPlayer according to audio focus settings and starts/restarts it. This
	 * method starts/restarts the MediaPlayer respecting the current audio focus state. So if
	 * we have focus, it will play normally; if we don't have focus, it will either leave the
	 * MediaPlayer paused or set it to a low volume, depending on what is allowed by the
	 * current focus settings. This method assumes mPlayer != null, so if you are calling it,
	 * you have to do so from a context where you are sure this is the case.
	 */
	void configAndStartMediaPlayer() {
		if (mAudioFocus == AudioFocusState.NoFocusNoDuck) {
			// If we don't have audio focus and can't duck, we have to pause, even if mState
			// is State.Playing. But we stay in the Playing state so that we know we have to resume
			// playback once we get the focus back.
			if (mPlayer.isPlaying()) mPlayer.pause();
			return;
		}
		else if (mAudioFocus == AudioFocusState.NoFocusCanDuck) {
			mPlayer.setVolume(DUCK_VOLUME, DUCK_VOLUME);  // we'll be relatively quiet
		}
		else {
			mPlayer.setVolume(1.0f, 1.0f); // we can be loud
		}

		if (!mPlayer.isPlaying()) {
			mPlayer.start();
			EventMessage msg = new EventMessage().setType(8);
			msg.data = FeedNewsItem.fromListItem(
					MusicPreferences.getInstance(this).loadNewsItem());
			EventBus.getDefault().post(msg);
		}
		setProgressDispatcher();
	}


	/**
	 * Takes the item passed in the Intent and starts playing its audio; releases the player if
	 * the Intent carries no playable item.
	 */
	void processAddRequest(Intent intent) {
		mItem = intent.getParcelableExtra(KEY_ITEM);
		if (mItem == null || TextUtils.isEmpty(mItem.getAudioUrl())) {
			relaxResources(true);
			return;
		}
		if (MusicPreferences.getInstance(this).getPlayType() == 274) {
			mCurrentPos = indexOfItemList(mItems, mItem);
		}
		if (mState == PlayerState.Retrieving) {
			// If we are still retrieving media, just set the flag to start playing when we're
			// ready
			mWhatToPlayAfterRetrieve = intent.getData();
			mStartPlayingAfterRetrieve = true;
			return;
		}
		else if (mState == PlayerState.Playing || mState == PlayerState.Paused ||
				mState == PlayerState.Stopped || mState == PlayerState.Preparing) {
			Log.i(TAG, "Playing from URL/path: " + intent.getData().toString());
			tryToGetAudioFocus();
			playNextSong(mItem.getAudioUrl());
		}
	}

	void tryToGetAudioFocus() {
		if (mAudioFocus != AudioFocusState.Focused && mAudioFocusHelper != null
				&& mAudioFocusHelper.requestFocus())
			mAudioFocus = AudioFocusState.Focused;
	}

	/**
	 * Starts playing the given URL or path. If url is null, playback is stopped.
	 */
	void playNextSong(String url) {
		if (mItem != null) {
			MusicPreferences.getInstance(this).setCurrentPlayingId(mItem.getId());
			MusicPreferences.getInstance(this).setPlayState(true);
			sendBroadcast(new Intent(ACTION_NOTIFY_PLAYING));
			EventBus.getDefault().post(new EventMessage().setType(9));
		}
		if (MusicPreferences.getInstance(this).getPlayType() == 274) {
			mCurrentPos = indexOfItemList(mItems, mItem);
			Log.i(TAG, mCurrentPos + "");
		}
		mState = PlayerState.Stopped;

		relaxResources(false); // release everything except MediaPlayer

		try {
			if (url != null) {
				createMediaPlayerIfNeeded();
				mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

				String resolvedPath = CacheManager.resolveCachePath(this, url);

				mPlayer.setDataSource(resolvedPath);
				mIsStreaming = resolvedPath.startsWith("http:") || resolvedPath.startsWith("https:");

				TrackInfo.TrackMetadata trackMetadata = new TrackInfo.TrackMetadata(
						0L,
						null,
						url,
						null,
						0L
				);

				mState = PlayerState.Preparing;
				setUpAsForegroud();

				// Use the media button APIs (if available) to register ourselves for media button
				// events
				MediaButtonRegistrar.registerMediaButton(mAudioManager, mMediaButtonReceiverComponent);

				// Use the remote control APIs (if available) to set the playback state
				if (mRemoteControlClientCompat == null) {
					Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
					intent.setComponent(mMediaButtonReceiverComponent);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mRemoteControlClientCompat = new RemoteControlClientCompat(
							PendingIntent.getBroadcast(this /*context*/,
									1 /*requestCode, ignored*/, intent /*intent*/, PendingIntent.FLAG_IMMUTABLE /*flags*/));
					RemoteControlHelper.registerClient(mAudioManager, mRemoteControlClientCompat);
				}
				mRemoteControlClientCompat.setPlaybackState(
						RemoteControlClient.PLAYSTATE_PLAYING);
				mRemoteControlClientCompat.setTransportControlFlags(
						RemoteControlClient.FLAG_KEY_MEDIA_PLAY |
								RemoteControlClient.FLAG_KEY_MEDIA_PAUSE |
								RemoteControlClient.FLAG_KEY_MEDIA_NEXT |
								RemoteControlClient.FLAG_KEY_MEDIA_STOP);
				mRemoteControlClientCompat.editMetadata(true)
						.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST,
								trackMetadata.getArtist())
						.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM,
								trackMetadata.getAlbum())
						.putString(MediaMetadataRetriever.METADATA_KEY_TITLE,
								trackMetadata.getTitle())
						.putLong(MediaMetadataRetriever.METADATA_KEY_DURATION,
								trackMetadata.getDuration())
						.putBitmap(
								100, // artwork key
								mDummyAlbumArt)
						.apply();

				// starts preparing the media player in the background. When it's done, it will call
				// our OnPreparedListener.
				mPlayer.prepareAsync();

				// If we are streaming from the internet, we want to hold a Wifi lock, which
				// prevents the Wifi radio from going to sleep while the song is playing. If, on
				// the other hand, we are *not* streaming, we want to release the lock if we were
				// holding it before.
				if (mIsStreaming) mWifiLock.acquire();
				else if (mWifiLock.isHeld()) mWifiLock.release();
			}
			else { // no URL: stop everything
				mIsStreaming = false;
				processStopRequest(true); // stop everything!
			}
		}
		catch (IOException ex) {
			Log.e("MusicService", "IOException playing next song: " + ex.getMessage());
			ex.printStackTrace();
		}
	}


	/** Called when media player is done playing current song. */
	@Override
	public void onCompletion(MediaPlayer player) {
		handleCompletion();
	}

	/** Called when media player is done preparing. */
	@Override
	public void onPrepared(MediaPlayer player) {
		// The media player is done preparing. That means we can start playing if we
		// have audio focus.
		mState = PlayerState.Playing;
		updateCustomNofification();

		handlePrepared(player.getDuration());

		configAndStartMediaPlayer();

		setProgressDispatcher();
	}

	private void setProgressDispatcher() {
		if (mTimer == null) {
			mTimer = new Timer(true);
		}
		mTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(MsgUpdate);
			}
		}, 0, 500);
	}

	/** Called when there's an error playing media. */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.i(TAG, "Media player error! Resetting.");
		Log.e(TAG, "Error: what=" + String.valueOf(what) + ", extra=" + String.valueOf(extra));

		mState = PlayerState.Stopped;
		relaxResources(true);
		giveUpAudioFocus();

		handleErr();
		return true; // true indicates we handled the error
	}

	@Override
	public void onGainedAudioFocus() {
		Log.i(TAG, "gained audio focus.");
		mAudioFocus = AudioFocusState.Focused;

		// restart media player with new focus settings
		if (mState == PlayerState.Playing)
			configAndStartMediaPlayer();
	}

	@Override
	public void onLostAudioFocus(boolean canDuck) {
		Log.i(TAG, "lost audio focus." + (canDuck ? "can duck" :
				"no duck"));
		mAudioFocus = canDuck ? AudioFocusState.NoFocusCanDuck :
				AudioFocusState.NoFocusNoDuck;

		// start/restart/pause media player with new focus settings
		if (mPlayer != null && mPlayer.isPlaying())
			configAndStartMediaPlayer();
		if (canDuck)
			return; // it plays on, quieter, and onGainedAudioFocus restores the volume

		mState = PlayerState.Paused;
		MusicPreferences.getInstance(this).setPlayState(false);
		updateCustomNofification();
		sendBroadcast(new Intent(ACTION_NOTIFY_PAUSED));
		EventBus.getDefault().post(new EventMessage().setType(9));
	}

	/**
	 * Called when retrieving is done and music is ready to play.
	 */
	@Override
	public void onMusicRetrieverPrepared() {
		// Done retrieving!
		mState = PlayerState.Stopped;

		// If the flag indicates we should start playing after retrieving, let's do that now.
		if (mStartPlayingAfterRetrieve) {
			tryToGetAudioFocus();
			playNextSong(mWhatToPlayAfterRetrieve == null ?
					null :
					mWhatToPlayAfterRetrieve.toString()
			);
		}
	}

	@Override
	public void onDestroy() {
		// Service is being killed, so make sure we release our resources
		mState = PlayerState.Stopped;
		mNotificationManager.cancelAll();
		MusicPreferences.getInstance(this).setPlayState(false);
		relaxResources(true);
		giveUpAudioFocus();
		unregisterReceiver(mIntentReceiver);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * Makes sure the media player exists and has been reset. This will create the media player
	 * if needed, or reset the existing media player if one already exists.
	 */
	void createMediaPlayerIfNeeded() {
		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
			// Make sure the media player will acquire a wake-lock while
			// playing. If we don't do that, the CPU might go to sleep while the
			// song is playing, causing playback to stop.
			//
			// Remember that to use this, we have to declare the
			// android.permission.WAKE_LOCK permission in AndroidManifest.xml.
			mPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

			// we want the media player to notify us when it's ready preparing, and when it's done
			// playing:
			mPlayer.setOnPreparedListener(this);
			mPlayer.setOnCompletionListener(this);
			mPlayer.setOnErrorListener(this);
		}
		else {
			mPlayer.reset();
		}
	}

	private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent intent) {
			String action = intent.getAction();
			Log.i(TAG, "  mIntentReceiver   action = " + action + "===");
			if (ACTION_NEXT.equals(action)) {
				processNext();
			}
			else if (ACTION_PREVIOUS.equals(action))
				processPrevious();
			else if (ACTION_TOGGLE_PLAYBACK.equals(action)) {
				processTogglePlaybackRequest(intent);
				updateCustomNofification();
			}
			else if (ACTION_CANCEL_NOTIFICATION.equals(action)) {
				cancelNotification();
			}
		}
	};

	private void registerBroadcastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("finish_br_name");
		filter.addAction(ACTION_PREVIOUS);
		filter.addAction(ACTION_TOGGLE_PLAYBACK);
		filter.addAction(ACTION_NEXT);
		filter.addAction(ACTION_CANCEL_NOTIFICATION);
		registerReceiver(mIntentReceiver, filter);
	}

	private boolean isPlaying() {
		return mState == PlayerState.Playing;
	}

	NotificationManager mNotificationManager;
	final int NOTIFICATION_ID = 1;
	Notification mNotification = null;

	public static final String ACTION_CANCEL_NOTIFICATION = "com.zallemex.news.jiecaonews.action.CANCEL_NOTIFICATION";

	private void updateCustomNofification() {
		if (mNotification == null) {
			createControllNotification();
		}
		else {
			updateNotification();
		}
		mNotificationManager.notify(NOTIFICATION_ID, mNotification);
	}

	private void updateNotification() {
		RemoteViews contentView = mNotification.contentView;
		String title = "";
		String author = "";
		if (mItem != null) {
			if (!TextUtils.isEmpty(mItem.getTitle())) {
				title = mItem.getTitle();
			}

			if (!TextUtils.isEmpty(mItem.getAuthor())) {
				author = mItem.getAuthor();
			}
		}
		contentView.setTextViewText(R.id.trackname, title);
		contentView.setTextViewText(R.id.artistalbum, author);
		if (isPlaying()) {
			contentView.setImageViewResource(R.id.statusbar_pause, R.drawable.notify_pause);
		}
		else {
			contentView.setImageViewResource(R.id.statusbar_pause, R.drawable.notify_play);
		}
	}

	private void createControllNotification() {
		RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.audio_playing_notification_layout);
		contentView.setImageViewResource(R.id.icon, R.drawable.ic_launcher);
		String title = "";
		String author = "";
		if (mItem != null) {
			if (!TextUtils.isEmpty(mItem.getTitle())) {
				title = mItem.getTitle();
			}

			if (!TextUtils.isEmpty(mItem.getAuthor())) {
				author = mItem.getAuthor();
			}
		}
		contentView.setTextViewText(R.id.trackname, title);
		contentView.setTextViewText(R.id.artistalbum, author);
		if (isPlaying()) {
			contentView.setImageViewResource(R.id.statusbar_pause, R.drawable.notify_pause);
		}
		else {
			contentView.setImageViewResource(R.id.statusbar_pause, R.drawable.notify_play);
		}
		contentView.setImageViewResource(R.id.statusbar_prev, R.drawable.notify_prev);
		contentView.setImageViewResource(R.id.statusbar_next, R.drawable.notify_next);

		contentView.setOnClickPendingIntent(R.id.statusbar_prev, pre_PendingIntent());
		contentView.setOnClickPendingIntent(R.id.statusbar_pause, pause_PendingIntent());
		contentView.setOnClickPendingIntent(R.id.statusbar_next, next_PendingIntent());
		contentView.setOnClickPendingIntent(R.id.cancel_notification, closePendingIntent());
		// Return to the activity when clicking on notification body
		Intent intent = new Intent(getApplicationContext(), DetailArticle.class);
		intent.putExtra(KEY_ITEM, mItem);
		intent.putExtra("from", MsgPrepared);
		intent.putExtra(KEY_STATE, mState);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		stackBuilder.addParentStack(DetailArticle.class);
		stackBuilder.addNextIntent(intent);
		PendingIntent pendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		mNotification = new Notification();
		mNotification.contentView = contentView;
		mNotification.icon = R.drawable.mipush_small_notification;
		mNotification.flags = Notification.FLAG_ONGOING_EVENT;
		mNotification.contentIntent = pendingIntent;
	}

	private void cancelNotification() {
		stopForeground(true);
		mNotificationManager.cancel(NOTIFICATION_ID);
	}

	private PendingIntent pre_PendingIntent() {
		Intent intent = new Intent(ACTION_PREVIOUS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_IMMUTABLE);
	}

	private PendingIntent pause_PendingIntent() {
		Intent intent = new Intent(ACTION_TOGGLE_PLAYBACK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_IMMUTABLE);
	}

	private PendingIntent next_PendingIntent() {
		Intent intent = new Intent(ACTION_NEXT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_IMMUTABLE);
	}

	private PendingIntent closePendingIntent() {
		Intent intent = new Intent(ACTION_CANCEL_NOTIFICATION);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * Configures service as a foreground service. A foreground service is a service that's doing
	 * something the user is actively aware of (such as playing music), and must appear to the
	 * user as a notification. That's why we create the notification here.
	 */
	private void setUpAsForegroud() {
		if (mNotification == null) {
			createControllNotification();
		}
		startForeground(NOTIFICATION_ID, mNotification);
	}

	private void handlePrepared(int duration) {
		mTotalMillis = duration;
		Intent intent = new Intent(ACTION_MEDIA_PREPARED);
		intent.putExtra(KEY_TOTAL_MILLIS, duration);
		sendBroadcast(intent);
	}

	private void handleUpdate(int progress) {
		Intent intent = new Intent(ACTION_MEDIA_UPDATE);
		intent.putExtra(KEY_TOTAL_MILLIS, mTotalMillis);
		intent.putExtra(KEY_PROGRESS_MILLIS, progress);
		sendBroadcast(intent);
		EventMessage msg = new EventMessage();
		msg.type = 15;
		msg.progress = progress;
		msg.data = mItem;
		msg.max = mTotalMillis;

		EventBus.getDefault().post(msg);
	}

	private void handleCompletion() {
		mState = PlayerState.Stopped;
		updateCustomNofification();
		MusicPreferences.getInstance(this).setPlayState(false);
		Intent intent = new Intent(ACTION_MEDIA_COMPLETION);
		sendBroadcast(intent);
		if (!MusicPreferences.getInstance(this).getAudioActivityState()
				&& (MusicPreferences.getInstance(this).getPlayType() == 274
				|| MusicPreferences.getInstance(this).getPlayType() == 276)) {
			processNext();
		}
	}

	private void handleErr() {
		Intent intent = new Intent(ACTION_MEDIA_ERR);
		sendBroadcast(intent);
	}

	@SuppressLint("HandlerLeak")
	private class PlaybackHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MsgUpdate:
					if (mPlayer != null) {
						handleUpdate(mPlayer.getCurrentPosition());
					}
					break;
			}
			super.handleMessage(msg);
		}
	}

	private void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
