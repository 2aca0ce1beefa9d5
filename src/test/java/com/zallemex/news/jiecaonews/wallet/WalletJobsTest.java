/*
 * Drives the app under Robolectric against an in-process BackendServer, reaching each wallet,
 * withdraw, reward, address, invite and check-in screen by the same taps a user would make. setUp
 * builds a new server per test, takes its WalletEndpoints part and launches MainActivity, and
 * tearDown stops the server. Each test signs in a distinct phone number, then seeds or reads
 * server-side state such as balances in cents, orders, addresses and codes directly on the
 * endpoints. Server answers arrive asynchronously, so every step that depends on one polls with
 * StartFlow.waitFor. Where a screen rotates mid-request, the test holds the server.requests lock
 * so the answer lands only after the rotation.
 */
package com.zallemex.news.jiecaonews.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pingplusplus.android.PaymentActivity;
import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.server.AccountsEndpoints;
import com.zallemex.news.jiecaonews.server.BackendServer;
import com.zallemex.news.jiecaonews.server.UgcEndpoints;
import com.zallemex.news.jiecaonews.server.WalletEndpoints;
import com.zallemex.news.jiecaonews.start.StartFlow;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.view.activity.AlipayWithdrawActivity;
import com.zallemex.news.jiecaonews.view.activity.CheckInActivity;
import com.zallemex.news.jiecaonews.view.activity.CreditActivity;
import com.zallemex.news.jiecaonews.view.activity.MainActivity;
import com.zallemex.news.jiecaonews.view.activity.MyWalletActivity;
import com.zallemex.news.jiecaonews.view.activity.RewardPayActivity;
import com.zallemex.news.jiecaonews.view.activity.SignInActivity;
import com.zallemex.news.jiecaonews.view.activity.UgcContentActivity;
import com.zallemex.news.jiecaonews.view.activity.WithdrawSuccessActivity;
import com.zallemex.news.jiecaonews.view.fragment.LotteryFragment;
import com.zallemex.news.jiecaonews.view.fragment.LotteryInviteFragment;
import com.zallemex.news.jiecaonews.view.fragment.ManageLotteryFragment;
import com.zallemex.news.jiecaonews.view.fragment.UgcFeedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

/** The wallet, withdraw, post reward, address, invite and check-in jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Rebuilt in setUp and stopped in tearDown, so no server state carries over between tests.
     */
    private BackendServer server;
    /**
     * Tests set balances here and check orders, codes, invite codes and saved addresses against
     * it.
     */
    private WalletEndpoints wallet;
    private MainActivity main;
    /**
     * Used to reach the clipboard and to load the signed-in user's info.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before the server and the app start, so the launch below begins from newProcess's
        // reset.
        StartFlow.newProcess();
        server = new BackendServer().start();
        // Emptied before startApp, so the launched app gets no ads from this server.
        server.ads.clear();
        wallet = server.part(WalletEndpoints.class);
        main = StartFlow.startApp(server, new ArrayList<String>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Registers the phone with a fixed password on the server and saves the login result the way
     * the app does after sign-in. It then returns the server's own record for that user, looked up
     * by the encoded user id. Each test uses its own number, so registrations never collide.
     */
    private AccountsEndpoints.Account signedIn(String phone) {
        PBAboutUser.PBUserLoginResult login = server.accounts.register(phone, "secret0");
        AccountManager.saveLoginResult(login, null);
        return server.accounts.accounts.get(login.getJcdata().getEncodedUserId());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }


    /**
     * Polls until the text appears anywhere in the window's view tree, which covers inline errors
     * as well as dialogs in the decor view.
     */
    private static void waitShows(final Activity a, final String text) {
        StartFlow.waitFor("\"" + text + "\"", () -> StartFlow.shows(a.getWindow().getDecorView(), text));
    }

    private static void waitToast(final String text) {
        // Only the latest toast counts, so an older toast with the same text does not end the
        // wait.
        StartFlow.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The lottery tab's "管理" page (picked in the top tab strip) and a tap on one of its shortcuts. */
    private Activity manageShortcut(int id) {
        // Opens the lottery tab by tapping its slot, at index TAB_LOTTERY, in the bottom bar.
        StartFlow.tap(((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(MainActivity.TAB_LOTTERY));
        // A one-element array lets the lambda below hand the fragment back out.
        final Fragment[] manage = new Fragment[1];
        // Waits until LotteryFragment has created its ManageLotteryFragment child and that child's
        // view exists, because the shortcut lookup further on needs that view.
        StartFlow.waitFor("the lottery tab's pages", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof LotteryFragment) {
                    for (Fragment g : f.getChildFragmentManager().getFragments()) if (g instanceof ManageLotteryFragment) manage[0] = g;
                }
            }
            return manage[0] != null && manage[0].getView() != null;
        });
        // Pages to index 3 of the lottery pager before tapping, so the shortcut is on screen.
        StartFlow.showPage(main, (android.support.v4.view.ViewPager) main.findViewById(R.id.lottery_view_pager), 3);
        StartFlow.tap(manage[0].getView().findViewById(id));
        // Returns the activity that the shortcut tap started.
        return StartFlow.next(main);
    }

    /** The wallet as the app opens it: the lottery manage page's invite shortcut, then its "查看钱包" menu item. */
    private MyWalletActivity openWallet() {
        Activity invite = manageShortcut(R.id.ll_manage_share);
        // On the invite page, the save menu item is the one that opens the wallet.
        shadowOf(invite).clickMenuItem(R.id.save);
        MyWalletActivity w = (MyWalletActivity) StartFlow.next(invite);
        // Ready once the server has served this user's wallet request and the loading dialog is
        // gone, so the balance views hold the server's figure.
        StartFlow.waitFor("the balance", () -> server.count("/reward/wallet/" + AccountManager.loadUserInfo(app).getUid()) > 0
                && !ShadowDialog.getLatestDialog().isShowing());
        return w;
    }

    @Test
    public void walletShowsTheBalance() {
        AccountsEndpoints.Account acc = signedIn("13900000001");
        // Balances are in cents: 12345 becomes "123.45".
        wallet.wallet(acc.uid).balance = 12345;
        MyWalletActivity w = openWallet();
        assertEquals("123.45", text(w, R.id.balance));
        assertEquals(View.VISIBLE, w.findViewById(R.id.balance_container).getVisibility());
    }

    @Test
    public void withdrawRefusedBelowTheMinimum() {
        AccountsEndpoints.Account acc = signedIn("13900000002");
        // 9999 cents is 99.99, one cent under the 100.0 minimum.
        wallet.wallet(acc.uid).balance = 9999;
        MyWalletActivity w = openWallet();
        assertEquals("99.99", text(w, R.id.balance));
        StartFlow.tap(w.findViewById(R.id.withdraw));
        // Read at once without waiting, because the refusal happens on the tap itself and no
        // activity is started.
        assertEquals("余额大于100.0元才可以提现", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(w).getNextStartedActivity());
    }

    @Test
    public void withdrawChecksAmountAndCodeThenPaysOut() {
        AccountsEndpoints.Account acc = signedIn("13900000003");
        // 150.00 available, enough for the valid amount below but not for 150.01.
        wallet.wallet(acc.uid).balance = 15000;
        MyWalletActivity w = openWallet();
        StartFlow.tap(w.findViewById(R.id.withdraw));
        Activity input = StartFlow.next(w);
        assertTrue(input instanceof AlipayWithdrawActivity);
        StartFlow.waitFor("the form", () -> input.findViewById(R.id.amount) != null);
        type(input, R.id.name, "张三");
        type(input, R.id.account, "zhangsan@example.com");
        // One cent over the available balance, so the form refuses it before any confirmation.
        type(input, R.id.amount, "150.01");
        StartFlow.tap(input.findViewById(R.id.next));
        waitShows(input, "输入金额超出可用余额");
        // 10.03 is 1002.99… as a double: the amount goes out in whole cents all the same
        type(input, R.id.amount, "10.03");
        StartFlow.tap(input.findViewById(R.id.next));
        // Confirms the amount in the alert dialog, which moves the form on to the phone and code
        // step.
        StartFlow.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // the confirm step fills in the bound phone and asks for a code at once
        StartFlow.waitFor("the code", () -> wallet.code(acc.phone) != null);
        assertEquals(acc.phone, text(input, R.id.phone_num));
        String code = wallet.code(acc.phone);
        // Picks a code that is sure to differ from the one the server issued.
        type(input, R.id.verify_code, code.equals("123456") ? "654321" : "123456");
        StartFlow.tap(input.findViewById(R.id.withdraw));
        waitShows(input, "验证码错误");
        // A wrong code leaves the balance untouched.
        assertEquals(15000, wallet.wallet(acc.uid).balance);
        type(input, R.id.verify_code, code);
        StartFlow.tap(input.findViewById(R.id.withdraw));
        assertTrue(StartFlow.next(input) instanceof WithdrawSuccessActivity);
        // 15000 − 1003 = 13997: the amount 10.03 becomes 1003 cents, not the 1002 that truncating
        // 1002.99… would give.
        assertEquals(15000 - 1003, wallet.wallet(acc.uid).balance);
        // a withdrawal is no reward sent: the wallet menu's 送出的打赏 still shows none
        shadowOf(w).clickMenuItem(R.id.menu_main);
        StartFlow.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textView17));
        Activity sent = StartFlow.next(w);
        StartFlow.waitFor("the amount sent", () -> sent.findViewById(R.id.amount_container).getVisibility() == View.VISIBLE);
        // The sent total stays at zero after a withdrawal.
        assertEquals("0.0", text(sent, R.id.amount));
    }

    /** The invite page's share sheet (no goods: it shares the invite it fetches), once the invite came, then a tap on target. */
    private void shareInvite(Activity invite, int target) {
        // Counted before the tap, so the wait below sees a new invite request rather than one made
        // earlier.
        final int asked = server.count("/tasks/invite");
        // the sheet fetches on rx's io scheduler: run that on the main thread, so its answer is queued on the main
        // looper by the time the server has the request, and waitFor's idle hands it to the sheet
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        try {
            StartFlow.tap(invite.findViewById(R.id.btn_invite));
            StartFlow.waitFor("the invite", () -> server.count("/tasks/invite") > asked);
        } finally {
            // Restored in finally so that later steps and tests are back on the normal io
            // scheduler even if the wait fails.
            RxJavaHooks.setOnIOScheduler(null);
        }
        Fragment page = null;
        // Finds the invite fragment whose child manager holds the share dialog fragment.
        for (Fragment f : ((FragmentActivity) invite).getSupportFragmentManager().getFragments()) if (f instanceof LotteryInviteFragment) page = f;
        // Taps the chosen target inside the share dialog, which is looked up by its tag.
        StartFlow.tap(page.getChildFragmentManager().findFragmentByTag("LotteryShareDialogFragment").getView().findViewById(target));
    }

    @Test
    public void inviteShareSheetCopiesTheInviteLinkAndTellsTheResult() {
        AccountsEndpoints.Account acc = signedIn("13900000008");
        Activity invite = manageShortcut(R.id.ll_manage_share);
        shareInvite(invite, R.id.copyurl);
        // The copied link is the server's base URL plus "i?c=unknown&code=" and the invite code
        // the server issued to this user.
        assertEquals(server.url() + "i?c=unknown&code=" + wallet.inviteCodes.get(acc.uid),
                String.valueOf(((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText()));
        // WeChat is not installed (the share stand-in): the page hears the share failed
        shareInvite(invite, R.id.weixin);
        waitShows(invite, "分享失败");
    }

    /** The reward screen as a post's page opens it: the community tab, the post's row in the hot feed, its reward button. */
    private RewardPayActivity openReward(String momentId) {
        // Finds the post's row in the hot feed and opens it, then uses its reward button.
        final UgcContentActivity post = StartFlow.openPost(main, StartFlow.hotPosts(main, momentId), momentId);
        StartFlow.tap(post.findViewById(R.id.reward));
        RewardPayActivity pay = (RewardPayActivity) StartFlow.next(post);
        // A non-empty balance text means the screen has the wallet answer.
        StartFlow.waitFor("the balance", () -> text(pay, R.id.tv_balance).length() > 0);
        return pay;
    }

    @Test
    public void rewardThroughPingppStaysUnpaid() {
        AccountsEndpoints.Account acc = signedIn("13900000004");
        RewardPayActivity pay = openReward("m001");
        assertTrue(((android.widget.CheckBox) pay.findViewById(R.id.cb_wx_reward)).isChecked());
        // The balance row is dimmed to 0.4 alpha because an empty balance covers no preset.
        assertEquals(0.4f, pay.findViewById(R.id.rl_reward_with_balance).getAlpha(), 0.01f);
        StartFlow.tap(pay.findViewById(R.id.cb_wx_reward));
        // Tapping the checked channel again leaves it checked, so one channel is always selected.
        assertTrue(((android.widget.CheckBox) pay.findViewById(R.id.cb_wx_reward)).isChecked());
        // WeChat, the default channel, is not installed: no order is made
        StartFlow.tap(pay.findViewById(R.id.btn_reward_now));
        waitShows(pay, "未安装微信客户端");
        // Refused before any order request reaches the server.
        assertEquals(0, server.count("/reward/order"));
        // a typed amount of 1.17 (116.99… as a float) is ordered in whole cents
        StartFlow.tap(pay.findViewById(R.id.tv_reward_6));
        type(pay, R.id.tv_reward_6, "1.17");
        StartFlow.tap(pay.findViewById(R.id.rl_reward_with_alipay));
        StartFlow.tap(pay.findViewById(R.id.btn_reward_now));
        // Waits for the result-started activity to carry the charge extra, since ordering goes
        // through the server first.
        StartFlow.waitFor("the charge", () -> shadowOf(pay).peekNextStartedActivityForResult() != null
                && shadowOf(pay).peekNextStartedActivityForResult().intent.hasExtra(PaymentActivity.EXTRA_CHARGE));
        ShadowActivity.IntentForResult charge = shadowOf(pay).getNextStartedActivityForResult();
        assertTrue(charge.intent.getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"paid\":false"));
        // Runs PaymentActivity on the charge and feeds its result code and intent back to the
        // reward screen as an activity result.
        Activity ping = Robolectric.buildActivity(PaymentActivity.class, charge.intent).setup().get();
        shadowOf(pay).receiveResult(charge.intent, shadowOf(ping).getResultCode(), shadowOf(ping).getResultIntent());
        waitShows(pay, "支付取消");
        // A cancelled payment leaves the reward screen open.
        assertFalse(pay.isFinishing());
        assertEquals(1, wallet.orders.size());
        WalletEndpoints.Order o = wallet.orders.get(0);
        assertEquals("m001", o.targetId);
        // 1.17 is ordered as 117 cents, not the 116 that truncating 116.99… would give.
        assertEquals(117, o.amount);
        assertEquals(acc.uid, o.uid);
        assertFalse(o.paid);
    }

    @Test
    public void rewardFromTheBalancePaysAndIsListed() {
        AccountsEndpoints.Account acc = signedIn("13900000005");
        // 150 cents covers the 1-yuan preset, which costs 100 cents.
        wallet.wallet(acc.uid).balance = 150;
        RewardPayActivity pay = openReward("m002");
        // the first preset (1 yuan) is covered by 1.50, the last is not
        StartFlow.tap(pay.findViewById(R.id.rl_reward_with_balance));
        StartFlow.tap(pay.findViewById(R.id.btn_reward_now));
        StartFlow.waitFor("paid", pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // 150 − 100 = 50 cents left.
        assertEquals(50, wallet.wallet(acc.uid).balance);
        assertTrue(wallet.orders.get(0).paid);
        // the post's author gets it
        WalletEndpoints.Wallet author = wallet.wallet(server.part(UgcEndpoints.class).moment("m002").author);
        // Both the author's balance and income rise by the 100 cents.
        assertEquals(Arrays.asList(100, 100), Arrays.asList(author.balance, author.income));
        // the post's 查看更多 lists it under the count of those who rewarded
        final UgcContentActivity post = StartFlow.openPost(main, StartFlow.hotPosts(main, "m002"), "m002");
        final ViewGroup rewards = (ViewGroup) post.findViewById(R.id.ugc_rewards_container);
        StartFlow.waitFor("the post's rewards", () -> rewards.getChildCount() > 0);
        // The last child of the rewards container is the more entry that opens the records list.
        StartFlow.tap(rewards.getChildAt(rewards.getChildCount() - 1));
        Activity records;
        android.app.Dialog loading;
        // Holding the lock keeps the server from answering the records request until the screen
        // has rotated. The check that follows confirms that the first instance's loading dialog
        // was dismissed with it.
        synchronized (server.requests) { // turned while the records load: the old screen's spinner goes with it
            Activity first = StartFlow.next(post);
            loading = ShadowDialog.getLatestDialog();
            records = StartFlow.rotate(first);
        }
        assertFalse(loading.isShowing());
        final ListView list = (ListView) records.findViewById(R.id.list_view);
        // The adapter count includes footer views, so a count above the footer count means at
        // least one record row.
        StartFlow.waitFor("the records", () -> list.getAdapter().getCount() > list.getFooterViewsCount());
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) records.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        assertTrue(records.findViewById(R.id.tv_actionbar_title).isShown());
        assertEquals("总人数 1", text(records, R.id.tv_actionbar_title));
        // a second reward of 1 yuan from 0.50 is refused by the screen
        RewardPayActivity again = openReward("m002");
        // 50 cents no longer covers the 1-yuan preset, so the balance row is dimmed again and no
        // second order is made.
        assertEquals(0.4f, again.findViewById(R.id.rl_reward_with_balance).getAlpha(), 0.01f);
        assertEquals(1, wallet.orders.size());
    }

    /** The address manager as the lottery manage page's address shortcut opens it. */
    private Activity openAddresses() {
        // Both counts are taken before the tap, so the wait below sees fresh requests for the real
        // and the virtual lists.
        final int real = server.count("/address/ls"), virtual = server.count("/address/lsVirtual");
        Activity m = manageShortcut(R.id.ll_manage_address);
        StartFlow.waitFor("the addresses", () -> server.count("/address/ls") > real && server.count("/address/lsVirtual") > virtual);
        // An always-true condition just lets waitFor idle the main looper once, handing the
        // answers to the screen.
        StartFlow.waitFor("idle", () -> true);
        return m;
    }

    private Activity form(Activity manager, int id) {
        // the control shows once the server's addresses have arrived
        final View control = manager.findViewById(id);
        // The control is only shown after the server's addresses have arrived, so tapping it
        // earlier could miss.
        StartFlow.waitFor("the control shown", control::isShown);
        StartFlow.tap(control);
        Activity f = StartFlow.next(manager);
        // The form is ready once its fragment container exists.
        StartFlow.waitFor("the form", () -> f.findViewById(R.id.fragment_container) != null);
        return f;
    }

    @Test
    public void addAndEditRealAndVirtualAddress() {
        AccountsEndpoints.Account acc = signedIn("13900000006");
        Activity m = openAddresses();
        // With no stored addresses, both add hints are visible.
        assertEquals(View.VISIBLE, m.findViewById(R.id.tv_hint_address).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.tv_virtual_hint__address).getVisibility());

        Activity real = form(m, R.id.tv_hint_address);
        type(real, R.id.et_address_name, "李四");
        type(real, R.id.et_address_phone, "13900000016");
        type(real, R.id.et_address_postcode, "100000");
        type(real, R.id.et_address_content, "北京市一号");
        shadowOf(real).clickMenuItem(R.id.save);
        // The activity finishes only after a successful save.
        StartFlow.waitFor("saved", real::isFinishing);

        Activity virt = form(m, R.id.tv_virtual_hint__address);
        type(virt, R.id.et_virtual_phone_number, "13900000026");
        type(virt, R.id.et_virtual_qq_number, "12345");
        shadowOf(virt).clickMenuItem(R.id.save);
        StartFlow.waitFor("saved", virt::isFinishing);

        // Reopening fetches both lists again, so the labels show what the server stored.
        final Activity shown = openAddresses();
        m = shown;
        StartFlow.waitFor("the stored addresses shown", () -> !text(shown, R.id.tv_address_name).isEmpty() && !text(shown, R.id.tv_phone_number).isEmpty());
        assertEquals("李四", text(m, R.id.tv_address_name));
        assertEquals("北京市一号", text(m, R.id.tv_address_content));
        assertEquals("13900000026", text(m, R.id.tv_phone_number));
        assertEquals("12345", text(m, R.id.tv_qq_number));
        // An empty WeChat account is shown as the placeholder text.
        assertEquals("(暂无)", text(m, R.id.tv_wx_number));

        Activity edit = form(m, R.id.btn_object_address_edit);
        StartFlow.waitFor("the stored address", () -> "李四".equals(text(edit, R.id.et_address_name)));
        type(edit, R.id.et_address_content, "上海市二号");
        // The server holds its answer to the save until after the rotation, so the answer reaches
        // the rotated form.
        synchronized (server.requests) { // the server answers once the form has turned: it answers the form that saved
            shadowOf(edit).clickMenuItem(R.id.save);
            StartFlow.rotate(edit);
        }
        StartFlow.waitFor("saved", edit::isFinishing);
        assertEquals("上海市二号", wallet.addresses.get(acc.uid).getAddress());
        // The id stays 1, so the edit updated the existing record rather than adding a second one.
        assertEquals(1, wallet.addresses.get(acc.uid).getId());

        Activity vedit = form(openAddresses(), R.id.btn_virtual_address_edit);
        StartFlow.waitFor("the stored accounts", () -> "12345".equals(text(vedit, R.id.et_virtual_qq_number)));
        type(vedit, R.id.et_virtual_wx_number, "wx_lisi");
        synchronized (server.requests) {
            shadowOf(vedit).clickMenuItem(R.id.save);
            StartFlow.rotate(vedit);
        }
        StartFlow.waitFor("saved", vedit::isFinishing);
        assertEquals("wx_lisi", wallet.virtualAddresses.get(acc.uid).getWxpay());
        // The QQ number typed earlier is kept when only the WeChat account changes.
        assertEquals("12345", wallet.virtualAddresses.get(acc.uid).getQq());
    }

    @Test
    public void addressFormsRefuseBadInput() {
        AccountsEndpoints.Account acc = signedIn("13900000007");
        Activity m = openAddresses();
        Activity real = form(m, R.id.tv_hint_address);
        type(real, R.id.et_address_name, "王五");
        // A five-digit phone number is refused by the form.
        type(real, R.id.et_address_phone, "12345");
        type(real, R.id.et_address_content, "广州");
        shadowOf(real).clickMenuItem(R.id.save);
        // Checked without waiting, because validation happens locally on save.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        Activity virt = form(m, R.id.tv_virtual_hint__address);
        type(virt, R.id.et_virtual_phone_number, "13900000017");
        // A QQ number with a leading zero is refused.
        type(virt, R.id.et_virtual_qq_number, "01234");
        shadowOf(virt).clickMenuItem(R.id.save);
        assertEquals("请输入正确QQ账号", ShadowToast.getTextOfLatestToast());
        // One idle pass first, so any request or finish the saves might have triggered would
        // already show.
        StartFlow.waitFor("idle", () -> true);
        assertFalse(real.isFinishing() || virt.isFinishing());
        // Neither edit endpoint was called.
        assertEquals(0, server.count("/address/edit") + server.count("/address/editVirtual"));
        assertNull(wallet.addresses.get(acc.uid));
    }

    @Test
    public void checkInPageChecksInOnceADayAndTogglesTheReminder() throws Exception {
        AccountsEndpoints.Account acc = signedIn("13900000009");
        // This test is signed in, so the check-in entry opens CheckInActivity rather than sign-in.
        StartFlow.tap(main.findViewById(R.id.check_in));
        CheckInActivity page = (CheckInActivity) StartFlow.next(main);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        // The reminder is off by default, so the page loads with on=false.
        assertEquals(AppConfig.signIndexUrl + "?on=false", shadowOf(web).getLastLoadedUrl());
        // The check-in URL points at this server, so its pages come from it.
        assertTrue(AppConfig.signIndexUrl.startsWith(server.url()));
        // the page as the WebView gets it, with the account's cookie
        String html = StartFlow.page(shadowOf(web).getLastLoadedUrl());
        assertTrue(html, html.contains("已签到0天") && html.contains("积分0"));
        // its check-in link the WebView loads itself: the day's check-in, counted once
        String checkIn = StartFlow.link(html, "client/sign/do.htm");
        // A false result means the WebView loads the check-in link itself, with no app handling.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, checkIn));
        html = StartFlow.page(checkIn);
        // Loading the link again does not count a second day: the score below equals one
        // CHECK_IN_POINTS.
        StartFlow.page(checkIn);
        assertTrue(html, html.contains("已签到1天") && html.contains("积分" + WalletEndpoints.CHECK_IN_POINTS) && html.contains("今日已签到"));
        assertEquals(WalletEndpoints.CHECK_IN_POINTS, wallet.wallet(acc.uid).score);

        // The app handles the on=true link itself and switches the reminder preference on.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StartFlow.link(html, "app/sign.htm?on=true"));
        assertTrue(PrefsHelper.isNotifyUserCheckIn());
        // the page's credit mall link opens the mall's stand-in screen
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StartFlow.link(html, "app/duiba.htm"));
        assertEquals(CreditActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        StartFlow.tap(main.findViewById(R.id.check_in));
        WebView again = (WebView) StartFlow.next(main).findViewById(R.id.web_view);
        // Reopening the page now passes on=true, taken from the stored preference.
        assertEquals(AppConfig.signIndexUrl + "?on=true", shadowOf(again).getLastLoadedUrl());
        // With the reminder on, the page is expected to offer the link that turns it off.
        StartFlow.link(StartFlow.page(shadowOf(again).getLastLoadedUrl()), "app/sign.htm?on=false");
    }

    @Test
    public void checkInSignedOutAsksForSignInFirst() {
        // No account is signed in here, so the check-in entry leads to SignInActivity.
        StartFlow.tap(main.findViewById(R.id.check_in));
        assertTrue(StartFlow.next(main) instanceof SignInActivity);
    }
}
