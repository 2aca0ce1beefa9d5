package com.zallemex.news.jiecaonews.pojo.a;

import com.zallemex.news.jiecaonews.pojo.UserProfile;

/**
 * Flat user fields plus a UserProfile reference. profile stays null until it is assigned.
 */
public class UserItem extends BaseItem {

    public String encodedUserId;
    public String nickname;
    public int gender;
    public String sign;
    public int fansCount;
    public int followCount;
    public int followRelation;
    public UserProfile profile;

}
