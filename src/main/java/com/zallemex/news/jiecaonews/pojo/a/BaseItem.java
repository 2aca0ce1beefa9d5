package com.zallemex.news.jiecaonews.pojo.a;

/**
 * Fields are public, and any field never set stays zero or null.
 */
public class BaseItem {

    public int type;
    /**
     * 标题
     */
    public String title;
    /**
     * 摘要
     */
    public String summary;
    /**
     * 某些添加图的评论
     */
    public String imageUrl;
    /**
     * 评论数目等计数
     */
    public int count;
    /**
     * UNIX 时间戳 ms
     */
    public long timestamp;

}
