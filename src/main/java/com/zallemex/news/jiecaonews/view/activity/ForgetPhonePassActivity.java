/*
 * A screen for resetting an account password by phone number. The user enters an 11-character
 * number starting with 1 and taps the code button. That button asks UserApi for a verification
 * status and shows the server's message unless the status is 1. The done button checks the number
 * again, requires a non-empty code and two matching non-empty passwords, then calls
 * UserApi.changePassword and closes the screen once the returned status is 0. A text watcher on
 * the phone field keeps the code button enabled only while the field holds exactly 11 characters.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutVerifyStatus;

import rx.functions.Action1;

public class ForgetPhonePassActivity extends BaseActivity{
    EditText phone;
    EditText code;
    EditText pass1;
    EditText pass2;
    TextView getCode;
    TextView done;
    Handler handler = new Handler();

    /**
     * Static entry point that starts the screen with no extras, since all input comes from the
     * form fields.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, ForgetPhonePassActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmCustomTitleVisibility(true,"忘记密码");
        phone = (EditText) findViewById(R.id.phone);
        code = (EditText) findViewById(R.id.code);
        pass1 = (EditText) findViewById(R.id.pass1);
        pass2 = (EditText) findViewById(R.id.pass2);
        getCode = (TextView) findViewById(R.id.get_code);
        done = (TextView) findViewById(R.id.done);

        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pn = phone.getText().toString();
                // A number passes only if it starts with "1" and is exactly 11 characters long.
                // For example, 13800000000 is accepted, while a 10-character number is rejected
                // with a toast and no request is sent.
                if(pn.startsWith("1")&&pn.length() ==11) {
                    UserApi.getVerifyStatus(pn, "2").subscribe(new Action1<PBAboutVerifyStatus.PBVerifyStatus>() {
                        @Override
                        public void call(PBAboutVerifyStatus.PBVerifyStatus result) {
                            // Only a status other than 1 produces feedback here, by showing the
                            // server's message; a status of 1 leaves the screen silent.
                            if (result.getStatus() !=1) {
                                Toast.makeText(ForgetPhonePassActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any error emitted by the verify observable lands here instead of in
                            // the result callback above, and a fixed failure toast is shown.
                            Toast.makeText(ForgetPhonePassActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    handler.obtainMessage().sendToTarget();
                }else {
                    Toast.makeText(ForgetPhonePassActivity.this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                }
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ph = phone.getText().toString();
                String p1 = pass1.getText().toString();
                String p2 = pass2.getText().toString();
                String va = code.getText().toString();
                // The checks run in a fixed order (phone format, then code, then passwords) and
                // return at the first failure, so each tap shows at most one toast and makes no
                // request unless all three pass.
                if(!ph.startsWith("1")||ph.length()!=11){
                    Toast.makeText(ForgetPhonePassActivity.this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(va)){
                    Toast.makeText(ForgetPhonePassActivity.this,"请输入验证码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both password fields must be non-empty and equal, so "abc" and "abd" fail here;
                // no length or strength rule is applied.
                if(TextUtils.isEmpty(p1)||TextUtils.isEmpty(p2) || !p1.equals(p2)){
                    Toast.makeText(ForgetPhonePassActivity.this,"请输确认密码是否正确",Toast.LENGTH_SHORT).show();
                    return;
                }

                // The phone, both copies of the password and the code are sent together, and the
                // outcome arrives in one of the two callbacks below.
                UserApi.changePassword(ph, p1, p2, va).subscribe(new Action1<PBAboutStatus.PBCommonStatus>() {
                    @Override
                    public void call(PBAboutStatus.PBCommonStatus result) {
                        // Here 0 means success, unlike the verify call where 1 is the quiet case.
                        // Any other value shows the server's message and keeps the form open so
                        // the user can retry.
                        if(result.getStatus() != 0){
                            Toast.makeText(ForgetPhonePassActivity.this,result.getMsg(),Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(ForgetPhonePassActivity.this, "修改密码成功", Toast.LENGTH_SHORT).show();
                            // The screen closes only after a successful change, returning to
                            // whichever activity launched it.
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(ForgetPhonePassActivity.this,"修改密码失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only at exactly 11 characters, so 10 or 12 characters
                // disable it; the check that the number starts with 1 happens only on click.
                if (s.length() == 11) {
                    getCode.setEnabled(true);
                } else {
                    getCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected String setActivityEventName() {
        // The simple class name is the event name this screen hands to the base class.
        return ForgetPhonePassActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_forget_phone_pass;
    }
}
