package com.zallemex.news.jiecaonews.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.background.request.CacheFlushRequest;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.rest.JiecaoService;
import com.zallemex.news.jiecaonews.server.AudioEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.VolleyHelper;
import com.zallemex.news.jiecaonews.util.cache.CacheManager;
import com.zallemex.news.jiecaonews.util.view.PlayAudioView;

import retrofit.RestAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

/** Offline cache and its flush, as the collect button and the feed's refresh start them. */
@RunWith(RobolectricTestRunner.class)
public class CacheJobsTest {

    private BackendServer server;
    private AudioEndpoints backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        backend = server.part(AudioEndpoints.class);
        app = RuntimeEnvironment.getApplication();
        CacheManager.setOfflineEnabled(app, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the DataService requests the app queued, in order (Robolectric only records started services). */
    private void runDataService() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(DataService.class.getName())) {
                Robolectric.buildIntentService(DataService.class, intent).create().get().onHandleIntent(intent);
            }
        }
    }

    @Test
    public void offlineCacheStoresThePageAndThePlayerUsesTheCachedAudio() throws Exception {
        String id = server.articles.get(0).getId();
        String page = server.url() + "client/article/detail.htm?id=" + id + "&v=1"; // as the collect button names it
        String audio = backend.audioUrl(id);
        DataService.startOfflineQuietly(app, page, audio);
        runDataService();
        assertTrue(CacheManager.getCachedHtml(page).contains(server.articles.get(0).getTitle()));
        String file = CacheManager.resolveCachePath(app, audio);
        assertNotEquals(audio, file);
        assertEquals("audio of /audio/" + id + ".mp3", new String(Files.readAllBytes(new File(file).toPath()), "UTF-8"));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(60000, 0));
        NewsListItem item = new NewsListItem();
        item.setId(id);
        item.setAudioUrl(audio);
        PlayAudioView view = new PlayAudioView(app);
        view.setData(item);
        view.performClick();
        Intent play = shadowOf(app).getNextStartedService();
        MusicService service = Robolectric.buildService(MusicService.class, play).create().get();
        service.onStartCommand(play, 0, 1);
        assertEquals(DataSource.toDataSource(file), shadowOf(service.mPlayer).getDataSource());
        assertFalse(service.mIsStreaming);
        service.onDestroy();
    }

    @Test
    public void aNewerServerFlushClearsTheCache() {
        String audio = backend.audioUrl(server.articles.get(0).getId());
        DataService.startOfflineQuietly(app, audio);
        runDataService();
        assertTrue(CacheManager.isCached(audio));
        PrefsHelper.setFlushTime(app, "1");
        backend.flushVersion = "2";

        // the hosts of the springboard answer, as the start screen applies them; then the feed refresh's check
        AppConfig.updateServerUrls(new RestAdapter.Builder().setEndpoint(server.url()).build().create(JiecaoService.class)
                .getSpringBoardSite(new HashMap<String, String>()).toBlocking().first());
        VolleyHelper.getRequestQueue().add(new CacheFlushRequest(app));
        StartFlow.waitFor("the flush answer", () -> PrefsHelper.getFlushTime(app).equals("2"));
        runDataService();
        assertFalse(CacheManager.isCached(audio));
    }
}
