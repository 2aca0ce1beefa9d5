/*
 * Displays the activity_shake layout with an up button and the custom title "摇一摇". BaseActivity
 * gets the layout id and the event name through the two overrides, and the action bar is set up
 * again on each onResume.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.support.v7.app.ActionBar;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;

public class ShakeActivity extends BaseActivity {

    @Override
    protected String setActivityEventName() {
        return ShakeActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_shake;
    }

    @Override
    protected void onResume() {
        super.onResume();
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The bar's own title is hidden and blanked so that only the custom title shows.
        actionBar.setDisplayShowTitleEnabled(false);
        setmCustomTitleVisibility(true,"摇一摇");
        actionBar.setTitle("");
    }
}
