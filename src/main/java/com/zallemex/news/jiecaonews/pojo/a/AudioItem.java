package com.zallemex.news.jiecaonews.pojo.a;

/**
 * Declares its own duration and is not related to TimedItem.
 */
public class AudioItem extends BaseItem {

    /**
     * 时长
     */
    public long duration;
    /**
     * mp3链接
     */
    public String url;
}
