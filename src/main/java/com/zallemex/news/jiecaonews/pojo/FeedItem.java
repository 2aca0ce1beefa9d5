/*
 * Serializable feed entry made of plain getters and setters. No method derives one field from
 * another, and subscribed is the only field with a non-zero starting value.
 */
package com.zallemex.news.jiecaonews.pojo;

import java.io.Serializable;

/**
 * The class declares no serialVersionUID, so Java computes one from its shape. Adding or removing
 * members changes that value, and instances serialized before the change will then fail to
 * deserialize.
 */
public class FeedItem implements Serializable {
    private String title;
    private String pic;
    private String icon;
    private String seriesName;
    private String appCreateTime;
    private String imagePath;
    /**
     * This string and the long id are set through separate setters; nothing keeps the two in step.
     */
    private String decodedId;
    /**
     * Stays 1 unless setSubscribed is called.
     */
    private int subscribed = 1;
    private int targetType;
    /**
     * Like id below, this starts at 0 when its setter is never called.
     */
    private long seriesId;
    private long id;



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

    public String getDecodedId() {
        return decodedId;
    }

    public void setDecodedId(String decodedId) {
        this.decodedId = decodedId;
    }

    /**
     * Any int is accepted, because there is no range check.
     */
    public void setSubscribed(final int subscribed) {
        this.subscribed = subscribed;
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

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void setAppCreateTime(String appCreateTime) {
        this.appCreateTime = appCreateTime;
    }

    public String getAppCreateTime() {
        return this.appCreateTime;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

}
