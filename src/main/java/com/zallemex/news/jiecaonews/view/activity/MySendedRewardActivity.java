/*
 * Shows the signed-in user's round avatar and the total amount of rewards paid out to others,
 * fetched once when the screen is created. onCreate binds the views and passes the user id to
 * fetchRewardData. fetchRewardData opens a loading dialog and subscribes to the same wallet
 * request as the received screen, but reads the payout field. mSubscription and mUpdatingDialog
 * are shared between the fetch and onDestroy, which cancels a pending request and closes the
 * dialog.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.RewardApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutReward;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.UserProfileManager;

import rx.Subscription;
import rx.functions.Action1;

public class MySendedRewardActivity extends BaseActivity {
    private static final String TAG = MySendedRewardActivity.class.getSimpleName();

    @InjectView(R.id.avatar)
    ImageView mAvatar;

    @InjectView(R.id.account_title)
    TextView mAccountTitle;

    @InjectView(R.id.amount)
    TextView mAccountNum;

    /**
     * The placeholder is swapped for this container only after a successful response with a
     * non-null first entry. Otherwise both keep their layout state.
     */
    @InjectView(R.id.amount_container)
    View mAmountContainer;
    @InjectView(R.id.amount_placeholder)
    View mAmountPlaceHolder;

    /**
     * Kept so onDestroy can cancel a request still running. It is assigned only once, from
     * onCreate.
     */
    private Subscription mSubscription;
    private ACProgressFlower mUpdatingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before the title text is set on one of them.
        ButterKnife.inject(this);
        mAccountTitle.setText(R.string.my_sended_rewards_account_title);

        // With no profile, nothing is loaded or fetched and the placeholder stays on screen.
        UserProfile user = UserProfileManager.getInstance(this).getProfile();
        if (user != null) {
            // An empty or whitespace-only avatar string falls back to the icon field.
            if (user.avatar != null && !TextUtils.isEmpty(user.avatar.trim())) {
                ImageLoader.loadCircleAvatar(user.avatar, mAvatar);
            } else {
                ImageLoader.loadCircleAvatar(user.icon, mAvatar);
            }
            fetchRewardData(user.encodedUserId);
        }
    }

    /**
     * 获取打给别人的赏
     */
    private void fetchRewardData(String userId) {
        // Offline, the crouton is the only feedback and no dialog is opened.
        if (!NetworkUtils.isNetworkAvailable(MySendedRewardActivity.this)) {
            ToastUtil.showCroutonRes(MySendedRewardActivity.this, R.string.network_ng);
        } else {
            showUpdatingDialog();
            mSubscription =  RewardApi.fetchRewardWallet(userId)
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            // The cast relies on the wallet observable emitting
                            // PBRewardAmountResponse objects to this untyped Action1.
                            handleResponse(((PBAboutReward.PBRewardAmountResponse) o));
                        }

                        public void handleResponse(PBAboutReward.PBRewardAmountResponse response) {
                            // Reads only the first jcdata entry. A null response or an empty list
                            // triggers the retry toast.
                            if (response != null && response.getJcdataCount() > 0) {
                                PBAboutReward.PBRewardAmount rewardAmount = response.getJcdata(0);
                                if (rewardAmount != null) {
                                    // payout is divided by the double 100., so 250 becomes "2.5"
                                    // and 1999 becomes "19.99".
                                    int sentAmount = rewardAmount.getPayout();
                                    mAmountPlaceHolder.setVisibility(View.GONE);
                                    mAmountContainer.setVisibility(View.VISIBLE);
                                    mAccountNum.setText(String.valueOf(sentAmount/100.));
                                }
                            } else {
                                ToastUtil.showToast(MySendedRewardActivity.this, "获取失败，请重试");
                            }
                            // Reached on every success path, so the dialog closes even when the
                            // first entry is null.
                            dismissUpdatingDialog();
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleError(((Throwable) o));
                        }

                        public void handleError(Throwable t) {
                            // The dialog is closed first, then the toast is shown and the
                            // throwable's message is logged.
                            dismissUpdatingDialog();
                            ToastUtil.showToast(MySendedRewardActivity.this, "获取失败，请重试");
                            Logger.error(TAG, "Fetch Reward Amount failed:" + t.getMessage());
                        }
                    });
        }
    }

    private void showUpdatingDialog() {
        // Each call creates a fresh dialog and replaces the field. dismissUpdatingDialog only ever
        // sees the newest one.
        mUpdatingDialog = new ACProgressFlower.Builder(this)
                .direction(100)
                .themeColor(Color.WHITE)
                .text("正在加载")
                .fadeColor(Color.DKGRAY)
                .build();
        mUpdatingDialog.show();
    }

    private void dismissUpdatingDialog() {
        // Accepts a missing or already closed dialog, so onDestroy can call it unconditionally.
        if (mUpdatingDialog != null && mUpdatingDialog.isShowing()) {
            mUpdatingDialog.dismiss();
        }
    }

    @Override
    protected boolean setupToolbar(Toolbar toolbar) {
        // Clears the toolbar title so that only the custom title set through the base class is
        // shown.
        toolbar.setTitle("");
        setmCustomTitleVisibility(true, getString(R.string.my_sended_rewards));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation just finishes this screen. The item then still reaches the superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a late response from updating views after destruction. The dialog
        // is closed afterwards.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        dismissUpdatingDialog();
    }

    @Override
    protected String setActivityEventName() {
        return MySendedRewardActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        // Uses the same layout as MyReceivedRewardActivity, and both bind identical view ids.
        return R.layout.activity_my_reward_history;
    }
}
