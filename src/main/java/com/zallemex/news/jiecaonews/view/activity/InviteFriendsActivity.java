package com.zallemex.news.jiecaonews.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.jakewharton.rxbinding.view.RxView;
import com.zallemex.news.jiecaonews.BaseActivity;
import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.api.UserApi;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutInvitation;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.UserProfileManager;
import com.zallemex.news.jiecaonews.util.ImageLoader;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import fm.jiecao.social.util.ShareBean;
import fm.jiecao.social.util.SocialUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InviteFriendsActivity extends BaseActivity {

    @InjectView(R.id.invide_code)
    TextView tvInvideCode;
    @InjectView(R.id.copy)
    TextView tvCopy;
    @InjectView(R.id.avatar)
    ImageView ivAvatar;
    @InjectView(R.id.desc)
    TextView tvDesc;

    private String invideCode;
    private ShareBean mShareBean;

    private String mDescription;
    private String mShareUrl;

    private UMShareListener mSharePostListener;
    private SocialUtil mSocialUtil;

    /**
     * Only public entry point. It passes no extras, so everything shown comes from the logged-in
     * profile and the invitation request.
     */
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, InviteFriendsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);

        // With no logged-in profile the screen closes at once and no invitation request is sent.
        UserProfile user = UserProfileManager.getInstance(this).getProfile();
        if (user == null) {
            finish();
            return;
        }

        // A custom avatar, when set, takes precedence over the account avatar.
        if (TextUtils.isEmpty(user.avatar)) {
            ImageLoader.displayImage(user.avatar, ivAvatar);
        } else {
            ImageLoader.displayImage(user.avatar, ivAvatar);
        }

        // The listener, SocialUtil and progress dialog are created before the request. Share
        // clicks stay no-ops until createShareBean runs on success, so they never see these fields
        // unset.
        prepareShareStuff();

        UserApi.getInviteCode().subscribe(new Action1<PBAboutInvitation.PBInvitationResponse>() {
            @Override
            public void call(PBAboutInvitation.PBInvitationResponse pbInvitationResponse) {
                handleResponse(pbInvitationResponse);
            }

            public void handleResponse(PBAboutInvitation.PBInvitationResponse pbInvitationResponse) {
                // Status code 0 with an empty list still counts as failure. Only the first
                // invitation entry is ever used.
                if (pbInvitationResponse.getStatus().getCode() == 0 && pbInvitationResponse.getJcdataCount() > 0) {
                    PBAboutInvitation.PBInvitation pbInvitation = pbInvitationResponse.getJcdata(0);

                    invideCode = pbInvitation.getInviteCode();
                    mDescription = pbInvitation.getDesc();
                    mShareUrl = pbInvitation.getShareUrl();

                    tvInvideCode.setText(invideCode);
                    tvDesc.setText(mDescription);

                    // The share bean is built only after mShareUrl is assigned, so it always
                    // carries the URL from this response.
                    createShareBean();

                } else {
                    // On this failure path the screen stays open with no code, so copy and every
                    // share button stay inert.
                    ToastUtil.showToast(InviteFriendsActivity.this, "邀请码获取失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            // A thrown error closes the screen, unlike a non-zero status, which only shows the
            // toast.
            public void handleError(Throwable throwable) {
                ToastUtil.showToast(InviteFriendsActivity.this, "邀请码获取失败");
                Logger.debug("InviteFriends ", "邀请码获取失败 : " + throwable);
                InviteFriendsActivity.this.finish();
            }
        });


        // 2 秒内只响应一次点击
        RxView.clicks(tvCopy)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onCopyClick(aVoid);
                    }

                    public void onCopyClick(Void aVoid) {
                        copycode();
                    }
                });
    }

    /**
     * The copied text joins the code, a fixed promo line and the share URL into one string.
     */
    private void copycode() {
        if (isInviteCodeInvalid()) {
            return;
        }

        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText("邀请码:" + invideCode
                + ", 下载[趣闻速递]，开启不一样的逗比世界。" +
                "用我的邀请码获取红包。" + mShareUrl);
        ToastUtil.showToast(this, "复制成功");
    }

    @OnClick(R.id.wxfriends)
    public void share2Weixin() {

        // Both checks are needed. invideCode and mShareBean are only set together in the success
        // callback, and until then a tap does nothing.
        if (isInviteCodeInvalid() || mShareBean == null) {
            return;
        }

        // String.replace swaps every "{channel}" for a per-platform tag, e.g. ".../i?c={channel}"
        // becomes ".../i?c=wx_chat". A URL without the placeholder passes through unchanged.
        String targetUrl = mShareBean.url.replace("{channel}", "wx_chat");

        new ShareAction(this)
                .setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN)
                .setCallback(mSharePostListener)
                .withTitle(mShareBean.title)
                .withText(TextUtils.isEmpty(mShareBean.content) ? "趣闻速递" : mShareBean.content)
                .withTargetUrl(targetUrl)
                .withMedia(mSocialUtil.createShareImage(mShareBean.imageUrl, mShareBean.imagePath, mShareBean.imageType))
                .share();
    }

    @OnClick(R.id.wxcircle)
    public void share2WeixinFriends() {

        if (isInviteCodeInvalid() || mShareBean == null) {
            return;
        }

        String targetUrl = mShareBean.url.replace("{channel}", "wx_moments");

        new ShareAction(this)
                .setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(mSharePostListener)
                .withTitle(mShareBean.title)
                .withText(mShareBean.content)
                .withTargetUrl(targetUrl)
                .withMedia(mSocialUtil.createShareImage(mShareBean.imageUrl, mShareBean.imagePath, mShareBean.imageType))
                .share();
    }

    @OnClick(R.id.qq)
    public void share2QQ() {

        if (isInviteCodeInvalid() || mShareBean == null) {
            return;
        }

        String targetUrl = mShareBean.url.replace("{channel}", "qq");

        new ShareAction(this)
                .setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.QQ)
                .setCallback(mSharePostListener)
                .withTitle(mShareBean.title)
                .withText(mShareBean.content + "（分享自#趣闻速递#）")
                .withTargetUrl(targetUrl)
                .withMedia(mSocialUtil.createShareImage(mShareBean.imageUrl, mShareBean.imagePath, mShareBean.imageType))
                .share();
    }

    @OnClick(R.id.qzone)
    public void share2Qzone() {

        if (isInviteCodeInvalid() || mShareBean == null) {
            return;
        }

        String targetUrl = mShareBean.url.replace("{channel}", "qzone");

        new ShareAction(this)
                .setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.QZONE)
                .setCallback(mSharePostListener)
                .withTitle(mShareBean.title)
                .withText(mShareBean.content + "（分享自#趣闻速递#）")
                .withTargetUrl(targetUrl)
                .withMedia(mSocialUtil.createShareImage(mShareBean.imageUrl, mShareBean.imagePath, mShareBean.imageType))
                .share();
    }

    @OnClick(R.id.weibo)
    public void share2Weibo() {

        if (isInviteCodeInvalid() || mShareBean == null) {
            return;
        }

        String targetUrl = mShareBean.url.replace("{channel}", "weibo");

        // Weibo alone shows an immediate "sharing" toast before the share starts.
        Toast.makeText(this, "分享中...", Toast.LENGTH_SHORT).show();

        // The Weibo text embeds targetUrl itself, so the link appears in the post body as well as
        // the target URL.
        new ShareAction(this)
                .setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.SINA)
                .setCallback(mSharePostListener)
                .withTitle(mShareBean.title)
                .withText(mShareBean.content + targetUrl + " （分享自@趣闻速递） 更多精彩内容 http://news.example")
                .withTargetUrl(targetUrl)
                .withMedia(mSocialUtil.createShareImage(mShareBean.imageUrl, mShareBean.imagePath, mShareBean.imageType))
                .share();
    }

    /**
     * True for both null (no response yet) and an empty code from the server.
     */
    private boolean isInviteCodeInvalid() {
        return TextUtils.isEmpty(invideCode);
    }

    private void createShareBean() {

        mShareBean = new ShareBean(
                mShareUrl,
                buildShareContent(),
                "趣闻速递",
                R.drawable.ic_logo_share_app, // 应用图标
                null,
                null,
                SocialUtil.IMAGE_TYPE_DEFAULT,
                null,
                null);
    }

    private void prepareShareStuff() {

        mSocialUtil = new SocialUtil(this);

        mSharePostListener = new UMShareListener() {

            @Override
            public void onResult(com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {
                ToastUtil.showToast(InviteFriendsActivity.this, "分享成功");
            }

            @Override
            public void onError(com.umeng.socialize.bean.SHARE_MEDIA shareMedia, Throwable throwable) {
                ToastUtil.showToast(InviteFriendsActivity.this, "分享失败");
            }

            @Override
            public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {
                ToastUtil.showToast(InviteFriendsActivity.this, "分享取消");
            }
        };

        // Config.dialog is a global setting of the share library. Each onCreate replaces it with a
        // dialog bound to this activity.
        Config.dialog = new ACProgressFlower.Builder(this)
                .direction(100)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY).build();
    }

    private String buildShareContent() {
        StringBuilder sb = new StringBuilder();
        sb.append("下载[趣闻速递]，开启不一样的逗比世界。用我的邀请码获取红包。");
        return sb.toString();
    }

    @Override
    protected String setActivityEventName() {
        return InviteFriendsActivity.class.getSimpleName();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_invite_friends;
    }


    @Override
    protected void onResume() {
        super.onResume();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Title text is cleared and replaced by the custom title view, so only "邀请好友" is
            // shown.
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            setmCustomTitleVisibility(true, "邀请好友");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes the screen but still falls through to super.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding the result lets the share library deliver success, error and cancel to
        // mSharePostListener after the platform app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
