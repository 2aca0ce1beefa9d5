/*
 * Shows the signed-in user's round avatar and the total reward income, fetched once when the
 * screen is created. onCreate binds the views and passes the user id to fetchRewardData.
 * fetchRewardData opens a loading dialog and subscribes to the wallet request. Its success or
 * error action then fills the amount views and closes the dialog. mSubscription and
 * mUpdatingDialog are shared between that fetch and onDestroy, which cancels a pending request and
 * closes the dialog.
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

public class MyReceivedRewardActivity extends BaseActivity {
    private static final String TAG = MyReceivedRewardActivity.class.getSimpleName();

    @InjectView(R.id.avatar)
    ImageView mAvatar;

    @InjectView(R.id.account_title)
    TextView mAccountTitle;

    @InjectView(R.id.amount)
    TextView mAccountNum;

    /**
     * Only a successful response with a non-null first entry hides the placeholder and shows this
     * container. With no profile, no network or a failed request, both keep their layout state.
     */
    @InjectView(R.id.amount_container)
    View mAmountContainer;
    @InjectView(R.id.amount_placeholder)
    View mAmountPlaceHolder;

    /**
     * Kept so onDestroy can cancel a request still in flight. Only onCreate starts a fetch, so
     * there is at most one per activity instance.
     */
    private Subscription mSubscription;
    private ACProgressFlower mUpdatingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the setText below, because the fields stay null until they are bound.
        ButterKnife.inject(this);
        mAccountTitle.setText(R.string.my_received_rewards_account_title);

        // Without a stored profile, no avatar is loaded and no request is made, so the placeholder
        // remains.
        UserProfile user = UserProfileManager.getInstance(this).getProfile();
        if (user != null) {
            // A blank or whitespace-only avatar such as "  " falls back to the icon field.
            if (user.avatar != null && !TextUtils.isEmpty(user.avatar.trim())) {
                ImageLoader.loadCircleAvatar(user.avatar, mAvatar);
            } else {
                ImageLoader.loadCircleAvatar(user.icon, mAvatar);
            }
            fetchRewardData(user.encodedUserId);
        }
    }

    /**
     * 获取收到的打赏余额
     */
    private void fetchRewardData(String userId) {
        // Offline, only a crouton is shown and no dialog is opened, so nothing needs dismissing.
        if (!NetworkUtils.isNetworkAvailable(MyReceivedRewardActivity.this)) {
            ToastUtil.showCroutonRes(MyReceivedRewardActivity.this, R.string.network_ng);
        } else {
            showUpdatingDialog();
            mSubscription =  RewardApi.fetchRewardWallet(userId)
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            // The raw Action1 receives an Object, and this cast assumes the
                            // observable emits PBRewardAmountResponse.
                            handleResponse(((PBAboutReward.PBRewardAmountResponse) o));
                        }

                        public void handleResponse(PBAboutReward.PBRewardAmountResponse response) {
                            // Only the first jcdata entry is read. A null response or an empty
                            // list shows the retry toast instead.
                            if (response != null && response.getJcdataCount() != 0) {
                                PBAboutReward.PBRewardAmount rewardAmount = response.getJcdata(0);
                                if (rewardAmount != null) {
                                    // Dividing the int income by the double 100. gives, for 1234,
                                    // the text "12.34", and for 500, "5.0".
                                    int receivedAmount = rewardAmount.getIncome();
                                    mAmountPlaceHolder.setVisibility(View.GONE);
                                    mAmountContainer.setVisibility(View.VISIBLE);
                                    mAccountNum.setText(String.valueOf(receivedAmount/100.));
                                }
                            } else {
                                ToastUtil.showToast(MyReceivedRewardActivity.this, "获取失败，请重试");
                            }
                            // Runs after both branches, including a null first entry, so the
                            // dialog closes whether or not an amount was shown.
                            dismissUpdatingDialog();
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleError(((Throwable) o));
                        }

                        public void handleError(Throwable t) {
                            // The dialog is closed before the toast. Only the throwable's message
                            // is logged, and if it has none the log reads "null".
                            dismissUpdatingDialog();
                            ToastUtil.showToast(MyReceivedRewardActivity.this, "获取失败，请重试");
                            Logger.error(TAG, "Fetch Reward Amount failed:" + t.getMessage());
                        }
                    });
        }
    }

    private void showUpdatingDialog() {
        // Builds a new dialog on each call and overwrites the field, so only the latest dialog can
        // later be dismissed.
        mUpdatingDialog = new ACProgressFlower.Builder(this)
                .direction(100)
                .themeColor(Color.WHITE)
                .text("正在加载")
                .fadeColor(Color.DKGRAY)
                .build();
        mUpdatingDialog.show();
    }

    private void dismissUpdatingDialog() {
        // Tolerates being called when no dialog was built yet or the dialog is already closed, as
        // onDestroy may do.
        if (mUpdatingDialog != null && mUpdatingDialog.isShowing()) {
            mUpdatingDialog.dismiss();
        }
    }

    @Override
    protected boolean setupToolbar(Toolbar toolbar) {
        // Blanks the toolbar's own title and hands the screen title to the base class's custom
        // title instead.
        toolbar.setTitle("");
        setmCustomTitleVisibility(true, getString(R.string.my_received_rewards));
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
            // The up arrow enabled in setupToolbar closes this screen, and the item is still
            // passed on to the superclass.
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
        // Unsubscribing stops delivery of a late response to views of a destroyed activity. The
        // dialog is then closed so it is not left showing.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        dismissUpdatingDialog();
    }

    @Override
    protected String setActivityEventName() {
        return MyReceivedRewardActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        // This layout is shared with MySendedRewardActivity, which looks up the same view ids.
        return R.layout.activity_my_reward_history;
    }
}
