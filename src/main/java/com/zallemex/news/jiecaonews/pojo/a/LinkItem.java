package com.zallemex.news.jiecaonews.pojo.a;

/**
 * 外链
 */
public class LinkItem extends BaseItem {
    /**
     * 外链链接
     */
    public String url;
    /**
     * 外链link_text
     */
    public String linkText;
    /**
     * 外链icon url
     */
    public String iconUrl;
}
