/*
 * Downloads an APK from the URL given as the first execute parameter into the app's other-cache
 * directory, named by the MD5 of the URL, and reports progress to a DownloadNotifier. An empty
 * string is the result for a non-200 response, too little space, cancellation or an I/O error.
 * Normal completion and cancellation share one finish step: it shows the outcome, opens the
 * package installer for a finished file, dismisses the notifier and clears the static downloading
 * flag.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StatFs;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.Md5Util;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.cache.CacheManager;
import com.zallemex.news.jiecaonews.util.view.DownloadNotifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 说明：下载APK文件的任务
 */
public class ApkDownloadTask extends AsyncTask<String, Integer, String> {

    /**
     * Minimum time between two progress updates after the first one, in milliseconds.
     */
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final String TAG = "DownloadApk";

    private Context context;
    private DownloadNotifier progressDialog;

    /**
     * Shared by all instances; set when a download starts and reset only in onDownloadFinished, so
     * it stays true until the finish step runs on the main thread.
     */
    public static boolean downloading = false;

    /**
     * @param context 调用任务的容器
     */
    public ApkDownloadTask(Context context) {
        this.context = context;
        progressDialog = new DownloadNotifier(context);
    }

    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(values);
        Logger.info(TAG, "progress:" + values[0] + ", " + (values[0] + 1 * 0.1) / values[1] + "%");
        progressDialog.updateProgress(context, values[0], values[1]);
    }

    protected String downloadApk(String... params) {
        // Only params[0] is read; an empty params array throws outside the IOException catch.
        downloading = true;
        String url = params[0];
        Logger.info(TAG, "start download:\nurl=" + url);
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            conn = (HttpURLConnection) (new URL(url)).openConnection();
            conn.connect();
            int code = conn.getResponseCode();
            Logger.info(TAG, "code=" + code);
            if (code != HttpURLConnection.HTTP_OK) {
                return "";
            }
            int length = conn.getContentLength();
            Logger.info(TAG, "file length=" + length);
            String apkName;
            // Hashing the URL gives the same file name for the same URL, so a repeated download
            // overwrites the earlier file and the catch block can rebuild the path.
            apkName = Md5Util.md5(url);

            File file = new File(CacheManager.getOtherDir(context), apkName + ".apk");

            // Any older file with this name is removed before writing, so a failed download never
            // leaves a previous copy to be installed.
            if (file.exists()) {
                file.delete();
            }
            // Free space is block size times available blocks; the long cast keeps the product
            // from overflowing int.
            StatFs statFs = new StatFs(CacheManager.getOtherDir(context).getPath());
            int sizePerBlock = statFs.getBlockSize();
            long availableSize = (long) sizePerBlock * statFs.getAvailableBlocks();
            // getContentLength returns -1 when the server sends no length, and then this check
            // passes for any free space.
            if (Math.abs(availableSize) > length) {
                in = conn.getInputStream();
                fos = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                int ch = in.read(buf);
                int current = 0;
                // The first update reports 0 of length so the notifier shows the total before any
                // bytes arrive.
                publishProgress(0, length);
                long lastPublishUseTime = 0;
                long start = System.currentTimeMillis();
                while (ch != -1) {
                    // Checked once per 1 KB chunk; on cancel the streams are closed and "" is
                    // returned, leaving the partial file on disk.
                    if (isCancelled()) {
                        fos.close();
                        in.close();
                        Logger.info(TAG, "download cancelled");
                        return "";
                    }
                    fos.write(buf, 0, ch);
                    current += ch;
                    ch = in.read(buf);
                    // 限制进度刷新频率
                    if (lastPublishUseTime > PROGRESS_INTERVAL_MS) {
                        // Elapsed time is measured from the last publish, so with 500 ms an update
                        // goes out on the first chunk read more than 500 ms after the previous
                        // one, and start is reset to measure the next interval.
                        publishProgress(current, length);
                        start = System.currentTimeMillis();
                    }
                    lastPublishUseTime = System.currentTimeMillis() - start;
                }
                fos.close();
                in.close();
                return file.getAbsolutePath();
            } else {
                Logger.info(TAG, "not enough space, require " + length + " bytes, " +
                        "while only " + availableSize + "bytes available, file=" + file.getAbsolutePath());
            }
        } catch (IOException e) {
            // The file variable from the try block is out of scope here, so the path is rebuilt
            // from the same URL hash to delete a partial download.
            File file = new File(CacheManager.getOtherDir(context), Md5Util.md5(url) + ".apk");

            if (file.exists()) {
                file.delete();
            }
            Logger.info(TAG, "auto download examplenews apk failed:" + e.getMessage());
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
            if (conn != null) conn.disconnect();
        }
        return "";
    }

    /**
     * Runs on the main thread for both onPostExecute and onCancelled, which is why the cancelled
     * check comes first: a cancelled run also returns "".
     */
    protected void onDownloadFinished(String apkPath) {
        super.onPostExecute(apkPath);
        if (isCancelled()) {
            ToastUtil.showCroutonRes(context, R.string.cancel_update);
        } else if (TextUtils.isEmpty(apkPath)) {
            progressDialog.showResult(context, false);
            ToastUtil.showCroutonRes(context, R.string.auto_update_failed);
        } else {
            progressDialog.showResult(context, true);
            Intent apkIntent = new Intent();
            apkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            apkIntent.setAction(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.zallemex.news.jiecaonews.provider", new
                        File(apkPath));
                apkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.parse("file://" + apkPath);
            }
            apkIntent.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            context.startActivity(apkIntent);
        }
        // The notifier is dismissed on every outcome, including cancellation.
        progressDialog.cancel(context);

        downloading = false;
    }

    @Override
    protected String doInBackground(String... params) {
        return downloadApk(params);
    }

    @Override
    protected void onPostExecute(String s) {
        onDownloadFinished(s);
    }

    /**
     * Routing cancellation to the same finish step is what resets the downloading flag when the
     * task is cancelled.
     */
    @Override
    protected void onCancelled(String s) {
        onDownloadFinished(s);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }
}
