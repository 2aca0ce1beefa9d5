package com.zallemex.news.jiecaonews.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.server.ArticleEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.JsBridge;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The article page's jobs, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

    private BackendServer server;
    private ArticleEndpoints backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        server.ads.clear();
        for (BackendServer.Endpoints e : server.endpoints) {
            if (e instanceof ArticleEndpoints) backend = (ArticleEndpoints) e;
        }
        main = StartFlow.startApp(server, new ArrayList<String>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the article as the feed does, and waits for the page to be loaded. */
    private DetailArticle open(String id) {
        NewsListItem item = new NewsListItem();
        item.setId(id);
        DetailArticle.startActivity(main, item, "精选");
        final DetailArticle page = (DetailArticle) StartFlow.next(main);
        StartFlow.waitFor("the page", () -> shadowOf(webView(page)).getLastLoadedUrl() != null);
        return page;
    }

    private static WebView webView(Activity page) {
        return (WebView) page.findViewById(R.id.news_info_webview);
    }

    /** Runs the page's own script call to the bridge with the arguments the page holds. */
    private static void runPageScript(DetailArticle page) throws Exception {
        String html = new Scanner(new URL(shadowOf(webView(page)).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        Matcher call = Pattern.compile("tlsj\\.getInfo\\((.*)\\)</script>").matcher(html);
        assertTrue(html, call.find());
        ArrayList<String> args = new ArrayList<>();
        Matcher arg = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'").matcher(call.group(1));
        while (arg.find()) args.add(arg.group(1));
        Object bridge = shadowOf(webView(page)).getJavascriptInterface("tlsj");
        ((JsBridge.JsCallback) bridge).getInfo(args.toArray(new String[0])[0], args.get(1), args.get(2), args.get(3),
                args.get(4), args.get(5), args.get(6), args.get(7), args.get(8));
    }

    private static NewsListItem shown(DetailArticle page) throws Exception {
        Field f = DetailArticle.class.getDeclaredField("mItem");
        f.setAccessible(true);
        return (NewsListItem) f.get(page);
    }

    private static boolean clickLink(Activity page, String url) throws Exception {
        Field f = DetailArticle.class.getDeclaredField("articleWebViewClient");
        f.setAccessible(true);
        return ((WebViewClient) f.get(page)).shouldOverrideUrlLoading(webView(page), url);
    }

    @Test
    public void openingAnArticleLoadsItsPageAndTheBridgeGetsIt() throws Exception {
        DetailArticle page = open("a003");
        assertTrue(shadowOf(webView(page)).getLastLoadedUrl(),
                shadowOf(webView(page)).getLastLoadedUrl().startsWith(server.url() + "client/article/detail.htm?id=a003&"));
        runPageScript(page);
        assertEquals("手机摄影的十个小技巧", shown(page).getTitle());
        assertEquals("a003", shown(page).getId());
    }

    @Test
    public void aLinkToAnotherSiteOpensTheInAppBrowser() throws Exception {
        DetailArticle page = open("a001");
        assertTrue(clickLink(page, "http://example.org/about"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("com.zallemex.news.jiecaonews.view.activity.WebBrowserActivity", next.getComponent().getClassName());
        Activity browser = StartFlow.start(next);
        assertEquals("http://example.org/about", shadowOf((WebView) browser.findViewById(R.id.test_web)).getLastLoadedUrl());
    }
}
