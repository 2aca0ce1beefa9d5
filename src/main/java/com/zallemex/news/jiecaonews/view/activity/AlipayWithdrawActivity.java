/*
 * Hosts the Alipay withdrawal input screen: it supplies BaseActivity's layout and event name, sets
 * up a toolbar with a custom title and up button, and adds the input fragment seeded with the
 * balance passed in the intent.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.view.fragment.AlipayWithdrawInputFragment;

public class AlipayWithdrawActivity extends BaseActivity {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Runs only on a fresh start; after recreation the fragment manager restores the existing
    // fragment, so adding again would stack a second one.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().add(R.id.container,
          AlipayWithdrawInputFragment.newInstance(getIntent().getIntExtra("balance", 0))).commit();
    }


  }

  @Override
  protected boolean setupToolbar(Toolbar toolbar) {
    setmCustomTitleVisibility(true, getString(R.string.alipay_withdraw));
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up closes the screen, and the item still goes on to super.
        finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected String setActivityEventName() {
    return AlipayWithdrawActivity.class.getSimpleName();
  }

  @Override
  protected int getContentViewLayout() {
    return R.layout.activity_alipay_withdraw;
  }
}
