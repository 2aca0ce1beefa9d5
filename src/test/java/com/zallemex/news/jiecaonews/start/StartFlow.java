package com.zallemex.news.jiecaonews.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.adapters.FeedNewsListAdapter;
import com.zallemex.news.jiecaonews.pojo.FeedNewsItem;
import com.zallemex.news.jiecaonews.server.AccountsEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.server.UgcEndpoints;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.JCAccontManager;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.zallemex.news.jiecaonews.util.AdManager2;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcContentActivity;
import com.zallemex.news.jiecaonews.view.fragment.BaseUgcFragment;
import com.zallemex.news.jiecaonews.view.fragment.HandpickedFeedFragment;
import com.zallemex.news.jiecaonews.view.fragment.HomeFragment;
import com.zallemex.news.jiecaonews.view.fragment.UgcFeedFragment;
import com.zallemex.news.jiecaonews.view.fragment.UgcHotFragment;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Runs the app's start as a user sees it, against the backend stand-in. */
public final class StartFlow {

    private StartFlow() {
    }

    /** Polls cond, running what is due on the main looper in between; fails after 60 s (a slow or busy machine still passes). */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return start(main.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** Waits until the activity opens the next screen, and starts that one. */
    public static Activity next(final Activity from) {
        final Intent[] started = new Intent[1];
        waitFor(from.getClass().getSimpleName() + " to open the next screen",
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    /** Turns the device: Android rebuilds the screen from its saved state; gives the new one. */
    public static Activity rotate(Activity screen) {
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (a != screen && a.getClass() == screen.getClass()) return a;
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " was not rebuilt");
    }

    /** Waits, moving the clock, until the tapped row's opening animation ends and the activity opens a screen; its intent. */
    public static Intent opened(final Activity from) {
        waitFor(from.getClass().getSimpleName() + " to open a screen", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return shadowOf(from).peekNextStartedActivity();
    }

    /**
     * From the launcher to MainActivity: the springboard answer, the logo animation (then the ad
     * list), the 3 s timer, and the ad splash's countdown when there is one. Adds each screen's
     * name to screens.
     */
    public static MainActivity startApp(BackendServer server, List<String> screens) {
        // the splash's 3 s timer runs on rx's computation scheduler: the test moves that clock
        final TestScheduler timer = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> timer);
        try {
            // a start of a screen the manifest lacks fails, as on a device
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            outsideApps();
            AppConfig.mobileBaseUrl = server.url();
            // statics outlive each test's app: wait for this server's answer, and let the ad list asked
            // for with the last known host before it comes reach this server, not a stopped one
            Hawk.delete("springboardsite_store");
            AppConfig.httpBaseUrl = server.url();
            Activity screen = launch();
            screens.add(screen.getClass().getSimpleName());
            waitFor("the springboard answer stored", () -> Hawk.contains("springboardsite_store"));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            waitFor("the ad list", () -> server.ads.isEmpty() ? server.count("/client/ad/v2/list.pb") > 0
                    : AdManager2.getSplashAds() != null);
            timer.advanceTimeBy(3, TimeUnit.SECONDS);
            return toMain(screen, screens);
        } finally {
            RxJavaHooks.setOnComputationScheduler(null);
        }
    }

    /** The phone's own apps that the app's screens start: a gallery that picks and crops pictures, and the installer. */
    private static void outsideApps() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        try {
            for (String[] app : new String[][]{{"com.android.gallery3d", "image/*", Intent.ACTION_PICK, "com.android.camera.action.CROP"},
                    {"com.android.packageinstaller", "application/vnd.android.package-archive", Intent.ACTION_VIEW}}) {
                ComponentName c = new ComponentName(app[0], app[0] + ".Main");
                pm.addActivityIfNotPresent(c);
                IntentFilter filter = new IntentFilter();
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                filter.addDataType(app[1]);
                for (int i = 2; i < app.length; i++) filter.addAction(app[i]);
                pm.addIntentFilterForActivity(c, filter);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static MainActivity toMain(Activity screen, List<String> screens) {
        while (!(screen instanceof MainActivity)) {
            screen = next(screen);
            screens.add(screen.getClass().getSimpleName());
            if (!(screen instanceof MainActivity)) {
                ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
            }
        }
        return (MainActivity) screen;
    }

    public static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    public static HandpickedFeedFragment handpicked(MainActivity main) {
        for (Fragment f : home(main).getChildFragmentManager().getFragments()) {
            if (f instanceof HandpickedFeedFragment) {
                return (HandpickedFeedFragment) f;
            }
        }
        throw new AssertionError("no handpicked feed page");
    }

    public static ListView list(Fragment feed) {
        return (ListView) feed.getView().findViewById(R.id.listview);
    }

    public static List<String> titles(Fragment feed) {
        FeedNewsListAdapter adapter = (FeedNewsListAdapter) ((HeaderViewListAdapter) list(feed).getAdapter()).getWrappedAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((FeedNewsItem) adapter.getItem(i)).title);
        }
        return titles;
    }

    public static List<String> titles(BackendServer server, int from, int to) {
        List<String> titles = new ArrayList<>();
        for (int i = from; i < to; i++) {
            titles.add(server.articles.get(i).getTitle());
        }
        return titles;
    }

    /** The handpicked feed once its first load is done, shown by a tap on its title (the first start opens 精华). */
    public static HandpickedFeedFragment loadedFeed(MainActivity main) {
        final HandpickedFeedFragment feed = handpicked(main);
        waitFor("the handpicked feed's first load", () -> feed.getView() != null
                && !((android.support.v4.widget.SwipeRefreshLayout) feed.getView().findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        showPage(main, feed);
        return feed;
    }

    /** Taps the title of a page of the open tab (home, community, lottery) in the top strip, and waits for its pager to have scrolled to it. */
    public static void showPage(MainActivity main, Fragment page) {
        android.support.v4.view.ViewPager pager = pager(page.getParentFragment().getView());
        int i = 0;
        while (pager.getAdapter().instantiateItem(pager, i) != page) i++;
        showPage(main, pager, i);
    }

    /** Taps the title of the pager's page i in the top strip, and waits for the pager to have scrolled to it. */
    public static void showPage(MainActivity main, final android.support.v4.view.ViewPager pager, int i) {
        tap(((ViewGroup) main.getRainbowTabs().getChildAt(0)).getChildAt(i));
        final Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        drawUntil("the page in view", main, () -> page.getView() != null && page.getView().getLeft() == pager.getScrollX());
    }

    /** Draws the screen's frames, 16 ms apart, until cond holds (a pager scrolls as the screen draws its frames). */
    public static void drawUntil(String what, Activity screen, BooleanSupplier cond) {
        final View window = screen.getWindow().getDecorView();
        final android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        waitFor(what, () -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            window.draw(canvas);
            return cond.getAsBoolean();
        });
    }

    private static android.support.v4.view.ViewPager pager(View v) {
        if (v instanceof android.support.v4.view.ViewPager) return (android.support.v4.view.ViewPager) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.support.v4.view.ViewPager p = pager(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    /** Each test is a new app process: the account statics (AccountManager, the profile cache) are set back to this one's application. */
    public static void newProcess() throws Exception {
        for (String name : new String[]{"appContext", "cookie", "httpsToken"}) {
            Field f = AccountManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("appContext") ? RuntimeEnvironment.getApplication() : null);
        }
        // the older account manager's (RestPool's cookie) too
        for (String name : new String[]{"appContext", "accountCookie"}) {
            Field f = JCAccontManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("appContext") ? RuntimeEnvironment.getApplication() : null);
        }
        Field profiles = UserProfileManager.class.getDeclaredField("sInstance");
        profiles.setAccessible(true);
        profiles.set(null, null);
    }

    /** Taps the community tab (the open tab: a refresh) and waits for its refreshed hot posts to list the post. */
    public static UgcHotFragment hotPosts(MainActivity main, String post) {
        tap(((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(MainActivity.TAB_UGC));
        final UgcHotFragment[] hot = new UgcHotFragment[1];
        waitFor("the post among the refreshed hot posts", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof UgcFeedFragment) hot[0] = ((UgcFeedFragment) f).hotFragment;
            }
            return hot[0] != null && hot[0].getView() != null && !((android.support.v4.widget.SwipeRefreshLayout) hot[0].getView()
                    .findViewById(R.id.swipe_refresh_layout)).isRefreshing() && hot[0].contentItemList.stream().anyMatch(i -> post.equals(i.momentId));
        });
        // a list whose rows change under a finger cancels its tap: the list comes to rest (a page loads when it rests
        // at its end, the load-more footer showing till then)
        final ListView list = (ListView) hot[0].getView().findViewById(R.id.listview);
        still(list);
        waitFor("the next page of hot posts", () -> list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).getVisibility() != View.VISIBLE);
        return hot[0];
    }

    /** The post's position in the hot posts' list. */
    public static int row(UgcHotFragment hot, String post) {
        int row = 0;
        while (!post.equals(hot.contentItemList.get(row).momentId)) row++;
        return row + ((ListView) hot.getView().findViewById(R.id.listview)).getHeaderViewsCount();
    }

    /**
     * A profile as a user reaches it: the avatar on the account's post (one with the text is posted the first time)
     * among the community tab's hot posts; waits for the card to show the account.
     */
    public static Activity profile(MainActivity main, BackendServer server, AccountsEndpoints.Account a, String text) {
        UgcEndpoints ugc = server.part(UgcEndpoints.class);
        String post = ugc.moments.stream().filter(m -> m.author.equals(a.uid)).findFirst().orElseGet(() -> ugc.post(a.uid, text, 0)).id;
        UgcHotFragment hot = hotPosts(main, post);
        ListView list = (ListView) hot.getView().findViewById(R.id.listview);
        tap(row(list, row(hot, post)).findViewById(R.id.ugc_feed_item_avatar));
        Activity p = next(main);
        final TextView title = (TextView) p.findViewById(R.id.tv_actionbar_title);
        waitFor("the profile", () -> a.nickname.equals(title.getText().toString()));
        return p;
    }

    /** Taps the text of the feed's row of the post, and waits for the page's post and comments. */
    public static UgcContentActivity openPost(MainActivity main, BaseUgcFragment page, String id) {
        ListView list = (ListView) page.getView().findViewById(R.id.listview);
        int row = 0;
        while (!page.contentItemList.get(row).momentId.equals(id)) row++;
        int position = row + list.getHeaderViewsCount();
        tap(row(list, position).findViewById(R.id.tv_content_text));
        // the row grows over the screen before the page opens
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        final UgcContentActivity post = (UgcContentActivity) StartFlow.next(main);
        // the grown row leaves the feed half a second after the page opened
        final ViewGroup window = (ViewGroup) main.getWindow().getDecorView();
        waitFor("the feed uncovered", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !(window.getChildAt(window.getChildCount() - 1) instanceof com.zallemex.news.jiecaonews.view.StartActivityAnimator);
        });
        final ListView comments = (ListView) post.findViewById(R.id.list_view);
        // the comments, or the footer saying there are none, come below the post
        StartFlow.waitFor("the post and its comments", () -> comments.getAdapter() != null && comments.getAdapter().getCount() > 1);
        return post;
    }

    /** Taps the item of the screen's toolbar menu, as a user picks it from the overflow. */
    public static void menu(Activity screen, int item) {
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) screen.findViewById(R.id.toolbar);
        if (!toolbar.getMenu().performIdentifierAction(item, 0)) {
            throw new AssertionError("no menu item " + screen.getResources().getResourceEntryName(item));
        }
    }

    /** Runs what is due on the main looper, frame by frame, until the view's window has laid itself out. */
    public static void settle(View v) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!v.getRootView().isLayoutRequested()) return;
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Taps the view as a finger does: a touch down and up at its centre, sent to its window (so the view on top
     * there takes it), then lets the press end. Fails for a view that is not shown or has no size.
     */
    public static void tap(View v) {
        press(v, 50);
    }

    /** Holds a finger on the view for ms milliseconds, as {@link #tap} does (a long press when ms passes the long-press timeout). */
    public static void press(View v, long ms) {
        settle(v);
        // scrolled into sight, as a user does before tapping
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        settle(v);
        android.graphics.Rect seen = new android.graphics.Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(seen)) {
            throw new AssertionError("a finger can't tap " + v + ": " + v.getWidth() + "x" + v.getHeight() + (v.isShown() ? ", out of sight" : ", not shown"));
        }
        float x = seen.exactCenterX(), y = seen.exactCenterY();
        long down = SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + ms, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
    }

    /** The list's row at the adapter position, scrolled into the list's sight once the list holds still. */
    public static View row(AbsListView list, int position) {
        still(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null || row.getTop() < 0 || row.getBottom() > list.getHeight()) {
            list.setSelection(position);
            settle(list);
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Draws frames until the list holds still: a smooth scroll the app starts (a tap on the open tab goes to the top)
     * runs frame by frame, and a finger on a moving list stops it rather than taps a row.
     */
    public static void still(AbsListView list) {
        settle(list);
        for (int still = 0, frame = 0; still < 3 && frame < 200; frame++) {
            String was = place(list);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            settle(list);
            still = was.equals(place(list)) ? still + 1 : 0;
        }
    }

    private static String place(AbsListView list) {
        return list.getFirstVisiblePosition() + ":" + (list.getChildCount() == 0 ? 0 : list.getChildAt(0).getTop());
    }

    /** The page at url as a WebView gets it: with the cookie the app set for its host. */
    public static String page(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The page's first link (href) that contains part. */
    public static String link(String html, String part) {
        Matcher m = Pattern.compile("href=\"([^\"]*)\"").matcher(html);
        while (m.find()) {
            if (m.group(1).contains(part)) return m.group(1);
        }
        throw new AssertionError("no link to " + part + " in " + html);
    }

    /** Whether a view under the view shows the text or word (the app's croutons sit in the screen's views). */
    public static boolean shows(View v, String text) {
        return withText(v, text) != null;
    }

    /** Whether v has an opaque colour of its own and every visible word under it stands out from that colour. */
    public static boolean readable(View v) {
        return v.getBackground() instanceof ColorDrawable && v.getBackground().getOpacity() == PixelFormat.OPAQUE && standsOut(v, 0);
    }

    /**
     * Whether each visible word under v has a contrast of at least 3 to 1 against a background of luminance back, or
     * against the colour of a view of its own on the way; a view with another kind of background (a button's face)
     * is left out.
     */
    private static boolean standsOut(View v, float back) {
        if (v.getVisibility() != View.VISIBLE) return true;
        if (v.getBackground() instanceof ColorDrawable && v.getBackground().getOpacity() == PixelFormat.OPAQUE) {
            back = Color.luminance(((ColorDrawable) v.getBackground()).getColor());
        } else if (v.getBackground() != null && v.getBackground().getOpacity() != PixelFormat.TRANSPARENT) {
            return true;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            float text = Color.luminance(((TextView) v).getCurrentTextColor());
            if ((Math.max(text, back) + 0.05f) / (Math.min(text, back) + 0.05f) < 3) return false;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (!standsOut(((ViewGroup) v).getChildAt(i), back)) return false;
        }
        return true;
    }

    /**
     * The first visible view under v whose text, or an icon's word (its content description), is text (a control
     * found by its word, as a user finds it), or null.
     */
    public static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (text.equals(v instanceof TextView ? ((TextView) v).getText().toString() : String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
