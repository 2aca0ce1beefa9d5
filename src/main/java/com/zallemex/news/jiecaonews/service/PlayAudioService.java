/*
 * Plays an audio URL given in the "mp3" intent extra through one static MediaPlayer and reports
 * progress to static views on AudioNewsActivity. playAudio sets the source, registers listeners
 * and calls prepareAsync. onPrepared starts playback, shows the total time and schedules a Timer
 * that signals the handler every 500 ms to write the elapsed time. On completion the timer is
 * cancelled, the player is reset, and the next list item is played if there is one.
 */
package com.zallemex.news.jiecaonews.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.activity.AudioNewsActivity;

import java.util.Timer;
import java.util.TimerTask;

public class PlayAudioService extends Service {
	private int sec;
	private String time;
	public static MediaPlayer mediaPlayer;
	public static Timer mTimer;
	/**
	 * Set to true when playback finishes and moves on to the next list item.
	 */
	public static boolean isCom;
	private TimerTask mTimerTask;
	public String mp3;
	private String currentTime;
	/**
	 * Converts the player position to minutes and seconds. Example: 65432 ms gives 65 s, written
	 * as "1:05", which goes to play_time when that view exists.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mediaPlayer != null) {
				int currentPosition = mediaPlayer.getCurrentPosition();
				int mCurr = currentPosition / 1000;
				int sec = mCurr % 60;
				if (sec < 10) {
					currentTime = (new StringBuilder(String.valueOf(mCurr / 60))) + ":0"
							+ sec;
				} else {
					currentTime = (new StringBuilder(String.valueOf(mCurr / 60))) + ":"
							+ sec;
				}
				if (AudioNewsActivity.play_time != null) {
					AudioNewsActivity.play_time.setText(currentTime);
				}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The player is static, so a later service instance reuses the one already created.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With a null intent, mp3 keeps whatever this instance already held, and playback is
		// skipped if that is null.
		if (intent != null) {
			mp3 = intent.getStringExtra("mp3");
		}
		try {
			if (mp3 != null) {
				playAudio(mp3);
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "播放出错", 0).show();
			e.printStackTrace();
		}
		if (mTimer == null) {
			mTimer = new Timer();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * setDataSource needs a player with no source set, so the completion path stops and resets the
	 * player before calling this again.
	 */
	public void playAudio(final String mp3) throws Exception {
		if (mediaPlayer != null) {
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(mp3);
			// A cancelled Timer cannot be scheduled again; completion sets it to null, and this
			// recreates it.
			if (mTimer == null) {
				mTimer = new Timer();
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
						// Turns the last clicked row's button to the pause drawable and stops its
						// animation before playback starts.
						public void onPrepared(MediaPlayer mp) {
							if (AudioNewsActivity.lastClickItem != null) {
								ImageView last_iv = (ImageView) AudioNewsActivity.lastClickItem
										.findViewById(R.id.btn_audio_play);
								last_iv.setImageDrawable(getResources()
										.getDrawable(
												R.drawable.btn_audio_pause));
								last_iv.clearAnimation();
							}
							mediaPlayer = mp;
							mediaPlayer.start();
							// Duration in seconds formatted like the elapsed time. Example: 185 s
							// gives "3:05".
							sec = mp.getDuration() / 1000;
							int s = sec % 60;
							if (s < 10) {
								time = (new StringBuilder(String.valueOf(sec / 60)))
										+ ":0" + s;
							} else {
								time = (new StringBuilder(String.valueOf(sec / 60)))
										+ ":" + s;
							}
							if (AudioNewsActivity.xiegang != null
									&& AudioNewsActivity.total_time != null
									&& AudioNewsActivity.play_time != null) {
								AudioNewsActivity.xiegang.setText("/");
								AudioNewsActivity.total_time.setText(time);
								AudioNewsActivity.play_time.setText("0:00");
							}
							mTimerTask = new TimerTask() {
								@Override
								public void run() {
									handler.sendEmptyMessage(0);
								}
							};
							if (mTimer != null) {
								// The tick starts at once and repeats every 500 ms until
								// completion cancels the timer.
								mTimer.schedule(mTimerTask, 0, 500);
							}
						}
					});
				}
			}).run();
			mediaPlayer
					.setOnErrorListener(new OnErrorListener() {
						public boolean onError(MediaPlayer mp, int what,
								int extra) {
							// The failed player is released and replaced with a fresh one.
							// Returning true marks the error as handled, so MediaPlayer does not
							// then call the completion listener.
							mp.release();
							mediaPlayer = new MediaPlayer();
							mediaPlayer.reset();
							return true;
						}

					});
			// 歌曲播放完毕后还会执行自身继续播放
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					if (mediaPlayer != null) {
						mTimer.cancel();
						mTimer = null;
						mediaPlayer.stop();
						mediaPlayer.reset();
					}
					// Advances only when a next item exists. Example: with 5 items and
					// lastClickPos 3, item 4 plays; at the last item playback stops.
					if (AudioNewsActivity.lastClickPos + 1 <= AudioNewsActivity.mItems
							.size() - 1) {
						AudioNewsActivity.actualListView
								.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
						// In single-choice mode, checking the next position after the current one
						// moves the highlight to the next row.
						AudioNewsActivity.actualListView.setItemChecked(
								AudioNewsActivity.lastClickPos, true);
						isCom = true;
						AudioNewsActivity.actualListView.setItemChecked(
								AudioNewsActivity.lastClickPos + 1, true);
						AudioNewsActivity.actualListView.setSelection(AudioNewsActivity.lastClickPos + 1);
						String next_url = AudioNewsActivity.mItems.get(AudioNewsActivity.lastClickPos + 1).getAudioUrl();
						if (next_url != null) {
							try {
								playAudio(next_url);
							} catch (Exception e) {
								Toast.makeText(getApplicationContext(), "播放出错", 0).show();
								e.printStackTrace();
							}
						}
					}
				}
			});
			mediaPlayer.prepareAsync();
		}
	}
}
