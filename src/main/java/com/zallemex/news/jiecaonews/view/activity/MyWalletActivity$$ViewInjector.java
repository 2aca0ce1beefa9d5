/*
 * Binds MyWalletActivity's balance text, balance container and placeholder by resource id. It also
 * attaches click listeners that call the activity's goReward and handleWithdraw for the two
 * buttons. inject must run before those fields are used. reset nulls only the three view fields,
 * so the two listeners stay on their buttons.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class MyWalletActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyWalletActivity target, Object source) {
    target.mBalanceTextView = (TextView) finder.findRequiredView(source, R.id.balance, "field 'mBalanceTextView'");
    target.mBalanceContainer = finder.findRequiredView(source, R.id.balance_container, "field 'mBalanceContainer'");
    target.mBalancePlaceHolder = finder.findRequiredView(source, R.id.balance_placeholder, "field 'mBalancePlaceHolder'");
    // The listener captures the final target, so every tap on this button calls straight into that
    // activity instance. A missing button id is reported under the method name given here.
    finder.<View>findRequiredView(source, R.id.btn_go_reward, "method 'goReward'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.goReward();
        }
      });
    finder.<View>findRequiredView(source, R.id.withdraw, "method 'handleWithdraw'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.handleWithdraw();
        }
      });
  }

  public static void reset(MyWalletActivity target) {
    target.mBalanceTextView = null;
    target.mBalanceContainer = null;
    target.mBalancePlaceHolder = null;
  }
}
