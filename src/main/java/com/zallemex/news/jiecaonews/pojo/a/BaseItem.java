package com.zallemex.news.jiecaonews.pojo.a;

/**
 * The fields every message shares. Fields are public, and any field never set stays zero or null.
 */
public class BaseItem {

    public int type;
    /**
     * 头像
     */
    public String icon;
    /**
     * 内容
     */
    public String content;
    /**
     * 消息时间
     */
    public String msgTime;
    /**
     * 1=匿名
     */
    public int isAnonymous;
    /**
     * 消息id
     */
    public long id;

}
