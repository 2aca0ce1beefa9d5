/*
 * Holds a user's profile and converts it to and from several forms. fromDetailInfo, and the
 * deprecated fromProfile and fromLegacy, build instances from protobuf or older item types;
 * toDetailInfo builds the protobuf back; the Parcel constructor and writeToParcel move profiles
 * between Android components. Age, birth month, birth day and zodiac sign are worked out from the
 * birthday string through TimeUtils on each call, not stored. FollowRelation maps integer relation
 * codes to enum constants, and parcels store its ordinal, so its declaration order matters.
 */
package com.zallemex.news.jiecaonews.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser.PBUserDetailInfo;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUserProfile.PBUserProfile;
import com.zallemex.news.jiecaonews.pojo.a.UserItem;
import com.zallemex.news.jiecaonews.util.TimeUtils;

public class UserProfile implements Parcelable {

    public String encodedUserId;
    public String nickname;
    public String birthday;
    public String sign;

    public int gender;


    public static final int GENDER_UNKNOWN = 0;

    public String avatar;
    public String icon;

    /**
     * Copied as a string from the source. getZodiacSign does not read it, and instead works from
     * birthday.
     */
    public String constellation;

    public int fansNum;

    /**
     * None of the converters here set this, and toDetailInfo does not send it; only the Parcel
     * carries it.
     */
    public int rewardCount;

    public int followingNum;

    public int ugcNum;
    /**
     * Null when built by fromProfile or fromLegacy, or when the source relation code falls outside
     * 0 to 6.
     */
    public FollowRelation followRelation;

    public long followTime;

    public String chatUserId;
    /**
     * No converter here sets it and toDetailInfo omits it, so only the Parcel carries a value.
     */
    public String inviteCode;
    public int creditPoints;
    public String bindPhone;

    /**
     * 获取星座
     */
    public String getZodiacSign() {
        // Passes the parsed month and day. With an empty or null birthday, both are 0.
        return TimeUtils.getZodiacSign(getBirthMonth(), getBirthDay());
    }

    /**
     * 获取年龄
     */
    public int getRewardCount() {
        return rewardCount;
    }

    public int getAge() {
        // Returns 0 when birthday is null or empty. Otherwise it is the years since the birth year.
        int age = 0;
        if (!TextUtils.isEmpty(birthday)) {
            age = TimeUtils.getAge(TimeUtils.parseYear(birthday));
        }
        return age;
    }


    /**
     * 获取出生的月份
     */
    public int getBirthMonth() {
        // 0 for a null or empty birthday; otherwise whatever TimeUtils.parseMonth extracts.
        int age = 0;
        if (!TextUtils.isEmpty(birthday)) {
            age = TimeUtils.parseMonth(birthday);
        }
        return age;
    }

    /**
     * 获取出生的某天
     */
    public int getBirthDay() {
        // 0 for a null or empty birthday; otherwise whatever TimeUtils.parseDay extracts.
        int age = 0;
        if (!TextUtils.isEmpty(birthday)) {
            age = TimeUtils.parseDay(birthday);
        }
        return age;
    }


    /**
     * Null in gives null out. rewardCount and inviteCode are not filled, and everything else comes
     * from the matching getter.
     */
    public static UserProfile fromDetailInfo(PBUserDetailInfo detailInfo) {
        if (detailInfo == null){
            return null;
        }else {
            UserProfile userProfile = new UserProfile();

            userProfile.encodedUserId = detailInfo.getEncodedUserId();
            userProfile.birthday = detailInfo.getBirthday();
            userProfile.gender = detailInfo.getGender();
            userProfile.avatar = detailInfo.getAvatar();
            userProfile.icon = detailInfo.getIcon();
            userProfile.nickname = detailInfo.getNickname();
            userProfile.sign = detailInfo.getSign();
            userProfile.constellation = detailInfo.getConstellation();
            userProfile.fansNum = detailInfo.getFansNum();
            userProfile.followingNum = detailInfo.getFollowingNum();
            // An unknown relation code gives a null followRelation, because fromCode returns null
            // for it.
            userProfile.followRelation = FollowRelation.fromCode(detailInfo.getRelation());
            userProfile.followTime = detailInfo.getFollowTime();
            userProfile.ugcNum = detailInfo.getUgcNum();
            userProfile.chatUserId = detailInfo.getChatUserId();
            // The message's score becomes creditPoints.
            userProfile.creditPoints = detailInfo.getScore();
            userProfile.bindPhone = detailInfo.getBindPhone();
            return userProfile;
        }
    }

    @Deprecated
    public static UserProfile fromProfile(PBUserProfile userProfile) {
        if (userProfile == null){
            return null;
        }else {
            UserProfile profile = new UserProfile();

            profile.encodedUserId = userProfile.getEncodedUserId();
            profile.birthday = userProfile.getBirthday();
            profile.gender = userProfile.getGender();
            profile.avatar = userProfile.getAvatar();
            profile.icon = userProfile.getIcon();
            profile.nickname = userProfile.getNickname();
            profile.sign = userProfile.getSign();
            profile.constellation = userProfile.getConstellation();
            profile.creditPoints = userProfile.getScore();
            return profile;
        }
    }

    @Deprecated
    public static UserProfile fromLegacy(UserItem userItem){
        if (userItem == null){
            return null;
        }else{
            UserProfile userProfile = new UserProfile();
            userProfile.encodedUserId = userItem.userId;
            userProfile.gender = userItem.userGender;
            userProfile.avatar = userItem.icon;
            userProfile.icon = userItem.icon;
            userProfile.nickname = userItem.nickName;
            return userProfile;
        }
    }

    /**
     * Null in gives null out. relation and string fields are set only when non-null. bindPhone and
     * inviteCode are not put on the builder.
     */
    public static PBUserDetailInfo toDetailInfo(UserProfile userProfile) {
        if (userProfile == null){
            return null;
        }else {
            PBUserDetailInfo.Builder builder = PBUserDetailInfo.newBuilder();

            if (userProfile.encodedUserId != null) {
                builder.setEncodedUserId(userProfile.encodedUserId);
            }
            if (userProfile.birthday != null) {
                builder.setBirthday(userProfile.birthday);
            }
            // Primitive fields are always put on the builder, so zero values are sent as well.
            builder.setGender(userProfile.gender);
            if (userProfile.avatar != null) {
                builder.setAvatar(userProfile.avatar);
            }
            if (userProfile.icon != null) {
                builder.setIcon(userProfile.icon);
            }
            if (userProfile.nickname != null) {
                builder.setNickname(userProfile.nickname);
            }
            if (userProfile.sign != null) {
                builder.setSign(userProfile.sign);
            }
            if (userProfile.constellation != null) {
                builder.setConstellation(userProfile.constellation);
            }
            builder.setFansNum(userProfile.fansNum);
            builder.setFollowingNum(userProfile.followingNum);
            if (userProfile.followRelation != null) {
                // Sends the enum's code field, which fromCode turns back into the same constant.
                builder.setRelation(userProfile.followRelation.code);
            }
            builder.setFollowTime(userProfile.followTime);
            builder.setUgcNum(userProfile.ugcNum);
            if (userProfile.chatUserId != null){
                builder.setChatUserId(userProfile.chatUserId);
            }
            builder.setScore(userProfile.creditPoints);
            return builder.build();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("UserProfile{");
        sb.append("userid='").append(encodedUserId).append('\'');
        sb.append(", nickname='").append(nickname).append('\'');
        sb.append(", birthday='").append(birthday).append('\'');
        sb.append(", sign='").append(sign).append('\'');
        sb.append(", gender=").append(gender);
        sb.append(", avatar='").append(avatar).append('\'');
        sb.append(", icon='").append(icon).append('\'');
        sb.append(", constellation='").append(constellation).append('\'');
        sb.append(", followerNum=").append(fansNum);
        sb.append(", followingNum=").append(followingNum);
        sb.append(", ugcPostCount=").append(ugcNum);
        sb.append(", followRelation=").append(followRelation);
        sb.append(", followingTime=").append(followTime);
        sb.append(", chatUserId='").append(chatUserId).append('\'');
        sb.append(", invideCode='").append(inviteCode).append('\'');
        sb.append(", creditPoints=").append(creditPoints);
        sb.append('}');
        return sb.toString();
    }


    public UserProfile() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.encodedUserId);
        dest.writeString(this.nickname);
        dest.writeString(this.birthday);
        dest.writeString(this.sign);
        dest.writeInt(this.gender);
        dest.writeString(this.avatar);
        dest.writeString(this.icon);
        dest.writeString(this.constellation);
        dest.writeInt(this.fansNum);
        dest.writeInt(this.followingNum);
        dest.writeInt(this.ugcNum);
        // Writes the ordinal, or -1 for null. The reader indexes values() with this number, so
        // reordering the enum changes what parcelled numbers mean, even though fromCode would be
        // unaffected.
        dest.writeInt(this.followRelation == null ? -1 : this.followRelation.ordinal());
        dest.writeLong(this.followTime);
        dest.writeString(this.chatUserId);
        dest.writeString(this.inviteCode);
        dest.writeInt(this.creditPoints);
        dest.writeString(this.bindPhone);
        dest.writeInt(this.rewardCount);
    }

    /**
     * Reads fields in writeToParcel's order; a mismatch shifts every later read.
     */
    protected UserProfile(Parcel in) {
        this.encodedUserId = in.readString();
        this.nickname = in.readString();
        this.birthday = in.readString();
        this.sign = in.readString();
        this.gender = in.readInt();
        this.avatar = in.readString();
        this.icon = in.readString();
        this.constellation = in.readString();
        this.fansNum = in.readInt();
        this.followingNum = in.readInt();
        this.ugcNum = in.readInt();
        int tmpFollowRelation = in.readInt();
        // -1 restores null, and any other value indexes values() directly.
        this.followRelation = tmpFollowRelation == -1 ? null : FollowRelation.values()[tmpFollowRelation];
        this.followTime = in.readLong();
        this.chatUserId = in.readString();
        this.inviteCode = in.readString();
        this.creditPoints = in.readInt();
        this.bindPhone = in.readString();
        this.rewardCount = in.readInt();
    }

    /**
     * UgcContentItem reads its user field through readParcelable, which rebuilds instances with
     * this creator.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    /**
     * The codes 0 to 6 equal the declaration ordinals. code is the number exchanged with protobuf,
     * while the ordinal is what parcels store.
     */
    public static enum FollowRelation {
        NONE(0),
        FOLLOWING(1),
        FOLLOWER(2),
        FOLLOW_EACH_OTHER(3),
        IN_BLACKLIST(4),
        BE_BLACKLIST(5),
        BOTH_BLACLIST(6);

        private int code;

        FollowRelation(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * A code outside 0 to 6 returns null rather than throwing; for example, 7 gives null.
         */
        public static FollowRelation fromCode(int code) {
            switch (code) {
                case 0:
                    return NONE;
                case 1:
                    return FOLLOWING;
                case 2:
                    return FOLLOWER;
                case 3:
                    return FOLLOW_EACH_OTHER;
                case 4:
                    return IN_BLACKLIST;
                case 5:
                    return BE_BLACKLIST;
                case 6:
                    return BOTH_BLACLIST;
            }
            return null;
        }

    }

    public static final int GENDER_KNOWN = 1;


}
