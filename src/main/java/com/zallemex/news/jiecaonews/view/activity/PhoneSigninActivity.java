/*
 * Signs a user in with a phone number and password. Focus listeners enable tv86 and the password
 * icon only while their fields have focus, and a text watcher enables the done button only at 11
 * characters. The done click handler checks the number and password again, then calls
 * UserApi.loginByPassword with the push registration id kept in prefs. On a zero status it
 * finishes the activity, posts an EventMessage of type 14 on EventBus and saves the login result;
 * any other status or an error shows a toast. The forget link opens ForgetPhonePassActivity.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.PrefsHelper;

import rx.functions.Action1;

public class PhoneSigninActivity extends BaseActivity {
    EditText phone;
    EditText pass;
    TextView tv86;
    View mPwdIV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmCustomTitleVisibility(true, "登录");

        phone = ((EditText) findViewById(R.id.phone));
        pass = ((EditText) findViewById(R.id.pass));
        tv86 = ((TextView) findViewById(R.id.tv_86));
        mPwdIV = findViewById(R.id.iv_pwd_ic);
        // The icon starts disabled because the password field has no focus yet; from then on the
        // pass focus listener keeps its enabled state equal to that field's focus.
        mPwdIV.setEnabled(false);

        phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Both branches just set tv86's enabled flag to the new focus state b, so it is
                // enabled only while the phone field is focused.
                if (b) {
                    tv86.setEnabled(true);
                } else {
                    tv86.setEnabled(false);
                }
            }
        });

        pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                mPwdIV.setEnabled(b);
            }
        });
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Only the length is checked here, and it must be exactly 11: at 10 or 12
                // characters the button is disabled. The leading-digit rule is checked only when
                // the button is clicked.
                if (charSequence.length() == 11) findViewById(R.id.done).setEnabled(true);
                else findViewById(R.id.done).setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNum = phone.getText().toString();
                String password = pass.getText().toString();

                // A number must begin with "1" and have 11 characters to reach the login call. An
                // 11-character entry that begins with "2" passes the length check above, so the
                // button is enabled, but it ends here with a toast.
                if (phoneNum.startsWith("1") && phoneNum.length() == 11) {

                    // An empty password stops here with a toast and no network call.
                    if (TextUtils.isEmpty(password)) {
                        Toast.makeText(PhoneSigninActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    } else {
                        // The third argument is the push registration id read through PrefsHelper
                        // from the application instance. The first Action1 receives the login
                        // result and the second receives any Throwable from the call.
                        UserApi.loginByPassword(phoneNum,password, PrefsHelper.getPushRegId(JieCaoApplication.getInstance())).subscribe(new Action1<PBAboutUser.PBUserLoginResult>() {
                                                                                                                                 @Override
                                                                                                                                 public void call(PBAboutUser.PBUserLoginResult returnValue) {
                                                                                                                                     // In this branch, status code 0 counts as success
                                                                                                                                     // and every other code as failure.
                                                                                                                                     if (returnValue.getStatus().getStatus() == 0) {
                                                                                                                                         // The activity is finished first; the event is then
                                                                                                                                         // posted and AccountManager.saveLoginResult is
                                                                                                                                         // called with null as its second argument.
                                                                                                                                         PhoneSigninActivity.this.finish();
                                                                                                                                         de.greenrobot.event.EventBus.getDefault().post(new EventMessage().setType(14));
                                                                                                                                         AccountManager.saveLoginResult(returnValue,null);
                                                                                                                                     } else {
                                                                                                                                         // The status message from the result is appended to
                                                                                                                                         // the failure text, so the user sees the reason
                                                                                                                                         // given in the result.
                                                                                                                                         Toast.makeText(PhoneSigninActivity.this, "登录失败 " + returnValue.getStatus().getMsg(), Toast.LENGTH_SHORT).show();
                                                                                                                                     }
                                                                                                                                 }
                                                                                                                             }
                                , new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Any error raised by the call shows the same fixed
                                        // failure text, without the error's details.
                                        Toast.makeText(PhoneSigninActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                } else {
                    Toast.makeText(PhoneSigninActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForgetPhonePassActivity.startActivity(PhoneSigninActivity.this);
            }
        });
    }


    @Override
    protected String setActivityEventName() {
        // The simple class name is the event name BaseActivity receives for this screen.
        return PhoneSigninActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        // BaseActivity uses this layout as the content view of the screen.
        return R.layout.activity_phone_signin;
    }
}
