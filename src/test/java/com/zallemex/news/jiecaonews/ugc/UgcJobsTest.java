/*
 * Drives the community features end to end through MainActivity against a local BackendServer.
 * setUp starts the server without ads, puts a hook first among its endpoints that can hold the
 * answers for the followed users' post count, resets process and account state, clears posts the
 * app's database kept unsent, registers and signs in a user who follows one author, and only then
 * starts the app. Helpers tap the bottom bar, wait for the community's feeds, open posts and
 * topics, send through the comment dialog and read list rows back as text. Each test acts through
 * the views and then checks both the screens and what the server's UgcEndpoints, accounts and
 * messages recorded.
 */
package com.zallemex.news.jiecaonews.ugc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutMsg;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.pojo.TopicItem;
import com.zallemex.news.jiecaonews.pojo.UgcCommentItem;
import com.zallemex.news.jiecaonews.view.activity.UgcContentActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcPublishActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcTopicDetailActivity;
import com.zallemex.news.jiecaonews.server.AccountsEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.server.MessageEndpoints;
import com.zallemex.news.jiecaonews.server.UgcEndpoints;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.UgcContentManager;
import com.zallemex.news.jiecaonews.util.view.RainbowPagerTabStrip;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.fragment.BaseUgcFragment;
import com.zallemex.news.jiecaonews.view.fragment.UgcFeedFragment;

import fm.jiecao.danmu.library.DMLayout;
import fm.jiecao.danmu.library.DMService;
import fm.jiecao.danmu.library.DanmuManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The UGC community's jobs, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UgcJobsTest {

    /**
     * Started in setUp and stopped in tearDown; each test gets its own.
     */
    private BackendServer server;
    /**
     * The server's UgcEndpoints part: tests read its posts, comments, authors and topics, and some
     * add posts straight to it with post.
     */
    private UgcEndpoints ugc;
    /**
     * The activity startApp returns; the helpers find the bottom bar, the fragments and next
     * started activities through it.
     */
    private MainActivity main;
    /**
     * The server's record of the signed-in user; its uid is what likes, collects, reports and
     * authorship are checked against.
     */
    private AccountsEndpoints.Account me;
    /** While set, the server holds its answers to the followed users' post count until the latch opens. */
    private volatile CountDownLatch countHeld;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        server.ads.clear();
        ugc = server.part(UgcEndpoints.class);
        // Put at index 0 so it sees every request before the other endpoints; it only delays and
        // answers nothing itself, returning false.
        server.endpoints.add(0, (path, params, ex) -> {
            // The volatile field is read once, so the same latch is awaited even if a test swaps
            // or clears the field meanwhile.
            CountDownLatch held = countHeld;
            try {
                // Only /moments/fugcnum is held, and for at most 30 seconds, so a latch left
                // closed cannot stall the server for good.
                if (held != null && path.equals("/moments/fugcnum")) held.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared, so the thread's owner can still
                // see it.
                Thread.currentThread().interrupt();
            }
            return false;
        });
        // Resets process-wide state before AccountManager is set up against the application for
        // this test.
        StartFlow.newProcess();
        AccountManager.init(RuntimeEnvironment.getApplication());
        // the app's database outlives each test's app too: drop posts an earlier test left unsent
        UgcContentManager.getInstance().clearAll();
        // Registers a new account on the server and stores its login result in the app, so the app
        // starts signed in.
        PBAboutUser.PBUserLoginResult login = server.accounts.register("13800000001", "secret0");
        AccountManager.saveLoginResult(login, null);
        // The server keys its accounts by the encoded user id the login result carries.
        me = server.accounts.accounts.get(login.getJcdata().getEncodedUserId());
        // The user follows the second author, which fills the follow feed with that author's posts
        // and leaves the others to be recommended.
        me.follows.add(ugc.authors.get(1));
        // Started last, so the first loads already see the signed-in user and the follow.
        main = StartFlow.startApp(server, new ArrayList<String>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the community tab in the bottom bar. */
    private UgcFeedFragment community() {
        tab(MainActivity.TAB_UGC);
        // Waits until a UgcFeedFragment is attached and has built its view; the loop below then
        // returns that fragment.
        StartFlow.waitFor("the community tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UgcFeedFragment && f.getView() != null));
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UgcFeedFragment) return (UgcFeedFragment) f;
        }
        // Reached only when the fragment was gone again by the time of the loop.
        throw new AssertionError();
    }

    /** Taps the bottom bar's tab. */
    private void tab(int i) {
        // i is the child's index in the bottom bar, such as MainActivity.TAB_UGC or TAB_HOME.
        StartFlow.tap(((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(i));
    }

    /** Taps the community page's title in the top strip, and waits for the pager to have scrolled to it. */
    private static boolean loaded(BaseUgcFragment page) {
        // A page counts as loaded once its view exists and it holds at least one item, so a page
        // whose feed came back empty never counts.
        return page.getView() != null && !page.contentItemList.isEmpty();
    }

    /**
     * Texts of the server's posts in the server's order, to compare with what a page holds.
     */
    private static List<String> contents(List<UgcEndpoints.Moment> moments) {
        List<String> r = new ArrayList<>();
        for (UgcEndpoints.Moment m : moments) r.add(m.content);
        return r;
    }

    /**
     * Texts of a page's items in the page's order.
     */
    private static List<String> contents(BaseUgcFragment page) {
        List<String> r = new ArrayList<>();
        for (com.zallemex.news.jiecaonews.pojo.UgcContentItem i : page.contentItemList) r.add(i.content);
        return r;
    }

    @Test
    public void eachTabListsTheBackendsPostsOrTopics() {
        final UgcFeedFragment feed = loadedCommunity();
        // Hot follows the server's hottest ordering, while latest follows the order of the
        // server's post list.
        assertEquals(contents(ugc.hottest()), contents(feed.hotFragment));
        assertEquals(contents(ugc.moments), contents(feed.latestFragment));
        // the signed-in user follows 阿飞: his posts, and the other authors recommended above them
        assertEquals(Arrays.asList("我家猫学会开门了"), contents(feed.followFragment));
        // The recommended users are shown after the posts, so the nickname view may not exist yet.
        StartFlow.waitFor("the recommended users", () -> feed.followFragment.getView().findViewById(R.id.nickname) != null);
        assertEquals("小鹿", ((TextView) feed.followFragment.getView().findViewById(R.id.nickname)).getText().toString());
        openTopicsTab(feed);
        // The topic list's second entry carries the topic name the server lists there.
        assertEquals("萌宠日常", ((TopicItem) ((ListView) feed.topicFragment.getView().findViewById(R.id.lv_topic)).getAdapter().getItem(1)).getName());
    }

    private UgcFeedFragment loadedCommunity() {
        final UgcFeedFragment feed = community();
        // Waits for the hot, latest and follow pages only; the topic page loads when openTopicsTab
        // shows it.
        StartFlow.waitFor("the three feeds", () -> loaded(feed.hotFragment) && loaded(feed.latestFragment) && loaded(feed.followFragment));
        return feed;
    }

    private static List<String> comments(UgcContentActivity post) {
        List<String> r = new ArrayList<>();
        ListAdapter a = ((ListView) post.findViewById(R.id.list_view)).getAdapter();
        // Walks every adapter position and keeps only comment items that carry an id, in the
        // page's order.
        for (int i = 0; i < a.getCount(); i++) {
            // the title rows above the comments hold no comment
            if (a.getItem(i) instanceof UgcCommentItem && ((UgcCommentItem) a.getItem(i)).id != null) r.add(((UgcCommentItem) a.getItem(i)).content);
        }
        return r;
    }

    /** The rows below the post as the list draws them: a title row's text, a comment row's comment. */
    private static List<String> drawn(UgcContentActivity post) {
        ListView list = (ListView) post.findViewById(R.id.list_view);
        List<String> r = new ArrayList<>();
        // Adapter positions count the header and footer views too, so the loop starts after the
        // headers and stops before the footers.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Passing no view to reuse makes the adapter build a fresh row; a row with tv_head is
            // a title row, any other is read for its comment text.
            r.add(((TextView) row.findViewById(row.findViewById(R.id.tv_head) != null ? R.id.tv_head : R.id.comment_content)).getText().toString());
        }
        return r;
    }

    @Test
    public void aRowOpensThePostWithItsComments() {
        UgcContentActivity post = StartFlow.openPost(main, loadedCommunity().hotFragment, "m002");
        assertEquals("我家猫学会开门了", ((TextView) post.findViewById(R.id.content_text)).getText().toString());
        assertEquals("阿飞", ((TextView) post.findViewById(R.id.user_nickname)).getText().toString());
        // The first drawn row is the title above the comments, then the server's two comments.
        assertEquals(Arrays.asList("最新评论", "好聪明的猫", "要防着它开冰箱"), drawn(post));
    }

    /** The kinds of the messages the user was told, newest first. */
    private List<Integer> told(String uid) {
        List<Integer> r = new ArrayList<>();
        // A user with no messages yields an empty list rather than a failure.
        for (PBAboutMsg.PBMsg m : server.part(MessageEndpoints.class).messages.getOrDefault(uid, Arrays.asList())) {
            r.add(m.getType());
        }
        return r;
    }

    /** The row of the comment with that text in the post's list. */
    private static int row(UgcContentActivity post, String content) {
        ListAdapter a = ((ListView) post.findViewById(R.id.list_view)).getAdapter();
        // Returns the first position whose comment item has that text, and throws when none does.
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) instanceof UgcCommentItem && content.equals(((UgcCommentItem) a.getItem(i)).content)) return i;
        }
        throw new AssertionError("no comment " + content);
    }

    private static View commentRow(UgcContentActivity post, String content) {
        return StartFlow.row((ListView) post.findViewById(R.id.list_view), row(post, content));
    }

    /** Writes the text into the open comment box and sends it; waits until the box is gone. */
    private static void send(final UgcContentActivity post, String text) {
        // The comment box is a dialog fragment found by the tag UgcCommentDialog.
        StartFlow.waitFor("the comment box", () -> post.getSupportFragmentManager().findFragmentByTag("UgcCommentDialog") != null);
        final DialogFragment dialog = (DialogFragment) post.getSupportFragmentManager().findFragmentByTag("UgcCommentDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.et_comment)).setText(text);
        StartFlow.tap(dialog.getDialog().findViewById(R.id.btn_post_comment));
        // The box closing is taken as the sign that the send has gone through.
        StartFlow.waitFor("the comment sent", () -> post.getSupportFragmentManager().findFragmentByTag("UgcCommentDialog") == null);
    }

    @Test
    public void likeAndCollectAPost() {
        UgcContentActivity post = StartFlow.openPost(main, loadedCommunity().hotFragment, "m003");
        final UgcEndpoints.Moment m = ugc.moment("m003");
        StartFlow.tap(post.findViewById(R.id.like_container));
        StartFlow.tap(post.findViewById(R.id.collect_container));
        // Both taps are checked on the server: each set must hold the user's uid.
        StartFlow.waitFor("the like and the collect on the server", () -> m.likes.contains(me.uid) && m.collects.contains(me.uid));
        assertEquals("1", ((TextView) post.findViewById(R.id.like_count)).getText().toString());
        assertEquals("1", ((TextView) post.findViewById(R.id.collect_count)).getText().toString());
        // The author ends up with exactly one message, of type 8, even though the user both liked
        // and collected.
        StartFlow.waitFor("老王 told of the like", () -> told(m.author).equals(Arrays.asList(8)));
        StartFlow.tap(post.findViewById(R.id.like_container));
        StartFlow.tap(post.findViewById(R.id.collect_container));
        // The second taps undo both, which leaves both sets on the server empty.
        StartFlow.waitFor("the like and the collect taken back", () -> m.likes.isEmpty() && m.collects.isEmpty());
        // A zero count shows as an empty text, not as 0.
        assertEquals("", ((TextView) post.findViewById(R.id.like_count)).getText().toString());
    }

    @Test
    public void commentAndReplyThenTheListShowsThem() throws Exception {
        UgcContentActivity post = StartFlow.openPost(main, loadedCommunity().hotFragment, "m002");
        StartFlow.tap(post.findViewById(R.id.tv_comment));
        // the first comment goes with a picture picked in the comment box
        StartFlow.waitFor("the comment box", () -> post.getSupportFragmentManager().findFragmentByTag("UgcCommentDialog") != null);
        DialogFragment box = (DialogFragment) post.getSupportFragmentManager().findFragmentByTag("UgcCommentDialog");
        // The box is drawn readably and does not offer the 匿名 choice.
        assertTrue(StartFlow.readable(box.getView()));
        assertFalse(StartFlow.shows(box.getView(), "匿名"));
        // The picture button starts an activity for a result; the test answers that start itself
        // with a select_result list holding the written file's path.
        StartFlow.tap(box.getDialog().findViewById(R.id.btn_add_pic));
        File photo = new File(post.getCacheDir(), "cat.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 PNG is written so the bytes the server stores can be compared with
            // the file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        send(post, "我也想要一只");
        // the page shows the comment's picture, the one uploaded
        String img = ugc.commentsOf("m002").get(2).img;
        // The server keeps images by path; cutting off all of server.url() but its ending slash
        // turns an address such as server.url() + "x.png" into the key /x.png.
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), server.images.get(img.substring(server.url().length() - 1)));
        // The picture view's tag holds the uploaded address, which ties the shown picture to the
        // upload.
        View picture = commentRow(post, "我也想要一只").findViewById(R.id.comment_img);
        assertTrue(picture.isShown());
        assertEquals(img, picture.getTag());
        // a tap on 老王's comment answers him
        StartFlow.tap(commentRow(post, "要防着它开冰箱"));
        send(post, "它已经会了");
        List<UgcEndpoints.Comment> onServer = ugc.commentsOf("m002");
        // Both new comments are by the user; the plain comment has no addressee and the reply is
        // addressed to the third author.
        assertEquals(Arrays.asList(me.uid, me.uid), Arrays.asList(onServer.get(2).author, onServer.get(3).author));
        assertEquals(null, onServer.get(2).to);
        assertEquals(ugc.authors.get(2), onServer.get(3).to);
        // 阿飞 is told of the comment on his post, 老王 of the reply to his comment
        assertEquals(Arrays.asList(Arrays.asList(7), Arrays.asList(5)), Arrays.asList(told(ugc.authors.get(1)), told(ugc.authors.get(2))));
        // Right after sending, the page shows its own comments newest first, before the server's
        // older ones.
        assertEquals(Arrays.asList("它已经会了", "我也想要一只", "好聪明的猫", "要防着它开冰箱"), comments(post));
        // opened again, the page lists them from the server
        post.finish();
        // Opened afresh, the page shows the server's list, oldest first.
        assertEquals(Arrays.asList("好聪明的猫", "要防着它开冰箱", "我也想要一只", "它已经会了"), comments(StartFlow.openPost(main, loadedCommunity().hotFragment, "m002")));
    }

    @Test
    public void reportAPostAndAComment() {
        UgcContentActivity post = StartFlow.openPost(main, loadedCommunity().hotFragment, "m002");
        // One tap reports the post and one the first comment; the wait below needs both on the
        // server.
        StartFlow.tap(post.findViewById(R.id.report_container));
        StartFlow.tap(commentRow(post, "好聪明的猫").findViewById(R.id.btn_report));
        StartFlow.waitFor("the reports on the server", () -> ugc.moment("m002").informs.contains(me.uid)
                && ugc.commentsOf("m002").get(0).informs.contains(me.uid));
    }

    @Test
    public void deleteOwnCommentAndOwnPost() {
        // Creates a post by the user straight on the server, with topic 301, before the feeds
        // load.
        final String id = ugc.post(me.uid, "我的第一帖", 301).id;
        final UgcFeedFragment feed = loadedCommunity();
        // Shows pager page 2, where the latest feed sits, before opening a row from it.
        StartFlow.showPage(main, feed.feedPager, 2);
        final UgcContentActivity post = StartFlow.openPost(main, feed.latestFragment, id);
        StartFlow.tap(post.findViewById(R.id.tv_comment));
        send(post, "沙发");
        assertEquals(1, ugc.commentsOf(id).size());
        View mine = commentRow(post, "沙发");
        // On the user's own comment the report button reads 删除 and deletes.
        assertEquals("删除", ((TextView) mine.findViewById(R.id.btn_report)).getText().toString());
        StartFlow.tap(mine.findViewById(R.id.btn_report));
        StartFlow.waitFor("the comment gone from the server", () -> ugc.commentsOf(id).isEmpty());
        // The deleted comment leaves the page's list too, not only the server's.
        assertEquals(Arrays.asList(), comments(post));
        // others' posts offer a report, one's own a delete
        assertEquals(View.GONE, post.findViewById(R.id.report_container).getVisibility());
        StartFlow.tap(post.findViewById(R.id.delete_container));
        // The delete asks for confirmation; the test presses the dialog's positive button.
        StartFlow.tap(((android.support.v7.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        StartFlow.waitFor("the post gone from the server and the page closed", () -> ugc.moment(id) == null && post.isFinishing());
        StartFlow.waitFor("the post gone from 最新", () -> !contents(feed.latestFragment).contains("我的第一帖"));
    }

    private ListView openTopicsTab(final UgcFeedFragment feed) {
        // Page 3 is the topic tab; it is ready once its list holds three entries.
        StartFlow.showPage(main, feed.feedPager, 3);
        StartFlow.waitFor("the topics", () -> feed.topicFragment.getView() != null
                && ((ListView) feed.topicFragment.getView().findViewById(R.id.lv_topic)).getAdapter().getCount() == 3);
        return (ListView) feed.topicFragment.getView().findViewById(R.id.lv_topic);
    }

    /** From the 话题 tab, taps the topic's row and waits for the topic's feed. */
    private UgcTopicDetailActivity openTopic(String name) {
        ListView topics = openTopicsTab(community());
        // Steps through the rows until the name matches; a name not in the list runs past the end
        // and fails there.
        int row = 0;
        while (!((TopicItem) topics.getAdapter().getItem(row)).getName().equals(name)) row++;
        StartFlow.tap(StartFlow.row(topics, row));
        // StartFlow.next gives the activity started from main, here the topic's page.
        return loadedTopic((UgcTopicDetailActivity) StartFlow.next(main));
    }

    private static UgcTopicDetailActivity loadedTopic(final UgcTopicDetailActivity topic) {
        // Ready once the refresh spinner has stopped and the adapter holds more than two entries.
        StartFlow.waitFor("the topic's posts", () -> !((SwipeRefreshLayout) topic.findViewById(R.id.swipe_refresh_layout)).isRefreshing()
                && ((ListView) topic.findViewById(R.id.listview)).getAdapter().getCount() > 2);
        return topic;
    }

    /** The posts' texts as the topic's rows show them. */
    private static List<String> contents(UgcTopicDetailActivity topic) {
        List<String> r = new ArrayList<>();
        ListView list = (ListView) topic.findViewById(R.id.listview);
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // Each post row is built fresh and read for its content text.
            r.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_content_text)).getText().toString());
        }
        return r;
    }

    @Test
    public void aTopicOpensItsFeed() {
        UgcTopicDetailActivity topic = openTopic("今日吐槽");
        // The topic's page shows only that topic's posts, in the server's order.
        assertEquals(Arrays.asList("早上地铁挤成了照片", "周一又来了"), contents(topic));
    }

    @Test
    public void theDeepLinkOpensTheTopic() {
        // as a push names a topic: the system resolves jiecao://ugc_topic?id= to the topic page
        UgcTopicDetailActivity.open(RuntimeEnvironment.getApplication(), "302");
        // The link opened for topic 302 is read back, resolved through the package manager and
        // given the resolved class, so the manifest's entry for it is what picks the page.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        UgcTopicDetailActivity topic = loadedTopic((UgcTopicDetailActivity) StartFlow.start(link.setClassName(info.activityInfo.packageName, info.activityInfo.name)));
        assertEquals(Arrays.asList("我家猫学会开门了"), contents(topic));
        // Position 0 is the topic's header, which shows the topic's title.
        assertEquals("萌宠日常", ((TextView) ((ListView) topic.findViewById(R.id.listview)).getAdapter().getView(0, null, null)
                .findViewById(R.id.tv_topic_title)).getText().toString());
    }

    /** From the topic's page, opens the publish screen and writes the text. */
    private UgcPublishActivity compose(String topicName, String text) {
        UgcTopicDetailActivity topic = openTopic(topicName);
        // The create button on a topic's page opens the publish screen for that topic.
        StartFlow.tap(topic.findViewById(R.id.ll_ugc_create));
        UgcPublishActivity publish = (UgcPublishActivity) StartFlow.next(topic);
        ((EditText) publish.findViewById(R.id.et_content)).setText(text);
        return publish;
    }

    @Test
    public void publishATextPostItAppearsInLatestAndOnTheServer() {
        final UgcFeedFragment feed = loadedCommunity();
        // The text has spaces at both ends; the server receives it trimmed.
        UgcPublishActivity publish = compose("美食分享", "  今天做了红烧肉  ");
        shadowOf(publish).clickMenuItem(R.id.content_send);
        assertTrue(publish.isFinishing());
        // The server puts new posts first, so the wait watches index 0 until the user is its
        // author.
        StartFlow.waitFor("the post on the server", () -> ugc.moments.get(0).author.equals(me.uid));
        assertEquals("今天做了红烧肉", ugc.moments.get(0).content);
        // The post carries the id of the topic it was written from, 303 for that topic.
        assertEquals(303, ugc.moments.get(0).topic);
        StartFlow.waitFor("the post at the top of 最新", () -> "今天做了红烧肉".equals(contents(feed.latestFragment).get(0)));
    }

    @Test
    public void publishWithAnImage() throws Exception {
        final UgcFeedFragment feed = loadedCommunity();
        UgcPublishActivity publish = compose("萌宠日常", "看我家狗");
        StartFlow.tap(publish.findViewById(R.id.imgbt_add));
        // the picker (a stand-in) hands back the picked file
        Intent picker = shadowOf(publish).getNextStartedActivity();
        // The picker is identified by its class name only; the test answers it below as the picker
        // would.
        assertEquals("me.nereo.multi_image_selector.MultiImageSelectorActivity", picker.getComponent().getClassName());
        File photo = new File(publish.getCacheDir(), "dog.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        shadowOf(publish).clickMenuItem(R.id.content_send);
        StartFlow.waitFor("the post and its picture on the server", () -> ugc.moments.get(0).author.equals(me.uid) && ugc.moments.get(0).pic != null);
        assertEquals("看我家狗", ugc.moments.get(0).content);
        // the server serves the picked file at the post's picture address
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), server.images.get("/" + ugc.moments.get(0).pic));
        StartFlow.waitFor("the post with its picture at the top of 最新", () -> feed.latestFragment.contentItemList.get(0).imageUrl != null
                && feed.latestFragment.contentItemList.get(0).imageUrl.equals(server.url() + ugc.moments.get(0).pic));
    }

    @Test
    public void anEmptyPostIsRefused() {
        // The text is only spaces, so after trimming nothing is left to post.
        UgcPublishActivity publish = compose("美食分享", "   ");
        int before = ugc.moments.size();
        shadowOf(publish).clickMenuItem(R.id.content_send);
        assertTrue(!publish.isFinishing());
        // No job is queued for the send.
        assertEquals(0, JieCaoApplication.getInstance().getJobManager().count());
        // Runs the main looper for a second so any delayed send would have had its chance before
        // the counts are checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(before, ugc.moments.size());
        // The server never saw a create request.
        assertEquals(0, server.count("/moments/create"));
    }

    private static String text(View danmu) {
        // A bullet is either a bare TextView or a layout that holds the text in tv_text.
        return ((TextView) (danmu instanceof TextView ? danmu : danmu.findViewById(R.id.tv_text))).getText().toString();
    }

    @Test
    public void theDanmuOverlayGetsThePostsComments() throws Exception {
        // the start asks for the overlay below API 23 only (later ones need the overlay permission): as there
        DanmuManager.start(main);
        Intent started = shadowOf(main).getNextStartedService();
        // Skips any other services the start started until it reaches DMService.
        while (!DMService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(main).getNextStartedService();
        }
        // Builds the service from that intent and runs create and one start command, as the system
        // would.
        DMService service = Robolectric.buildService(DMService.class, started).create().startCommand(0, 1).get();
        // The service keeps its overlay in the private field myFV; bullets are added to the
        // overlay's first child, and the listener below notes each one's text in a synchronized
        // list read by the wait.
        Field f = DMService.class.getDeclaredField("myFV");
        f.setAccessible(true);
        // each bullet crosses the overlay and leaves it: the test notes the ones that come
        final List<String> shown = java.util.Collections.synchronizedList(new ArrayList<String>());
        ((ViewGroup) ((DMLayout) f.get(service)).getChildAt(0)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(text(child));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        StartFlow.openPost(main, loadedCommunity().hotFragment, "m002");
        // The overlay gets the opened post's two comments from the server.
        StartFlow.waitFor("the comments on the overlay", () -> shown.containsAll(Arrays.asList("好聪明的猫", "要防着它开冰箱")));
    }

    @Test
    public void aPostTheServerRefusesStaysOnTopOfLatestToBeSentAgain() {
        // the server takes three posts in five minutes from one user
        for (int i = 1; i <= 3; i++) ugc.post(me.uid, "第" + i + "帖", 0);
        // The three posts were created straight on the server before the feeds load, so the app's
        // next post is the fourth.
        final UgcFeedFragment feed = loadedCommunity();
        int before = ugc.moments.size();
        UgcPublishActivity publish = compose("今日吐槽", "还想再发一帖");
        shadowOf(publish).clickMenuItem(R.id.content_send);
        // The refusal reaches the user as a toast.
        StartFlow.waitFor("the refusal", () -> "亲,5分钟之内仅可以发布三个帖子哦~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, ugc.moments.size());
        // A post the server refused stays first in the latest feed with view type 1, the kind that
        // shows a retry button.
        StartFlow.waitFor("the failed post on top of 最新", () -> feed.latestFragment.contentItemList.get(0).viewType == 1);
        assertEquals("还想再发一帖", feed.latestFragment.contentItemList.get(0).content);
        ListView list = (ListView) feed.latestFragment.getView().findViewById(R.id.listview);
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.retry).getVisibility());
    }

    @Test
    public void aPostGoneFromTheServerShowsTheFailurePrompt() {
        UgcFeedFragment feed = loadedCommunity();
        BaseUgcFragment latest = feed.latestFragment;
        // The latest feed must first show exactly the server's posts, so the first row's id names
        // a post that is on the server.
        StartFlow.waitFor("the server's posts in 最新", () -> contents(latest).equals(contents(ugc.moments)));
        // the first row's post is deleted on the server after the feed showed it
        String id = latest.contentItemList.get(0).momentId;
        // Removes that post from the server after the feed has shown it.
        ugc.moments.remove(ugc.moment(id));
        ListView list = (ListView) latest.getView().findViewById(R.id.listview);
        StartFlow.showPage(main, feed.feedPager, 2);
        StartFlow.tap(StartFlow.row(list, list.getHeaderViewsCount()));
        // Lets the tap's start of the post page run before it is fetched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        final UgcContentActivity post = (UgcContentActivity) StartFlow.next(main);
        StartFlow.waitFor("the failure prompt", () -> post.findViewById(R.id.content_load_failed_prompt_container).getVisibility() == View.VISIBLE);
        // The page asks for the post just once, and only then shows the failure prompt.
        assertEquals(1, server.count("/moments/" + id));
    }

    @Test
    public void aNewPostOfAFollowedUserBadgesTheFollowTab() throws Exception {
        final UgcFeedFragment feed = loadedCommunity();
        // The strip keeps its badges as bits in mBadgeShowBit; badgeOn reads the lowest bit, the
        // one for page 0.
        final Field badges = RainbowPagerTabStrip.class.getDeclaredField("mBadgeShowBit");
        badges.setAccessible(true);
        final RainbowPagerTabStrip strip = main.getRainbowTabs();
        // 关注 read, then 热门 again
        feed.feedPager.setCurrentItem(0);
        StartFlow.waitFor("no badge on 关注 while it is read", () -> !badgeOn(badges, strip));
        feed.feedPager.setCurrentItem(1);
        // 阿飞 posts while the user looks at the home tab; back in the community 关注 has a badge
        tab(MainActivity.TAB_HOME);
        // The new post by the followed author is added while the user is away on the home tab.
        ugc.post(ugc.authors.get(1), "新的一帖", 0);
        // The count lets the wait tell that the return to the community asked the server again.
        int asked = server.count("/moments/fugcnum");
        community();
        StartFlow.waitFor("the badge on 关注", () -> server.count("/moments/fugcnum") > asked && badgeOn(badges, strip));
        feed.feedPager.setCurrentItem(0);
        StartFlow.waitFor("the badge gone once 关注 is read", () -> !badgeOn(badges, strip));
        // read stays read: back from the home tab, no badge before the server answers again
        feed.feedPager.setCurrentItem(1);
        tab(MainActivity.TAB_HOME);
        // From here the server holds its count answers until the latch opens, so the check below
        // sees the badge state before any new answer arrives.
        countHeld = new CountDownLatch(1);
        try {
            tab(MainActivity.TAB_UGC);
            // Without a fresh answer the badge stays off, so reading the tab is remembered across
            // the tab switch.
            assertFalse(badgeOn(badges, strip));
        } finally {
            // Opens the latch even when the check fails, so the held server thread and the test's
            // stop do not wait out the 30 seconds.
            countHeld.countDown();
        }
    }

    private static boolean badgeOn(Field badges, RainbowPagerTabStrip strip) {
        try {
            // Only bit 0 counts: a value of 3 gives 3 & 1 = 1, badge on; a value of 2 gives 0,
            // badge off.
            return (badges.getInt(strip) & 1) == 1;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theHotTopicsAboveTheHotFeedOpenATopicAndMoreOpensTheTopicTab() {
        UgcFeedFragment feed = loadedCommunity();
        ListView hot = (ListView) feed.hotFragment.getView().findViewById(R.id.listview);
        // Position 0 of the hot list is the header with the hot topics.
        ViewGroup header = (ViewGroup) StartFlow.row(hot, 0);
        // the server's first two topics, then "more"
        assertEquals(3, header.getChildCount());
        assertEquals("今日吐槽", ((TextView) header.getChildAt(0).findViewById(R.id.tv_topic)).getText().toString());
        // The second topic's entry opens that topic's page with its single post.
        StartFlow.tap(header.getChildAt(1));
        assertEquals(Arrays.asList("我家猫学会开门了"), contents(loadedTopic((UgcTopicDetailActivity) StartFlow.next(main))));
        StartFlow.tap(header.getChildAt(2));
        // More moves the pager to the topic tab at page 3.
        assertEquals(3, feed.feedPager.getCurrentItem());
    }

    @Test
    public void likeAndCollectFromAFeedRow() {
        UgcFeedFragment feed = loadedCommunity();
        ListView latest = (ListView) feed.latestFragment.getView().findViewById(R.id.listview);
        StartFlow.showPage(main, feed.feedPager, 2);
        // The post's index in the page's items plus the header count gives its position in the
        // list.
        View row = StartFlow.row(latest, contents(feed.latestFragment).indexOf("周一又来了") + latest.getHeaderViewsCount());
        StartFlow.tap(row.findViewById(R.id.ll_like));
        StartFlow.tap(row.findViewById(R.id.ll_collect));
        final UgcEndpoints.Moment m = ugc.moment("m004");
        StartFlow.waitFor("the like and the collect on the server", () -> m.likes.contains(me.uid) && m.collects.contains(me.uid));
        // The row's like count updates in place after the tap.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like)).getText().toString());
    }

    @Test
    public void theRewardButtonOpensThePayment() {
        UgcContentActivity post = StartFlow.openPost(main, loadedCommunity().hotFragment, "m002");
        StartFlow.tap(post.findViewById(R.id.reward));
        // The reward button starts RewardPayActivity, checked only by class name without running
        // it.
        assertEquals("com.zallemex.news.jiecaonews.view.activity.RewardPayActivity",
                shadowOf(post).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likeAComment() {
        UgcContentActivity post = StartFlow.openPost(main, loadedCommunity().hotFragment, "m002");
        View row = commentRow(post, "好聪明的猫");
        StartFlow.tap(row.findViewById(R.id.like_layout));
        // The like is recorded on the server's first comment of the post.
        StartFlow.waitFor("the comment's like on the server", () -> ugc.commentsOf("m002").get(0).likes.contains(me.uid));
        // That comment's author gets exactly one message, of type 6.
        StartFlow.waitFor("小鹿 told of the like", () -> told(ugc.authors.get(0)).equals(Arrays.asList(6)));
        assertEquals("1", ((TextView) row.findViewById(R.id.like_count)).getText().toString());
        // A second tap takes the like back, leaving the comment's likes on the server empty.
        StartFlow.tap(row.findViewById(R.id.like_layout));
        StartFlow.waitFor("the like taken back", () -> ugc.commentsOf("m002").get(0).likes.isEmpty());
    }
}
