/*
 * Binds the withdrawal confirmation fragment's three input views and its four click targets, using
 * a ButterKnife finder over the given source. inject looks up each view with findRequiredView,
 * which fails with the supplied description if the layout lacks that id. It stores the view fields
 * on the target and attaches listeners that call the target's handlers. Both row containers share
 * focusOnEditView, which decides what to focus from the clicked view's id. reset clears only the
 * stored view fields.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class AlipayWithdrawConfirmFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AlipayWithdrawConfirmFragment target, Object source) {
    target.mPhoneNum = (EditText) finder.findRequiredView(source, R.id.phone_num, "field 'mPhoneNum'");
    target.mVerifyCode = (EditText) finder.findRequiredView(source, R.id.verify_code, "field 'mVerifyCode'");
    View view;
    // One lookup serves two purposes: the result is kept as the fetch button and also gets the
    // click listener.
    view = finder.findRequiredView(source, R.id.fetch_verify_code, "field 'mFetchVerifyCodeBtn' and method 'handleFetchVerifyCode'");
    target.mFetchVerifyCodeBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.handleFetchVerifyCode();
        }
      });
    // The withdraw button is not kept in a field; only its click is routed to handleWithdraw.
    view = finder.findRequiredView(source, R.id.withdraw, "method 'handleWithdraw'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.handleWithdraw();
        }
      });
    // The container passes itself as the argument so that focusOnEditView can pick the matching
    // EditText from the view's id.
    view = finder.findRequiredView(source, R.id.phone_num_container, "method 'focusOnEditView'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.focusOnEditView(view);
        }
      });
    view = finder.findRequiredView(source, R.id.verify_code_container, "method 'focusOnEditView'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.focusOnEditView(view);
        }
      });
  }

  /**
   * Only the references are nulled; the listeners stay attached to the views, which still hold the
   * target.
   */
  public static void reset(AlipayWithdrawConfirmFragment target) {
    target.mPhoneNum = null;
    target.mVerifyCode = null;
    target.mFetchVerifyCodeBtn = null;
  }
}
