package com.zallemex.news.jiecaonews.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.TextMessageBody;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.server.AccountsEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.server.PeopleEndpoints;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.JCAccontManager;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.zallemex.news.jiecaonews.view.activity.BlacklistActivity;
import com.zallemex.news.jiecaonews.view.activity.ChatActivity;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.activity.UserProfileActivity;
import com.zallemex.news.jiecaonews.view.fragment.MessageFragment;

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
import java.util.List;

/** Profiles, follows, blacklist, report and one-to-one chat, through the app's screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    private BackendServer server;
    private PeopleEndpoints people;
    private MainActivity main;
    private AccountsEndpoints.Account cat, hill;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // each test is a new app process: the account statics hold this one's application
        for (String f : new String[]{"appContext", "cookie", "httpsToken"}) {
            Field x = AccountManager.class.getDeclaredField(f);
            x.setAccessible(true);
            x.set(null, f.equals("appContext") ? app : null);
        }
        for (String f : new String[]{"appContext", "accountCookie"}) {
            Field x = JCAccontManager.class.getDeclaredField(f);
            x.setAccessible(true);
            x.set(null, null);
        }
        Field profiles = UserProfileManager.class.getDeclaredField("sInstance");
        profiles.setAccessible(true);
        profiles.set(null, null);
        server = new BackendServer().start();
        server.ads.clear();
        for (BackendServer.Endpoints e : server.endpoints) {
            if (e instanceof PeopleEndpoints) people = (PeopleEndpoints) e;
        }
        cat = server.accounts.accounts.get(people.seeded.get(0));
        hill = server.accounts.accounts.get(people.seeded.get(1));
        main = StartFlow.startApp(server, new ArrayList<String>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AccountsEndpoints.Account signedIn(String phone) {
        AccountManager.saveLoginResult(server.accounts.register(phone, "secret0"), null);
        return server.accounts.byPhone(phone);
    }

    /** Opens uid's profile as its callers do and waits for the card to show the fetched user. */
    private Activity profile(Activity from, AccountsEndpoints.Account a) {
        UserProfileActivity.toProfileActivity(from, a.uid);
        Activity p = StartFlow.next(from);
        final TextView title = (TextView) p.findViewById(R.id.tv_actionbar_title);
        StartFlow.waitFor("the profile", () -> a.nickname.equals(title.getText().toString()));
        return p;
    }

    /** Opens a's profile and waits for the card to show the count the server gives (a cached one shows first). */
    private void shownOnProfile(AccountsEndpoints.Account a, int id, String count) {
        Activity p = profile(main, a);
        StartFlow.waitFor("the count " + count, () -> count.equals(text(p, id)));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether a text view under the view shows the text (the app's croutons sit in the screen's views). */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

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
        final Activity p = profile(main, cat);
        assertEquals(cat.sign, text(p, R.id.description));
        assertEquals("3", text(p, R.id.ugc_count));
        final ListView list = (ListView) p.findViewById(R.id.listview);
        StartFlow.waitFor("the timeline", () -> list.getAdapter().getCount() == 5);
        assertEquals("[晚霞, 巷子口新开了面馆, 雨后的石板路]", rows(list, R.id.tv_content_text).toString());
    }

    @Test
    public void followThenUnfollowChangesBothCounts() {
        AccountsEndpoints.Account me = signedIn("13800000101");
        Activity p = profile(main, cat);
        p.findViewById(R.id.follow).performClick();
        StartFlow.waitFor("the follow", () -> me.follows.contains(cat.uid) && "1".equals(text(p, R.id.follower_count)));
        shownOnProfile(me, R.id.following_count, "1");
        shownOnProfile(cat, R.id.follower_count, "1");
        p.findViewById(R.id.follow).performClick();
        StartFlow.waitFor("the unfollow", () -> !me.follows.contains(cat.uid) && "0".equals(text(p, R.id.follower_count)));
        shownOnProfile(me, R.id.following_count, "0");
        shownOnProfile(cat, R.id.follower_count, "0");
    }
}
