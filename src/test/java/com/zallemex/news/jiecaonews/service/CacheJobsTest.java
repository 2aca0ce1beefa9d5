package com.zallemex.news.jiecaonews.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zallemex.news.jiecaonews.server.AudioEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.cache.ArticleCache;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.fragment.HandpickedFeedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The file caches' flush, as the feed's load starts it. */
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

    /** The handpicked feed as the app keeps it on file for its next start. */
    private byte[] storedFeed() {
        return new ArticleCache.CacheBuilder().build(app).loadBody(HandpickedFeedFragment.MainListHawkKey);
    }

    @Test
    public void aNewerServerFlushClearsTheFileCache() {
        // a device that has flushed to version 1; the server is at 2
        PrefsHelper.setFlushTime(app, "1");
        backend.flushVersion = "2";
        MainActivity main = StartFlow.startApp(server, new ArrayList<String>());
        // the feed's load stores the list on file and asks whether to flush
        StartFlow.loadedFeed(main);
        StartFlow.waitFor("the flush answer", () -> PrefsHelper.getFlushTime(app).equals("2"));
        assertNotNull(storedFeed());
        runDataService();
        assertNull(storedFeed());
    }
}
