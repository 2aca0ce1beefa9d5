/*
 * Looks up the invite screen's five views in the inflated layout and stores them on the fragment.
 * Clicks on the explain text and the invite button both go to the fragment's one onClick, which
 * tells them apart by view id. reset undoes only the field half of this.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class LotteryInviteFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LotteryInviteFragment target, Object source) {
    View view;
    target.tvLotteryCommission = (TextView) finder.findRequiredView(source, R.id.tv_lottery_commission, "field 'tvLotteryCommission'");
    target.lvInvitedCommission = (ListView) finder.findRequiredView(source, R.id.lv_invited_commission, "field 'lvInvitedCommission'");
    // The explain text is both stored and given a click listener, so one required lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain' and method 'onClick'");
    target.tvExplain = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.tvRecordDays = (TextView) finder.findRequiredView(source, R.id.tv_record_days, "field 'tvRecordDays'");
    target.tvNoRecord = (TextView) finder.findRequiredView(source, R.id.tv_no_commission_record, "field 'tvNoRecord'");
    // The invite button is only wired for clicks and never stored, which is why reset has no field
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btn_invite, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
  }

  public static void reset(LotteryInviteFragment target) {
    target.tvLotteryCommission = null;
    target.lvInvitedCommission = null;
    target.tvExplain = null;
    target.tvRecordDays = null;
    target.tvNoRecord = null;
  }
}
