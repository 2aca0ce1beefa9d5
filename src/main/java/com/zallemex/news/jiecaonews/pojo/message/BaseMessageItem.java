package com.zallemex.news.jiecaonews.pojo.message;

/**
 * the base class of a message item
 */
public class BaseMessageItem {
    /**
     * Plain holder with public fields; subclasses add the data of each message kind.
     */
    public long id;
    public String avatar;
    public String nickname;
    public String content;
    public int type;
}
