/*
 * Holds one comment's data, filled either from a query-style result string through parseParams or
 * from an Android Parcel. parseParams sets only the comment id, user id, nickname and anonymity
 * flag, and callers set the other fields directly. writeToParcel and the Parcel constructor must
 * keep the same field order, because a Parcel is read back by position. CREATOR is what the
 * framework uses to rebuild instances.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.news.jiecaonews.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class CommentItem implements Parcelable {
    public long commentId;
    public String decodedId;
    public String targetArticleId;
    public String userId;
    public String userNickName;
    public String userIcon;
    public String targetUserId;
    public String targetUserNickName;

    public String content;
    public String commentPicUrl;
    public int isAuthor;
    public String createTime;
    public int isAnonymous = 0;// 1=是，0=否

    public int sex;
    public int isPraise;
    public int praiseCount;

    public CommentItem() {
    }

    /**
     * 从返回结果中解析评论id，用户id，用户昵称
     */
    public boolean parseParams(String params) {
        // A null params or a non-numeric id throws inside the try, which ends in the warning log
        // and a false return. Fields assigned before the failure keep their new values.
        try {
            // Without a '?', indexOf gives -1, so the whole string is parsed as pairs.
            String paramsValue = params.substring(params.indexOf('?') + 1);
            String[] paramsPair = paramsValue.split("&");
            // Fewer than three '&'-separated parts returns true without touching any field, so
            // true does not mean anything was parsed.
            if (paramsPair == null || paramsPair.length < 3)
                return true;

            Map<String, String> pairs = new HashMap<>();
            for (String pair : paramsPair) {
                String[] values = pair.split("=");
                // A pair must split into exactly two parts, so "key=" (split drops the trailing
                // empty part) and "a=b=c" are skipped, and a repeated key keeps its last value.
                if (values != null && values.length == 2) {
                    pairs.put(values[0], values[1]);
                }
            }

            // Example: "x?id=42&uid=7&nickname=Tom%20Lee" gives commentId 42, userId "7" and
            // userNickName "Tom Lee", and leaves isAnonymous unchanged.
            if (pairs.containsKey("id"))
                commentId = Long.valueOf(pairs.get("id"));
            // uid1 takes precedence over uid when both are present.
            if (pairs.containsKey("uid1"))
                userId = pairs.get("uid1");
            else if (pairs.containsKey("uid"))
                userId = pairs.get("uid");
            if (pairs.containsKey("nickname"))
                userNickName = Uri.decode(pairs.get("nickname"));
            // Only the presence of anony matters: its value is ignored, and this method never
            // resets the flag to 0.
            if (pairs.containsKey("anony"))
                isAnonymous = 1;

            return true;

        } catch (Exception e) {
            Logger.warn("CommentItem", "get comment params failed:" + params + "\n" + e.getMessage());
        }

        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Starts with Object's class@hash text; decodedId, isAnonymous, sex, isPraise and
        // praiseCount are not printed.
        builder.append(super.toString()).append("\n");

        builder.append("id=").append(commentId).append("\n");
        builder.append("targetArticleId=").append(targetArticleId).append("\n");
        builder.append("userId=").append(userId).append("\n");
        builder.append("userNickName=").append(userNickName).append("\n");
        builder.append("userIcon=").append(userIcon).append("\n");
        builder.append("targetUserId").append(targetUserId).append("\n");
        builder.append("targetUserNickName").append(targetUserNickName).append("\n");

        builder.append("content").append(content).append("\n");
        builder.append("commentPicUrl").append(commentPicUrl).append("\n");
        builder.append("isAuthor").append(isAuthor).append("\n");
        builder.append("createTime").append(createTime);

        return builder.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, so a new field has to be
        // added at the same position in both.
        dest.writeLong(this.commentId);
        dest.writeString(this.decodedId);
        dest.writeString(this.targetArticleId);
        dest.writeString(this.userId);
        dest.writeString(this.userNickName);
        dest.writeString(this.userIcon);
        dest.writeString(this.targetUserId);
        dest.writeString(this.targetUserNickName);
        dest.writeString(this.content);
        dest.writeString(this.commentPicUrl);
        dest.writeInt(this.isAuthor);
        dest.writeString(this.createTime);
        dest.writeInt(this.isAnonymous);
        dest.writeInt(this.sex);
        dest.writeInt(this.isPraise);
        dest.writeInt(this.praiseCount);
    }

    protected CommentItem(Parcel in) {
        this.commentId = in.readLong();
        this.decodedId = in.readString();
        this.targetArticleId = in.readString();
        this.userId = in.readString();
        this.userNickName = in.readString();
        this.userIcon = in.readString();
        this.targetUserId = in.readString();
        this.targetUserNickName = in.readString();
        this.content = in.readString();
        this.commentPicUrl = in.readString();
        this.isAuthor = in.readInt();
        this.createTime = in.readString();
        this.isAnonymous = in.readInt();
        this.sex = in.readInt();
        this.isPraise = in.readInt();
        this.praiseCount = in.readInt();
    }

    public static final Creator<CommentItem> CREATOR = new Creator<CommentItem>() {
        @Override
        public CommentItem createFromParcel(Parcel source) {
            return new CommentItem(source);
        }

        @Override
        public CommentItem[] newArray(int size) {
            return new CommentItem[size];
        }
    };
}
