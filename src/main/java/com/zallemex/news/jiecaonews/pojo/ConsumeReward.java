/*
 * Converts a protobuf consume-reward message into a Parcelable total amount plus a list of
 * per-reward detail records, each with its own user profile. fromProto walks the proto's detail
 * list and converts each entry through ConsumeRewardDetail.fromProto, and both levels return null
 * for a null proto. The outer and nested classes each keep writeToParcel and the Parcel
 * constructor in the same field order. The outer list is parceled through the nested CREATOR.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutConsumeReward;

import java.util.ArrayList;
import java.util.List;

public class ConsumeReward implements Parcelable {
    public long amount;
    public List<ConsumeRewardDetail> details;// 明细

    public static ConsumeReward fromProto(PBAboutConsumeReward.PBConsumeReward proto) {
        ConsumeReward bean = null;
        if (proto != null) {
            bean = new ConsumeReward();
            bean.amount = proto.getAmount();
            List<PBAboutConsumeReward.PBConsumeRewardDetail> detailList = proto.getDetailList();
            // A null detail list stays null instead of becoming empty, so callers must check
            // details for null.
            if (detailList == null) {
                bean.details = null;
            } else {
                bean.details = new ArrayList<>();
                // Entries are converted one to one and in order, so an empty proto list yields an
                // empty, non-null list.
                for (PBAboutConsumeReward.PBConsumeRewardDetail detail : detailList) {
                    ConsumeRewardDetail tmp = ConsumeRewardDetail.fromProto(detail);
                    bean.details.add(tmp);
                }
            }
        }
        return bean;
    }

    public ConsumeReward() {
    }

    protected ConsumeReward(Parcel in) {
        this.amount = in.readLong();
        // createTypedArrayList returns null when writeTypedList was given null, so a null details
        // list survives a round trip as null.
        this.details = in.createTypedArrayList(ConsumeRewardDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.amount);
        dest.writeTypedList(details);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConsumeReward> CREATOR = new Creator<ConsumeReward>() {
        @Override
        public ConsumeReward createFromParcel(Parcel source) {
            return new ConsumeReward(source);
        }

        @Override
        public ConsumeReward[] newArray(int size) {
            return new ConsumeReward[size];
        }
    };

    public static class ConsumeRewardDetail implements Parcelable {
        public long rewardId;
        public String time;
        public long trade;
        public long reward;
        public UserProfile user;

        public ConsumeRewardDetail() {
        }

        protected ConsumeRewardDetail(Parcel in) {
            this.rewardId = in.readLong();
            this.time = in.readString();
            this.trade = in.readLong();
            this.reward = in.readLong();
            // readParcelable returns null when writeParcelable wrote a null user, so user may be
            // null after unparcelling.
            this.user = in.readParcelable(UserProfile.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.rewardId);
            dest.writeString(this.time);
            dest.writeLong(this.trade);
            dest.writeLong(this.reward);
            dest.writeParcelable(this.user, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ConsumeRewardDetail> CREATOR = new Creator<ConsumeRewardDetail>() {
            @Override
            public ConsumeRewardDetail createFromParcel(Parcel source) {
                return new ConsumeRewardDetail(source);
            }

            @Override
            public ConsumeRewardDetail[] newArray(int size) {
                return new ConsumeRewardDetail[size];
            }
        };

        /**
         * The proto id becomes rewardId, time, trade and reward copy across as they are, and
         * UserProfile.fromDetailInfo converts the user.
         */
        public static ConsumeRewardDetail fromProto(PBAboutConsumeReward.PBConsumeRewardDetail proto) {
            ConsumeRewardDetail bean = null;
            if (proto != null) {
                bean = new ConsumeRewardDetail();
                bean.rewardId = proto.getId();
                bean.time = proto.getTime();
                bean.trade = proto.getTrade();
                bean.reward = proto.getReward();
                UserProfile user = UserProfile.fromDetailInfo(proto.getUser());
                bean.user = user;
            }
            return bean;
        }
    }
}
