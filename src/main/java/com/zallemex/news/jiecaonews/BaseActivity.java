/*
 * Gives each screen that extends it a shared lifecycle. onCreate registers a receiver that
 * finishes the screen on the finish broadcast. When getContentViewLayout returns a layout,
 * onCreate also builds the toolbar frame and inflates that layout into its container. onResume and
 * onPause report the screen's start and end to analytics under the name from setActivityEventName,
 * and onDestroy unregisters the receiver. Subclasses steer the set-up by overriding
 * setActivityEventName, getContentViewLayout and setupToolbar, which onCreate calls in that order.
 */
package com.zallemex.news.jiecaonews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.view.fragment.SigninFragment;

/**
 * Base screen: a toolbar with a custom title and a divider above the layout of
 * getContentViewLayout(). Old screens that return no layout set their own content view.
 * The plain sibling of view.activity.Base4RainbowActivity.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Action of the broadcast that each registered BaseActivity listens for; sending it finishes
     * every instance still registered.
     */
    public static final String finish_br_name = "finish_br_name";

    /**
     * Analytics name of the screen; onCreate replaces this default before onResume first reads it.
     */
    private String ACTIVITY_EVENT_TAG = "BaseActivity";

    /**
     * Title view inside activity_base; it stays null when getContentViewLayout returns 0, which is
     * why the title setters check it.
     */
    protected TextView mCustomTitle;

    protected View mToolbarDivider;

    // Closes this activity when the finish broadcast is received
    protected final BroadcastReceiver finishbr = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info("BaseActivity", "finish activity " + getClass().getSimpleName());
            finish();
        }
    };

    /** Return true when the toolbar has been set up here; setSupportActionBar is then skipped. */
    protected boolean setupToolbar(Toolbar toolbar) {
        return false;
    }

    /** The layout put below the toolbar; 0 leaves the content view to the subclass. */
    protected int getContentViewLayout() {
        return 0;
    }

    protected String setActivityEventName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The override is called here, inside super.onCreate of a subclass, so it runs before the
        // rest of that subclass's onCreate body.
        ACTIVITY_EVENT_TAG = setActivityEventName();
        // Registered in onCreate and unregistered in onDestroy, so each instance holds one
        // registration for its lifetime.
        registerReceiver(finishbr, new IntentFilter(finish_br_name));

        int layout = getContentViewLayout();
        if (layout != 0) {
            setContentView(R.layout.activity_base);
            mCustomTitle = (TextView) findViewById(R.id.tv_actionbar_title);
            mToolbarDivider = findViewById(R.id.toobar_bottom_divider);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // A subclass that returns true has set the toolbar up itself, so the toolbar is not
            // made the support action bar.
            if (!setupToolbar(toolbar)) {
                setSupportActionBar(toolbar);
            }
            // The subclass layout is inflated into the container and attached to it, so it sits
            // below the toolbar and the divider.
            LayoutInflater.from(this).inflate(layout, (ViewGroup) findViewById(R.id.container));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsFacade.trackActivityStart(this, ACTIVITY_EVENT_TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsFacade.trackActivityEnd(this, ACTIVITY_EVENT_TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishbr);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so that later getIntent calls see the newest launch instead
        // of the first one.
        setIntent(intent);
    }

    /**
     * The || short-circuits on the menu key, so that key is reported as handled and never reaches
     * the superclass; every other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽menu键
        return keyCode == KeyEvent.KEYCODE_MENU || super.onKeyDown(keyCode, event);
    }

    protected void showLoginPage() {
        // If the sign-in screen is already in front, only a notice asking the user to sign in
        // first is shown, and no second sign-in screen is opened.
        if (SigninFragment.isResumed) {
            ToastUtil.showCroutonText(this, "请先登录");
        } else
            ManagerUtil.startSignIn(this);
    }

    public void setmCustomTitleVisibility(boolean isVisible) {
        if (mCustomTitle != null) {
            mCustomTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Visibility is applied first and the text after it, so the text is replaced even when the
     * title is being hidden.
     */
    public void setmCustomTitleVisibility(boolean isVisible, String title) {
        setmCustomTitleVisibility(isVisible);
        if (mCustomTitle != null) {
            mCustomTitle.setText(title);
        }
    }
}
