// Stand-in for Ping++'s PaymentActivity (com.pingplusplus.android), the payment SDK no registry serves:
// it takes the charge in EXTRA_CHARGE and at once answers "cancel" in "pay_result", so nothing is
// ever paid. The app starts it under the alias <package>.wxapi.WXPayEntryActivity (manifest).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel").putExtra("error_msg", "user_cancelled"));
        finish();
    }
}
