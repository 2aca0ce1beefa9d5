package com.zallemex.news.jiecaonews.pojo.a;

/**
 * UGC文章转为精选 (type 16)
 */
public class LinkItem extends BaseItem {
    /**
     * 文章id(编码)
     */
    public String encodedArtId;
    /**
     * 文章内容
     */
    public String articleContent;
    /**
     * 文章图片
     */
    public String articleImg;
}
