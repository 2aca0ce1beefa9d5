/*
 * Runs each account job end to end under Robolectric: code sign-in, phone binding, social sign-in
 * buttons, profile and avatar edits, a follow gated by sign-in, and a wrong code. Each test drives
 * MainActivity's own screens through StartFlow while a BackendServer answers. setUp calls
 * StartFlow.newProcess and starts a new server before launching the app, and tearDown stops that
 * server. Assertions look at both sides: the stored user read back through AccountManager, and the
 * server's Account records, request counts and images. Each test registers its own phone numbers,
 * so none relies on another's accounts.
 */
package com.zallemex.news.jiecaonews.accounts;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.server.AccountsEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.server.UgcEndpoints;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.zallemex.news.jiecaonews.view.activity.CheckInActivity;
import com.zallemex.news.jiecaonews.view.activity.SignInActivity;
import com.zallemex.news.jiecaonews.view.activity.UserProfileEditActivity;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.fragment.UgcFeedFragment;
import com.zallemex.news.jiecaonews.view.fragment.UgcHotFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The account jobs, each through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest {

    private BackendServer server;
    private MainActivity main;
    /**
     * The Robolectric application context, used only to read the saved user back.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server's ads are cleared before startApp, so the app's first requests find no ads.
        StartFlow.newProcess();
        server = new BackendServer().start();
        server.ads.clear();
        main = StartFlow.startApp(server, new ArrayList<String>());
    }

    @After
    public void tearDown() {
        // Stopped after every test so the next setUp can start its own server.
        server.stop();
    }

    /**
     * Loads the stored user on every call, so an assertion sees the latest saved state, not an
     * earlier snapshot.
     */
    private AccountManager.UserInfo user() {
        return AccountManager.loadUserInfo(app);
    }

    /**
     * setText is called directly, with no key events. Text watchers on the field still run.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        StartFlow.tap(a.findViewById(id));
    }

    private static String profileTitleOf(Activity p) {
        final TextView title = (TextView) p.findViewById(R.id.tv_actionbar_title);
        // The title is filled only after the profile loads, so the text is read only once it is
        // non-empty.
        StartFlow.waitFor("the profile", () -> title.getText().length() > 0);
        return title.getText().toString();
    }

    /** Signs a new user in through the app's AccountManager, as other parts' tests do. */
    private AccountsEndpoints.Account signedIn(String phone) {
        // The account is created directly on the server and its login result saved on the device,
        // skipping the sign-in screens. The returned Account is the object the server keeps, so
        // later asserts on its fields see server-side changes.
        PBAboutUser.PBUserLoginResult login = server.accounts.register(phone, "secret0");
        AccountManager.saveLoginResult(login, null);
        return server.accounts.accounts.get(login.getJcdata().getEncodedUserId());
    }

    /** Asks for an SMS code on the screen and types the one the server sent. */
    private void typeCode(Activity a, String phone, int phoneId, int getCodeId, int codeId) {
        type(a, phoneId, phone);
        click(a, getCodeId);
        // The server only knows a code once the request has arrived, so the code is read after
        // this wait.
        StartFlow.waitFor("the SMS code", () -> server.accounts.code(phone) != null);
        type(a, codeId, server.accounts.code(phone));
    }

    /** From the sign-in screen: the phone button, then code login. */
    private void codeLogin(Activity signIn, String phone) {
        click(signIn, R.id.signin_phone);
        // next returns the activity that signIn started, here the code sign-in screen.
        Activity p = StartFlow.next(signIn);
        typeCode(p, phone, R.id.phone_no, R.id.get_verification, R.id.verification);
        click(p, R.id.done);
    }

    /** Signed out, the toolbar's check-in asks for sign-in first. */
    private Activity checkInSignIn() {
        // Works only while signed out: the check-in tap must open SignInActivity, or the assert
        // fails.
        click(main, R.id.check_in);
        Activity signIn = StartFlow.next(main);
        assertTrue(signIn instanceof SignInActivity);
        return signIn;
    }

    @Test
    public void codeLogin() {
        AccountsEndpoints.Account acc = signedIn("13800000005");
        // Signing out after registering makes the code login reach an existing account, which the
        // matching uid then proves.
        AccountManager.logout();
        Activity signIn = checkInSignIn();
        codeLogin(signIn, "13800000005");
        StartFlow.waitFor("signed in", () -> user().isLoggedIn());
        assertEquals(acc.uid, user().getUid());
        StartFlow.waitFor("the sign-in screen closed", signIn::isFinishing);
        // then the check-in the tap asked for
        assertEquals(CheckInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindPhone() {
        // A null phone creates an account without a phone, which isFullyLoggedIn reports as
        // incomplete.
        AccountsEndpoints.Account acc = signedIn(null);
        assertFalse(user().isFullyLoggedIn());
        // a comment on a community post asks a user without a phone to bind one first
        String id = server.part(UgcEndpoints.class).moments.get(0).id;
        UgcHotFragment hot = StartFlow.hotPosts(main, id);
        ListView list = (ListView) hot.getView().findViewById(R.id.listview);
        int row = StartFlow.row(hot, id);
        StartFlow.tap(StartFlow.row(list, row));
        // the row grows over the screen before the page opens
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        final FragmentActivity post = (FragmentActivity) StartFlow.next(main);
        StartFlow.waitFor("the post", () -> ((TextView) post.findViewById(R.id.content_text)).getText().length() > 0);
        click(post, R.id.tv_comment);
        Activity b = StartFlow.next(post);
        // a phone another account holds: the app asks whether to go on or edit it
        server.accounts.register("13800000008", "secret0");
        type(b, R.id.phone_no, "13800000008");
        click(b, R.id.get_verification);
        StartFlow.waitFor("the bound-phone dialog", () -> ((FragmentActivity) b).getSupportFragmentManager().findFragmentByTag("DialogBindDoublePhone") != null);
        StartFlow.tap(((DialogFragment) ((FragmentActivity) b).getSupportFragmentManager().findFragmentByTag("DialogBindDoublePhone")).getView().findViewById(R.id.goon));
        // Choosing goon keeps that phone and moves focus to the code field.
        assertTrue(b.findViewById(R.id.verification).hasFocus());
        // another phone: the code button takes a tap again once its 30 s countdown (on the wall clock) is over
        final TextView getCode = (TextView) b.findViewById(R.id.get_verification);
        // Each poll also idles the main looper by one second, so the countdown's posted work runs
        // between checks of isEnabled.
        StartFlow.waitFor("the code button back", () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return getCode.isEnabled();
        });
        // The phone that ends up bound belongs to no account on this server.
        typeCode(b, "13800000007", R.id.phone_no, R.id.get_verification, R.id.verification);
        // turned before done: the rebuilt screen still reports to the post
        Activity turned = StartFlow.rotate(b);
        // done is tapped on the recreated activity that rotate returns; b is not used after this.
        click(turned, R.id.done);
        StartFlow.waitFor("bound: the comment box", () -> post.getSupportFragmentManager().findFragmentByTag("UgcCommentDialog") != null);
        // The bind is checked on both the server's record and the stored user.
        assertEquals("13800000007", acc.phone);
        assertTrue(user().isFullyLoggedIn());
    }


    @Test
    public void socialSignInReportsNotInstalled() {
        // The three social buttons are tapped in turn. signin_qq and signin_weixin must each put a
        // notice in the window, while signin_weibo only gets a wait for the looper.
        final Activity signIn = checkInSignIn();
        click(signIn, R.id.signin_qq);
        StartFlow.waitFor("the notice", () -> StartFlow.shows(signIn.getWindow().getDecorView(), "请安装QQ客户端"));
        click(signIn, R.id.signin_weixin);
        StartFlow.waitFor("the notice", () -> StartFlow.shows(signIn.getWindow().getDecorView(), "请安装微信客户端"));
        click(signIn, R.id.signin_weibo);
        StartFlow.waitFor("idle", () -> true);
        assertFalse(user().isLoggedIn());
        assertFalse(signIn.isFinishing());
        // Summing the three auth endpoints' counts checks that no button sent any request at all.
        assertEquals(0, server.count("/userv3/auth/sinal") + server.count("/userv3/auth/qql") + server.count("/userv3/auth/wechat"));
    }

    /**
     * The sign-in screen (from the check-in icon) and its code sign-in screen show each control a user taps. With
     * -Drobolectric.graphicsMode=NATIVE (x86 and Mac only) it also saves the sign-in screen to target/signin.png.
     */
    @Test
    public void signInScreensShowTheirControls() throws Exception {
        StartFlow.tap(main.findViewById(R.id.check_in));
        Activity signIn = StartFlow.next(main);
        // The list follows the order of the ids passed, and hidden or zero-size views drop out, so
        // this also checks that every control fits on a 480x800 screen. The last entry, egg, is an
        // image view's id name.
        assertEquals(Arrays.asList("微博", "QQ", "微信", "手机号登录", "用户协议", "egg"), shown(signIn, "target/signin.png",
                R.id.signin_weibo, R.id.signin_qq, R.id.signin_weixin, R.id.signin_phone, R.id.tv_user_agreement, R.id.egg));
        click(signIn, R.id.signin_phone);
        Activity code = StartFlow.next(signIn);
        // Both inputs are empty on this screen, so shown returns their hints.
        assertEquals(Arrays.asList("请输入手机号", "请输入验证码", "获取验证码", "完成"), shown(code, null,
                R.id.phone_no, R.id.verification, R.id.get_verification, R.id.done));
    }

    /** Lays the screen out at 480x800 (saved to png if given); for each view above 0x0: its text, else its hint, or for a picture its id's name. */
    private static List<String> shown(Activity a, String png, int... ids) throws Exception {
        View decor = a.getWindow().getDecorView();
        // EXACTLY specs force a 480x800 layout, so widths and heights are set even though nothing
        // draws the window.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        // The png is written only in NATIVE graphics mode. In other modes the layout still runs
        // and only the file is skipped.
        if (png != null && ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        List<String> words = new ArrayList<>();
        for (int id : ids) {
            View v = a.findViewById(id);
            // A GONE view, or one inside a hidden parent, fails isShown or measures 0x0 and is
            // left out.
            if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) continue;
            if (v instanceof TextView) {
                // Text wins over hint. An empty EditText gives its hint, and a view with neither
                // adds nothing.
                CharSequence w = ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() : ((TextView) v).getHint();
                if (w != null) words.add(w.toString());
            } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
                words.add(a.getResources().getResourceEntryName(id));
            }
        }
        return words;
    }

    @Test
    public void editNicknameAndSign() {
        AccountsEndpoints.Account acc = signedIn("13800000008");
        Activity p = profileOf(acc);
        click(p, R.id.avatar);
        Activity edit = StartFlow.next(p);
        // the invite field is for new users only
        assertFalse(edit.findViewById(R.id.invidecode).isShown());
        type(edit, R.id.nickname, "新名字");
        type(edit, R.id.signature, "新签名");
        click(edit, R.id.gender_female);
        // Saving is the menu item finish_to_save, clicked through the activity's shadow.
        shadowOf(edit).clickMenuItem(R.id.finish_to_save);
        // acc is the server's record, so the wait ends once the server has stored the new
        // signature.
        StartFlow.waitFor("the profile saved", () -> "新签名".equals(acc.sign));
        assertEquals("新名字", acc.nickname);
        // a new fan: the reopened profile shows what the server answers, not the copy saved on the device
        server.accounts.accounts.get(server.accounts.register("13800000018", "secret0").getJcdata().getEncodedUserId()).follows.add(acc.uid);
        Activity again = profileOf(acc);
        StartFlow.waitFor("the server's profile", () -> "1".equals(((TextView) again.findViewById(R.id.follower_count)).getText().toString()));
        assertEquals("新名字", profileTitleOf(again));
        assertEquals("新签名", ((TextView) again.findViewById(R.id.description)).getText().toString());
        click(again, R.id.avatar);
        // The chosen gender is read back by opening the edit screen again from the refreshed
        // profile.
        assertEquals(R.id.gender_female, ((RadioGroup) StartFlow.next(again).findViewById(R.id.gender)).getCheckedRadioButtonId());
    }

    /** A profile as a user reaches it: the avatar on the user's post (one made the first time) in the community tab's hot posts. */
    private Activity profileOf(AccountsEndpoints.Account acc) {
        Activity p = StartFlow.profile(main, server, acc, "我的第一条");
        // The title must equal the server's nickname, showing that the right profile opened.
        assertEquals(acc.nickname, profileTitleOf(p));
        return p;
    }

    @Test
    public void avatarUploadSetsTheNewUrl() throws Exception {
        AccountsEndpoints.Account acc = signedIn("13800000009");
        Activity p = profileOf(acc);
        click(p, R.id.avatar);
        Activity edit = StartFlow.next(p);
        assertTrue(edit instanceof UserProfileEditActivity);
        click(edit, R.id.avatar);
        // Tapping the avatar opens a dialog, and its pickupPicture choice starts a gallery pick
        // for a result.
        StartFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.pickupPicture));
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // The pick is answered with a content uri. The screen then starts a crop, whose
        // EXTRA_OUTPUT names the file it expects to read.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes a 64x64 PNG to that file itself, then reports the crop as done with no
        // data, so the screen takes the picture from the file.
        try (FileOutputStream o = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);
        shadowOf(edit).clickMenuItem(R.id.finish_to_save);
        StartFlow.waitFor("the avatar stored", () -> !acc.avatar.isEmpty());
        assertTrue(acc.avatar.contains("avatar" + acc.uid));
        // the server keeps the uploaded picture at that address
        assertTrue(server.images.containsKey(acc.avatar.substring(acc.avatar.indexOf("/img/"))));
        // The device profile from UserProfileManager must hold the same url the server stored.
        assertEquals(acc.avatar, UserProfileManager.getInstance(app).getProfile().avatar);
        // once the profile update is in too, the screen cleans up its picture files
        StartFlow.waitFor("the cropped picture cleaned up", () -> !new java.io.File(out.getPath()).exists());
    }

    @Test
    public void gatedFollowOpensSignInAndCompletesAfter() {
        AccountsEndpoints.Account other = signedIn("13800000010");
        // The target's account is created and then signed out, so the follow tap meets a
        // signed-out app.
        AccountManager.logout();
        Activity p = profileOf(other);
        click(p, R.id.follow);
        Activity signIn = StartFlow.next(p);
        assertTrue(signIn instanceof SignInActivity);
        // Sign-in uses a different phone, one not registered on this server. byPhone stays null
        // until that sign-in creates the account, hence the null check inside the wait. The wait
        // then confirms the follow ran after sign-in.
        codeLogin(signIn, "13800000011");
        StartFlow.waitFor("the follow", () -> server.accounts.byPhone("13800000011") != null
                && server.accounts.byPhone("13800000011").follows.contains(other.uid));
    }

    @Test
    public void wrongCodeDoesNotSignIn() {
        Activity signIn = checkInSignIn();
        click(signIn, R.id.signin_phone);
        Activity p = StartFlow.next(signIn);
        typeCode(p, "13800000013", R.id.phone_no, R.id.get_verification, R.id.verification);
        // Whatever code the server sent, a different one is typed: 111111 if the real code is
        // 000000, otherwise 000000.
        type(p, R.id.verification, "000000".equals(server.accounts.code("13800000013")) ? "111111" : "000000");
        click(p, R.id.done);
        // First the plogin request must reach the server, then pending work must settle, before
        // the test checks that nothing changed.
        StartFlow.waitFor("the answer", () -> server.count("/userv3/auth/plogin") > 0);
        StartFlow.waitFor("idle", () -> true);
        assertFalse(user().isLoggedIn());
        // A signed-out stored user reports an empty uid.
        assertEquals("", user().getUid());
        assertFalse(p.isFinishing());
        // nor goes on to the check-in
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
