/*
 * Dialog that shares a goods item, or the user's invite link when no item is given, to one of four
 * platforms, or copies the link. onCreate fills the title, text, image and url from the goods
 * argument. Without one, it asks the server for the invite text and url and writes the same fields
 * when the answer comes. Clicks read those fields at click time, put the channel into the url and
 * close the dialog. UM share callbacks are reduced to true or false and passed to the listener set
 * with setResultListener.
 */
package com.zallemex.news.jiecaonews.view.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutInvitation;
import com.zallemex.news.jiecaonews.pojo.GoodsItem;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import fm.jiecao.share.ShareAuthHelper;
import fm.jiecao.share.ShareModel;
import fm.jiecao.share.ShareUtils;

import rx.functions.Action1;

/**
 * 分享弹窗
 */
public class LotteryShareDialogFragment extends DialogFragment {

    /**
     * Argument key; newInstance always puts it, possibly with a null item.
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
    /**
     * Held only in a field, not in the arguments, so a dialog recreated by the system has none,
     * and results go unreported until it is set again.
     */
    private ShareResultListener resultListener;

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
        // getArguments must be non-null here, so the dialog has to be built through newInstance.
        goodsItem = getArguments().getParcelable(KEY_GOODS_ITEM);
        shareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Only a completed share reports true; errors and cancels both report false, and
                // nothing is reported while no listener is set.
                if (resultListener != null) resultListener.onShareResult(true);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (resultListener != null) resultListener.onShareResult(false);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (resultListener != null) resultListener.onShareResult(false);
            }
        };
        if (goodsItem != null) {
            shareTitle = goodsItem.name;
            shareText = "期号:" + goodsItem.snNo;
            // First image url, or null when the list is null or empty.
            shareImageUrl = goodsItem.urls == null || goodsItem.urls.isEmpty() ? null : goodsItem.urls.get(0);
            shareUrl = goodsItem.shareUrl;
        } else {
            // Without goods the invite is shared. Until its link arrives (or if it fails) the
            // targets only close the dialog.
            UserApi.getInviteCode().subscribe(new Action1<PBAboutInvitation.PBInvitationResponse>() {
                @Override
                public void call(PBAboutInvitation.PBInvitationResponse response) {
                    // Needs status code 0 and at least one entry; only the first entry is used,
                    // and otherwise the fields stay null.
                    if (response.getStatus().getCode() == 0 && response.getJcdataCount() > 0) {
                        shareTitle = "趣闻速递";
                        shareText = response.getJcdata(0).getDesc();
                        shareUrl = response.getJcdata(0).getShareUrl();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });
        }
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
        // Set before the dialog gets its content, which Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Window window = getDialog().getWindow();
        // 透明背景的dialog
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Width is 90% of the screen width, e.g. 1080 px gives 972.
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
     * All four share targets land here: each shares on its platform, then closes the dialog.
     */
    @OnClick({R.id.weixin, R.id.weichat_friends, R.id.sina, R.id.qq})
    public void onClick(View v){
        // Any id other than the three named ones, which here means sina, maps to weibo.
        String channel = v.getId() == R.id.weixin ? "wx_chat" : v.getId() == R.id.weichat_friends ? "wx_moments"
                : v.getId() == R.id.qq ? "qq" : "weibo";
        if (!TextUtils.isEmpty(shareUrl)) {
            // The url's "{channel}" placeholder becomes the chosen channel, e.g. qq; the goods id
            // is passed only when a goods item was given.
            ShareUtils.share2(channel, new ShareModel(0, goodsItem == null ? null : goodsItem.encodedId, shareImageUrl, shareTitle,
                    shareText, shareUrl.replace("{channel}", channel), null, null, null, false), shareListener, getActivity());
        }
        dismiss();
    }

    @OnClick(R.id.copyurl)
    public void copyUrl(){
        // The copied link gets the unknown-channel value in place of the "{channel}" placeholder;
        // with no url yet, nothing is copied and the dialog just closes.
        if (!TextUtils.isEmpty(shareUrl)) {
            ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setText(shareUrl.replace("{channel}", fm.jiecao.social.ui.ShareDialogFragment.ShareChannel.unknownChannel));
            ToastUtil.showToast(getActivity(), "复制成功");
        }
        dismiss();
    }
}
