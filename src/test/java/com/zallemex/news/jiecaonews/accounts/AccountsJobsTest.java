package com.zallemex.news.jiecaonews.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.server.AccountsEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.activity.PhoneSigninActivity;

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
