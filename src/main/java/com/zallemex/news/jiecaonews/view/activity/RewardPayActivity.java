/*
 * This screen lets the user pick a reward amount and a payment channel, then pays. Six amount
 * views act as one single-choice group tracked by tvSelected, and three channel checkboxes
 * (WeChat, Alipay, account balance) act as another, tracked by cbChecked. The balance is fetched
 * in cents when the screen starts. refreshBalanceCBStatus disables the balance option whenever the
 * selected amount exceeds that balance. rewardNow validates the amount and branches: the WeChat
 * and Alipay paths create an order, launch a payment activity with the returned charge and read
 * its outcome in onActivityResult, while the balance path reads success straight from the order
 * response.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.RewardApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutReward;
import com.zallemex.news.jiecaonews.pojo.SimpleRecord;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.zallemex.news.jiecaonews.util.view.DecimalInputFilter;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * The activity itself handles clicks on the five preset amounts and check changes on the three
 * channel boxes; the channel rows use a separate listener created in initView.
 */
public class RewardPayActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * 微信支付渠道
     */
    private static final String WX_CHANNEL = "wx";

    /**
     * 支付宝支付渠道
     */
    private static final String ALIPAY_CHANNEL = "alipay";

    /**
     * 余额支付渠道
     */
    private static final String BALANCE_CHANNEL = "jc-balance";

    /**
     * Intent extra key; when the flag is true, paySuccess opens UgcContentActivity after this
     * screen finishes.
     */
    public static final String OPEN_REWARD_FIRST = "openRewardFirst";
    /**
     * Request code payCharge uses to launch the payment activity; onActivityResult ignores results
     * under any other code.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    /**
     * Intent extra key for the SimpleRecord whose subtitle and kind are copied into every
     * PayRequest.
     */
    private static final String REWARD_DATA = "REWARD_DATA";

    public static final int REWARD_PAY_REQUEST_CODE = 18;

    @InjectView(R.id.tv_reward_1)
    TextView tvReward1;
    @InjectView(R.id.tv_reward_2)
    TextView tvReward2;
    @InjectView(R.id.tv_reward_3)
    TextView tvReward3;
    @InjectView(R.id.tv_reward_4)
    TextView tvReward4;
    @InjectView(R.id.tv_reward_5)
    TextView tvReward5;
    /**
     * The free-form amount; it is selected by touch rather than click, and input is limited by
     * DecimalInputFilter.
     */
    @InjectView(R.id.tv_reward_6)
    EditText tvReward6;

    @InjectView(R.id.cb_wx_reward)
    CheckBox cbWxReward;
    @InjectView(R.id.rl_reward_with_wx)
    RelativeLayout rlRewardWithWx;

    @InjectView(R.id.cb_alipay_reward)
    CheckBox cbAlipayReward;
    @InjectView(R.id.rl_reward_with_alipay)
    RelativeLayout rlRewardWithAlipay;

    @InjectView(R.id.cb_balance_reward)
    CheckBox cbBalanceReward;
    @InjectView(R.id.rl_reward_with_balance)
    RelativeLayout rlRewardWithBalance;
    @InjectView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * The amount view whose text is charged. It starts as tvReward1, and its text is parsed as a
     * decimal and multiplied by 100 to get cents.
     */
    private TextView tvSelected;
    /**
     * The channel rewardNow dispatches on. It starts as cbWxReward and is replaced only in
     * onCheckedChanged.
     */
    private CheckBox cbChecked;
    /**
     * The channel group that onCheckedChanged walks to keep exactly one box checked.
     */
    private List<CheckBox> cbList = new ArrayList<>();
    /**
     * All six amount views, including tvReward6, which onClick walks to highlight one and reset
     * the rest.
     */
    private List<TextView> tvList = new ArrayList<>();
    /**
     * Wallet balance in cents. It stays 0 until initMyBalance gets a response, which keeps the
     * balance option disabled for any positive amount.
     */
    private int mBalance;
    private SimpleRecord mRewardPayData;
    /**
     * Holds only the most recent order request, so onDestroy can cancel it.
     */
    private Subscription mSubscription;
    /**
     * Each showProgressDialog call replaces this reference with a new dialog.
     */
    private ACProgressFlower mProgressDialog;
    private boolean mOpenRewardFirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // toActivity only starts this screen with a non-null record, so the payment methods read
        // its fields without a check.
        mRewardPayData = (SimpleRecord) intent.getSerializableExtra(REWARD_DATA);
        mOpenRewardFirst = intent.getBooleanExtra(OPEN_REWARD_FIRST, false);
        initView();
    }

    /**
     * Order matters here: the views must be injected before the lists and listeners use them.
     * tvSelected must also be set before refreshBalanceCBStatus, which reads its text.
     */
    private void initView() {
        ButterKnife.inject(this);
        tvList.add(tvReward1);
        tvList.add(tvReward2);
        tvList.add(tvReward3);
        tvList.add(tvReward4);
        tvList.add(tvReward5);
        tvList.add(tvReward6);
        cbList.add(cbWxReward);
        cbList.add(cbAlipayReward);
        cbList.add(cbBalanceReward);
        cbWxReward.setOnCheckedChangeListener(this);
        cbAlipayReward.setOnCheckedChangeListener(this);
        cbBalanceReward.setOnCheckedChangeListener(this);

        // Tapping anywhere on a channel row checks its box, which then goes through
        // onCheckedChanged like a direct tap.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_reward_with_wx:
                        cbWxReward.setChecked(true);
                        break;
                    case R.id.rl_reward_with_alipay:
                        cbAlipayReward.setChecked(true);
                        break;
                    case R.id.rl_reward_with_balance:
                        cbBalanceReward.setChecked(true);
                        break;
                }
            }
        };
        rlRewardWithWx.setOnClickListener(listener);
        rlRewardWithAlipay.setOnClickListener(listener);
        rlRewardWithBalance.setOnClickListener(listener);
        tvReward1.setOnClickListener(this);
        tvReward2.setOnClickListener(this);
        tvReward3.setOnClickListener(this);
        tvReward4.setOnClickListener(this);
        tvReward5.setOnClickListener(this);
        // A touch listener is used instead of a click listener so the first tap both selects this
        // slot and reaches the EditText. Returning false lets the EditText still take focus and
        // open the keyboard. The five presets are reset here by hand because onClick is not called
        // for this view.
        tvReward6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                normalOtherValue(tvReward1);
                normalOtherValue(tvReward2);
                normalOtherValue(tvReward3);
                normalOtherValue(tvReward4);
                normalOtherValue(tvReward5);
                tvReward6.setBackgroundResource(R.drawable.recharge_text_background_selected);
                tvReward6.setTextColor(Color.parseColor("#C1973F"));
                tvSelected = tvReward6;
                return false;
            }
        });
        tvReward6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke re-checks whether the balance covers the typed amount.
                refreshBalanceCBStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // setFilters replaces any filters set in the layout, so DecimalInputFilter is the only one
        // applied.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new DecimalInputFilter();
        tvReward6.setFilters(filters);
        tvSelected = tvReward1;
        cbChecked = cbWxReward;

        // This first pass runs with mBalance still 0; initMyBalance triggers a second pass once
        // the real balance arrives.
        refreshBalanceCBStatus();
        initMyBalance();
    }

    /**
     * Enables or disables the balance channel from the selected amount. An empty amount enables it
     * only when the balance is non-zero. Otherwise the text is converted to cents and compared:
     * for example, "12.5" gives 1250 cents, so a balance of 1000 disables the option and a balance
     * of 1500 enables it.
     */
    private void refreshBalanceCBStatus() {
        String strMoney = tvSelected.getText().toString();
        if (TextUtils.isEmpty(strMoney)) {
            if (mBalance != 0) {
                rlRewardWithBalance.setClickable(true);
                cbBalanceReward.setClickable(true);
                rlRewardWithBalance.setAlpha(1f);
            } else {
                rlRewardWithBalance.setClickable(false);
                cbBalanceReward.setClickable(false);
                rlRewardWithBalance.setAlpha(0.4f);
            }
        } else {
            float amount = Float.valueOf(strMoney);
            // Rounding rather than casting keeps a float product such as 1249.9999 from dropping
            // to 1249 cents.
            int cent = Math.round(amount * 100);
            if (mBalance < cent) {
                // If balance is the current channel, selection moves to WeChat before the option
                // is disabled, so an unaffordable channel is not left chosen.
                if (cbChecked == cbBalanceReward) {
                    cbWxReward.setChecked(true);
                }
                rlRewardWithBalance.setClickable(false);
                cbBalanceReward.setClickable(false);
                rlRewardWithBalance.setAlpha(0.4f);
            } else {
                // 余额够的情况下
                rlRewardWithBalance.setClickable(true);
                cbBalanceReward.setClickable(true);
                rlRewardWithBalance.setAlpha(1f);
            }
        }

    }


    /**
     * When a box becomes checked, it is kept checked and disabled, so tapping it again cannot
     * leave no channel selected. The other boxes are unchecked. Each of those setChecked(false)
     * calls re-enters this method with isChecked false, which re-enables that box.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for (CheckBox cb : cbList) {
                if (buttonView == cb) {
                    cb.setChecked(true);
                    cbChecked = (CheckBox) buttonView;
                    cb.setEnabled(false);
                } else {
                    cb.setChecked(false);
                }
            }
        }

        if (!isChecked) {
            buttonView.setEnabled(true);
        }

    }

    /**
     * Highlights the tapped preset and stores it as tvSelected. Every other entry in tvList,
     * including tvReward6, gets the normal style and loses focus, then the balance option is
     * re-evaluated for the new amount.
     */
    @Override
    public void onClick(View v) {
        for (TextView tv : tvList) {
            if (tv == v) {
                tv.setBackgroundResource(R.drawable.recharge_text_background_selected);
                tv.setTextColor(Color.parseColor("#C1973F"));
                tvSelected = tv;
            } else {
                tv.setBackgroundResource(R.drawable.recharge_text_background_normal);
                tv.setTextColor(Color.BLACK);
                tv.clearFocus();
            }
            normalOtherValue(tvReward6);
        }
        refreshBalanceCBStatus();
    }

    /**
     * Restores the unselected background and black text and clears focus, which also drops the
     * cursor from tvReward6.
     */
    private void normalOtherValue(TextView textView) {
        textView.setBackgroundResource(R.drawable.recharge_text_background_normal);
        textView.setTextColor(Color.BLACK);
        textView.clearFocus();
    }

    /**
     * Fetches the wallet balance for the current user. When offline it only shows a message, and
     * with no profile it returns silently; in both cases mBalance stays 0.
     */
    private void initMyBalance() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showCroutonRes(this,R.string.network_ng);
        } else {
            UserProfileManager userProfileManager = UserProfileManager.getInstance(this);
            UserProfile userProfile = userProfileManager.getProfile();

            if (userProfile == null) return;

            String userName = userProfile.encodedUserId;

            RewardApi.fetchRewardWallet(userName).subscribe(new Action1<PBAboutReward.PBRewardAmountResponse>() {
                @Override
                public void call(PBAboutReward.PBRewardAmountResponse pbRewardAmountResponse) {
                    // Only the first entry of the response is read; a null or empty response
                    // counts as a failure.
                    if (pbRewardAmountResponse != null && pbRewardAmountResponse.getJcdataCount() > 0) {
                        PBAboutReward.PBRewardAmount data = pbRewardAmountResponse.getJcdata(0);
                        if (data != null) {
                            mBalance = data.getBalance();
                            // The balance is shown in whole units: 1250 cents is displayed as
                            // "12.5".
                            tvBalance.setText(String.valueOf(mBalance / 100f));
                            refreshBalanceCBStatus();
                        }
                    } else {
                        ToastUtil.showToast(RewardPayActivity.this, "获取余额失败");
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtil.showToast(RewardPayActivity.this, "获取余额失败，请重试");
                }
            });

        }
    }

    /**
     * Validates and dispatches the payment. Only the custom slot is checked for a usable amount.
     * Any channel other than WeChat or Alipay falls through to the balance request.
     */
    public void rewardNow(View view) {
        // The empty check comes first so Float.valueOf never sees an empty string. Values below
        // 0.01 are rejected because they round to 0 cents.
        if (tvSelected == tvReward6 && (TextUtils.isEmpty(tvSelected.getText().toString()) || Float.valueOf(tvSelected.getText().toString()) < 0.01f)) {
            ToastUtil.showToast(this, "请输入正确金额");
        } else {
            // The balance is checked again at submit time, using the same cent rule as
            // refreshBalanceCBStatus.
            if (cbChecked == cbBalanceReward) {
                float f = Float.valueOf(tvSelected.getText().toString());
                int cent = Math.round(f * 100);
                if (mBalance < cent) {
                    ToastUtil.showToast(this, "您的余额不足");
                    return;
                }
            }
            if (cbChecked == cbWxReward) {
                // 启动微信支付
                if (!isWechatInstalled()) {
                    ToastUtil.showCroutonText(this, "未安装微信客户端");
                    return;
                }

                doPaymengRequest(WX_CHANNEL);

            } else if (cbChecked == cbAlipayReward) {
                doPaymengRequest(ALIPAY_CHANNEL);
            } else {
                doBalanceRewardRequest();
            }
        }
    }

    /**
     * Creates an order for an external channel. The amount goes in cents, the record's subtitle
     * becomes targetId and its kind becomes rewardId. On success, the charge string of the first
     * returned ticket goes to payCharge.
     */
    private void doPaymengRequest(String channel) {
        showProgressDialog("正在加载");
        PayRequest request = new PayRequest(channel,
                Math.round(Float.valueOf(tvSelected.getText().toString()) * 100),
                mRewardPayData.subtitle, mRewardPayData.kind, null);
        mSubscription = RewardApi.createRewardOrder(request).subscribe(new Action1<PBAboutReward.PBRewardTicketResponse>() {
            @Override
            public void call(PBAboutReward.PBRewardTicketResponse pbRewardTicketResponse) {
                dismissProgressDialog();
                payCharge(pbRewardTicketResponse.getJcdata(0).getCharge());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissProgressDialog();
                ToastUtil.showCroutonText(RewardPayActivity.this, "请求订单失败");
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Hands the charge to WXPayEntryActivity in this app's own package, for both WeChat and
     * Alipay. Its outcome returns to onActivityResult under REQUEST_CODE_PAYMENT. A null charge
     * shows a failure toast instead.
     */
    private void payCharge(String charge) {
        if (charge == null) {
            Toast.makeText(this, "请求订单失败", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("charge", charge);
            Intent intent = new Intent();
            String packageName = getPackageName();
            ComponentName componentName = new ComponentName(
                    packageName, packageName + ".wxapi.WXPayEntryActivity");
            intent.setComponent(componentName);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
            startActivityForResult(intent, REQUEST_CODE_PAYMENT);
        }
    }

    /**
     * Pays from the wallet with the same request fields but the balance channel. A status code of
     * 0 means paid and leads to paySuccess; any other code shows the server's message and keeps
     * the screen open.
     */
    private void doBalanceRewardRequest() {
        showProgressDialog("正在加载");
        PayRequest request = new PayRequest(BALANCE_CHANNEL,
                Math.round(Float.valueOf(tvSelected.getText().toString()) * 100),
                mRewardPayData.subtitle, mRewardPayData.kind, null);

        mSubscription =
                RewardApi.createRewardOrder(request).subscribe(new Action1<PBAboutReward.PBRewardTicketResponse>() {
                    @Override
                    public void call(PBAboutReward.PBRewardTicketResponse pbRewardTicketResponse) {
                        dismissProgressDialog();

                        int code = pbRewardTicketResponse.getStatus().getCode();
                        String msg = pbRewardTicketResponse.getStatus().getMsg();

                        switch (code) {
                            case 0:
                                ToastUtil.showCroutonText(RewardPayActivity.this, "支付成功");
                                paySuccess();
                                break;
                            default:
                                ToastUtil.showCroutonText(RewardPayActivity.this, msg);
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                        ToastUtil.showCroutonText(RewardPayActivity.this, "余额支付失败");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Only results for REQUEST_CODE_PAYMENT that come back with RESULT_OK are examined. The
     * outcome is read from the "pay_result" string extra; any value other than the four listed
     * shows nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success"         - 支付成功
                 * "fail", "invalid" - 支付失败
                 * "cancel"          - 取消支付
                 */
                if (result.equals("success")) {
                    ToastUtil.showCroutonText(this, "支付成功");
                    // Delays paySuccess by two seconds so the success message stays visible before
                    // the activity finishes.
                    Observable.timer(2L, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            paySuccess();
                        }
                    });

                } else if (result.equals("fail") || result.equals("invalid")) {
                    ToastUtil.showCroutonText(this, "支付失败");
                } else if (result.equals("cancel")) {
                    ToastUtil.showCroutonText(this, "支付取消");
                }
            }
        }
    }

    /**
     * Sets RESULT_OK so a caller that used the requestCode overloads of toActivity learns the
     * reward was paid. When OPEN_REWARD_FIRST was set, it also opens UgcContentActivity for the
     * record's subtitle.
     */
    private void paySuccess() {
        setResult(RESULT_OK);
        finish();
        if (mOpenRewardFirst) {
            UgcContentActivity.toActivity(RewardPayActivity.this, mRewardPayData.subtitle,"频道页");
        }
    }

    /**
     * 判断微信是否可用
     */
    private boolean isWechatInstalled() {
        // Returns true only when the WeChat client is installed and reports that it supports the
        // SDK API; the app is registered with the SDK before these checks.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");

        // 判断用户是否已安装微信客户端
        boolean isInstalled = msgApi.isWXAppInstalled();
        // 判断微信版本是否支持api
        boolean isPaySupported = isInstalled && msgApi.isWXAppSupportAPI();
        return isInstalled && isPaySupported;
    }

    /**
     * Returns the class's simple name for BaseActivity to use as this screen's event name.
     */
    @Override
    protected String setActivityEventName() {
        return RewardPayActivity.class.getSimpleName();
    }

    /**
     * Supplies the layout that BaseActivity inflates, which must contain every id injected by
     * ButterKnife.
     */
    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_reward_pay;
    }

    /**
     * Clears the toolbar's own title in favour of the custom title, and enables up navigation when
     * an action bar exists.
     */
    @Override
    protected boolean setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        setmCustomTitleVisibility(true, "赏金");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        return true;
    }

    /**
     * Cancels a pending order request so its callbacks do not act on a destroyed activity, and
     * closes any open dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        dismissProgressDialog();
    }

    /**
     * Builds a new dialog on each call, so only the latest one can be dismissed through
     * mProgressDialog.
     */
    private void showProgressDialog(String message) {
        mProgressDialog = new ACProgressFlower.Builder(this)
                .direction(100)
                .themeColor(Color.WHITE)
                .text(message)
                .fadeColor(Color.DKGRAY)
                .build();
        mProgressDialog.show();
    }

    /**
     * Safe to call when no dialog was ever shown or it is already closed.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 跳入
     */
    public static void toActivity(Activity context, SimpleRecord simpleRecord) {
        // Starts the screen without OPEN_REWARD_FIRST and without waiting for a result.
        toActivity(context, simpleRecord, false);
    }

    /**
     * 跳入
     */
    public static void toActivity(Activity context, SimpleRecord simpleRecord, boolean openRewardFirst) {
        // Checks the network first; with no connection it shows a message and starts nothing. A
        // null context or record also starts nothing.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showCroutonText(context, context.getString(R.string.network_ng));
        } else {
            if (context == null) {
                return;
            }
            if (simpleRecord == null) {
                return;
            }
            Intent intent = new Intent(context, RewardPayActivity.class);
            intent.putExtra(REWARD_DATA, simpleRecord);
            intent.putExtra(OPEN_REWARD_FIRST, openRewardFirst);
            context.startActivity(intent);
        }
    }

    /**
     * 跳入
     */
    public static void toActivity(Activity context, SimpleRecord simpleRecord, int requestCode) {
        // Starts the screen for a result without OPEN_REWARD_FIRST.
        toActivity(context, simpleRecord, requestCode, false);
    }

    /**
     * 跳入
     */
    public static void toActivity(Activity context, SimpleRecord simpleRecord, int requestCode, boolean openRewardFirst) {
        // Same checks as the plain overload, but uses startActivityForResult so the caller
        // receives the RESULT_OK that paySuccess sets.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showCroutonText(context, context.getString(R.string.network_ng));
        } else {
            if (context == null) {
                return;
            }
            if (simpleRecord == null) {
                return;
            }
            Intent intent = new Intent(context, RewardPayActivity.class);
            intent.putExtra(REWARD_DATA, simpleRecord);
            intent.putExtra(OPEN_REWARD_FIRST, openRewardFirst);
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Request body for RewardApi.createRewardOrder. The amount is in cents, targetId comes from
     * the record's subtitle and rewardId from its kind.
     */
    public class PayRequest {
        /**
         * Both callers in this class pass null for note.
         */
        public PayRequest(String channel, int amount, String targetId, int rewardId, String note) {
            this.channel = channel;
            this.amount = amount;
            this.targetId = targetId;
            this.rewardId = rewardId;
        }

        public String channel;
        public int amount;
        public String targetId;
        public String note;
        public int rewardId;
    }
}
