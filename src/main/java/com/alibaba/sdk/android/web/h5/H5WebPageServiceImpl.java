/*
 * Opens a web page by wrapping the activity and URL in a WebPageOpenTask and running it through
 * CommonUtils.executeTask, with failureCallback passed along.
 */
package com.alibaba.sdk.android.web.h5;

import android.app.Activity;

import com.alibaba.sdk.android.callback.FailureCallback;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.web.H5WebPageService;
import com.alibaba.sdk.android.web.task.WebPageOpenTask;
import com.alibaba.sdk.android.webview.UiSettings;

/**
 * 网页api实现类
 */
public final class H5WebPageServiceImpl implements H5WebPageService {

    @Override
    public final void openPage(Activity activity, FailureCallback failureCallback, UiSettings uiSettings, String url) {
        CommonUtils.executeTask(activity, failureCallback, new WebPageOpenTask(activity, url), null);
    }

    /**
     * Runs the same task as the overload above; the two differ only in their parameter lists.
     */
    @Override
    public final void openPage(Activity activity, FailureCallback failureCallback, String url) {
        CommonUtils.executeTask(activity, failureCallback, new WebPageOpenTask(activity, url), null);
    }
}
