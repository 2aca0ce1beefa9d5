/*
 * Pairs a status object with a list of orders, built from a protobuf order response or restored
 * from a Parcel. fromProto converts the status through UGCStatus.fromProto and each order through
 * OrderBean.fromProto, keeping the list order.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutOrder;

import java.util.ArrayList;
import java.util.List;

public class OrderResponse implements Parcelable {
    public UGCStatus status;
    public List<OrderBean> orders;

    public static OrderResponse fromProto(PBAboutOrder.PBOrderResponse proto) {
        OrderResponse bean = null;
        if (proto != null) {
            bean = new OrderResponse();
            bean.status = UGCStatus.fromProto(proto.getStatus());
            List<PBAboutOrder.PBOrder> dataList = proto.getJcdataList();
            // A null order list stays null, and an empty one becomes an empty list.
            if (dataList == null) {
                bean.orders = null;
            } else {
                List<OrderBean> orders = new ArrayList<>();
                for (PBAboutOrder.PBOrder order : dataList) {
                    OrderBean tmp = OrderBean.fromProto(order);
                    orders.add(tmp);
                }
                bean.orders = orders;
            }
        }
        return bean;
    }

    public OrderResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status goes first as a nested Parcelable and orders second as a typed list, and the
        // constructor must read them in that same order.
        dest.writeParcelable(this.status, flags);
        dest.writeTypedList(this.orders);
    }

    protected OrderResponse(Parcel in) {
        this.status = in.readParcelable(UGCStatus.class.getClassLoader());
        // A null orders list written by writeTypedList comes back as null here.
        this.orders = in.createTypedArrayList(OrderBean.CREATOR);
    }

    public static final Creator<OrderResponse> CREATOR = new Creator<OrderResponse>() {
        @Override
        public OrderResponse createFromParcel(Parcel source) {
            return new OrderResponse(source);
        }

        @Override
        public OrderResponse[] newArray(int size) {
            return new OrderResponse[size];
        }
    };
}
