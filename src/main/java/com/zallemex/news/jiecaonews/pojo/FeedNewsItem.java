package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.UserProfileManager;

import fm.jiecao.share.ShareModel;

import java.util.List;

/**
 * One feed list entry, parcelled field by field. It also converts to and from NewsListItem.
 */
public class FeedNewsItem implements Parcelable {
    public String title;
    public String author;
    public int type;
    public String imageUrl;
    public String summary;
    public String sourceName;
    public String coverImage;

    public int commentCount;
    public int likeCount;
    public int readCount;

    public long publishTime;
    public String dateText;
    public int viewCount;
    public String url;
    public String tag;
    public long duration;
    public int subType;
    public String thumbnail;
    public String extra1;
    public String extra2;
    public int listType;
    public boolean pinned;
    public String extra3;
    public String extra4;
    public String maxTagCount;
    public String extra5;
    public boolean hasVideo;
    public String extra6;
    public String extra7;
    public int extraCount;
    public UserProfile userProfile;
    public String extra8;
    public String extra9;
    public String shareUrl;
    public long createTime;
    public long updateTime;
    public List<CommentItem> comments;
    public String extra10;
    public String extra11;
    public String extra12;
    public String shareIconUrl;

    // 分享信息格式化
    public static ShareModel buildShareInfo(FeedNewsItem newsItem) {
        String shareUrl = newsItem.url;
        // Placeholders are replaced only when url is non-empty.
        if (shareUrl != null && !TextUtils.isEmpty(shareUrl)) {
            shareUrl = shareUrl.replace("{version}", ManagerUtil.getVersionName(JieCaoApplication.getInstance()));// 传入app版本
            UserProfileManager userProfileManager = UserProfileManager.getInstance(JieCaoApplication.getInstance());
            UserProfile userProfile = userProfileManager.getProfile();
            // Without a valid current user, "{userId}" stays in the url literally.
            if (userProfile != null && userProfileManager.isMe(userProfile.encodedUserId)) {
                shareUrl = shareUrl.replace("{userId}", userProfile.encodedUserId);// 传入用户id
            }
            shareUrl = shareUrl.replace("{appType}", ManagerUtil.getChannel(JieCaoApplication.getInstance()));
        }
        // Appended in every case, after all replacements.
        shareUrl = shareUrl + "&down=true";

        // 根据条目类型确定分享类型
        int ncType = 0;
        String title = newsItem.title;
        if (newsItem.type == ItemType.VALUE_13) {
            ncType = 1;
        } else if (newsItem.type == ItemType.VALUE_9) {
            ncType = 2;
        } else if (newsItem.type == ItemType.VALUE_11) {
            ncType = 3;
        }

        // The rewritten url and the item's own shareUrl are separate arguments; shareUrl fills two
        // slots.
        ShareModel shareModel = new ShareModel(ncType, title, newsItem.summary, newsItem.author,
                newsItem.author + "【节操精选】", shareUrl, newsItem.shareUrl,
                newsItem.shareUrl, newsItem.shareIconUrl, true);

        return shareModel;
    }

    /**
     * Returns null for a null input. Only the listed fields are copied; all others keep their
     * defaults.
     */
    public static FeedNewsItem fromListItem(NewsListItem listItem) {
        FeedNewsItem bean = null;
        if (listItem != null) {
            bean = new FeedNewsItem();
            bean.title = listItem.getTitle();
            bean.summary = listItem.getSummary();
            bean.publishTime = listItem.getPublishTime();
            bean.dateText = listItem.getDateText();
            bean.url = listItem.getUrl();
            bean.viewCount = listItem.getViewCount();

            bean.sourceName = listItem.getSourceName();
            bean.author = listItem.getAuthor();

            bean.listType = listItem.listType;
            bean.pinned = listItem.pinned;
            bean.type = listItem.type;
            bean.shareUrl = listItem.shareUrl;
        }
        return bean;
    }

    /**
     * Always returns a new item. Unlike fromListItem, it also copies tag.
     */
    public NewsListItem toListItem() {
        NewsListItem item = new NewsListItem();
        item.setTitle(title);
        item.setSummary(summary);
        item.setPublishTime(publishTime);
        item.setDateText(dateText);
        item.setUrl(url);
        item.setViewCount(viewCount);
        item.setTag(tag);

        item.setSourceName(sourceName);
        item.setAuthor(author);

        item.listType = listType;
        item.pinned = pinned;
        item.type = type;
        item.shareUrl = shareUrl;
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeInt(this.type);
        dest.writeString(this.imageUrl);
        dest.writeString(this.summary);
        dest.writeString(this.sourceName);
        dest.writeString(this.coverImage);
        dest.writeString(this.shareIconUrl);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.readCount);

        dest.writeLong(this.publishTime);
        dest.writeString(this.dateText);
        dest.writeInt(this.viewCount);
        dest.writeString(this.url);
        dest.writeString(this.tag);
        dest.writeLong(this.duration);
        dest.writeInt(this.subType);
        dest.writeString(this.thumbnail);
        dest.writeString(this.extra1);
        dest.writeString(this.extra2);
        dest.writeInt(this.listType);
        // Booleans go as one byte (1 or 0) and are read back as "!= 0".
        dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
        dest.writeString(this.extra3);
        dest.writeString(this.extra4);
        dest.writeString(this.maxTagCount);
        dest.writeString(this.extra5);
        dest.writeByte(this.hasVideo ? (byte) 1 : (byte) 0);
        dest.writeString(this.extra6);
        dest.writeString(this.extra7);
        dest.writeInt(this.extraCount);
        // A null userProfile is written as a null marker and reads back as null.
        dest.writeParcelable(this.userProfile, flags);
        dest.writeString(this.extra8);
        dest.writeString(this.extra9);
        dest.writeString(this.shareUrl);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        // A null comments list reads back as null through createTypedArrayList.
        dest.writeTypedList(this.comments);
        dest.writeString(this.extra10);
        dest.writeString(this.extra11);
        dest.writeString(this.extra12);
    }

    public FeedNewsItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Any new field must go at the same position
     * on both sides.
     */
    protected FeedNewsItem(Parcel in) {
        this.title = in.readString();
        this.author = in.readString();
        this.type = in.readInt();
        this.imageUrl = in.readString();
        this.summary = in.readString();
        this.sourceName = in.readString();
        this.coverImage = in.readString();
        this.shareIconUrl = in.readString();
        this.commentCount = in.readInt();
        this.likeCount = in.readInt();
        this.readCount = in.readInt();

        this.publishTime = in.readLong();
        this.dateText = in.readString();
        this.viewCount = in.readInt();
        this.url = in.readString();
        this.tag = in.readString();
        this.duration = in.readLong();
        this.subType = in.readInt();
        this.thumbnail = in.readString();
        this.extra1 = in.readString();
        this.extra2 = in.readString();
        this.listType = in.readInt();
        this.pinned = in.readByte() != 0;
        this.extra3 = in.readString();
        this.extra4 = in.readString();
        this.maxTagCount = in.readString();
        this.extra5 = in.readString();
        this.hasVideo = in.readByte() != 0;
        this.extra6 = in.readString();
        this.extra7 = in.readString();
        this.extraCount = in.readInt();
        this.userProfile = in.readParcelable(UserProfile.class.getClassLoader());
        this.extra8 = in.readString();
        this.extra9 = in.readString();
        this.shareUrl = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.comments = in.createTypedArrayList(CommentItem.CREATOR);
        this.extra10 = in.readString();
        this.extra11 = in.readString();
        this.extra12 = in.readString();
    }

    public static final Creator<FeedNewsItem> CREATOR = new Creator<FeedNewsItem>() {
        @Override
        public FeedNewsItem createFromParcel(Parcel source) {
            return new FeedNewsItem(source);
        }

        @Override
        public FeedNewsItem[] newArray(int size) {
            return new FeedNewsItem[size];
        }
    };

    /**
     * Item type codes. In this file, only 9, 11 and 13 affect the share type.
     */
    public static class ItemType {
        public static final int VALUE_10 = 10;

        public static final int VALUE_13 = 13;

        public static final int VALUE_9 = 9;

        public static final int VALUE_11 = 11;

        public static final int VALUE_20 = 20;

        public static final int VALUE_16 = 16;
        public static final int VALUE_31 = 31;

        public static final int VALUE_41 = 41;
        public static final int VALUE_42 = 42;
        public static final int VALUE_43 = 43;

        public static final int VALUE_50 = 50;
        public static final int VALUE_51 = 51;
        public static final int VALUE_52 = 52;

        public static final int VALUE_64 = 64;

        public static final int VALUE_65 = 65;
    }
}
