/*
 * Wraps the status fields of a UGC response (version, hasMore, code and msg), copied from the
 * protobuf. It is carried as a Parcelable, with the three ints written before the string.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus;

/**
 * 状态内容响应
 */

public class UGCStatus implements Parcelable {
    public int version;
    /**
     * Kept as the int the protobuf sends, not converted to a boolean, so callers compare it
     * themselves.
     */
    public int hasMore;
    public int code;
    public String msg;

    /**
     * Returns null for a null message, otherwise a copy of the four fields.
     */
    public static UGCStatus fromProto(PBAboutUGCStatus.PBUGCStatus pbItem) {
        if (pbItem == null) {
            return null;
        }
        UGCStatus entry = new UGCStatus();
        entry.version = pbItem.getVersion();
        entry.hasMore = pbItem.getHasMore();
        entry.code = pbItem.getCode();
        entry.msg = pbItem.getMsg();

        return entry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.version);
        dest.writeInt(this.hasMore);
        dest.writeInt(this.code);
        dest.writeString(this.msg);
    }

    public UGCStatus() {
    }

    /**
     * Reads version, hasMore, code, then msg, the same order writeToParcel uses.
     */
    protected UGCStatus(Parcel in) {
        this.version = in.readInt();
        this.hasMore = in.readInt();
        this.code = in.readInt();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<UGCStatus> CREATOR = new Parcelable.Creator<UGCStatus>() {
        @Override
        public UGCStatus createFromParcel(Parcel source) {
            return new UGCStatus(source);
        }

        @Override
        public UGCStatus[] newArray(int size) {
            return new UGCStatus[size];
        }
    };
}
