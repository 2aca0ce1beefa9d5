/*
 * A confirmation screen titled with the alipay_withdraw string. Its one control, btn_done,
 * finishes the screen and sends nothing back to the caller.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.os.Bundle;
import android.view.View;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;

/**
 * Shown after a successful cash-out request; the button closes it.
 */
public class WithdrawSuccessActivity extends BaseActivity {

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmCustomTitleVisibility(true, getString(R.string.alipay_withdraw));
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
