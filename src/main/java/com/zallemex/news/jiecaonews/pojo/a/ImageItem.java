package com.zallemex.news.jiecaonews.pojo.a;

/**
 * A new-follower message (type 10).
 */
public class ImageItem extends BaseItem {

    /**
     * 用户id
     */
    public String userId;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 图片说明
     */
    public String caption;

    public int userGender;
    public int userAge;
}
