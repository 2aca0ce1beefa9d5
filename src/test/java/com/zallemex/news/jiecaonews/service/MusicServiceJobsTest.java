package com.zallemex.news.jiecaonews.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.database.NewsDao;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.server.AudioEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.util.view.PlayAudioView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The player service's jobs, driven by the Intents the app's views, notification and receiver send. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceJobsTest {

    private BackendServer server;
    private Application app;
    private MusicService service;
    private final ArrayList<NewsListItem> items = new ArrayList<>();
    private int startId;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        app = RuntimeEnvironment.getApplication();
        AudioEndpoints audio = server.part(AudioEndpoints.class);
        for (int i = 0; i < 3; i++) {
            NewsListItem item = new NewsListItem();
            item.setId(server.articles.get(i).getId());
            item.setTitle(server.articles.get(i).getTitle());
            item.setAudioUrl(audio.audioUrl(item.getId()));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.getAudioUrl()), new ShadowMediaPlayer.MediaInfo(60000, 100));
            items.add(item);
        }
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.onDestroy(); // cancels its progress timer, whose ticks would reach the next test
        }
        server.stop();
    }

    /** Taps the item's play button, and runs the service with the Intent it sends. */
    private void tapPlay(NewsListItem item) {
        PlayAudioView view = new PlayAudioView(app);
        view.setData(item);
        view.performClick();
        send(shadowOf(app).getNextStartedService());
    }

    private void send(Intent intent) {
        if (service == null) {
            service = Robolectric.buildService(MusicService.class, intent).create().get();
        }
        service.onStartCommand(intent, 0, ++startId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the stand-in player finish preparing. */
    private void prepared() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private String playing() {
        for (NewsListItem item : items) {
            if (DataSource.toDataSource(item.getAudioUrl()).equals(shadowOf(service.mPlayer).getDataSource())) {
                return item.getAudioUrl();
            }
        }
        return null;
    }

    private void action(String action) {
        send(new Intent(action).setClass(app, MusicService.class));
    }

    /** Plays the first item with the series' list stored for the service, in the given play mode. */
    private void playList(int playType) {
        new NewsDao().saveServiceAudioList(items);
        tapPlay(items.get(0));
        MusicPreferences.getInstance(app).setPlayType(playType);
        prepared();
    }

    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            actions.add(i.getAction());
        }
        return actions;
    }

    @Test
    public void playingAnItemPreparesItsUrlAndPostsPlaying() {
        tapPlay(items.get(0));
        assertEquals(MusicService.PlayerState.Preparing, service.mState);
        prepared();
        assertEquals(MusicService.PlayerState.Playing, service.mState);
        assertEquals(playing(), items.get(0).getAudioUrl());
        assertTrue(service.mPlayer.isPlaying());
        assertTrue(broadcasts().contains(MusicService.ACTION_NOTIFY_PLAYING));
        assertTrue(broadcasts().contains(MusicService.ACTION_MEDIA_PREPARED));
        assertTrue(MusicPreferences.getInstance(app).getPlayState());
    }

    @Test
    public void tappingTheCurrentItemTogglesPauseAndPlay() {
        tapPlay(items.get(0));
        prepared();
        tapPlay(items.get(0));
        assertEquals(MusicService.PlayerState.Paused, service.mState);
        assertFalse(service.mPlayer.isPlaying());
        assertTrue(broadcasts().contains(MusicService.ACTION_NOTIFY_PAUSED));
        assertFalse(MusicPreferences.getInstance(app).getPlayState());
        tapPlay(items.get(0));
        assertEquals(MusicService.PlayerState.Playing, service.mState);
        assertTrue(service.mPlayer.isPlaying());
    }

    @Test
    public void seekMovesThePlayerAndKeepsPlaying() {
        tapPlay(items.get(0));
        prepared();
        send(new Intent(MusicService.ACTION_SEEK_TO).setClass(app, MusicService.class)
                .putExtra("item", items.get(0)).putExtra(MusicService.KEY_SEEK_TO_PROGRESS, 30000));
        assertEquals(30000, service.mPlayer.getCurrentPosition());
        assertTrue(service.mPlayer.isPlaying());
    }

    @Test
    public void nextAndPreviousMoveThroughTheList() {
        playList(MusicPreferences.PLAY_TYPE_REPEAT_ALL);
        action(MusicService.ACTION_NEXT);
        assertEquals(items.get(1).getAudioUrl(), playing());
        action(MusicService.ACTION_NEXT);
        assertEquals(items.get(2).getAudioUrl(), playing());
        action(MusicService.ACTION_PREVIOUS);
        action(MusicService.ACTION_PREVIOUS);
        assertEquals(items.get(0).getAudioUrl(), playing());
        assertEquals(items.get(0).getId(), MusicPreferences.getInstance(app).getCurrentPlayingId());
        // before the first there is nothing: playback stops
        prepared();
        action(MusicService.ACTION_PREVIOUS);
        assertEquals(MusicService.PlayerState.Stopped, service.mState);
    }

    @Test
    public void completionAdvancesOnlyInTheListModes() {
        playList(MusicPreferences.PLAY_TYPE_REPEAT_ALL);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(broadcasts().contains(MusicService.ACTION_MEDIA_COMPLETION));
        assertEquals(items.get(1).getAudioUrl(), playing());
        assertEquals(MusicService.PlayerState.Playing, service.mState);

        MusicPreferences.getInstance(app).setPlayType(MusicPreferences.PLAY_TYPE_SHUFFLE);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(items.get(1).getAudioUrl(), playing());
        assertEquals(MusicService.PlayerState.Stopped, service.mState);
    }

    @Test
    public void theNotificationShowsTheTitleAndItsButtonsAct() {
        playList(MusicPreferences.PLAY_TYPE_REPEAT_ALL);
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        View v = n.contentView.apply(app, new FrameLayout(app));
        assertEquals(items.get(0).getTitle(), ((TextView) v.findViewById(R.id.trackname)).getText().toString());
        v.findViewById(R.id.statusbar_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MusicService.PlayerState.Paused, service.mState);
        v.findViewById(R.id.statusbar_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(items.get(1).getAudioUrl(), playing());
    }

    @Test
    public void unpluggingHeadphonesPausesAndTheMediaKeyResumes() {
        tapPlay(items.get(0));
        prepared();
        new MusicIntentReceiver().onReceive(app, new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        send(shadowOf(app).getNextStartedService());
        assertEquals(MusicService.PlayerState.Paused, service.mState);
        assertFalse(service.mPlayer.isPlaying());

        // a press delivers down and up; only the down acts
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            new MusicIntentReceiver().onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_HEADSETHOOK)));
        }
        send(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(MusicService.PlayerState.Playing, service.mState);
        assertTrue(service.mPlayer.isPlaying());
    }
}
