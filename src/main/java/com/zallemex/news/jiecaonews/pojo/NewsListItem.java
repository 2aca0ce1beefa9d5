/*
 * Carries one list entry's fields as a mutable bean and lets it travel in intents through
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order and with matching types, because a parcel stores no field names. CREATOR is what the
 * platform calls to rebuild the item on the receiving side. Counts and flags that may be absent
 * are boxed Integers, so a missing value comes back as null rather than 0.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One article or audio entry of the lists, the database and the player; passed in intents.
 */
public class NewsListItem implements Parcelable {
    private String id;
    private String title;
    private String intro;
    private String icon;
    private String publishTime;
    private String appCreateTime;
    private String audioUrl;
    private String audioShareUrl;
    private String seriesName;
    private String dateText;
    private String url;
    private String tag;
    private String author;
    private long seriesId;
    private int shareNum;
    /**
     * Boxed so that an unset value stays apart from 0; they go through writeValue and readValue,
     * which keep null.
     */
    private Integer isReaded;
    private Integer isRecommended;
    private Integer isSubscribed;
    private String content;
    private Integer commentCount;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean subscriberOnly;
    private String shareContent;
    private String shareTitle;
    private String related;
    private long newsType;
    private String videoUrl;
    private String category;
    private int hotGrade;

    /**
     * Public as well as reached through getShareUrl and setShareUrl, so both paths change the same
     * value.
     */
    public String shareUrl;
    /**
     * There is no getter, so the value can only be read through this public field.
     */
    public int type;

    /**
     * Constructor for items filled through the setters; every field starts as null, 0 or false.
     */
    public NewsListItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getAppCreateTime() {
        return appCreateTime;
    }

    public void setAppCreateTime(String appCreateTime) {
        this.appCreateTime = appCreateTime;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioShareUrl() {
        return audioShareUrl;
    }

    public void setAudioShareUrl(String audioShareUrl) {
        this.audioShareUrl = audioShareUrl;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    /**
     * Returns null when the value was never set, so unboxing it to an int needs a null check
     * first.
     */
    public Integer getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(Integer isReaded) {
        this.isReaded = isReaded;
    }

    public Integer getIsRecommended() {
        return isRecommended;
    }

    public void setIsRecommended(Integer isRecommended) {
        this.isRecommended = isRecommended;
    }

    public Integer getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(Integer isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Can be null, and there is no setter, so inside this class it is filled only by the Parcel
     * constructor.
     */
    public Integer getCommentCount() {
        return commentCount;
    }

    /**
     * Like commentCount, this has no setter and gets its value only when the item is read from a
     * parcel.
     */
    public boolean isSubscriberOnly() {
        return subscriberOnly;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setRelated(String related) {
        this.related = related;
    }

    public void setNewsType(long newsType) {
        this.newsType = newsType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setHotGrade(int hotGrade) {
        this.hotGrade = hotGrade;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format. The Parcel constructor reads the same
        // sequence starting at id, so a field added here must be read at the same position there.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(intro);
        dest.writeString(icon);
        dest.writeString(publishTime);
        dest.writeString(appCreateTime);
        dest.writeString(audioUrl);
        dest.writeString(audioShareUrl);
        dest.writeString(seriesName);
        dest.writeString(dateText);
        dest.writeString(url);
        dest.writeString(tag);
        dest.writeString(author);
        // seriesId and newsType are written as longs and must be read back with readLong; reading
        // a different width would shift every field after them.
        dest.writeLong(seriesId);
        dest.writeInt(shareNum);
        // writeValue records the type along with the value and accepts null, unlike the primitive
        // writes around it.
        dest.writeValue(isReaded);
        dest.writeValue(isRecommended);
        dest.writeValue(isSubscribed);
        dest.writeString(content);
        dest.writeValue(commentCount);
        // One byte stands for the boolean; the reader treats any non-zero byte as true.
        dest.writeByte(subscriberOnly ? (byte) 1 : (byte) 0);
        dest.writeString(shareContent);
        dest.writeString(shareTitle);
        dest.writeString(related);
        dest.writeLong(newsType);
        dest.writeString(videoUrl);
        dest.writeString(category);
        dest.writeInt(hotGrade);
        // The two public fields come last, after all the private ones.
        dest.writeString(shareUrl);
        dest.writeInt(type);
    }

    /**
     * Reads every field in exactly the order writeToParcel wrote it; the platform reaches this
     * through CREATOR.
     */
    protected NewsListItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        intro = in.readString();
        icon = in.readString();
        publishTime = in.readString();
        appCreateTime = in.readString();
        audioUrl = in.readString();
        audioShareUrl = in.readString();
        seriesName = in.readString();
        dateText = in.readString();
        url = in.readString();
        tag = in.readString();
        author = in.readString();
        seriesId = in.readLong();
        shareNum = in.readInt();
        // readValue returns the Integer or the null that writeValue stored; it needs a class
        // loader to rebuild the boxed value.
        isReaded = (Integer) in.readValue(Integer.class.getClassLoader());
        isRecommended = (Integer) in.readValue(Integer.class.getClassLoader());
        isSubscribed = (Integer) in.readValue(Integer.class.getClassLoader());
        content = in.readString();
        commentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        subscriberOnly = in.readByte() != 0;
        shareContent = in.readString();
        shareTitle = in.readString();
        related = in.readString();
        newsType = in.readLong();
        videoUrl = in.readString();
        category = in.readString();
        hotGrade = in.readInt();
        shareUrl = in.readString();
        type = in.readInt();
    }

    /**
     * Must be a public static field named CREATOR, because the platform looks it up by that name
     * when it rebuilds the item.
     */
    public static final Creator<NewsListItem> CREATOR = new Creator<NewsListItem>() {
        @Override
        public NewsListItem createFromParcel(Parcel source) {
            return new NewsListItem(source);
        }

        @Override
        public NewsListItem[] newArray(int size) {
            // The array slots start as null; the platform fills them.
            return new NewsListItem[size];
        }
    };
}
