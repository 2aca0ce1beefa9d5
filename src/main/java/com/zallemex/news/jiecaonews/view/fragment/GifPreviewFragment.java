/*
 * Shows a GIF from a URL full screen and lets the user save a copy. onCreateView reads the URL set
 * by newInstance and starts GifDownloadTask. That task shows a progress dialog, writes the
 * download to a temp.gif file off the main thread, then decodes it into the GifImageView. The
 * file's path is kept in imagePath. saveImage copies that file on its own thread into
 * jiecao/images on external storage and reports through handler. Tapping the image, cancelling the
 * dialog or a decode failure finishes the host activity.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.ToastUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifPreviewFragment extends Fragment {

    private ACProgressFlower progressDialog;
    @InjectView(R.id.gif_image_view)
    GifImageView mGifImageView;
    /**
     * Set only when a download returns a path, even if decoding it then fails; while it is null
     * saveImage does nothing.
     */
    private String      imagePath;

    private final int MSG_SAVE_SUCCESS = 1;
    private final int MSG_SAVE_FAILED = 2;

    /**
     * Created without a looper, so it runs on the thread that builds the fragment; the save thread
     * posts here so the toasts are not shown from the worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SAVE_SUCCESS:
                    ToastUtil.showCroutonText(getActivity(),
                            "图片已保存在存储卡jiecao目录下");
                    break;
                case MSG_SAVE_FAILED:
                    ToastUtil.showCroutonText(getActivity(), "图片保存失败!");
                    break;
            }
        }
    };

    /**
     * onCreateView calls getString on these arguments, so a fragment built without this factory
     * has no bundle to read.
     */
    public static GifPreviewFragment newInstance(String url){
        GifPreviewFragment fragment = new GifPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", url);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gif_preview, null);
        ButterKnife.inject(this, root);
        mGifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        Bundle args = getArguments();
        downloadGif(args.getString("imageUrl"));
        return root;
    }


    /**
     * Replaces any open dialog with a new one; cancelling it finishes the activity.
     */
    private void showProgress(){
        dismissProgress();
        progressDialog = new ACProgressFlower.Builder(getActivity())
                .direction(100)
                .themeColor(Color.WHITE)
                .text("正在加载...").fadeColor(Color.DKGRAY).build();
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                if(getActivity()!=null) {
                    getActivity().finish();
                }
            }
        });
        progressDialog.show();
    }

    /**
     * Dismisses only while the dialog is showing and the fragment is visible; otherwise the dialog
     * is left as it is.
     */
    private void dismissProgress(){
        if(progressDialog!=null && progressDialog.isShowing() && isVisible()){
            progressDialog.dismiss();
        }
    }

    private void downloadGif(String url){
        // A null, empty or whitespace-only URL starts no download, so the view stays empty and
        // imagePath stays null.
        if(url == null || TextUtils.isEmpty(url.trim())) return;
        GifDownloadTask task = new GifDownloadTask();
        // Above API 11 the task runs on the shared thread pool instead of queueing behind other
        // AsyncTasks on the default serial executor.
        if (Build.VERSION.SDK_INT > 11) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        } else {
            task.execute(url);
        }
    }

    @OnClick(R.id.save)
    public void saveImage() {
        // A save needs a finished download and mounted external storage; otherwise the click does
        // nothing and shows no toast.
        if (imagePath != null && ManagerUtil.isExternalStorageMounted()) {
            new Thread() {
                @Override
                public void run() {
                    BufferedInputStream bis = null;
                    BufferedOutputStream bos = null;
                    try {
                        bis = new BufferedInputStream(new FileInputStream(
                                imagePath));
                        File folder = new File(Environment
                                .getExternalStorageDirectory(),
                                "jiecao" + File.separator
                                        + "images");
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        // The name is the current time in milliseconds, so a count of 123456789
                        // gives 123456789.gif, and repeated saves normally get distinct files.
                        File saveFile = new File(folder, System.currentTimeMillis() + ".gif" );
                        bos = new BufferedOutputStream(new FileOutputStream(saveFile));
                        byte[] bb = new byte[8192];
                        int length;
                        // Copies in chunks of up to 8192 bytes until read returns -1; a 20000-byte
                        // file is read as 8192, 8192 and 3616 bytes.
                        while ((length = bis.read(bb)) != -1) {
                            bos.write(bb, 0, length);
                        }
                        bos.flush();
                        // Success is reported once the copy is flushed, before the gallery insert
                        // and the media scan below.
                        handler.sendEmptyMessage(MSG_SAVE_SUCCESS);

                        // Registers the copy with the MediaStore image provider; a
                        // FileNotFoundException there is only logged.
                        try {
                            MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                                    saveFile.getAbsolutePath(), saveFile.getName(), null);
                        }catch (FileNotFoundException e){
                            e.printStackTrace();
                        }
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + saveFile.getAbsolutePath())));

                    } catch (Exception e) {
                        // Any other failure, including one after the success message, lands here,
                        // so in that case both toasts are sent.
                        handler.sendEmptyMessage(MSG_SAVE_FAILED);
                        e.printStackTrace();
                    } finally {
                        try {
                            if (bis != null) {
                                bis.close();
                            }
                            if (bos != null) {
                                bos.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
            }.start();
        }
    }

    /**
     * Does nothing while detached; otherwise finishes with no enter animation and the
     * zoom_out_alpha exit animation.
     */
    public void closeActivity(){
        if(getActivity() != null){
            getActivity().finish();
            getActivity().overridePendingTransition(0, R.anim.zoom_out_alpha);
        }
    }

    /**
     * onPreExecute shows the dialog, doInBackground writes the file off the main thread, and
     * onPostExecute passes the path, or null on failure, to showGif.
     */
    private class GifDownloadTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... arg0) {
            return downloadToFile(arg0);
        }

        @Override
        protected void onPostExecute(String s) {
            showGif(s);
        }

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        protected String downloadToFile(String... arg0){
            BufferedInputStream in = null;
            FileOutputStream out = null;
            String path = arg0[0];
            try {
                File gifFile = null;
                File externalCacheDir = getActivity().getExternalCacheDir();
                // The external cache is used only if it exists and the file can be created there;
                // createNewFile keeps an existing file, and FileOutputStream then truncates it.
                if (externalCacheDir != null && externalCacheDir.exists()) {
                    gifFile = new File(externalCacheDir, "temp.gif");
                    gifFile.createNewFile();
                }
                if(gifFile!=null && gifFile.exists()) {
                    out = new FileOutputStream(gifFile);
                }else{
                    // no usable external cache: fall back to app-private storage
                    out = getActivity().openFileOutput("temp.gif",0);
                    // Mode 0 is private app storage; getFileStreamPath names the same file so its
                    // path can be returned.
                    gifFile = getActivity().getFileStreamPath("temp.gif");
                }
                // Only the first argument is used; it is opened with a 30000 ms connect timeout
                // and the body is streamed in 8192-byte chunks.
                HttpURLConnection connection =  (HttpURLConnection)new URL(path).openConnection();
                connection.setDoInput(true);
                connection.setConnectTimeout(30*1000);
                connection.connect();
                in = new BufferedInputStream(connection.getInputStream());

                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                // Every download reuses the name temp.gif, so a later download replaces the file
                // that imagePath points to.
                return gifFile.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null)
                        in.close();
                    if (out != null)
                        out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Runs dismissProgress first; a null path leaves the view empty with no message.
         */
        protected void showGif(String s){
            dismissProgress();
            if(s != null){
                imagePath = s;
                try {
                    // An IOException here means GifDrawable could not decode the file; a toast is
                    // shown only while attached, and the activity closes 1500 ms later.
                    GifDrawable gifDrawable = new GifDrawable(imagePath);
                    mGifImageView.setImageDrawable(gifDrawable);
                }catch (IOException e){
                    e.printStackTrace();
                    if(isAdded()) {
                        ToastUtil.showCroutonText(getActivity(), getResources().getString(R.string.unsupport_img_type));
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeActivity();
                        }
                    }, 1500);
                }
            }
        }
    }
}
