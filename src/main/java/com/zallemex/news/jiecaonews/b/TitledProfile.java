/*
 * Pairs a title string with a follow relation from a user profile, both as public fields.
 */
package com.zallemex.news.jiecaonews.b;

import com.zallemex.news.jiecaonews.pojo.UserProfile;

public class TitledProfile {
    public String title;
    public UserProfile.FollowRelation profile;

    public TitledProfile(String title, UserProfile.FollowRelation profile) {
        this.title = title;
        this.profile = profile;
    }
}
