/*
 * Runs a recharge screen where the user picks an amount (five presets or a typed integer) and one
 * of three payment methods. It then pays either by spending reward points or by creating an order
 * on the server and handing it to a payment activity. The selected amount view and the checked box
 * are held in tvSelected and cbChecked, and each selection change calls refreshPoints and
 * refreshPointCBStatus to update the bonus label and whether points payment is allowed. The wallet
 * balance arrives asynchronously and rechecks the points option when it lands. Success on either
 * path shows RechargeSuccessDialog, whose button finishes the screen, while leaving by back or the
 * toolbar goes through a confirmation dialog.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.LotteryApi;
import com.zallemex.news.jiecaonews.background.api.RewardApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutReward;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to both the amount views (clicks) and the three payment check boxes (check changes), so
 * onClick and onCheckedChanged below are shared across several views.
 */
public class LotteryRechargeActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CheckBox cbLotteryWxPay, cbLotteryAlipayPay, cbLotteryPointsPay;
    private List<CheckBox> cbList = new ArrayList<>();
    /**
     * The payment method currently checked; compared by reference against the three boxes in
     * refreshPointCBStatus, rechargeNow and refreshPoints.
     */
    private CheckBox cbChecked;
    private TextView tvPoint;
    private TextView tvRecharge20, tvRecharge50, tvRecharge100, tvRecharge200, tvRecharge500;
    private EditText tvRecharge1000;
    private List<TextView> tvList = new ArrayList<>();
    /**
     * The amount view currently selected, either a preset TextView or the EditText; its text is
     * parsed as the amount everywhere, so a preset's text must be a plain integer.
     */
    private TextView tvSelected;
    private Button btnRechargeNow;
    /**
     * Wallet score from the server, 0 until initMyPoints succeeds; 100 points pay for one unit of
     * amount.
     */
    private int myPoints = 0;
    private ACProgressFlower mProgressDialog;
    private TextView tvRewardPoints;
    private static final int REQUEST_CODE_PAYMENT = 1;
    /**
     * Success dialog waiting to be shown; set in onActivityResult, then shown and cleared in
     * onPostResume.
     */
    private RechargeSuccessDialog rechargeSuccessDialo;
    private View mWxPay, mAliPay, mPointPay;
    public static final String FromType = "fromtype";
    public static final int JCCOIN_ACTIVITY = 0;
    public static final int PAY_ACTIVITY = 1;

    /**
     * Which screen launched this one, read from the intent extra; decides in RechargeSuccessDialog
     * whether an event is posted on exit.
     */
    private int fromType;

    /**
     * Makes the whole payment row tappable: checking the row's box fires onCheckedChanged, which
     * does the single-choice bookkeeping. A row made unclickable by refreshPointCBStatus ignores
     * taps.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_recharge_with_alipay:
                    cbLotteryAlipayPay.setChecked(true);
                    break;
                case R.id.rl_recharge_with_wx:
                    cbLotteryWxPay.setChecked(true);
                    break;
                case R.id.rl_recharge_with_point:
                    cbLotteryPointsPay.setChecked(true);
                    break;
            }
        }
    };
    @Override
    protected String setActivityEventName() {
        return LotteryRechargeActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_lottery_recharge;
    }

    /**
     * Hides the toolbar's own title and shows "Recharge" through the base class's custom title
     * instead, with the home arrow enabled; the arrow is handled in onOptionsItemSelected.
     */
    @Override
    protected boolean setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        setmCustomTitleVisibility(true,"充值");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Defaults to JCCOIN_ACTIVITY when the extra is missing, so callers that pass nothing get
        // the event-posting behaviour on success.
        fromType = getIntent().getIntExtra(FromType, JCCOIN_ACTIVITY);
        initView();
    }

    private void initView() {
        tvRewardPoints = (TextView)findViewById(R.id.tv_reward_points);
        tvRecharge20 = (TextView)findViewById(R.id.tv_recharge_20);
        tvRecharge50 = (TextView)findViewById(R.id.tv_recharge_50);
        tvRecharge100 = (TextView)findViewById(R.id.tv_recharge_100);
        tvRecharge200 = (TextView)findViewById(R.id.tv_recharge_200);
        tvRecharge500 = (TextView)findViewById(R.id.tv_recharge_500);
        tvRecharge1000 = (EditText)findViewById(R.id.tv_recharge_1000);
        cbLotteryWxPay = (CheckBox)findViewById(R.id.cb_lottery_wx_recharge);
        cbLotteryAlipayPay = (CheckBox)findViewById(R.id.cb_lottery_alipay_recharge);
        cbLotteryPointsPay = (CheckBox)findViewById(R.id.cb_lottery_points_recharge);
        mWxPay = findViewById(R.id.rl_recharge_with_wx);
        mAliPay = findViewById(R.id.rl_recharge_with_alipay);
        mPointPay = findViewById(R.id.rl_recharge_with_point);
        btnRechargeNow = (Button)findViewById(R.id.btn_recharge_now);
        tvPoint = (TextView)findViewById(R.id.tv_point);

        mWxPay.setOnClickListener(listener);
        mAliPay.setOnClickListener(listener);
        mPointPay.setOnClickListener(listener);

        cbList.add(cbLotteryAlipayPay);
        cbList.add(cbLotteryWxPay);
        cbList.add(cbLotteryPointsPay);

        cbLotteryAlipayPay.setOnCheckedChangeListener(this);
        cbLotteryWxPay.setOnCheckedChangeListener(this);
        cbLotteryPointsPay.setOnCheckedChangeListener(this);

        // The editable field is included so onClick resets it along with the presets.
        tvList.add(tvRecharge20);
        tvList.add(tvRecharge50);
        tvList.add(tvRecharge100);
        tvList.add(tvRecharge200);
        tvList.add(tvRecharge500);
        tvList.add(tvRecharge1000);

        tvRecharge20.setOnClickListener(this);
        tvRecharge50.setOnClickListener(this);
        tvRecharge100.setOnClickListener(this);
        tvRecharge200.setOnClickListener(this);
        tvRecharge500.setOnClickListener(this);
        // Touching the custom field makes it the selected amount: presets go back to the normal
        // style and both refresh steps run for the field's current text.
        tvRecharge1000.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                normalOtherValue(tvRecharge20);
                normalOtherValue(tvRecharge50);
                normalOtherValue(tvRecharge100);
                normalOtherValue(tvRecharge200);
                normalOtherValue(tvRecharge500);
                 tvRecharge1000.setBackgroundResource(R.drawable.recharge_text_background_selected);
                tvRecharge1000.setTextColor(Color.parseColor("#C1973F"));
                tvSelected = tvRecharge1000;
                refreshPointCBStatus();
                refreshPoints();
                // Returning false lets the EditText still handle the touch itself, so it gets
                // focus, cursor and keyboard.
                return false;
            }
        });
        // Re-evaluates the bonus label and points availability on every keystroke, e.g. going from
        // "30" to "300" moves the bonus from hidden to 150 points.
        tvRecharge1000.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshPoints();
                refreshPointCBStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Initial selection is the 20 preset and WeChat; the refresh calls read both fields, so
        // these assignments must come before them.
        tvSelected = tvRecharge20;
        cbChecked = cbLotteryWxPay;
        refreshPoints();
        refreshPointCBStatus();
        // Started last so that, when the balance arrives, refreshPointCBStatus already has a
        // selection to compare with.
        initMyPoints();
    }

    /**
     * Fetches the wallet for the signed-in user; with no profile nothing is requested and myPoints
     * stays as it is.
     */
    private void initMyPoints() {
        UserProfile profile = UserProfileManager.getInstance(this).getProfile();

        if(profile != null){
            RewardApi.fetchRewardWallet(profile.encodedUserId).subscribe(new Action1<PBAboutReward.PBRewardAmountResponse>() {
                        @Override
                        public void call(PBAboutReward.PBRewardAmountResponse pbRewardAmountResponse) {


                            // Only the first wallet entry is used. A null or empty response leaves
                            // the old balance and label untouched.
                            if(pbRewardAmountResponse != null && pbRewardAmountResponse.getJcdataCount() > 0){
                                PBAboutReward.PBRewardAmount pbRewardAmount = pbRewardAmountResponse.getJcdata(0);
                                myPoints = pbRewardAmount.getScore();
                                tvPoint.setText(String.valueOf(myPoints));
                                refreshPointCBStatus();
                            }
                        }
                    },
                    new Action1<Throwable>() {
                        // Errors are swallowed, so a failed fetch keeps myPoints at its last
                        // value, 0 at start, leaving points payment unavailable for any non-empty
                        // amount.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }

    }

    /**
     * Sets the bonus label to 50 points per full 100 of amount, hidden when that is zero, when the
     * field is empty or when paying with points. Example: 250 gives 250 / 100 = 2, label "reward
     * 100 points"; 50 gives 0 and the label is hidden.
     */
    private void refreshPoints() {
        if(cbChecked.getId() == R.id.cb_lottery_points_recharge){
            tvRewardPoints.setText("奖励0积分");
            tvRewardPoints.setVisibility(View.GONE);
        }else {
            String selectedString =  tvSelected.getText().toString();
            if(TextUtils.isEmpty(selectedString)){
                tvRewardPoints.setText("奖励0积分");
                tvRewardPoints.setVisibility(View.GONE);
            }else {
                // Integer division drops the remainder, so 199 earns the same bonus as 100.
                int selected =  Integer.valueOf(tvSelected.getText().toString()) / 100;
                if(selected == 0){
                    tvRewardPoints.setText("奖励0积分");
                    tvRewardPoints.setVisibility(View.GONE);
                }else {
                    tvRewardPoints.setText("奖励" + String.valueOf(selected * 50) + "积分");
                    tvRewardPoints.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Enables or greys out the points row by comparing whole hundreds of points with the amount.
     * Example: 2500 points gives 25, so an amount of 20 is allowed but 50 is not.
     */
    private void refreshPointCBStatus(){
        String selectedString =  tvSelected.getText().toString();
        // With an empty custom field there is no amount to compare, so the row is enabled whenever
        // the balance is non-zero.
        if(TextUtils.isEmpty(selectedString)){
            if(myPoints != 0){
                mPointPay.setClickable(true);
                cbLotteryPointsPay.setClickable(true);
                mPointPay.setAlpha(1);
                return;
            }else {
                mPointPay.setClickable(false);
                cbLotteryPointsPay.setClickable(false);
                mPointPay.setAlpha(0.4f);
                return;
            }
        }

        int selected = Integer.valueOf(tvSelected.getText().toString());
        if(myPoints / 100 < selected){
            // If points can no longer cover the amount and points was the checked method, falls
            // back to WeChat before disabling the row, so a disabled method does not stay
            // selected.
            if(cbChecked == cbLotteryPointsPay){
                cbLotteryWxPay.setChecked(true);
            }
            mPointPay.setClickable(false);
            cbLotteryPointsPay.setClickable(false);
            mPointPay.setAlpha(0.4f);
        }else {
            mPointPay.setClickable(true);
            cbLotteryPointsPay.setClickable(true);
            mPointPay.setAlpha(1);
        }
    }

    /**
     * Resets a preset to the unselected look; used when the custom field takes over selection.
     */
    private void normalOtherValue(TextView tr) {
        tr.setBackgroundResource(R.drawable.recharge_text_background_normal);
        tr.setTextColor(Color.BLACK);
        tr.clearFocus();
    }

    /**
     * Makes the three boxes behave as a single choice. The newly checked box is disabled so
     * tapping it again cannot uncheck it; unchecking the others re-enters this method with
     * isChecked false, which re-enables them. setChecked(true) on the already-checked box fires
     * nothing because its state does not change.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            for(CheckBox cbParam : cbList){
                if(buttonView == cbParam){
                    cbParam.setChecked(true);
                    cbChecked = (CheckBox)buttonView;
                    cbParam.setEnabled(false);
                }else { // 保证每次只选中一个
                    cbParam.setChecked(false);
                }
            }
            // Only the bonus label depends on the method (hidden for points); points availability
            // depends on amount and balance, so it is not refreshed here.
            refreshPoints();

        }
        if(!isChecked){
            buttonView.setEnabled(true);
        }

    }

    /**
     * Handles taps on presets: the tapped one gets the selected style and becomes tvSelected, and
     * every other view in the list gets the normal style and loses focus.
     */
    @Override
    public void onClick(View v) {
        for(TextView tvParam : tvList){
            if(tvParam == v){
                tvParam.setBackgroundResource(R.drawable.recharge_text_background_selected);
                tvParam.setTextColor(Color.parseColor("#C1973F"));
                tvSelected = tvParam;
            }else {
                tvParam.setBackgroundResource(R.drawable.recharge_text_background_normal);
                tvParam.setTextColor(Color.BLACK);
                tvParam.clearFocus();
            }
            // Runs on every loop pass, so the custom field ends unselected even though it is also
            // in tvList.
            tvRecharge1000.setBackgroundResource(R.drawable.recharge_text_background_normal);
            tvRecharge1000.setTextColor(Color.BLACK);
            tvRecharge1000.clearFocus();;
        }
        refreshPoints();
        refreshPointCBStatus();
    }

    /**
     * Requires both that WeChat is installed and that it supports the SDK API; registers the app
     * id with the SDK before checking.
     */
    private boolean isWechatInstalled() {
        String appId = "YOUR_WECHAT_APP_ID";

        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        api.registerApp(appId);
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Validates, then dispatches: an empty custom field or a zero amount shows an error, points
     * payment is checked against the balance again, and WeChat requires the client; only then is
     * the request sent.
     */
    public void rechargeNow(View view) {
        if(tvSelected instanceof EditText && TextUtils.isEmpty(tvSelected.getText().toString())) {
            ToastUtil.showCroutonText(this,"请输入正确的整数金额");
            return;
        }
        // Integer.valueOf requires the text to be an integer; the previous check only rules out an
        // empty custom field.
        if(Integer.valueOf(tvSelected.getText().toString()) == 0) {
            ToastUtil.showCroutonText(this,"请输入正确的整数金额");
            return;
        }

        // Repeats the balance test from refreshPointCBStatus, so a points payment does not go out
        // for more than the whole hundreds of points cover.
        if(cbChecked == cbLotteryPointsPay){
            int selected = Integer.valueOf(tvSelected.getText().toString());
            if(myPoints / 100 < selected){
                ToastUtil.showCroutonText(LotteryRechargeActivity.this, "您的积分不足");
                return;
            }
        }

        // The channel string picks the branch in doPaymengRequest: "point" spends points, any
        // other value creates a server order.
        String channel;
        if(cbChecked == cbLotteryWxPay){
            if(!isWechatInstalled()){
                ToastUtil.showToast(this, "未安装微信客户端");
                return;
            }
            channel = "wx";
        }else if(cbChecked == cbLotteryAlipayPay){
            channel = "alipay";
        }else {
            channel = "point";
        }
        doPaymengRequest(channel);

    }

    /**
     * Back never leaves directly; it opens a confirmation dialog whose cancel button finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
            BackPressedDialog dialog = new BackPressedDialog();
            dialog.show(getSupportFragmentManager(),"BackPressedDialog");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        // The toolbar home arrow gets the same confirmation as the back key.
        if(item.getItemId() == android.R.id.home){
            BackPressedDialog dialog = new BackPressedDialog();
            dialog.show(getSupportFragmentManager(),"BackPressedDialog");
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Confirmation shown on back or home: continue dismisses it and stays on the screen, cancel
     * finishes the activity.
     */
    public static class BackPressedDialog extends DialogFragment implements View.OnClickListener {
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View v = View.inflate(getContext(), R.layout.dialog_lottery_recharge_cancel, null);
            Button btnContinue = (Button) v.findViewById(R.id.bt_continue_recharge);
            Button btnCancel = (Button) v.findViewById(R.id.bt_cancel_recharge);
            btnContinue.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            return v;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // Tapping outside does not close it, so the user must pick a button or cancel with the
            // back key.
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return dialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.bt_continue_recharge:
                    super.dismiss();
                    break;
                case R.id.bt_cancel_recharge:
                    // Leaves the screen. Calling this activity's onBackPressed would only open the
                    // dialog again.
                    getActivity().finish();
                    break;
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Stretches the dialog to the full screen width while keeping its current height, with
            // a black background in place of the default window background.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window window = getDialog().getWindow();
            window.setLayout((int) (dm.widthPixels), getDialog().getWindow().getAttributes().height);

            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    /**
     * Shown after a successful recharge; its single button dismisses it, posts an event when
     * opened from JCCOIN_ACTIVITY, and finishes the activity.
     */
    public static class RechargeSuccessDialog extends DialogFragment implements View.OnClickListener {
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View v = View.inflate(getContext(), R.layout.dialog_lottery_recharge_success, null);
            Button btnGoLottery = (Button)v.findViewById(R.id.bt_recharge_golottery);
            btnGoLottery.setOnClickListener(this);
            return v;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return dialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.bt_recharge_golottery:
                    dismiss();
                    // Casts the host activity, so this dialog only works inside
                    // LotteryRechargeActivity.
                    switch (((LotteryRechargeActivity) getActivity()).fromType){
                        case JCCOIN_ACTIVITY:
                            // Posts an EventBus message of type 12 for subscribers elsewhere; the
                            // PAY_ACTIVITY case posts nothing.
                            EventBus.getDefault().post(new EventMessage().setType(12));
                            break;
                        case PAY_ACTIVITY:
                            break;
                    }
                    getActivity().finish();
                    break;
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window window = getDialog().getWindow();
            window.setLayout((int) (dm.widthPixels), getDialog().getWindow().getAttributes().height);

            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    /**
     * Shows the progress dialog and sends the request for the selected amount. Points are spent on
     * the server at once; other channels first get an order JSON back, and the progress dialog
     * stays up until the payment activity returns.
     */
    private void doPaymengRequest( final String channel) {
        showProgressDialog("正在加载");
        Integer amount = Integer.valueOf(tvSelected.getText().toString());

        if("point".equals(channel)){
            // Sends amount × 100 as the points to spend, e.g. 20 becomes "2000", the same rate as
            // the balance check in rechargeNow.
            LotteryApi.chargeScore(String.valueOf(amount * 100), "0")
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer result) {
                            handlePointRechargeResult(result);

                        }

                        private void handlePointRechargeResult(Integer integer) {
                            // A result of 0 means success: the balance is refetched and the
                            // success dialog is shown straight away, since the activity is in the
                            // foreground.
                            if(integer == 0){
                                initMyPoints();
                                rechargeSuccessDialo = new RechargeSuccessDialog();
                                rechargeSuccessDialo.show(getSupportFragmentManager(),
                                        "RechargeSuccessDialog");
                                // Cleared so onPostResume does not show the same dialog a second
                                // time.
                                rechargeSuccessDialo = null;
                            }else {
                                ToastUtil.showToast(LotteryRechargeActivity.this, "充值失败");
                            }
                            dismissProgressDialog();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtil.showToast(LotteryRechargeActivity.this, "充值失败");
                            dismissProgressDialog();
                        }
                    });
        }else {
            // The order carries the channel string, amount × 100, an empty subject and extra, and
            // the fixed channel code 6.
            LotteryApi.createRechargeOrder(new ChargeRequest(channel, amount * 100, "", 6, "")).subscribe(new Action1<String>() {
                @Override
                public void call(String chargeJson) {
                    handleChargeOrder(chargeJson);
                }

                private void handleChargeOrder(String chargeJson) {
                    payCharge(chargeJson);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtil.showToast(LotteryRechargeActivity.this, "请求服务器失败");
                    throwable.printStackTrace();
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * A null order ends the attempt with an error. Otherwise starts the activity named
     * WXPayEntryActivity in this app's own package with the charge JSON as an extra; its outcome
     * comes back in onActivityResult under REQUEST_CODE_PAYMENT.
     */
    private void payCharge(String chargeJson) {
        if (chargeJson == null) {
            ToastUtil.showToast(this, "请求订单失败");
            dismissProgressDialog();
        } else {
            Intent intent = new Intent();
            String packageName = getPackageName();
            ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            intent.setComponent(componentName);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargeJson);
            startActivityForResult(intent, REQUEST_CODE_PAYMENT);
        }
    }

    /**
     * Only handles the payment request code. The progress dialog is closed for any result code,
     * and a result other than RESULT_OK shows nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PAYMENT) {
            dismissProgressDialog();

            if (resultCode == Activity.RESULT_OK) {
                // Expects the payment activity to return extras holding a pay_result string.
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                // The dialog is only created here because onActivityResult runs before the
                // activity resumes, when showing a fragment can throw IllegalStateException after
                // state has been saved.
                if(result.equals("success")) {
                    // 成功对话框在 onPostResume 中显示
                    rechargeSuccessDialo = new RechargeSuccessDialog();
                } else if(result.equals("fail")) {
                    ToastUtil.showToast(this, "支付失败");
                } else if(result.equals("cancel")) {
                    ToastUtil.showToast(this, "支付取消");
                }
            }
        }
    }

    /**
     * Shows a success dialog left by onActivityResult once the activity has resumed and the
     * fragment manager can commit, then clears the field so it appears only once.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (rechargeSuccessDialo != null){
            rechargeSuccessDialo.show(getSupportFragmentManager(), "RechargeSuccessDialog");
        }
        rechargeSuccessDialo = null;
    }

    /**
     * Builds a new spinner on each call and keeps only the latest in mProgressDialog.
     */
    private void showProgressDialog(String message){

         mProgressDialog =new ACProgressFlower.Builder(this)
                .direction(100)
                .themeColor(Color.WHITE)
                .text(message)
                .fadeColor(Color.DKGRAY)
                .build();
        mProgressDialog.show();
    }

    /**
     * Does nothing when no spinner has been built or it is already hidden, so both failure and
     * success paths can call it.
     */
    private void dismissProgressDialog() {
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }

    /**
     * Request body for createRechargeOrder; as an inner class, each instance holds a reference to
     * the activity.
     */
    public class ChargeRequest {
        public String payType;
        public int amount;
        public String subject;
        public int channel;
        public String extra;

        public ChargeRequest(String payType, int amount, String subject, int channel, String extra) {
            this.payType = payType;
            this.amount = amount;
            this.subject = subject;
            this.channel = channel;
            this.extra = extra;
        }
    }
}
