/*
 * Shows the signed-in user's coin balance and opens the account's sub-screens. The balance is
 * fetched again on each resume and each time the fragment is marked visible. It is blanked when
 * signed out or when an EventBus message of type 11 arrives, and the event subscription lasts from
 * onCreateView to onDestroyView. Every entry first checks sign-in and sends a signed-out user to
 * sign-in instead. The list callbacks from BaseListFragment do nothing here.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.RewardApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutReward;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.zallemex.news.jiecaonews.view.activity.FragmentContainerActivity;
import com.zallemex.news.jiecaonews.view.activity.JCCoinsActivity;
import com.zallemex.news.jiecaonews.view.activity.LotteryRechargeActivity;
import com.zallemex.news.jiecaonews.view.activity.MyLotteryActivity;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;

/**
 * 乐币账户管理中心
 */
public class ManageLotteryFragment extends BaseListFragment {
    @InjectView(R.id.tv_balance)
    TextView tvBalance;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_manage_lottery, null);
        ButterKnife.inject(this, rootView);
        // Paired with unregister in onDestroyView, so events reach the fragment only while its
        // views are bound.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Required by the base class; this screen has no list to load, refresh or page.
     */
    @Override
    public void loadData(String action, int type) {
    }

    @Override
    public void refreshExisting() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes when the fragment is marked visible as well as in onResume; both can fire,
        // each sending its own request.
        if (isVisibleToUser) {
            refreshBalance();
        }
    }

    @Override
    public void showRefreshing() {
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBalance();
    }

    private void refreshBalance() {
        UserProfile userProfile = UserProfileManager.getInstance(getActivity()).getProfile();
        // Signed out (no profile) or without an encoded user id no request is made and the balance is cleared.
        if (userProfile != null && !TextUtils.isEmpty(userProfile.encodedUserId)) {
            RewardApi.fetchRewardWallet(userProfile.encodedUserId)
                    .subscribe(new Action1<PBAboutReward.PBRewardAmountResponse>() {
                        @Override
                        public void call(PBAboutReward.PBRewardAmountResponse response) {
                            // A reply is applied only while the fragment is visible and its view
                            // is still bound, and only the first entry is read.
                            if (isVisible() && response != null && response.getJcdataCount() > 0) {
                                int coinBalance = response.getJcdata(0).getJccoin();
                                if (tvBalance != null) {
                                    // Integer division drops the hundredths: 1234 becomes 12 and
                                    // 99 becomes 0.
                                    tvBalance.setText(String.valueOf(coinBalance / 100));
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }else if (tvBalance != null) {
            tvBalance.setText("");
        }
    }

    public void onEventMainThread(EventMessage message){
        // Only type 11 blanks the balance; other event types are ignored.
        if(message.type == 11){
            tvBalance.setText("");
        }
    }


    @OnClick({R.id.btn_manage_recharge, R.id.ll_manage_jccoin, R.id.ll_manage_mylottery,
            R.id.ll_manage_address, R.id.ll_manage_share, R.id.ll_manage_service})
    public void onClick(View v) {
        // Runs before the switch, so no entry opens while signed out.
        if (!AccountManager.loadUserInfo(getActivity()).isLoggedIn()) {
            ManagerUtil.startSignIn(getActivity());
            return;
        }
        switch (v.getId()) {
            case R.id.ll_manage_jccoin:
                JCCoinsActivity.startActivity(getActivity());
                break;
            case R.id.btn_manage_recharge:
                startActivity(new Intent(getActivity(), LotteryRechargeActivity.class));
                break;
            case R.id.ll_manage_mylottery:
                MyLotteryActivity.startActivity(getActivity());
                break;
            case R.id.ll_manage_address:
                FragmentContainerActivity.toFragmentContainerActivity(getActivity(), new AddressManagerFragment());
                break;
            case R.id.ll_manage_share:
                FragmentContainerActivity.toFragmentContainerActivity(getActivity(), new LotteryInviteFragment());
                break;
            case R.id.ll_manage_service:
                // The uid entry is removed from the custom info before the feedback SDK is set up
                // and opened.
                FeedbackAPI.mFeedbackCustomInfoMap.remove("uid");
                FeedbackAPI.initAnnoy(JieCaoApplication.getInstance(), "YOUR_FEEDBACK_APP_KEY");
                //打开反馈会话页面
                String tips = FeedbackAPI.openFeedbackActivity(getActivity());
                //tips不为null时需要toast提示
                if (!TextUtils.isEmpty(tips)) {
                    // With non-empty tips, setup and open are tried once more, and the first tips
                    // are toasted only if that second try also returns tips.
                    FeedbackAPI.mFeedbackCustomInfoMap.remove("uid");
                    FeedbackAPI.initAnnoy(JieCaoApplication.getInstance(), "YOUR_FEEDBACK_APP_KEY");
                    if(!TextUtils.isEmpty(FeedbackAPI.openFeedbackActivity(getActivity()))){
                        Toast.makeText(getActivity(), tips, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }
}
