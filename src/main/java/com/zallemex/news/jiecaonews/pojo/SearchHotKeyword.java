/*
 * Turns protobuf hot search words into word and score pairs and carries them as a Parcelable.
 * listFromProto maps each entry through fromProto. The parcel holds word then score, and the
 * Parcel constructor reads them back in that order.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutSearch;

import java.util.ArrayList;
import java.util.List;

public class SearchHotKeyword implements Parcelable{

    public String word;
    public int score;


    /**
     * Returns null only when the protobuf entry is null.
     */
    public static SearchHotKeyword fromProto(PBAboutSearch.PBHotWord pbItem) {
        if (pbItem == null) {
            return null;
        }
        SearchHotKeyword entry = new SearchHotKeyword();
        entry.score = pbItem.getScore();
        entry.word = pbItem.getWord();

        return entry;
    }

    /**
     * Always returns a list: a null response or a null entry list gives an empty one, so callers
     * can iterate without a null check.
     */
    public static List<SearchHotKeyword> listFromProto(PBAboutSearch.PBHotWordResponse pbResponse) {
        List<SearchHotKeyword> results = new ArrayList<SearchHotKeyword>();

        if (pbResponse == null) {
            return results;
        }

        List<PBAboutSearch.PBHotWord> jcdataList = pbResponse.getJcdataList();
        if (jcdataList == null) {
            return results;
        }

        for (PBAboutSearch.PBHotWord item : jcdataList) {
            results.add(fromProto(item));
        }

        return results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order must match the Parcel constructor, or word and score are read from the
        // wrong slots.
        dest.writeString(this.word);
        dest.writeInt(this.score);
    }

    public SearchHotKeyword() {
    }

    protected SearchHotKeyword(Parcel in) {
        this.word = in.readString();
        this.score = in.readInt();
    }

    public static final Parcelable.Creator<SearchHotKeyword> CREATOR = new Parcelable.Creator<SearchHotKeyword>() {
        @Override
        public SearchHotKeyword createFromParcel(Parcel source) {
            return new SearchHotKeyword(source);
        }

        @Override
        public SearchHotKeyword[] newArray(int size) {
            return new SearchHotKeyword[size];
        }
    };
}
