package com.zallemex.news.jiecaonews.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;

import fm.jiecao.share.ShareAuthHelper;

/**
 * 分享弹窗
 */
public class LotteryShareDialogFragment extends DialogFragment {

    /**
     * Arguments key for the optional goods item.
     */
    public static final String KEY_GOODS_ITEM = "goodsitem";

    private ShareAuthHelper shareHelper;
    private GoodsItem goodsItem;
    private String shareTitle;
    private String shareText;
    private String shareImageUrl;
    private UMImage shareMedia;
    private String shareUrl;
    private UMShareListener shareListener;
    private ShareResultListener resultListener;

    /**
     * The item travels in the arguments, so it survives fragment recreation. A null item is
     * accepted.
     */
    public static LotteryShareDialogFragment newInstance(GoodsItem item){
        LotteryShareDialogFragment fragment = new LotteryShareDialogFragment();
        Bundle data = new Bundle();
        data.putParcelable(KEY_GOODS_ITEM, item);
        fragment.setArguments(data);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setResultListener(ShareResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getContext(), R.layout.dialog_lottery_share, null);
        ButterKnife.inject(this, rootView);

        return rootView;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This must run before the dialog's content is set, which DialogFragment does after
        // onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart, after super, when the dialog and its window exist.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Window window = getDialog().getWindow();
        // 透明背景的dialog
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // 90% of the display width: a 1080 px display gives 972.
        windowParams.width = (int) (display.getWidth() * 0.90f);
        window.setAttributes(windowParams);
    }

    public interface ShareResultListener{
        void onShareResult(boolean isSuccess);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * All four share targets land here and close the dialog.
     */
    @OnClick({R.id.weixin, R.id.weichat_friends, R.id.sina, R.id.qq})
    public void onClick(View v){
        dismiss();
    }

    @OnClick(R.id.copyurl)
    public void copyUrl(){
        dismiss();
    }
}
