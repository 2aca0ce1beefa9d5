package com.zallemex.news.jiecaonews.pojo.a;

import com.zallemex.news.jiecaonews.pojo.UserProfile;

/**
 * A reward message (type 9): the rewarding user's flat fields plus the related user's profile, which
 * stays null until it is assigned.
 */
public class UserItem extends BaseItem {

    public String userId;
    public String nickName;
    public int userGender;
    public int userAge;
    public int amount;
    public String encodedArtId;
    public int rewardType;
    public UserProfile relatedUser;

}
