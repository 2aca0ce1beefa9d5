/*
 * Downloads an apk from the first given URL and stores it under CacheManager's other directory,
 * named by the MD5 of the URL. Progress is shown in a notification and, on success, the system
 * package installer is opened for the file. doInBackground returns the file's absolute path on
 * success and an empty string on any failure or cancellation. Both onPostExecute and onCancelled
 * pass that string to showDownloadResult, which separates the cases with isCancelled and an
 * emptiness check. The static downloading flag is set when a download starts and cleared when its
 * result is shown, so it is visible across instances.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.StatFs;
import android.text.TextUtils;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.JCToast;
import com.zallemex.news.jiecaonews.util.Md5Util;
import com.zallemex.news.jiecaonews.util.cache.CacheManager;
import com.zallemex.news.jiecaonews.util.view.DownloadNotification;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A task to download and install the app's apk file.
 */
public class DownloadApkTask extends AsyncTask<String, Integer, String> {

    final private String tag = "DownloadApk";
    private Context context;
    private DownloadNotification notification;
    /**
     * Shared by all instances: true from the start of downloadApk until showDownloadResult has
     * finished.
     */
    public static boolean downloading = false;
    public DownloadApkTask(Context context){
        this.context = context;
        notification = new DownloadNotification(context);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        showProgress(values);
    }

    @Override
    protected void onPostExecute(String s) {
        showDownloadResult(s);
    }

    @Override
    protected void onCancelled(String s) {
        showDownloadResult(s);
    }

    @Override
    protected String doInBackground(String... urls) {
        return downloadApk(urls);
    }


    /**
     * Runs on the UI thread with the pair (bytes so far, total length) published by downloadApk.
     */
    protected void showProgress(Integer... values){
        super.onProgressUpdate(values);
        Logger.debug(tag, "progress:" + values[0] + ", " + (values[0] + 0.1d)/values[1] + "%");
        notification.updateProgress(context, values[0], values[1]);
    }

    /**
     * Only urls[0] is used. Every path except a completed copy ends by returning an empty string.
     */
    protected String downloadApk(String... urls){
        downloading = true;
        String url = urls[0];
        Logger.debug(tag,
                "start download:\n"
                        + "url=" + url
        );

        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            URL networkURL = new URL(url);
            connection = (HttpURLConnection) networkURL.openConnection();
            connection.connect();
            int code = connection.getResponseCode();
            Logger.debug(tag, "code=" + code);
            if (code == HttpURLConnection.HTTP_OK) {
                int fileLength = connection.getContentLength();
                Logger.debug(tag,"file length=" + fileLength);
                //verify free space

                String fileName = Md5Util.md5(url);
                // download the file
                File localFile = new File(CacheManager.getOtherDir(context), fileName + ".apk");
                // A file left from an earlier download of the same URL is deleted, so every run
                // writes the apk from scratch.
                if (localFile.exists()) {
                    localFile.delete();
                }

                // Free space is block size times available blocks on the file system holding the
                // directory. For example, 4096-byte blocks with 1000 available give 4,096,000
                // bytes, enough for a 3,000,000-byte apk.
                StatFs stat = new StatFs(CacheManager.getOtherDir(context).getPath());
                final int blockSize = stat.getBlockSize();
                final long availableBlocks = stat.getAvailableBlocks();
                final long availableFile = blockSize * availableBlocks;

                // An unknown content length of -1 always passes this comparison.
                if (Math.abs(availableFile) > fileLength){
                    input = connection.getInputStream();
                    output = new FileOutputStream(localFile);

                    // Copies in 1 KB chunks; the first read happens before the loop, so the loop
                    // ends as soon as read returns -1.
                    byte data[] = new byte[1024];
                    int count = input.read(data);
                    int totalCount = 0;
                    // Publishing 0 first lets the notification show the total length before any
                    // data arrives.
                    publishProgress(0, fileLength);
                    long updateLimit = 0;
                    long updateBaseTime = System.currentTimeMillis();
                    while (count != -1) {
                        // Checked before each chunk is written; the empty result leads
                        // showDownloadResult to show the cancel message.
                        if (isCancelled()){
                            output.close();
                            input.close();
                            Logger.debug(tag, "download cancelled");
                            return "";
                        }
                        // writing received data
                        output.write(data, 0, count);
                        totalCount += count;
                        count = input.read(data);
                        // Same throttle as elsewhere: a publish happens once the gap measured
                        // after the previous chunk exceeds 500 ms, and the base time then
                        // restarts.
                        if (updateLimit > 500){
                            publishProgress(totalCount, fileLength);
                            updateBaseTime = System.currentTimeMillis();
                        }
                        updateLimit = System.currentTimeMillis() - updateBaseTime;
                    }
                    //流要调用close()方法
                    output.close();
                    input.close();

                    // This path becomes the result that showDownloadResult hands to the installer.
                    return localFile.getAbsolutePath();
                    
                } else {
                    // With too little space nothing is downloaded and the method falls through to
                    // return an empty string, which is reported as a failed update.
                    Logger.debug(tag, "not enough space, require " + fileLength + " bytes, while only " + availableFile
                            + "bytes available, file=" + localFile.getAbsolutePath());
                }
            }
        } catch (IOException e) {
            // Deletes the partly written file after an I/O error, so no incomplete apk is left
            // under that name.
            File localFile = new File(CacheManager.getOtherDir(context), Md5Util.md5(url) + ".apk");
            if (localFile.exists()) {
                localFile.delete();
            }
            Logger.debug(tag, "auto download acme apk failed:" + e.getMessage());
        } finally {
            // Closes whatever was opened on every path, including the error paths; failures while
            // closing are ignored.
            try {
                if (output != null) output.close();
            } catch (IOException ignored) {
            }
            try {
                if (input != null) input.close();
            } catch (IOException ignored) {
            }
            if (connection != null) connection.disconnect();
        }
        return "";
    }

    /**
     * Runs on the UI thread after both normal completion and cancellation; cancellation is checked
     * first, so a cancelled task never launches the installer.
     */
    protected void showDownloadResult(String localFile){
        super.onPostExecute(localFile);
        if (isCancelled()){
            JCToast.showCroutonRes(context, R.string.cancel_update);
        } else if (TextUtils.isEmpty(localFile)){
            notification.showResult(context, false);
            JCToast.showCroutonRes(context, R.string.auto_update_failed);
        } else {
            notification.showResult(context, true);
            Intent i = new Intent();
            // The task holds a plain Context, and starting an activity from a non-activity context
            // needs FLAG_ACTIVITY_NEW_TASK.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(Intent.ACTION_VIEW);
            String path = "file://" + localFile;
            // A file URI with the apk MIME type asks the system to open the package installer for
            // the downloaded file.
            i.setDataAndType(Uri.parse(path), "application/vnd.android.package-archive");
            context.startActivity(i);
        }
        // The progress notification is removed and the shared flag cleared in every outcome.
        notification.cancel(context);
        downloading = false;
    }
}
