/*
 * Models one feed entry, builds its share payload, converts it to and from the list-item type, and
 * passes it between components as a Parcel. buildShareInfo reads the application singleton for
 * version, channel and current profile to fill URL placeholders, then picks a share type from the
 * item type. fromListItem and toListItem copy only a subset of fields, so the rest is lost on a
 * round trip through NewsListItem. Parcel writes and reads share one positional order, including
 * the nested UserProfile and CommentItem list.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.UserProfileManager;

import fm.jiecao.share.ShareModel;

import java.util.List;

public class FeedNewsItem implements Parcelable {
    public String id;
    public String title;
    public int type;
    public String cover;
    public String icon;
    public String mediaUrl;
    public String coverImage;

    public int commentNum;
    public int collectNum;
    public int shareNum;

    public long seriesId;
    public String seriesName;
    public int isRecommended;
    public String mediaShareUrl;
    public long publishTime;
    public int index;
    public int appPos;
    public String videoId;
    public String videoUrl;
    public String videoPoster;
    public int praiseNum;
    public boolean hasPraised;
    public String multiIcon1;
    public String multiIcon2;
    public String multiIcon3;
    public long collectTime;
    public boolean isCollected;
    public String author;
    public String authorIcon;
    public int isExpend;
    public UserProfile user;
    public String intro;
    public int videoTimeLength;
    public String picDetail;
    public int coverPicWidth;
    public int coverPicHeight;
    public List<CommentItem> hotComments;
    public String videoFrom;
    public String videoOutUrl;
    public String videoReferer;
    public String content;

    // 分享信息格式化
    public static ShareModel buildShareInfo(FeedNewsItem newsItem) {
        // newsItem must not be null; a null or empty mediaShareUrl is passed on unchanged.
        String shareUrl = newsItem.mediaShareUrl;
        // Placeholders are replaced and "&down=true" appended only when url is non-empty.
        if (shareUrl != null && !TextUtils.isEmpty(shareUrl)) {
            // Each replace swaps every occurrence of its placeholder, and a URL without that
            // placeholder is left as it is.
            shareUrl = shareUrl.replace("{version}", ManagerUtil.getVersionName(JieCaoApplication.getInstance()));// 传入app版本
            UserProfileManager userProfileManager = UserProfileManager.getInstance(JieCaoApplication.getInstance());
            UserProfile userProfile = userProfileManager.getProfile();
            // {userId} is filled only when a profile exists and isMe accepts its encodedUserId;
            // otherwise the literal placeholder stays in the URL.
            if (userProfile != null && userProfileManager.isMe(userProfile.encodedUserId)) {
                shareUrl = shareUrl.replace("{userId}", userProfile.encodedUserId);// 传入用户id
            }
            shareUrl = shareUrl.replace("{appType}", ManagerUtil.getChannel(JieCaoApplication.getInstance()));
            // The suffix is appended whether or not the URL already has a query part. Example:
            // "p?a={version}&c={appType}" with version 2.0 and channel x becomes
            // "p?a=2.0&c=x&down=true".
            shareUrl = shareUrl + "&down=true";
        }

        // 根据条目类型确定分享类型
        int ncType = 0;
        // The share model's first string argument is the item id, not its title; the title goes
        // into the two later text arguments, the second with a fixed suffix.
        String title = newsItem.id;
        // Type 13 maps to share type 1, 9 to 2 and 11 to 3, and every other type, including the
        // rest of ItemType, maps to 0.
        if (newsItem.type == ItemType.VALUE_13) {
            ncType = 1;
        } else if (newsItem.type == ItemType.VALUE_9) {
            ncType = 2;
        } else if (newsItem.type == ItemType.VALUE_11) {
            ncType = 3;
        }

        // The rewritten url and the item's picDetail are separate arguments; picDetail fills two
        // slots.
        ShareModel shareModel = new ShareModel(ncType, title, newsItem.icon, newsItem.title,
                newsItem.title + "【节操精选】", shareUrl, newsItem.picDetail,
                newsItem.picDetail, newsItem.content, true);

        return shareModel;
    }

    public static FeedNewsItem fromListItem(NewsListItem listItem) {
        // Returns null for a null input. publishTime is not copied and stays 0, and every field
        // not listed here keeps its default.
        FeedNewsItem bean = null;
        if (listItem != null) {
            bean = new FeedNewsItem();
            bean.id = listItem.getId();
            bean.icon = listItem.getIcon();
            bean.seriesId = listItem.getSeriesId();
            bean.seriesName = listItem.getSeriesName();
            bean.mediaShareUrl = listItem.getAudioShareUrl();
            // A null isRecommended from the list item becomes 0.
            bean.isRecommended = listItem.getIsRecommended() == null ? 0 : listItem.getIsRecommended();

            bean.mediaUrl = listItem.getAudioUrl();
            bean.title = listItem.getTitle();

            bean.type = listItem.type;
        }
        return bean;
    }

    /**
     * Always returns a new item. Unlike fromListItem, it also copies publishTime (as its decimal string).
     */
    public NewsListItem toListItem() {
        // Fields outside this set, such as the video fields, counts, user and hotComments, are not
        // carried into the list item.
        NewsListItem item = new NewsListItem();
        item.setId(id);
        item.setIcon(icon);
        item.setSeriesId(seriesId);
        item.setSeriesName(seriesName);
        item.setAudioShareUrl(mediaShareUrl);
        item.setIsRecommended(isRecommended);
        item.setPublishTime(String.valueOf(publishTime));

        item.setAudioUrl(mediaUrl);
        item.setTitle(title);

        item.type = type;
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor. content is written right after coverImage
        // rather than in declaration order, and both sides must keep that.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeString(this.cover);
        dest.writeString(this.icon);
        dest.writeString(this.mediaUrl);
        dest.writeString(this.coverImage);
        dest.writeString(this.content);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.collectNum);
        dest.writeInt(this.shareNum);

        dest.writeLong(this.seriesId);
        dest.writeString(this.seriesName);
        dest.writeInt(this.isRecommended);
        dest.writeString(this.mediaShareUrl);
        dest.writeLong(this.publishTime);
        dest.writeInt(this.index);
        dest.writeInt(this.appPos);
        dest.writeString(this.videoId);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoPoster);
        dest.writeInt(this.praiseNum);
        // Booleans pass through the Parcel as a single byte, 1 for true and 0 for false, and are
        // read back as true when nonzero.
        dest.writeByte(this.hasPraised ? (byte) 1 : (byte) 0);
        dest.writeString(this.multiIcon1);
        dest.writeString(this.multiIcon2);
        dest.writeString(this.multiIcon3);
        dest.writeLong(this.collectTime);
        dest.writeByte(this.isCollected ? (byte) 1 : (byte) 0);
        dest.writeString(this.author);
        dest.writeString(this.authorIcon);
        dest.writeInt(this.isExpend);
        // A null user is written as a null Parcelable and read back as null by readParcelable.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.intro);
        dest.writeInt(this.videoTimeLength);
        dest.writeString(this.picDetail);
        dest.writeInt(this.coverPicWidth);
        dest.writeInt(this.coverPicHeight);
        dest.writeTypedList(this.hotComments);
        dest.writeString(this.videoFrom);
        dest.writeString(this.videoOutUrl);
        dest.writeString(this.videoReferer);
    }

    public FeedNewsItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so any mismatch shifts every later field.
     */
    protected FeedNewsItem(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.cover = in.readString();
        this.icon = in.readString();
        this.mediaUrl = in.readString();
        this.coverImage = in.readString();
        this.content = in.readString();
        this.commentNum = in.readInt();
        this.collectNum = in.readInt();
        this.shareNum = in.readInt();

        this.seriesId = in.readLong();
        this.seriesName = in.readString();
        this.isRecommended = in.readInt();
        this.mediaShareUrl = in.readString();
        this.publishTime = in.readLong();
        this.index = in.readInt();
        this.appPos = in.readInt();
        this.videoId = in.readString();
        this.videoUrl = in.readString();
        this.videoPoster = in.readString();
        this.praiseNum = in.readInt();
        this.hasPraised = in.readByte() != 0;
        this.multiIcon1 = in.readString();
        this.multiIcon2 = in.readString();
        this.multiIcon3 = in.readString();
        this.collectTime = in.readLong();
        this.isCollected = in.readByte() != 0;
        this.author = in.readString();
        this.authorIcon = in.readString();
        this.isExpend = in.readInt();
        this.user = in.readParcelable(UserProfile.class.getClassLoader());
        this.intro = in.readString();
        this.videoTimeLength = in.readInt();
        this.picDetail = in.readString();
        this.coverPicWidth = in.readInt();
        this.coverPicHeight = in.readInt();
        // createTypedArrayList builds a new list through CommentItem.CREATOR, or returns null if a
        // null list was written.
        this.hotComments = in.createTypedArrayList(CommentItem.CREATOR);
        this.videoFrom = in.readString();
        this.videoOutUrl = in.readString();
        this.videoReferer = in.readString();
    }

    /**
     * The framework looks up this field by name to rebuild items through the protected Parcel
     * constructor.
     */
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
     * Plain int constants compared against type; buildShareInfo uses only 13, 9 and 11.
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
