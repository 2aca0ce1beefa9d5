/*
 * Carries a status code, an info URL, a name and a number, built from a protobuf message by
 * fromProto or rebuilt from a Parcel. fromProto returns null for a null proto and otherwise copies
 * the four getters one to one.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutExpInfo;

public class ExpInfo implements Parcelable {
    public int status;
    public String infoUrl;
    public String expName;
    public String expNo;

    public static ExpInfo fromProto(PBAboutExpInfo.PBExpInfo proto) {
        ExpInfo bean = null;
        if (proto != null) {
            bean = new ExpInfo();
            // status comes from getExpStatus and infoUrl from getExpInfoUrl; the other two fields
            // match their getters by name.
            bean.status = proto.getExpStatus();
            bean.infoUrl = proto.getExpInfoUrl();
            bean.expName = proto.getExpName();
            bean.expNo = proto.getExpNo();
        }
        return bean;
    }

    public ExpInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: status first, then infoUrl, expName and
        // expNo.
        dest.writeInt(this.status);
        dest.writeString(this.infoUrl);
        dest.writeString(this.expName);
        dest.writeString(this.expNo);
    }

    protected ExpInfo(Parcel in) {
        this.status = in.readInt();
        this.infoUrl = in.readString();
        this.expName = in.readString();
        this.expNo = in.readString();
    }

    public static final Creator<ExpInfo> CREATOR = new Creator<ExpInfo>() {
        @Override
        public ExpInfo createFromParcel(Parcel source) {
            return new ExpInfo(source);
        }

        @Override
        public ExpInfo[] newArray(int size) {
            return new ExpInfo[size];
        }
    };
}
