/*
 * Drives the home screen under Robolectric against a local BackendServer, acting as a user would
 * and checking both the list on screen and what the server recorded. Each test starts the app
 * through StartFlow, waits for a feed fragment to show rows, then taps, scrolls or refreshes.
 * setUp starts a fresh server with an empty ad list and points AppConfig.httpBaseUrl at it before
 * any test starts the app; tearDown stops the server. Expected rows come from HomeEndpoints' own
 * lists, ranked() and ofType(), so the screen and the server are compared in the same order. Tests
 * that need an account call signIn after startApp, because it re-initialises AccountManager with
 * main's context.
 */
package com.zallemex.news.jiecaonews.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutAppAd;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCTopic;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.pojo.FeedItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.pojo.PGCTab;
import com.zallemex.news.jiecaonews.adapters.viewholders.GifViewHolder;
import com.zallemex.news.jiecaonews.database.NewsDao;
import com.zallemex.news.jiecaonews.server.AudioEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.server.HomeEndpoints;
import com.zallemex.news.jiecaonews.service.DataService;
import com.zallemex.news.jiecaonews.service.MusicService;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.cache.CacheManager;
import com.zallemex.news.jiecaonews.util.view.JCVideoPlayerJingXuan;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.fragment.HandpickedFeedFragment;
import com.zallemex.news.jiecaonews.view.fragment.NormalFeedFragment;
import com.zallemex.news.jiecaonews.view.fragment.RankFeedFragment;
import com.zallemex.news.jiecaonews.view.fragment.ShareDialogFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The home tab's jobs, each through the app's own classes against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * A new server for each test; tests change its lists (ads, articles, accounts) before startApp
     * to shape what the app sees.
     */
    private BackendServer server;
    /**
     * The server's home endpoints. Tests set likes, topics and pgcArticles on it, then read back
     * likes, collects and video views.
     */
    private HomeEndpoints home;
    /**
     * Set by each test through StartFlow.startApp; page, signIn and the other helpers read it, so
     * they must run after that call.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        // With the ad list emptied, no ad row enters a feed unless a test adds one, as feedWithAd
        // does.
        server.ads.clear();
        // as a device that met this server before: the splash's ad refresh may run before this run's springboard answer
        AppConfig.httpBaseUrl = server.url();
        home = server.part(HomeEndpoints.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T extends Fragment> T page(Class<T> c, int nth) {
        for (Fragment f : StartFlow.home(main).getChildFragmentManager().getFragments()) {
            // nth counts down only on matching fragments, so page(NormalFeedFragment.class, 1)
            // skips the first NormalFeedFragment in manager order and returns the second.
            if (c.isInstance(f) && nth-- == 0) {
                final T page = c.cast(f);
                // Waits until the page has a view and at least one title row; the lambda needs the
                // final copy of the cast fragment.
                StartFlow.waitFor(c.getSimpleName() + "'s rows", () -> page.getView() != null && !StartFlow.titles(page).isEmpty());
                return page;
            }
        }
        // Reached when fewer than nth + 1 fragments of that class exist.
        throw new AssertionError("no " + c.getSimpleName());
    }

    /**
     * Titles in server order, the same form StartFlow.titles gives for the screen, so the two
     * lists compare directly.
     */
    private static List<String> titles(List<com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle.PBFeedArticle> list) {
        List<String> r = new ArrayList<>();
        for (com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle.PBFeedArticle a : list) r.add(a.getTitle());
        return r;
    }

    /** Row i of the feed as the list shows it. */
    private static View row(Fragment feed, int i) {
        ListView list = StartFlow.list(feed);
        // Header views come first in the ListView, so feed row i sits at position header count +
        // i.
        return StartFlow.row(list, list.getHeaderViewsCount() + i);
    }

    /** Signs a new account in with its login answer as the app does (AccountManager keeps the first app's context,
     * so it is pointed at this test's app); gives its uid. */
    private String signIn() throws Exception {
        // newProcess followed by init points AccountManager at this test's application before the
        // login result is saved, so later likes and collects go out as this account.
        StartFlow.newProcess();
        AccountManager.init(main.getApplicationContext());
        PBAboutUser.PBUserLoginResult login = server.accounts.register("13800000000", "secret0");
        AccountManager.saveLoginResult(login, null);
        // The encoded user id is what the server records in its like and collect sets, so tests
        // check membership with it.
        return login.getJcdata().getEncodedUserId();
    }

    @Test
    public void eachFeedListsItsKind() {
        main = StartFlow.startApp(server, new ArrayList<String>());
        // Until the user scrolls to the end, the rank feed shows only the first 20 entries of the
        // ranked list.
        assertEquals(titles(home.ranked()).subList(0, 20), StartFlow.titles(page(RankFeedFragment.class, 0)));
        NormalFeedFragment video = page(NormalFeedFragment.class, 0);
        NormalFeedFragment audio = page(NormalFeedFragment.class, 1);
        // The first normal feed is the video tab, whose PGCTab argument has param "video"; it
        // lists type 31 articles and the second normal feed lists type 20.
        assertEquals("video", ((PGCTab) video.getArguments().getParcelable(NormalFeedFragment.KEY_PGC_TAB)).param);
        assertEquals(titles(home.ofType(31)), StartFlow.titles(video));
        assertEquals(titles(home.ofType(20)), StartFlow.titles(audio));
    }

    /** Scrolls the feed to its end as the user does: the feed asks for the next page. */
    private static void scrollToEnd(Fragment feed) throws Exception {
        ListView list = StartFlow.list(feed);
        // Selecting the last row alone does not page. The private mOnScrollListener is read from
        // AbsListView and called with the last item visible, then with the idle state, the calls a
        // scroll to the end would produce.
        list.setSelection(list.getCount() - 1);
        Field listener = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        ((android.widget.AbsListView.OnScrollListener) listener.get(list)).onScroll(list, list.getCount() - 1, 1, list.getCount());
        ((android.widget.AbsListView.OnScrollListener) listener.get(list)).onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void rankFeedRefreshesAndPages() throws Exception {
        main = StartFlow.startApp(server, new ArrayList<String>());
        final RankFeedFragment rank = page(RankFeedFragment.class, 0);
        // the last article gets a like: the refresh puts it first
        home.likes.put("a025", new java.util.HashSet<>(java.util.Arrays.asList("u9")));
        // Calls the fragment's refresh entry directly instead of performing a pull gesture.
        rank.onRefresh();
        // The reload is asynchronous, so the wait polls for the liked article as the new first
        // title instead of using a fixed delay.
        StartFlow.waitFor("the refreshed rank", () -> StartFlow.titles(rank).get(0).equals("年终旅行计划"));
        assertEquals(titles(home.ranked()).subList(0, 20), StartFlow.titles(rank));
        // the next page starts after the last row shown
        scrollToEnd(rank);
        // The ranked list holds 25 articles, so the second page adds the last 5 to the 20 already
        // shown.
        StartFlow.waitFor("the rank's next page", () -> StartFlow.titles(rank).size() == 25);
        assertEquals(titles(home.ranked()), StartFlow.titles(rank));
    }

    @Test
    public void pgcFeedRefreshesAndPages() throws Exception {
        // Adds 20 type 31 videos one minute apart, each older than the one before. With the two
        // videos the server already holds, that makes 22, more than a first page of 20.
        for (int i = 0; i < 20; i++) {
            home.pgcArticles.add(BackendServer.article("v1" + i, "视频" + i, 31, 1765700000000L - i * 60000L));
        }
        main = StartFlow.startApp(server, new ArrayList<String>());
        final NormalFeedFragment video = page(NormalFeedFragment.class, 0);
        assertEquals(titles(home.ofType(31)).subList(0, 20), StartFlow.titles(video));
        // Newer than every other video, so after the refresh it must be the first row.
        home.pgcArticles.add(BackendServer.article("v000", "刚上传的视频", 31, 1765900000000L));
        video.onRefresh();
        StartFlow.waitFor("the new video", () -> StartFlow.titles(video).get(0).equals("刚上传的视频"));
        scrollToEnd(video);
        // 23 is every type 31 article: the 22 from before plus the new upload.
        StartFlow.waitFor("the video feed's next page", () -> StartFlow.titles(video).size() == 23);
        assertEquals(titles(home.ofType(31)), StartFlow.titles(video));
    }

    /**
     * The handpicked feed once it shows the backend's own feed ad (springboard: feed_ad_rate 1:0:1, own ads
     * and the GDT stand-in's, which delivers none). The app fetches its ad list on each refresh and
     * places what the last fetch brought: the user pulls again until the ad is there.
     */
    private HandpickedFeedFragment feedWithAd() {
        main = StartFlow.startApp(server, new ArrayList<String>());
        // Added only after startApp has run, so the ad can arrive only through a later ad fetch.
        // Its adUrl points at an apk on this server, which adAppRowDownloadsItsApk downloads.
        server.ads.add(PBAboutAppAd.PBAppAd.newBuilder().setId(9002).setName("天气早知道").setType(62).setIcon("img/ad9002.png")
                .setDesc("下载天气应用").setAdUrl(server.url() + "apk/9002.apk").build());
        final HandpickedFeedFragment feed = StartFlow.loadedFeed(main);
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) feed.getView().findViewById(R.id.swipe_refresh_layout);
        StartFlow.waitFor("the ad row", () -> {
            // A refresh starts only when none is running, so each poll either waits on the current
            // fetch or starts the next one.
            if (!refresh.isRefreshing()) feed.onRefresh();
            return StartFlow.titles(feed).contains("天气早知道");
        });
        // Waiting for the spinner to stop keeps a refresh still in flight from replacing the rows
        // while a test reads them.
        StartFlow.waitFor("the refresh done", () -> !refresh.isRefreshing());
        return feed;
    }

    @Test
    public void ownFeedAdAppearsAtItsPosition() {
        HandpickedFeedFragment feed = feedWithAd();
        List<String> rows = StartFlow.titles(feed);
        // The ad takes index 10; once it is removed, the remaining rows must be exactly the
        // server's first 20 articles in order.
        assertEquals(10, rows.indexOf("天气早知道"));
        rows.remove(10);
        assertEquals(StartFlow.titles(server, 0, 20), rows);
    }

    @Test
    public void adAppRowDownloadsItsApk() throws Exception {
        HandpickedFeedFragment feed = feedWithAd();
        // a device with room for the file
        ShadowStatFs.registerStats(CacheManager.getOtherDir(main), 1000, 1000, 1000);
        // Row 10 is the ad row that feedWithAd placed.
        StartFlow.tap(row(feed, 10));
        // not on Wi-Fi: the app asks first
        StartFlow.tap(((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        final Intent[] install = new Intent[1];
        // The download finishes off the main thread, so the wait polls for the next started
        // activity and keeps it in the one-slot array, letting the lambda hand it out.
        StartFlow.waitFor("the installer", () -> (install[0] = shadowOf(main.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // the installer reads the file through the app's FileProvider (the stream stays open: closing its descriptor
        // needs java.io opened to reflection on this JDK)
        assertEquals(new String(home.apk("9002"), "UTF-8"), new java.util.Scanner(main.getContentResolver()
                .openInputStream(install[0].getData()), "UTF-8").useDelimiter("\\A").next());
    }

    @Test
    public void newerFlushVersionClearsTheFeedCaches() {
        // a device that has flushed to the server's version already
        PrefsHelper.setFlushTime(RuntimeEnvironment.getApplication(), "1");
        main = StartFlow.startApp(server, new ArrayList<String>());
        page(RankFeedFragment.class, 0);
        HandpickedFeedFragment feed = StartFlow.loadedFeed(main);
        // Before the flush, the rank table holds the 20 rows loaded at start.
        assertEquals(20, new NewsDao().getFeedItems("rank_feed_tb").size());
        // Raising the server's flush version above the stored "1" makes the next refresh clear the
        // feed caches.
        server.part(AudioEndpoints.class).flushVersion = "2";
        feed.onRefresh();
        // The app stores the new version once it has flushed, which is the signal to check the
        // table.
        StartFlow.waitFor("the flush", () -> "2".equals(PrefsHelper.getFlushTime(main)));
        assertTrue(new NewsDao().getFeedItems("rank_feed_tb").isEmpty());
        // the file caches go in the data service
        Intent started = shadowOf(main).getNextStartedService();
        // Other services may have started first; this loop skips their intents until it reaches
        // DataService's.
        while (started != null && !DataService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(main).getNextStartedService();
        }
        assertEquals("com.zallemex.news.jiecaonews.service.action.clear_cache_offline", started.getAction());
    }

    @Test
    public void headlineBannerShowsTheHeadlines() throws Exception {
        main = StartFlow.startApp(server, new ArrayList<String>());
        HandpickedFeedFragment feed = StartFlow.loadedFeed(main);
        // The banner items are a private field, so they are read by reflection. The list object
        // itself is read, so the wait sees it fill.
        Field f = HandpickedFeedFragment.class.getDeclaredField("mHeadBannerItems");
        f.setAccessible(true);
        final List<FeedItem> banners = (List<FeedItem>) f.get(feed);
        // Two headlines are expected, in the server's order.
        StartFlow.waitFor("the headlines", () -> banners.size() == 2);
        assertEquals("今日头条：城市新地标", banners.get(0).getTitle());
        assertEquals("专题：冬日出行", banners.get(1).getTitle());
        // a web page headline opens its address in the app's browser; the page is the server's. The banner turns to it
        // by itself (every 3 s), sliding as the screen draws its frames; a tap on it opens it
        final ViewPager pager = (ViewPager) ((android.view.ViewGroup) feed.getView().findViewById(R.id.slide_banner)).getChildAt(0);
        // Advances the main looper's clock by 3 seconds so the banner's timed turn fires.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        final View[] shown = new View[1];
        // The page in view is the child whose left edge equals the pager's scroll offset;
        // requiring scrollX > 0 rules out the first page, which sits at offset 0.
        StartFlow.drawUntil("the second headline in view", main, () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getScrollX() > 0 && pager.getChildAt(i).getLeft() == pager.getScrollX()) shown[0] = pager.getChildAt(i);
            }
            return shown[0] != null;
        });
        StartFlow.tap(shown[0]);
        Activity web = StartFlow.next(main);
        // The address the web screen's WebView loaded is fetched from the server directly, and its
        // text must contain the second headline's title.
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.test_web)).getLastLoadedUrl();
        assertTrue(url, new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("专题：冬日出行"));
    }

    @Test
    public void topicIsSplicedAtItsPosition() {
        // Topic positions count rows of the page, so position 3 puts the topic at index 3.
        home.topics.add(PBAboutUGCTopic.PBUgcTopic.newBuilder().setUuid(801).setName("美食频道").setPosition(3).build());
        // past the end of the page: the last row
        home.topics.add(PBAboutUGCTopic.PBUgcTopic.newBuilder().setUuid(802).setName("旅行频道").setPosition(99).build());
        main = StartFlow.startApp(server, new ArrayList<String>());
        final HandpickedFeedFragment feed = StartFlow.loadedFeed(main);
        // Topics are set before start; the test refreshes once after the first load and waits for
        // the topic row with the spinner stopped.
        feed.onRefresh();
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) feed.getView().findViewById(R.id.swipe_refresh_layout);
        StartFlow.waitFor("the topic", () -> !refresh.isRefreshing() && StartFlow.titles(feed).contains("美食频道"));
        List<String> rows = StartFlow.titles(feed);
        assertEquals(3, rows.indexOf("美食频道"));
        // Position 99 is past the end of the page, so that topic goes last.
        assertEquals(rows.size() - 1, rows.indexOf("旅行频道"));
    }

    @Test
    public void likeRaisesTheCountOnce() throws Exception {
        main = StartFlow.startApp(server, new ArrayList<String>());
        // Signed in after startApp, so the like goes out as this account.
        signIn();
        HandpickedFeedFragment feed = StartFlow.loadedFeed(main);
        View row = row(feed, 0);
        StartFlow.tap(row.findViewById(R.id.cb_praise));
        // Row 0 is article a001; the server's like set for it must hold exactly one user.
        StartFlow.waitFor("the like", () -> home.likes.containsKey("a001") && home.likes.get("a001").size() == 1);
        // The row's counter shows 1 once the server has recorded the like.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_praise_num)).getText().toString());
        // tapping again takes the like back
        StartFlow.tap(row(feed, 0).findViewById(R.id.cb_praise));
        StartFlow.waitFor("the unlike", () -> home.likes.get("a001").isEmpty());
        // the rank feed follows the likes
        assertEquals(titles(server.articles).get(0), titles(home.ranked()).get(0));
    }

    @Test
    public void collectThenUncollect() throws Exception {
        main = StartFlow.startApp(server, new ArrayList<String>());
        String me = signIn();
        HandpickedFeedFragment feed = StartFlow.loadedFeed(main);
        // Row 1 is article a002.
        View row = row(feed, 1);
        StartFlow.tap(row.findViewById(R.id.cb_collect));
        StartFlow.waitFor("the collect", () -> home.collects.containsKey("a002") && home.collects.get("a002").contains(me));
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_collect_num)).getText().toString());
        // a refresh reads the count and the own collect back from the server's feed
        ListView list = StartFlow.list(feed);
        // Keeps the adapter's current object at that position so the wait can tell when a refresh
        // has replaced it.
        Object shown = list.getAdapter().getItem(list.getHeaderViewsCount() + 1);
        feed.onRefresh();
        // Compares references: a different object at the position means the refreshed rows have
        // been placed.
        StartFlow.waitFor("the refreshed feed", () -> list.getAdapter().getItem(list.getHeaderViewsCount() + 1) != shown);
        row = row(feed, 1);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_collect_num)).getText().toString());
        assertTrue(((android.widget.CheckBox) row.findViewById(R.id.cb_collect)).isChecked());
        StartFlow.tap(row.findViewById(R.id.cb_collect));
        // Unchecking removes this account, leaving the server's collect set for a002 empty.
        StartFlow.waitFor("the uncollect", () -> home.collects.get("a002").isEmpty());
    }

    @Test
    public void shareOpensTheSheetAndReportsNotInstalled() {
        main = StartFlow.startApp(server, new ArrayList<String>());
        HandpickedFeedFragment feed = StartFlow.loadedFeed(main);
        StartFlow.tap(row(feed, 0).findViewById(R.id.iv_share));
        // Idles the main looper so the dialog fragment's pending transaction commits before it is
        // looked up by its "share" tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShareDialogFragment sheet = (ShareDialogFragment) main.getSupportFragmentManager().findFragmentByTag("share");
        assertTrue(StartFlow.readable(sheet.getView()));
        // the target found by its word, as a user finds it among the coloured squares
        StartFlow.tap(StartFlow.withText(sheet.getView(), "微信"));
        // The share stat call reaches the server even though the target app is not installed, and
        // the toast reports that.
        StartFlow.waitFor("the share stat", () -> server.count("/client/stat/share_before.do") > 0);
        assertEquals("WEIXIN not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingARowOpensTheArticle() {
        main = StartFlow.startApp(server, new ArrayList<String>());
        HandpickedFeedFragment feed = StartFlow.loadedFeed(main);
        StartFlow.tap(row(feed, 2));
        // the row's opening animation starts the screen when it ends
        Intent opened = StartFlow.opened(main);
        assertEquals(DetailArticle.class.getName(), opened.getComponent().getClassName());
        // Row 2 is article a003, handed to the detail screen as a parcelable extra under
        // DetailArticle.ITEM.
        assertEquals("a003", ((NewsListItem) opened.getParcelableExtra(DetailArticle.ITEM)).getId());
    }

    @Test
    public void audioRowStartsTheMusicService() throws Exception {
        main = StartFlow.startApp(server, new ArrayList<String>());
        NormalFeedFragment audio = page(NormalFeedFragment.class, 1);
        // Brings the audio tab into view before its play control is searched for and tapped.
        StartFlow.showPage(main, audio);
        // findPlay walks the row's view tree depth first to find its PlayAudioView.
        View play = findPlay(row(audio, 0));
        assertNotNull(play);
        StartFlow.tap(play);
        Intent started = shadowOf(main).getNextStartedService();
        // Skips other started services until it reaches MusicService's intent.
        while (started != null && !MusicService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(main).getNextStartedService();
        }
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        // The service gets the tapped item m001 under the "item" extra, and the intent's data
        // string is the address the player streams.
        assertEquals("m001", ((NewsListItem) started.getParcelableExtra("item")).getId());
        // the player streams the address the row gives
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(started.getDataString()).openConnection()).getResponseCode());
    }

    @Test
    public void videoRowPlaysTheUrlTheLinkerScriptGives() throws Exception {
        // the springboard's video linker script: the source page's address to its file
        Field data = BackendServer.class.getDeclaredField("data");
        data.setAccessible(true);
        ((com.google.gson.JsonObject) data.get(server)).addProperty("lua_script", "local page = \"[-videoOutUrl-]\"\n"
                + "return (page:gsub(\"/v/(%w+)%.html$\", \"/v/%1.mp4\"))");
        main = StartFlow.startApp(server, new ArrayList<String>());
        NormalFeedFragment video = page(NormalFeedFragment.class, 0);
        StartFlow.showPage(main, video);
        JCVideoPlayerJingXuan player = (JCVideoPlayerJingXuan) row(video, 0).findViewById(R.id.video_view);
        // Tapping the player's extra layout starts playback, and the server counts a view.
        StartFlow.tap(player.extraLayout);
        // Waits until the server has counted exactly one view for v001.
        StartFlow.waitFor("the play counted", () -> Integer.valueOf(1).equals(home.videoViews.get("v001")));
        // The player holds the script's result: the page address rewritten to the server url plus
        // v/v001.mp4.
        assertEquals(server.url() + "v/v001.mp4", player.url);
        // The player is preparing rather than playing, so this checks only that it began loading
        // that address.
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
    }

    @Test
    public void gifRowLoadsItsGifOnTap() {
        // Inserted at the front with a publish time one minute after the current first article, so
        // it becomes row 0; its picDetail is a GIF address on this server.
        server.articles.add(0, BackendServer.article("g001", "会动的猫", 11, server.articles.get(0).getPublishTime() + 60000)
                .toBuilder().setPicDetail(server.url() + "gif/g001.gif").build());
        main = StartFlow.startApp(server, new ArrayList<String>());
        HandpickedFeedFragment feed = StartFlow.loadedFeed(main);
        View row = row(feed, 0);
        // The GifViewHolder in the row's tag shows the adapter chose the GIF layout for this row.
        assertTrue(row.getTag() instanceof GifViewHolder);
        assertEquals("会动的猫", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // not on Wi-Fi: the cover shows until the GIF icon is tapped
        assertEquals(View.VISIBLE, row.findViewById(R.id.cover).getVisibility());
        StartFlow.tap(StartFlow.withText(row, "GIF"));
        final View gif = row.findViewById(R.id.gif);
        // After the tap the GIF view becomes visible, the cover turns invisible and the GIF label
        // is no longer shown.
        StartFlow.waitFor("the GIF shown", () -> gif.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.cover).getVisibility());
        assertFalse(StartFlow.shows(row, "GIF"));
    }

    /**
     * Returns the first PlayAudioView found depth first, or null when the tree has none.
     */
    private static View findPlay(View v) {
        if (v instanceof com.zallemex.news.jiecaonews.util.view.PlayAudioView) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View p = findPlay(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
