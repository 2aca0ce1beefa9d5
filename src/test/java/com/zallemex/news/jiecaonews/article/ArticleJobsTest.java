/*
 * Drives the article detail screen end to end under Robolectric: each test starts a local
 * BackendServer, boots the app through StartFlow, and reaches a DetailArticle by tapping its row
 * in the home feed. Assertions then read what the app sent to the server's parts (stored comments,
 * share counts, uploaded images, request counts) or which activity it started next. Helpers reach
 * private DetailArticle fields by reflection to read the shown item and to feed URLs straight to
 * the page's WebViewClient, and replay the page's own bridge script. setUp resets process statics
 * and the account manager before startApp.
 */
package com.zallemex.news.jiecaonews.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.server.AccountsEndpoints;
import com.zallemex.news.jiecaonews.server.ArticleEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.server.MessageEndpoints;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.view.JCVideoPlayerJingXuan;
import com.zallemex.news.jiecaonews.view.activity.CommentImagePreviewActivity;
import com.zallemex.news.jiecaonews.view.activity.SendCommentActivity;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.JsBridge;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutComment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutMsg;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.view.activity.ImagePreviewActivity;
import com.zallemex.news.jiecaonews.view.activity.SignInActivity;
import com.zallemex.news.jiecaonews.view.fragment.MessageFragment;
import com.zallemex.news.jiecaonews.view.fragment.MessageFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The article page's jobs, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

    /**
     * Started anew in each setUp and stopped in tearDown; tests seed and read its public
     * collections directly.
     */
    private BackendServer server;
    /**
     * The server's article part, whose comments list and shares map the tests seed and check.
     */
    private ArticleEndpoints backend;
    /**
     * Set only by signIn, so tests that never sign in leave it null.
     */
    private AccountsEndpoints.Account me;
    /**
     * The launched main screen, from which every article page is opened by tapping.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        // Cleared before startApp, so the launch sees no ads from the server.
        server.ads.clear();
        backend = server.part(ArticleEndpoints.class);
        // the app's account statics outlive the Application Robolectric makes for each test
        StartFlow.newProcess();
        // Comes after newProcess and before startApp, so the launched app reads accounts bound to
        // this test's Application.
        AccountManager.init(RuntimeEnvironment.getApplication());
        main = StartFlow.startApp(server, new ArrayList<String>());
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so no server keeps running into the next
        // test.
        server.stop();
    }

    /** Taps the article's row in the home tab's handpicked feed, and waits for the page to be loaded. */
    private DetailArticle open(String id) {
        ListView list = StartFlow.list(StartFlow.loadedFeed(main));
        // Header views come first among the ListView's positions, so the scan starts after them;
        // with one header the first article is at position 1. An id missing from the feed walks
        // past the last row and ends the test with an exception.
        int pos = list.getHeaderViewsCount();
        while (!id.equals(((FeedNewsItem) list.getItemAtPosition(pos)).id)) pos++;
        StartFlow.tap(StartFlow.row(list, pos));
        // the row's opening animation starts the screen when it ends
        StartFlow.opened(main);
        // The page is the activity main starts once the animation ends.
        final DetailArticle page = (DetailArticle) StartFlow.next(main);
        // The page counts as loaded once its WebView has been given a URL, which later steps read
        // back.
        StartFlow.waitFor("the page", () -> shadowOf(webView(page)).getLastLoadedUrl() != null);
        return page;
    }

    private static WebView webView(Activity page) {
        return (WebView) page.findViewById(R.id.news_info_webview);
    }

    /** Runs the page's own script call to the bridge with the arguments the page holds. */
    private static void runPageScript(DetailArticle page) throws Exception {
        // Fetches the loaded page's HTML from the server at the URL the WebView got; the \A
        // delimiter reads the whole stream as one token.
        String html = new Scanner(new URL(shadowOf(webView(page)).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The greedy group takes everything between getInfo( and the last ) before the closing
        // script tag.
        Matcher call = Pattern.compile("tlsj\\.getInfo\\((.*)\\)</script>").matcher(html);
        assertTrue(html, call.find());
        ArrayList<String> args = new ArrayList<>();
        // Each single-quoted argument keeps its backslash escapes, so an escaped quote does not
        // end it; at least nine must be found, since getInfo takes nine strings and get(8) fails
        // otherwise.
        Matcher arg = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'").matcher(call.group(1));
        while (arg.find()) args.add(arg.group(1));
        // The object the page registered under the name tlsj, cast to its callback type so getInfo
        // runs as the script would call it.
        Object bridge = shadowOf(webView(page)).getJavascriptInterface("tlsj");
        ((JsBridge.JsCallback) bridge).getInfo(args.toArray(new String[0])[0], args.get(1), args.get(2), args.get(3),
                args.get(4), args.get(5), args.get(6), args.get(7), args.get(8));
    }

    private static NewsListItem shown(DetailArticle page) throws Exception {
        // mItem is private; reading it by reflection shows the item the page holds after the
        // bridge call.
        Field f = DetailArticle.class.getDeclaredField("mItem");
        f.setAccessible(true);
        return (NewsListItem) f.get(page);
    }

    private static boolean clickLink(Activity page, String url) throws Exception {
        // Calls the page's own WebViewClient as a tapped link would; true means the page took the
        // link itself instead of letting the WebView load it.
        Field f = DetailArticle.class.getDeclaredField("articleWebViewClient");
        f.setAccessible(true);
        return ((WebViewClient) f.get(page)).shouldOverrideUrlLoading(webView(page), url);
    }

    @Test
    public void openingAnArticleLoadsItsPageAndTheBridgeGetsIt() throws Exception {
        DetailArticle page = open("a003");
        assertTrue(shadowOf(webView(page)).getLastLoadedUrl(),
                shadowOf(webView(page)).getLastLoadedUrl().startsWith(server.url() + "client/article/detail.htm?id=a003&"));
        // The bridge call fills the page's item with the title and id the server's page supplies.
        runPageScript(page);
        assertEquals("手机摄影的十个小技巧", shown(page).getTitle());
        assertEquals("a003", shown(page).getId());
        // the page takes the height above its bar, and 关闭 closes it
        assertEquals(page.findViewById(R.id.tv_comment).getTop(), webView(page).getMeasuredHeight());
        assertEquals(((android.view.View) webView(page).getParent()).getHeight(), page.findViewById(R.id.btn_close).getBottom());
        StartFlow.tap(StartFlow.withText(page.getWindow().getDecorView(), "关闭"));
        // isFinishing is true once the 关闭 tap has called finish.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLinkToAnotherSiteOpensTheInAppBrowser() throws Exception {
        DetailArticle page = open("a001");
        // A link to a host other than the server is taken by the page, which starts
        // WebBrowserActivity.
        assertTrue(clickLink(page, "http://example.org/about"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("com.zallemex.news.jiecaonews.view.activity.WebBrowserActivity", next.getComponent().getClassName());
        // Starting the browser from that intent shows the link reaches its WebView unchanged.
        Activity browser = StartFlow.start(next);
        assertEquals("http://example.org/about", shadowOf((WebView) browser.findViewById(R.id.test_web)).getLastLoadedUrl());
    }

    /** Signs a new account in as the app does, with the login answer of the accounts part. */
    private void signIn() {
        // Logs out first, so no account left from the launch stays signed in.
        AccountManager.logout();
        // Registers on the accounts part and hands its login answer to AccountManager as the app's
        // sign-in would; the server's account record is then found by the encoded user id in that
        // answer.
        PBAboutUser.PBUserLoginResult login = server.accounts.register("13800000000", "secret0");
        AccountManager.saveLoginResult(login, null);
        me = server.accounts.accounts.get(login.getJcdata().getEncodedUserId());
    }

    private PBAboutComment.PBComment seedComment(String uid, String nickname, String content) {
        // Ids follow the list size, so the first seeded comment gets id 1 and the second id 2; the
        // links in ownCommentOnThePageOffersDeleteOthersOfferReply rely on this order.
        PBAboutComment.PBComment c = PBAboutComment.PBComment.newBuilder().setId(backend.comments.size() + 1)
                .setEncodedTargetArticleId("a002").setEncodedUserId(uid).setUserNickname(nickname).setContent(content)
                .setCreateTime("2026-12-16 11:00:00").build();
        // Added straight to the backend list, so the comment exists before any page is opened.
        backend.comments.add(c);
        return c;
    }

    private DialogFragment commentDialog(DetailArticle page) {
        StartFlow.tap(page.findViewById(R.id.tv_comment));
        // The tap adds the dialog fragment under the tag UgcCommentDialog; the wait covers it
        // appearing after the tap returns.
        StartFlow.waitFor("the comment dialog", () -> page.getSupportFragmentManager().findFragmentByTag("UgcCommentDialog") != null);
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("UgcCommentDialog");
        return dialog;
    }

    /** Picks a picture for the comment through the dialog's add-picture button. */
    private static File pickImage(DetailArticle page, DialogFragment dialog) throws Exception {
        // A real 40x40 PNG is written to the cache folder, so the upload has bytes to compare with
        // the server's copy.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        StartFlow.tap(dialog.getDialog().findViewById(R.id.btn_add_pic));
        // The add-picture button starts a picker for a result; the test answers it itself with
        // RESULT_OK and the file path under select_result.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(java.util.Arrays.asList(picked.getPath()))));
        return picked;
    }

    @Test
    public void postedCommentIsStoredForTheArticle() throws Exception {
        signIn();
        DetailArticle page = open("a002");
        DialogFragment dialog = commentDialog(page);
        File picked = pickImage(page, dialog);
        ((EditText) dialog.getDialog().findViewById(R.id.et_comment)).setText("写得真好");
        StartFlow.tap(dialog.getDialog().findViewById(R.id.btn_post_comment));
        // Posting goes through the server, so the test waits until the backend list holds the one
        // comment.
        StartFlow.waitFor("the comment stored", () -> backend.comments.size() == 1);
        assertEquals("写得真好", backend.comments.get(0).getContent());
        assertEquals("a002", backend.comments.get(0).getEncodedTargetArticleId());
        // the comment carries its picture's address, where the server serves the uploaded picture
        String img = backend.comments.get(0).getImgUrl();
        assertTrue(img, img.startsWith(server.url() + "img/"));
        // substring(url().length() - 1) keeps the slash ending server.url(), giving the images key
        // as a path such as /img/name; the stored bytes must equal the picked file's.
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(picked.toPath()), server.images.get(img.substring(server.url().length() - 1))));
        // stored under the account that signed in through the app
        assertEquals(me.uid, backend.comments.get(0).getEncodedUserId());
        assertEquals(me.nickname, backend.comments.get(0).getUserNickname());
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        signIn();
        DialogFragment dialog = commentDialog(open("a002"));
        StartFlow.tap(dialog.getDialog().findViewById(R.id.btn_post_comment));
        // The empty text is refused in the app: the toast shows no_empty_allowed and the server
        // counts no request to the add endpoint.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_empty_allowed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.count("/client/comment2/add.pb"));
    }

    @Test
    public void commentingSignedOutOpensTheSignInScreen() throws Exception {
        AccountManager.logout();
        DetailArticle page = open("a002");
        // Signed out, the same tap starts the sign-in screen instead of the comment dialog.
        StartFlow.tap(page.findViewById(R.id.tv_comment));
        assertEquals(SignInActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownCommentOnThePageOffersDeleteOthersOfferReply() throws Exception {
        signIn();
        seedComment("u2", "小红", "别人的");
        seedComment(me.uid, me.nickname, "我的");
        DetailArticle page = open("a002");
        // Comment 1 belongs to u2, so its link opens the reply dialog.
        clickLink(page, server.url() + "art_cmt.htm?id=1&uid=u2&nickname=x");
        StartFlow.waitFor("the reply dialog", () -> page.getSupportFragmentManager().findFragmentByTag("UgcCommentDialog") != null);
        // Comment 2 is the signed-in user's; its link raises an alert whose positive button
        // deletes it, leaving only u2's comment on the server.
        clickLink(page, server.url() + "art_cmt.htm?id=2&uid=" + me.uid + "&nickname=x");
        StartFlow.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        StartFlow.waitFor("the own comment gone", () -> backend.comments.size() == 1);
        assertEquals("别人的", backend.comments.get(0).getContent());
    }

    @Test
    public void shareFromThePageCountsTheShare() throws Exception {
        DetailArticle page = open("a002");
        // Gives the page its item first, whose id a002 ends the share counter's key.
        runPageScript(page);
        assertTrue(clickLink(page, server.url() + "art_share.htm?sns=wx_chat"));
        // shares is keyed by endpoint path, a space and the article id; the count must reach
        // exactly 1.
        StartFlow.waitFor("the share counted", () -> Integer.valueOf(1).equals(backend.shares.get("/client/stat/share_before.do a002")));
    }

    /** Taps the messages tab, its one message, and the reply button of the message's dialog. */
    private SendCommentActivity replyToTheMessage() {
        // The tab bar's children are in tab order, so TAB_MESSAGE indexes the messages tab.
        StartFlow.tap(((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(MainActivity.TAB_MESSAGE));
        // A one-slot array lets the lambda store the list it finds, since captured locals must be
        // effectively final.
        final ListView[] list = new ListView[1];
        // The list sits in a MessageFragment2 nested in MessageFragment's child manager; each poll
        // looks it up again until its view exists and the wrapped adapter, headers excluded, holds
        // exactly one message.
        StartFlow.waitFor("the message listed", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof MessageFragment)) continue;
                for (Fragment g : f.getChildFragmentManager().getFragments()) {
                    if (g instanceof MessageFragment2 && g.getView() != null) list[0] = (ListView) g.getView().findViewById(R.id.list_view);
                }
            }
            return list[0] != null && ((HeaderViewListAdapter) list[0].getAdapter()).getWrappedAdapter().getCount() == 1;
        });
        // The first row after the headers is the one message; its alert's reply view starts
        // SendCommentActivity.
        StartFlow.tap(StartFlow.row(list[0], list[0].getHeaderViewsCount()));
        StartFlow.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getWindow().findViewById(R.id.reply));
        return (SendCommentActivity) StartFlow.next(main);
    }

    @Test
    public void replyFromAMessageGoesToItsComment() throws Exception {
        signIn();
        PBAboutComment.PBComment target = seedComment("u2", "小红", "第一条");
        // A type 1 message naming the seeded comment's id, article and author is delivered to the
        // signed-in user, so the messages tab lists it.
        server.part(MessageEndpoints.class).notifyUser(me.uid, PBAboutMsg.PBMsg.newBuilder().setType(1).setContent("第一条")
                .setCmtMsg(PBAboutMsg.PBCmtMsg.newBuilder().setCmtId(target.getId()).setEncodedArtId("a002").setUserId("u2").setUserNickname("小红")));
        SendCommentActivity reply = replyToTheMessage();
        ((EditText) reply.findViewById(R.id.et_content)).setText("说得对");
        shadowOf(reply).clickMenuItem(R.id.comment_send);
        // The reply is stored after the seeded comment, at index 1, and targets that comment's
        // author.
        StartFlow.waitFor("the reply stored", () -> backend.comments.size() == 2);
        assertEquals("说得对", backend.comments.get(1).getContent());
        assertEquals("小红", backend.comments.get(1).getTargetUserNickname());
    }

    @Test
    public void pickedImageIsPreviewedAndDeleted() throws Exception {
        signIn();
        DetailArticle page = open("a002");
        DialogFragment dialog = commentDialog(page);
        File picked = pickImage(page, dialog);
        // Tapping the thumbnail opens the preview with the picked file's local path as an extra.
        StartFlow.tap(dialog.getDialog().findViewById(R.id.image_thumb));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(picked.getPath(), next.getStringExtra(CommentImagePreviewActivity.LOCAL_IMG_PATH));
        Activity preview = StartFlow.start(next);
        StartFlow.tap(preview.findViewById(R.id.btn_del));
        assertTrue(preview.isFinishing());
        // Deleting in the preview finishes it and hides the dialog's image area.
        assertEquals(android.view.View.GONE, dialog.getDialog().findViewById(R.id.image_layout).getVisibility());
        // picked again, the dialog's own 删除 takes the picture off
        pickImage(page, dialog);
        StartFlow.tap(dialog.getDialog().findViewById(R.id.btn_del));
        assertEquals(android.view.View.GONE, dialog.getDialog().findViewById(R.id.image_layout).getVisibility());
    }

    @Test
    public void pageVideoPlaysFullscreenAndBackClosesIt() throws Exception {
        DetailArticle page = open("a002");
        String video = server.url() + "video/a002.mp4";
        ((JsBridge.JsCallback) shadowOf(webView(page)).getJavascriptInterface("tlsj")).playVideo(video, server.url() + "img/a002.png", "", "", "", "视频");
        // Idling the main looper runs the work the call queued on the main thread.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.ViewGroup content = (android.view.ViewGroup) page.findViewById(android.R.id.content);
        // The fullscreen player is the last child of the content view.
        JCVideoPlayerJingXuan player = (JCVideoPlayerJingXuan) content.getChildAt(content.getChildCount() - 1);
        assertEquals(JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, player.currentScreen);
        assertEquals(video, player.url);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        // the player covers the page: opaque, and a touch where 评论 lies opens nothing
        assertEquals(android.graphics.PixelFormat.OPAQUE, player.getBackground().getOpacity());
        StartFlow.tap(page.findViewById(R.id.tv_comment));
        // null means no activity started, so the touch never reached the comment bar.
        assertNull(shadowOf(page).getNextStartedActivity());
        page.onBackPressed();
        // Back takes the player out of the view tree but leaves the page open.
        assertNull(player.getParent());
        assertFalse(page.isFinishing());
    }

    @Test
    public void danmuSwitchReachesThePageOnReturn() throws Exception {
        DetailArticle page = open("a002");
        // On first load the page URL carries the danmu switch as turn_dm=on.
        assertTrue(shadowOf(webView(page)).getLastLoadedUrl().contains("&turn_dm=on"));
        // the user turns danmu off in the settings and comes back to the page
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        PrefsHelper.setDanmuSwitchOn(page, false);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(page);
        // On resume the page pushes the change through a javascript: URL rather than reloading.
        assertEquals("javascript:turn_dm('off','v2.6.5')", shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void imagePreviewOpensTheImageAndSavesIt() throws Exception {
        DetailArticle page = open("a002");
        String image = server.url() + "img/a002.png";
        // The picture link carries the image's URL in its address parameter.
        clickLink(page, server.url() + "art_picture_detail.htm?address=" + image);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(image, next.getStringExtra(ImagePreviewActivity.EXTRA_IMAGE_URL));
        // External storage is set as mounted before the preview starts, so the save has somewhere
        // to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity preview = StartFlow.start(next);
        File dir = new File(Environment.getExternalStorageDirectory(), "jiecao/images");
        // save is pressed again until the image has loaded and the file is written
        StartFlow.waitFor("the image saved", () -> {
            StartFlow.tap(preview.findViewById(R.id.save));
            // dir.list() is null while the folder does not yet exist.
            return dir.list() != null && dir.list().length > 0;
        });
    }
}
