/*
 * Mutable bean for one picture item, held in private fields with a getter and setter each: image
 * and icon strings, a title, a target type and id, a creation time kept as text, and a series id,
 * name and subscription flag.
 */
package com.zallemex.news.jiecaonews.pojo;

public class HeadPicItem {

    private String pic;

    private String icon;

    private String title;

    private int targetType;

    private String targetId;

    /**
     * Kept as the raw string; nothing here parses it.
     */
    private String appCreateTime;

    /**
     * Stays 0 until setSeriesId is called.
     */
    private long seriesId;

    private String seriesName;

    /**
     * Starts at 1 rather than the int default of 0, so an item reads as 1 until setIsSubscribed
     * changes it.
     */
    private int isSubscribed = 1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAppCreateTime() {
        return appCreateTime;
    }

    public void setAppCreateTime(String appCreateTime) {
        this.appCreateTime = appCreateTime;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setIsSubscribed(int isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public int getIsSubscribed() {
        return isSubscribed;
    }
}
