/*
 * Shows the checkout screen for one lottery goods item and places its order through one of three
 * channels: account balance, WeChat or Alipay. A static launcher puts the item and amount in
 * static fields before starting the screen, so initData reads them from there and not from the
 * Intent. Three checkboxes act as one exclusive group through onCheckedChanged, and cbChecked
 * holds the channel that the pay button uses. Balance orders settle on the server's reply, while
 * WeChat and Alipay orders get a charge string that is handed to a payment activity whose result
 * returns in onActivityResult. Two dialog fragments confirm leaving the screen and offer a
 * recharge.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.LotteryApi;
import com.zallemex.news.jiecaonews.background.api.RewardApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutReward;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.pojo.RewardTicketInfo;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Serves as the click listener for the three payment rows and as the checked-change listener for
 * their checkboxes; the pay, recharge and agreement views get their own listeners in initView.
 */
public class LotteryOrderPayActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final  String TAG           = "LotteryOrderPayActivity";
    /**
     * Set by the static launcher before the screen starts; initData, both order requests and
     * startSuccessActivity read it, and onDestroy clears it when the screen finishes.
     */
    public static GoodsItem   mGoodsItem;
    /**
     * Amount in the server's smaller unit: the labels divide it by 100 with integer division,
     * while PaymentRequest.amount and the balance comparison in updateBalance use it unchanged.
     */
    public static int  mPayAmounts;
    /**
     * Channel strings go into PaymentRequest.type; CHANNLE_JCB is sent by doJCBPayRequest, and the
     * WeChat and Alipay values by doPaymengRequest.
     */
    public static final String CHANNLE_WX     = "wx";
    public static final String CHANNLE_ALIPAY = "alipay";
    public static final String CHANNLE_JCB    = "jc";

    private View      mBalancePay;
    private View      mWxPay;
    private CheckBox  mCbBalance;
    private CheckBox  mCbWX;
    private CheckBox  mCbAlipay;
    private View      mAliPay;
    private TextView  tvBalanceDesc;
    private ImageView ivIcon;
    private TextView  tvDesc;
    private TextView  tvSnid;
    private TextView  tvSumCoin;
    private TextView  tvSumRmb;
    private Button    btnPayNow;
    private TextView  tvAgreement;
    private TextView  tvUserBalance;
    private Button        btnRecharge;
    /**
     * Checkbox of the current channel, whose id PayClickListener switches on; set from the
     * layout's checked state in initData and on each new choice in onCheckedChanged.
     */
    private CheckBox      cbChecked;
    /**
     * Holds balance, WeChat and Alipay in that order; initData and onCheckedChanged both walk this
     * list, so a box missing from it would not take part in the exclusive selection.
     */
    private List<CheckBox> cbList           = new ArrayList<>();
    /**
     * Sent as targetType in every PaymentRequest built on this screen.
     */
    private int            TARGET_TYPE      = 5;
    private ACProgressFlower mProgressDialog;
    /**
     * Passed by payCharge and matched in onActivityResult; results under any other request code
     * are ignored there.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;

    /**
     * Replaces both static fields on every call and then starts the screen with an empty Intent.
     * Any start that skips this method leaves mGoodsItem as it was, and initData reads it at once.
     */
    public static void LotteryOrderPayActivity(Context context, GoodsItem goodsItem, int payAmounts) {
        mGoodsItem = goodsItem;
        mPayAmounts = payAmounts;
        Intent intent = new Intent(context, LotteryOrderPayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to come first, since initData reads cbList and the text views that initView
        // fills.
        initView();
        initData();
    }

    private void initView() {
        mBalancePay = findViewById(R.id.rl_pay_with_balance);
        mWxPay = findViewById(R.id.rl_pay_with_wx);
        mAliPay = findViewById(R.id.rl_pay_with_alipay);
        // A tap anywhere on a row reaches onClick, which checks that row's box and so runs
        // onCheckedChanged.
        mBalancePay.setOnClickListener(this);
        mWxPay.setOnClickListener(this);
        mAliPay.setOnClickListener(this);

        mCbBalance = (CheckBox) findViewById(R.id.cb_lottery_balance_pay);
        mCbWX = (CheckBox) findViewById(R.id.cb_lottery_wx_pay);
        mCbAlipay = (CheckBox) findViewById(R.id.cb_lottery_alipay_pay);

        mCbBalance.setOnCheckedChangeListener(this);
        mCbWX.setOnCheckedChangeListener(this);
        mCbAlipay.setOnCheckedChangeListener(this);
        // The order of these adds decides which box wins in initData when the layout checks more
        // than one.
        cbList.add(mCbBalance);
        cbList.add(mCbWX);
        cbList.add(mCbAlipay);

        tvBalanceDesc = (TextView) findViewById(R.id.tv_lottery_balance_desc);
        ivIcon = (ImageView) findViewById(R.id.iv_lottery_pay_treasure_icon);
        tvDesc = (TextView) findViewById(R.id.tv_lottery_pay_treasure_desc);
        tvSnid = (TextView) findViewById(R.id.tv_lottery_pay_treasure_snid);
        tvSumCoin = (TextView) findViewById(R.id.tv_lottery_pay_treasure_sum_coin);
        tvSumRmb = (TextView) findViewById(R.id.tv_lottery_pay_treasure_sum_rmb);
        btnPayNow = (Button) findViewById(R.id.bt_lottery_paynow);
        btnPayNow.setOnClickListener(new PayClickListener());

        btnRecharge = (Button) findViewById(R.id.btn_recharge);
        btnRecharge.setOnClickListener(new View.OnClickListener() { //充值按钮的点击监听
            @Override
            public void onClick(View v) {
                startRechargeActivity();
            }
        });

        tvAgreement = (TextView) findViewById(R.id.tv_lottery_agreement);
        tvAgreement.getPaint().setAntiAlias(true);//抗锯齿
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvAgreement.setOnClickListener(new View.OnClickListener() { //点击跳转乐购协议界面
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LotteryOrderPayActivity.this, LotteryAgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Takes the initially checked box from the layout. If several are checked, the last one in
        // cbList order wins. It is disabled as onCheckedChanged disables a checked box.
        for (CheckBox cb : cbList) { //遍历checkbox集合，哪个是选中的，就赋值给cbChecked
            if (cb.isChecked()) {
                cbChecked = cb;
                cb.setEnabled(false);
            }
        }
        // Only the first image URL is loaded; an empty urls list throws IndexOutOfBoundsException
        // here.
        ImageLoader.loadImage(mGoodsItem.urls.get(0), ivIcon); //加载商品图片
        tvDesc.setText(mGoodsItem.name);
        tvSnid.setText(String.valueOf(mGoodsItem.snNo));
        // Integer division, so an amount of 1999 shows as 19币 here and as 现金支付（19元） on the next
        // line; both labels show the same whole number and drop any remainder below 100.
        tvSumCoin.setText(mPayAmounts / 100 + "币");  //总计多少币
        tvSumRmb.setText("现金支付（" + mPayAmounts / 100 + "元）");
    }

    @Override
    protected boolean setupToolbar(Toolbar toolbar) {
        // Clears the toolbar's own title, so the visible title is the one passed to
        // setmCustomTitleVisibility.
        toolbar.setTitle("");
        setmCustomTitleVisibility(true, "支付");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which opens the
            // leave dialog instead of navigating back.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        return true;
    }

    @Override
    protected String setActivityEventName() {
        return LotteryOrderPayActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_lottery_pay;
    }

    //通过编写一个类实现CompoundButton.OnCheckedChangeListener接口，能进行check状态的监听，isChekced如果选中，则这个状态是true，
    //反之则是这个状态是false,遍历cbList集合，当前点击的按钮的初值为true，并且confirm当前控件为打钩的，不可更改的状态
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { //选中改变时回调
        // When a box becomes checked, each other box in cbList is unchecked and the checked one is
        // disabled, so the current channel cannot be unticked and one box stays chosen.
        // setChecked(true) on the box that is already checked fires no callback, since its state
        // does not change.
        if (isChecked) {
            for (CheckBox cb : cbList) {
                if (buttonView == cb) { //当前被点击的CheckBox,变为不可点击状态
                    cb.setChecked(true);
                    cbChecked = (CheckBox) buttonView;
                    cb.setEnabled(false);
                } else { //其他CheckBox, 设为未选中状态
                    cb.setChecked(false);
                }
            }
        }

        // Runs for each box unchecked by the loop above and re-enables it, since it may have been
        // disabled earlier as the current choice.
        if (!isChecked) {
            buttonView.setEnabled(true);

        }
    }

    @Override
    public void onClick(View v) {
        // Only the three row ids are handled. Tapping the row of the channel already chosen
        // changes nothing, because its box is already checked.
        switch (v.getId()) {
            case R.id.rl_pay_with_balance://余额支付
                mCbBalance.setChecked(true);
                break;
            case R.id.rl_pay_with_wx://微信支付
                mCbWX.setChecked(true);
                break;
            case R.id.rl_pay_with_alipay: //支付宝支付
                mCbAlipay.setChecked(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: the dialog's cancel button finishes the activity, and its
        // continue button only closes the dialog.
        BackPressedDialogFragment backPressedDialogFragment = new BackPressedDialogFragment();
        backPressedDialogFragment.show(getSupportFragmentManager(), "BackPressedDialog");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow gets the same confirmation as the back key, so both ways out go
                // through the dialog.
                BackPressedDialogFragment backPressedDialogFragment = new BackPressedDialogFragment();
                backPressedDialogFragment.show(getSupportFragmentManager(), "BackPressedDialog");
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 自定义弹出框对话框，点击返回键出现自定义对话框
     */

    public static class BackPressedDialogFragment extends DialogFragment implements View.OnClickListener {
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The view is inflated with a null parent, so its size is set by the window layout in
            // onStart.
            View view = View.inflate(getContext(), R.layout.dialog_lottery_pay_cancel, null);
            Button btnContinuePay = (Button) view.findViewById(R.id.bt_continue_pay);
            Button btnCancelPay = (Button) view.findViewById(R.id.bt_cancel_pay);
            btnContinuePay.setOnClickListener(this);
            btnCancelPay.setOnClickListener(this);
            return view;

        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // Only outside touches are blocked; the dialog stays cancelable, so the back key still
            // closes it.
            dialog.setCanceledOnTouchOutside(false); //点击对话框以外的区域，对话框不消失
            // This has to happen before the dialog gets its content view, which DialogFragment
            // attaches after onCreateDialog returns.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return dialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_continue_pay:
                    // Closes only the dialog; the pay screen and its chosen channel stay as they
                    // were.
                    super.dismiss();

                    break;
                case R.id.bt_cancel_pay:
                    // Leaves the screen. A plain onBackPressed() would hit the override above and
                    // open the dialog again.
                    getActivity().finish();
                    break;

            }
        }

        @Override
        public void onStart() {
            super.onStart();
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            Window window = getDialog().getWindow();
            // The width becomes the full screen width and the height keeps the window's current
            // value. This runs in onStart because getDialog() returns a dialog only after
            // onCreateDialog.
            window.setLayout(outMetrics.widthPixels, getDialog().getWindow().getAttributes().height);
            // Fully opaque black, which replaces the window's default dialog background.
            ColorDrawable colorDrawable = new ColorDrawable(0xff000000);
            window.setBackgroundDrawable(colorDrawable);
        }
    }

    /**
     * Shown by doJCBPayRequest when the server answers 1001; it lets the user open the recharge
     * screen or close the dialog.
     */
    public static class BalanceDialogFragment extends DialogFragment implements View.OnClickListener {
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = View.inflate(getContext(), R.layout.dialog_lottery_recharge, null);
            View btnCharge = view.findViewById(R.id.bt_charge);
            View btnCancel = view.findViewById(R.id.bt_cancel);

            btnCharge.setOnClickListener(this);
            btnCancel.setOnClickListener(this);

            return view;

        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            return dialog;
        }

        @Override
        public void onStart() {
            super.onStart();
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            Window window = getDialog().getWindow();
            // Sized the same way as the leave dialog: full screen width, current window height.
            window.setLayout(outMetrics.widthPixels, getDialog().getWindow().getAttributes().height);
            ColorDrawable colorDrawable = new ColorDrawable(0xff000000);
            window.setBackgroundDrawable(colorDrawable);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_cancel:
                    dismiss();
                    break;
                case R.id.bt_charge:
                    dismiss();
                    ((LotteryOrderPayActivity) getActivity()).startRechargeActivity();
                    break;

            }
        }
    }

    /**
     * Clears the static goods reference when the screen closes, so it does not outlive it; a
     * recreated screen reads it again. mPayAmounts is kept, so
     * the next launch must set both again.
     */
    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            mGoodsItem = null;
        }
        super.onDestroy();
    }

    class PayClickListener implements View.OnClickListener { //支付按钮的点击事件

        @Override
        public void onClick(View v) {
            // A null profile means nobody is signed in: the sign-in screen opens, no order is
            // sent, and the user has to tap pay again afterwards.
            UserProfile userProfile = UserProfileManager.getInstance(LotteryOrderPayActivity.this).getProfile(); //获取用户信息，没有登录的跳转登录界面

            if (userProfile == null) {
                ManagerUtil.startSignIn(LotteryOrderPayActivity.this);
            } else {
                // The network check comes before any progress dialog, so this early return leaves
                // no spinner on screen.
                if (!NetworkUtils.isNetworkAvailable(LotteryOrderPayActivity.this)) {
                    ToastUtil.showCroutonRes(LotteryOrderPayActivity.this, R.string.network_ng);
                    return;
                }
                // Each branch shows the progress dialog that the result or error callback of the
                // matching request dismisses.
                switch (cbChecked.getId()) { //跳转到支付界面
                    case R.id.cb_lottery_balance_pay://余额支付
                        showProgressDialog("正在加载");
                        doJCBPayRequest(CHANNLE_JCB);
                        break;
                    case R.id.cb_lottery_wx_pay: //微信支付
                        // The client check comes before the spinner, so a missing or too old
                        // WeChat client returns without a dialog left showing.
                        if (!isWechatInstalled()) {
                            ToastUtil.showCroutonText(LotteryOrderPayActivity.this, "未安装微信客户端");
                            return;
                        }
                        showProgressDialog("正在加载");
                        doPaymengRequest(CHANNLE_WX);
                        break;
                    case R.id.cb_lottery_alipay_pay: //支付宝支付
                        showProgressDialog("正在加载");
                        doPaymengRequest(CHANNLE_ALIPAY);
                        break;
                }
            }
        }
    }

    /**
     * 是否安装微信客户端
     */
    private boolean isWechatInstalled() {
        // Returns true only when the WeChat client is installed and also supports the API; either
        // check failing gives false.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // 检查微信是否支持支付功能
        boolean isWasAppInstalled = msgApi.isWXAppInstalled();
        boolean isWXAppSupportAPI = msgApi.isWXAppSupportAPI();
        if (isWasAppInstalled && isWXAppSupportAPI) {
            return true;
        }
        return false;
    }

    /**
     * For balance orders the server settles the purchase itself, so the reply's status code is the
     * outcome and no client payment step follows. Codes 0, 1, 1001 and 1002 are handled; any other
     * code only dismisses the spinner.
     */
    private void doJCBPayRequest(String channel) {
        LotteryApi.createLotteryOrder(new PaymentRequest(channel, mPayAmounts, mGoodsItem.encodedId, TARGET_TYPE, ""))
                .subscribe(new Action1<RewardTicketInfo>() {
                    @Override
                    public void call(RewardTicketInfo rewardTicketInfo) {
                        onOrderResult(rewardTicketInfo);
                    }

                    public void onOrderResult(RewardTicketInfo rewardTicketInfo) {
                        dismissProgressDialog();
                        // Code 0 opens the success screen with the returned ticket info, 1001
                        // opens the recharge dialog, and 1 and 1002 show fixed messages while
                        // leaving the screen open.
                        switch (rewardTicketInfo.status.code) {
                            case 0:
                                // 进入支付成功界面
                                startSuccessActivity(rewardTicketInfo, mGoodsItem);
                                break;
                            case 1:
                                ToastUtil.showCroutonText(LotteryOrderPayActivity.this, "购买失败");
                                break;
                            case 1001:
                                new BalanceDialogFragment().show(getSupportFragmentManager(), "balanceDialog");
                                break;

                            case 1002:
                                ToastUtil.showCroutonText(LotteryOrderPayActivity.this, "剩余人次不足");
                                break;
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onOrderError(throwable);
                    }

                    public void onOrderError(Throwable e) {
                        // On a failed request the spinner is dismissed and the user stays on this
                        // screen and can tap pay again.
                        dismissProgressDialog();
                        ToastUtil.showCroutonText(LotteryOrderPayActivity.this, "请求服务器订单失败");
                        e.printStackTrace();
                    }

                });
    }

    /**
     * Calling finish after starting the next screen means back from the success screen does not
     * return here; onDestroy then clears mGoodsItem once the screen is finishing.
     */
    private void startSuccessActivity(RewardTicketInfo rewardTicketInfo, GoodsItem info) {

        LotteryPaySuccessActivity.startLotteryPaySuccessActivity(this, rewardTicketInfo, info);
        finish(); //finish掉支付界面
    }


    /**
     * 支付宝和微信支付请求
     */
    private void doPaymengRequest(String channel) {
        // Sends the same order request as the balance path but with another channel; when it
        // succeeds, the server returns a charge string, and payCharge completes the payment.
        LotteryApi.createLotteryOrder(new PaymentRequest(channel, mPayAmounts, mGoodsItem.encodedId, TARGET_TYPE, ""))
                .subscribe(new Action1<RewardTicketInfo>() {
                    @Override
                    public void call(RewardTicketInfo rewardTicketInfo) {
                        onOrderResult(rewardTicketInfo);
                    }

                    public void onOrderResult(RewardTicketInfo result) {
                        dismissProgressDialog();
                        int status = result.status.code;
                        String statusMessage = result.status.msg;
                        // Every non-zero code shows the server's own message; codes other than 0,
                        // 1, 1001 and 1002 only dismiss the spinner.
                        switch (status) {
                            case 0:
                                // Only the first ticket's charge is used; payCharge handles a null
                                // value.
                                String rstr = result.tickets.get(0).charge; // Ping++签名串
                                payCharge(rstr);
                                break;
                            case 1:
                                ToastUtil.showCroutonText(LotteryOrderPayActivity.this, statusMessage);
                                break;
                            case 1001:
                                ToastUtil.showCroutonText(LotteryOrderPayActivity.this, statusMessage);
                                break;
                            case 1002:
                                ToastUtil.showCroutonText(LotteryOrderPayActivity.this, statusMessage);
                                break;
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onOrderError(throwable);
                    }

                    public void onOrderError(Throwable throwable) {
                        dismissProgressDialog();
                        ToastUtil.showCroutonText(LotteryOrderPayActivity.this, "请求服务器订单失败");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 发起微信支付请求  or  发起支付宝支付请求
     */
    private void payCharge(String rstr) {
        // Only null is rejected here; any other string, empty included, is handed to the payment
        // activity.
        if (rstr == null) { //如果串为空，返回请求订单失败
            ToastUtil.showCroutonText(this, "请求订单失败");
        } else {
            Intent intent = new Intent();
            String packageName = getPackageName();
            // WeChat and Alipay charges both go to the same component, the app's package name plus
            // .wxapi.WXPayEntryActivity; no channel is passed apart from the charge string.
            ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            intent.setComponent(componentName);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", rstr);
            // The outcome comes back to onActivityResult under REQUEST_CODE_PAYMENT.
            startActivityForResult(intent, REQUEST_CODE_PAYMENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is read, and the outcome is taken from the pay_result extra. success
        // opens the success screen, fail and cancel show a message and keep the screen open for
        // another try, and any other value does nothing.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                if (result.equals("success")) {
                    ToastUtil.showCroutonText(LotteryOrderPayActivity.this, "支付成功");
                    // Passes null as the ticket info, unlike the balance path, since this result
                    // carries no order reply.
                    startSuccessActivity(null, mGoodsItem);
                } else if (result.equals("fail")) {
                    ToastUtil.showCroutonText(LotteryOrderPayActivity.this, "支付失败");
                } else if (result.equals("cancel")) {
                    ToastUtil.showCroutonText(LotteryOrderPayActivity.this, "支付取消");
                }

            }
        }
    }

    /**
     * Body of an order request; it is built only in the two order methods, with TARGET_TYPE as
     * targetType and an empty extra each time.
     */
    public class PaymentRequest {

        public String type;        // 支付类型
        public int amount;         // 支付金额
        public String goodsId;      //所选购商品的ID
        public int targetType;     //支付的类型
        public String extra;       // 透传数据

        public PaymentRequest(String type, int amount, String goodsId, int targetType, String extra) {
            this.type = type;
            this.amount = amount;
            this.goodsId = goodsId;
            this.targetType = targetType;
            this.extra = extra;
        }
    }


    private void showProgressDialog(String msg) {
        // Each call builds a new dialog and overwrites the field, so dismissProgressDialog reaches
        // only the latest one; the pay paths show one per request.
        mProgressDialog = new ACProgressFlower.Builder(this)
                .direction(100)
                .themeColor(Color.WHITE)
                .text(msg)
                .fadeColor(Color.DKGRAY)
                .build();
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        // The null check covers the case where no dialog has been built yet, and isShowing avoids
        // dismissing a dialog twice.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 更新余额
     */
    private void updateBalance() {
        // Fetches the wallet, shows the first entry's coins divided by 100, and chooses balance
        // payment when the coins cover mPayAmounts.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showCroutonRes(this, R.string.network_ng);
            return;
        }
        showProgressDialog("正在加载");
        UserProfile userProfile = UserProfileManager.getInstance(this).getProfile();
        if (userProfile != null) {
            RewardApi.fetchRewardWallet(userProfile.encodedUserId).subscribe(new Action1<PBAboutReward.PBRewardAmountResponse>() {
                @Override
                public void call(PBAboutReward.PBRewardAmountResponse pbRewardAmountResponse) {
                    onAmountResponse(pbRewardAmountResponse);
                }

                public void onAmountResponse(PBAboutReward.PBRewardAmountResponse amountResp) {
                    dismissProgressDialog();
                    // A missing response or an empty jcdata list is handled the same way as a
                    // failed request.
                    if (amountResp != null && amountResp.getJcdataCount() > 0) {
                        int jccoin = amountResp.getJcdata(0).getJccoin();
                        tvUserBalance.setText(jccoin / 100 + "）");
                        // Both values are in the same unit: 2500 against 1999 checks the balance
                        // box, and onCheckedChanged then unchecks the other two.
                        if (jccoin >= mPayAmounts) {
                            mCbBalance.setChecked(true);
                        }
                    } else {
                        ToastUtil.showCroutonText(LotteryOrderPayActivity.this, "获取余额失败，请重试");
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    onAmountError(throwable);
                }

                public void onAmountError(Throwable throwable) {
                    dismissProgressDialog();
                    ToastUtil.showCroutonText(LotteryOrderPayActivity.this, "获取余额失败，请重试");
                    Logger.error(TAG, "Fetch Reward Amount failed:" + throwable.getMessage());
                }
            });
        }
    }

    /**
     * Reached from the recharge button and from the charge button of BalanceDialogFragment; this
     * screen stays in the back stack under the recharge screen.
     */
    private void startRechargeActivity() { //跳转到充值界面
        Intent intent = new Intent(this, LotteryRechargeActivity.class);
        intent.putExtra("fromtype", 1);
        startActivity(intent);
    }
}
