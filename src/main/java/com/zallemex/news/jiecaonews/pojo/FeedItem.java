package com.zallemex.news.jiecaonews.pojo;

import java.io.Serializable;

/**
 * Stored with default Java serialization, which keys on field names and types. Renaming or
 * retyping a field changes the serialized form.
 */
public class FeedItem implements Serializable {
    private String title;
    private String description;
    private String link;
    private String token;
    private String cacheKey;
    private String imagePath;
    private String author;
    /**
     * Stays 1 unless setVersion is called.
     */
    private int version = 1;
    private int count;
    private long timestamp;



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setVersion(final int version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public int getVersion() {
        return version;
    }

}
