/*
 * Activity hosting the message list: it fills BaseActivity's layout and event-name hooks, sets up
 * the action bar with an up button and a custom title, and places a MessageFragment2 in the
 * container.
 */
package com.zallemex.news.jiecaonews.view;

import android.os.Bundle;
import android.view.MenuItem;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.view.fragment.MessageFragment2;

public class MessageCenter extends BaseActivity {

    private final String TAG = MessageCenter.class.getSimpleName();

    @Override
    protected String setActivityEventName() {
        return TAG;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on super.onCreate having installed an action bar, since getSupportActionBar is
        // used here without a null check.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_up_selector);
        getSupportActionBar().setTitle("");
        setmCustomTitleVisibility(true, "消息中心");
        MessageFragment2 messageFragment = new MessageFragment2();
        // Uses replace rather than add, so a recreated activity swaps any restored fragment for a
        // new one instead of stacking two.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, messageFragment).commit();

        com.zallemex.news.jiecaonews.util.MessageCenter.getInstance().broadcastCount();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes on the up button, yet still passes the item on to super.
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
