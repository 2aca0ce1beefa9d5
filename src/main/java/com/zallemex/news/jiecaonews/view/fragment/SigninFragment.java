/*
 * Shows the sign-in screen: three third-party platform buttons, a phone sign-in entry and a
 * user-agreement link, with each tap logged through AnalyticsFacade before its flow starts.
 * Platform logins go through AccountManager.loginWithPlatform with one lazily built
 * ShareAuthHelper and one internal callback. That callback forwards results to whatever listener
 * setLoginListener installed. UMShareAPI gets each activity result forwarded so the platform auth
 * flow can finish. A hidden egg view reads taps and long presses as a pattern and opens
 * ShakeActivity once the whole pattern is entered.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.EventMessage;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.util.view.RainbowPagerTabStrip;
import com.zallemex.news.jiecaonews.view.activity.Base4RainbowActivity;
import com.zallemex.news.jiecaonews.view.activity.ShakeActivity;
import com.zallemex.news.jiecaonews.view.activity.SigninPhoneActivity;
import com.zallemex.news.jiecaonews.view.activity.JiecaoWebActivity;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import fm.jiecao.share.ShareAuthHelper;

public class SigninFragment extends Fragment implements View.OnClickListener {

    private View weiboButton;
    private View qqButton;
    private View weixinButton;
    private View userAgreementView;
    private View phoneButton;
    private View eggView;

    /**
     * Created by ensureShareHandler on the first platform login and reused for later ones, so it
     * stays null until a platform button is tapped.
     */
    private ShareAuthHelper shareHandler;
    /**
     * Outside listener set through setLoginListener; while it is null, the internal callback drops
     * every login result.
     */
    private AccountManager.LoginCallback loginListener;
    /**
     * Built in onCreateView and passed to every platform login; it reads loginListener at call
     * time, so a listener set after a login began still gets that login's result.
     */
    private AccountManager.LoginCallback internalCallback;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signin_content2, null);
        weiboButton = view.findViewById(R.id.signin_weibo);
        qqButton = view.findViewById(R.id.signin_qq);
        weixinButton = view.findViewById(R.id.signin_weixin);
        phoneButton = view.findViewById(R.id.signin_phone);
        userAgreementView = view.findViewById(R.id.tv_user_agreement);
        eggView = view.findViewById(R.id.egg);

        // One listener instance handles both tap and long press, so both kinds of input move the
        // same pattern index.
        EggClickListener eggClickListener = new EggClickListener();
        eggView.setOnClickListener(eggClickListener);
        eggView.setOnLongClickListener(eggClickListener);

        weiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        userAgreementView.setOnClickListener(this);

        internalCallback = createInternalCallback();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Under a Base4RainbowActivity host the rainbow tab strip is hidden while sign-in shows;
        // the tabs container is hidden only when the strip exists.
        if (getActivity() instanceof Base4RainbowActivity) {
            RainbowPagerTabStrip tabStrip = ((Base4RainbowActivity) getActivity()).getRainbowTabs();
            if (tabStrip != null) {
                tabStrip.setVisibility(View.INVISIBLE);
                ((Base4RainbowActivity) getActivity()).getTabsContainer().setVisibility(View.INVISIBLE);
            }
        }
        // Sets the library-wide static Config.dialog to a progress dialog bound to this activity
        // with the text "logging in", so later platform auth runs show it until something else
        // replaces it.
        Config.dialog = new ACProgressFlower.Builder(getActivity())
                .direction(100).themeColor(Color.WHITE).text("正在登录").fadeColor(Color.DKGRAY).build();
    }

    @Override
    public void onClick(View v) {
        // Each button first logs an analytics event and then starts its flow; ids not listed here
        // do nothing.
        switch (v.getId()) {
            case R.id.signin_weibo:
                AnalyticsFacade.trackEvent(getContext(), "登录_微博_按钮");
                shareWeibo();
                break;
            case R.id.signin_qq:
                AnalyticsFacade.trackEvent(getContext(), "登录_QQ_按钮");
                shareQq();
                break;
            case R.id.signin_weixin:
                AnalyticsFacade.trackEvent(getContext(), "登录_微信_按钮");
                shareWeixin();
                break;
            case R.id.signin_phone:
                AnalyticsFacade.trackEvent(getContext(), "登录_手机_按钮");
                // Phone sign-in runs in its own activity and does not go through internalCallback
                // or loginListener.
                startActivity(new Intent(getActivity(), SigninPhoneActivity.class));
                break;
            case R.id.tv_user_agreement:
                JiecaoWebActivity.startActivity(getContext(),
                        "http://news.example/terms/user_agreement.html");
                break;
        }
    }

    /**
     * Static, so it is shared by every instance: true between onResume and onPause of whichever
     * instance changed it last.
     */
    public static boolean isResumed;

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    private void shareWeibo() {
        ensureShareHandler();
        // The SINA login starts with no installed-client check, unlike the QQ and WEIXIN paths
        // below.
        AccountManager.loginWithPlatform(shareHandler, SHARE_MEDIA.SINA, internalCallback);
    }

    private void shareQq() {
        // Without the client installed, only a crouton message asking to install it is shown and
        // no login starts.
        if (!UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
            ToastUtil.showCroutonText(getContext(), "请安装QQ客户端");
        } else {
            ensureShareHandler();
            AccountManager.loginWithPlatform(shareHandler, SHARE_MEDIA.QQ, internalCallback);
        }
    }

    private void shareWeixin() {
        if (!UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            ToastUtil.showCroutonText(getContext(), "请安装微信客户端");
        } else {
            ensureShareHandler();
            AccountManager.loginWithPlatform(shareHandler, SHARE_MEDIA.WEIXIN, internalCallback);
        }
    }

    /**
     * The helper is bound to the activity present at first use; later calls reuse that same
     * helper.
     */
    private void ensureShareHandler() {
        if (shareHandler == null) {
            shareHandler = new ShareAuthHelper(getActivity());
        }
    }

    private AccountManager.LoginCallback createInternalCallback() {
        return new AccountManager.LoginCallback() {
            @Override
            public void onLoginJiecaoSuccess(String userId) {
                if (loginListener != null) {
                    // The EventMessage of type 10 is posted only when a listener is set, right
                    // before that listener hears of the success.
                    EventBus.getDefault().post(new EventMessage().setType(10));
                    loginListener.onLoginJiecaoSuccess(userId);
                }
            }

            @Override
            public void onLoginChatSuccess(String userName) {
                if (loginListener != null) {
                    loginListener.onLoginChatSuccess(userName);
                }
            }

            @Override
            public void onFailed(String message) {
                if (loginListener != null) {
                    loginListener.onFailed(message);
                }
            }

            // Cancel is not forwarded, so the outside listener hears nothing when the user backs
            // out of a platform login.
            @Override
            public void onCanceled() {
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI so a platform login that went through another app can
        // report back to the callbacks.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    public void setLoginListener(AccountManager.LoginCallback loginListener) {
        this.loginListener = loginListener;
    }

    // Hidden easter egg: entering the pattern (tap = 0, long press = 1) opens the shake screen.
    private class EggClickListener implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Each character is one expected input: '0' for a tap, '1' for a long press.
         */
        private String morseCode = "0111000101001111";
        /**
         * Index of the next expected character; it counts only correct inputs in a row.
         */
        private int morseIndex = 0;
        private final int dashValue = 1;
        private final int dotValue = 0;
        /**
         * Vibration lengths in milliseconds give a short buzz for a tap and a longer one for a
         * long press as feedback on each input.
         */
        private long dotVibrateMs = 10;
        private long dashVibrateMs = 50;
        private Vibrator vibrator;

        public EggClickListener() {
            // Runs from onCreateView, when getActivity() is already set.
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        }

        @Override
        public void onClick(View v) {
            onMorseInput(dotValue);
        }

        @Override
        public boolean onLongClick(View v) {
            onMorseInput(dashValue);
            // Returning true consumes the long press, so the view does not also deliver a click
            // that would count as a tap.
            return true;
        }

        /**
         * With the pattern starting "01", a tap at index 0 matches '0' and moves to 1, and a long
         * press then matches '1' and moves to 2. A tap at index 1 instead resets to 0, and that
         * tap is not counted as the first input of a new try.
         */
        private void onMorseInput(int value) {
            // An index at or past the end only resets and ignores this input; the reset after a
            // full match below normally keeps the index from getting here.
            if (morseIndex >= morseCode.length()) {
                morseIndex = 0;
            } else {
                switch (value) {
                    case dotValue:
                        vibrator.vibrate(dotVibrateMs);
                        if (morseCode.charAt(morseIndex) == '0') {
                            morseIndex++;
                        } else {
                            morseIndex = 0;
                        }
                        break;
                    case dashValue:
                        vibrator.vibrate(dashVibrateMs);
                        if (morseCode.charAt(morseIndex) == '1') {
                            morseIndex++;
                        } else {
                            morseIndex = 0;
                        }
                        break;
                }
                Logger.debug("MORSE", "morse last index:" + morseIndex);
                // Once the last character matches, the screen opens and the index resets so the
                // pattern can be entered again.
                if (morseIndex == morseCode.length()) {
                    openShakeScreen();
                    morseIndex = 0;
                }
            }
        }

        private void openShakeScreen() {
            Intent i = new Intent(getActivity(), ShakeActivity.class);
            startActivity(i);
        }
    }

    public static final String SIGNIN_TAG = "signin";
}
