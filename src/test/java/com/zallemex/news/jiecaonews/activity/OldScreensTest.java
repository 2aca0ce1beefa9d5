package com.zallemex.news.jiecaonews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.server.OldGenEndpoints;
import com.zallemex.news.jiecaonews.server.UgcEndpoints;
import com.zallemex.news.jiecaonews.pojo.TopicItem;
import com.zallemex.news.jiecaonews.view.activity.UgcTopicActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcTopicDetailActivity;
import com.zallemex.news.jiecaonews.service.PlayAudioService;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.SharedPreferencesUtil;
import com.zallemex.news.jiecaonews.util.view.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The older generation's screens, each opened by its Intent and run against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    private BackendServer server;
    private OldGenEndpoints old;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        old = server.part(OldGenEndpoints.class);
        // the older screens name fixed hosts: the server takes them as their proxy
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(java.net.URI.create(server.url()).getPort()));
        // the app's start applies the springboard answer
        StartFlow.startApp(server, new ArrayList<String>());
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    private static Activity open(Class<? extends Activity> screen) {
        return StartFlow.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    private static List<String> titles(ListView list) {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o != null) t.add(((NewsListItem) o).getTitle());
        }
        return t;
    }

    private List<String> oldTitles(int from, int to) {
        List<String> t = new ArrayList<>();
        for (int i = from; i < to; i++) t.add(old.articles.get(i).getTitle());
        return t;
    }

    @Test
    public void newsActivityListsChecksFlushAndLoadsMore() {
        Activity news = open(NewsActivity.class);
        ListView list = list(news);
        StartFlow.waitFor("the text news list", () -> titles(list).equals(oldTitles(0, 20)));
        StartFlow.waitFor("the flush date", () -> old.flushDate.equals(SharedPreferencesUtil.readFlushDate(news)));
        // scrolling stops with the footer as the last row: the older ones load
        ((NewsActivity) news).onScrollListener.onScroll(list, 20, 1, 21);
        ((NewsActivity) news).onScrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        StartFlow.waitFor("the older page", () -> titles(list).equals(oldTitles(0, 25)));
    }

    @Test
    public void newsActivityExitsOnTheSecondBack() {
        Activity news = open(NewsActivity.class);
        news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点一次将退出", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(news.isFinishing());
    }

    @Test
    public void ugcTopicActivityListsTopicsAndOpensOne() {
        Activity topics = open(UgcTopicActivity.class);
        ListView list = (ListView) topics.findViewById(R.id.lv_topic);
        UgcEndpoints ugc = null;
        ugc = server.part(UgcEndpoints.class);
        final int count = ugc.topics.size();
        StartFlow.waitFor("the topics", () -> list.getAdapter().getCount() == count);
        assertEquals(ugc.topics.get(1).getName(), ((TopicItem) list.getAdapter().getItem(1)).getName());
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(topics).getNextStartedActivity();
        assertEquals(UgcTopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(ugc.topics.get(1).getUuid()), ((TopicItem) opened.getParcelableExtra("extra_topic_item")).getUuid());
        shadowOf(topics).clickMenuItem(R.id.audio);
        assertEquals(AudioNewsActivity.class.getName(), shadowOf(topics).getNextStartedActivity().getComponent().getClassName());
    }

    /** The tab's screen, started by the Intent its tab holds (Robolectric's TabHost runs no tab content). */
    private static Activity tab(String tag) {
        return StartFlow.start(shadowOf(shadowOf(TabActivity.mTabHost).getSpecByTag(tag)).getContentAsIntent());
    }

    @Test
    public void tabActivityHostsTextAndAudioNewsAndOpensAbout() {
        TabActivity tabs = (TabActivity) open(TabActivity.class);
        assertEquals("word", TabActivity.mTabHost.getCurrentTabTag());
        ListView text = list(tab("word"));
        StartFlow.waitFor("the text tab's list", () -> titles(text).equals(oldTitles(0, 20)));
        List<String> audios = new ArrayList<>();
        for (int i = 0; i < old.audios.size(); i++) audios.add(old.audios.get(i).getTitle());
        ListView audio = list(tab("audio"));
        StartFlow.waitFor("the audio tab's list", () -> titles(audio).equals(audios));
        tabs.findViewById(R.id.banner_info).performClick();
        assertTrue(StartFlow.next(tabs) instanceof AboutActivity);
    }

    @Test
    public void audioNewsPlaysTheTappedAudio() {
        open(TabActivity.class);
        ListView list = list(tab("audio"));
        StartFlow.waitFor("the audio list", () -> titles(list).size() == old.audios.size());
        int pos = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        Intent play;
        do {
            play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!play.getComponent().getClassName().equals(PlayAudioService.class.getName()));
        assertEquals(server.url() + "audio/" + old.audios.get(0).getId() + ".mp3", play.getStringExtra("mp3"));
    }

    @Test
    public void newsInfoShowsTheArticleAndCountsItsShare() {
        Activity news = open(NewsActivity.class);
        ListView list = list(news);
        StartFlow.waitFor("the text news list", () -> titles(list).size() == 20);
        int pos = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        Activity info = StartFlow.next(news);
        assertTrue(info instanceof NewsInfoActivity);
        android.webkit.WebView web = (android.webkit.WebView) info.findViewById(R.id.news_info_webview);
        StartFlow.waitFor("the article page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(old.articles.get(0).getTitle()));
        // the share button opens the picker; its first platform comes back and the share is counted
        info.findViewById(R.id.back_share).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity share = StartFlow.start(pick);
        android.widget.GridView grid = (android.widget.GridView) share.findViewById(R.id.grid_news);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(share.isFinishing());
        shadowOf(info).receiveResult(pick, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        Long id = Long.valueOf(old.articles.get(0).getId());
        StartFlow.waitFor("the share counted", () -> old.shares.getOrDefault(id, 0) == 1);
    }

    @Test
    public void aboutShowsVersionAndOpensTheIntroPage() {
        Activity about = open(AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.verson)).getText().toString().startsWith("节操精选V"));
        about.findViewById(R.id.intro).performClick();
        Activity info = StartFlow.next(about);
        android.webkit.WebView web = (android.webkit.WebView) info.findViewById(R.id.news_info_webview);
        StartFlow.waitFor("the intro page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("节操精选简介"));
    }
}
