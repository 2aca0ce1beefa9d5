/*
 * Bottom-anchored share sheet with one button per social platform, plus an optional custom button.
 * onCreate builds or restores the ShareBean and prepares SocialUtil, and onCreateView wires the
 * button clicks. Clicks go through shareByViewId to a per-platform method that fills the URL's
 * "{channel}" placeholder, hands the text and image to SocialUtil and then dismisses the dialog.
 * Success is reported to OnShareResultCallback through postListener, and the QQ path also reports
 * it directly. SSO logins return through onActivityResult.
 */
package fm.jiecao.social.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

import fm.jiecao.social.R;
import fm.jiecao.social.util.ShareBean;
import fm.jiecao.social.util.SocialUtil;

/**
 * 分享 Dialog
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

  private static final String TAG = ShareDialogFragment.class.getSimpleName();
  private Context appContext;
  private ShareBean shareBean;
  private SocialUtil socialUtil;
  private SocializeListeners.SnsPostListener postListener;
  private String message;
  private boolean shareApp;
  private TextView messageView;
  private TextView titleView;

  private int customIconRes;
  private int customTitleRes;
  private int customBtnVisibility = View.GONE;

  private OnShareResultCallback shareResultCallback;

  private View.OnClickListener customClickListener;

  /**
   * With sharedStyle true the given bean is not stored, because onCreate builds the app-share bean
   * from resources instead.
   */
  public static ShareDialogFragment newInstance(boolean sharedStyle, ShareBean shareBean) {
    ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("shareApp", sharedStyle);
    if (!sharedStyle) {
      bundle.putSerializable("ShareBean", shareBean);
    }

    shareDialogFragment.setArguments(bundle);

    return shareDialogFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ShareDialogStyle);
    // Kept for the string lookup in onCreateView.
    appContext = getActivity().getApplicationContext();

    socialUtil = new SocialUtil();
    socialUtil.init(TAG, getActivity());

    final Bundle bundle = getArguments();
    // Without arguments, shareApp stays false and shareBean stays null.
    if (bundle != null && bundle.containsKey("shareApp")) {
      shareApp = bundle.getBoolean("shareApp");
      if (shareApp) {
        // The app-share bean is built only from string resources and the logo drawable.
        shareBean = new ShareBean(getResources().getString(R.string.apk_download_url_from_tencent_weibo) + "?",
            getResources().getString(R.string.share_title), getResources().getString(R.string.share_app_tips),
            R.drawable.ic_logo_share_app, null, null, SocialUtil.IMAGE_TYPE_DEFAULT, null, null);
      } else {
        shareBean = (ShareBean) bundle.getSerializable("ShareBean");
      }
    }

    postListener = new SocializeListeners.SnsPostListener() {
      @Override
      public void onStart() {

      }

      @Override
      public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {


        // Only code 200 triggers the callback, so this listener never reports false.
        if (eCode == 200) {

          if (shareResultCallback != null) {
            // itemId is passed in the callback's second parameter.
            shareResultCallback.onShareResult(platform, shareBean.itemId, true);
          }


        }
      }
    };
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_dialog_share2, null);

    messageView = (TextView) view.findViewById(R.id.message);
    titleView = (TextView) view.findViewById(R.id.title);

    // In app-share mode the title keeps the layout's own text, and the message view is visible
    // only in that mode, so setMessage text shows only there.
    if (!shareApp) {
      titleView.setText(appContext.getString(R.string.share));
    }
    if (!TextUtils.isEmpty(message)) {
      messageView.setText(message);
    }
    messageView.setVisibility(shareApp ? View.VISIBLE : View.GONE);
    view.findViewById(R.id.weichat_friends).setOnClickListener(this);
    view.findViewById(R.id.weixin).setOnClickListener(this);
    view.findViewById(R.id.qzone).setOnClickListener(this);
    view.findViewById(R.id.qq).setOnClickListener(this);
    view.findViewById(R.id.sina).setOnClickListener(this);
    view.findViewById(R.id.cancel).setOnClickListener(this);

    // The custom-button settings are read only here, so their setters must be called before the
    // view is created. It is GONE unless setCustomBtnVisibility changed it.
    view.findViewById(R.id.custom_container).setVisibility(customBtnVisibility);
    // 0 means "not set", since valid resource IDs are nonzero.
    if (customIconRes != 0) {
      ((ImageView) view.findViewById((R.id.custom_icon))).setImageResource(customIconRes);
    }
    if (customTitleRes != 0) {
      ((TextView) view.findViewById((R.id.custom_title))).setText(customTitleRes);
    }
    if (customClickListener != null) {
      view.findViewById((R.id.custom)).setOnClickListener(customClickListener);
    }

    return view;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    Window window = dialog.getWindow();
    // A transparent background and bottom gravity let the layout's own shape sit at the bottom
    // edge.
    window.setBackgroundDrawable(new ColorDrawable(0));
    window.setGravity(Gravity.BOTTOM);
    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Width and height are applied once the dialog starts. Clearing the decor padding lets the
    // sheet span the full screen width.
    if (getDialog() != null) {
      Window window = getDialog().getWindow();
      android.view.WindowManager.LayoutParams params = window.getAttributes();
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.getDecorView().setPadding(0, 0, 0, 0);
      window.setAttributes(params);
    }
  }

  @Deprecated
  public void setMessage(String message) {
    this.message = message;
  }

  @Deprecated
  public void setMessage(int messageRes) {
    // getResources needs the fragment to be attached, so calling this before attach throws
    // IllegalStateException.
    this.message = getResources().getString(messageRes);
  }

  private void dismissDialog() {


    dismiss();
  }

  private void shareToWeixin() {

    // replace returns a new string, so shareBean.url keeps its "{channel}" placeholder and later
    // shares of the same bean fill in their own channel.
    String url = shareBean.url.replace("{channel}", ShareChannel.wxChatChannel);
    // WeChat chat uses a fixed title and falls back to it when the content is empty. The other
    // platforms pass content as it is.
    socialUtil.setWeixinShare(url, "示例应用");
    socialUtil.setShareContent(TextUtils.isEmpty(shareBean.content) ? "示例应用" : shareBean.content);
    socialUtil.setShareImage(shareBean.imageUrl, shareBean.imagePath, shareBean.imageFallback, "示例应用");
    socialUtil.share(SHARE_MEDIA.WEIXIN, shareBean.itemId, postListener);
  }

  private void shareToWeixinCircle() {
    String url = shareBean.url.replace("{channel}", ShareChannel.wxMomentsChannel);
    // Moments gets the content as both the title and the text.
    socialUtil.setCircleShare(url, shareBean.content);
    socialUtil.setShareContent(shareBean.content);
    socialUtil.setShareImage(shareBean.imageUrl, shareBean.imagePath, shareBean.imageFallback, shareBean.title);
    socialUtil.share(SHARE_MEDIA.WEIXIN_CIRCLE, shareBean.itemId, postListener);
  }

  private void shareToQq() {
    String url = shareBean.url.replace("{channel}", ShareChannel.qqChannel);
    socialUtil.setQQShare(url);
    socialUtil.setShareContent(shareBean.content + "（分享自#示例应用#）");
    socialUtil.setShareImage(shareBean.imageUrl, shareBean.imagePath, shareBean.imageFallback, "示例应用");
    socialUtil.share(SHARE_MEDIA.QQ, shareBean.itemId, postListener);

    // This reports success right after share() is called, without waiting for postListener. A QQ
    // share that returns code 200 is therefore reported again by postListener.
    if (shareResultCallback != null) {
      shareResultCallback.onShareResult(SHARE_MEDIA.QQ, shareBean.itemId, true);
    }
  }

  private void shareToQzone() {
    String url = shareBean.url.replace("{channel}", ShareChannel.qzoneChannel);
    socialUtil.setQzoneShare(url);
    Log.i("share2Qzone", shareBean.content);

    socialUtil.setShareContent(shareBean.content + url + " （分享自#示例应用#）");
    socialUtil.setShareImage(shareBean.imageUrl, shareBean.imagePath, shareBean.imageFallback, shareBean.title);
    socialUtil.share(SHARE_MEDIA.QZONE, shareBean.itemId, postListener);
  }

  private void shareToSina() {
    String url = shareBean.url.replace("{channel}", ShareChannel.weiboChannel);
    // Sina gets no URL setting, so the link appears only inside the text.
    socialUtil.setSinaShare();
    socialUtil.setShareContent(shareBean.content + url + " （分享自@示例应用） 更多精彩内容 http://app.example");
    socialUtil.setShareImage(shareBean.imageUrl, shareBean.imagePath, shareBean.imageFallback, shareBean.title);
    socialUtil.share(SHARE_MEDIA.SINA, shareBean.itemId, postListener);

    // The toast is shown just before shareByViewId dismisses the dialog.
    Toast.makeText(getActivity(), "分享中...", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // This depends on socialUtil from onCreate. Request codes with no registered SSO handler are
    // ignored.
    UMSsoHandler ssoHandler = socialUtil.socialService.getConfig().getSsoHandler(requestCode);
    if (ssoHandler != null) {
      ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

  }

  public void setCustomBtnVisibility(int visibility) {
    customBtnVisibility = visibility;
  }

  public void setOnCustomBtnClickListener(View.OnClickListener onCustomListener) {
    customClickListener = onCustomListener;

  }

  public void setCustomBtnTitle(int customTitle) {
    customTitleRes = customTitle;
  }

  public void setCustomBtnIcon(int customIcon) {
    customIconRes = customIcon;
  }

  public void setOnShareResultCallback(OnShareResultCallback callback) {
    shareResultCallback = callback;
  }

  @Override
  public void onClick(View v) {
    // Cancel only dismisses the dialog. Every other id goes through shareByViewId, which also
    // dismisses it.
    if (v.getId() == R.id.cancel) {
      dismissDialog();
    } else {
      shareByViewId(v.getId());
    }
  }

  private void shareByViewId(int id) {
    if (R.id.weixin == id) {
      shareToWeixin();
    } else if (R.id.weichat_friends == id) {
      shareToWeixinCircle();
    } else if (R.id.qq == id) {
      shareToQq();
    } else if (R.id.qzone == id) {
      shareToQzone();
    } else if (R.id.sina == id) {
      shareToSina();
    }
    // The dialog is dismissed after any id, including one that matched no platform.
    dismiss();
  }

  public interface OnShareResultCallback {
    public void onShareResult(SHARE_MEDIA shareMedia, String content, boolean isShared);
  }

  /**
   * Channel names that are substituted for "{channel}" in share URLs. They are public, non-final
   * statics, so other code can change them at runtime.
   */
  static public class ShareChannel {

    static public String qqChannel = "qq";
    static public String qzoneChannel = "qzone";
    static public String wxMomentsChannel = "wx_moments";
    static public String wxChatChannel = "wx_chat";
    static public String weiboChannel = "weibo";
    static public String smsChannel = "sms";
    static public String tWeiboChannel = "t_weibo";
    static public String unknownChannel = "unknown";

    /**
     * Any SHARE_MEDIA constant not listed maps to "unknown". A null argument throws
     * NullPointerException from the enum switch.
     */
    public static String channelFor(SHARE_MEDIA shareMedia) {
      String channel = unknownChannel;
      switch (shareMedia) {
        case SINA:
          channel = weiboChannel;
          break;
        case QQ:
          channel = qqChannel;
          break;
        case WEIXIN_CIRCLE:
          channel = wxMomentsChannel;
          break;
        case QZONE:
          channel = qzoneChannel;
          break;
        case WEIXIN:
          channel = wxChatChannel;
          break;
        case SMS:
          channel = smsChannel;
          break;
        case TENCENT:
          channel = tWeiboChannel;
          break;
      }
      return channel;
    }

  }

}
