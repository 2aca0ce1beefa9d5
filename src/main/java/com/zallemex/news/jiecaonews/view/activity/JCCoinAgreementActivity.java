/*
 * Shows a fixed explanation page for the coin currency: a toolbar with an up button and an empty
 * title, and two text views filled in code with a heading and four questions and answers on what
 * the coins are, how they are recharged, and that they can be neither withdrawn nor refunded.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;

public class JCCoinAgreementActivity extends BaseActivity {
    private TextView tvTitle;
    private TextView tvContent;

    @Override
    protected String setActivityEventName() {
        return JCCoinAgreementActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_lottery_agreement;
    }

    /**
     * Blanks the toolbar's own title and installs the toolbar as the support action bar. When that
     * bar exists, it also enables the up arrow and the home button.
     */
    @Override
    protected boolean setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeButtonEnabled(true);
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViewData();
    }

    /**
     * Called from onCreate after the super call. The text is written here as literals rather than
     * read from resources, so changing the wording means editing these strings.
     */
    private void initViewData() {
        tvTitle = (TextView) findViewById(R.id.tv_agreement_title);
        tvContent = (TextView) findViewById(R.id.tv_agreement_content);

        tvTitle.setText("节操币玩法说明");
        tvContent.setText("1.节操币是什么？\n节操币是用于在平台上购买商品的虚拟货币。\n\n" +
                "2.节操币怎么充值？\n节操币可以用微信、支付宝支付充值，充值后会获得等额的节操币。\n\n" +
                "3.节操币可以提现吗？\n节操币只可以在节操精选上使用，不可以提现。\n\n" +
                "4.节操币充值之后可以退吗？\n节操币充值后不可以退款。");
    }

}
