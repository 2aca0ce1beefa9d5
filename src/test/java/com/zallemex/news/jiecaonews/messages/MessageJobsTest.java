/*
 * Exercises the messages tab and the push receivers under Robolectric against a local
 * BackendServer. setUp starts a fresh process and the server, puts a new MessageCenter in place
 * and initializes it, starts MainActivity, then registers and signs in the account kept in me.
 * Tests make server-side activity either over real HTTP with another account's cookie (post, get,
 * otherUserReplies) or through MessageEndpoints.notifyUser, then open the tab and read rows
 * through the unwrapped MessageAdapter. The push tests broadcast intents with the push SDKs'
 * actions to the app's own package and check what the app started or saved.
 */
package com.zallemex.news.jiecaonews.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AbsListView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.MessageAdapter;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutMsg;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.server.AccountsEndpoints;
import com.zallemex.news.jiecaonews.server.ArticleEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.server.MessageEndpoints;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.MessageCenter;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.activity.FragmentContainerActivity;
import com.zallemex.news.jiecaonews.view.activity.LotteryContentActivity;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcContentActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcPublishActivity;
import com.zallemex.news.jiecaonews.view.fragment.MessageFragment;
import com.zallemex.news.jiecaonews.view.fragment.MessageFragment2;
import com.zallemex.news.jiecaonews.view.fragment.PraiseMessageFragment;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/** The messages tab's and the push receivers' jobs, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * The server's article part; tests read its comment list to learn the id of a comment they
     * just posted.
     */
    private ArticleEndpoints articles;
    private MessageEndpoints messages;
    /**
     * The account signed in on this device in setUp; other accounts act through their cookies
     * only.
     */
    private AccountsEndpoints.Account me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StartFlow.newProcess();
        server = new BackendServer().start();
        server.ads.clear();
        articles = server.part(ArticleEndpoints.class);
        messages = server.part(MessageEndpoints.class);
        // A new instance is assigned before init and before the app starts, so each test's
        // MessageCenter starts from nothing stored in the static field.
        MessageCenter.instance = new MessageCenter();
        MessageCenter.init(app);
        main = StartFlow.startApp(server, new ArrayList<String>());
        // Signing in after startApp means the app's start ran signed out.
        PBAboutUser.PBUserLoginResult login = server.accounts.register("13900000001", "secret0");
        AccountManager.saveLoginResult(login, null);
        // The account map is keyed by the encoded user id from the login result.
        me = server.accounts.accounts.get(login.getJcdata().getEncodedUserId());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends a form-encoded POST as the given account's cookie and asserts a 200 answer.
     */
    private void post(String path, String cookie, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", cookie);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // try-with-resources closes the request body before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        // Closing the response stream ends the exchange; the body is not read.
        c.getInputStream().close();
    }

    /**
     * Same as post, for a GET with no body.
     */
    private void get(String path, String cookie) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestProperty("Cookie", cookie);
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** The account of that phone (registered on first use), signed in on another device. */
    private AccountsEndpoints.Account account(String phone) {
        AccountsEndpoints.Account a = server.accounts.byPhone(phone);
        // byPhone returns null for an unregistered phone; the account is then registered with the
        // fixed password and looked up by its encoded id.
        return a != null ? a : server.accounts.accounts.get(server.accounts.register(phone, "secret0").getJcdata().getEncodedUserId());
    }

    /** The cookie the app sends for a signed-in account. */
    private static String cookie(AccountsEndpoints.Account a) {
        // The token is sent inside double quotes as the jiecao_token cookie value.
        return "jiecao_token=\"" + a.token + "\"";
    }

    /** I commented on article a003 earlier; another account replies to that comment. */
    private void otherUserReplies(String text) throws IOException {
        // Posted with my cookie, so the comment is mine.
        post("client/comment2/add.pb", cookie(me), "art_id=a003&content=" + URLEncoder.encode("我的评论", "UTF-8"));
        // Takes the last entry of the server's comment list as the comment just posted.
        long mine = articles.comments.get(articles.comments.size() - 1).getId();
        // cmt_id makes the second account's comment a reply to mine, which the server should turn
        // into a message for me.
        post("client/comment2/add.pb", cookie(account("13900000002")), "art_id=a003&cmt_id=" + mine + "&content=" + URLEncoder.encode(text, "UTF-8"));
    }

    /** Sends a broadcast to the app as the push SDKs do. */
    private void push(Intent intent) {
        // setPackage limits the broadcast to this app's receivers; idling the main looper lets
        // them run before the test continues.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private PBAboutMsg.PBMsg.Builder reply(String nickname, String text) {
        // Type 1 carries a comment message on article a003; the fixed comment id and user u2 are
        // shared by every reply built here.
        return PBAboutMsg.PBMsg.newBuilder().setType(1).setContent(text).setCmtMsg(PBAboutMsg.PBCmtMsg.newBuilder()
                .setCmtId(1).setEncodedArtId("a003").setUserId("u2").setUserNickname(nickname).setTargetCmtContent("我的评论"));
    }

    private void tap(Fragment page, int position) {
        // StartFlow.row counts the list's header, so position 0 is the header and message rows
        // start at 1.
        StartFlow.tap(StartFlow.row(list(page), position));
    }

    /** Taps the messages tab and waits for its list page's view. */
    private MessageFragment2 openMessagesTab() {
        StartFlow.tap(((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(MainActivity.TAB_MESSAGE));
        final MessageFragment2[] page = new MessageFragment2[1];
        // Polls until the messages tab's fragment has a child page; its first child fragment is
        // taken as the list page.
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
        // Unwrapping skips the header, so the counts in the tests are messages only.
        return (MessageAdapter) ((HeaderViewListAdapter) list(page).getAdapter()).getWrappedAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUsersReplyShowsInTheMessageList() throws Exception {
        otherUserReplies("说得好");
        MessageFragment2 page = openMessagesTab();
        // One message: the reply, not my own comment.
        StartFlow.waitFor("the reply listed", () -> adapter(page).getCount() == 1);
        View row = adapter(page).getView(0, null, list(page));
        assertEquals(account("13900000002").nickname, text(row, R.id.tv_nickname));
        assertEquals("回复了你:说得好", text(row, R.id.tv_content));
        // The abstract line quotes my comment that was replied to.
        assertEquals("我的评论", text(row, R.id.tv_abstract_content));
        // made a moment ago, by the server's clock (a slow machine may take a minute or two)
        assertTrue(text(row, R.id.tv_timestamp), text(row, R.id.tv_timestamp).matches("刚刚|\\d+(秒|分钟)前"));
    }

    @Test
    public void theHeaderNamesWhoPraisedAndOpensThePraiseList() throws Exception {
        post("client/comment2/add.pb", cookie(me), "art_id=a003&content=" + URLEncoder.encode("我的评论", "UTF-8"));
        // Unlike otherUserReplies, takes the first entry of the comment list as mine.
        long mine = articles.comments.get(0).getId();
        AccountsEndpoints.Account red = account("13900000002"), gang = account("13900000003");
        get("client/comment2/praiseCmt.pb?cmtId=" + mine, cookie(red));
        get("client/comment2/praiseCmt.pb?cmtId=" + mine, cookie(gang));
        MessageFragment2 page = openMessagesTab();
        // The praise summary is the list's header, at position 0 of the wrapped adapter.
        View header = list(page).getAdapter().getView(0, null, list(page));
        StartFlow.waitFor("the praise header", () -> text(header, R.id.tv_praise_num).endsWith("2人赞了你"));
        // gang praised second and is named first.
        assertEquals(gang.nickname + "、" + red.nickname, text(header, R.id.tv_praise_names));
        // Praises show only in the header; no message rows are added for them.
        assertEquals(0, adapter(page).getCount());
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_praise_container).getVisibility());

        // Tapping the header opens the praise list and swaps it to its no-praise container.
        tap(page, 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_no_praise_container).getVisibility());
        // The praise list is hosted by FragmentContainerActivity, started from main.
        FragmentContainerActivity screen = (FragmentContainerActivity) StartFlow.next(main);
        PraiseMessageFragment praises = (PraiseMessageFragment) screen.getSupportFragmentManager().getFragments().get(0);
        StartFlow.waitFor("the praise list", () -> praises.getView() != null && adapter(praises).getCount() == 2);
        MessageAdapter rows = adapter(praises);
        View row = rows.getView(0, null, list(praises));
        // Newest first: gang, who praised second, is the first row.
        assertEquals(gang.nickname, text(row, R.id.tv_nickname));
        assertEquals("赞了你的评论哦", text(row, R.id.tv_content));
        assertEquals(red.nickname, text(rows.getView(1, null, list(praises)), R.id.tv_nickname));
        tap(praises, 1);
        // Tapping a praise row opens a dialog whose to_artical view opens the article.
        StartFlow.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getWindow().findViewById(R.id.to_artical));
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals("a003", ((NewsListItem) article.getParcelableExtra(DetailArticle.ITEM)).getId());
    }

    @Test
    public void tappingAMessageOpensItsTarget() throws Exception {
        otherUserReplies("说得好");
        // Type 11: a won prize with an avatar icon and address status 1.
        messages.notifyUser(me.uid, PBAboutMsg.PBMsg.newBuilder().setType(11).setIcon(server.url() + "img/winner.png").setWinningLotteryMsg(
                PBAboutMsg.PBWinningLotteryMsg.newBuilder().setSnId("sn42").setGoodsName("耳机").setAddressStatus(1)));
        messages.notifyUser(me.uid, PBAboutMsg.PBMsg.newBuilder().setType(16).setContent("你的帖子被选为精选")
                .setUgcToPgcMsg(PBAboutMsg.PBUgcToPgcMsg.newBuilder().setEncodedArtId("m7")));
        // Type 13: another won prize, without an icon.
        messages.notifyUser(me.uid, PBAboutMsg.PBMsg.newBuilder().setType(13).setWinningLotteryMsg(
                PBAboutMsg.PBWinningLotteryMsg.newBuilder().setSnId("sn43").setGoodsName("音箱").setAddressStatus(1)));
        MessageFragment2 page = openMessagesTab();
        // Four messages: the reply plus the three notifications.
        StartFlow.waitFor("four messages", () -> adapter(page).getCount() == 4);

        // the prize received (its address confirmed): 晒单 opens the publish screen
        StartFlow.tap(StartFlow.row(list(page), 1).findViewById(R.id.btn_address_confirm));
        assertEquals(UgcPublishActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a row that showed the winner's avatar shows none once it is reused for a message without one
        View reused = adapter(page).getView(2, null, list(page));
        ImageView avatar = (ImageView) reused.findViewById(R.id.iv_avatar);
        assertTrue(avatar.getDrawable() != null);
        // Rebinding that view for item 1, the type 16 message without an icon, must clear the
        // avatar.
        adapter(page).getView(1, reused, list(page));
        assertEquals(null, avatar.getDrawable());

        // Row 2 is the type 16 message; it opens the post m7.
        tap(page, 2);
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(UgcContentActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("m7", post.getStringExtra(UgcContentActivity.EXTRA_UGC_CONTENT_ID));

        // Row 3 is the type 11 prize; opening it sets the static ID to its issue sn42.
        tap(page, 3);
        assertEquals(LotteryContentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("sn42", LotteryContentActivity.ID);

        // Row 4 is the oldest, the reply; it opens a dialog with a reply control and a link to the
        // article.
        tap(page, 4);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.getWindow().findViewById(R.id.reply).getVisibility());
        StartFlow.tap(dialog.getWindow().findViewById(R.id.to_artical));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailArticle.class.getName(), article.getComponent().getClassName());
        assertEquals("a003", ((NewsListItem) article.getParcelableExtra(DetailArticle.ITEM)).getId());
        // The dialog closes once the article is opened.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void theUnreadCountShowsOnThePushAndClearsWhenTheTabIsShown() throws Exception {
        View badge = main.findViewById(R.id.main_message_count);
        // Nothing unread yet, so the badge is hidden.
        assertEquals(View.GONE, badge.getVisibility());
        otherUserReplies("第一条");
        otherUserReplies("第二条");
        // The MiPush message-arrived broadcast makes the app ask for the unread count.
        push(new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED).putExtra(PushMessageReceiver.EXTRA_MESSAGE,
                new MiPushMessage("你有新消息", null, null)));
        StartFlow.waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        // 2 counts the two replies; the pushed message text carries no number.
        assertEquals("2", ((TextView) badge).getText().toString());

        MessageFragment2 page = openMessagesTab();
        StartFlow.waitFor("the list", () -> adapter(page).getCount() == 2);
        assertEquals(View.GONE, badge.getVisibility());
        // The number of unread-count requests so far, so a new one can be told apart.
        int asked = server.count("/client/msg/num.pb");
        MessageCenter.getInstance().syncMessageCount();
        StartFlow.waitFor("the count asked again", () -> server.count("/client/msg/num.pb") > asked);
        // Idles the main looper so the count's answer is delivered.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Once the tab was shown, a fresh count reads 0 and the badge stays hidden.
        assertEquals(0, MessageCenter.getInstance().getUnreadCount());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void theChatPagesSpinnerGoesOnceChatHasSignedIn() {
        // the tab's chat page signs in to chat, showing a spinner until the chat SDK answers
        openMessagesTab();
        // Holds the spinner the lambda finds, since the lambda can't assign a local.
        final Dialog[] spinner = new Dialog[1];
        StartFlow.waitFor("the spinner", () -> {
            // The spinner is found by its text among all dialogs shown so far.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (StartFlow.shows(d.getWindow().getDecorView(), "正在初始化...")) spinner[0] = d;
            }
            return spinner[0] != null;
        });
        StartFlow.waitFor("the spinner gone", () -> !spinner[0].isShowing());
    }

    @Test
    public void scrollingToTheEndLoadsTheOlderMessages() throws Exception {
        // 25 replies, sent oldest first, from 用户1 to 用户25.
        for (int i = 1; i <= 25; i++) {
            messages.notifyUser(me.uid, reply("用户" + i, "回复" + i));
        }
        MessageFragment2 page = openMessagesTab();
        // The first page holds 20 messages, five fewer than sent.
        StartFlow.waitFor("the first page", () -> adapter(page).getCount() == 20);
        // scrollListener is private in MessageFragment2, so it is reached by reflection to report
        // a scroll.
        Field f = MessageFragment2.class.getDeclaredField("scrollListener");
        f.setAccessible(true);
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) f.get(page);
        // the list scrolled to its end: header, 20 rows and the footer in view
        scroll.onScroll(list(page), 0, list(page).getCount(), list(page).getCount());
        // The scroll position is reported first, then the idle state, as when a fling ends.
        scroll.onScrollStateChanged(list(page), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        StartFlow.waitFor("the older messages", () -> adapter(page).getCount() == 25);
        // Newest first: positions 0 to 19 hold 回复25 down to 回复6, and the second page appends 回复5
        // to 回复1 at positions 20 to 24.
        assertEquals("回复了你:回复6", text(adapter(page).getView(19, null, list(page)), R.id.tv_content));
        assertEquals("回复了你:回复5", text(adapter(page).getView(20, null, list(page)), R.id.tv_content));
        assertEquals("回复了你:回复1", text(adapter(page).getView(24, null, list(page)), R.id.tv_content));
    }

    @Test
    public void anArticlePushOpensTheArticle() throws Exception {
        push(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"msg_type2\":\"ARTICLE\",\"id\":\"a003\"}"));
        // The push receiver starts the activity from the application context, so the app's shadow
        // records it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailArticle.class.getName(), opened.getComponent().getClassName());
        // The article id is passed under key_message.
        assertEquals("a003", opened.getStringExtra("key_message"));
        DetailArticle page = (DetailArticle) StartFlow.start(opened);
        android.webkit.WebView web = (android.webkit.WebView) page.findViewById(R.id.news_info_webview);
        StartFlow.waitFor("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The loaded page's address carries the article id followed by more query parameters.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("detail.htm?id=a003&"));
    }

    @Test
    public void aPushOfAnotherKindOpensTheMessagesTabAndOneWithoutAnIdNothing() throws Exception {
        // An ARTICLE push without an id starts nothing.
        push(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"msg_type2\":\"ARTICLE\"}"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        push(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"msg_type2\":\"NEW_COMMENT\",\"id\":\"x\"}"));
        // A push of another kind starts MainActivity; it is started here so its tabs can be
        // checked.
        MainActivity opened = (MainActivity) StartFlow.start(shadowOf(app).getNextStartedActivity());
        StartFlow.waitFor("the messages tab", () -> {
            for (Fragment f : opened.getSupportFragmentManager().getFragments()) {
                // The messages tab counts as open once its fragment is visible.
                if (f instanceof MessageFragment && f.isVisible()) return true;
            }
            return false;
        });
    }

    @Test
    public void aMiPushRegistrationResultIsSaved() {
        // A MiPush register command result with one argument, reg-7, and result code 0.
        push(new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT).putExtra(PushMessageReceiver.EXTRA_COMMAND,
                new MiPushCommandMessage("register", Arrays.asList("reg-7"), 0, null)));
        assertEquals("reg-7", PrefsHelper.getPushRegId(app));
    }
}
