package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods entry passed as a Parcelable. A new instance starts with empty lists, not null ones.
 */
public class GoodsItem implements Parcelable {
    public String name;
    public String image;
    public List<String> tags = new ArrayList<>();
    public int price;
    public int originalPrice;
    public int stock;
    public int sales;
    public int rating;
    public long startTime;
    public long endTime;
    public long updateTime;
    public UserProfile seller;

    public int minLevel;
    public int maxLevel;
    public List<Integer> allowedLevels = new ArrayList<>();
    public int status;
    public List<Integer> excludedIds = new ArrayList<>();

    public String detailUrl;
    public long sortOrder;
    public String shortDesc;

    public String description;
    public int type;
    public long createTime;
    public String extraUrl;
    public int quantity;
    public int limitPerUser;
    public int maxPerOrder;
    public ExpInfo expInfo;
    public String note;
    public String remark;
    public long expireTime;
    public long lastUpdate;

    public GoodsItem() {
    }

    protected GoodsItem(Parcel in) {
        this.name = in.readString();
        this.image = in.readString();
        // createStringArrayList returns null when null was written, so tags can be null after
        // unparcelling.
        this.tags = in.createStringArrayList();
        this.price = in.readInt();
        this.originalPrice = in.readInt();
        this.stock = in.readInt();
        this.sales = in.readInt();
        this.rating = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.updateTime = in.readLong();
        this.seller = in.readParcelable(UserProfile.class.getClassLoader());
        this.minLevel = in.readInt();
        this.maxLevel = in.readInt();
        // A fresh list is created before readList fills it. A null list written by writeList
        // therefore comes back empty here, not null.
        this.allowedLevels = new ArrayList<Integer>();
        in.readList(this.allowedLevels, Integer.class.getClassLoader());
        this.status = in.readInt();
        this.excludedIds = new ArrayList<Integer>();
        in.readList(this.excludedIds, Integer.class.getClassLoader());
        this.detailUrl = in.readString();
        this.sortOrder = in.readLong();
        this.shortDesc = in.readString();
        this.description = in.readString();
        this.type = in.readInt();
        this.createTime = in.readLong();
        this.extraUrl = in.readString();
        this.quantity = in.readInt();
        this.limitPerUser = in.readInt();
        this.maxPerOrder = in.readInt();
        // note is read before expInfo, the reverse of declaration order, to match writeToParcel.
        this.note = in.readString();
        this.expInfo = in.readParcelable(ExpInfo.class.getClassLoader());
        this.remark = in.readString();
        this.expireTime = in.readLong();
        this.lastUpdate = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeStringList(this.tags);
        dest.writeInt(this.price);
        dest.writeInt(this.originalPrice);
        dest.writeInt(this.stock);
        dest.writeInt(this.sales);
        dest.writeInt(this.rating);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.updateTime);
        dest.writeParcelable(this.seller, flags);
        dest.writeInt(this.minLevel);
        dest.writeInt(this.maxLevel);
        // writeList writes each Integer with its type tag. The Integer class loader used when
        // reading matches that.
        dest.writeList(this.allowedLevels);
        dest.writeInt(this.status);
        dest.writeList(this.excludedIds);
        dest.writeString(this.detailUrl);
        dest.writeLong(this.sortOrder);
        dest.writeString(this.shortDesc);
        dest.writeString(this.description);
        dest.writeInt(this.type);
        dest.writeLong(this.createTime);
        dest.writeString(this.extraUrl);
        dest.writeInt(this.quantity);
        dest.writeInt(this.limitPerUser);
        dest.writeInt(this.maxPerOrder);
        dest.writeString(this.note);
        dest.writeParcelable(this.expInfo, flags);
        dest.writeString(this.remark);
        dest.writeLong(this.expireTime);
        dest.writeLong(this.lastUpdate);
    }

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
