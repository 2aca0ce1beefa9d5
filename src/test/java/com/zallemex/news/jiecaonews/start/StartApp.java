/*
 * Launches the app against a BackendServer started fresh for each test, and walks through the
 * start screens to MainActivity. It then prints the screens passed, the tab bar, the home pages
 * and the handpicked feed's rows, and taps each other tab to print its first filled list. Finally
 * it draws the window into target/start-main.png. It checks that the activity is still open and
 * that the feed's rows equal the server's first 20 article titles.
 */
package com.zallemex.news.jiecaonews.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.fragment.HandpickedFeedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command ({@code mvn -B test -Dtest=StartApp}): launches the app with the backend
 * stand-in, lets the splash run, prints what MainActivity shows and saves it to
 * target/start-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // start() returns the server, so the field holds the running instance that tearDown stops.
        server = new BackendServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        List<String> screens = new ArrayList<>();
        // startApp appends each screen's simple name to screens in the order the app reaches it,
        // ending with MainActivity.
        MainActivity main = StartFlow.startApp(server, screens);
        // Returns only after the feed's first refresh has ended and its page has been tapped into
        // view.
        HandpickedFeedFragment feed = StartFlow.loadedFeed(main);
        // the user picks the handpicked (latest) page
        ViewPager pager = (ViewPager) main.findViewById(R.id.homeViewPager);
        // false jumps without a smooth scroll, and the idle runs the layout that follows, so
        // getCurrentItem() below reads 0.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("screens: " + screens);
        System.out.println("activity: " + main.getClass().getName());
        List<String> tabs = new ArrayList<>();
        ViewGroup tabBar = (ViewGroup) main.findViewById(R.id.main_tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabs.add(((TextView) tabBar.getChildAt(i)).getText().toString());
        }
        System.out.println("tabs: " + tabs);
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pages.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        System.out.println("home pages: " + pages + ", showing " + pages.get(pager.getCurrentItem()));
        List<String> rows = StartFlow.titles(feed);
        System.out.println("rows (" + rows.size() + "):");
        for (String row : rows) {
            System.out.println("  " + row);
        }

        // the other tabs, each shown as a tap on it shows it: the first list filled from the server
        for (int t = 1; t < tabBar.getChildCount(); t++) {
            tabBar.getChildAt(t).performClick();
            final AbsListView[] list = new AbsListView[1];
            // A one-slot array lets the lambda hand the found list out; waitFor fails after 60 s
            // if no shown list gets rows.
            StartFlow.waitFor("the tab's list", () -> (list[0] = filledList(main.getWindow().getDecorView())) != null);
            List<String> texts = new ArrayList<>();
            // Stops at the first row giving any text: if row 0 shows none, row 1 is inflated and
            // read.
            for (int r = 0; texts.isEmpty() && r < list[0].getAdapter().getCount(); r++) {
                texts(list[0].getAdapter().getView(r, null, list[0]), texts);
            }
            System.out.println(tabs.get(t) + " (" + main.getResources().getResourceEntryName(list[0].getId()) + "): " + list[0].getAdapter().getCount() + " rows, first shown: " + texts);
        }
        // Returning to the home tab makes the screenshot show the home feed rather than the last
        // tab visited.
        tabBar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View decor = main.getWindow().getDecorView();
        // Measuring and laying out at exactly 480x800 makes the view tree fill the bitmap created
        // with the same size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-main.png");

        assertFalse(main.isFinishing());
        // Compares with articles 0 to 19, so the feed must show exactly the server's first 20
        // titles, in order.
        assertEquals(StartFlow.titles(server, 0, 20), rows);
    }

    /** A shown list with rows under the view, or null. */
    private static AbsListView filledList(View v) {
        // A hidden view prunes its whole subtree; the search is depth-first and returns the first
        // list in child order.
        if (!v.isShown()) return null;
        if (v instanceof AbsListView && ((AbsListView) v).getAdapter() != null && ((AbsListView) v).getAdapter().getCount() > 0) {
            return (AbsListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AbsListView found = filledList(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Depth-first, a parent's text before its children's; TextViews with empty text add nothing.
     */
    private static void texts(View v, List<String> into) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
    }
}
