/*
 * Builds reward entries, one per rewarding user, from either a protobuf reward or a UserItem, and
 * moves them between components as a Parcelable. listFromProto maps each reward of a response
 * through fromProto. fromEntity also fills kind and target, which fromProto leaves at 0 and null.
 * The parcel writes amount first and rewarder third, so the Parcel constructor must read the
 * fields in exactly that order.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutReward;
import com.zallemex.news.jiecaonews.pojo.a.UserItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @see {@link com.zallemex.news.jiecaonews.pojo.a.UserItem}
 * 打赏item，用于显示打赏用户
 */

public class RewardItem implements Parcelable{

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;


    public UserProfile rewarder;

    /** 打赏金额 */
    public int amount;

    /** 打赏时间 */
    public String rewardTime;

    /** 打赏标识 */
    public String id;

    /** 打赏文章id */
    public String articleId;

    /** 打赏说明 */
    public String message;

    public int status;

    public UserProfile target;

    public int kind;


    /**
     * Returns null for a null message. status, target and kind are not set here and stay 0, null
     * and 0.
     */
    public static RewardItem fromProto(PBAboutReward.PBReward pb) {
        if (pb == null) {
            return null;
        }
        RewardItem item = new RewardItem();
        item.rewarder = UserProfile.fromDetailInfo(pb.getRewarder());
        item.amount = pb.getMoney();
        item.rewardTime = pb.getRewardTime();
        item.id = pb.getId();
        item.articleId = pb.getArticleId();
        item.message = pb.getMessage();

        return item;
    }

    public static List<RewardItem> listFromProto(PBAboutReward.PBRewardResponse pbResponse) {
        List<RewardItem> results = new ArrayList<>();

        // A null or empty response yields a new empty list, so callers never receive null.
        if (pbResponse == null || pbResponse.getJcdataList().size() == 0) {
            return results;
        }

        for (PBAboutReward.PBReward reward : pbResponse.getJcdataList()) {
            results.add(fromProto(reward));
        }

        return results;
    }


    public static RewardItem fromEntity(UserItem entity){
        if (entity == null){
            return null;
        }
        RewardItem item = new RewardItem();
        item.rewarder = UserProfile.fromLegacy(entity);
        item.amount = entity.amount;
        item.rewardTime = entity.msgTime;
        // Appending "" turns the id into its String form; for example, 42 becomes "42".
        item.id = entity.id + "";
        item.articleId = entity.encodedArtId;
        // message is set to "" rather than left null. status is not set, so it stays 0.
        item.message = "";
        item.kind = entity.rewardType;
        item.target = entity.relatedUser;

        return item;
    }

    public RewardItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
        dest.writeString(this.rewardTime);
        // writeParcelable accepts null, and readParcelable then returns null, so a missing
        // rewarder or target survives the round trip.
        dest.writeParcelable(this.rewarder, 0);
        dest.writeString(this.id);
        dest.writeString(this.articleId);
        dest.writeString(this.message);
        dest.writeInt(this.status);
        dest.writeParcelable(this.target, 0);
        dest.writeInt(this.kind);
    }

    protected RewardItem(Parcel in) {
        this.amount = in.readInt();
        this.rewardTime = in.readString();
        // The UserProfile class loader is passed so the nested parcelable can be instantiated when
        // the parcel is read.
        this.rewarder = in.readParcelable(UserProfile.class.getClassLoader());
        this.id = in.readString();
        this.articleId = in.readString();
        this.message = in.readString();
        this.status = in.readInt();
        this.target = in.readParcelable(UserProfile.class.getClassLoader());
        this.kind = in.readInt();
    }

    public static final Parcelable.Creator<RewardItem> CREATOR = new Parcelable.Creator<RewardItem>() {
        @Override
        public RewardItem createFromParcel(Parcel source) {
            return new RewardItem(source);
        }

        @Override
        public RewardItem[] newArray(int size) {
            return new RewardItem[size];
        }
    };
}
