/*
 * Builds a shared frame of toolbar, rainbow tab strip and content container, inflates a subclass
 * layout into the container, then binds the toolbar icons and wires the search and check-in
 * actions. Subclasses supply the layout id and an analytics name, and onResume and onPause report
 * start and end under that name. Each instance listens, from onCreate to onDestroy, for a
 * broadcast that closes it. It also offers visibility toggles for the toolbar pieces, a login
 * prompt, and runtime permission requests. When phone state access is answered, the result handler
 * resets the HTTP user agent.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.HttpUtil;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.PermissionUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.view.RainbowPagerTabStrip;
import com.zallemex.news.jiecaonews.view.fragment.SigninFragment;

public abstract class Base4RainbowActivity extends AppCompatActivity {
    @InjectView(R.id.search)
    View mSearchIcon;

    @InjectView(R.id.check_in)
    View mCheckInIcon;

    @InjectView(R.id.toobar_bottom_divider)
    View mToobarBottomDivider;

    @InjectView(R.id.tv_actionbar_title)
    TextView mCustomTitle;

    @InjectView(R.id.title_icon)
    ImageView mTitleIcon;

    @InjectView(R.id.space_message_fragment)
    View mMessageBlankSpace;


    private View mTabsContainer;
    private RainbowPagerTabStrip mRainbowTabs;

    /**
     * Per instance, set in onCreate. onResume and onPause read this activity's own value.
     */
    private String ACTIVITY_EVENT_TAG = "BaseActivity";

    /**
     * Permission requests use 255 as their request code; onRequestPermissionsResult acts only on
     * that code and ignores others.
     */
    private static final int PERMS_REQUEST_CODE = 0xFF;

    /**
     * Intent action for the finish broadcast; sending it closes every instance of this class
     * registered at that moment.
     */
    public static final String finish_br_name = "finish_br_name";

    // Closes this activity when the finish broadcast is received
    protected final BroadcastReceiver finishbr = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info("BaseActivity", "finish activity " + getClass().getSimpleName());
            finish();
        }
    };

    /**
     * Hook for subclasses: returning true means they configured the toolbar themselves, and
     * onCreate skips setSupportActionBar. The toolbar is then not the support action bar that
     * setMessageBlankSpaceVisibility hides and shows.
     */
    protected boolean setupToolbar(Toolbar toolbar) {
        return false;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Replaces the default "BaseActivity" with the subclass's name before onResume can read
        // it.
        ACTIVITY_EVENT_TAG = setActivityEventName();

        // The same receiver object is unregistered in onDestroy, so each instance listens only
        // while it exists.
        this.registerReceiver(finishbr, new IntentFilter(finish_br_name));

        // This frame layout must contain toolbar, top_tabs, top_layout_tabs and container, since
        // the lookups below cast them and the toolbar and container are used without null checks.
        setContentView(R.layout.activity_rainbow_base);

        mRainbowTabs = (RainbowPagerTabStrip) this.findViewById(R.id.top_tabs);
        mTabsContainer = this.findViewById(R.id.top_layout_tabs);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text_color));

        if(!setupToolbar(toolbar)) {
            setSupportActionBar(toolbar);
        }


        ViewGroup viewGroup = (ViewGroup) this.findViewById(R.id.container);
        try {
            // Inflated without a parent and then added to container. Any exception, such as a bad
            // layout id from the subclass, is only printed, which leaves container empty while the
            // activity carries on.
            View contentView = LayoutInflater.from(this).inflate(getContentViewLayout(), null);
            if (contentView != null)
                viewGroup.addView(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs last because it searches the whole view tree, which only now holds both the frame
        // and the subclass content.
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsFacade.trackActivityStart(this, ACTIVITY_EVENT_TAG);
    }

    protected abstract int getContentViewLayout();

    /**
     * Its return value becomes the analytics tag used by onResume and onPause.
     */
    protected abstract String setActivityEventName();

    public RainbowPagerTabStrip getRainbowTabs() {
        return mRainbowTabs;
    }

    public View getMessageBlankSpace() {
        return mMessageBlankSpace;
    }

    public View getTabsContainer() {
        return mTabsContainer;
    }

    /**
     * SigninFragment.isResumed is a static flag. While it is set, only a toast appears, instead of
     * starting another sign-in screen.
     */
    protected void showLoginPage() {
        if (SigninFragment.isResumed) {
            ToastUtil.showCroutonText(Base4RainbowActivity.this, "请先登录");
        } else
            ManagerUtil.startSignIn(Base4RainbowActivity.this);
    }


    /**
     * Returning true consumes the menu key so no default handling sees it; every other key goes to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽menu键
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsFacade.trackActivityEnd(this, ACTIVITY_EVENT_TAG);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so later getIntent calls return the newest one when this activity
        // is reused.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(finishbr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.check_in)
    public void handleCheckIn(){
        // Login state is read from stored user info on each tap. When the user is not logged in,
        // check-in opens only after a successful sign-in through the callback, and a failed
        // sign-in does nothing.
        if (AccountManager.loadUserInfo(this).isLoggedIn()) {
            CheckInActivity.startActivity(this);
        }else{
            ManagerUtil.startSignInWithCallback(this, new SignInActivity.LoginCallback() {
                @Override
                public void onSuccess() {
                    CheckInActivity.startActivity(Base4RainbowActivity.this);
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    @OnClick(R.id.search)
    public void handleSearch(){
        // The analytics event is recorded on every tap, before the search screen starts.
        AnalyticsFacade.trackEvent(this, "PGC_搜索_成功");
        startActivity(new Intent(this, SearchActivity.class));
    }

    /**
     * Each toggle skips its work while the field is null, before injection or after reset. GONE
     * also removes the view from layout, unlike INVISIBLE.
     */
    public void setSearchIconVisibility(boolean isVisible) {
        if(mSearchIcon != null) {
            mSearchIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setCheckInIconVisibility(boolean isVisible) {
        if(mCheckInIcon != null) {
            mCheckInIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setPublicUgcIconVisibility(boolean isVisible){
    }

    public void setToolbarDividerVisibility(boolean isVisible) {
        if(mToobarBottomDivider != null) {
            mToobarBottomDivider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleIconVisibility(boolean isVisible) {
        if(mTitleIcon != null) {
            mTitleIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setmCustomTitleVisibility(boolean isVisible) {
        if(mCustomTitle != null) {
            mCustomTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Like the one-argument form, but it also sets the text, even when hiding the title.
     */
    public void setmCustomTitleVisibility(boolean isVisible, String title) {
        if(mCustomTitle != null) {
            mCustomTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            mCustomTitle.setText(title);
        }
    }

    /**
     * Does nothing unless a support action bar exists. Showing the space hides the tabs container
     * and queues actionBar.hide on the space view, so the hide runs after this call returns.
     * Hiding the space shows the bar again at once and leaves the tabs container as it was.
     */
    public void setMessageBlankSpaceVisibility(boolean isSpaceVisible) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (isSpaceVisible) {
                getTabsContainer().setVisibility(View.GONE);
                mMessageBlankSpace.setVisibility(View.VISIBLE);
                mMessageBlankSpace.post(new Runnable() {
                    @Override
                    public void run() {
                        actionBar.hide();
                    }
                });
            } else {
                mMessageBlankSpace.setVisibility(View.GONE);
                actionBar.show();
            }
        }
    }

    /**
     * Asks only where runtime permissions are supported; elsewhere it returns without requesting
     * anything.
     */
    protected void requestPermissions(String... perms) {
        if(PermissionUtils.isRuntimePermissionSupported()) {
            // Calls the platform overload that takes an array and a request code, not this varargs
            // method.
            requestPermissions(perms, PERMS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMS_REQUEST_CODE:
                // permissions and grantResults are parallel arrays read by the same index. The
                // user agent is refreshed whenever phone state access is answered, whether granted
                // or not.
                for(int i=0;i<permissions.length;i++) {
                    Logger.debug(getClass().getSimpleName(), permissions[i] + ":" + (grantResults[i] == PackageManager.PERMISSION_GRANTED));
                    if(permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                        HttpUtil.setUserAgent(this);
                    }
                }
                break;
        }
    }

}
