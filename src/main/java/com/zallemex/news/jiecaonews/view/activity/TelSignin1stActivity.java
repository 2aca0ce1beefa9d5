/*
 * First step of phone registration. The code-request button is enabled only while the number field
 * holds exactly 11 characters, and a tap validates the number before asking UserApi for a
 * verification status. Status 1 passes the number to TelSignin2ndActivity and closes this screen.
 * Statuses 2 to 4 show the server message, and status 0 or an error shows a retry toast. Layout,
 * analytics name and toolbar come from BaseActivity hooks overridden here.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutVerifyStatus;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;

import rx.functions.Action1;

public class TelSignin1stActivity extends BaseActivity implements View.OnClickListener {

    // 协议
    private TextView agreement;
    // 电话号码
    private EditText etTelNumber;
    /**
     * Country code label; it is enabled while the number field has focus and disabled otherwise.
     */
    private TextView tv86;
    private Button forCode;

    /**
     * Registration container that takes focus when its blank area is touched.
     */
    private View view;

    @Override
    protected String setActivityEventName() {
        return TelSignin1stActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_tel_regist_1st;
    }
    /**
     * {@link BaseActivity#setupToolbar(Toolbar)}
     */
    @Override
    protected boolean setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        setmCustomTitleVisibility(true,"注册");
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

        // 触碰空白处集中焦点
        view = findViewById(R.id.ll_regist_container);
        // Touching the container moves focus onto it and away from the number field; returning
        // false lets the touch continue to normal handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                return false;
            }
        });
        tv86 = (TextView) findViewById(R.id.tv_86);
        etTelNumber = (EditText) findViewById(R.id.et_tel_number);
        agreement = (TextView) findViewById(R.id.tv_user_agreement);
        forCode = (Button) findViewById(R.id.btn_for_code);

        agreement.setOnClickListener(this);
        forCode.setOnClickListener(this);

        etTelNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv86.setEnabled(true);
                } else {
                    tv86.setEnabled(false);
                }

            }
        });

        etTelNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This checks length only, so 11 characters enable the button and 10 or 12 disable
                // it; the format is checked in onClick through TimeUtils.isValidPhone.
                if (s.length() == 11) {
                    forCode.setEnabled(true);
                } else {
                    forCode.setEnabled(false);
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
            case R.id.tv_user_agreement:
                // Opens the fixed agreement page in JiecaoWebActivity.
                JiecaoWebActivity.startActivity(this,"http://news.example/agreement.html");
                break;
            case R.id.btn_for_code:
                final String telNumber = etTelNumber.getText().toString();
                // An invalid number only shows a toast, and no request is sent.
                if (!TimeUtils.isValidPhone(telNumber)) {
                    ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号码");
                    return;
                }
                fetchSmsCode(telNumber);
                break;
        }
    }

    private void fetchSmsCode(final String telNumber) {

        // Clearing focus also disables tv86 through the focus listener. Disabling the button stops
        // repeated taps from sending more requests while one is pending.
        etTelNumber.clearFocus();
        forCode.setEnabled(false);
        UserApi.getVerifyStatus(telNumber, "1")
            .subscribe(new Action1<PBAboutVerifyStatus.PBVerifyStatus>() {
                @Override
                public void call(PBAboutVerifyStatus.PBVerifyStatus pbVerifyStatus) {
                    // A status outside 0 to 4 shows nothing but still reaches the re-enable below.
                    switch(pbVerifyStatus.getStatus()){
                        case 1:
                            Intent intent = new Intent(TelSignin1stActivity.this,TelSignin2ndActivity.class);
                            intent.putExtra("telNumber", telNumber);
                            startActivity(intent);
                            finish();
                            break;
                        case 2:
                        case 3:
                        case 4:
                            ToastUtil.showToast(getApplicationContext(), pbVerifyStatus.getMsg());
                            break;
                        case 0:
                            ToastUtil.showToast(getApplicationContext(), "获取验证码失败,请重试");
                            break;
                    }
                    // The button is re-enabled in every case, including after status 1 when the
                    // activity is already finishing.
                    forCode.setEnabled(true);
                }
            }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A network or parsing failure shows the same retry toast as status 0 and
                // re-enables the button.
                ToastUtil.showToast(getApplicationContext(), "获取验证码失败,请重试");
                forCode.setEnabled(true);
            }
        });
    }

}
