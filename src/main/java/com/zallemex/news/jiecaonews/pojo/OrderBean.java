/*
 * Holds one order's id, channel, creation time, amount and pay status, converted from a protobuf
 * order message or restored from a Parcel. fromProto returns null for a null proto and otherwise
 * copies each getter into the matching field, with getId feeding orderId.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutOrder;

public class OrderBean implements Parcelable {
    public String orderId;
    public String channel;
    public String createTime;
    public int amount;
    public int payStatus;

    public static OrderBean fromProto(PBAboutOrder.PBOrder proto) {
        OrderBean bean = null;
        if (proto != null) {
            bean = new OrderBean();
            bean.orderId = proto.getId();
            bean.channel = proto.getChannel();
            bean.createTime = proto.getCreateTime();
            bean.amount = proto.getAmount();
            bean.payStatus = proto.getPayStatus();
        }
        return bean;
    }

    public OrderBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor: three strings, then amount and payStatus
        // as ints.
        dest.writeString(this.orderId);
        dest.writeString(this.channel);
        dest.writeString(this.createTime);
        dest.writeInt(this.amount);
        dest.writeInt(this.payStatus);
    }

    protected OrderBean(Parcel in) {
        this.orderId = in.readString();
        this.channel = in.readString();
        this.createTime = in.readString();
        this.amount = in.readInt();
        this.payStatus = in.readInt();
    }

    /**
     * Also used by OrderResponse through createTypedArrayList to rebuild its order list.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
