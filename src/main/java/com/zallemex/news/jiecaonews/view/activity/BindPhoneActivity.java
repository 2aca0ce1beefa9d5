/*
 * Verifies a phone number by SMS code. Get-code validates the number and requests a code; on
 * response code 0 or 14 it starts a 30-second resend countdown driven by the handler, and code 14
 * also opens a dialog. Done sends the number and code. On success it stores the phone in the saved
 * user info, reports success through the static callback and finishes. If the screen finishes
 * without that success, onDestroy reports failure, and an EventBus event of type 14 closes the
 * screen from elsewhere.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus.PBUGCStatus;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.ManagerUtil;

import de.greenrobot.event.EventBus;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    EditText etPhone;
    EditText etCode;
    TextView tvGetCode;
    TextView tvDone;
    // Counts down the 30 second wait before the code can be requested again
    Handler handler = new Handler() {
        // Runs on the looper of the thread that created the activity, the main thread, so it may
        // change tvGetCode. Each call measures elapsed time instead of counting messages, so a
        // late message still shows the right number of seconds.
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // The handler re-sends itself each second until 30 s have passed. Integer division
            // drives the label: at 12.4 s it shows 30 - 12400/1000 = 18秒.
            if (System.currentTimeMillis() - startCountTime > 30 * 1000) {
                tvGetCode.setText("重新发送");
                tvGetCode.setEnabled(true);
            } else {
                tvGetCode.setEnabled(false);
                handler.sendEmptyMessageDelayed(0, 1000);
                tvGetCode.setText((30 - (System.currentTimeMillis() - startCountTime) / 1000) + "秒");
            }
        }
    };
    /**
     * Static, so it holds only the latest caller's callback. A second startActivity replaces the
     * first, and onDestroy clears it when the screen closes.
     */
    private static BindPhoneCallBack mOnBindPhoneCallBack;
    /**
     * Zero until a code request is accepted; each accepted response resets it to the current time,
     * restarting the 30-second window.
     */
    private long startCountTime = 0;

    /**
     * Stores the callback before starting the screen. FLAG_ACTIVITY_NEW_TASK lets callers start it
     * from a Context that is not an Activity.
     */
    public static void startActivity(Context context, BindPhoneCallBack onBindPhoneCallBack) {
        mOnBindPhoneCallBack = onBindPhoneCallBack;
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPhone = (EditText) findViewById(R.id.phone_no);
        etCode = (EditText) findViewById(R.id.verification);
        tvGetCode = (TextView) findViewById(R.id.get_verification);
        tvDone = (TextView) findViewById(R.id.done);
        tvGetCode.setOnClickListener(this);
        tvDone.setOnClickListener(this);
        TextView tvPhoneTip = (TextView) findViewById(R.id.tv_phone_tip);
        tvPhoneTip.setText("应政策要求，请验证手机号");

        setmCustomTitleVisibility(true, "验证手机");
        // Paired with unregister in onDestroy; while registered, onEventMainThread receives posted
        // EventMessage objects.
        EventBus.getDefault().register(this);

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Done is enabled only at exactly six characters. For example, "12345" and
                // "1234567" leave it disabled, while "123456" enables it.
                if (etCode.getText().toString().length() == 6) {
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
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages, so the handler stops rescheduling itself and no longer
        // touches views of a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        // If notifySuccess never ran, result is still 0 and closing the screen reports failure.
        // Nulling the callback means it is reported at most once. A recreated screen keeps it.
        if (mOnBindPhoneCallBack != null && isFinishing()) {
            if (mOnBindPhoneCallBack.result == 0) {
                mOnBindPhoneCallBack.onFailure();
                Log.e(getClass().getSimpleName(), "Bind phone number fail!");
            }
            mOnBindPhoneCallBack = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Callers subclass this. result is private, but the outer class reads it and sets it through
     * notifySuccess; it stays 0 until success, then becomes 1.
     */
    public abstract static class BindPhoneCallBack {
        private int result = 0;

        public abstract void onSuccess();

        /**
         * Sets result before calling onSuccess, so the finish that follows leads onDestroy to see
         * 1 and skip onFailure.
         */
        private void notifySuccess() {
            result = 1;
            onSuccess();
        }

        public abstract void onFailure();
    }

    /**
     * Type 14 finishes the screen, which onDestroy treats like any other close without success;
     * other types are ignored.
     */
    public void onEventMainThread(EventMessage event) {
        switch (event.type) {
            case 14:
                finish();
                break;
            default:
        }
    }

    @Override
    protected String setActivityEventName() {
        return BindPhoneActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verification:
                final String phone = etPhone.getText().toString();
                // The number must start with "1" and be exactly 11 characters. A 10-character
                // entry, or one starting with another digit, shows a toast and sends nothing; the
                // characters are not checked to be digits.
                if (!phone.startsWith("1") || phone.length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                UserApi.getBindCode(phone).subscribe(new rx.functions.Action1<PBUGCStatus>() {
                    @Override
                    public void call(PBUGCStatus pbugcStatus) {
                        handleStatus(pbugcStatus);
                    }

                    public void handleStatus(PBUGCStatus status) {
                        // Both code 0 and code 14 restart the countdown. Any other code shows the
                        // server's message and leaves the button as it was.
                        if (status.getCode() == 0) {
                            //正常获取验证码情况
                            System.out.println(status);
                            startCountTime = System.currentTimeMillis();
                            // The first message is handled right away, disabling the button and
                            // showing 30 - 0/1000 = 30秒; later messages come from the handler
                            // itself.
                            handler.obtainMessage().sendToTarget();
                        } else if (status.getCode() == 14) {
                            //手机已经绑定情况
                            startCountTime = System.currentTimeMillis();
                            handler.obtainMessage().sendToTarget();
                            // The dialog lets the user keep this number and type the code, or go
                            // back to edit the number.
                            new BindPhoneDoublePhoneDialog().show(getSupportFragmentManager(), "DialogBindDoublePhone");
                        } else {
                            //错误
                            Toast.makeText(BindPhoneActivity.this, status.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable status) {
                        Toast.makeText(BindPhoneActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                    }
                });

                break;

            case R.id.done:
                final String phoneCode = etPhone.getText().toString();
                String phoneCodeNo = etCode.getText().toString();
                // Uses the same number rule as get-code, but here the code only has to be
                // non-empty; the six-character rule comes from Done's enabled state.
                if (!phoneCode.startsWith("1") || phoneCode.length() != 11 || TextUtils.isEmpty(phoneCodeNo)) {
                    Toast.makeText(this, "请输入正确的手机号和验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                UserApi.bindPhone(phoneCode, phoneCodeNo).subscribe(new rx.functions.Action1<PBUGCStatus>() {
                    @Override
                    public void call(PBUGCStatus pbugcStatus) {
                        handleStatus(pbugcStatus);
                    }

                    public void handleStatus(PBUGCStatus status) {
                        // On success the saved user info gets the new phone, the keyboard is
                        // hidden for both fields, the callback is notified, and then the screen
                        // finishes. Notifying before finish matters because onDestroy checks
                        // result.
                        if (status.getCode() == 0) {
                            Toast.makeText(BindPhoneActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                            //成功绑定
                            AccountManager.UserInfo userInfo = AccountManager.loadUserInfo(BindPhoneActivity.this);
                            userInfo.setPhone(phoneCode);
                            userInfo.saveTo(BindPhoneActivity.this);
                            ManagerUtil.hideKeyboard(etCode);
                            ManagerUtil.hideKeyboard(etPhone);
                            if (mOnBindPhoneCallBack != null)
                                mOnBindPhoneCallBack.notifySuccess();
                            finish();
                        } else {
                            //错误
                            Toast.makeText(BindPhoneActivity.this, status.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable status) {
                        Toast.makeText(BindPhoneActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;

        }
    }

    /**
     * Its buttons reach the activity's fields through getActivity(). "goon" focuses the code field
     * and "cancel" focuses the phone field.
     */
    public static class BindPhoneDoublePhoneDialog extends DialogFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set in onCreate because the style must be in place before the dialog window is
            // created.
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UgcCommentDialogStyle);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_bond_double_phone, container);
            // Both handlers cast getActivity to BindPhoneActivity, so this dialog works only when
            // that activity hosts it.
            view.findViewById(R.id.goon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BindPhoneActivity) getActivity()).etCode.requestFocus();
                    dismiss();
                }
            });
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BindPhoneActivity) getActivity()).etPhone.requestFocus();
                    dismiss();
                }
            });
            return view;
        }
    }
}
