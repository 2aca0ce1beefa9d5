/*
 * Drives the app's people screens under Robolectric against a BackendServer whose account and
 * people data the tests read and change directly. setUp clears static state (StartFlow.newProcess,
 * two JCAccontManager fields and UserProfileManager's sInstance) before it starts the server and
 * the app. As a result, each test begins signed out with singletons that no earlier test has
 * filled. Most tests sign in through signedIn, then seed follows, blocks or moments straight on
 * the server's Account objects. They act through the profile, menu, blacklist or chat helpers.
 * Then they poll with StartFlow.waitFor until the server state and the views agree. tearDown stops
 * the server.
 */
package com.zallemex.news.jiecaonews.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.dao.JiecaoDao;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.server.AccountsEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.server.PeopleEndpoints;
import com.zallemex.news.jiecaonews.server.UgcEndpoints;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.JCAccontManager;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.activity.UserProfileActivity;
import com.zallemex.news.jiecaonews.view.fragment.ChatFriendFragment;
import com.zallemex.news.jiecaonews.view.fragment.MessageFragment;
import com.zallemex.news.jiecaonews.view.fragment.UgcFeedFragment;
import com.zallemex.news.jiecaonews.view.fragment.UgcHotFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Profiles, follows, blacklist, report and one-to-one chat, through the app's screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    private BackendServer server;
    private PeopleEndpoints people;
    private MainActivity main;
    /**
     * The first two accounts that PeopleEndpoints seeds, looked up in the accounts map by the keys
     * in seeded; the tests open their profiles, follow, block, report and chat with them.
     */
    private AccountsEndpoints.Account cat, hill;
    /**
     * Used only to resolve string resources and to open JiecaoDao in the chat refusal test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before the server and app start, so nothing left by an earlier test in this JVM is
        // seen by the new app.
        StartFlow.newProcess();
        // Both fields are static, so set(null, null) needs no instance; clearing them keeps an
        // earlier test's context and cookie from carrying over.
        for (String f : new String[]{"appContext", "accountCookie"}) {
            Field x = JCAccontManager.class.getDeclaredField(f);
            x.setAccessible(true);
            x.set(null, null);
        }
        // Nulling the static singleton means the next use builds a new instance instead of one
        // filled by an earlier test.
        Field profiles = UserProfileManager.class.getDeclaredField("sInstance");
        profiles.setAccessible(true);
        profiles.set(null, null);
        server = new BackendServer().start();
        // The ads are emptied before startApp, so the app starts with none to show.
        server.ads.clear();
        people = server.part(PeopleEndpoints.class);
        cat = server.accounts.accounts.get(people.seeded.get(0));
        hill = server.accounts.accounts.get(people.seeded.get(1));
        // Every navigation helper below starts from this activity.
        main = StartFlow.startApp(server, new ArrayList<String>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Registers a new account with a fixed password and saves the login answer as the app does. It
     * then returns the server's Account for that phone, so the test can inspect its follows and
     * blocks. Each test passes a different phone number.
     */
    private AccountsEndpoints.Account signedIn(String phone) {
        AccountManager.saveLoginResult(server.accounts.register(phone, "secret0"), null);
        return server.accounts.byPhone(phone);
    }

    /**
     * Opens a's profile as a user does, by the avatar on a's post (a posts one the first time) among the community
     * tab's hot posts (a tap on the open tab refreshes them), and waits for the card to show the fetched user.
     */
    private Activity profile(AccountsEndpoints.Account a) {
        return StartFlow.profile(main, server, a, "新帖");
    }

    /** Opens a's profile and waits for the card to show the count the server gives (a cached one shows first). */
    private void shownOnProfile(AccountsEndpoints.Account a, int id, String count) {
        Activity p = profile(a);
        StartFlow.waitFor("the count " + count, () -> count.equals(text(p, id)));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }


    /**
     * Counts only data rows: the adapter count less footers and headers, with each index shifted
     * past the headers. In the timeline test the adapter reports 6 and four texts come back, so
     * headers and footers there total two. getView with a null convertView builds a fresh row for
     * each read, so reading does not depend on what is on screen.
     */
    private static List<String> rows(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount(); i++) {
            View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void profileShowsCardAndTimeline() {
        final Activity p = profile(cat);
        assertEquals(cat.sign, text(p, R.id.description));
        // the post in the community that led here, and the seeded ones
        assertEquals("4", text(p, R.id.ugc_count));
        final ListView list = (ListView) p.findViewById(R.id.listview);
        // 6 adapter items are the four posts plus the two extra header/footer views.
        StartFlow.waitFor("the timeline", () -> list.getAdapter().getCount() == 6);
        assertEquals("[新帖, 晚霞, 巷子口新开了面馆, 雨后的石板路]", rows(list, R.id.tv_content_text).toString());
        // The avatar tap shows a preview fragment tagged "avatar" on the profile's own fragment
        // manager.
        StartFlow.tap(p.findViewById(R.id.avatar));
        StartFlow.waitFor("the avatar preview", () -> ((AppCompatActivity) p).getSupportFragmentManager().findFragmentByTag("avatar") != null);
    }

    @Test
    public void timelinePagesOnFromTheLastPostsTime() {
        // The accounts map is keyed by the encoded user id from the login answer. This new poster
        // has no seeded posts, only those put below.
        AccountsEndpoints.Account poster = server.accounts.accounts.get(server.accounts.register("13800000109", "secret0").getJcdata().getEncodedUserId());
        List<PBAboutUGCMoment.PBUGCMoment> posts = new ArrayList<>();
        // 24 here and the community post that leads to the profile
        for (int i = 24; i > 0; i--) {
            // Each publish time is 1450000000000 plus i, so m24 is the newest and m1 the oldest,
            // and the list is built newest first.
            posts.add(PBAboutUGCMoment.PBUGCMoment.newBuilder().setId("m" + i).setContent("第" + i + "条")
                    .setPublishTime(String.valueOf(1450000000000L + i)).setStat(PBAboutUGCMoment.PBUGCStat.newBuilder()).build());
        }
        people.moments.put(poster.uid, posts);
        UserProfileActivity p = (UserProfileActivity) profile(poster);
        ListView list = (ListView) p.findViewById(R.id.listview);
        // The first page gives 22 adapter items, fewer than the 25 posts in all, which leaves a
        // next page to load.
        StartFlow.waitFor("the first page", () -> list.getAdapter().getCount() == 22);
        // what the list's scroll listener calls when the last row comes to rest on screen
        p.loadMore();
        // All 25 rows are the community post then 第24条 down to 第1条, so row k (k ≥ 1) reads
        // 第(25−k)条: row 20 is 第5条 and row 24 is 第1条.
        StartFlow.waitFor("the next page", () -> rows(list, R.id.tv_content_text).size() == 25);
        assertEquals("第5条", rows(list, R.id.tv_content_text).get(20));
        assertEquals("第1条", rows(list, R.id.tv_content_text).get(24));    }

    @Test
    public void followThenUnfollowChangesBothCounts() {
        AccountsEndpoints.Account me = signedIn("13800000101");
        Activity p = profile(cat);
        StartFlow.tap(p.findViewById(R.id.follow));
        // Waits on both the server's follow set and the card's follower count, since the tap's
        // request and the card's update finish separately.
        StartFlow.waitFor("the follow", () -> me.follows.contains(cat.uid) && "1".equals(text(p, R.id.follower_count)));
        // Each profile is opened anew, so the counts come from the server and not from this card.
        shownOnProfile(me, R.id.following_count, "1");
        shownOnProfile(cat, R.id.follower_count, "1");
        // The same button toggles: on a followed user its tap unfollows.
        StartFlow.tap(p.findViewById(R.id.follow));
        StartFlow.waitFor("the unfollow", () -> !me.follows.contains(cat.uid) && "0".equals(text(p, R.id.follower_count)));
        shownOnProfile(me, R.id.following_count, "0");
        shownOnProfile(cat, R.id.follower_count, "0");
    }

    /** Waits for the list's rows to show these texts in the view of that id. */
    private static void listed(ListView list, int textId, List<String> texts) {
        // Compares the whole list, so order and count must both match.
        StartFlow.waitFor("the rows " + texts, () -> rows(list, textId).equals(texts));
    }

    @Test
    public void followingAndFollowerLists() {
        AccountsEndpoints.Account me = signedIn("13800000102");
        me.follows.add(cat.uid);
        // Follow times 1000 for cat and 2000 for hill. The following list shows hill first, so the
        // newer follow comes first.
        me.followTimes.put(cat.uid, 1000L);
        me.follows.add(hill.uid);
        me.followTimes.put(hill.uid, 2000L);
        Activity mine = profile(me);
        StartFlow.tap(mine.findViewById(R.id.following_container));
        Activity following = StartFlow.next(mine);
        ListView list = (ListView) following.findViewById(R.id.list_view);
        listed(list, R.id.nickname, Arrays.asList(hill.nickname, cat.nickname));
        // each row's follow button unfollows a followed user
        StartFlow.tap(StartFlow.row(list, 0).findViewById(R.id.follow_button_container));
        StartFlow.waitFor("the unfollow", () -> !me.follows.contains(hill.uid));
        // After hill's unfollow, cat is still followed, so cat's follower list holds exactly me.
        Activity cats = profile(cat);
        StartFlow.tap(cats.findViewById(R.id.follower_container));
        Activity fans = StartFlow.next(cats);
        listed((ListView) fans.findViewById(R.id.list_view), R.id.nickname, Arrays.asList(me.nickname));
    }

    /** The profile's menu dialog (for another user's profile). */
    private static View menu(Activity p) {
        // Selects the options item menu_main, then waits for the dialog fragment tagged MainMenu
        // before returning its view, since it is not there right after the click.
        shadowOf(p).clickMenuItem(R.id.menu_main);
        StartFlow.waitFor("the menu", () -> ((AppCompatActivity) p).getSupportFragmentManager().findFragmentByTag("MainMenu") != null);
        return ((AppCompatActivity) p).getSupportFragmentManager().findFragmentByTag("MainMenu").getView();
    }

    /** The blacklist as the app opens it: the main menu's 设置, then its blacklist row. */
    private Activity blacklist() {
        // StartFlow.next returns the activity started by the one given, so each step moves one
        // screen on.
        StartFlow.menu(main, R.id.setting);
        Activity settings = StartFlow.next(main);
        StartFlow.tap(settings.findViewById(R.id.blacklist));
        return StartFlow.next(settings);
    }

    @Test
    public void blockPutsTheUserInTheBlacklist() {
        AccountsEndpoints.Account me = signedIn("13800000103");
        // The follow is seeded first so the test can check that blocking drops it.
        me.follows.add(cat.uid);
        Activity p = profile(cat);
        StartFlow.tap(menu(p).findViewById(R.id.blacklist));
        // The block is confirmed by the newest alert dialog's negative button.
        StartFlow.tap(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        StartFlow.waitFor("the block", () -> me.blocks.containsKey(cat.uid));
        assertFalse(me.follows.contains(cat.uid));
        // The card's button switches to the already_added_in_black text once the block is done.
        StartFlow.waitFor("the card", () -> app.getString(R.string.already_added_in_black).equals(text(p, R.id.button_text)));
        listed((ListView) blacklist().findViewById(R.id.list_view), R.id.comment_user_info, Arrays.asList(cat.nickname));
    }

    @Test
    public void unblockFromTheBlacklist() {
        AccountsEndpoints.Account me = signedIn("13800000104");
        // The block is seeded with time 1000 before the blacklist is opened, so the list is
        // fetched with cat in it.
        me.blocks.put(cat.uid, 1000L);
        ListView list = (ListView) blacklist().findViewById(R.id.list_view);
        listed(list, R.id.comment_user_info, Arrays.asList(cat.nickname));
        // This row view is kept through the unblock: the row stays in the list and its own button
        // text changes to 已解除.
        View row = StartFlow.row(list, 0);
        assertEquals("解除黑名单", ((TextView) row.findViewById(R.id.button_text)).getText().toString());
        StartFlow.tap(row.findViewById(R.id.follow_button_container));
        StartFlow.waitFor("the unblock", () -> !me.blocks.containsKey(cat.uid));
        StartFlow.waitFor("the row", () -> "已解除".equals(((TextView) row.findViewById(R.id.button_text)).getText().toString()));
    }

    @Test
    public void reportAUser() {
        AccountsEndpoints.Account me = signedIn("13800000105");
        Activity p = profile(hill);
        View menu = menu(p);
        assertTrue(StartFlow.readable(menu));
        StartFlow.tap(menu.findViewById(R.id.report));
        // The server records each report as the reporter's uid, ">" and the reported uid.
        StartFlow.waitFor("the report", () -> people.reports.contains(me.uid + ">" + hill.uid));
        StartFlow.waitFor("the notice", () -> StartFlow.shows(p.getWindow().getDecorView(), "举报成功"));
    }

    @Test
    public void refusedReportSaysSo() {
        signedIn("13800000106");
        Activity p = profile(hill);
        // The profile is already open, so removing hill now leaves the report aimed at an account
        // the server no longer has.
        server.accounts.accounts.remove(hill.uid);
        StartFlow.tap(menu(p).findViewById(R.id.report));
        StartFlow.waitFor("the notice", () -> StartFlow.shows(p.getWindow().getDecorView(), "举报失败"));
        assertTrue(people.reports.isEmpty());
    }

    /** Opens a chat from a's profile menu. */
    private Activity chat(AccountsEndpoints.Account a) {
        Activity p = profile(a);
        // The chat item is chosen on the profile's options menu, and the chat screen is the
        // activity it starts.
        shadowOf(p).clickMenuItem(R.id.chat);
        return StartFlow.next(p);
    }

    @Test
    public void chatFromAProfileListsTheMessageAndTheConversation() {
        signedIn("13800000107");
        Activity c = chat(cat);
        StartFlow.waitFor("the chat", () -> c.findViewById(R.id.chat_listview) != null);
        ((EditText) c.findViewById(R.id.editText)).setText("你好，猫");
        StartFlow.tap(c.findViewById(R.id.btn_send));
        listed((ListView) c.findViewById(R.id.chat_listview), R.id.tv_chatcontent, Arrays.asList("你好，猫"));
        // The conversation id is "chat" plus the peer's uid. The test waits for SUCCESS so the 重发
        // check below runs on a sent message.
        StartFlow.waitFor("sent", () -> EMChatManager.getInstance().getConversation("chat" + cat.uid).getLastMessage().status == EMMessage.Status.SUCCESS);
        // one's own message shows no name, the peer's least of all, and, sent, no 重发
        ListView chatList = (ListView) c.findViewById(R.id.chat_listview);
        assertFalse(StartFlow.shows(chatList.getAdapter().getView(0, null, chatList), cat.nickname));
        assertFalse(StartFlow.shows(chatList.getAdapter().getView(0, null, chatList), "重发"));
        // The tab bar's child at index TAB_MESSAGE is the messages tab.
        StartFlow.tap(((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(MainActivity.TAB_MESSAGE));
        StartFlow.waitFor("the messages tab", () -> fragment(main.getSupportFragmentManager().getFragments(), MessageFragment.class) != null
                && fragment(main.getSupportFragmentManager().getFragments(), MessageFragment.class).getView() != null);
        MessageFragment messages = fragment(main.getSupportFragmentManager().getFragments(), MessageFragment.class);
        ((ViewPager) messages.getView().findViewById(R.id.mViewPager)).setCurrentItem(1, false);
        StartFlow.waitFor("the conversation list", () -> fragment(messages.getChildFragmentManager().getFragments(), ChatFriendFragment.class) != null
                && fragment(messages.getChildFragmentManager().getFragments(), ChatFriendFragment.class).getView() != null);
        ListView list = (ListView) fragment(messages.getChildFragmentManager().getFragments(), ChatFriendFragment.class).getView().findViewById(R.id.list_view);
        // beside the app's own helper conversation
        StartFlow.waitFor("the conversation", () -> rows(list, R.id.item_chatfirend_tv_name).contains(cat.nickname));
        // The row found by name also indexes the last-message column, since both lists come from
        // the same rows.
        int row = rows(list, R.id.item_chatfirend_tv_name).indexOf(cat.nickname);
        assertEquals("你好，猫", rows(list, R.id.item_chatfriend_tv_sometext).get(row));
        // the helper's welcome, a received message, shows no sending spinner (the two database generations name the
        // helper 小编姐 or 小助手)
        List<String> names = rows(list, R.id.item_chatfirend_tv_name);
        StartFlow.tap(StartFlow.row(list, names.contains("小编姐") ? names.indexOf("小编姐") : names.indexOf("小助手")));
        Activity helper = StartFlow.next(main);
        StartFlow.waitFor("the helper's chat", () -> helper.findViewById(R.id.chat_listview) != null);
        View welcome = StartFlow.row((ListView) helper.findViewById(R.id.chat_listview), 0);
        assertTrue(((TextView) welcome.findViewById(R.id.tv_chatcontent)).getText().toString().startsWith("欢迎你"));
        // The received-row layout may lack pb_sending, so a null view also passes.
        assertTrue(welcome.findViewById(R.id.pb_sending) == null || !welcome.findViewById(R.id.pb_sending).isShown());
    }

    /**
     * Returns the first fragment of that class, or null; null entries are skipped because
     * isInstance(null) is false.
     */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> c) {
        for (Fragment f : fragments) {
            if (c.isInstance(f)) return c.cast(f);
        }
        return null;
    }

    @Test
    public void chatWithAUserWhoBlockedYouIsRefused() {
        AccountsEndpoints.Account me = signedIn("13800000108");
        // Hill blocks me on the server before the chat opens.
        hill.blocks.put(me.uid, 1000L);
        Activity c = chat(hill);
        // The refusal is the chat activity finishing itself, with the chat_forbidden toast. No
        // chat user is stored under "chat" plus hill's uid.
        StartFlow.waitFor("the refusal", c::isFinishing);
        assertEquals(app.getString(R.string.chat_forbidden), ShadowToast.getTextOfLatestToast());
        assertNull(new JiecaoDao(app).getChatUserByChatUid("chat" + hill.uid));
    }
}
