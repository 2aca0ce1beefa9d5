/*
 * Runs the app's search, settings, update, collection, shake and series screens under Robolectric
 * against a BackendServer. The server is started for each test with its ads emptied and stopped
 * afterwards. Each test starts the app with StartFlow.startApp and reaches a screen as a user
 * does, through the search button, main menu entries or taps on rows. It acts on the views, then
 * polls with StartFlow.waitFor until views, Hawk-stored data, the server's request counts or
 * SearchEndpoints state match. The search screen keeps two fragments: search_main for the history
 * and search_results for the results. rows and list read both. signIn resets process state before
 * it saves a login.
 */
package com.zallemex.news.jiecaonews.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ListView;

import com.orhanobut.hawk.Hawk;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.UpdateInfoTask;
import com.zallemex.news.jiecaonews.database.SearchHistory;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.server.SearchEndpoints;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.cache.CacheManager;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.activity.ShakeActivity;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.activity.SearchActivity;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.SeriesSubscriptionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Search, series, settings, update, shake, guides and collections, each through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        server.ads.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Starts the app anew; the overload below reuses a running main activity, so a second search
     * screen can open from the same app.
     */
    private SearchActivity openSearch() {
        return openSearch(StartFlow.startApp(server, new ArrayList<String>()));
    }

    private static SearchActivity openSearch(MainActivity main) {
        StartFlow.tap(main.findViewById(R.id.search));
        return (SearchActivity) StartFlow.next(main);
    }

    /** Types the word into the search box and presses the keyboard's search key. */
    private static void submit(SearchActivity search, String word) {
        EditText box = (EditText) search.findViewById(R.id.search_edit_text);
        box.setText(word);
        // Sends the editor action the keyboard's search key sends, so the box's own listener runs
        // the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Skips header rows at the start and footer rows at the end. Items are either Strings (history
     * words) or SearchResults (results, read by title); any other item type fails the cast.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            rows.add(item instanceof String ? (String) item : ((com.zallemex.news.jiecaonews.pojo.SearchResult) item).title);
        }
        return rows;
    }

    private static ListView list(SearchActivity search, String tag) {
        // The tagged fragment and its view must already exist; callers wait for both before
        // calling it.
        return (ListView) search.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.list_view);
    }

    @Test
    public void searchFindsMatchingArticlesAndRecordsTheQuery() {
        final SearchActivity search = openSearch();
        submit(search, "城市");
        // The checks run in this order so the list is read only once the fragment and its view
        // exist.
        StartFlow.waitFor("the results", () -> search.getSupportFragmentManager().findFragmentByTag("search_results") != null
                && search.getSupportFragmentManager().findFragmentByTag("search_results").getView() != null
                && !rows(list(search, "search_results")).isEmpty());
        // Only these two of the server's titles contain 城市.
        assertEquals(Arrays.asList("城市夜跑路线推荐", "雨天的城市声音"), rows(list(search, "search_results")));
        // The submitted word is shown in the history list and stored in Hawk under KEYWORDS_KEY.
        StartFlow.waitFor("the history", () -> rows(list(search, "search_main")).equals(Arrays.asList("城市")));
        assertEquals(Arrays.asList("城市"), Hawk.get(SearchHistory.KEYWORDS_KEY));
    }

    @Test
    public void toolbarsBackArrowLeavesTheSearch() {
        SearchActivity search = openSearch();
        ViewGroup bar = (ViewGroup) search.findViewById(R.id.toolbar);
        View back = null;
        // Takes the toolbar's ImageButton child as the back arrow. If there were several, the last
        // would win; with none, back stays null.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof android.widget.ImageButton) back = bar.getChildAt(i);
        StartFlow.tap(back);
        assertTrue(search.isFinishing());
    }

    @Test
    public void tappingAHistoryWordSearchesIt() {
        // The history is seeded in Hawk before the screen opens; a mutable ArrayList is used so
        // the screen can change it.
        Hawk.put(SearchHistory.KEYWORDS_KEY, new ArrayList<>(Arrays.asList("城市", "咖啡")));
        final SearchActivity search = openSearch();
        final ListView history = list(search, "search_main");
        StartFlow.waitFor("the history", () -> rows(history).size() == 2);
        // The index after the headers is the first word, 城市.
        StartFlow.tap(StartFlow.row(history, history.getHeaderViewsCount()));
        StartFlow.waitFor("the results", () -> search.getSupportFragmentManager().findFragmentByTag("search_results") != null
                && search.getSupportFragmentManager().findFragmentByTag("search_results").getView() != null
                && !rows(list(search, "search_results")).isEmpty());
        assertEquals(Arrays.asList("城市夜跑路线推荐", "雨天的城市声音"), rows(list(search, "search_results")));
    }

    @Test
    public void deleteAndClearHistory() {
        Hawk.put(SearchHistory.KEYWORDS_KEY, new ArrayList<>(Arrays.asList("咖啡", "骑行", "猫咪")));
        final SearchActivity search = openSearch();
        final ListView history = list(search, "search_main");
        StartFlow.waitFor("the history", () -> rows(history).size() == 3);
        // Header count plus one is the second word, 骑行. Deleting it leaves 咖啡 then 猫咪, the order
        // checked below.
        StartFlow.tap(StartFlow.row(history, history.getHeaderViewsCount() + 1).findViewById(R.id.delete));
        StartFlow.waitFor("one deleted", () -> rows(list(search, "search_main")).size() == 2);
        StartFlow.waitFor("the deletion stored", () -> Arrays.asList("咖啡", "猫咪").equals(Hawk.get(SearchHistory.KEYWORDS_KEY)));
        StartFlow.tap(search.findViewById(R.id.clear_search_history));
        StartFlow.waitFor("history cleared", () -> rows(list(search, "search_main")).isEmpty());
        // Clearing removes the key itself, so Hawk gives null rather than an empty list; the clear
        // label then disappears.
        assertNull(Hawk.get(SearchHistory.KEYWORDS_KEY));
        assertFalse(StartFlow.shows(search.getWindow().getDecorView(), "清空搜索历史"));
        // the box's clear control, touched on its word, empties the box
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("咖啡");
        StartFlow.tap(StartFlow.withText(search.getWindow().getDecorView(), "清除"));
        assertEquals("", ((EditText) search.findViewById(R.id.search_edit_text)).getText().toString());
    }

    private Activity openSettings() {
        return openSettings(StartFlow.startApp(server, new ArrayList<String>()));
    }

    private static Activity openSettings(MainActivity main) {
        StartFlow.menu(main, R.id.setting);
        return StartFlow.next(main);
    }

    /**
     * The server's search part; tests set latestVersion on it and read its subscriptions.
     */
    private SearchEndpoints endpoints() {
        return server.part(SearchEndpoints.class);
    }


    @Test
    public void settingsSwitchesPersist() {
        MainActivity main = StartFlow.startApp(server, new ArrayList<String>());
        Activity settings = openSettings(main);
        // The danmu switch starts on. Each tap on a switch row toggles its preference, which
        // PrefsHelper then reads back as off.
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_danmu_switch)).isChecked());
        StartFlow.tap(settings.findViewById(R.id.danmu_switch));
        StartFlow.tap(settings.findViewById(R.id.push_switch));
        assertFalse(PrefsHelper.isDanmuSwitchOn(settings));
        assertFalse(PrefsHelper.isPushEnabled(settings));
        // A new settings activity reads the stored preferences, so both boxes show unticked.
        Activity again = openSettings(main);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_danmu_switch)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_push_switch)).isChecked());
    }

    @Test
    public void aboutUsShowsTheAppAndItsVersion() throws Exception {
        Activity settings = openSettings();
        StartFlow.tap(settings.findViewById(R.id.about_us));
        Activity about = StartFlow.next(settings);
        android.webkit.WebView web = (android.webkit.WebView) about.findViewById(R.id.news_info_webview);
        // Waits for the web view to be given a URL; StartFlow.page then fetches that URL so the
        // text can be checked.
        StartFlow.waitFor("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // the page itself, not an error (a missing page throws here)
        String html = StartFlow.page(shadowOf(web).getLastLoadedUrl());
        assertTrue(html, html.contains(about.getString(R.string.app_name)) && html.contains("v" + ManagerUtil.getVersionName(about)));
    }

    @Test
    public void updateCheckOffersTheDownloadOrSaysCurrent() throws Exception {
        final Activity settings = openSettings();
        // With the server's latest version equal to the installed one, the check shows
        // already_latest_version and adds no UpdateDialog. The fragment tag is the dialog class's
        // simple name.
        endpoints().latestVersion = ManagerUtil.getVersionName(settings);
        StartFlow.tap(settings.findViewById(R.id.check_update));
        StartFlow.waitFor("the answer", () -> StartFlow.shows(settings.getWindow().getDecorView(), settings.getString(R.string.already_latest_version)));
        assertNull(settings.getFragmentManager().findFragmentByTag(UpdateInfoTask.UpdateDialog.class.getSimpleName()));

        // With a different version on offer, the dialog opens showing "新版本 9.9.9".
        endpoints().latestVersion = "9.9.9";
        StartFlow.tap(settings.findViewById(R.id.check_update));
        StartFlow.waitFor("the update dialog", () -> settings.getFragmentManager().findFragmentByTag(UpdateInfoTask.UpdateDialog.class.getSimpleName()) != null);
        View dialog = ((android.app.DialogFragment) settings.getFragmentManager().findFragmentByTag(UpdateInfoTask.UpdateDialog.class.getSimpleName())).getView();
        assertEquals("新版本 9.9.9", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        assertTrue(StartFlow.readable(dialog));
        // a device with room for the file
        ShadowStatFs.registerStats(CacheManager.getOtherDir(settings), 1000, 1000, 1000);
        StartFlow.tap(dialog.findViewById(R.id.btn_update));
        // The download must hit /apk/9.9.9.apk exactly once.
        StartFlow.waitFor("the download", () -> server.count("/apk/9.9.9.apk") == 1);
        final Intent[] install = new Intent[1];
        // A lambda cannot assign a local variable, so the started intent is kept in a one-element
        // array.
        StartFlow.waitFor("the installer", () -> (install[0] = shadowOf(settings.getApplication()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // Reads the installer's content URI through the content resolver; the \A delimiter makes
        // Scanner return the whole stream as one token. That token must equal the server's apk
        // bytes decoded as UTF-8.
        assertEquals(new String(endpoints().apk("9.9.9"), "UTF-8"), new java.util.Scanner(settings.getContentResolver()
                .openInputStream(install[0].getData()), "UTF-8").useDelimiter("\\A").next());
        // offered again and the screen turned: the rebuilt dialog, without its check, closes
        StartFlow.tap(settings.findViewById(R.id.check_update));
        StartFlow.waitFor("the update dialog", () -> settings.getFragmentManager().findFragmentByTag(UpdateInfoTask.UpdateDialog.class.getSimpleName()) != null);
        assertNull(StartFlow.rotate(settings).getFragmentManager().findFragmentByTag(UpdateInfoTask.UpdateDialog.class.getSimpleName()));
    }

    /** Signs a new account in with its login answer, as the app saves it when it starts anew; gives its uid. AccountManager
     * keeps the JVM's first Application and cookie in static fields; Robolectric makes a new Application per test. */
    private String signIn(String phone) throws Exception {
        StartFlow.newProcess();
        PBAboutUser.PBUserLoginResult login = server.accounts.register(phone, "secret0");
        AccountManager.saveLoginResult(login, null);
        // The encoded user id is the key the server's subscriptions map uses.
        return login.getJcdata().getEncodedUserId();
    }

    /**
     * Opens the collections screen from the main menu and waits until the non-footer item count
     * equals rows. Header views are not subtracted here.
     */
    private ListView collections(MainActivity main, int rows) {
        StartFlow.menu(main, R.id.collection);
        final ListView list = (ListView) StartFlow.next(main).findViewById(R.id.list_view);
        StartFlow.waitFor("the collected articles", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == rows);
        return list;
    }

    /** Taps the collect button of the handpicked feed's row i (newest first: row 0 is a001, row 11 a012). */
    private static void collect(MainActivity main, int i) {
        ListView list = StartFlow.list(StartFlow.loadedFeed(main));
        StartFlow.tap(StartFlow.row(list, list.getHeaderViewsCount() + i).findViewById(R.id.cb_collect));
    }

    @Test
    public void collectedArticlesAreListedForTheirAccountOnly() throws Exception {
        MainActivity main = StartFlow.startApp(server, new ArrayList<String>());
        signIn("13800000000");
        // Rows 2, 6 and 11 are collected. Tapping row 6 again uncollects it, which leaves two
        // collections with 3 add requests and 1 delete request.
        for (int row : new int[]{2, 6, 11}) {
            collect(main, row);
        }
        StartFlow.waitFor("the collect requests", () -> server.count("/client/col/add.pb") == 3);
        collect(main, 6);
        StartFlow.waitFor("the uncollect request", () -> server.count("/client/col/del.pb") == 1);
        ListView list = collections(main, 2);
        // the three collect requests run in parallel: their order is not fixed
        assertEquals(new java.util.HashSet<>(Arrays.asList("手机摄影的十个小技巧", "骑行入门装备清单")), new java.util.HashSet<>(Arrays.asList(
                ((FeedNewsItem) list.getAdapter().getItem(0)).title, ((FeedNewsItem) list.getAdapter().getItem(1)).title)));
        // a row shows 收藏 ticked with its count, as the feeds do; a touch on the box uncollects it
        CheckBox box = (CheckBox) StartFlow.row(list, 0).findViewById(R.id.cb_collect);
        assertTrue(box.isChecked());
        // The collect count shows 1, the one account that collected it.
        assertEquals("1", ((TextView) StartFlow.row(list, 0).findViewById(R.id.tv_collect_num)).getText().toString());
        StartFlow.tap(box);
        // The second delete request comes from the box on the collections screen.
        StartFlow.waitFor("its uncollect request", () -> server.count("/client/col/del.pb") == 2);
        assertFalse(box.isChecked());
        // another account lists only what it collected itself
        signIn("13800000001");
        collect(main, 0);
        // The add count reaches 4 with this account's one collect. Its list then holds only row
        // 0's article, none of the first account's.
        StartFlow.waitFor("its collect request", () -> server.count("/client/col/add.pb") == 4);
        list = collections(main, 1);
        assertEquals("城市夜跑路线推荐", ((FeedNewsItem) list.getAdapter().getItem(0)).title);
        // a tap on the row opens its article (when the row's opening animation ends)
        StartFlow.tap(StartFlow.row(list, 0));
        Activity collections = (Activity) list.getContext();
        StartFlow.opened(collections);
        assertTrue(StartFlow.next(collections) instanceof DetailArticle);
    }

    @Test
    public void shakeOpensARandomArticle() {
        MainActivity main = StartFlow.startApp(server, new ArrayList<String>());
        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // The accelerometer is registered before the shake screen opens, so it has a sensor to
        // listen to.
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // the sign-in screen (the toolbar's check-in asks for it first) opens the shake screen on its hidden tap pattern
        StartFlow.tap(main.findViewById(R.id.check_in));
        Activity signIn = StartFlow.next(main);
        // Each '0' is a 50 ms press and every other character a press 100 ms longer than the
        // long-press timeout on the egg view. This sequence of short and long presses opens the
        // shake screen.
        for (char c : "0111000101001111".toCharArray()) {
            StartFlow.press(signIn.findViewById(R.id.egg), c == '0' ? 50 : ViewConfiguration.getLongPressTimeout() + 100);
        }
        final Activity shake = StartFlow.next(signIn);
        assertTrue(shake instanceof ShakeActivity);
        // A reading of 15 on x with 9.8 on z is sent as the shake.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{15f, 0f, 9.8f}).build());
        // Runs two seconds of the main looper's delayed work so the lookup starts.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        final View result = shake.findViewById(R.id.shake_resule_container);
        StartFlow.waitFor("the random article", () -> result.getVisibility() == View.VISIBLE);
        // A single shake makes exactly one random-article request.
        assertEquals(1, server.count("/client/article/thru.pb"));
        String title = ((TextView) shake.findViewById(R.id.title)).getText().toString();
        StartFlow.tap(result);
        // The result tap starts DetailArticle with the shown article under "item". Its title must
        // be one of the server's articles.
        Intent opened = shadowOf(shake).getNextStartedActivity();
        assertEquals(DetailArticle.class.getName(), opened.getComponent().getClassName());
        NewsListItem item = opened.getParcelableExtra("item");
        assertEquals(title, item.getTitle());
        List<String> titles = new ArrayList<>();
        for (com.zallemex.news.jiecaonews.dto.pb.PBAboutFeedArticle.PBFeedArticle a : server.articles) titles.add(a.getTitle());
        assertTrue(titles.contains(title));
        // when the lookup fails, the next shake says nothing was found rather than looking up for ever
        server.breakPath("/client/article/thru.pb");
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{15f, 0f, 9.8f}).build());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        StartFlow.waitFor("the failure prompt", () -> StartFlow.shows(shake.getWindow().getDecorView(), shake.getString(R.string.shake_look_up_failed_prompt)));
        // After the failure, the lookup's progress bar is GONE.
        assertEquals(View.GONE, shake.findViewById(R.id.travaling_probress_bar).getVisibility());
    }

    private Activity openSeries(MainActivity main) {
        // from the series grid that the main menu's 发现 opens: its first cell
        StartFlow.menu(main, R.id.discover);
        Activity discover = StartFlow.next(main);
        final GridView grid = (GridView) discover.findViewById(R.id.gridview);
        StartFlow.waitFor("the series grid", () -> grid.getAdapter().getCount() > 0);
        View cell = StartFlow.row(grid, 0);
        // The grid lays out three columns, and its first cell is the series 城市笔记.
        assertEquals(3, grid.getNumColumns());
        assertTrue(StartFlow.shows(cell, "城市笔记"));
        StartFlow.tap(cell);
        return StartFlow.next(discover);
    }

    @Test
    public void seriesPageListsItsArticles() {
        Activity series = openSeries(StartFlow.startApp(server, new ArrayList<String>()));
        final ListView list = (ListView) series.findViewById(R.id.list_view);
        // The footer is subtracted from the count, and items 0 to 3 are read without a header
        // offset.
        StartFlow.waitFor("the series' articles", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 4);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) titles.add(((FeedNewsItem) list.getAdapter().getItem(i)).title);
        assertEquals(Arrays.asList("城市夜跑路线推荐", "老街区的新生活", "雨天的城市声音", "地铁里的陌生人"), titles);
        // the bottom bar takes its own height and the list the rest; a touch on a row below the first opens it
        assertTrue(list.getHeight() > 4 * series.findViewById(R.id.bottom_bar_container).getHeight());
        StartFlow.tap(StartFlow.row(list, 1));
        // Row 1 opens the second title, 老街区的新生活.
        assertEquals("老街区的新生活", ((NewsListItem) StartFlow.opened(series).getParcelableExtra(DetailArticle.ITEM)).getTitle());
    }

    @Test
    public void subscribeThenUnsubscribe() throws Exception {
        MainActivity main = StartFlow.startApp(server, new ArrayList<String>());
        String me = signIn("13800000000");
        Activity series = openSeries(main);
        // Subscribing to series 7 records it on the server as a one-element set under this
        // account's uid.
        StartFlow.tap(StartFlow.withText(series.getWindow().getDecorView(), "订阅"));
        StartFlow.waitFor("subscribed", () -> SeriesSubscriptionManager.getInstance().isSubscribed(7));
        assertEquals(java.util.Collections.singleton(7L), endpoints().subscriptions.get(me));
        // A second tap on the same control unsubscribes. The server keeps an empty set for the
        // uid, which the next check relies on.
        StartFlow.tap(series.findViewById(R.id.subscribe));
        StartFlow.waitFor("unsubscribed", () -> !SeriesSubscriptionManager.getInstance().isSubscribed(7));
        assertTrue(endpoints().subscriptions.get(me).isEmpty());
    }

    @Test
    public void hotWordsComeFromSearchesAndNoMatchShowsTheHint() {
        MainActivity main = StartFlow.startApp(server, new ArrayList<String>());
        final SearchActivity search = openSearch(main);
        submit(search, "没有这个词");
        StartFlow.waitFor("the no-result hint", () -> search.getSupportFragmentManager().findFragmentByTag("search_results") != null
                && search.getSupportFragmentManager().findFragmentByTag("search_results").getView() != null
                && search.findViewById(R.id.no_result_hint).getVisibility() == View.VISIBLE);
        assertTrue(rows(list(search, "search_results")).isEmpty());
        // a new search screen shows the words searched so far as hot words
        final SearchActivity again = openSearch(main);
        StartFlow.waitFor("the hot words", () -> StartFlow.shows(again.findViewById(R.id.hot_keywords_container), "没有这个词"));
    }
}
