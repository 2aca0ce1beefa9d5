/*
 * Drives the player service from a started app against a local BackendServer, under Robolectric.
 * Setup opens the home tab's audio page, waits for its rows and registers each item's audio with
 * ShadowMediaPlayer as a 60-second clip that prepares in 100 ms. Each test then taps a row's play
 * control or a notification button, or feeds a system broadcast to MusicIntentReceiver. The Intent
 * this sends is taken from the app's started-services queue and handed to one shared MusicService
 * instance, after which the main looper is idled. Teardown destroys that service before stopping
 * the server.
 */
package com.zallemex.news.jiecaonews.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.database.NewsDao;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.pojo.PGCTab;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.view.PlayAudioView;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.fragment.NormalFeedFragment;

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

/** The player service's jobs from the started app: the audio rows' controls, the notification's buttons and the
 * system's media broadcasts start it. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceJobsTest {

    private BackendServer server;
    private Application app;
    private MainActivity main;
    /**
     * Null until the first send(), which builds it; later Intents reach the same instance, so its
     * player and state carry over between steps.
     */
    private MusicService service;
    private Fragment audioPage;
    /**
     * The audio page's items in row order, headers skipped: items.get(i) belongs to list row
     * getHeaderViewsCount() + i, the index tapPlay(i) uses.
     */
    private final ArrayList<NewsListItem> items = new ArrayList<>();
    /**
     * Raised before each onStartCommand, so the service gets start ids 1, 2, 3… in the order the
     * Intents were sent.
     */
    private int startId;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        app = RuntimeEnvironment.getApplication();
        main = StartFlow.startApp(server, new ArrayList<String>());
        // the home tab's 音频 page: its rows' items, each with its play control
        for (Fragment f : StartFlow.home(main).getChildFragmentManager().getFragments()) {
            // The audio page is picked by its PGCTab's param "audio", not by its position; if
            // several pages matched, the loop keeps the last.
            if (f instanceof NormalFeedFragment && "audio".equals(((PGCTab) f.getArguments().getParcelable(NormalFeedFragment.KEY_PGC_TAB)).param)) {
                audioPage = f;
            }
        }
        // The rows come from the server asynchronously, so this waits until the page has a view
        // and at least one title.
        StartFlow.waitFor("the audio rows", () -> audioPage.getView() != null && !StartFlow.titles(audioPage).isEmpty());
        StartFlow.showPage(main, audioPage);
        ListAdapter adapter = StartFlow.list(audioPage).getAdapter();
        // Starts after the header rows and stops at the first adapter item that is not a
        // FeedNewsItem, so footers and other row types are never added.
        for (int i = StartFlow.list(audioPage).getHeaderViewsCount(); i < adapter.getCount() && adapter.getItem(i) instanceof FeedNewsItem; i++) {
            NewsListItem item = ((FeedNewsItem) adapter.getItem(i)).toListItem();
            // Duration 60000 ms and preparation delay 100 ms: prepared() idles 200 ms to get past
            // that delay, and the completion test idles 61 s to get past the end.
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

    /** Taps the play control of the audio page's row i, and runs the service with the Intent it sends; gives the row. */
    private View tapPlay(int i) {
        ListView list = StartFlow.list(audioPage);
        // The header offset keeps i aligned with items, so tapPlay(0) plays items.get(0).
        View row = StartFlow.row(list, list.getHeaderViewsCount() + i);
        StartFlow.tap(findPlay(row));
        send(started());
        return row;
    }

    /**
     * Depth-first search of the row's view tree; returns the first PlayAudioView it reaches, or
     * null when the row has none.
     */
    private static View findPlay(View v) {
        if (v instanceof PlayAudioView) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View p = findPlay(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    /** The next Intent the app sent to the player service. */
    private Intent started() {
        // Each call consumes Intents from the queue and discards those for other services; it
        // returns null once the queue is empty, which the last test relies on to show that nothing
        // else was sent.
        Intent i = shadowOf(app).getNextStartedService();
        while (i != null && !MusicService.class.getName().equals(i.getComponent().getClassName())) {
            i = shadowOf(app).getNextStartedService();
        }
        return i;
    }

    private void send(Intent intent) {
        // Only the first Intent creates the service; every Intent, including the first, is then
        // delivered through an explicit onStartCommand call.
        if (service == null) {
            service = Robolectric.buildService(MusicService.class, intent).create().get();
        }
        service.onStartCommand(intent, 0, ++startId);
        // Runs the work the service posted to the main looper, so its state and broadcasts are
        // settled before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the stand-in player finish preparing. */
    private void prepared() {
        // 200 ms covers the 100 ms delay registered in setUp; an item given a longer delay, such
        // as the 5000 ms in the first test, stays in Preparing.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private String playing() {
        for (NewsListItem item : items) {
            // Matches the player's current data source against the page's items; gives null when
            // the player holds no source from this list.
            if (DataSource.toDataSource(item.getAudioUrl()).equals(shadowOf(service.mPlayer).getDataSource())) {
                return item.getAudioUrl();
            }
        }
        return null;
    }

    /** Taps a button of the player's notification; gives the notification's view. */
    private View notification(int button) {
        // The player's notification uses id 1; its RemoteViews are applied into a throwaway
        // FrameLayout to get clickable views. With button 0 the view is only returned, nothing is
        // clicked.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        View v = n.contentView.apply(app, new FrameLayout(app));
        if (button != 0) {
            v.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return v;
    }

    /** Plays the first row with the page's items stored as the service's list, in the given play mode. */
    private void playList(int playType) {
        // The list is stored before the tap so that next and previous have items to move through;
        // the play mode is set after the tap and before preparing ends.
        new NewsDao().saveServiceAudioList(items);
        tapPlay(0);
        MusicPreferences.getInstance(app).setPlayType(playType);
        prepared();
    }

    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        // getBroadcastIntents holds every broadcast sent so far, so the contains() checks also see
        // broadcasts from earlier steps of a test.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            actions.add(i.getAction());
        }
        return actions;
    }

    @Test
    public void playingAnItemPreparesItsUrlAndPostsPlaying() {
        // a slow item, and another tapped while it still prepares: the second is the one that plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(items.get(1).getAudioUrl()), new ShadowMediaPlayer.MediaInfo(60000, 5000));
        // Item 1 now needs 5000 ms to prepare; tapping item 0 straight after, then idling 200 ms,
        // lets only item 0 finish, so a late completion of item 1 cannot be what plays.
        tapPlay(1);
        tapPlay(0);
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
        tapPlay(0);
        prepared();
        tapPlay(0);
        assertEquals(MusicService.PlayerState.Paused, service.mState);
        assertFalse(service.mPlayer.isPlaying());
        assertTrue(broadcasts().contains(MusicService.ACTION_NOTIFY_PAUSED));
        assertFalse(MusicPreferences.getInstance(app).getPlayState());
        tapPlay(0);
        assertEquals(MusicService.PlayerState.Playing, service.mState);
        assertTrue(service.mPlayer.isPlaying());
    }

    @Test
    public void seekMovesThePlayerAndKeepsPlaying() {
        View row = tapPlay(0);
        // the player's ticks (its timer thread posts them) give the row's bar the length; the user drags it to the middle
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SeekBar bar = (SeekBar) row.findViewById(R.id.item_audio_progress);
        StartFlow.waitFor("the player's tick on the row's bar", () -> bar.getMax() == 60000);
        bar.setProgress(30000);
        ((SeekBar.OnSeekBarChangeListener) row.getTag()).onStopTrackingTouch(bar);
        send(started());
        assertEquals(30000, service.mPlayer.getCurrentPosition());
        assertTrue(service.mPlayer.isPlaying());
    }

    @Test
    public void nextAndPreviousMoveThroughTheList() {
        playList(MusicPreferences.PLAY_TYPE_REPEAT_ALL);
        notification(R.id.statusbar_next);
        assertEquals(items.get(1).getAudioUrl(), playing());
        notification(R.id.statusbar_prev);
        assertEquals(items.get(0).getAudioUrl(), playing());
        assertEquals(items.get(0).getId(), MusicPreferences.getInstance(app).getCurrentPlayingId());
        // before the first there is nothing: playback stops
        prepared();
        notification(R.id.statusbar_prev);
        assertEquals(MusicService.PlayerState.Stopped, service.mState);
    }

    @Test
    public void completionAdvancesOnlyInTheListModes() {
        playList(MusicPreferences.PLAY_TYPE_REPEAT_ALL);
        // 61 s passes the 60 s duration, so item 0 completes; in repeat-all mode the service moves
        // on to item 1 and plays it.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(broadcasts().contains(MusicService.ACTION_MEDIA_COMPLETION));
        assertEquals(items.get(1).getAudioUrl(), playing());
        assertEquals(MusicService.PlayerState.Playing, service.mState);

        // In shuffle mode item 1's completion does not advance: the data source stays item 1's and
        // the state becomes Stopped.
        MusicPreferences.getInstance(app).setPlayType(MusicPreferences.PLAY_TYPE_SHUFFLE);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(items.get(1).getAudioUrl(), playing());
        assertEquals(MusicService.PlayerState.Stopped, service.mState);
    }

    @Test
    public void openingASeriesAudioArticleMakesNextPlayTheSeriesNext() {
        // 发现's second series (the audio page's two items): its first row's play control plays it
        StartFlow.menu(main, R.id.discover);
        Activity discover = StartFlow.next(main);
        GridView grid = (GridView) discover.findViewById(R.id.gridview);
        StartFlow.waitFor("the series grid", () -> grid.getAdapter().getCount() > 1);
        StartFlow.tap(StartFlow.row(grid, 1));
        Activity series = StartFlow.next(discover);
        ListView list = (ListView) series.findViewById(R.id.list_view);
        StartFlow.waitFor("the series' rows", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        View row = StartFlow.row(list, 0);
        StartFlow.tap(findPlay(row));
        send(started());
        prepared();
        // the list's item click on the row switches the player to the series and opens the article page (when the
        // row's opening animation ends); a finger's tap on an audio row goes to the row's own listener instead
        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        StartFlow.opened(series);
        assertTrue(StartFlow.next(series) instanceof DetailArticle);
        // the notification's next plays the series' next item
        notification(R.id.statusbar_next);
        assertEquals(((FeedNewsItem) list.getAdapter().getItem(1)).toListItem().getAudioUrl(), playing());
    }

    @Test
    public void theNotificationShowsTheTitleAndItsPauseButtonActs() {
        tapPlay(0);
        prepared();
        // The title is read from the view applied before the pause click, so it shows what the
        // notification held while playing.
        View v = notification(R.id.statusbar_pause);
        assertEquals(items.get(0).getTitle(), ((TextView) v.findViewById(R.id.trackname)).getText().toString());
        assertEquals(MusicService.PlayerState.Paused, service.mState);
        notification(R.id.statusbar_pause);
        assertEquals(MusicService.PlayerState.Playing, service.mState);
    }

    @Test
    public void aSoundThatLetsItDuckOnlyLowersTheVolumeForAWhile() {
        tapPlay(0);
        prepared();
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        // A duckable loss keeps playback running and only lowers the left volume below 1;
        // regaining focus restores it to exactly 1.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(MusicService.PlayerState.Playing, service.mState);
        assertTrue(service.mPlayer.isPlaying());
        assertTrue(shadowOf(service.mPlayer).getLeftVolume() < 1f);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, shadowOf(service.mPlayer).getLeftVolume(), 0f);
        assertTrue(service.mPlayer.isPlaying());
    }

    @Test
    public void unpluggingHeadphonesPausesAndTheMediaKeyResumes() {
        tapPlay(0);
        prepared();
        // The receiver turns the noisy broadcast into an Intent for the service, which
        // send(started()) then delivers.
        new MusicIntentReceiver().onReceive(app, new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        send(started());
        assertEquals(MusicService.PlayerState.Paused, service.mState);
        assertFalse(service.mPlayer.isPlaying());

        // a press delivers down and up; only the down acts
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            new MusicIntentReceiver().onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_HEADSETHOOK)));
        }
        // The down and up events together queued a single Intent: after it is sent, the queue is
        // empty.
        send(started());
        assertNull(started());
        assertEquals(MusicService.PlayerState.Playing, service.mState);
        assertTrue(service.mPlayer.isPlaying());
    }
}
