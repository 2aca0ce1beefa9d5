package com.zallemex.news.jiecaonews.pojo.a;

/**
 * An article praise message (type 8); TimedItem adds the comment id for comment messages.
 */
public class ArticlePraiseMsgItem extends BaseItem {
    public String encodedArtId;
    public String userId;
    public String userNickname;
    public int userAge;
    public int userGender;
    public String targetContent;
    public String articleImg;
    public boolean anonymous;
}
