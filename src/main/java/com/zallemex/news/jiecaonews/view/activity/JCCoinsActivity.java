/*
 * Shows the user's coin balance, with buttons to recharge and to view the recharge history, and a
 * menu item that opens the explanation page. On creation it requests the wallet for the current
 * profile when the network is up. A progress dialog stays up until a response or an error arrives.
 * The displayed value is the first wallet entry's coin count divided by 100. The subscription and
 * the dialog are kept in fields so onDestroy can cancel the request and close the dialog, and an
 * event bus message of type 12 closes the screen.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.RewardApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutReward;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.UserProfileManager;

import de.greenrobot.event.EventBus;
import rx.Subscription;
import rx.functions.Action1;

public class JCCoinsActivity extends BaseActivity {
    private Button btnRecord;
    private Button btnRecharge;
    private TextView tvAmount;
    private ACProgressFlower mProgressDialog;
    private Subscription mBalanceSubscription;

    /**
     * Builds an explicit intent for this activity and starts it from the given context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, JCCoinsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String setActivityEventName() {
        return JCCoinsActivity.class.getSimpleName();
    }

    /**
     * Shows the custom title and blanks the toolbar's own title. When the support action bar
     * exists, it enables the up arrow and the home button.
     */
    @Override
    protected boolean setupToolbar(Toolbar toolbar) {
        setmCustomTitleVisibility(true, "节操币");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeButtonEnabled(true);
        }

        return true;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_jc_coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        updateBalance();
        // The two buttons open the recharge screen and the recharge record list; neither expects a
        // result back.
        btnRecharge = (Button) findViewById(R.id.btn_recharge);
        tvAmount = (TextView) findViewById(R.id.tv_coins_amount);
        btnRecord = (Button) findViewById(R.id.btn_recharge_record);
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), LotteryRechargeActivity.class));
            }
        });
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(JCCoinsActivity.this, JCCoinRechargeRecordActivity.class));
            }
        });
    }

    /**
     * Without a network it only shows a toast and sends no request. With no stored profile it does
     * nothing, so no dialog is shown.
     */
    private void updateBalance() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showCroutonRes(this, R.string.network_ng);
        } else {
            UserProfile currentProfile = UserProfileManager
                    .getInstance(this).getProfile();
            if (currentProfile != null) {
                showProgressDialog("正在加载");
                mBalanceSubscription = RewardApi.fetchRewardWallet(currentProfile.encodedUserId)
                        .subscribe(new Action1<PBAboutReward.PBRewardAmountResponse>() {
                            @Override
                            public void call(PBAboutReward.PBRewardAmountResponse response) {
                                handleBalanceResponse(response);
                            }

                            public void handleBalanceResponse(PBAboutReward.PBRewardAmountResponse response) {
                                dismissProgressDialog();
                                // Only the first wallet entry is used, and a null response or an
                                // empty list counts as a failure. The int division drops the
                                // remainder, so 12345 is shown as 123.
                                if (response != null && response.getJcdataCount() > 0) {
                                    int jccoin = response.getJcdata(0).getJccoin();
                                    tvAmount.setText(String.valueOf(jccoin / 100));
                                } else {
                                    ToastUtil.showToast(JCCoinsActivity.this, "获取余额失败，请重试");
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                handleBalanceError(e);
                            }

                            public void handleBalanceError(Throwable throwable) {
                                dismissProgressDialog();
                                ToastUtil.showToast(JCCoinsActivity.this, "获取余额失败，请重试");
                            }
                        });
            }
        }
    }

    /**
     * Builds and shows a new spinner with the given text. The field keeps it so
     * dismissProgressDialog can close it.
     */
    private void showProgressDialog(String message) {
        mProgressDialog = new ACProgressFlower.Builder(this)
                .direction(100)
                .themeColor(Color.WHITE)
                .text(message)
                .fadeColor(Color.DKGRAY)
                .build();
        mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog was built or it is already closed. This lets both callbacks and
     * onDestroy call it.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Unsubscribing first stops the balance callbacks from reaching this destroyed activity. The
     * dialog is dismissed so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (mBalanceSubscription != null) {
            mBalanceSubscription.unsubscribe();
        }
        dismissProgressDialog();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event bus calls this on the main thread. Only type 12 finishes the screen.
     */
    public void onEventMainThread(EventMessage message) {
        if (message.type == 12) {
            finish();
        }
    }

    /**
     * Inflates the jc_coin menu through a new inflater and leaves the return value to the base
     * class.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.jc_coin, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item opens the explanation page. Every item still passes to the base handler.
        switch (item.getItemId()) {
            case R.id.show_help:
                startActivity(new Intent(this, JCCoinAgreementActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
