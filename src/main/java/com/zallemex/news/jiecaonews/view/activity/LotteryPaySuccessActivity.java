/*
 * Shows the outcome of a lottery purchase. A static launcher stores the ticket info and the goods
 * item in static fields, then starts this activity with an Intent that carries no extras. onCreate
 * looks up the views and fills them from those statics. The first ticket's lottery numbers are
 * joined with spaces and counted; without ticket info, a placeholder message appears and the count
 * row is hidden. Three buttons either post an event and close, open the lottery records screen and
 * close, or open a share dialog whose result shows as a crouton.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.pojo.RewardTicketInfo;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.fragment.LotteryShareDialogFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LotteryPaySuccessActivity extends BaseActivity implements View
        .OnClickListener {

    /**
     * Filled only by the static launcher, not by the Intent. When it is null, initData shows the
     * placeholder text instead of numbers.
     */
    private static RewardTicketInfo mRewardTicketResponse;
    private static GoodsItem mGoodsItem;

    private TextView tvGoodsName;
    private TextView tvGoodsSnNo;
    private TextView tvLotteryNos;
    private TextView tvPayCounts;
    private View countsContainer;

    private Button btnContinue;
    private Button btnRecord;
    private Button btnInvite;

    /**
     * initData reads the goods item from these statics and not from Intent extras, so the screen
     * must be opened through this method. A second launch overwrites the values stored by the
     * first.
     */
    public static void startLotteryPaySuccessActivity(Context context, RewardTicketInfo
            rewardTicket, GoodsItem goodsItem) {
        mRewardTicketResponse = rewardTicket;
        mGoodsItem = goodsItem;
        Intent intent = new Intent(context, LotteryPaySuccessActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected String setActivityEventName() {
        return LotteryPaySuccessActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_lottery_pay_successed;
    }

    @Override
    protected boolean setupToolbar(Toolbar toolbar) {
        // Empties the toolbar's own title so the custom title text is shown in its place. The up
        // arrow is enabled only when an action bar exists.
        toolbar.setTitle("");
        setmCustomTitleVisibility(true, "支付结果");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvGoodsSnNo = (TextView) findViewById(R.id.tv_goods_snNo);
        tvLotteryNos = (TextView) findViewById(R.id.tv_lottery_Nos);
        tvPayCounts = (TextView) findViewById(R.id.tv_total_counts);
        countsContainer = findViewById(R.id.ll_total_counts);
        btnContinue = (Button) findViewById(R.id.bt_lottery_continue);
        btnRecord = (Button) findViewById(R.id.bt_lottery_record);
        btnInvite = (Button) findViewById(R.id.bt_lottery_invite);
        btnContinue.setOnClickListener(this);
        btnRecord.setOnClickListener(this);
        btnInvite.setOnClickListener(this);
    }

    private void initData() {
        tvGoodsName.setText("商品名称：" + mGoodsItem.name);
        tvGoodsSnNo.setText("商品期号：" + mGoodsItem.snNo);
        if (mRewardTicketResponse != null) {
            // Only the first ticket's numbers are shown. For example, numbers [3, 17, 42] display
            // as "3 17 42" and the count reads 3.
            List<Integer> listNos = mRewardTicketResponse.tickets.get(0).lotteryNos;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < listNos.size(); i++) {
                // The last element is appended without a space, so the text never ends with a
                // separator.
                if (i == listNos.size() - 1) {
                    stringBuilder.append(listNos.get(i));
                } else {
                    stringBuilder.append(listNos.get(i)).append(" ");
                }
            }
            tvLotteryNos.setText("夺宝号码：" + stringBuilder);
            tvPayCounts.setText(String.valueOf(listNos.size()));
        } else {
            tvLotteryNos.setText("夺宝号码：请稍后在夺宝记录中查询");
            // INVISIBLE hides the count row but keeps its space in the layout, unlike GONE.
            countsContainer.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_lottery_continue:
                // Posts an EventMessage of type 12 on the default EventBus, where any subscriber
                // can react, then closes this screen.
                EventBus.getDefault().post(new EventMessage().setType(12));
                finish();
                break;
            case R.id.bt_lottery_record:
                MyLotteryActivity.startActivity(this);
                finish();
                break;
            case R.id.bt_lottery_invite:
                // The dialog receives the goods item. Its listener reports success or failure as a
                // crouton attached to this activity.
                LotteryShareDialogFragment fragment = LotteryShareDialogFragment.newInstance(mGoodsItem);
                fragment.setResultListener(new LotteryShareDialogFragment.ShareResultListener() {
                    @Override
                    public void onShareResult(boolean flag) {
                        if (flag) {
                            ToastUtil.showCroutonText(LotteryPaySuccessActivity
                                    .this, "分享成功");
                        } else {
                            ToastUtil.showCroutonText(LotteryPaySuccessActivity
                                    .this, "分享失败");
                        }
                    }
                });
                // The dialog is tagged with the fragment class's simple name.
                fragment.show(getSupportFragmentManager(),LotteryShareDialogFragment.class
                        .getSimpleName());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the statics stops them from holding the ticket and goods objects once the
        // screen is gone; a screen rebuilt after turning still reads them.
        if (isFinishing()) {
            mRewardTicketResponse = null;
            mGoodsItem = null;
        }
        super.onDestroy();
    }
}
