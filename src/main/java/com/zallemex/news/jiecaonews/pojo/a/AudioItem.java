package com.zallemex.news.jiecaonews.pojo.a;

/**
 * An activity message (type 14) naming an article.
 */
public class AudioItem extends BaseItem {

    /**
     * 文章id
     */
    public long artId;
    /**
     * 文章id(编码)
     */
    public String encodedArtId;
}
