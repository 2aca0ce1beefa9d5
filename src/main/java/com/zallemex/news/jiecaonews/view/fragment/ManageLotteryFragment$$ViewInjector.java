/*
 * Binds the coin-account screen. It stores the balance text view on the fragment and sends clicks
 * from six entries (recharge, coins, my lottery, address, share and service) to the fragment's one
 * onClick, which tells them apart by id. reset clears the balance field.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class ManageLotteryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ManageLotteryFragment target, Object source) {
    View view;
    // tv_balance is required, so a layout without it fails the whole bind at once.
    target.tvBalance = (TextView) finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    // The clickable entries are only wired, not stored, so each lookup reuses the view local and
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_manage_recharge, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_manage_jccoin, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_manage_mylottery, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_manage_address, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_manage_share, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_manage_service, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * tvBalance is the only stored view, so it is the only field cleared.
   */
  public static void reset(ManageLotteryFragment target) {
    target.tvBalance = null;
  }
}
