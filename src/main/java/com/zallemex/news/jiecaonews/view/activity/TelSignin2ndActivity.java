/*
 * Second registration step. It shows the number passed from the first step, starts a 60-second
 * resend countdown right away, and collects the SMS code and a password. Next validates the inputs
 * and registers through UserApi. On success it starts a password login and closes the screen
 * without waiting for the login to finish. The resend button asks for a verification status again
 * and restarts the countdown. mTimer is shared state: setSmsBtn creates it, and cancelSmsBtn and
 * onDestroy cancel it.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutVerifyStatus;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.ToastUtil;

import rx.functions.Action1;

public class TelSignin2ndActivity extends BaseActivity implements View.OnClickListener {

    private EditText mSmsCodeView,mPwdView;
    private Button mFetchSms,mNext;
    /**
     * Container and icon views that are enabled only while the matching input field has focus.
     */
    private View mSmsCodeLL,mSmsCodeIV;
    private View mPwdLL,mPwdIV;
    private  TextView mNumberView;
    /**
     * The running countdown; it is null after cancelSmsBtn or onDestroy.
     */
    private CountDownTimer mTimer;
    /**
     * Phone number from the telNumber extra, used for the label, registration, login and resend.
     */
    String mNumber;

    @Override
    protected String setActivityEventName() {
        return TelSignin2ndActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_tel_regist_2nd;
    }

    /**
     * {@link BaseActivity#setupToolbar(Toolbar)}
     */
    @Override
    protected boolean setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        setmCustomTitleVisibility(true,"新建账号");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the extra is missing this is null, and the label below then reads "+86-null的验证码".
        mNumber = getIntent().getStringExtra("telNumber");

        mNumberView = (TextView) findViewById(R.id.tv_number);
        mNumberView.setText("+86-" + mNumber + "" + "的验证码");

        mSmsCodeView = (EditText) findViewById(R.id.et_sms_code);
        mSmsCodeLL = findViewById(R.id.ll_sms_code_cotainer);
        mSmsCodeIV = findViewById(R.id.iv_sms_code_ic);
        // Starts disabled; the focus listener enables it whenever the SMS field gains focus.
        mSmsCodeLL.setEnabled(false);
        mSmsCodeIV.setEnabled(false);
        mSmsCodeView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mSmsCodeLL.setEnabled(hasFocus);
                mSmsCodeIV.setEnabled(hasFocus);
            }
        });

        mPwdView = (EditText) findViewById(R.id.et_pwd);
        mPwdLL = findViewById(R.id.ll_pwd_cotainer);
        mPwdIV = findViewById(R.id.iv_pwd_ic);
        mPwdLL.setEnabled(false);
        mPwdIV.setEnabled(false);
        mPwdView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mPwdLL.setEnabled(hasFocus);
                mPwdIV.setEnabled(hasFocus);
            }
        });

        mFetchSms = (Button) findViewById(R.id.btn_sms_countdown);
        mNext = (Button) findViewById(R.id.btn_next);

        mFetchSms.setOnClickListener(this);
        mNext.setOnClickListener(this);

        // The countdown starts on entry, so resend stays disabled for the first 60 seconds.
        setSmsBtn();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sms_countdown:
                fetchSmsCode();
            break;
            case R.id.btn_next:
                goNext();
            break;
        }
    }

    private void goNext() {
        String smsCode = mSmsCodeView.getText().toString();
        final String password = mPwdView.getText().toString();
        // Both fields are required and the password needs at least 6 characters, so "12345" is
        // rejected and "123456" passes; the SMS code has no length check here.
        if (TextUtils.isEmpty(smsCode) || TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, "信息不能为空");
            return;
        }

        if(password.length()<6){
            ToastUtil.showToast(this, "密码不能少于六位");
            return;
        }

        // Disabled while registration is pending and re-enabled only on failure, because success
        // finishes the activity.
        mNext.setEnabled(false);

        // The push registration id is passed as the device id to both register and login.
        final String deviceId = PrefsHelper.getPushRegId(JieCaoApplication.getInstance());
        UserApi.registerByPhone(mNumber, password, smsCode, deviceId)
            .subscribe(new Action1<PBAboutStatus.PBCommonStatus>() {
                @Override
                public void call(PBAboutStatus.PBCommonStatus pbCommonStatus) {
                    // Any non-zero status counts as a failed registration and shows the server
                    // message.
                    if (pbCommonStatus.getStatus() != 0) {
                        ToastUtil.showToast(getApplicationContext(), pbCommonStatus.getMsg());
                        mNext.setEnabled(true);
                    } else {

                        // finish() runs right after this login is subscribed, without waiting. The
                        // result is saved only on status 0, and the error toast can appear after
                        // this screen has closed.
                        UserApi.loginByPassword(mNumber, password, deviceId)
                            .subscribe(new Action1<PBAboutUser.PBUserLoginResult>() {
                                @Override
                                public void call(PBAboutUser.PBUserLoginResult PBUserLoginResult) {
                                    if (PBUserLoginResult.getStatus().getStatus() == 0) {
                                        AccountManager.saveLoginResult(PBUserLoginResult, null);
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ToastUtil.showToast(getApplicationContext(), "网络错误,请尝试登录");
                                }
                            });
                        finish();
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtil.showToast(getApplicationContext(), "注册失败,请检查网络");
                    mNext.setEnabled(true);
                }
            });
    }

    private void fetchSmsCode() {
        // With no network, the request is skipped and the countdown is not restarted.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(getApplicationContext(), "请检查网络");
            return;
        }

        // The button can only be clicked after cancelSmsBtn has cleared mTimer, so no older
        // countdown is still running when a new one is created here.
        setSmsBtn();


        UserApi.getVerifyStatus(mNumber, "1")
            .subscribe(new Action1<PBAboutVerifyStatus.PBVerifyStatus>() {
                @Override
                public void call(PBAboutVerifyStatus.PBVerifyStatus pbVerifyStatus) {

                    // Status 1 counts as success, as in the first step. Any other status shows the
                    // server message but leaves the countdown running; only a thrown error resets
                    // the button early through cancelSmsBtn.
                    if (pbVerifyStatus.getStatus() != 1) {
                        ToastUtil.showToast(getApplicationContext(), pbVerifyStatus.getMsg());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtil.showToast(getApplicationContext(), "获取验证码失败,请检查网络");
                    cancelSmsBtn();
                }
            });
    }

    private void setSmsBtn() {
        mFetchSms.setEnabled(false);

        // Runs 60 s with 1 s ticks, and the label shows whole seconds left through integer
        // division; for example, 45800 ms left shows 45.
        mTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mFetchSms.setText("重新获取验证码 (" + millisUntilFinished / 1000 + "秒)");
            }

            @Override
            public void onFinish() {
                cancelSmsBtn();
            }
        }.start();
    }

    /**
     * Stops any countdown, then restores the plain label and enables the button; this is used when
     * the countdown finishes and when a resend request errors.
     */
    private void cancelSmsBtn(){
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        mFetchSms.setText("重新获取验证码");
        mFetchSms.setEnabled(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks from updating the button of a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
