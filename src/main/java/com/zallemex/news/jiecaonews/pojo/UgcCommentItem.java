/*
 * Flattens a protobuf UGC comment, with its sender, receiver and optional image, into one flat
 * object that can be logged through toString and passed as a Parcelable. fromProto copies the
 * comment fields and turns the like and anonymous flags into booleans. It copies sender and
 * receiver details only when they are present. The parcel writes seventeen fields, the two
 * booleans as single bytes, and the Parcel constructor must read them back in exactly the same
 * order.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCComment;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser;

public class UgcCommentItem implements Parcelable {
    public String id;
    public String content;
    public String time;
    public int likeCount;
    public String fromUserId;
    public String fromUserNickname;
    public String fromUserAvatar;
    /**
     * Gender and age are copied as ints from the sender and stay 0 when the sender is absent.
     */
    public int fromUserGender;
    public int fromUserAge;
    /**
     * Only the id and nickname are kept for the reply target. They stay null when the protobuf has
     * no receiver.
     */
    public String toUserId;
    public String toUserNickname;
    public boolean anonymous;
    public boolean liked;
    public String imgUrl;
    public int imgWidth;
    public int imgHeight;
    public String imgThumb;

    /**
     * Lists every field in declaration order, for logging and debugging.
     */
    @Override
    public String toString() {
        return "UgcCommentItem{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", time='" + time + '\'' +
                ", likeCount=" + likeCount +
                ", fromUserId='" + fromUserId + '\'' +
                ", fromUserNickname='" + fromUserNickname + '\'' +
                ", fromUserAvatar='" + fromUserAvatar + '\'' +
                ", fromUserGender=" + fromUserGender +
                ", fromUserAge=" + fromUserAge +
                ", toUserId='" + toUserId + '\'' +
                ", toUserNickname='" + toUserNickname + '\'' +
                ", anonymous=" + anonymous +
                ", liked=" + liked +
                ", imgUrl='" + imgUrl + '\'' +
                ", imgWidth=" + imgWidth +
                ", imgHeight=" + imgHeight +
                ", imgThum='" + imgThumb + '\'' +
                '}';
    }

    /**
     * Returns null for a null comment; otherwise it builds a new item from the protobuf.
     */
    public static UgcCommentItem fromProto(PBAboutUGCComment.PBUGCComment pbComment) {
        if (pbComment == null) {
            return null;
        }

        UgcCommentItem comment = new UgcCommentItem();
        comment.id = pbComment.getId();
        comment.content = pbComment.getContent();
        comment.time = pbComment.getCreatedTime();
        comment.likeCount = pbComment.getPraise();
        // Only the exact value 1 counts as true; 0, 2 or any other value gives false.
        comment.liked = (pbComment.getIsLike() == 1);
        comment.anonymous = (pbComment.getIsAnoni() == 1);

        // When there is no sender, the five sender fields keep their defaults: null strings and 0
        // ints.
        PBAboutUser.PBUserDetailInfo sender = pbComment.getSender();
        if (sender != null) {
            comment.fromUserId = sender.getEncodedUserId();
            comment.fromUserNickname = sender.getNickname();
            comment.fromUserAvatar = sender.getIcon();
            comment.fromUserGender = sender.getGender();
            comment.fromUserAge = sender.getAge();
        }

        PBAboutUser.PBUserDetailInfo receiver = pbComment.getReceiver();
        if (receiver != null) {
            comment.toUserId = receiver.getEncodedUserId();
            comment.toUserNickname = receiver.getNickname();
        }

        // The image fields are copied unconditionally, so whatever the protobuf holds for a
        // comment without an image ends up here.
        comment.imgUrl = pbComment.getImgUrl();
        comment.imgWidth = pbComment.getImgWidth();
        comment.imgHeight = pbComment.getImgHeight();
        comment.imgThumb = pbComment.getImgThum();

        return comment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeInt(this.likeCount);
        dest.writeString(this.fromUserId);
        dest.writeString(this.fromUserNickname);
        dest.writeString(this.fromUserAvatar);
        dest.writeInt(this.fromUserGender);
        dest.writeInt(this.fromUserAge);
        dest.writeString(this.toUserId);
        dest.writeString(this.toUserNickname);
        // Booleans are written as one byte each, 1 for true and 0 for false, because the
        // constructor reads them back with readByte.
        dest.writeByte(this.anonymous ? (byte) 1 : (byte) 0);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.imgWidth);
        dest.writeInt(this.imgHeight);
        dest.writeString(this.imgThumb);
    }

    public UgcCommentItem() {
    }

    /**
     * Reads the seventeen fields in writeToParcel's order. Adding a field means putting it at the
     * same position in both methods.
     */
    protected UgcCommentItem(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.time = in.readString();
        this.likeCount = in.readInt();
        this.fromUserId = in.readString();
        this.fromUserNickname = in.readString();
        this.fromUserAvatar = in.readString();
        this.fromUserGender = in.readInt();
        this.fromUserAge = in.readInt();
        this.toUserId = in.readString();
        this.toUserNickname = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        this.anonymous = in.readByte() != 0;
        this.liked = in.readByte() != 0;
        this.imgUrl = in.readString();
        this.imgWidth = in.readInt();
        this.imgHeight = in.readInt();
        this.imgThumb = in.readString();
    }

    public static final Parcelable.Creator<UgcCommentItem> CREATOR = new Parcelable.Creator<UgcCommentItem>() {
        @Override
        public UgcCommentItem createFromParcel(Parcel source) {
            return new UgcCommentItem(source);
        }

        @Override
        public UgcCommentItem[] newArray(int size) {
            return new UgcCommentItem[size];
        }
    };
}
