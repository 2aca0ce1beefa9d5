/*
 * Shows the reward wallet balance and refreshes it on every resume. The screen also offers
 * withdrawal, a way back to rewarding, and a popup menu leading to the received and sent reward
 * screens. updateBalance stores the fetched balance in mBalance, and handleWithdraw later checks
 * it against MIN_WITHDRAW_BALANCE before opening the Alipay withdrawal screen. mSubscription and
 * mUpdatingDialog are shared by updateBalance, its callbacks and onDestroy, and each new fetch
 * first cancels the previous one. Both popup entries check login at tap time and send a signed-out
 * user to sign in.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.RewardApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutReward;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.UserProfileManager;

import rx.Subscription;
import rx.functions.Action1;

public class MyWalletActivity extends BaseActivity {
    private static final String TAG = MyWalletActivity.class.getSimpleName();

    @InjectView(R.id.balance)
    TextView mBalanceTextView;
    @InjectView(R.id.balance_container)
    View mBalanceContainer;
    @InjectView(R.id.balance_placeholder)
    View mBalancePlaceHolder;

    private Subscription mSubscription;
    private ACProgressFlower mUpdatingDialog;
    /**
     * Starts at 0, so withdrawal is refused until a fetch succeeds. A failed or skipped refresh
     * keeps the last value received.
     */
    private int mBalance;

    /**
     * Compared against the raw balance, which is displayed divided by 100. A raw 10000 therefore
     * shows as 100.0, the same figure as in the withdrawal toast.
     */
    public static final int MIN_WITHDRAW_BALANCE = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // Hides the toolbar divider supplied by the base class on this screen.
        mToolbarDivider.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate re-reads the balance whenever the user comes
        // back, for example from the withdrawal screen.
        updateBalance();
    }

    @Override
    protected boolean setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        setmCustomTitleVisibility(true, getString(R.string.wallet));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        return true;
    }

    private void updateBalance() {
        // Offline, mBalance and the views keep their previous state and only a crouton appears.
        if (!NetworkUtils.isNetworkAvailable(MyWalletActivity.this)) {
            ToastUtil.showCroutonRes(MyWalletActivity.this, R.string.network_ng);
        } else {
            UserProfile userProfile = UserProfileManager.getInstance(this).getProfile();
            // Without a stored profile nothing is fetched and the last balance stays in place.
            if (userProfile != null) {
                // Each resume drops any pending request and its dialog before starting a new one.
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
                if (mUpdatingDialog != null && mUpdatingDialog.isShowing()) {
                    mUpdatingDialog.dismiss();
                }
                showUpdatingDialog();
                mSubscription = RewardApi.fetchRewardWallet(userProfile.encodedUserId)
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                handleResponse(((PBAboutReward.PBRewardAmountResponse) o));
                            }

                            public void handleResponse(PBAboutReward.PBRewardAmountResponse response) {
                                // Closed before the response is checked, so the dialog goes away
                                // even when the response has no usable entry.
                                if (mUpdatingDialog != null && mUpdatingDialog.isShowing()) {
                                    mUpdatingDialog.dismiss();
                                }
                                if (response != null && response.getJcdataCount() > 0) {
                                    PBAboutReward.PBRewardAmount rewardAmount = response.getJcdata(0);
                                    if (rewardAmount != null) {
                                        // Kept in a field, not only shown, because handleWithdraw
                                        // reads it.
                                        mBalance = rewardAmount.getBalance();
                                        mBalancePlaceHolder.setVisibility(View.GONE);
                                        mBalanceContainer.setVisibility(View.VISIBLE);
                                        // Float division turns 12345 into "123.45" and 10000 into
                                        // "100.0".
                                        mBalanceTextView.setText(String.valueOf(mBalance / 100F));
                                    }
                                } else {
                                    ToastUtil.showToast(MyWalletActivity.this, "获取失败，请重试");
                                }
                            }
                        }, new Action1() {
                            @Override
                            public void call(Object o) {
                                handleError(((Throwable) o));
                            }

                            // After a failure, mBalance and the views keep whatever the last
                            // successful response set.
                            public void handleError(Throwable t) {
                                if (mUpdatingDialog != null && mUpdatingDialog.isShowing()) {
                                    mUpdatingDialog.dismiss();
                                }
                                ToastUtil.showToast(MyWalletActivity.this, "获取失败，请重试");
                                Logger.error(TAG, "Fetch Reward Amount failed:" + t.getMessage());
                            }
                        });
            }
        }
    }

    private void showUpdatingDialog() {
        // Overwrites the field each time. updateBalance closes any showing dialog before calling
        // this, so an older one is not left on screen.
        mUpdatingDialog = new ACProgressFlower.Builder(this)
                .direction(100)
                .themeColor(Color.WHITE)
                .text("正在加载")
                .fadeColor(Color.DKGRAY)
                .build();
        mUpdatingDialog.show();
    }

    @OnClick(R.id.btn_go_reward)
    protected void goReward() {
        // Posts an EventMessage of type 17 on the default EventBus for whichever subscriber
        // handles it, then closes the wallet.
        de.greenrobot.event.EventBus.getDefault().post(new EventMessage().setType(17));
        finish();
    }

    @OnClick(R.id.withdraw)
    protected void handleWithdraw() {
        if (!NetworkUtils.isNetworkAvailable(MyWalletActivity.this)) {
            ToastUtil.showCroutonRes(MyWalletActivity.this, R.string.network_ng);
        } else if (mBalance >= MIN_WITHDRAW_BALANCE) {
            Intent intent = new Intent(MyWalletActivity.this, AlipayWithdrawActivity.class);
            intent.putExtra("balance", mBalance);
            startActivity(intent);
        } else {
            ToastUtil.showToast(MyWalletActivity.this, "余额大于100.0元才可以提现");
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first stops items from piling up, since this runs each time the menu is
        // prepared.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
        MenuInflater menuInflater = new MenuInflater(MyWalletActivity.this);
        menuInflater.inflate(R.menu.my_wallet, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_main:
                // The two menu entries are taken from this freshly inflated view, so new listeners
                // are attached on each tap of the menu item.
                View menuView = LayoutInflater.from(MyWalletActivity.this).inflate(R.layout.menu_my_wallet, null);
                View receivedItem = menuView.findViewById(R.id.textView13);
                View sendedItem = menuView.findViewById(R.id.textView17);
                // The last argument makes the popup focusable. Its size wraps the inflated
                // content.
                final PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                View menuTarget = findViewById(R.id.menu_target);
                popupWindow.setTouchable(true);
                popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_point));
                // Anchored below the view R.id.menu_target, shifted 100 px left and moved up by 28
                // dp converted to pixels.
                popupWindow.showAsDropDown(menuTarget, -100, TimeUtils.dipToPx(MyWalletActivity.this, -28.0F));

                receivedItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup is closed first. Login is then checked at tap time, so a user
                        // who signed out meanwhile is sent to sign in instead.
                        popupWindow.dismiss();
                        if (AccountManager.loadUserInfo(MyWalletActivity.this).isLoggedIn()) {
                            Intent intent = new Intent(MyWalletActivity.this, MyReceivedRewardActivity.class);
                            startActivity(intent);
                        } else {
                            ManagerUtil.startSignIn(MyWalletActivity.this);
                        }
                    }
                });
                sendedItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        if (AccountManager.loadUserInfo(MyWalletActivity.this).isLoggedIn()) {
                            Intent intent = new Intent(MyWalletActivity.this, MySendedRewardActivity.class);
                            startActivity(intent);
                        } else {
                            ManagerUtil.startSignIn(MyWalletActivity.this);
                        }
                    }
                });

                break;
        }
        // Every item, including up and the popup trigger, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Here the dialog is closed before super.onDestroy and the request is cancelled after it.
        // Unsubscribing keeps a late response from touching views of the destroyed activity.
        if (mUpdatingDialog != null && mUpdatingDialog.isShowing()) {
            mUpdatingDialog.dismiss();
        }
        super.onDestroy();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    protected String setActivityEventName() {
        return MyWalletActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_my_wallet;
    }
}
