/*
 * Uploads a user's avatar and profile fields off the main thread. doInBackground first sends the
 * avatar file, if there is one. On success it copies the returned image and thumbnail URLs into
 * the profile and saves the profile locally. It then posts the profile fields, including any new
 * avatar URL, and packs both outcomes into a bit mask. onPostExecute runs on the main thread and
 * turns each bit into one success or failure callback on the optional listener.
 */
package com.zallemex.news.jiecaonews.background;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutPicUpload;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.pojo.UserProfile;
import com.zallemex.news.jiecaonews.rest.RestPool;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.UserProfileManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit.mime.TypedFile;

public class UploadUserProfileTask extends AsyncTask<Void, Void, Integer> {
    private static final String TAG = UploadUserProfileTask.class.getSimpleName();
    private Context context;
    private UserProfile userProfile;
    private File avatarFile;
    /**
     * May stay null, in which case every result notification is skipped.
     */
    private UploadResultCallback callback;

    public UploadUserProfileTask(Context context, UserProfile userProfile, File avatar) {
        this.context = context;
        this.userProfile = userProfile;
        avatarFile = avatar;
    }

    public void setUploadCallback(UploadResultCallback callback) {
        this.callback = callback;
    }

    // Result bits: 0x01 avatar uploaded, 0x02 profile info uploaded
    @Override
    protected Integer doInBackground(Void... params) {
        int result = 0;

        // With no file, or a file that does not exist, nothing is sent and bit 0x01 stays clear,
        // so onAvatarFailed is still reported.
        if (avatarFile != null && avatarFile != null && avatarFile.exists()) {
            TypedFile typedFile = new TypedFile("image/jpeg", avatarFile);
            PBAboutPicUpload.PBPicUploadResult response = null;
            try {
                response = RestPool.getImageUploadService().uploadUserProfileAvatar(typedFile);
            } catch (Exception e) {
                Logger.error(TAG, "Upload user avatar network failed:" + e.getMessage());
                e.printStackTrace();
            }

            if (response != null) {
                PBAboutStatus.PBCommonStatus status = response.getStatus();
                if (status != null) {
                    if (status.getStatus() == 0) {
                        if (response.getPicListCount() > 0) {
                            String url = response.getPicList(0).getUrl();
                            String thumbUrl = response.getPicList(0).getThumb();
                            // The new URL is stored on the profile before the info request, so
                            // buildParams sends it as "avatar".
                            userProfile.avatar = url;
                            userProfile.icon = thumbUrl;
                            UserProfileManager.getInstance(context).saveUserProfile(userProfile);
                            result |= 0x01;
                            Logger.info(TAG, "Upload avatar success, url:" + url);
                        } else {
                            Logger.info(TAG, "Upload avatar success, but no avatar url returned");
                        }
                    } else {
                        Logger.error(TAG, "Upload avatar failed, reason:" + status.getMsg());
                    }
                } else {
                    Logger.error(TAG, "Upload avatar failed, reason: can not get response status.");
                }
            }
        }

        PBAboutStatus.PBCommonStatus response = null;
        try {
            // This runs whether or not the avatar step succeeded.
            response = RestPool.getDefaultService().uploadUserProfileInfo(userProfile.encodedUserId, buildParams(userProfile));
        } catch (Exception e) {
            Logger.error(TAG, "Upload user profile info network failed:" + e.getMessage());
            e.printStackTrace();
        }

        if (response != null) {
            if (response.getStatus() == 0) {
                result |= 0x02;
                Logger.info(TAG, "Upload profile info success!");
            } else {
                Logger.error(TAG, "Upload profile info failed, reason:" + response.getMsg());
            }
        } else {
            Logger.error(TAG, "Upload profile info failed, reason: can not get response status.");
        }
        // For example, a good avatar upload followed by a failed info upload returns 0x01 (1), and
        // two successes return 0x03 (3).
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Each bit fires exactly one callback of its pair, so a non-null listener gets one avatar
        // call and one profile call.
        if ((result & 0x01) == 0x01) {
            if (callback != null) {
                callback.onAvatarUploaded();
            }
        } else {
            if (callback != null) {
                callback.onAvatarFailed();
            }
        }

        if ((result & 0x02) == 0x02) {
            if (callback != null) {
                callback.onProfileUpdated();
            }
        } else {
            if (callback != null) {
                callback.onProfileFailed();
            }
        }
    }

    /**
     * Only fields that are non-null and contain non-whitespace text go into the map; any other
     * field is left out of the request.
     */
    private Map<String, String> buildParams(UserProfile up) {
        Map<String, String> params = new HashMap<>();
        if (isNotBlank(up.nickname)) {
            params.put("nickname", up.nickname);
        }
        if (isNotBlank(up.avatar)) {
            params.put("avatar", up.avatar);
        }
        // gender is turned into text before the blank check.
        if (isNotBlank(String.valueOf(up.gender))) {
            params.put("gender", String.valueOf(up.gender));
        }
        if (isNotBlank(up.birthday)) {
            params.put("birthday", up.birthday);
        }
        if (isNotBlank(up.constellation)) {
            params.put("constellation", up.constellation);
        }
        if (isNotBlank(up.sign)) {
            params.put("sign", up.sign);
        }
        return params;
    }

    private boolean isNotBlank(String inputStr) {
        // Text made only of whitespace counts as blank, because "  " trims to an empty string.
        if ((inputStr != null) && !TextUtils.isEmpty(inputStr.trim())) {
            return true;
        }
        return  false;
    }

    public interface UploadResultCallback {
        public void onAvatarUploaded();
        public void onAvatarFailed();
        public void onProfileUpdated();
        public void onProfileFailed();
    }

    /**
     * An adapter whose methods do nothing, so a caller can override only the events it needs.
     */
    public static class SimpleUploadResultCallbackImpl implements UploadResultCallback {
        @Override
        public void onAvatarUploaded() {}

        @Override
        public void onAvatarFailed() {}

        @Override
        public void onProfileUpdated() {}

        @Override
        public void onProfileFailed() {}
    }
}
