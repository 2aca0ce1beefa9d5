/*
 * Shows a single image full screen and lets the user save it. The URL comes from the fragment
 * arguments and ImageLoader fetches it. A bitmap whose height is under three times its width goes
 * to the zoomable PhotoView, scaled down first if a side exceeds 4096; taller images are embedded
 * in an HTML page in the WebView, whose script calls back through ImageJsBridge for load errors
 * and taps. Saving writes the full decoded bitmap on a background thread and reports back through
 * mHandler. A tap on either view finishes the activity with a zoom-out transition.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallemex.news.jiecaonews.AppConfig;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.ImageUtil;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.image.ImageFadeEffect;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import uk.co.senab.photoview.PhotoView;

public class NormalImagePreviewFragment extends Fragment {
    private static final String LOG_TAG = NormalImagePreviewFragment.class.getSimpleName();

    @InjectView(R.id.photo_view)
    PhotoView mPhotoView;

    @InjectView(R.id.photo_web_view)
    WebView mPhotoWebView;

    /**
     * Kept so that the save thread can derive the file extension from it.
     */
    private String imageUrl;

    /**
     * The bitmap as delivered by the loader, stored before any downscaling, so a saved file keeps
     * full resolution; it stays null unless loading completed with a bitmap.
     */
    private Bitmap savedBitmap;

    /**
     * Message codes sent from the save thread; handleMessage shows a toast for each one and
     * ignores any other code.
     */
    private final int saveSuccessWhat = 1;

    private final int saveFailureWhat = 2;

    /**
     * Created with no looper argument, so it runs on the thread that constructs the fragment; the
     * save thread posts here to show its result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case saveSuccessWhat:
                    // The object is the folder path, not the file name, so the toast names the
                    // folder.
                    String path = (String) msg.obj;
                    ToastUtil.showCroutonText(getActivity(), "图片保存到" + path);
                    break;
                case saveFailureWhat:
                    ToastUtil.showCroutonText(getActivity(), "图片保存失败!");
                    break;
            }
        }
    };

    public NormalImagePreviewFragment() {
    }

    /**
     * Factory that stores the URL and whether to show the save button; onCreateView reads both
     * back and treats a missing flag as true.
     */
    public static NormalImagePreviewFragment newInstance(String imageUrl, boolean showSaveIcon) {
        NormalImagePreviewFragment f = new NormalImagePreviewFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        args.putBoolean("showSave", showSaveIcon);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_normal_image_preview, null);


        // Injection must come before mPhotoView is used below.
        ButterKnife.inject(this, rootView);
        mPhotoView.setOnPhotoTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                closeWithAnimation();
            }
        });

        Bundle args = getArguments();
        imageUrl = args.getString("imageUrl");
        boolean showSave = args.getBoolean("showSave", true);
        // When hidden, the button is GONE, so it takes no space and gets no clicks.
        if (!showSave) {
            rootView.findViewById(R.id.save).setVisibility(View.GONE);
        }

        loadImage(imageUrl);
        return rootView;
    }

    private void loadImage(String url) {
        // A null, empty or whitespace-only URL, such as " ", shows a toast and finishes the host
        // activity without starting a load.
        if (url == null || TextUtils.isEmpty(url.trim())) {
            Toast.makeText(getActivity(), "获取图片URL失败", Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }

        ImageLoader.loadImageWithListener(url, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
                mPhotoView.setImageResource(R.drawable.photo_loading);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
                mPhotoView.setImageResource(R.drawable.photo_loading_error);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                savedBitmap = bitmap;
                if (bitmap != null) {
                    // Worked example: an image 1000 wide by 2999 tall passes h < 3w and goes to
                    // the PhotoView; 1000 by 3000 fails it and is shown in the WebView instead.
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    // 高度小于宽度3倍
                    if (h < w * 3) {
                        // 过大的图片进行压缩
                        if (w > 4096 || h > 4096) {
                            // Both sides are scaled by the same factor so the longer one is 4096
                            // and the aspect ratio is kept. This only runs when h < 3w.
                            float scale = 4096f / Math.max(w, h);
                            // Each product is floored but kept at least 1 pixel: 5000x3000 gives
                            // scale 0.8192 and becomes 4096x2457, while a 20000x1 strip would
                            // round its height to 0 and is kept at 1.
                            int bitmap_w = Math.max(1, (int) (w * scale));
                            int bitmap_h = Math.max(1, (int) (h * scale));
                            // The scaled copy is only displayed; savedBitmap still refers to the
                            // original.
                            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap_w, bitmap_h, true);
                        }

                        mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        mPhotoView.setImageBitmap(bitmap);

                        // API 14 and later fade in over 1000 ms through ImageFadeEffect; older
                        // versions use a 500 ms AlphaAnimation whose fillAfter keeps the view
                        // opaque once it ends.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                            new ImageFadeEffect(mPhotoView).fadeIn(1000);
                        else {  // Low version technology
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                            alphaAnimation.setDuration(500);
                            alphaAnimation.setFillAfter(true);
                            mPhotoView.startAnimation(alphaAnimation);
                        }
                    } else {
                        // 转义后再嵌入 HTML 属性
                        String safeUri = imageUri != null ? TextUtils.htmlEncode(imageUri) : null;
                        // The image fills the page width on a black background; its onerror and
                        // onclick handlers call window.control, the bridge registered below, to
                        // flag a load error or to close the screen.
                        String html = "<!DOCTYPE html>\n" +
                                "<html>\n" +
                                "<script type=\"text/javascript\">\n" +
                                "    function onErrorImg() {\n" +
                                "        window.control.onErrorImg()\n" +
                                "    }\n" +
                                "</script>\n" +
                                "<body style=\"background:#000000\" marginheight=\"0\" marginwidth=\"0\"><img width=\"100%\" onerror=\"javascript:onErrorImg()\" onclick=\"window.control.onClickImg()\" src=\"" + safeUri + "\" /></body>\n" +
                                "</html>";

                        // Pinch zoom uses the built-in gestures with the on-screen buttons hidden;
                        // JavaScript must be on for the onerror and onclick handlers to reach the
                        // bridge.
                        WebSettings settings = mPhotoWebView.getSettings();
                        settings.setSupportZoom(true);
                        settings.setBuiltInZoomControls(true);
                        settings.setDisplayZoomControls(false);
                        settings.setJavaScriptEnabled(true);
                        // The name control must match window.control in the page script.
                        mPhotoWebView.addJavascriptInterface(new ImageJsBridge(), "control");
                        mPhotoWebView.setWebViewClient(new ImageWebViewClient());
                        // The page is loaded from a string with AppConfig.httpBaseUrl as its base;
                        // ImageWebViewClient brings it into view once it finishes.
                        mPhotoWebView.loadDataWithBaseURL(AppConfig.httpBaseUrl, html, "text/html", "UTF-8", null);
                    }
                }
                // loadImageFailed
                else {
                    // A completed load with no bitmap is shown the same way as a failed load.
                    mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
                    mPhotoView.setImageResource(R.drawable.photo_loading_error);
                }
            }
        });
    }

    @OnClick(R.id.save)
    public void saveImage2Sdcard() {
        // Saving needs a loaded bitmap and mounted external storage; otherwise a message is shown
        // and nothing is written.
        if (savedBitmap != null) {
            if (ManagerUtil.isExternalStorageMounted()) {
                // The target folder is jiecao/images under the external storage root, created with
                // its parents when absent.
                final File fileDir = new File(Environment.getExternalStorageDirectory(), "jiecao" + File.separator + "images");
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }

                // The application context is taken now, on the calling thread, so the worker uses
                // it instead of getActivity(), which can be null once the fragment is detached.
                final Context appContext = getActivity().getApplicationContext();
                new Thread() {
                    @Override
                    public void run() {

                        try {
                            // The extension comes from the image URL; a missing or unsupported one
                            // becomes jpg, and getCompressFormat maps it to the encoding used
                            // below.
                            String suffix = ImageUtil.getFileExtension(imageUrl);
                            if (suffix == null || !ImageUtil.isSupportedImageFormat(suffix))
                                suffix = "jpg";

                            // The name is the current time in milliseconds plus the extension, so
                            // two saves land in separate files unless they happen in the same
                            // millisecond.
                            File saveFile = new File(fileDir, System.currentTimeMillis() + "." + suffix);
                            saveFile.createNewFile();

                            FileOutputStream outputStream = new FileOutputStream(saveFile);
                            try {
                                // Quality is 100; the finally block closes the stream even when
                                // compress throws, and that exception then reaches the outer
                                // catch.
                                savedBitmap.compress(ImageUtil.getCompressFormat(suffix), 100, outputStream);
                            } finally {
                                outputStream.close();
                            }

                            // Success is posted as soon as the file is written, before the file is
                            // registered with the gallery.
                            Message msg = Message.obtain();
                            msg.what = saveSuccessWhat;
                            msg.obj = fileDir.getPath();
                            mHandler.sendMessage(msg);

                            // 通过广播通知刷新相册
                            try {
                                // Registers the file with the media store; a FileNotFoundException
                                // here is only printed and does not undo the success message.
                                MediaStore.Images.Media.insertImage(appContext.getContentResolver(),
                                        saveFile.getAbsolutePath(), saveFile.getName(), null);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.parse("file://" + saveFile.getAbsolutePath())));
                        } catch (Exception e) {
                            Logger.error(LOG_TAG, "Save picture falied");
                            mHandler.sendEmptyMessage(saveFailureWhat);
                            e.printStackTrace();
                        }
                    }
                }.start();
            } else {
                ToastUtil.showCroutonText(getActivity(), getString(R.string.external_storage_not_available));
            }
        } else {
            ToastUtil.showCroutonText(getActivity(), getString(R.string.save_failed));
        }
    }

    /**
     * 带缩放的动画退出
     */
    public void closeWithAnimation() {
        // Guards against calls made after the fragment is detached, such as a bridge call posted
        // late; passing 0 means no enter animation, and zoom_out_alpha plays as this activity
        // closes.
        if (getActivity() != null) {
            getActivity().finish();
            getActivity().overridePendingTransition(0, R.anim.zoom_out_alpha);
        }
    }

    /**
     * Exposed to the page as control. WebView invokes these methods off the UI thread, so each one
     * posts its work with runOnUiThread and returns early when there is no activity.
     */
    public class ImageJsBridge {
        @JavascriptInterface
        public void onErrorImg() {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The flag is read by ImageWebViewClient.onPageFinished, which then keeps the
                    // error image instead of revealing the WebView.
                    mImageLoadFailed = true;
                    mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
                    mPhotoView.setImageResource(R.drawable.photo_loading_error);
                }
            });
        }

        @JavascriptInterface
        public void onClickImg() {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeWithAnimation();
                }
            });
        }
    }

    private boolean mImageLoadFailed = false;

    /**
     * Decides what is shown after the HTML page loads, based on whether the bridge reported an
     * image error.
     */
    private class ImageWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mImageLoadFailed) {
                mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
                mPhotoView.setImageResource(R.drawable.photo_loading_error);
            } else {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(500);
                alphaAnimation.setFillAfter(true);
                // The WebView is made visible and faded in over 500 ms, while the PhotoView
                // holding the placeholder is hidden.
                mPhotoWebView.setVisibility(View.VISIBLE);
                mPhotoView.setVisibility(View.GONE);
                mPhotoWebView.startAnimation(alphaAnimation);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A page-level error shows the error drawable on the PhotoView.
            super.onReceivedError(view, errorCode, description, failingUrl);
            mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
            mPhotoView.setImageResource(R.drawable.photo_loading_error);
        }
    }
}
