/*
 * Checks what the app's start does against a local BackendServer: the config it takes from the
 * springboard answer, the order of screens, and the handpicked feed's loading, refresh, paging and
 * error handling. Each test gets a fresh server from setUp, and tearDown stops it.
 * StartFlow.startApp starts the app against that server and appends each screen's name to the
 * screens list in the order they open. The tests change the server's ads, articles and broken
 * paths before or during a run, then compare what the app shows with the server's own data.
 */
package com.zallemex.news.jiecaonews.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;
import android.widget.ListView;

import com.orhanobut.hawk.Hawk;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.PGCTab;
import com.zallemex.news.jiecaonews.rest.ApiServicePool;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.view.fragment.HandpickedFeedFragment;
import com.zallemex.news.jiecaonews.view.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start's jobs, each through the app's own classes against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Started before each test and stopped after it; tests read its requests, ads and articles and
     * break its paths to steer the app.
     */
    private BackendServer server;
    /**
     * StartFlow.startApp fills this with the names of the activities it sees open, in order; JUnit
     * makes a new instance per test, so each test starts with it empty.
     */
    private final List<String> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashAppliesTheSpringboardAnswer() {
        // With no ads on the server the start goes straight to MainActivity, as
        // splashOpensMainActivity checks, so nothing here waits on an ad screen.
        server.ads.clear();
        StartFlow.startApp(server, screens);
        // After the start the HTTP and stream bases and Constants.baseUrl all hold the server's
        // address, while the UGC base keeps its own host with a port appended.
        assertEquals(server.url(), AppConfig.httpBaseUrl);
        assertTrue(AppConfig.ugcBaseUrl.startsWith("http://ugc.newsapp.example:"));
        assertEquals(server.url(), AppConfig.streamBaseUrl);
        assertEquals(server.url(), Constants.baseUrl);
        // the springboard is asked with the app's version
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.matches("/jump/v2 .*[{ ]version=\\d[\\d.]*[,}].*")));
        // Reads the static tab list HomeFragment holds after the start, keeping the server's order
        // so the two names compare as a list.
        List<String> tabs = new ArrayList<>();
        for (PGCTab tab : HomeFragment.pgcTabs) {
            tabs.add(tab.name);
        }
        assertEquals(Arrays.asList("视频", "音频"), tabs);
        // Hawk keeps the same tabs under PGC_TABS, so the stored list must also hold two entries.
        assertEquals(2, ((List<?>) Hawk.get("PGC_TABS")).size());
        assertEquals("1:0:0", PrefsHelper.getLoadingAdRate(RuntimeEnvironment.getApplication()));
        assertTrue(PrefsHelper.getOtherVideoModel().startsWith("return function"));
        // the app's own services follow the answer too
        assertEquals(20, ApiServicePool.getMainApi().fetchHandedpickFeedList("", "false", 20, "1,2", null, 1).getArticlesCount());
    }

    @Test
    public void splashOpensMainActivity() {
        server.ads.clear();
        StartFlow.startApp(server, screens);
        assertEquals(Arrays.asList("StartActivity", "MainActivity"), screens);
    }

    @Test
    public void splashAdComesBetween() {
        // The server's ads are left in place here, which puts AdSplashActivity between the start
        // screen and the main one.
        StartFlow.startApp(server, screens);
        assertEquals(Arrays.asList("StartActivity", "AdSplashActivity", "MainActivity"), screens);
    }

    @Test
    public void homeTabListsRefreshesAndPages() throws Exception {
        server.ads.clear();
        final HandpickedFeedFragment feed = StartFlow.loadedFeed(StartFlow.startApp(server, screens));
        // The first page shows the server's first 20 titles in the server's order.
        assertEquals(StartFlow.titles(server, 0, 20), StartFlow.titles(feed));

        // pull to refresh
        server.addArticle("刚刚发布的新文章");
        // Calls the refresh listener directly instead of a swipe gesture.
        feed.onRefresh();
        StartFlow.waitFor("the new article", () -> StartFlow.titles(feed).get(0).equals("刚刚发布的新文章"));
        assertEquals(StartFlow.titles(server, 0, 20), StartFlow.titles(feed));

        // scroll to the end: the next page
        ListView list = StartFlow.list(feed);
        // The last row is selected, then the list's private scroll listener is fetched by
        // reflection and given a scroll that shows that row followed by an idle state, as a user's
        // scroll to the end would.
        list.setSelection(list.getCount() - 1);
        Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        ((AbsListView.OnScrollListener) listener.get(list)).onScroll(list, list.getCount() - 1, 1, list.getCount());
        ((AbsListView.OnScrollListener) listener.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Done once the feed holds as many titles as the server has articles, that is once the
        // next page has added the rest.
        StartFlow.waitFor("the next page", () -> StartFlow.titles(feed).size() == server.articles.size());
        assertEquals(StartFlow.titles(server, 0, server.articles.size()), StartFlow.titles(feed));

        // a refresh that fails leaves the list as it was
        server.breakPath("/client/article2/ls.pb");
        // The count before the refresh lets the wait below tell that a new request has reached the
        // broken path.
        final int asked = server.count("/client/article2/ls.pb");
        feed.onRefresh();
        final android.support.v4.widget.SwipeRefreshLayout spinner = (android.support.v4.widget.SwipeRefreshLayout) feed.getView().findViewById(R.id.swipe_refresh_layout);
        // Waiting for both the new request and the spinner to stop means the failure has been
        // fully handled before the list is compared.
        StartFlow.waitFor("the failed refresh", () -> server.count("/client/article2/ls.pb") > asked && !spinner.isRefreshing());
        assertEquals(StartFlow.titles(server, 0, server.articles.size()), StartFlow.titles(feed));
    }

    @Test
    public void feedErrorShowsEmptyFeed() {
        server.ads.clear();
        // Breaking the list path before the start makes the feed's very first load fail.
        server.breakPath("/client/article2/ls.pb");
        HandpickedFeedFragment feed = StartFlow.loadedFeed(StartFlow.startApp(server, screens));
        assertTrue(StartFlow.titles(feed).isEmpty());
        // The failed load leaves an empty list but does not close the activity.
        assertFalse(feed.getActivity().isFinishing());
    }
}
