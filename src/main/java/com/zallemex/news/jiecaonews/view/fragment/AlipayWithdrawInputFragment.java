/*
 * Runs the first withdrawal step: it collects the real name, Alipay account and amount, and
 * normalizes the amount while it is typed. forwardNextStep checks the balance and the fields,
 * converts the amount to hundredths and asks for confirmation. Only after confirmation does it
 * push the confirmation fragment onto the back stack. Balance and amount share one unit: cents are
 * compared directly with balance, and the dialog divides by 100 for display.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.ToastUtil;

public class AlipayWithdrawInputFragment extends Fragment {

    private static final int INITIAL_STEP = 1;

    /**
     * Available balance in hundredths; it is compared directly with the computed cents.
     */
    private int balance;

    @InjectView(R.id.amount)
    EditText mAmountEditText;

    @InjectView(R.id.account)
    EditText mAccountEditText;

    @InjectView(R.id.name)
    EditText mRealNameEditText;

    public static AlipayWithdrawInputFragment newInstance(int balance) {
        AlipayWithdrawInputFragment fragment = new AlipayWithdrawInputFragment();

        Bundle args = new Bundle();
        args.putInt("balance", balance);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alipay_withdraw_input, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.inject(this, view);

        // A missing balance defaults to 0, which makes forwardNextStep refuse to continue.
        balance = getArguments().getInt("balance", 0);

        watchAmountInput();

        // The keyboard's Next action runs the same checks as the button. Returning false leaves
        // the default editor handling in place.
        mAmountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    forwardNextStep();
                }
                return false;
            }
        });
    }

    /**
     * Rewrites the amount field on each change, and each setText re-enters this watcher until the
     * text is stable. "12.345" becomes "12.34" (more than two decimals are cut). A leading "."
     * becomes "0.". A leading zero followed by anything other than a dot keeps only that zero, so
     * "05" becomes "0".
     */
    private void watchAmountInput() {
        RxTextView.textChanges(mAmountEditText)
                .subscribe(new rx.functions.Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence text) {
                        onAmountChanged(text);
                    }

                    public void onAmountChanged(CharSequence text) {
                        if (text.toString().contains(".")
                                && text.length() - 1
                                - text.toString().indexOf(".") > 2) {
                            text = text.toString().subSequence(0,
                                    text.toString().indexOf(".") + 3);
                            mAmountEditText.setText(text);
                            mAmountEditText.setSelection(text.length());
                        }

                        if (text.toString().trim().startsWith(".")) {
                            text = "0" + text;
                            mAmountEditText.setText(text);
                            // For a lone ".", the result "0." puts the cursor at its end.
                            mAmountEditText.setSelection(2);
                        }

                        if (text.toString().startsWith("0")
                                && text.toString().trim().length() > 1) {
                            // "0." and "0.5" are allowed to stay; "00" or "07" are reduced to "0".
                            if (!text.toString().substring(1, 2).equals(".")) {
                                mAmountEditText.setText(
                                        text.subSequence(0, 1));
                                mAmountEditText.setSelection(1);
                                return;
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.next)
    public void forwardNextStep() {
        // Below 10000 hundredths, the step stops before any field is read.
        if (balance < 10000) {
            ToastUtil.showCroutonText(getActivity(), "余额大于100.0元方可提现");
            return;
        }

        final String account = mAccountEditText.getText().toString().trim();
        String amountText = mAmountEditText.getText().toString().trim();
        final String realName = mRealNameEditText.getText().toString().trim();

        // Fields are checked in the order name, account, amount; the first empty one shows its
        // message and stops.
        if (checkNotEmpty(realName, "姓名不能为空")) {
            return;
        }

        if (checkNotEmpty(account, "账号不能为空")) {
            return;
        }

        if (checkNotEmpty(amountText, "金额不能为空")) {
            return;
        }

        // Shifts the decimal point two places: "12.34" gives 1234. intValue drops any further
        // fraction, which the watcher already prevents.
        final int cents = new BigDecimal(amountText).movePointRight(2).intValue();
        // An amount above the balance is rejected; then anything under one hundredth, such as "0"
        // or "0.00", is rejected too.
        if (cents > balance) {
            ToastUtil.showCroutonText(getActivity(), "输入金额超出可用余额");
            return;
        }

        if (cents < 1) {
            ToastUtil.showCroutonText(getActivity(), "提现金额需大于0.01元");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // The amount is shown divided back by 100, so 1234 is displayed as 12.34.
        builder.setMessage("确认向账号:" + realName + "(" + account + ")提现" + cents / 100.0 + "元吗");
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirmation step is added on top rather than replacing this form, under
                // back-stack name "verify", so Back returns here with the input kept.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.container,
                                AlipayWithdrawConfirmFragment.newInstance(realName, account, cents))
                        .addToBackStack("verify")
                        .commit();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @OnClick({R.id.name_container, R.id.account_container, R.id.amount_container})
    protected void focusOnEditView(final View containerView) {
        switch (containerView.getId()) {
            case R.id.name_container:
                mRealNameEditText.requestFocus();
                break;
            case R.id.account_container:
                mAccountEditText.requestFocus();
                break;
            case R.id.amount_container:
                mAmountEditText.requestFocus();
                break;
        }
    }


    /**
     * Returns true when the text is empty, after showing the given message, so callers stop on
     * true. Callers trim first, so whitespace-only input counts as empty.
     */
    private boolean checkNotEmpty(String content, String errorInfo) {
        boolean isEmpty = TextUtils.isEmpty(content);
        if (isEmpty) {
            ToastUtil.showCroutonText(getActivity(), errorInfo);
        }
        return isEmpty;
    }
}
