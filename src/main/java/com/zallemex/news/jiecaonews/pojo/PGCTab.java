/*
 * Holds a tab's name and param. Gson fills it from the JSON keys "name" and "param", and it passes
 * between Android components as a Parcelable that writes and reads the two strings in that order.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PGCTab implements Parcelable {
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("param")
    @Expose
    public String param;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.param);
    }

    public PGCTab() {
    }

    protected PGCTab(Parcel in) {
        this.name = in.readString();
        this.param = in.readString();
    }

    public static final Creator<PGCTab> CREATOR = new Creator<PGCTab>() {
        @Override
        public PGCTab createFromParcel(Parcel source) {
            return new PGCTab(source);
        }

        @Override
        public PGCTab[] newArray(int size) {
            return new PGCTab[size];
        }
    };
}
