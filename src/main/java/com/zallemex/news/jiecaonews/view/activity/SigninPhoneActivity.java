/*
 * Signs a user in with a phone number and a verification code. Tapping get_verification checks the
 * number locally and requests a code through UserApi; a zero status starts a 30-second countdown
 * on that button, driven by a handler that re-posts itself every second. The done button is
 * enabled only while the code field holds exactly six characters. Tapping it logs in with both
 * fields, stores the result through AccountManager and reports success or failure to
 * SignInActivity.loginCallBackForAction. onDestroy clears the handler's queue so that the
 * countdown stops with the screen.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.util.AccountManager;

import rx.functions.Action1;

public class SigninPhoneActivity extends BaseActivity implements View.OnClickListener {
    EditText etPhone, etCode;
    /**
     * tvGetCode also serves as the countdown label while a code request is cooling down.
     */
    TextView tvGetCode, tvDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        etPhone = (EditText) findViewById(R.id.phone_no);
        etCode = (EditText) findViewById(R.id.verification);
        tvGetCode = (TextView) findViewById(R.id.get_verification);
        tvDone = (TextView) findViewById(R.id.done);

        tvGetCode.setOnClickListener(this);
        tvDone.setOnClickListener(this);

        setmCustomTitleVisibility(true, "登录");

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables done at exactly 6 characters; typing a seventh or deleting one disables
                // it again.
                int length = etCode.getText().toString().length();
                if (length == 6) {
                    tvDone.setEnabled(true);
                } else {
                    tvDone.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verification:
                String phoneNo = etPhone.getText().toString();
                // Accepts only an 11-character string whose first character is "1"; anything else
                // gets the invalid-number toast and no request.
                if(phoneNo.startsWith("1") && phoneNo.length() == 11) {
                    UserApi.getAuthCode(phoneNo)
                            .subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    onCodeResponse((PBAboutUGCStatus.PBUGCStatus) o);
                                }

                                public void onCodeResponse(PBAboutUGCStatus.PBUGCStatus status) {
                                    // Status code 0 is the success case: it records the start time
                                    // and sends the first handler message, which shows "30秒"
                                    // straight away; any other code shows the server's message
                                    // instead.
                                    if (status.getCode() == 0) {
                                        System.out.println(status);
                                        startCountTime = System.currentTimeMillis();
                                        handler.obtainMessage().sendToTarget();
                                    } else {
                                        Toast.makeText(SigninPhoneActivity.this, status.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, new Action1() {
                                @Override
                                public void call(Object o) {
                                    onCodeError((Throwable) o);
                                }

                                public void onCodeError(Throwable error) {
                                    Toast.makeText(SigninPhoneActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.done:
                // Sends both fields as typed; the button can only be tapped once the code field
                // holds six characters.
                UserApi.loginByPhoneCode(etPhone.getText().toString(), etCode.getText().toString())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                onLoginResult((PBAboutUser.PBUserLoginResult) o);
                            }

                            public void onLoginResult(PBAboutUser.PBUserLoginResult result) {
                                // AccountManager.saveLoginResult chooses which callback method
                                // below runs; only onLoginJiecaoSuccess closes this screen, and it
                                // finishes before notifying the caller.
                                AccountManager.saveLoginResult(result, new AccountManager.LoginCallback() {
                                    @Override
                                    public void onLoginJiecaoSuccess(String from) {
                                        finish();
                                        if(SignInActivity.loginCallBackForAction != null){
                                            SignInActivity.loginCallBackForAction.onSuccess();
                                        }
                                    }

                                    @Override
                                    public void onLoginChatSuccess(String from) {

                                    }

                                    @Override
                                    public void onFailed(String from) {
                                        if(SignInActivity.loginCallBackForAction != null){
                                            SignInActivity.loginCallBackForAction.onFailure();
                                        }
                                    }

                                    @Override
                                    public void onCanceled() {
                                        // Failure and cancel both reach the caller as onFailure.
                                        if(SignInActivity.loginCallBackForAction != null){
                                            SignInActivity.loginCallBackForAction.onFailure();
                                        }
                                    }
                                });
                            }
                        }, new Action1() {
                            @Override
                            public void call(Object o) {
                                onLoginError((Throwable) o);
                            }

                            // A request error shows a notice and leaves the screen open for
                            // another attempt.
                            public void onLoginError(Throwable error) {
                                Toast.makeText(SigninPhoneActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                            }
                        });

                break;
        }
    }

    /**
     * Countdown loop: each message either ends the wait or re-posts itself 1000 ms later. For
     * example, 12,400 ms after startCountTime, 12400 / 1000 is 12 in long division, so the label
     * reads "18秒". Once more than 30,000 ms have passed, the button is re-enabled with the resend
     * label and no further message is posted.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (System.currentTimeMillis() - startCountTime > 30000L) {
                tvGetCode.setText("重新发送");
                tvGetCode.setEnabled(true);
            } else {
                // The button stays disabled during the countdown, so no new code can be requested
                // until the wait ends.
                tvGetCode.setEnabled(false);
                handler.sendEmptyMessageDelayed(0, 1000);
                tvGetCode.setText(30 - ((System.currentTimeMillis() - startCountTime) / 1000) + "秒");
            }
        }
    };
    /**
     * Set when a code request succeeds; the handler measures the elapsed time from it.
     */
    private long startCountTime = 0;

    @Override
    protected void onDestroy() {
        // Drops the pending countdown message so that the handler does not update views after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected String setActivityEventName() {
        return SigninPhoneActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_bind_phone;
    }
}
