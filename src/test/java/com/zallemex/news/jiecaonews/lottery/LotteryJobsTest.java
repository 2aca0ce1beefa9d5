/*
 * Drives the app's lottery features end to end under Robolectric, from the main screen's lottery
 * tab through goods pages, order, recharge and record screens, checking both what views show and
 * what the BackendServer recorded. setUp starts a fresh process, a BackendServer with no ads and
 * MainActivity through StartFlow; tearDown resets the static PaymentActivity.paid flag and stops
 * the server. The helpers build on each other in the order the app needs: lotteryTab returns the
 * goods list, openGoods opens a row's page, join opens the order screen, payNow submits it,
 * recharge acts on the balance dialog payNow left showing, and payCharge relays the payment
 * screen's result. Many tests also set server state directly through LotteryEndpoints (sell,
 * countdown) before opening the tab.
 */
package com.zallemex.news.jiecaonews.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pingplusplus.android.PaymentActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.server.AccountsEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.server.LotteryEndpoints;
import com.zallemex.news.jiecaonews.server.UgcEndpoints;
import com.zallemex.news.jiecaonews.server.WalletEndpoints;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.view.activity.LotteryContentActivity;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.activity.MyLotteryFragment;
import com.zallemex.news.jiecaonews.view.activity.SignInActivity;
import com.zallemex.news.jiecaonews.view.fragment.LotteryFragment;
import com.zallemex.news.jiecaonews.view.fragment.LotteryFragment2;
import com.zallemex.news.jiecaonews.view.fragment.LotteryShowFragment;
import com.zallemex.news.jiecaonews.pojo.UgcContentItem;
import com.zallemex.news.jiecaonews.view.fragment.ManageLotteryFragment;
import com.zallemex.news.jiecaonews.view.fragment.RecentLotteryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/** The lottery and paying jobs, each from the app's lottery tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LotteryJobsTest {

    /**
     * Created per test in setUp and stopped in tearDown; tests read its request counts, accounts
     * and endpoint parts to check what the app sent.
     */
    private BackendServer server;
    /**
     * The server's lottery part, used both to set state (sell, countdown) and to check it
     * (remaining, charges, onSale).
     */
    private LotteryEndpoints lottery;
    /**
     * Returned by StartFlow.startApp; tabs are tapped on it, and screens it starts are picked up
     * with StartFlow.next(main).
     */
    private MainActivity main;
    /**
     * Used for the package name that payCharge matches and for the clipboard in the share test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Called before the server and the app start; the order is process, then server, then the
        // app that talks to it.
        StartFlow.newProcess();
        server = new BackendServer().start();
        // Emptied before startApp, so the app starts against a server whose ads collection holds
        // nothing.
        server.ads.clear();
        lottery = server.part(LotteryEndpoints.class);
        main = StartFlow.startApp(server, new ArrayList<String>());
    }

    @After
    public void tearDown() {
        // The flag is static and only paidRechargeThenJoinSellsSharesAndListsMyNumbers sets it;
        // resetting here lets the next test start with it false, which rechargeStaysUnpaid's
        // cancelled payment relies on.
        PaymentActivity.paid = false;
        server.stop();
    }

    /**
     * Reads the balance from the server's wallet by uid, not from any screen. The unit is
     * hundredths: a 20-coin recharge reads 2000 before spending.
     */
    private int coins(AccountsEndpoints.Account a) {
        return server.part(WalletEndpoints.class).wallet(a.uid).jccoin;
    }

    /**
     * Registers the phone with a fixed password and stores the login result in AccountManager, so
     * later taps run as this user. Each test passes its own phone number.
     */
    private AccountsEndpoints.Account signedIn(String phone) {
        // The account is looked up again by phone, because register returns a login result, not
        // the account.
        AccountManager.saveLoginResult(server.accounts.register(phone, "secret0"), null);
        return server.accounts.byPhone(phone);
    }

    /** Opens the lottery tab as a user does and waits for its goods page's first load. */
    private ListView lotteryTab() {
        // Taps the tab bar's child at index TAB_LOTTERY, as a user would.
        StartFlow.tap(((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(MainActivity.TAB_LOTTERY));
        // A one-element array lets the lambda below store the fragment it finds; a plain local
        // would have to be effectively final.
        final LotteryFragment2[] goods = new LotteryFragment2[1];
        // The goods page is a child fragment that exists only after the tab's fragment has been
        // attached, so both the fragment and its view are polled for.
        StartFlow.waitFor("the goods page", () -> (goods[0] = child(LotteryFragment2.class)) != null && goods[0].getView() != null);
        final ListView list = (ListView) goods[0].getView().findViewById(R.id.lv_lottery_listview_content);
        // Rows are counted on the unwrapped adapter, so header views don't count as loaded goods.
        StartFlow.waitFor("the goods", () -> rows(list).getCount() > 0);
        return list;
    }

    /** Taps the control on the lottery tab's manage page. */
    private void manage(int id) {
        // Only finds the page once lotteryTab has opened the tab; each caller runs lotteryTab
        // first. showPage brings the page forward before its control is tapped.
        ManageLotteryFragment manage = child(ManageLotteryFragment.class);
        StartFlow.showPage(main, manage);
        StartFlow.tap(manage.getView().findViewById(id));
    }

    /**
     * Looks only inside top-level LotteryFragment instances and returns the first child fragment
     * of the given class, or null when the tab hasn't created one yet.
     */
    private <T extends Fragment> T child(Class<T> c) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LotteryFragment) {
                for (Fragment g : f.getChildFragmentManager().getFragments()) {
                    if (c.isInstance(g)) return c.cast(g);
                }
            }
        }
        return null;
    }

    private static ListAdapter rows(ListView list) {
        // The list's adapter is a HeaderViewListAdapter; the cast holds only while the list has a
        // header or footer, which is when ListView wraps its adapter.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the row's left goods and opens its page; waits for the page's fetch of it. */
    private Activity openGoods(ListView list, int row) {
        // The row index is offset by the list's header count; item_treasure is the left one of the
        // two goods a row holds.
        StartFlow.tap(StartFlow.row(list, list.getHeaderViewsCount() + row).findViewById(R.id.item_treasure));
        Activity page = StartFlow.next(main);
        final TextView id = (TextView) head(page).findViewById(R.id.id);
        // Waits for both the server to have served this goods' detail (LotteryContentActivity.ID
        // is the static id the tap set) and the page to have shown its issue id, so a request that
        // hasn't rendered yet doesn't count.
        StartFlow.waitFor("the goods page", () -> server.count("/goods/detail/" + LotteryContentActivity.ID) > 0 && id.getText().length() > 0);
        return page;
    }

    /** The goods page's header (goods, issue, progress, my shares). */
    private static View head(Activity page) {
        ListView list = (ListView) page.findViewById(R.id.listview);
        // Position 0 of the page's list is the header; it is taken through the adapter with no
        // view to reuse.
        return list.getAdapter().getView(0, null, list);
    }

    /** Taps the control in the goods page's header as shown on the page. */
    private static void tapHead(Activity page, int id) {
        // Unlike head, goes through StartFlow.row to reach the header as the list lays it out, so
        // the tap lands on a view the list holds.
        StartFlow.tap(StartFlow.row((ListView) page.findViewById(R.id.listview), 0).findViewById(id));
    }

    /** On the signed-in user's goods page: 立即参与, the share count, pay; the order screen it opens. */
    private Activity join(Activity page, int shares) {
        // bottom_left is the 立即参与 button; if nobody is signed in it opens SignInActivity instead,
        // as joinRefusedWhenSignedOutOrTooManyShares checks.
        StartFlow.tap(page.findViewById(R.id.bottom_left));
        // The share count dialog is a support DialogFragment tagged ByFragment; dialog idles the
        // main looper on each poll so its transaction commits.
        StartFlow.waitFor("the share count dialog", () -> dialog(page, "ByFragment") != null);
        View count = dialog(page, "ByFragment").getView();
        assertTrue(StartFlow.readable(count));
        assertTrue(StartFlow.shows(count, page.getString(R.string.jc_coin)));
        ((EditText) count.findViewById(R.id.editText)).setText(String.valueOf(shares));
        StartFlow.tap(count.findViewById(R.id.pay));
        // The order screen is the next activity started from the goods page.
        return StartFlow.next(page);
    }

    private static DialogFragment dialog(Activity a, String tag) {
        // Idles the main looper first so pending fragment transactions commit; the lookup returns
        // null if no fragment has the tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Pays on the order screen with the checked channel (coins unless another was tapped). */
    private void payNow(Activity order) {
        // Counting the dialogs shown before the tap lets the dialog at that index be the first one
        // the tap showed, even if it has already closed.
        int shown = ShadowDialog.getShownDialogs().size();
        StartFlow.tap(order.findViewById(R.id.bt_lottery_paynow));
        // the answer may come while the tap ends: the spinner is the first dialog the tap showed
        final android.app.Dialog progress = ShadowDialog.getShownDialogs().get(shown);
        // The order's answer has arrived once that spinner is no longer showing.
        StartFlow.waitFor("the order answer", () -> !progress.isShowing());
    }

    /** Runs the payment screen the activity started for a result (the Ping++ stand-in) and hands its answer back. */
    private void payCharge(Activity from) {
        // Holds the started intent the lambda below finds, since the lambda can't assign a local.
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // the manifest's alias .wxapi.WXPayEntryActivity stands for Ping++'s PaymentActivity
        StartFlow.waitFor("the payment screen", () -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(app.getPackageName() + ".wxapi.WXPayEntryActivity"));
        // setup runs the payment activity's lifecycle on the started intent; it must finish at
        // once, leaving its result code and intent behind.
        Activity pay = Robolectric.buildActivity(PaymentActivity.class, started[0].intent).setup().get();
        assertTrue(pay.isFinishing());
        // Hands that result back to the starting activity through receiveResult, in place of the
        // platform returning it.
        shadowOf(from).receiveResult(started[0].intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    /** From the order screen's recharge offer: recharge 20 coins through Alipay. */
    private void recharge(Activity order) {
        // bt_charge is in the balanceDialog that payNow shows when coins are short, so payNow must
        // have run before this.
        StartFlow.tap(dialog(order, "balanceDialog").getView().findViewById(R.id.bt_charge));
        Activity recharge = StartFlow.next(order);
        StartFlow.tap(recharge.findViewById(R.id.rl_recharge_with_alipay));
        StartFlow.tap(recharge.findViewById(R.id.btn_recharge_now));
        // The recharge screen started the payment, so the result goes back to it.
        payCharge(recharge);
    }

    @Test
    public void showOffPageListsOnlyTheGoodsPosts() {
        // ugc is assigned twice; only the second value is used.
        UgcEndpoints ugc = null;
        ugc = server.part(UgcEndpoints.class);
        // Links a new post by the first moment's author to issue g1-1001, the first goods; the
        // post is made before the tab opens, so the show-off page's first load includes it.
        ugc.post(ugc.moments.get(0).author, "中了一部手机", 0).snid = "g1-1001";
        ListView goods = lotteryTab();
        final ListView shows = (ListView) child(LotteryShowFragment.class).getView().findViewById(R.id.lv_lottery_listview_content);
        StartFlow.waitFor("the show-off posts", () -> rows(shows).getCount() > 0);
        // Exactly one row: only the post carrying an snid is listed, not the other moments.
        assertEquals(1, rows(shows).getCount());
        assertEquals("中了一部手机", ((UgcContentItem) rows(shows).getItem(0)).content);
        // the goods page's 晒单 lists that goods' posts, also once the screen is turned
        Activity page = openGoods(goods, 0);
        tapHead(page, R.id.lottery_show);
        // The 晒单 screen is rotated before its list is read, so the list must reload after
        // recreation.
        final ListView posts = (ListView) StartFlow.rotate(StartFlow.next(page)).findViewById(R.id.lv_lottery_comments);
        // Footer views are counted by the adapter, so the list has loaded once its count exceeds
        // them.
        StartFlow.waitFor("the goods' posts", () -> posts.getAdapter().getCount() > posts.getFooterViewsCount());
        assertEquals("中了一部手机", ((UgcContentItem) posts.getAdapter().getItem(0)).content);
    }

    @Test
    public void lotteryTabListsGoods() {
        ListView list = lotteryTab();
        ListAdapter rows = rows(list);
        // Three goods laid out two per row fill 2 rows.
        assertEquals(2, rows.getCount());
        // The first goods' 24% agrees with its page in goodsPageShowsIssueAndProgress: 50 shares
        // needed and 38 left means 12 sold, 12 / 50 = 24%.
        View first = rows.getView(0, null, list);
        // by hot, two a row; progress = shares sold of all
        assertEquals(Arrays.asList("智能手机", "蓝牙耳机", "24%", "25%"), Arrays.asList(text(first, R.id.tv_do_lottery_desc),
                text(first, R.id.tv_do_lottery_desc2), text(first, R.id.tv_progressed), text(first, R.id.tv_progressed2)));
        assertEquals("话费充值卡", text(rows.getView(1, null, list), R.id.tv_do_lottery_desc));
        // The second row has only one goods, so its right slot stays in the layout but hidden.
        assertEquals(View.INVISIBLE, rows.getView(1, null, list).findViewById(R.id.item_treasure2).getVisibility());
    }

    @Test
    public void goodsPageShowsIssueAndProgress() {
        Activity page = openGoods(lotteryTab(), 0);
        View head = head(page);
        // Tapping the row set this static id to the first goods' current issue.
        assertEquals("g1-1001", LotteryContentActivity.ID);
        assertEquals(Arrays.asList("智能手机", "期号:1001", "总需:50份", "还剩:38份"), Arrays.asList(text(head, R.id.title),
                text(head, R.id.id), text(head, R.id.total_need), text(head, R.id.left_need)));
        // 12 of 50 shares sold gives 24.
        assertEquals(24, ((android.widget.ProgressBar) head.findViewById(R.id.progressBar)).getProgress());
        assertEquals("立即参与", text(page.getWindow().getDecorView(), R.id.bottom_left));
    }

    @Test
    public void goodsDetailsShowTheGoodsOwnPage() throws Exception {
        Activity page = openGoods(lotteryTab(), 0);
        tapHead(page, R.id.lottery_url_content);
        // The goods' own page loads in a WebView on the next activity; the shadow reports the URL
        // it was given.
        String url = shadowOf((WebView) StartFlow.next(page).findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(server.url() + "goods/page/g1.html", url);
        // Fetches that URL from the server; the \A delimiter makes Scanner return the whole body
        // as one token.
        String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html, html.contains("<h1>智能手机</h1>"));
    }

    @Test
    public void shareSheetSharesTheGoodsAndCopiesItsLink() {
        signedIn("13900000009");
        Activity page = openGoods(lotteryTab(), 0);
        // bottom_right opens the share sheet tagged LotteryShareDialogFragment.
        StartFlow.tap(page.findViewById(R.id.bottom_right));
        assertTrue(StartFlow.readable(dialog(page, "LotteryShareDialogFragment").getView()));
        StartFlow.tap(dialog(page, "LotteryShareDialogFragment").getView().findViewById(R.id.weixin));
        // WeChat is not installed (the share stand-in): the page hears the share failed
        StartFlow.waitFor("the notice", () -> StartFlow.shows(page.getWindow().getDecorView(), "分享失败"));
        // The sheet is opened a second time before copying the link.
        StartFlow.tap(page.findViewById(R.id.bottom_right));
        StartFlow.tap(dialog(page, "LotteryShareDialogFragment").getView().findViewById(R.id.copyurl));
        // The copied link carries the issue id, not the goods id.
        assertEquals(server.url() + "goods/share?id=g1-1001",
                ((android.content.ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void joinWithNoCoinsOffersRecharge() {
        AccountsEndpoints.Account me = signedIn("13900000001");
        // Three shares of the first goods; the account has no coins.
        Activity order = join(openGoods(lotteryTab(), 0), 3);
        // a turned screen still shows the goods it pays for
        order = StartFlow.rotate(order);
        // Three shares cost 3 coins, so one coin a share.
        assertEquals("3币", text(order.getWindow().getDecorView(), R.id.tv_lottery_pay_treasure_sum_coin));
        // the coins channel, checked at first, stays checked when its box is tapped
        StartFlow.tap(order.findViewById(R.id.cb_lottery_balance_pay));
        assertTrue(((android.widget.CheckBox) order.findViewById(R.id.cb_lottery_balance_pay)).isChecked());
        // With 0 coins the order is answered with the balanceDialog recharge offer.
        payNow(order);
        assertTrue(dialog(order, "balanceDialog").getDialog().isShowing());
        assertTrue(StartFlow.readable(dialog(order, "balanceDialog").getView()));
        // Nothing was spent or sold: still 0 coins and 38 shares left.
        assertEquals(0, coins(me));
        assertEquals(38, lottery.remaining("g1-1001"));
    }

    @Test
    public void rechargeStaysUnpaid() {
        AccountsEndpoints.Account me = signedIn("13900000002");
        Activity order = join(openGoods(lotteryTab(), 0), 3);
        payNow(order);
        // PaymentActivity.paid is false here, so the payment screen reports a cancelled payment.
        recharge(order);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lottery.charges.size());
        // One charge of 2000, the 20-coin recharge in hundredths; the records screen shows it as
        // 20元.
        assertEquals(2000, lottery.charges.get(0).amount);
        // Paying again still meets the recharge offer, since the charge never became paid.
        payNow(order);
        assertTrue(dialog(order, "balanceDialog").getDialog().isShowing());
        assertEquals(0, coins(me));
        assertFalse(lottery.charges.get(0).paid);
        // the coins page shows no coins, and its recharge records list the recharge unpaid
        manage(R.id.ll_manage_jccoin);
        Activity coins = StartFlow.next(main);
        final TextView amount = (TextView) coins.findViewById(R.id.tv_coins_amount);
        StartFlow.waitFor("the coins", () -> amount.getText().length() > 0);
        assertEquals("0", amount.getText().toString());
        StartFlow.tap(coins.findViewById(R.id.btn_recharge_record));
        Activity records = StartFlow.next(coins);
        final ListView list = (ListView) records.findViewById(R.id.listview);
        StartFlow.waitFor("the records", () -> list.getAdapter().getCount() > 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("支付宝支付 未付款 20元", text(row, R.id.tv_recharge_channel) + " " + text(row, R.id.tv_recharge_status) + " "
                + text(row, R.id.tv_recharge_amout));
    }

    @Test
    public void paidRechargeThenJoinSellsSharesAndListsMyNumbers() {
        // Set before anything starts, so the payment screen reports success.
        PaymentActivity.paid = true;
        AccountsEndpoints.Account me = signedIn("13900000003");
        Activity page = openGoods(lotteryTab(), 0);
        Activity order = join(page, 3);
        // The first payNow meets the recharge offer; after the recharge the second payNow
        // succeeds.
        payNow(order);
        recharge(order);
        payNow(order);
        // 2000 recharged minus 3 shares of 100 each leaves 1700.
        assertEquals(1700, coins(me));
        // 38 left before, 3 sold: 35.
        assertEquals(35, lottery.remaining("g1-1001"));
        // The pay success screen is the next activity started from the order screen.
        Activity done = StartFlow.next(order);
        String numbers = text(done.getWindow().getDecorView(), R.id.tv_lottery_Nos);
        // Three numbers, each 1000 followed by four digits, separated by spaces.
        assertTrue(numbers, numbers.matches("夺宝号码：1000\\d{4} 1000\\d{4} 1000\\d{4}"));
        // the goods page, fetched again, shows my shares and lists my numbers
        ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
        final TextView mine = (TextView) head(page).findViewById(R.id.my_join_count);
        StartFlow.waitFor("my shares", () -> "3".equals(mine.getText().toString()));
        tapHead(page, R.id.my_join_numbers);
        // Idles the main looper so the numbers dialog's transaction commits before numbersShown
        // looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        // substring(5) drops the five characters of the 夺宝号码： prefix, leaving the numbers in the
        // dialog's format.
        assertEquals(numbers.substring(5), numbersShown(page));
        // turned, the page shows them again
        assertEquals(numbers.substring(5), numbersShown(StartFlow.rotate(page)));
        // the pay success page, turned, still names the goods; its 夺宝记录 opens my records
        done = StartFlow.rotate(done);
        // The goods name survives the rotation of the success page.
        assertEquals("商品名称：智能手机", text(done.getWindow().getDecorView(), R.id.tv_goods_name));
        StartFlow.tap(done.findViewById(R.id.bt_lottery_record));
        // Compared by simple name only.
        assertEquals("MyLotteryActivity", StartFlow.next(done).getClass().getSimpleName());
    }

    /** The numbers in the goods page's dialog of my numbers. */
    private static String numbersShown(Activity page) {
        // Unlike dialog, this looks up a framework DialogFragment through getFragmentManager, not
        // the support manager.
        GridView grid = (GridView) ((android.app.DialogFragment) page.getFragmentManager().findFragmentByTag("LOTTERY_NUMBER_DIALOG")).getView().findViewById(R.id.gridview);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            shown.add(text(grid.getAdapter().getView(i, null, grid), R.id.textView));
        }
        // Joined with single spaces to match the success page's format.
        return String.join(" ", shown);
    }

    @Test
    public void myLotteryRecords() {
        AccountsEndpoints.Account me = signedIn("13900000004");
        lottery.sell(me, "g1-1001", 3);
        // A countdown of 0, set before the next sale, makes the sold-out issue drawn at once.
        lottery.countdown = 0;
        lottery.sell(me, "g3-3001", 10); // the last shares: drawn at once, and I hold every number
        lotteryTab();
        manage(R.id.ll_manage_mylottery);
        // The records screen's fragments are its tabs, read in the order the fragment manager
        // returns them.
        FragmentActivity records = (FragmentActivity) StartFlow.next(main);
        List<List<String>> tabs = new ArrayList<>();
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            final ListView list = (ListView) f.getView().findViewById(R.id.listview);
            // A tab's records are loaded once its swipe refresh layout stops refreshing.
            StartFlow.waitFor("the records of tab " + ((MyLotteryFragment) f).type, () -> !((SwipeRefreshLayout) f.getView()
                    .findViewById(R.id.swipe_refresh_layout)).isRefreshing());
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                // A row whose issue is still running shows doing_my, the shares bought; otherwise
                // the delivery state in is_me_wuliu is read.
                rows.add(text(row, R.id.title) + " " + text(row, row.findViewById(R.id.lottery_record_doing_layout).getVisibility()
                        == View.VISIBLE ? R.id.doing_my : R.id.is_me_wuliu));
            }
            tabs.add(rows);
        }
        // all, not drawn, drawn, won; newest first
        assertEquals(Arrays.asList(Arrays.asList("话费充值卡 确认地址", "智能手机 我参与了: 3 份"), Arrays.asList("智能手机 我参与了: 3 份"),
                Arrays.asList("话费充值卡 确认地址"), Arrays.asList("话费充值卡 确认地址")), tabs);
    }

    @Test
    public void confirmingTheWonPrizesAddressRecordsIt() {
        AccountsEndpoints.Account me = signedIn("13900000008");
        // Drawn at once, so the record already offers to confirm the address.
        lottery.countdown = 0;
        lottery.sell(me, "g3-3001", 10); // I hold every number: I win the top-up card (a virtual prize)
        lotteryTab();
        manage(R.id.ll_manage_mylottery);
        FragmentActivity records = (FragmentActivity) StartFlow.next(main);
        // The first fragment is the 全部 (all records) tab.
        Fragment all = records.getSupportFragmentManager().getFragments().get(0);
        StartFlow.waitFor("the records", () -> !((SwipeRefreshLayout) all.getView().findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        final ListView list = (ListView) all.getView().findViewById(R.id.listview);
        // is_me_wuliu shows 确认地址 on a won, unconfirmed prize, and tapping it opens the address
        // form.
        StartFlow.tap(StartFlow.row(list, 0).findViewById(R.id.is_me_wuliu));
        Activity form = StartFlow.next(records);
        ((EditText) form.findViewById(R.id.et_virtual_phone_number)).setText(me.phone);
        // The form saves through its options menu item, not a button.
        shadowOf(form).clickMenuItem(R.id.save);
        // The form closes once the server accepted the address.
        StartFlow.waitFor("the address confirmed", form::isFinishing);
        // the records load again: the prize waits to be sent to that address
        StartFlow.waitFor("the row's delivery state", () -> "未发放".equals(text(list.getAdapter().getView(0, null, list), R.id.is_me_wuliu)));
    }

    @Test
    public void inviteCommissionsComeFromTheInviteesShares() {
        AccountsEndpoints.Account me = signedIn("13900000009");
        List<AccountsEndpoints.Account> friends = new ArrayList<>();
        for (String phone : new String[]{"13900000010", "13900000011"}) {
            // Each friend is registered on the server only; none signs in on this device.
            server.accounts.register(phone, "secret0");
            friends.add(server.accounts.byPhone(phone));
            // Maps each friend's uid to mine, as if they had signed up with my invite code.
            server.part(WalletEndpoints.class).inviters.put(friends.get(friends.size() - 1).uid, me.uid); // they gave my invite code
        }
        lottery.sell(friends.get(0), "g1-1001", 3);
        lottery.sell(friends.get(1), "g2-2001", 5);
        // 2 shares bought by me; the expected total shows they add no commission.
        lottery.sell(me, "g2-2001", 2); // my own shares earn nothing
        lotteryTab();
        manage(R.id.ll_manage_share);
        Activity invite = StartFlow.next(main);
        final TextView total = (TextView) invite.findViewById(R.id.tv_lottery_commission);
        StartFlow.waitFor("the commissions", () -> total.getText().length() > 0);
        // 10% of 3 + 5 coins, all bought today
        assertEquals("0.80 最近1日佣金", total.getText() + " " + text(invite.getWindow().getDecorView(), R.id.tv_record_days));
        ListView days = (ListView) invite.findViewById(R.id.lv_invited_commission);
        View today = days.getAdapter().getView(0, null, days);
        assertEquals("0.80", text(today, R.id.tv_commission_amount));
        // Tapping the day's row opens that day's invitees.
        StartFlow.tap(StartFlow.row(days, 0));
        final ListView invitees = (ListView) StartFlow.next(invite).findViewById(R.id.list_view);
        StartFlow.waitFor("the day's invitees", () -> invitees.getAdapter().getCount() == 2);
        List<String> rows = new ArrayList<>();
        // The expected order puts the second friend (5 coins, ¥0.50) before the first (3 coins,
        // ¥0.30).
        for (int i = 0; i < 2; i++) {
            View row = invitees.getAdapter().getView(i, null, invitees);
            rows.add(text(row, R.id.name) + " " + text(row, R.id.total) + " " + text(row, R.id.reward));
        }
        assertEquals(Arrays.asList(friends.get(1).nickname + " 消费 ¥5.00 佣金 ¥0.50", friends.get(0).nickname + " 消费 ¥3.00 佣金 ¥0.30"), rows);
    }

    @Test
    public void joinRefusedWhenSignedOutOrTooManyShares() {
        ListView tab = lotteryTab();
        Activity page = openGoods(tab, 0);
        StartFlow.tap(page.findViewById(R.id.bottom_left));
        // Signed out, 立即参与 opens the sign-in screen instead of the share count dialog.
        assertEquals(SignInActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        AccountsEndpoints.Account me = signedIn("13900000005");
        StartFlow.tap(page.findViewById(R.id.bottom_left));
        StartFlow.waitFor("the share count dialog", () -> dialog(page, "ByFragment") != null);
        View count = dialog(page, "ByFragment").getView();
        // 0 is refused as no amount, and 39 as one more than the 38 left.
        for (String n : new String[]{"0", "39"}) {
            ((EditText) count.findViewById(R.id.editText)).setText(n);
            StartFlow.tap(count.findViewById(R.id.pay));
            assertEquals(n.equals("0") ? "请输入金额" : "输入金额过大", ShadowToast.getTextOfLatestToast());
        }
        // Neither refused amount started an order screen.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        // 38 were left when the page loaded; another buyer takes 2 before I pay
        Activity order = join(page, 38);
        server.accounts.register("13900000006", "secret0");
        // Another account buys 2 after my order screen opened for all 38, so the server has only
        // 36 left for me.
        lottery.sell(server.accounts.byPhone("13900000006"), "g1-1001", 2);
        payNow(order);
        // No recharge offer shows, even with 0 coins.
        assertEquals(null, dialog(order, "balanceDialog"));
        assertEquals(36, lottery.remaining("g1-1001"));
        assertEquals(0, coins(me));
    }

    @Test
    public void unknownGoodsClosesItsPage() throws Exception {
        ListView tab = lotteryTab();
        // the goods of the first row is taken off the server after the list showed it
        Field issues = LotteryEndpoints.class.getDeclaredField("issues");
        // issues is private in LotteryEndpoints, so it is reached by reflection.
        issues.setAccessible(true);
        ((java.util.Map<?, ?>) issues.get(lottery)).remove(lottery.onSale("g1"));
        // The list still shows the removed goods, so the tap opens a page for an issue the server
        // no longer has.
        StartFlow.tap(StartFlow.row(tab, tab.getHeaderViewsCount()).findViewById(R.id.item_treasure));
        Activity page = StartFlow.next(main);
        // The page closes itself when the server doesn't know the goods.
        StartFlow.waitFor("the page to close", page::isFinishing);
        assertEquals("该商品或已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void soldOutIssueCountsDownThenShowsItsDraw() {
        server.accounts.register("13900000007", "secret0");
        AccountsEndpoints.Account buyer = server.accounts.byPhone("13900000007");
        // Opened first so the recent-draws child fragment exists.
        lotteryTab();
        // Unlike myLotteryRecords' 0, a nonzero countdown leaves the sold-out issue counting down
        // before its draw.
        lottery.countdown = 2000;
        // Buys the remaining 10 shares of g3-3001; the returned list holds the buyer's numbers.
        List<Integer> numbers = lottery.sell(buyer, "g3-3001", 10);
        RecentLotteryFragment revealed = child(RecentLotteryFragment.class);
        StartFlow.showPage(main, revealed);
        // Called directly, standing in for the pull-down gesture.
        revealed.onRefresh(); // pulled down
        final GridView grid = (GridView) revealed.getView().findViewById(R.id.lv_lottery_gridview_content);
        StartFlow.waitFor("the revealed issues", () -> grid.getAdapter() != null && grid.getAdapter().getItem(0) != null);
        final View cell = grid.getAdapter().getView(0, null, grid);
        // While counting down, the cell shows its countdown block.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.ll_lottery_countdown).getVisibility());
        // the countdown ticks on the main looper; at its end the page fetches the draw
        StartFlow.waitFor("the draw", () -> {
            // Each poll advances the main looper by 100 ms so the countdown's posted ticks run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Rebinds the same cell view through getView, so cell shows the item's current state
            // once the draw is fetched.
            return grid.getAdapter().getView(0, cell, grid) != null && text(cell, R.id.tv_lucky_number).length() > 0;
        });
        assertEquals(View.VISIBLE, cell.findViewById(R.id.rl_recently_completed).getVisibility());
        // One buyer held all 10 shares, so the winner is that buyer with 10.
        assertEquals(buyer.nickname + " 10", text(cell, R.id.tv_lucky_user_name) + " " + text(cell, R.id.tv_payed_num));
        // The lucky number is one of the numbers the sale returned.
        assertTrue(numbers.contains(Integer.valueOf(text(cell, R.id.tv_lucky_number))));
        // the drawn issue's page links to the draw's details
        StartFlow.tap(StartFlow.row(grid, 0));
        Activity page = StartFlow.next(main);
        // A drawn issue's page shows done_layout in its header.
        StartFlow.waitFor("the drawn issue", () -> head(page).findViewById(R.id.done_layout).getVisibility() == View.VISIBLE);
        tapHead(page, R.id.detail_count);
        Activity details = StartFlow.next(page);
        // The draw details screen shows the same lucky number as the cell.
        assertEquals("幸运号码: " + text(cell, R.id.tv_lucky_number), text(details.getWindow().getDecorView(), R.id.lucky_number));
    }
}
