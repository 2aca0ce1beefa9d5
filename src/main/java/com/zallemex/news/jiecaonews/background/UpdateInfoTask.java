/*
 * Checks the server for a newer app version and, when one exists, offers it in a dialog that can
 * start the APK download. The background step fetches a protobuf answer, turns it into an
 * AppUpdateResult and copies its fields into the task. onPostExecute then decides from those same
 * fields, so they carry the result between the two steps. The dialog fragment keeps a reference to
 * the task to read the mode and message and to call downloadApk. The Activity given to the
 * constructor supplies the version name, hosts the dialog and is passed to the download task.
 */
package com.zallemex.news.jiecaonews.background;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutApp;
import com.zallemex.news.jiecaonews.pojo.AppUpdateResult;
import com.zallemex.news.jiecaonews.util.HttpUtil;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.TimeUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class UpdateInfoTask extends BaseTask<String, Void, Void> {
    private static final String TAG = "UpdateInfoTask";

    /**
     * Values of updateMode, taken from the server's alert type. FORCE hides the delay button and
     * makes the dialog non-cancelable; DELAY shows no dialog on a manual check.
     */
    private interface UpdateMode {
        int NORMAL = 0;
        int FORCE = 1;
        int DELAY = 2;
    }

    private String currentVersion;
    private boolean hasUpdate;
    private int updateFlag;
    private Activity activity;
    private String updateContent;
    /**
     * Stays -1 until a successful answer sets it, which matches none of the UpdateMode values.
     */
    private int updateMode = -1;
    private String apkUrl;
    /**
     * Selects between the two branches of showUpdateDialog.
     */
    private boolean manualCheck;

    public UpdateInfoTask(Activity activity, boolean manualCheck) {
        currentVersion = ManagerUtil.getVersionName(activity);

        this.activity = activity;
        this.manualCheck = manualCheck;
    }

    @Override
    protected Void doInBackground(String... params) {
        return checkVersion(params);
    }

    protected Void checkVersion(String... params) {
        try {
            // The current version name is appended after an equals sign, e.g. version 3.2 gives
            // the configured URL followed by =3.2.
            AppUpdateResult result = requestVersionInfo(AppConfig.appUpdateUrl + "=" + currentVersion);

            // The fields change only for status code 0. Any other answer, a null result or an
            // exception leaves hasUpdate false, so no update is reported.
            if (result != null && result.status != null && result.status.code == 0) {

                updateFlag = result.updateInfo.updateFlag;
                // Only an updateFlag of exactly 1 counts as an update.
                hasUpdate = updateFlag == 1;

                updateMode = result.updateInfo.alertType;
                updateContent = result.updateInfo.message;
                apkUrl = result.updateInfo.updateUrl;
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
            e.printStackTrace();
        }

        return null;
    }


    private AppUpdateResult requestVersionInfo(String url) throws Exception {
        InputStream is = null;
        HttpURLConnection connection = null;
        AppUpdateResult result = null;
        // Opened outside the try, so a failure here reaches checkVersion's catch with nothing to
        // close.
        connection = HttpUtil.openProtobufConnection(url);
        try {
        connection.connect();
        int code = connection.getResponseCode();

        Log.i(TAG, "code:" + code);

        // Only 2xx codes are read; any other code returns null.
        if (code >= 200 && code < 300) {
            is = connection.getInputStream();
            if (is != null) {
                try {
                    byte[] temp = new byte[1024];
                    int len;
                    ByteArrayOutputStream bout = new ByteArrayOutputStream();
                    // Copies the body in 1024-byte chunks, because parseFrom takes the whole
                    // message as one byte array.
                    while ((len = is.read(temp)) != -1) {
                        bout.write(temp, 0, len);
                    }
                    bout.flush();
                    PBAboutApp.PBAppInfoResponse response = PBAboutApp.PBAppInfoResponse.parseFrom(bout
                            .toByteArray());
                    result = AppUpdateResult.fromResponse(response);
                } catch (Exception e) {
                    // A read or parse failure is logged and leaves result null instead of
                    // throwing.
                    Log.e(TAG, "getversionInfo error!" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        } finally {
            // The stream and connection are released even when connecting or reading throws.
            if (is != null) {
                is.close();
            }
            connection.disconnect();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Void pbAppInfoResponse) {
        showUpdateDialog(pbAppInfoResponse);
    }

    protected void showUpdateDialog(Void pbAppInfoResponse) {
        if (activity == null) {
            return;
        }

        // With no update, a manual check stays silent and any other check shows an already-latest
        // toast.
        if (!hasUpdate) {
            if (manualCheck) {
                return;
            }
            ToastUtil.showCroutonRes(activity, R.string.already_latest_version);
        } else {
            if (manualCheck) {
                // On a manual check, DELAY mode shows nothing.
                if (updateMode == UpdateMode.DELAY) {
                    return;
                }

                if (!activity.isFinishing()) {
                    UpdateDialog dialog = new UpdateDialog();
                    dialog.setUpdateInfoTask(this);
                    // The answer may come after the screen has stopped: the dialog is added allowing
                    // state loss.
                    activity.getFragmentManager().beginTransaction().add(dialog, UpdateDialog.class.getSimpleName()).commitAllowingStateLoss();
                }
            } else {
                DialogFragment newFragment = new UpdateDialog();
                // Set to NORMAL, so this branch shows the delay button and a cancelable dialog
                // whatever the server sent.
                updateMode = UpdateMode.NORMAL;
                ((UpdateDialog) newFragment).setUpdateInfoTask(this);
                activity.getFragmentManager().beginTransaction().add(newFragment, UpdateDialog.class.getSimpleName()).commitAllowingStateLoss();
            }
        }
    }

    public static class UpdateDialog extends DialogFragment {
        private UpdateInfoTask mUpdateInfoTask;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (mUpdateInfoTask == null) {
                // Rebuilt by the system after a rotation or a restore, without its task: it is
                // removed, and the next check offers the update again.
                getFragmentManager().beginTransaction().remove(this).commit();
                return null;
            }
            View v = inflater.inflate(R.layout.dialog_update_app, container);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            v.findViewById(R.id.btn_delay_update).setVisibility(
                    mUpdateInfoTask.updateMode == UpdateMode.FORCE ? View.GONE : View.VISIBLE);
            v.findViewById(R.id.btn_delay_update_space).setVisibility(
                    mUpdateInfoTask.updateMode == UpdateMode.FORCE ? View.GONE : View.VISIBLE);

            TextView tvUpdateDetail = (TextView) v.findViewById(R.id.tv_update_content);
            if (mUpdateInfoTask.updateContent != null) {
                tvUpdateDetail.setText(mUpdateInfoTask.updateContent);
            }

            if (mUpdateInfoTask.updateMode == UpdateMode.FORCE) {
                // Together with setCanceledOnTouchOutside(false), this stops the back key from
                // closing a forced-update dialog as well.
                setCancelable(false);
            }

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_update:
                            mUpdateInfoTask.downloadApk();
                            break;
                        case R.id.btn_delay_update:
                            if (mUpdateInfoTask.updateMode == UpdateMode.FORCE) {
                                android.os.Process.killProcess(android.os.Process.myPid());//关闭程序
                            }
                            break;
                    }
                    // Both buttons dismiss the dialog after their action; in FORCE mode the delay
                    // path ends the app process first.
                    dismiss();
                }
            };
            v.findViewById(R.id.btn_update).setOnClickListener(onClickListener);
            v.findViewById(R.id.btn_delay_update).setOnClickListener(onClickListener);

            return v;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        @Override
        public void onStart() {
            super.onStart();
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            // Sets the dialog width to 240 dp, converted to pixels for this screen; the window
            // background was cleared to transparent above.
            layoutParams.width = TimeUtils.dipToPx(getActivity(), 240.0F);
            window.setAttributes(layoutParams);
        }

        public void setUpdateInfoTask(UpdateInfoTask task) {
            mUpdateInfoTask = task;
        }

        @Override
        public void onDestroy() {
            // Drops the task reference, so a destroyed dialog keeps no link to the task or its
            // Activity.
            mUpdateInfoTask = null;
            super.onDestroy();
        }
    }

    private void downloadApk() {
        ApkDownloadTask downloadTask = new ApkDownloadTask(activity);
        // A null or empty apkUrl falls back to a fixed apk path under the default site URL.
        String apkDownPath = TextUtils.isEmpty(apkUrl) ? (AppConfig.defaultSiteUrl + "apk/jiecaonews.apk") : apkUrl;
        // From API 11, AsyncTask runs tasks one at a time by default; the thread pool executor
        // lets this download run alongside other tasks.
        if (Build.VERSION.SDK_INT >= 11) {
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, apkDownPath);
        } else {
            downloadTask.execute(apkDownPath);
        }
    }
}
