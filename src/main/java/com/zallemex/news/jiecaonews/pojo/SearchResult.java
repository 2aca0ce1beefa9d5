/*
 * Holds one article search hit built from a protobuf search entry. It is carried as a Parcelable
 * and can be converted to a NewsListItem for list display. listFromProto maps every entry of a
 * response through fromProto, and the parcel stores id, title, content and icon in that order.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutSearch;

import java.util.ArrayList;
import java.util.List;

public class SearchResult implements Parcelable {

    public String id; // 文章id
    public String title;
    public String content;
    public String icon;

    /**
     * Copies only id, icon and title. content is not carried over, so the new item gets no content
     * from the search hit.
     */
    public NewsListItem toNewsListItem() {
        NewsListItem item = new NewsListItem();
        item.setId(id);
        item.setIcon(icon);
        item.setTitle(title);

        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writing order must match the Parcel constructor; changing one without the other
        // mixes up the four strings.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.icon);
    }

    public SearchResult() {
    }

    protected SearchResult(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.icon = in.readString();
    }

    public static final Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel source) {
            return new SearchResult(source);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };



    /**
     * A null entry gives null; otherwise all four fields are copied.
     */
    public static SearchResult fromProto(PBAboutSearch.PBSearch pbSearch) {
        if (pbSearch == null) {
            return null;
        } else {
            SearchResult result = new SearchResult();
            result.id = pbSearch.getId();
            result.content = pbSearch.getContent();
            result.icon = pbSearch.getIcon();
            result.title = pbSearch.getTitle();
            return result;
        }
    }

    /**
     * A null response or a null entry list returns a new empty list instead of null.
     */
    public static List<SearchResult> listFromProto(PBAboutSearch.PBSearchResponse searchResponse) {
        List<SearchResult> results = new ArrayList<SearchResult>();
        if (searchResponse == null) {
            return results;
        } else {
            List<PBAboutSearch.PBSearch> jcdataList = searchResponse.getJcdataList();
            if (jcdataList == null) {
                return results;
            } else {
                for ( PBAboutSearch.PBSearch pbSearch : jcdataList) {
                    results.add(fromProto(pbSearch));
                }

                return results;
            }
        }
    }
}
