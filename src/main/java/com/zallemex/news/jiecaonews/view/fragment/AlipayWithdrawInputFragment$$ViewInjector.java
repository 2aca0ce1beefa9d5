/*
 * Binds the withdrawal input fragment's three EditTexts and its four click targets, using a
 * ButterKnife finder over the given source. inject resolves each id with findRequiredView, which
 * fails with the supplied description when the view is missing. It assigns the field views and
 * attaches listeners that call back into the target. The name, account and amount containers all
 * route to one focusOnEditView, which branches on the clicked view's id. reset nulls just the
 * three EditText fields.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;

public class AlipayWithdrawInputFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AlipayWithdrawInputFragment target, Object source) {
    target.mAmountEditText = (EditText) finder.findRequiredView(source, R.id.amount, "field 'mAmountEditText'");
    target.mAccountEditText = (EditText) finder.findRequiredView(source, R.id.account, "field 'mAccountEditText'");
    target.mRealNameEditText = (EditText) finder.findRequiredView(source, R.id.name, "field 'mRealNameEditText'");
    View view;
    // The next button is not stored; only its click is routed, to forwardNextStep.
    view = finder.findRequiredView(source, R.id.next, "method 'forwardNextStep'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.forwardNextStep();
        }
      });
    // Each container passes itself to the handler, so the handler can tell from the view's id
    // which field to focus.
    view = finder.findRequiredView(source, R.id.name_container, "method 'focusOnEditView'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.focusOnEditView(view);
        }
      });
    view = finder.findRequiredView(source, R.id.account_container, "method 'focusOnEditView'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.focusOnEditView(view);
        }
      });
    view = finder.findRequiredView(source, R.id.amount_container, "method 'focusOnEditView'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.focusOnEditView(view);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners remain on their views.
   */
  public static void reset(AlipayWithdrawInputFragment target) {
    target.mAmountEditText = null;
    target.mAccountEditText = null;
    target.mRealNameEditText = null;
  }
}
