// Stand-in for the third-party credit mall screen (Duiba's CreditActivity, copied into the app's package),
// which no registry serves: a plain screen that says the mall is not available.
package com.zallemex.news.jiecaonews.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class CreditActivity extends Activity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CreditActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("积分商城暂不可用");
        setContentView(text);
    }
}
