/*
 * Models one user-posted item and moves it between layers. fromMomentResponse builds items from
 * the moment protobuf. The Parcel constructor and writeToParcel carry items across Android
 * component boundaries, and they depend on reading fields in exactly the order they were written.
 * copyFrom refreshes an existing instance in place. toShareModel turns an item into a ShareModel,
 * reading the application instance and the stored account on every call.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zallemex.news.jiecaonews.JieCaoApplication;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCComment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCMoment;
import com.zallemex.news.jiecaonews.dto.pb.PBTransfer;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.ManagerUtil;

import java.util.ArrayList;
import java.util.List;

import fm.jiecao.share.ShareModel;

/**
 * 帖子的原型
 * <p/>
 * 本项目的所说帖子 就是用户生成内容（ugc），就是用户发布的一条消息
 */
public class UgcContentItem implements Parcelable {

    /**
     * Set only by the seven-argument constructor and by the Parcel constructor; fromMomentResponse
     * and copyFrom never touch it.
     */
    public long sourceId;

    /**
     * copyFrom leaves this unchanged, and toShareModel passes it to ShareModel as the item's id.
     */
    public String momentId;

    /**
     * 帖子的正文或者说标题
     */
    public String content;

    /**
     * Filled from the first picture's thumbnail, and passed to ShareModel as its thumbnail
     * argument.
     */
    public String thumbUrl;

    /**
     * ugc的副标题
     */
    public String subtitle;

    /**
     * 帖子的图片
     */
    public String imageUrl;
    public String detailUrl;
    /**
     * These four sizes come from the first picture only. They stay 0 for posts without pictures.
     */
    public long imageWidth;
    public long imageHeight;
    public long thumbWidth;
    public long thumbHeight;

    /**
     * fromMomentResponse fills this with a ContentType value, chosen by which of imageUrl and
     * content are non-empty.
     */
    public int contentLayout;

    /**
     * 发布时间
     */
    public String publishTime;

    /**
     * 热门时间
     */
    public String hotTime;

    /**
     * This count, likeCount and shareCount are read from the moment's stat sub-message.
     */
    public int commentCount;

    public int likeCount;

    /**
     * Set from isLike being non-zero, and carried in a Parcel as a single byte.
     */
    public boolean liked;

    public int shareCount;

    /**
     * 收藏数量
     */
    public int collectCount;

    /**
     * 收藏状态
     */
    public int collectStatus;

    /**
     * 发布者的信息
     */
    public UserProfile user;

    /**
     * 分享的url
     */
    public String shareUrl;

    /**
     * Set only by the seven-argument constructor, copyFrom and the Parcel. Items from
     * fromMomentResponse keep 0.
     */
    public int viewType;

    /**
     * 按是否有文字和图片区分的内容类型
     */
    public interface ContentType {
        int TEXT_AND_IMAGE = 3;
        int TEXT = 1;
        int IMAGE = 2;
        int NONE = 0;
    }

    /**
     * fromMomentResponse never sets this, so converted items keep 0, which equals
     * Style.STYLE_NOIMAGE.
     */
    public int styleType;

    /**
     * 热评
     */
    public UgcCommentItem hotComment;

    /**
     * 话题
     */
    public TopicItem topic;

    /**
     * 赞赏列表
     */
    public List<RewardItem> rewards;

    /**
     * 推广商品信息
     */
    public GoodsItem goods;

    /**
     * ugc布局
     */
    public interface Layout {
        /**
         * 文字在上面，图片在文字下面
         */
        int TEXT_IMG = 0;

        /**
         * 图片在文字上面，文字在图片下面
         */
        int IMG_TEXT = 1;

        /**
         * 图片在文字左边
         */
        int IMG_LEFT = 2;

        /**
         * 图片在文字右边
         */
        int IMG_RIGHT = 3;
    }

    public interface Style {
        /**
         * 新闻不带图片
         */
        int STYLE_NOIMAGE = 0;
        /**
         * 新闻带大图
         */
        int STYLE_BIGIMAGE = 1;
        /**
         * 新闻带小图
         */
        int STYLE_SMALLIMAGE = 2;

        /**
         * 新闻带组图
         */
        int STYLE_GROUPIMAGE = 3;

        /**
         * 帖子
         */
        int POST = 4;
    }

    /**
     * Used by fromMomentResponse. Every field starts at its Java default: null, 0 or false.
     */
    public UgcContentItem() {

    }

    /**
     * Sets only these seven fields. Counters, URLs, nested objects and the rewards list stay null,
     * zero or false.
     */
    public UgcContentItem(long sourceId, String momentId, String content, String subtitle, int contentLayout, int styleType, int viewType) {
        this.sourceId = sourceId;
        this.momentId = momentId;
        this.content = content;
        this.subtitle = subtitle;
        this.contentLayout = contentLayout;
        this.styleType = styleType;
        this.viewType = viewType;
    }

    /**
     * Reads fields in the same order writeToParcel writes them. A new field must be added at the
     * same position in both methods, or every later field is read from the wrong bytes. The
     * collect fields come last here, after goods.
     */
    protected UgcContentItem(Parcel in) {
        sourceId = in.readLong();
        momentId = in.readString();
        content = in.readString();
        thumbUrl = in.readString();
        subtitle = in.readString();
        imageUrl = in.readString();
        detailUrl = in.readString();
        imageWidth = in.readLong();
        imageHeight = in.readLong();
        thumbWidth = in.readLong();
        thumbHeight = in.readLong();
        contentLayout = in.readInt();
        publishTime = in.readString();
        hotTime = in.readString();
        commentCount = in.readInt();
        likeCount = in.readInt();
        shareCount = in.readInt();
        // Any non-zero byte restores true.
        liked = in.readByte() != 0;
        styleType = in.readInt();
        viewType = in.readInt();
        shareUrl = in.readString();
        // Each nested object is read with its own class's loader, matching writeParcelable, which
        // records the class name in the parcel.
        hotComment = in.readParcelable(UgcCommentItem.class.getClassLoader());
        user = in.readParcelable(UserProfile.class.getClassLoader());
        topic = in.readParcelable(TopicItem.class.getClassLoader());
        // Pairs with writeTypedList. A null rewards list is written as a count of -1 and read back
        // as null, so null survives the round trip.
        rewards = in.createTypedArrayList(RewardItem.CREATOR);
        goods = in.readParcelable(GoodsItem.class.getClassLoader());
        collectStatus = in.readInt();
        collectCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sourceId);
        dest.writeString(momentId);
        dest.writeString(content);
        dest.writeString(thumbUrl);
        dest.writeString(subtitle);
        dest.writeString(imageUrl);
        dest.writeString(detailUrl);
        dest.writeLong(imageWidth);
        dest.writeLong(imageHeight);
        dest.writeLong(thumbWidth);
        dest.writeLong(thumbHeight);
        dest.writeInt(contentLayout);
        dest.writeString(publishTime);
        dest.writeString(hotTime);
        dest.writeInt(commentCount);
        dest.writeInt(likeCount);
        dest.writeInt(shareCount);
        // Stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(styleType);
        dest.writeInt(viewType);
        dest.writeString(shareUrl);
        dest.writeParcelable(hotComment, flags);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(topic, flags);
        dest.writeTypedList(rewards);
        dest.writeParcelable(goods, flags);
        dest.writeInt(collectStatus);
        dest.writeInt(collectCount);
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this field. readParcelable and createTypedArrayList look it up to
     * rebuild items.
     */
    public static final Creator<UgcContentItem> CREATOR = new Creator<UgcContentItem>() {
        @Override
        public UgcContentItem createFromParcel(Parcel in) {
            return new UgcContentItem(in);
        }

        @Override
        public UgcContentItem[] newArray(int size) {
            return new UgcContentItem[size];
        }
    };

    /**
     * 由moment列表得到帖子UgcItem
     */
    public static List<UgcContentItem> fromMomentResponse(PBAboutUGCMoment.PBUGCMomentResponse moment) {
        List<UgcContentItem> result = new ArrayList<>();
        // moment must be non-null, because its list is read without a null check.
        List<PBAboutUGCMoment.PBUGCMoment> momentList = moment.getJcdataList();
        for (PBAboutUGCMoment.PBUGCMoment pbUGCMoment : momentList) {
            UgcContentItem ugc = new UgcContentItem();
            ugc.momentId = pbUGCMoment.getId();
            ugc.content = pbUGCMoment.getContent();
            // Only the first picture is used and later ones are dropped. Without any picture, the
            // image fields stay null or 0 and the item counts as text-only or empty below.
            if (pbUGCMoment.getPicsList().size() != 0) {
                ugc.imageUrl = pbUGCMoment.getPics(0).getUri();
                ugc.detailUrl = pbUGCMoment.getPics(0).getDetailUrl();
                ugc.imageWidth = pbUGCMoment.getPics(0).getWidth();
                ugc.imageHeight = pbUGCMoment.getPics(0).getHeight();
                ugc.thumbWidth = pbUGCMoment.getPics(0).getThumWidth();
                ugc.thumbHeight = pbUGCMoment.getPics(0).getThumHeight();
                ugc.thumbUrl = pbUGCMoment.getPics(0).getThum();
            }
            ugc.shareUrl = pbUGCMoment.getShareUrl();
            ugc.publishTime = pbUGCMoment.getPublishTime();
            ugc.hotTime = pbUGCMoment.getHotTime();
            ugc.commentCount = pbUGCMoment.getStat().getCommentCount();
            ugc.likeCount = pbUGCMoment.getStat().getLikeCount();
            ugc.liked = pbUGCMoment.getIsLike() != 0;
            ugc.shareCount = pbUGCMoment.getStat().getShareCount();
            // Uses the deprecated fromProfile, which copies only the basic profile fields, so
            // counts such as fansNum stay 0 on the poster.
            ugc.user = UserProfile.fromProfile(pbUGCMoment.getUser());
            ugc.topic = TopicItem.fromProto(pbUGCMoment.getTopic());
            ugc.collectStatus = pbUGCMoment.getIsCollect();
            ugc.collectCount = pbUGCMoment.getStat().getCollectCount();
            // Example: a non-empty imageUrl with empty content gives IMAGE (2), both present give
            // TEXT_AND_IMAGE (3), content alone gives TEXT (1), and neither gives NONE (0).
            if (!TextUtils.isEmpty(ugc.imageUrl) && !TextUtils.isEmpty(ugc.content)) {
                ugc.contentLayout = ContentType.TEXT_AND_IMAGE;
            } else if (!TextUtils.isEmpty(ugc.imageUrl)) {
                ugc.contentLayout = ContentType.IMAGE;
            } else if (!TextUtils.isEmpty(ugc.content)) {
                ugc.contentLayout = ContentType.TEXT;
            } else {
                ugc.contentLayout = ContentType.NONE;
            }
            // Only the first hot comment is kept, and hotComment stays null when the fetched entry
            // is null.
            if (pbUGCMoment.getHotCmtsCount() > 0) {
                PBAboutUGCComment.PBUGCComment comment = pbUGCMoment.getHotCmts(0);
                if (comment != null) {
                    ugc.hotComment = UgcCommentItem.fromProto(comment);
                }
            }

            // rewards stays null when there are none, and otherwise holds exactly one entry, the
            // first reward. Callers must handle null rather than an empty list.
            if (pbUGCMoment.getRewardsCount() != 0) {
                ugc.rewards = new ArrayList<>();
                ugc.rewards.add(RewardItem.fromProto(pbUGCMoment.getRewards(0)));
            }

            result.add(ugc);
            // This runs after the item is added, but the list holds the same object, so goods
            // still shows up in the result.
            ugc.goods = PBTransfer.toGoodsItem(pbUGCMoment.getGoods());
        }
        return result;
    }

    /**
     * 将重要信息复制进旧的item
     */
    public void copyFrom(UgcContentItem newUgc) {
        // Every field is overwritten except sourceId, momentId and hotComment, which keep this
        // item's values. user, topic, goods and the rewards list are assigned by reference, so
        // both items then share those objects.
        this.content = newUgc.content;
        this.thumbUrl = newUgc.thumbUrl;
        this.subtitle = newUgc.subtitle;
        this.imageUrl = newUgc.imageUrl;
        this.detailUrl = newUgc.detailUrl;
        this.imageWidth = newUgc.imageWidth;
        this.imageHeight = newUgc.imageHeight;
        this.thumbWidth = newUgc.thumbWidth;
        this.thumbHeight = newUgc.thumbHeight;
        this.contentLayout = newUgc.contentLayout;
        this.publishTime = newUgc.publishTime;
        this.hotTime = newUgc.hotTime;
        this.commentCount = newUgc.commentCount;
        this.likeCount = newUgc.likeCount;
        this.shareCount = newUgc.shareCount;
        this.liked = newUgc.liked;
        this.user = newUgc.user;
        this.styleType = newUgc.styleType;
        this.viewType = newUgc.viewType;
        this.shareUrl = newUgc.shareUrl;
        this.topic = newUgc.topic;
        this.rewards = newUgc.rewards;
        this.goods = newUgc.goods;
        this.collectStatus = newUgc.collectStatus;
        this.collectCount = newUgc.collectCount;
    }

    public static ShareModel toShareModel(UgcContentItem item) {
        // item.shareUrl must be non-null, because replace is called on it directly.
        String shareUrl = item.shareUrl;
        // Fills the {client} placeholder with "android" and {version} with the running
        // application's version name.
        shareUrl = shareUrl
                .replace("{client}", "android")
                .replace("{version}", ManagerUtil.getVersionName(JieCaoApplication.getInstance()));

        String uid = "";
        // When the stored account is logged in, "&uid=" and the user id are appended. For example,
        // with uid 42 a URL ending in "?id=7" becomes "?id=7&uid=42".
        if (AccountManager.loadUserInfo(JieCaoApplication.getInstance()).isLoggedIn()) {
            uid = "&uid=" + AccountManager.loadUserInfo(JieCaoApplication.getInstance()).getUid();
        }
        shareUrl = shareUrl + uid;

        // 1: 图文，2: gif 图片，3: 纯文字
        int type = 1;
        // The gif test trims imageUrl and is case-sensitive. "pic.gif " gives 2, "pic.GIF" gives
        // 1, and an empty or null imageUrl gives 3.
        if (!TextUtils.isEmpty(item.imageUrl) && item.imageUrl.trim().endsWith(".gif")) {
            type = 2;
        } else if (TextUtils.isEmpty(item.imageUrl)) {
            type = 3;
        }

        String title = "每日趣闻";
        // When content is empty, the text is "来自 " plus the poster's nickname, so item.user must
        // be set for that branch. Otherwise it is the content followed by the 【每日趣闻】 tag.
        String content = TextUtils.isEmpty(item.content) ? ("来自 " + item.user.nickname + "【每日趣闻】") : (item.content + "【每日趣闻】");

        // imageUrl fills two argument slots, and content is passed trimmed, with null staying
        // null.
        ShareModel model = new ShareModel(type, item.momentId, item.thumbUrl, title, content, shareUrl,
                item.imageUrl, item.imageUrl, item.content == null ? null : item.content.trim(), true);
        return model;
    }
}
