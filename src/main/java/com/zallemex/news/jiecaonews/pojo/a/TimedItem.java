package com.zallemex.news.jiecaonews.pojo.a;

/**
 * Extends MediaItem, unlike the other classes here, which extend BaseItem.
 */
public class TimedItem extends MediaItem {
    /**
     * 时间
     */
    public long duration;
}
