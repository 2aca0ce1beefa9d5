/*
 * Hosts SigninFragment as the sign-in screen and acts as its AccountManager.LoginCallback, passing
 * each outcome on to the static loginCallBackForAction so that the code which opened sign-in
 * learns the result. It registers with EventBus in onCreate, unregisters in onDestroy, and closes
 * itself when an event of type 14 arrives. The home button, back and a successful login all leave
 * through finishCurrentActivity, which applies the zoom_and_fade_out exit animation. Activity
 * results are forwarded to the fragment.
 */
package com.zallemex.news.jiecaonews.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;

import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.view.fragment.SigninFragment;

import de.greenrobot.event.EventBus;

public class SignInActivity extends BaseActivity implements AccountManager.LoginCallback {

    private static final String TAG = SignInActivity.class.getSimpleName();

    // Fragment
    private SigninFragment mSigninFragment;

    /**
     * Public and static so that other screens, SigninPhoneActivity among them, report to the same
     * receiver; it keeps its value until something reassigns it, and every use checks it for null.
     */
    public static LoginCallback loginCallBackForAction;

    @Override
    protected String setActivityEventName() {
        return SignInActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Balanced by the unregister in onDestroy; EventBus delivers events to onEventMainThread
        // below.
        EventBus.getDefault().register(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        mSigninFragment = new SigninFragment();
        // The fragment reports login outcomes to this activity through the listener set here.
        mSigninFragment.setLoginListener(this);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, mSigninFragment)
                .commit();

        // mToolbarDivider comes from BaseActivity and may be null, hence the check.
        if (mToolbarDivider != null) {
            mToolbarDivider.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread because of the method name; events of any other type
     * are ignored.
     */
    public void onEventMainThread(EventMessage eventMessage) {
        if (eventMessage.type == 14) {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishCurrentActivity();
                break;
        }
        // Home finishes with the exit animation and then still passes the item to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so that leaving by back also gets the exit
        // animation.
        finishCurrentActivity();
    }

    private void finishCurrentActivity() {
        finish();
        overridePendingTransition(-1, R.anim.zoom_and_fade_out);
    }


    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_signin;
    }

    @Override
    public void onLoginJiecaoSuccess(String from) {
        if(loginCallBackForAction != null){
            loginCallBackForAction.onSuccess();
        }
        ToastUtil.showCroutonText(this, "登录成功");
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (SignInActivity.this != null) {
                    finishCurrentActivity();
                }
            }
        }, 1000);
    }

    @Override
    public void onLoginChatSuccess(String from) {

    }

    @Override
    public void onFailed(String from) {
        if(loginCallBackForAction != null){
            loginCallBackForAction.onFailure();
        }
        // The notice is posted through runOnUiThread so that it is shown on the main thread even
        // when the failure is reported from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showCroutonText(SignInActivity.this, "登录失败，请重试");
            }
        });
        Logger.error(TAG, from);
    }

    @Override
    public void onCanceled() {
        if(loginCallBackForAction != null){
            loginCallBackForAction.onFailure();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes results on so that the fragment's own sign-in flows receive them.
        if (mSigninFragment != null) {
            mSigninFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Outcome interface for whoever sets loginCallBackForAction; each reported outcome calls
     * either onSuccess or onFailure.
     */
    public interface LoginCallback {

        void onSuccess();

        void onFailure();

    }
}
