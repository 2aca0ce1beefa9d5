/*
 * Runs an OAuth authorization through the Umeng UMShareAPI for one Activity and reports the
 * outcome through AuthCallback. authorize wraps the callback in an anonymous UMAuthListener that
 * logs each outcome and forwards it. On success it reshapes the platform's info map into a result
 * map that holds a "token" key and an optional "openid" key. A null callback is allowed; the
 * events are then only logged.
 */
package fm.jiecao.share;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

public class ShareAuthHelper {
	private Activity activity;

	public ShareAuthHelper(Activity activity) {
		this.activity = activity;
	}

	public void authorize(com.umeng.socialize.bean.SHARE_MEDIA media, final AuthCallback callback) {
		UMAuthListener listener = new UMAuthListener() {
            /**
             * @param media 平台名称
             */
            @Override
            public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA media, int status, Map<String, String> info) {
            	Log.d("ShareUtil", "onComplete, " + info.toString());
                // The token falls back to "access_key". If both keys are missing, "token" maps to
                // null. Example: info {access_key=k1} yields result {token=k1}.
                String token = info.get("access_token");
                if (TextUtils.isEmpty(token)) {
                    token = info.get("access_key");
                }
                String openid = info.get("openid");
                if (callback != null) {
					Map<String, String> result = new HashMap<String, String>();
					result.put("token", token);
					// "openid" is added only when non-empty, so callers must allow for the key
					// being absent.
					if (!TextUtils.isEmpty(openid)) {
						result.put("openid", openid);
					}
                	callback.onSuccess(result);
                }
            }

            /**
             * @param media 平台名称
             */
            @Override
            public void onError(com.umeng.socialize.bean.SHARE_MEDIA media, int error, Throwable t) {
            	Log.d("ShareUtil", "onError: " + t.getMessage());
                if (callback != null) {
                	// The message is the throwable's getMessage, which may be null.
                	callback.onError(t.getMessage());
                }
            }

            /**
             * @param media 平台名称
             */
            @Override
            public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA media, int error) {
            	Log.d("ShareUtil", "Oauth canceled!");
            	if (callback != null) {
            		callback.onCancel();
            	}
            }
        };

		// The same Activity is used both to get the UMShareAPI instance and as the context for the
		// verification.
		UMShareAPI.get(activity).doOauthVerify(activity, media, listener);
	}

	public interface AuthCallback {
		public void onSuccess(Map<String, String> result);
		public void onCancel();
		public void onError(String msg);
	}
}
