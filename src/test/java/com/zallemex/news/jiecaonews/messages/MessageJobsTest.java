package com.zallemex.news.jiecaonews.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.MessageAdapter;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.server.AccountsEndpoints;
import com.zallemex.news.jiecaonews.server.ArticleEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.server.MessageEndpoints;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.fragment.MessageFragment;
import com.zallemex.news.jiecaonews.view.fragment.MessageFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The messages tab's and the push receivers' jobs, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private ArticleEndpoints articles;
    private MessageEndpoints messages;
    private AccountsEndpoints.Account me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // each test is a new app process: the account statics hold this one's application
        for (String f : new String[]{"appContext", "cookie", "httpsToken"}) {
            Field x = AccountManager.class.getDeclaredField(f);
            x.setAccessible(true);
            x.set(null, f.equals("appContext") ? app : null);
        }
        Field profiles = UserProfileManager.class.getDeclaredField("sInstance");
        profiles.setAccessible(true);
        profiles.set(null, null);
        server = new BackendServer().start();
        server.ads.clear();
        for (BackendServer.Endpoints e : server.endpoints) {
            if (e instanceof ArticleEndpoints) articles = (ArticleEndpoints) e;
        }
        messages = MessageEndpoints.of(server);
        main = StartFlow.startApp(server, new ArrayList<String>());
        PBAboutUser.PBUserLoginResult login = server.accounts.register("13900000001", "secret0");
        AccountManager.saveLoginResult(login, null);
        me = server.accounts.accounts.get(login.getJcdata().getEncodedUserId());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void post(String path, String cookie, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", cookie);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** I commented on article a003 earlier; user u2 (小红) replies to that comment. */
    private void otherUserReplies(String text) throws IOException {
        post("client/comment2/add.pb", articles.signIn(me.uid, me.nickname), "art_id=a003&content=" + URLEncoder.encode("我的评论", "UTF-8"));
        long mine = articles.comments.get(articles.comments.size() - 1).getId();
        post("client/comment2/add.pb", articles.signIn("u2", "小红"), "art_id=a003&cmt_id=" + mine + "&content=" + URLEncoder.encode(text, "UTF-8"));
    }

    /** Taps the messages tab and waits for its list's load. */
    private MessageFragment2 openMessagesTab() {
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(MainActivity.TAB_MESSAGE).performClick();
        final MessageFragment2[] page = new MessageFragment2[1];
        StartFlow.waitFor("the message list", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MessageFragment && f.getChildFragmentManager().getFragments().size() > 0) {
                    page[0] = (MessageFragment2) f.getChildFragmentManager().getFragments().get(0);
                }
            }
            return page[0] != null && page[0].getView() != null;
        });
        return page[0];
    }

    private static ListView list(Fragment page) {
        return (ListView) page.getView().findViewById(R.id.list_view);
    }

    private static MessageAdapter adapter(Fragment page) {
        return (MessageAdapter) ((HeaderViewListAdapter) list(page).getAdapter()).getWrappedAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUsersReplyShowsInTheMessageList() throws Exception {
        otherUserReplies("说得好");
        MessageFragment2 page = openMessagesTab();
        StartFlow.waitFor("the reply listed", () -> adapter(page).getCount() == 1);
        View row = adapter(page).getView(0, null, list(page));
        assertEquals("小红", text(row, R.id.tv_nickname));
        assertEquals("回复了你:说得好", text(row, R.id.tv_content));
        assertEquals("我的评论", text(row, R.id.tv_abstract_content));
    }
}
