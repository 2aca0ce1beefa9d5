/*
 * Stores and reads user profiles in Hawk under "user_profile_" plus the user id, and tells whether
 * an id belongs to the signed-in user. The no-argument getProfile and isMe look up the current id
 * through AccountManager on each call, so they follow sign-in changes without caching anything.
 * The lazily made singleton keeps only the application context.
 */
package com.zallemex.news.jiecaonews.util;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser.PBUserDetailInfo;
import com.zallemex.news.jiecaonews.pojo.UserProfile;

/**
 * Keeps user profiles by encoded user id (in Hawk); the signed-in user's one is "the" profile.
 */
public class UserProfileManager {

    private static final String KEY_PREFIX = "user_profile_";

    private static UserProfileManager sInstance;

    private final Context mContext;

    private UserProfileManager(Context context) {
        // Keeping the application context instead of the caller's lets the singleton outlive
        // whatever activity first asked for it.
        mContext = context.getApplicationContext();
    }

    public static synchronized UserProfileManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserProfileManager(context);
        }
        return sInstance;
    }

    /** The signed-in user's profile, null when signed out or not stored yet. */
    public UserProfile getProfile() {
        return getProfile(AccountManager.loadUserInfo(mContext).getUid());
    }

    public UserProfile getProfile(String userId) {
        // An empty or null id returns null at once, so the bare prefix key is never looked up.
        return TextUtils.isEmpty(userId) ? null : Hawk.<UserProfile>get(KEY_PREFIX + userId);
    }

    public void saveProfile(String userId, UserProfile profile) {
        Hawk.put(KEY_PREFIX + userId, profile);
    }

    public void saveProfile(String userId, PBUserDetailInfo detailInfo) {
        saveProfile(userId, UserProfile.fromDetailInfo(detailInfo));
    }

    public void saveUserProfile(UserProfile profile) {
        saveProfile(profile.encodedUserId, profile);
    }

    public boolean isMe(String userId) {
        return !TextUtils.isEmpty(userId) && userId.equals(AccountManager.loadUserInfo(mContext).getUid());
    }
}
