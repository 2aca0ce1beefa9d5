/*
 * Dialog with one button per share target plus a cancel button. Each share button maps to a
 * channel name, starts the share, and closes the dialog. The content to share and the UGC flag
 * travel in the fragment arguments and are read back in `onCreate`, so both survive the fragment
 * being recreated. Share results go to an optional `ShareResultListener`. On success, a
 * `ShareTask` flagged false is also started.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.ShareTask;
import com.zallemex.news.jiecaonews.util.UgcEvents;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.share.ShareModel;
import fm.jiecao.share.ShareUtils;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys shared by `newInstance`, which writes them, and `onCreate`, which reads them.
     */
    private static final String KEY_SHARE_BEAN = "ShareBean";
    private static final String KEY_IS_UGC = "IS_UGC";

    private ShareModel shareBean;
    private UMShareListener shareListener;
    private boolean isUgc;
    /**
     * Optional; it may stay null, and every callback checks for that before calling it.
     */
    private ShareResultListener resultListener;

    /**
     * Use this instead of the constructor: values passed to a constructor would be lost when the
     * system recreates the fragment, while arguments are kept.
     */
    public static ShareDialogFragment newInstance(ShareModel shareBean, boolean isUgc){
        ShareDialogFragment f = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SHARE_BEAN, shareBean);
        bundle.putBoolean(KEY_IS_UGC, isUgc);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        shareBean = (ShareModel) bundle.getSerializable(KEY_SHARE_BEAN);
        isUgc = bundle.getBoolean(KEY_IS_UGC);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_dialog_share, null);
        convertView.findViewById(R.id.weixin).setOnClickListener(this);
        convertView.findViewById(R.id.qq).setOnClickListener(this);
        convertView.findViewById(R.id.sina).setOnClickListener(this);
        convertView.findViewById(R.id.qzone).setOnClickListener(this);
        convertView.findViewById(R.id.cancel).setOnClickListener(this);
        convertView.findViewById(R.id.wx_friends).setOnClickListener(this);

        return convertView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar must be removed before the dialog gets its content, which is why this is
        // done while the dialog is being created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is set after `super.onStart`, once the dialog window exists. For example, a
            // 1080-pixel-wide display gives a dialog 972 pixels wide.
            params.width = (int) (display.getWidth() * 0.9f);
            window.setAttributes(params);
        }
    }

    private void dismissDialog(){
        dismiss();
    }

    @Override
    public void onClick(View view){
        if(view.getId() == R.id.cancel){
            dismissDialog();
        }else{
            // Any view id not matched below leaves the channel empty.
            String channel = "";
            switch (view.getId()) {
                case R.id.weixin:
                    channel = "wx_chat";
                    break;
                case R.id.wx_friends:
                    channel = "wx_moments";
                    break;
                case R.id.qq:
                    channel = "qq";
                    break;
                case R.id.qzone:
                    channel = "qzone";
                    break;
                case R.id.sina:
                    channel = "weibo";
                    break;
            }
            // A final copy is needed so the anonymous listener can read the channel.
            final String umengChannel = channel;
            shareListener = new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    if(resultListener != null){
                        resultListener.onShareResult(share_media, shareBean, true, null);
                    }
                    // After a successful share, a `ShareTask` flagged false runs for both UGC and
                    // non-UGC content.
                    new ShareTask(getContext(),shareBean.id,ShareUtils.toUmengChannel(umengChannel),false).executeTask();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    if(resultListener != null){
                        // This reads the throwable's message directly, so it assumes the SDK
                        // always passes a throwable.
                        resultListener.onShareResult(share_media, shareBean, false, throwable.getMessage());
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    if(resultListener != null){
                        resultListener.onShareResult(share_media, shareBean, false, null);
                    }
                }
            };
            // UGC content records a share event instead of creating the pre-share ShareTask.
            if (isUgc) {
                // The raw channel name is passed here, while `ShareTask` receives it converted by
                // `ShareUtils.toUmengChannel`.
                UgcEvents.shareUgcContent(getContext(), shareBean.id, channel);
            }else{
                new ShareTask(getActivity(),shareBean.id,ShareUtils.toUmengChannel(channel),true).executeTask();
            }
            // The dialog is dismissed right after the share starts, so the result callbacks run
            // after the dialog is gone.
            ShareUtils.share2(channel, shareBean, shareListener, getActivity());
            dismiss();
        }
    }

    /**
     * Called once per share attempt: `isSuccess` is true only on success, and `failInfo` is set
     * only on error.
     */
    public interface ShareResultListener{
        public void onShareResult(SHARE_MEDIA shareMedia, ShareModel shareBean, boolean isSuccess, String failInfo);
    }

    public void setShareResultListener(ShareResultListener resultListener){
        this.resultListener = resultListener;
    }
}
