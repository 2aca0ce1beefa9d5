/*
 * Models a UGC topic with a uuid, name, icon, description and list position. It is built from a
 * protobuf topic and carried as a Parcelable. It can also be repacked as a FeedNewsItem so a topic
 * can sit in a feed list. The parcel order is uuid, name, icon, description, position, and the
 * Parcel constructor reads them in the same order.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCTopic;

public class TopicItem implements Parcelable{
    /**
     * Set from the protobuf uuid as a string and reused as the feed item id by toFeedNewsItem.
     */
    private String uuid;
    private String name;
    private String icon;
    //话题文案
    private String description;

    //位置
    private int position;

    public TopicItem() {
    }

    /**
     * Sets every field at once. The no-argument constructor instead leaves the strings null and
     * position 0.
     */
    public TopicItem(String uuid, String name, String icon, String description, int position) {
        this.uuid = uuid;
        this.name = name;
        this.icon = icon;
        this.description = description;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Every field is taken from the protobuf. The uuid gets "" appended to yield its String form,
     * and the protobuf's describe value becomes description.
     */
    public static TopicItem fromProto(PBAboutUGCTopic.PBUgcTopic proto){
        TopicItem item = new TopicItem();
        item.setUuid(proto.getUuid() + "");
        item.setName(proto.getName());
        item.setDescription(proto.getDescribe());
        item.setIcon(proto.getIcon());
        // position is kept on the topic but is not copied by toFeedNewsItem.
        item.setPosition(proto.getPosition());

        return item;
    }

    /**
     * Packs the topic into a FeedNewsItem with type 52 by reusing unrelated fields. uuid goes into
     * id, name into title, description into content and icon into cover. Code that
     * reads a type 52 item must take the values from those same fields.
     */
    public FeedNewsItem toFeedNewsItem(){
        FeedNewsItem item = new FeedNewsItem();
        item.type = 52;
        item.id = uuid;
        item.title = getName();
        item.content = getDescription();
        item.cover = getIcon();
        return item;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.description);
        dest.writeInt(this.position);
    }

    /**
     * Reads in the order writeToParcel writes. position is the only int and comes last.
     */
    protected TopicItem(Parcel in) {
        this.uuid = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.description = in.readString();
        this.position = in.readInt();
    }

    public static final Creator<TopicItem> CREATOR = new Creator<TopicItem>() {
        @Override
        public TopicItem createFromParcel(Parcel source) {
            return new TopicItem(source);
        }

        @Override
        public TopicItem[] newArray(int size) {
            return new TopicItem[size];
        }
    };
}
