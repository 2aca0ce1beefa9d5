/*
 * Checks the login session on a background task and, when the session is valid, posts a
 * SessionRefreshAction onto the UI executor. A failed check and a failed task both end in
 * CommonUtils.onSessionCheckFailed.
 */
package com.alibaba.sdk.android.session.webview;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.session.impl.CredentialManager;
import com.alibaba.sdk.android.system.SystemServices;
import com.alibaba.sdk.android.task.TaskWithDialog;
import com.alibaba.sdk.android.util.CommonUtils;

public final class SessionWebViewTask extends TaskWithDialog {

    WebView webView;

    public SessionWebViewTask(WebView webView) {
        // The WebView's context is cast to Activity, so a WebView built on any other kind of
        // Context fails here with ClassCastException.
        super((Activity) webView.getContext());
        this.webView = webView;
    }

    @Override
    protected final Object runInBackground(Object[] params) {

        // 验证session状态
        ResultCode resultcode = CredentialManager.INSTANCE.checkSession();
        if (!ResultCode.SESSION_VALID.equals(resultcode) && !ResultCode.SUCCESS.equals(resultcode)) {
            CommonUtils.onSessionCheckFailed();
            return null;
        }

        SystemServices.uiExecutor.post(new SessionRefreshAction(this));
        return null;
    }

    @Override
    protected final void onFailure(Throwable taskException) {
        CommonUtils.onSessionCheckFailed();
    }

}
