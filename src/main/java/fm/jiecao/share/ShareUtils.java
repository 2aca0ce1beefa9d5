package fm.jiecao.share;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Shares a ShareModel through the Umeng share SDK on the platform named by the app's channel name
 * ("wx_chat", "wx_moments", "qq", "qzone", "weibo").
 */
public class ShareUtils {

    public static SHARE_MEDIA toPlatform(String channel) {
        switch (channel) {
            case "wx_chat":
                return SHARE_MEDIA.WEIXIN;
            case "wx_moments":
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case "qq":
                return SHARE_MEDIA.QQ;
            case "qzone":
                return SHARE_MEDIA.QZONE;
            default:
                return SHARE_MEDIA.SINA;
        }
    }

    /** The platform's name as the share statistics expect it, e.g. "WEIXIN" for "wx_chat". */
    public static String toUmengChannel(String channel) {
        return toPlatform(channel).name();
    }

    public static void share2(String channel, ShareModel model, UMShareListener listener, Activity activity) {
        ShareAction action = new ShareAction(activity)
                .setPlatform(toPlatform(channel))
                .setCallback(listener)
                .withTitle(model.title)
                .withText(model.content)
                .withTargetUrl(model.shareUrl);
        if (!TextUtils.isEmpty(model.imageUrl)) {
            action.withMedia(new UMImage(activity, model.imageUrl));
        }
        action.share();
    }
}
