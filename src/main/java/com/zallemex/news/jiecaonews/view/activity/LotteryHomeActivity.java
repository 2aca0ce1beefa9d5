/*
 * Hosts LotteryFragment together with a how-to-play button that shakes on a loop until the user
 * has tapped it once. onResume starts the loop through controlHtpAnimator(true), and onPause stops
 * it with controlHtpAnimator(false). A tap on the button records the flag in PrefsHelper and opens
 * LotteryHowToPalyActivity. getRainbowTabs returns the tab strip found in this activity's layout.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.CycleInterpolator;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.PrefsHelper;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.view.RainbowPagerTabStrip;
import com.zallemex.news.jiecaonews.view.fragment.LotteryFragment;

/**
 * Desc: Lottery Home Page
 */
public class LotteryHomeActivity extends AppCompatActivity implements View.OnClickListener {

    private View mBtnHtp;

    /**
     * Handler that owns the repeating shake Runnable; removeCallbacksAndMessages(null) in
     * controlHtpAnimator clears it.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
        // button how to play
        mBtnHtp = findViewById(R.id.btn_lottery_htp);
        mBtnHtp.setOnClickListener(this);

        LotteryFragment lotteryFragment = new LotteryFragment();
        // The fragment is replaced on every onCreate, including when the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, lotteryFragment).commit();
        AnalyticsFacade.trackEvent(this, " 夺宝_进入_成功");

    }


    public RainbowPagerTabStrip getRainbowTabs() {
        return (RainbowPagerTabStrip) findViewById(R.id.top_tabs);
    }

    public void controlHtpAnimator(boolean show) {
        if (show) {
            // The preference is checked only when the loop starts. A tap sets it, but a loop
            // already running keeps going until onPause, and the next onResume then skips it.
            if (!PrefsHelper.isShaked()) {
                // shake the button every 2 seconds until it has been clicked once
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewPropertyAnimator animate = mBtnHtp.animate();
                        if (animate != null) {
                            // Cancels any unfinished shake before starting the next one.
                            animate.cancel();
                        }
                        // CycleInterpolator(5) swings the 8-pixel offset back and forth five times
                        // within 500 ms and ends at zero, so the button returns to where it
                        // started.
                        ViewCompat.animate(mBtnHtp)
                                .translationX(8.0F)
                                .setDuration(500L)
                                .setInterpolator(new CycleInterpolator(5.0F))
                                .start();

                        // The Runnable re-posts itself, so a shake starts every 2000 ms: 500 ms of
                        // motion, then 1500 ms of rest.
                        mHandler.postDelayed(this, 2000);
                    }
                });
            }
        } else {
            // Clears every pending callback on this handler, which stops the loop because the next
            // repeat is never run.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        // Each resume posts a new loop, but onPause clears all callbacks first, so only one loop
        // runs at a time.
        controlHtpAnimator(true);
        super.onResume();
    }

    @Override
    protected void onPause() {
        controlHtpAnimator(false);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_lottery_htp:
                PrefsHelper.setShaked(true);
                Intent toPlay = new Intent(this, LotteryHowToPalyActivity.class);
                startActivity(toPlay);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // There is no break: control falls through to the return, which passes the item to
                // the superclass after finish().
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
