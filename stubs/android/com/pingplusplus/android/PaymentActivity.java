// Stand-in for Ping++'s PaymentActivity (com.pingplusplus.android), the payment SDK no registry serves:
// it takes the charge in EXTRA_CHARGE and at once answers "cancel" in "pay_result", so nothing is
// ever paid. Only a test may set {@link #paid}: then the charge is paid (kept in {@link #paidCharges},
// Ping++'s record the backend stand-in looks up) and "success" is answered. The app starts it under
// the alias <package>.wxapi.WXPayEntryActivity (manifest).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    /** Set by tests only. */
    public static volatile boolean paid;
    public static final List<String> paidCharges = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (paid) {
            paidCharges.add(getIntent().getStringExtra(EXTRA_CHARGE));
            setResult(RESULT_OK, new Intent().putExtra("pay_result", "success"));
        } else {
            setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel").putExtra("error_msg", "user_cancelled"));
        }
        finish();
    }
}
