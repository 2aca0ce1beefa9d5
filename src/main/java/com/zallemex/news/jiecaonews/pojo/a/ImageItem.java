package com.zallemex.news.jiecaonews.pojo.a;

public class ImageItem extends BaseItem {

    /**
     * 原图url
     */
    public String link;
    /**
     * 缩略图url
     */
    public String thumbUrl;
    /**
     * 图片说明
     */
    public String caption;

    /**
     * Width and height stay 0 until assigned, so check them before computing a ratio.
     */
    public int width;
    public int height;
}
