/*
 * Shows a dialog offering sign-in through three social platforms and reports the outcome. A button
 * click shows a progress dialog, lazily creates one shared SocialUtil, configures it for the
 * chosen platform, and passes it to JCAccontManager.loginWithSocial with an internal callback.
 * That callback hides the progress, closes the dialog on success or shows a toast on failure,
 * records an event, and then forwards the result to the listener given to setSigninCallback, if
 * there is one. onActivityResult sends authorization results back to the matching SSO handler on
 * the shared SocialUtil.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zallemex.news.jiecaonews.Constants;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.EventTracker;
import com.zallemex.news.jiecaonews.util.JCAccontManager;
import com.zallemex.news.jiecaonews.util.JCToast;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import fm.jiecao.social.util.SocialUtil;

public class SigninDialogFragment extends DialogFragment implements View.OnClickListener, View.OnTouchListener{

	private Button weiboButton;
	private Button qqButton;
	private Button weixinButton;
	private SocialUtil socialUtil;
	/**
	 * Caller's listener, called after the dialog's own handling of each outcome; if it is null,
	 * the outcome goes no further.
	 */
	private JCAccontManager.LoginCallback signinCallback;
	/**
	 * Internal callback passed to every login request.
	 */
	private JCAccontManager.LoginCallback loginCallback;

	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Setting the style in onCreate means it takes effect before the dialog is built.
        setStyle(STYLE_NO_TITLE,R.style.SigninDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_signin_content2, container);

		weiboButton = (Button) view.findViewById(R.id.btn_signin_weibo);
		qqButton = (Button) view.findViewById(R.id.btn_signin_qq);
		weixinButton = (Button) view.findViewById(R.id.btn_signin_weixin);

		weiboButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		// Buttons only exist after this method runs, so this callback is set before any click can
		// start a login.
		loginCallback = createLoginCallback();

		// Building the progress dialog needs the activity. showProgress and hideProgress check for
		// null, so they do nothing before this point.
		progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("正在登录...");

		return view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false, so touch events are never consumed.
		return false;
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id; clicks from any other view reach the default case and are
		// ignored.
		switch (v.getId()) {
		case R.id.btn_signin_weibo:
			signinByWeibo();
			break;
		case R.id.btn_signin_qq:
			signinByQq();
			break;
		case R.id.btn_signin_weixin:
			signinByWeixin();
			break;
		default:
			break;
		}
	}

	private void signinByQq() {
		EventTracker.trackEvent(getActivity(), "SIGNIN_BY_QQ_FEOM_DIALOG");
		showProgress();
		// Must run before initQQ, because socialUtil is null until the first sign-in attempt.
		initSocialUtil();
		socialUtil.initQQ(Constants.baseUrl);
		JCAccontManager.loginWithSocial(socialUtil, SHARE_MEDIA.QQ, loginCallback);
	}

	private void signinByWeibo() {
		EventTracker.trackEvent(getActivity(), "SIGNIN_BY_WEIBO_FEOM_DIALOG");
		showProgress();
		initSocialUtil();
		socialUtil.initSina();
		JCAccontManager.loginWithSocial(socialUtil, SHARE_MEDIA.SINA, loginCallback);
	}

	private void signinByWeixin() {
		showProgress();
		initSocialUtil();
		socialUtil.initWeixin(Constants.baseUrl, "Signin");
		JCAccontManager.loginWithSocial(socialUtil, SHARE_MEDIA.WEIXIN, loginCallback);
	}

	/**
	 * Created once and reused by later sign-ins; onActivityResult only routes results once this
	 * instance exists.
	 */
	private void initSocialUtil() {
		if (socialUtil == null) {
			socialUtil = new SocialUtil();
			socialUtil.initialize(SigninFragment.class.getSimpleName(), getActivity());
		}
	}


    private JCAccontManager.LoginCallback createLoginCallback() {
        return new JCAccontManager.LoginCallback() {
            @Override
            public void onSuccess2(String result) {
                // Progress and dismissal run only while the fragment is attached; the event and
                // the forwarding to signinCallback run either way.
                if (getActivity() != null) {
                    hideProgress();
                    dismiss();
				}
				EventTracker.trackEvent(getActivity(), "SIGNIN_JIECAO_SUCCESS_FROM_DIALOG");
				if (signinCallback != null) {
					signinCallback.onSuccess2(result);
				}
            }

			@Override
			public void onChatSuccess(String result) {
				if (getActivity() != null) {
					hideProgress();
					dismiss();
				}
				EventTracker.trackEvent(getActivity(), "SIGNIN_CHAT_SUCCESS_FROM_DIALOG");
				if (signinCallback != null) {
					signinCallback.onChatSuccess(result);
				}
			}

			@Override
            public void onFailure(String result) {
                // On failure the dialog stays open so the user can pick another platform; the
                // toast includes the failure text from the login.
                if (getActivity() != null) {
                    hideProgress();
                    JCToast.showToast(getActivity(), "登录失败，请重试(" + result + ")");
                }
                EventTracker.trackEvent(getActivity(), "SIGNIN_FAILD_FROM_DIALOG");
                if(signinCallback != null) {
                    signinCallback.onFailure(result);
                }
            }

            @Override
            public void onCancel() {
                // No activity check is needed here, because hideProgress does nothing unless the
                // progress dialog is showing.
                hideProgress();
                if(signinCallback != null) {
                    signinCallback.onCancel();
                }
            }
        };
    }
	private void showProgress() {
		// The showing checks make repeated show or hide calls harmless. For example, a second
		// click while a login is pending does not show the dialog again.
		if(progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	private void hideProgress() {
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Only outcomes that arrive after this call are forwarded, so it should be set before the user
	 * picks a platform.
	 */
	public void setSigninCallback(JCAccontManager.LoginCallback callback) {
		signinCallback = callback;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(socialUtil != null) {
			// requestCode selects the SSO handler registered for that request; a null handler
			// means the result is not an authorization reply, so it is ignored.
			UMSsoHandler ssoHandler = socialUtil.socialService.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}
}
