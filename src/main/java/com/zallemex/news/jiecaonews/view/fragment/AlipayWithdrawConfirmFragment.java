/*
 * Runs the second withdrawal step: it receives the name, account and amount, fills in the bound
 * phone number, sends a verification code with a 59-second retry countdown, and submits the
 * cash-out. onViewCreated binds the views, reads the arguments, creates the subscription
 * container, starts the phone-text watcher, then requests the bound phone. A returned phone number
 * immediately triggers a code request. isCountingDown is shared by the watcher, the countdown tick
 * and the failure handler, and decides who may re-enable the fetch button. Network, timer and
 * cash-out subscriptions go into one CompositeSubscription, which is released in onDestroyView.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.RewardApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.activity.WithdrawSuccessActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class AlipayWithdrawConfirmFragment extends Fragment {

    private static final String LOG_TAG = AlipayWithdrawConfirmFragment.class.getSimpleName();

    /**
     * Argument keys must match between newInstance, which writes them, and onViewCreated, which
     * reads them.
     */
    private static final String WITHDRAW_AMOUNT_KEY = "withdrawAmount";

    private static final String WITHDRAW_ACCOUNT_KEY = "withdrawAccount";

    private static final String WITHDRAW_NAME_KEY = "withdrawName";

    /**
     * Amount in hundredths, as computed by the input step; it is passed to cashOut unchanged.
     */
    private int withdrawAmount;

    private String withdrawAccount;

    private String withdrawName;

    /**
     * The bound-phone lookup; it is also added to subscriptions, so destroying the view cancels
     * it.
     */
    private Subscription phoneSubscription;

    /**
     * Collects each request and countdown so that onDestroyView can stop them all at once; it is
     * created anew in every onViewCreated.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * The most recently built dialog; showProgress replaces it, so hideProgress can only dismiss
     * the latest one.
     */
    private ACProgressFlower progressFlower;

    /**
     * Set from the moment a code request is made until the countdown reaches zero or the request
     * fails. While it is set, phone edits cannot re-enable the fetch button.
     */
    private boolean isCountingDown;

    /**
     * The current countdown, kept so that a failed code request can stop it before the 59 ticks
     * run out.
     */
    private Subscription retryTimerSubscription;

    @InjectView(R.id.phone_num)
    EditText mPhoneNum;

    @InjectView(R.id.verify_code)
    EditText mVerifyCode;

    @InjectView(R.id.fetch_verify_code)
    Button mFetchVerifyCodeBtn;

    /**
     * Values go through the arguments Bundle so they survive fragment recreation; onViewCreated
     * reads them back.
     */
    public static AlipayWithdrawConfirmFragment newInstance(String name, String account, int amount) {
        AlipayWithdrawConfirmFragment fragment = new AlipayWithdrawConfirmFragment();

        Bundle args = new Bundle();
        args.putInt(WITHDRAW_AMOUNT_KEY, amount);
        args.putString(WITHDRAW_ACCOUNT_KEY, account);
        args.putString(WITHDRAW_NAME_KEY, name);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alipay_withdraw_confirm, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before watchPhoneNumber and loadPhoneNumber, which both use the injected views.
        ButterKnife.inject(this, view);

        // extract parameters
        final Bundle args = getArguments();
        // A missing amount defaults to 0.
        withdrawAmount = args.getInt(WITHDRAW_AMOUNT_KEY, 0);
        withdrawAccount = args.getString(WITHDRAW_ACCOUNT_KEY);
        withdrawName = args.getString(WITHDRAW_NAME_KEY);

        subscriptions = new rx.subscriptions.CompositeSubscription();

        // The watcher is subscribed before the lookup, so the setText in onPhoneNumberLoaded
        // passes through it before the countdown locks the button.
        watchPhoneNumber();

        loadPhoneNumber();
    }

    /**
     * RxTextView.textChanges emits the current text on subscribe, so the fetch button state is set
     * at once: it is disabled for an empty field.
     */
    private void watchPhoneNumber() {
        RxTextView.textChanges(mPhoneNum)
                .subscribe(new rx.functions.Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence text) {
                        onPhoneTextChanged(text);
                    }

                    public void onPhoneTextChanged(CharSequence text) {
                        // While a countdown runs, edits are ignored so typing cannot re-enable the
                        // button early.
                        if (isCountingDown) {
                            return;
                        }
                        // The button is enabled only for non-empty text that
                        // TimeUtils.isValidPhone accepts; empty or null text disables it.
                        if (text != null && text.length() > 0) {
                            if (TimeUtils.isValidPhone(text.toString())) {
                                mFetchVerifyCodeBtn.setEnabled(true);
                            } else {
                                mFetchVerifyCodeBtn.setEnabled(false);
                            }
                        } else {
                            mFetchVerifyCodeBtn.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * The progress dialog is shown while the lookup is pending; both the success path and the
     * error path hide it.
     */
    private void loadPhoneNumber() {
        phoneSubscription = RewardApi
                .fetchBoundPhone()
                .subscribe(new rx.functions.Action1<String>() {
                    @Override
                    public void call(String mobile) {
                        onPhoneNumberLoaded(mobile);
                    }

                    public void onPhoneNumberLoaded(String mobile) {
                        hideProgress();
                        // A non-empty number fills the field and starts a code request straight
                        // away. An empty or null number enables the field for manual entry
                        // instead.
                        if (mobile != null && !TextUtils.isEmpty(mobile)) {
                            mPhoneNum.setText(mobile);
                            onVerifyCodeSent();
                        } else {
                            mPhoneNum.setEnabled(true);
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onPhoneNumberLoadError(throwable);
                    }

                    public void onPhoneNumberLoadError(Throwable t) {
                        hideProgress();
                        // On a lookup error the user can still type a number manually.
                        mPhoneNum.setEnabled(true);
                    }
                });
        subscriptions.add(phoneSubscription);

        // 默认显示的手机
        showProgress(getString(R.string.loading));
    }

    /**
     * The "sent" message is shown first, then handleFetchVerifyCode does the request and starts
     * the countdown. With no network, the toast still appears but no request follows.
     */
    private void onVerifyCodeSent() {
        ToastUtil.showCroutonText(getActivity(),
                getActivity().getString(R.string.verify_code_sended));

        // 开始倒计时
        handleFetchVerifyCode();
    }

    /** Stops the countdown and unlocks the fetch button after a code request failed. */
    private void onVerifyCodeFailed(String message) {
        // Null check covers the case where no countdown has been stored yet.
        if (retryTimerSubscription != null) {
            retryTimerSubscription.unsubscribe();
        }
        isCountingDown = false;
        mFetchVerifyCodeBtn.setEnabled(true);
        mFetchVerifyCodeBtn.setText(R.string.fetch_verify_code);
        ToastUtil.showCroutonText(getActivity(), message);
    }

    /**
     * Sends a code to the number currently in the field and starts the 59-second countdown without
     * waiting for the response. If the response fails, onVerifyCodeFailed cancels the countdown.
     * With no network, it returns before disabling anything.
     */
    @OnClick(R.id.fetch_verify_code)
    public void handleFetchVerifyCode() {
        // 验证网络
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showCroutonRes(getActivity(), R.string.network_ng);
            return;
        }

        // 禁止重复发送验证码
        mFetchVerifyCodeBtn.setEnabled(false);


        // 发送获取验证码的请求
        Subscription verifyCodeSubscription = RewardApi
                .sendVerifyCode(mPhoneNum.getText().toString())
                .subscribe(new rx.functions.Action1<PBAboutUGCStatus.PBUGCStatus>() {
                    @Override
                    public void call(PBAboutUGCStatus.PBUGCStatus pbugcStatus) {
                        onVerifyCodeResult(pbugcStatus);
                    }

                    // A failure code unlocks the button again and says so.
                    public void onVerifyCodeResult(PBAboutUGCStatus.PBUGCStatus result) {
                        if (result != null) {
                            Logger.debug(LOG_TAG, "fetchVerifyCode: " + result.getCode());
                        }
                        // Code 0 counts as success and leaves the countdown running. A null result
                        // or a non-zero code fails, using the server message when non-empty and
                        // otherwise a fixed fallback text.
                        if (result == null || result.getCode() != 0) {
                            onVerifyCodeFailed(result != null && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "获取验证码失败");
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onVerifyCodeError(throwable);
                    }

                    public void onVerifyCodeError(Throwable t) {
                        Logger.error(LOG_TAG, "fetchVerifyCode error:" + t.getMessage());
                        t.printStackTrace();
                        // A transport error ends the same way as a failure code: the countdown
                        // stops and the button is unlocked.
                        onVerifyCodeFailed("获取验证码失败");
                    }
                });
        subscriptions.add(verifyCodeSubscription);

        // 发送后重新开始倒计时
        mFetchVerifyCodeBtn.setText(getString(R.string.retry_timer, 59));
        // Set before the timer starts, so phone edits during the wait cannot re-enable the button.
        isCountingDown = true;
        // interval(1s).take(59) emits 0 through 58, one value per second. observeOn moves the
        // ticks to the main thread because interval runs on RxJava's computation scheduler and the
        // button must be updated on the UI thread.
        retryTimerSubscription =
                Observable.interval(1L, TimeUnit.SECONDS).take(59)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                onCountdownTick(aLong);
                            }

                            public void onCountdownTick(Long remain) {
                                // Remaining seconds equal 58 minus the tick index. The label shows
                                // 59 at start, 58 after tick 0 and 1 after tick 57. Tick 58 gives
                                // 0, which restores the button after 59 seconds.
                                int curTime = (int) (59 - 1 - remain);
                                if (curTime != 0) {
                                    mFetchVerifyCodeBtn
                                            .setText(getString(R.string.retry_timer, curTime));
                                } else {
                                    mFetchVerifyCodeBtn.setEnabled(true);
                                    // Clearing the flag hands control of the button back to the
                                    // phone watcher.
                                    isCountingDown = false;
                                    mFetchVerifyCodeBtn.setText(R.string.fetch_verify_code);
                                }
                            }
                        });
        // Registered so that leaving the screen stops the ticks from touching the button.
        subscriptions.add(retryTimerSubscription);
    }

    /**
     * Checks the network and the code length, shows progress, then calls cashOut with the stored
     * name, account and amount, channel "alipay", the code and the current phone text.
     */
    @OnClick(R.id.withdraw)
    protected void handleWithdraw() {
        // 验证网络
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showCroutonRes(getActivity(), R.string.network_ng);
            return;
        }

        // 验证验证码
        String verifyCode = mVerifyCode.getText().toString().trim();
        // The length is checked only after trimming, and only a lower bound applies: "123" is
        // rejected, while "1234" or a longer code goes through with no digit check.
        if (verifyCode.length() < 4) {
            ToastUtil.showCroutonText(getActivity(),
                    getActivity().getString(R.string.verify_code_error_hint));
            return;
        }

        // 展示提交动画
        showProgress(getActivity().getString(R.string.submitting));

        // 进行提现操作
        Subscription cashOutSubscription = RewardApi
                .cashOut(withdrawName, withdrawAccount, withdrawAmount, "alipay", verifyCode,
                        mPhoneNum.getText().toString())
                .subscribe(new rx.functions.Action1<PBAboutUGCStatus.PBUGCStatus>() {
                    @Override
                    public void call(PBAboutUGCStatus.PBUGCStatus pbugcStatus) {
                        onWithdrawResult(pbugcStatus);
                    }

                    public void onWithdrawResult(PBAboutUGCStatus.PBUGCStatus result) {
                        // On code 0, the success screen opens and the host activity finishes, so
                        // Back does not return to the withdrawal form.
                        if (result != null && result.getCode() == 0) {
                            Intent intent =
                                    new Intent(getActivity(), WithdrawSuccessActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            // Failure shows the server message, or the generic withdraw_failed
                            // text when there is no result.
                            ToastUtil.showCroutonText(getActivity(), result != null ? result
                                    .getMsg() : getActivity().getString(R.string.withdraw_failed));
                        }

                        hideProgress();
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onWithdrawError(throwable);
                    }

                    public void onWithdrawError(Throwable t) {
                        hideProgress();
                        ToastUtil.showCroutonText(getActivity(),
                                getActivity().getString(R.string.withdraw_failed));
                        t.printStackTrace();
                    }
                });
        subscriptions.add(cashOutSubscription);
    }

    /**
     * Tapping a row's container focuses that row's EditText; any other id is ignored.
     */
    @OnClick({R.id.phone_num_container, R.id.verify_code_container})
    protected void focusOnEditView(final View containerView) {
        switch (containerView.getId()) {
            case R.id.phone_num_container:
                mPhoneNum.requestFocus();
                break;
            case R.id.verify_code_container:
                mVerifyCode.requestFocus();
                break;
        }
    }

    /**
     * Builds a new dialog on each call instead of reusing the previous one.
     */
    private void showProgress(String message) {
        progressFlower = new ACProgressFlower.Builder(getActivity())
                .direction(100)
                .themeColor(Color.WHITE)
                .text(message)
                .fadeColor(Color.DKGRAY)
                .build();
        progressFlower.show();
    }

    private void hideProgress() {
        // Covers both a dialog that was never created and one that is already dismissed.
        if (progressFlower != null && progressFlower.isShowing()) {
            progressFlower.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideProgress();
        // Stops every registered request and the countdown, so none of their callbacks runs
        // against the view being torn down.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }


}
