/*
 * Holds one goods entry with its counts, times, numbers, winning-user profile and an ExpInfo, and
 * passes it between components as a Parcel. writeToParcel and the protected constructor walk the
 * same fixed sequence, nesting UserProfile and ExpInfo through writeParcelable and the three lists
 * through list writers. The three list fields start as empty lists on a new object, but
 * unparcelling treats them differently.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GoodsItem implements Parcelable {
    public String encodedId;
    public String name;
    /**
     * Starts as an empty list, but unparcelling can leave it null, so code reading a parceled copy
     * must check it.
     */
    public List<String> urls = new ArrayList<>();
    public int snNo;
    public int revealedNumber;
    public int joinedNumber;
    public int payedNumber;
    public int status;
    public long startTime;
    public long stopTime;
    public long countDown;
    public UserProfile luckyUser;

    public int luckyNo;
    public int luckyUserPayedNum;
    public List<Integer> lotteryNos = new ArrayList<>();
    public int price;
    public List<Integer> shortCutNums = new ArrayList<>();

    public String sscLuckyNo;
    public long baseNumA;
    public String sscNo;

    public String nextSnId;
    public int isShared;
    public long openTime;
    public String newSnId;
    public int goodsType;
    public int addressStatus;
    public int hot;
    public ExpInfo expInfo;
    public String shareUrl;
    public String detailUrl;
    public long createTime;
    public long countDownEndTime;

    public GoodsItem() {
    }

    protected GoodsItem(Parcel in) {
        this.encodedId = in.readString();
        this.name = in.readString();
        // createStringArrayList returns null when null was written, so urls can be null after
        // unparcelling.
        this.urls = in.createStringArrayList();
        this.snNo = in.readInt();
        this.revealedNumber = in.readInt();
        this.joinedNumber = in.readInt();
        this.payedNumber = in.readInt();
        this.status = in.readInt();
        this.startTime = in.readLong();
        this.stopTime = in.readLong();
        this.countDown = in.readLong();
        // A null luckyUser is written by writeParcelable as null and read back as null.
        this.luckyUser = in.readParcelable(UserProfile.class.getClassLoader());
        this.luckyNo = in.readInt();
        this.luckyUserPayedNum = in.readInt();
        // lotteryNos is rebuilt as a fresh list and filled by readList. If null was written,
        // readList adds nothing, so the list comes back empty rather than null, unlike urls.
        this.lotteryNos = new ArrayList<Integer>();
        in.readList(this.lotteryNos, Integer.class.getClassLoader());
        this.price = in.readInt();
        this.shortCutNums = new ArrayList<Integer>();
        // Same pattern as lotteryNos, so this list is always non-null after unparcelling.
        in.readList(this.shortCutNums, Integer.class.getClassLoader());
        this.sscLuckyNo = in.readString();
        this.baseNumA = in.readLong();
        this.sscNo = in.readString();
        this.nextSnId = in.readString();
        this.isShared = in.readInt();
        this.openTime = in.readLong();
        this.newSnId = in.readString();
        this.goodsType = in.readInt();
        this.addressStatus = in.readInt();
        this.hot = in.readInt();
        // shareUrl is read before expInfo, the reverse of declaration order, to match writeToParcel.
        this.shareUrl = in.readString();
        this.expInfo = in.readParcelable(ExpInfo.class.getClassLoader());
        this.detailUrl = in.readString();
        this.createTime = in.readLong();
        this.countDownEndTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the protected constructor field for field, with shareUrl before
        // expInfo on both sides.
        dest.writeString(this.encodedId);
        dest.writeString(this.name);
        dest.writeStringList(this.urls);
        dest.writeInt(this.snNo);
        dest.writeInt(this.revealedNumber);
        dest.writeInt(this.joinedNumber);
        dest.writeInt(this.payedNumber);
        dest.writeInt(this.status);
        dest.writeLong(this.startTime);
        dest.writeLong(this.stopTime);
        dest.writeLong(this.countDown);
        dest.writeParcelable(this.luckyUser, flags);
        dest.writeInt(this.luckyNo);
        dest.writeInt(this.luckyUserPayedNum);
        // writeList stores each element with a type tag, and readList decodes the tags back into
        // Integers.
        dest.writeList(this.lotteryNos);
        dest.writeInt(this.price);
        dest.writeList(this.shortCutNums);
        dest.writeString(this.sscLuckyNo);
        dest.writeLong(this.baseNumA);
        dest.writeString(this.sscNo);
        dest.writeString(this.nextSnId);
        dest.writeInt(this.isShared);
        dest.writeLong(this.openTime);
        dest.writeString(this.newSnId);
        dest.writeInt(this.goodsType);
        dest.writeInt(this.addressStatus);
        dest.writeInt(this.hot);
        dest.writeString(this.shareUrl);
        // ExpInfo is written by its own writeToParcel and read back by its CREATOR, so the field
        // orders of both classes must stay in step.
        dest.writeParcelable(this.expInfo, flags);
        dest.writeString(this.detailUrl);
        dest.writeLong(this.createTime);
        dest.writeLong(this.countDownEndTime);
    }

    /**
     * The framework finds this field by name to call the protected Parcel constructor.
     */
    public static final Creator<GoodsItem> CREATOR = new Creator<GoodsItem>() {
        @Override
        public GoodsItem createFromParcel(Parcel source) {
            return new GoodsItem(source);
        }

        @Override
        public GoodsItem[] newArray(int size) {
            return new GoodsItem[size];
        }
    };
}
