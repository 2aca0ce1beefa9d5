/*
 * Holds one UMSocialService, obtained for a descriptor string, together with the Activity it
 * shares from. Callers set text with setShareContent and a target url through one of the init/set
 * methods, then call setShareImage. setShareImage builds the image, attaches the stored url and
 * hands the image to the service, and share posts the result to the chosen SHARE_MEDIA. authorize
 * is separate: it runs ShareAuthHelper's authorization and forwards its three outcomes to an
 * OauthCallback.
 */
package fm.jiecao.social.util;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

import fm.jiecao.share.ShareAuthHelper;

/**
 * Share and sign-in through the Umeng social SDK for one activity: the content set here goes to the
 * share service, share posts it, authorize runs the OAuth of ShareAuthHelper.
 */
public class SocialUtil {
    public static final int IMAGE_TYPE_DEFAULT = 0;

    public UMSocialService socialService;
    private Activity activity;
    private String targetUrl;

    /**
     * Leaves socialService and activity null, so init or initialize must run before any other
     * method.
     */
    public SocialUtil() {
    }

    public SocialUtil(Activity activity) {
        init(activity.getClass().getName(), activity);
    }

    public void init(String descriptor, Activity activity) {
        this.activity = activity;
        socialService = UMServiceFactory.getUMSocialService(descriptor, RequestType.SOCIAL);
    }

    public void initialize(String descriptor, Activity activity) {
        init(descriptor, activity);
    }

    // The platform keys live in the SDK's configuration; only the link to share is kept here.
    public void initQQ(String url) {
        targetUrl = url;
    }

    public void initSina() {
    }

    public void initWeixin(String url, String title) {
        // Each url setter only replaces targetUrl. The last one called before setShareImage
        // decides which link the image carries.
        targetUrl = url;
    }

    public void setWeixinShare(String url, String title) {
        targetUrl = url;
    }

    public void setCircleShare(String url, String content) {
        targetUrl = url;
    }

    public void setQQShare(String url) {
        targetUrl = url;
    }

    public void setQzoneShare(String url) {
        targetUrl = url;
    }

    public void setSinaShare() {
    }

    public void setShareContent(String content) {
        socialService.setShareContent(content);
    }

    /** The local file first, then the url, else the fallback drawable. */
    public void setShareImage(String imageUrl, String imagePath, int fallbackRes, String title) {
        // A path or a url routes to createShareImage; fallbackRes is decoded only when both are
        // empty. For example, ("", "", res, title) yields the fallback bitmap, so
        // createShareImage's app-icon branch is never reached from here.
        UMImage image = !TextUtils.isEmpty(imagePath) || !TextUtils.isEmpty(imageUrl)
                ? createShareImage(imageUrl, imagePath, IMAGE_TYPE_DEFAULT)
                : new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), fallbackRes));
        // targetUrl is read at this point, so a url setter called after setShareImage does not
        // reach this image.
        image.setTargetUrl(targetUrl);
        socialService.setShareMedia(image);
    }

    /** The local file first, then the url, else the app icon. */
    public UMImage createShareImage(String imageUrl, String imagePath, int imageType) {
        if (!TextUtils.isEmpty(imagePath)) {
            return new UMImage(activity, imagePath);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            return new UMImage(activity, imageUrl);
        }
        // The application's launcher icon resource is decoded as the last resort.
        return new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), activity.getApplicationInfo().icon));
    }

    public void share(SHARE_MEDIA media, String itemId, SocializeListeners.SnsPostListener listener) {
        // Posts whatever content and media were last set on socialService; the listener gets the
        // outcome.
        socialService.postShare(activity, media, listener);
    }

    public void authorize(SHARE_MEDIA media, final OauthCallback callback) {
        // A new ShareAuthHelper is made per call. Its success map goes to onComplete unchanged,
        // and cancel and error map one to one.
        new ShareAuthHelper(activity).authorize(media, new ShareAuthHelper.AuthCallback() {
            @Override
            public void onSuccess(Map<String, String> result) {
                callback.onComplete(result);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    public interface OauthCallback {
        void onComplete(Map<String, String> result);

        void onError(String message);

        void onCancel();
    }
}
