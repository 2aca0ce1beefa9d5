package com.zallemex.news.jiecaonews.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.server.AccountsEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.activity.PhoneSigninActivity;
import com.zallemex.news.jiecaonews.view.activity.TelSignin1stActivity;
import com.zallemex.news.jiecaonews.view.activity.UserProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The account jobs, each through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest {

    private BackendServer server;
    private MainActivity main;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        server.ads.clear();
        main = StartFlow.startApp(server, new ArrayList<String>());
    }

    @After
    public void tearDown() {
        System.err.println("REQ " + server.requests + " " + com.zallemex.news.jiecaonews.AppConfig.HTTPS_U);
        server.stop();
    }

    private AccountManager.UserInfo user() {
        return AccountManager.loadUserInfo(app);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private Activity passwordSignIn(String phone, String password) {
        Activity a = StartFlow.start(new Intent(main, PhoneSigninActivity.class));
        type(a, R.id.phone, phone);
        type(a, R.id.pass, password);
        click(a, R.id.done);
        return a;
    }

    /** The nickname the profile screen of the signed-in user shows in its title. */
    private String profileTitle() {
        final Activity p = StartFlow.next(main);
        final TextView title = (TextView) p.findViewById(R.id.tv_actionbar_title);
        StartFlow.waitFor("the profile", () -> title.getText().length() > 0);
        return title.getText().toString();
    }

    @Test
    public void phoneRegisterSignsIn() {
        Activity first = StartFlow.start(new Intent(main, TelSignin1stActivity.class));
        type(first, R.id.et_tel_number, "13800000003");
        click(first, R.id.btn_for_code);
        Activity second = StartFlow.next(first);
        type(second, R.id.et_sms_code, server.accounts.code("13800000003"));
        type(second, R.id.et_pwd, "secret3");
        click(second, R.id.btn_next);
        StartFlow.waitFor("signed in", () -> user().isLoggedIn());
        AccountsEndpoints.Account acc = server.accounts.byPhone("13800000003");
        assertEquals(acc.uid, user().getUid());
        UserProfileActivity.toProfileActivity(main, user().getUid());
        assertEquals(acc.nickname, profileTitle());
    }

    @Test
    public void signInWithPassword() {
        AccountsEndpoints.Account acc = server.accounts.byPhone(
                server.accounts.register("13800000001", "secret1").getJcdata().getBindPhone());
        final Activity a = passwordSignIn("13800000001", "secret1");
        StartFlow.waitFor("signed in", () -> user().isLoggedIn());
        assertEquals(acc.uid, user().getUid());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        server.accounts.register("13800000002", "secret2");
        final Activity a = passwordSignIn("13800000002", "wrong!!");
        StartFlow.waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("登录失败 用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(user().isLoggedIn());
        assertFalse(a.isFinishing());
    }
}
