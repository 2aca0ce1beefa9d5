/*
 * Defines two protocol buffer message types with their builders: a user profile with eight text
 * fields and six int32 fields, and a result wrapper holding a nested status message and a nested
 * profile. Parsing goes through each class's PARSER, whose private constructor reads tagged fields
 * from a CodedInputStream into a message object. Serializing goes through writeTo, which emits
 * only fields whose presence bit is set and then the unknown fields kept from parsing. Builders
 * collect values through setters and merges, and buildPartial copies values and presence bits into
 * a new message. The static block at the end of the outer class builds the descriptors that
 * getDescriptor and the field accessor tables read.
 */
package com.zallemex.news.jiecaonews.dto.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus.PBCommonStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus.PBCommonStatusOrBuilder;

import java.io.ObjectStreamException;

/**
 * Serves only as a namespace for the message classes and their shared descriptor state; the
 * private constructor prevents instances.
 */
public final class PBAboutUserProfile {

    private PBAboutUserProfile() {
    }

    /**
     * The body is empty, so calling this adds nothing to the registry; none of the schema here
     * declares extensions.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }

    /**
     * Read-only view shared by PBUserProfile and its Builder, so callers can read either one
     * without caring whether it is still being built.
     */
    public interface PBUserProfileOrBuilder extends
            MessageOrBuilder {

        /**
         * Presence flag, separate from the value: it is false until the field is parsed, set or
         * merged, even though getEncodedUserId then returns the empty default.
         */
        boolean hasEncodedUserId();

        String getEncodedUserId();

        /**
         * Returns the UTF-8 bytes of the same value. Implementations may swap their stored form
         * between String and ByteString when these are called.
         */
        ByteString getEncodedUserIdBytes();

        boolean hasAvatar();

        String getAvatar();

        ByteString getAvatarBytes();

        boolean hasNickname();

        String getNickname();

        ByteString getNicknameBytes();

        boolean hasSign();

        String getSign();

        ByteString getSignBytes();

        boolean hasBirthday();

        String getBirthday();

        ByteString getBirthdayBytes();

        boolean hasGender();

        /**
         * Returns 0 when the field is absent, so hasGender is the only way to tell an explicit 0
         * from an unset field. The same holds for every int32 getter below.
         */
        int getGender();

        boolean hasRegtime();

        String getRegtime();

        ByteString getRegtimeBytes();

        boolean hasConstellation();

        String getConstellation();

        ByteString getConstellationBytes();

        boolean hasIcon();

        String getIcon();

        ByteString getIconBytes();

        boolean hasUgcNum();

        int getUgcNum();

        boolean hasFollowingNum();

        int getFollowingNum();

        boolean hasFansNum();

        int getFansNum();

        boolean hasRelation();

        int getRelation();

        boolean hasScore();

        int getScore();
    }

    /**
     * Message object for one user profile. Each text field is held as an Object that is either a
     * String or a ByteString. One int bit mask records which fields are present. Serialized size
     * and the initialization check are cached in fields after first use.
     */
    public static final class PBUserProfile extends
            GeneratedMessage implements PBUserProfileOrBuilder {

        /**
         * Used by Builder.buildPartial. Only the unknown fields come from the builder here;
         * buildPartial assigns the field values and the presence mask right after this returns.
         */
        private PBUserProfile(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only by the static block that creates the default instance. The boolean exists just
         * to tell this constructor apart from the others, and the fields stay null until
         * initFields runs there.
         */
        private PBUserProfile(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Shared empty message returned by getDefaultInstance. It has no presence bits set, and
         * the builder's mergeFrom checks it by reference to skip merging.
         */
        private static final PBUserProfile defaultInstance;

        public static PBUserProfile getDefaultInstance() {
            return defaultInstance;
        }

        public PBUserProfile getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Fields whose tags this class does not recognise, kept so that writeTo can emit them
         * again and a parse–serialize round trip keeps them.
         */
        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parsing constructor behind PARSER. It loops over tags until end of input, storing each
         * recognised field and setting its presence bit, and it keeps any other tag in
         * unknownFields. When a scalar tag repeats, the later value overwrites the earlier one.
         */
        private PBUserProfile(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets defaults first, so that fields absent from the input read as "" or 0 instead of
            // null.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which the case 0 branch below
                    // turns into loop exit.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Stores the unrecognised field into the unknown-field builder. It
                            // returns false on an end-group tag, which ends this message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field number 1 shifted left three bits, OR wire type 2
                        // (length-delimited): (1 << 3) | 2 = 10.
                        case 10: {
                            // Keeps the raw bytes without decoding them. UTF-8 decoding is
                            // deferred to getEncodedUserId, so invalid UTF-8 is accepted at parse
                            // time.
                            ByteString bs = input.readBytes();
                            // Bit 0 marks field 1 as present. Each field number n uses bit n - 1
                            // of bitField0_.
                            bitField0_ |= 0x00000001;
                            encodedUserId_ = bs;
                            break;
                        }
                        // Tag 18 = (2 << 3) | 2, the length-delimited form of field 2, recorded in
                        // bit 1 (0x2).
                        case 18: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            avatar_ = bs;
                            break;
                        }
                        // Tag 26 = (3 << 3) | 2 for field 3, recorded in bit 2 (0x4).
                        case 26: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            nickname_ = bs;
                            break;
                        }
                        // Tag 34 = (4 << 3) | 2 for field 4, recorded in bit 3 (0x8).
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            sign_ = bs;
                            break;
                        }
                        // Tag 42 = (5 << 3) | 2 for field 5, recorded in bit 4 (0x10).
                        case 42: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000010;
                            birthday_ = bs;
                            break;
                        }
                        // Tag 48 = (6 << 3) | 0: field 6 with wire type 0 (varint). That is why it
                        // is read with readInt32 and not readBytes.
                        case 48: {
                            bitField0_ |= 0x00000020;
                            // If tag 48 appears twice, the second value replaces the first.
                            // Negative values arrive as ten-byte varints and are truncated back to
                            // 32 bits here.
                            gender_ = input.readInt32();
                            break;
                        }
                        // Tag 58 = (7 << 3) | 2 for field 7, recorded in bit 6 (0x40).
                        case 58: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000040;
                            regtime_ = bs;
                            break;
                        }
                        // Tag 66 = (8 << 3) | 2 for field 8, recorded in bit 7 (0x80).
                        case 66: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000080;
                            constellation_ = bs;
                            break;
                        }
                        // Tag 74 = (9 << 3) | 2 for field 9, recorded in bit 8 (0x100).
                        case 74: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000100;
                            icon_ = bs;
                            break;
                        }
                        // Tag 80 = (10 << 3) | 0, a varint for field 10, recorded in bit 9
                        // (0x200).
                        case 80: {
                            bitField0_ |= 0x00000200;
                            ugcNum_ = input.readInt32();
                            break;
                        }
                        // Tag 88 = (11 << 3) | 0 for field 11, recorded in bit 10 (0x400).
                        case 88: {
                            bitField0_ |= 0x00000400;
                            followingNum_ = input.readInt32();
                            break;
                        }
                        // Tag 96 = (12 << 3) | 0 for field 12, recorded in bit 11 (0x800).
                        case 96: {
                            bitField0_ |= 0x00000800;
                            fansNum_ = input.readInt32();
                            break;
                        }
                        // Tag 104 = (13 << 3) | 0 for field 13, recorded in bit 12 (0x1000).
                        case 104: {
                            bitField0_ |= 0x00001000;
                            relation_ = input.readInt32();
                            break;
                        }
                        // Tag 112 = (14 << 3) | 0 for field 14, recorded in bit 13 (0x2000), the
                        // highest bit this message uses.
                        case 112: {
                            bitField0_ |= 0x00002000;
                            score_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this half-filled object to the exception, so Builder.mergeFrom can
                // still merge whatever was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures are rewrapped, so callers of the parser only see
                // InvalidProtocolBufferException, and the partial message is attached here too.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so unknownFields is always assigned, even
                // on a message handed back through an exception.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Reads a static field of the outer class, so the first call triggers the outer static
            // block that builds the descriptors.
            return PBAboutUserProfile.userProfileDescriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // The accessor table binds its reflective getters and setters on first use, using the
            // message and builder classes given here.
            return PBAboutUserProfile.userProfileFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBUserProfile.class, PBUserProfile.Builder.class);
        }

        /**
         * Shared parser. parsePartialFrom builds a message without checking initialization; the
         * inherited parseFrom variants call it and then run that check.
         */
        public static Parser<PBUserProfile>
                PARSER =
                new AbstractParser<PBUserProfile>() {
                    public PBUserProfile parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PBUserProfile(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<PBUserProfile> getParserForType() {
            return PARSER;
        }

        /**
         * Presence mask: bit n - 1 is set when field number n was parsed or copied from a builder.
         * For example, a message with only nickname (3) and score (14) set holds 0x4 | 0x2000 =
         * 0x2004.
         */
        private int bitField0_;
        public static final int ENCODEDUSERID_FIELD_NUMBER = 1;
        /**
         * Holds either the parsed ByteString or a decoded String. The two getters below swap
         * between these forms and cache the result.
         */
        private Object encodedUserId_;

        public boolean hasEncodedUserId() {
            return ((bitField0_ & 0x00000001)
                    == 0x00000001);
        }

        /**
         * When the stored value is bytes, this decodes them. It caches the String only if the
         * bytes are valid UTF-8. Invalid bytes are decoded again on each call and stay stored as
         * bytes, so serialization still writes the original bytes.
         */
        public String getEncodedUserId() {
            Object ref = encodedUserId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                // Caching only valid UTF-8 keeps the String form's re-encoding byte-for-byte equal
                // to the input. That keeps the memoized serialized size correct.
                if (bs.isValidUtf8()) {
                    encodedUserId_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a stored String once and replaces it with the ByteString. A later
         * getEncodedUserId then decodes again and may swap it back, which is how getSerializedSize
         * and writeTo reuse one encoding.
         */
        public ByteString getEncodedUserIdBytes() {
            Object ref = encodedUserId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                encodedUserId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 2, presence bit 0x2. Its getters use the same String/ByteString caching as field
         * 1.
         */
        public static final int AVATAR_FIELD_NUMBER = 2;
        private Object avatar_;

        public boolean hasAvatar() {
            return ((bitField0_ & 0x00000002)
                    == 0x00000002);
        }

        /**
         * Same lazy decoding as getEncodedUserId, applied to avatar_. Bytes are replaced by the
         * String only when they are valid UTF-8.
         */
        public String getAvatar() {
            Object ref = avatar_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    avatar_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a String once and keeps the ByteString, so repeated serialization does not
         * re-encode avatar.
         */
        public ByteString getAvatarBytes() {
            Object ref = avatar_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                avatar_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 3, presence bit 0x4.
         */
        public static final int NICKNAME_FIELD_NUMBER = 3;
        private Object nickname_;

        public boolean hasNickname() {
            return ((bitField0_ & 0x00000004)
                    == 0x00000004);
        }

        /**
         * Decodes nickname_ on demand and caches the String only for valid UTF-8 input.
         */
        public String getNickname() {
            Object ref = nickname_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    nickname_ = s;
                }
                return s;
            }
        }

        /**
         * Converts nickname_ to UTF-8 bytes once and caches them in place of the String.
         */
        public ByteString getNicknameBytes() {
            Object ref = nickname_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                nickname_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 4, presence bit 0x8.
         */
        public static final int SIGN_FIELD_NUMBER = 4;
        private Object sign_;

        public boolean hasSign() {
            return ((bitField0_ & 0x00000008)
                    == 0x00000008);
        }

        /**
         * Decodes sign_ lazily. Invalid UTF-8 is left as bytes and decoded again on each call.
         */
        public String getSign() {
            Object ref = sign_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sign_ = s;
                }
                return s;
            }
        }

        /**
         * Caches the UTF-8 encoding of sign_ for reuse by size computation and writing.
         */
        public ByteString getSignBytes() {
            Object ref = sign_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                sign_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 5, presence bit 0x10. It is stored as text like the other string fields; no date
         * parsing happens here.
         */
        public static final int BIRTHDAY_FIELD_NUMBER = 5;
        private Object birthday_;

        public boolean hasBirthday() {
            return ((bitField0_ & 0x00000010)
                    == 0x00000010);
        }

        /**
         * Decodes birthday_ on first String access, caching only valid UTF-8.
         */
        public String getBirthday() {
            Object ref = birthday_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    birthday_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes birthday_ once and keeps the bytes.
         */
        public ByteString getBirthdayBytes() {
            Object ref = birthday_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                birthday_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 6, a plain int32 with presence bit 0x20, stored directly with no conversion.
         */
        public static final int GENDER_FIELD_NUMBER = 6;
        private int gender_;

        public boolean hasGender() {
            return ((bitField0_ & 0x00000020)
                    == 0x00000020);
        }

        /**
         * Returns 0 when gender was never set. hasGender separates that from an explicit 0.
         */
        public int getGender() {
            return gender_;
        }

        /**
         * Field 7, presence bit 0x40, held as text.
         */
        public static final int REGTIME_FIELD_NUMBER = 7;
        private Object regtime_;

        public boolean hasRegtime() {
            return ((bitField0_ & 0x00000040)
                    == 0x00000040);
        }

        /**
         * Lazy UTF-8 decoding of regtime_, cached only when valid.
         */
        public String getRegtime() {
            Object ref = regtime_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    regtime_ = s;
                }
                return s;
            }
        }

        /**
         * Caches the encoded bytes of regtime_.
         */
        public ByteString getRegtimeBytes() {
            Object ref = regtime_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                regtime_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 8, presence bit 0x80.
         */
        public static final int CONSTELLATION_FIELD_NUMBER = 8;
        private Object constellation_;

        public boolean hasConstellation() {
            return ((bitField0_ & 0x00000080)
                    == 0x00000080);
        }

        /**
         * Lazy decoding of constellation_, cached only when valid UTF-8.
         */
        public String getConstellation() {
            Object ref = constellation_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    constellation_ = s;
                }
                return s;
            }
        }

        /**
         * Caches the encoded bytes of constellation_.
         */
        public ByteString getConstellationBytes() {
            Object ref = constellation_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                constellation_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 9, presence bit 0x100.
         */
        public static final int ICON_FIELD_NUMBER = 9;
        private Object icon_;

        public boolean hasIcon() {
            return ((bitField0_ & 0x00000100)
                    == 0x00000100);
        }

        /**
         * Lazy decoding of icon_, cached only when valid UTF-8.
         */
        public String getIcon() {
            Object ref = icon_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    icon_ = s;
                }
                return s;
            }
        }

        /**
         * Caches the encoded bytes of icon_.
         */
        public ByteString getIconBytes() {
            Object ref = icon_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                icon_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 10, int32 with presence bit 0x200.
         */
        public static final int UGCNUM_FIELD_NUMBER = 10;
        private int ugcNum_;

        public boolean hasUgcNum() {
            return ((bitField0_ & 0x00000200)
                    == 0x00000200);
        }

        public int getUgcNum() {
            return ugcNum_;
        }

        /**
         * Field 11, int32 with presence bit 0x400.
         */
        public static final int FOLLOWINGNUM_FIELD_NUMBER = 11;
        private int followingNum_;

        public boolean hasFollowingNum() {
            return ((bitField0_ & 0x00000400)
                    == 0x00000400);
        }

        public int getFollowingNum() {
            return followingNum_;
        }

        /**
         * Field 12, int32 with presence bit 0x800.
         */
        public static final int FANSNUM_FIELD_NUMBER = 12;
        private int fansNum_;

        public boolean hasFansNum() {
            return ((bitField0_ & 0x00000800)
                    == 0x00000800);
        }

        public int getFansNum() {
            return fansNum_;
        }

        /**
         * Field 13, int32 with presence bit 0x1000. It is returned as a raw int, with no mapping
         * to named values here.
         */
        public static final int RELATION_FIELD_NUMBER = 13;
        private int relation_;

        public boolean hasRelation() {
            return ((bitField0_ & 0x00001000)
                    == 0x00001000);
        }

        public int getRelation() {
            return relation_;
        }

        /**
         * Field 14, int32 with presence bit 0x2000.
         */
        public static final int SCORE_FIELD_NUMBER = 14;
        private int score_;

        public boolean hasScore() {
            return ((bitField0_ & 0x00002000)
                    == 0x00002000);
        }

        public int getScore() {
            return score_;
        }

        /**
         * Resets every value to its default without touching bitField0_. The parsing constructor
         * and the default instance rely on this so that no field is left null.
         */
        private void initFields() {
            encodedUserId_ = "";
            avatar_ = "";
            nickname_ = "";
            sign_ = "";
            birthday_ = "";
            gender_ = 0;
            regtime_ = "";
            constellation_ = "";
            icon_ = "";
            ugcNum_ = 0;
            followingNum_ = 0;
            fansNum_ = 0;
            relation_ = 0;
            score_ = 0;
        }

        /**
         * Tri-state cache: -1 means not yet checked, 1 means initialized, 0 means not initialized.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * This message declares no required fields, so the first call stores 1 and every call
         * returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields in ascending field number, then the unknown fields. Absent fields
         * are skipped even though their getters return defaults.
         */
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size cache first; its calls to the get...Bytes methods also cache each
            // string's encoding, which the writes below then reuse.
            getSerializedSize();
            if (((bitField0_ & 0x00000001)
                    == 0x00000001)) {
                // writeBytes emits the tag, a varint length and the bytes. For example, a nickname
                // of "ab" later takes 1 + 1 + 2 = 4 bytes.
                output.writeBytes(1, getEncodedUserIdBytes());
            }
            if (((bitField0_ & 0x00000002)
                    == 0x00000002)) {
                output.writeBytes(2, getAvatarBytes());
            }
            if (((bitField0_ & 0x00000004)
                    == 0x00000004)) {
                output.writeBytes(3, getNicknameBytes());
            }
            if (((bitField0_ & 0x00000008)
                    == 0x00000008)) {
                output.writeBytes(4, getSignBytes());
            }
            if (((bitField0_ & 0x00000010)
                    == 0x00000010)) {
                output.writeBytes(5, getBirthdayBytes());
            }
            if (((bitField0_ & 0x00000020)
                    == 0x00000020)) {
                // writeInt32 emits tag 48 and then a varint. A value like 1 takes one byte, while
                // any negative value takes ten.
                output.writeInt32(6, gender_);
            }
            if (((bitField0_ & 0x00000040)
                    == 0x00000040)) {
                output.writeBytes(7, getRegtimeBytes());
            }
            if (((bitField0_ & 0x00000080)
                    == 0x00000080)) {
                output.writeBytes(8, getConstellationBytes());
            }
            if (((bitField0_ & 0x00000100)
                    == 0x00000100)) {
                output.writeBytes(9, getIconBytes());
            }
            if (((bitField0_ & 0x00000200)
                    == 0x00000200)) {
                output.writeInt32(10, ugcNum_);
            }
            if (((bitField0_ & 0x00000400)
                    == 0x00000400)) {
                output.writeInt32(11, followingNum_);
            }
            if (((bitField0_ & 0x00000800)
                    == 0x00000800)) {
                output.writeInt32(12, fansNum_);
            }
            if (((bitField0_ & 0x00001000)
                    == 0x00001000)) {
                output.writeInt32(13, relation_);
            }
            if (((bitField0_ & 0x00002000)
                    == 0x00002000)) {
                output.writeInt32(14, score_);
            }
            // Unknown fields kept from parsing are appended after the known ones, so data from
            // fields this class does not know passes through unchanged.
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 marks the size as not yet computed. After the first getSerializedSize call the value
         * is cached for the life of this message.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Sums the encoded size of every present field plus the unknown fields, then caches it.
         * Example: with only gender = 1 and nickname = "ab" set, computeInt32Size gives 1 tag byte
         * + 1 value byte = 2, computeBytesSize gives 1 + 1 + 2 = 4, so the size is 6.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001)
                    == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getEncodedUserIdBytes());
            }
            if (((bitField0_ & 0x00000002)
                    == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getAvatarBytes());
            }
            if (((bitField0_ & 0x00000004)
                    == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getNicknameBytes());
            }
            if (((bitField0_ & 0x00000008)
                    == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getSignBytes());
            }
            if (((bitField0_ & 0x00000010)
                    == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getBirthdayBytes());
            }
            if (((bitField0_ & 0x00000020)
                    == 0x00000020)) {
                size += CodedOutputStream
                        .computeInt32Size(6, gender_);
            }
            if (((bitField0_ & 0x00000040)
                    == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(7, getRegtimeBytes());
            }
            if (((bitField0_ & 0x00000080)
                    == 0x00000080)) {
                size += CodedOutputStream
                        .computeBytesSize(8, getConstellationBytes());
            }
            if (((bitField0_ & 0x00000100)
                    == 0x00000100)) {
                size += CodedOutputStream
                        .computeBytesSize(9, getIconBytes());
            }
            if (((bitField0_ & 0x00000200)
                    == 0x00000200)) {
                size += CodedOutputStream
                        .computeInt32Size(10, ugcNum_);
            }
            if (((bitField0_ & 0x00000400)
                    == 0x00000400)) {
                size += CodedOutputStream
                        .computeInt32Size(11, followingNum_);
            }
            if (((bitField0_ & 0x00000800)
                    == 0x00000800)) {
                size += CodedOutputStream
                        .computeInt32Size(12, fansNum_);
            }
            if (((bitField0_ & 0x00001000)
                    == 0x00001000)) {
                size += CodedOutputStream
                        .computeInt32Size(13, relation_);
            }
            if (((bitField0_ & 0x00002000)
                    == 0x00002000)) {
                size += CodedOutputStream
                        .computeInt32Size(14, score_);
            }
            // Unknown fields count toward the size because writeTo emits them too. Leaving them
            // out would make length-prefixed output too short.
            size += getUnknownFields().getSerializedSize();
            // Caching is sound because field values are not reassigned after construction. The
            // String/ByteString swaps keep the same bytes, since strings are cached only from
            // valid UTF-8.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed Java serialization version for this class.
         */
        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            // Delegates Java serialization to GeneratedMessage's replacement object instead of
            // serializing these fields directly.
            return super.writeReplace();
        }

        /**
         * Parses a complete message from a ByteString. Malformed input raises
         * InvalidProtocolBufferException. The overloads below differ only in their input source
         * and in whether they take an extension registry.
         */
        public static PBUserProfile parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBUserProfile parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Same parse from a byte array. The whole array is treated as one message.
         */
        public static PBUserProfile parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBUserProfile parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as a single message, so it cannot be used for several
         * messages in one stream.
         */
        public static PBUserProfile parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PBUserProfile parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * share one stream. It returns null when the stream is already at its end.
         */
        public static PBUserProfile parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PBUserProfile parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Parses from a CodedInputStream the caller already holds, which leaves any limits set on
         * that stream in effect.
         */
        public static PBUserProfile parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PBUserProfile parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty builder with no presence bits set.
         */
        public static PBUserProfile.Builder newBuilder() {
            return PBUserProfile.Builder.create();
        }

        public PBUserProfile.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Returns a builder pre-filled with the fields that are set on prototype, copied through
         * mergeFrom.
         */
        public static PBUserProfile.Builder newBuilder(PBUserProfile prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Copies this message into a new builder. The message itself stays unchanged.
         */
        public PBUserProfile.Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Used when this message sits inside a parent builder, so that edits notify the parent
         * through the BuilderParent link.
         */
        @Override
        protected PBUserProfile.Builder newBuilderForType(
                BuilderParent parent) {
            PBUserProfile.Builder builder =
                    new PBUserProfile.Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of PBUserProfile. It keeps its own copies of each field plus a
         * presence mask, and it produces messages through build or buildPartial.
         */
        public static final class Builder
                extends GeneratedMessage.Builder<PBUserProfile.Builder>
                implements PBUserProfileOrBuilder {

            /**
             * Same layout as the message's mask: bit n - 1 for field n. It is copied into each
             * built message.
             */
            private int bitField0_;

            public static final Descriptors.Descriptor
            getDescriptor() {
                return PBAboutUserProfile.userProfileDescriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PBAboutUserProfile.userProfileFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBUserProfile.class,
                                PBUserProfile.Builder.class);
            }

            /**
             * The plain constructor used by create(). The other constructor attaches a parent for
             * nested editing.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * This message has no message-typed fields, so there are no nested field builders to
             * create and the branch does nothing.
             */
            private void maybeForceBuilderInitialization() {
                if (PBUserProfile.alwaysUseFieldBuilders) {
                }
            }

            private static PBUserProfile.Builder create() {
                return new PBUserProfile.Builder();
            }

            /**
             * Resets each field to its default and clears its bit one by one, then returns this
             * builder for chaining. After this, buildPartial yields a message equal in content to
             * the default instance.
             */
            public PBUserProfile.Builder clear() {
                super.clear();
                encodedUserId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                avatar_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                nickname_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                sign_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                birthday_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                gender_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                regtime_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                constellation_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                icon_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                ugcNum_ = 0;
                bitField0_ = (bitField0_ & ~0x00000200);
                followingNum_ = 0;
                bitField0_ = (bitField0_ & ~0x00000400);
                fansNum_ = 0;
                bitField0_ = (bitField0_ & ~0x00000800);
                relation_ = 0;
                bitField0_ = (bitField0_ & ~0x00001000);
                score_ = 0;
                bitField0_ = (bitField0_ & ~0x00002000);
                return this;
            }

            /**
             * Snapshots the current state with buildPartial and merges it into a new builder. The
             * two builders then change independently.
             */
            public PBUserProfile.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return PBAboutUserProfile.userProfileDescriptor;
            }

            public PBUserProfile getDefaultInstanceForType() {
                return PBUserProfile.getDefaultInstance();
            }

            /**
             * Checks the built result with isInitialized. That check always returns true for this
             * message, so build throws no uninitialized-message error here.
             */
            public PBUserProfile build() {
                PBUserProfile result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value into the new message whether or not its bit is set. This is sound
             * because unset builder fields always hold defaults: they start at "" or 0, and clear
             * and each clear method restore those values.
             */
            public PBUserProfile buildPartial() {
                PBUserProfile result = new PBUserProfile(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001)
                        == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.encodedUserId_ = encodedUserId_;
                if (((from_bitField0_ & 0x00000002)
                        == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.avatar_ = avatar_;
                if (((from_bitField0_ & 0x00000004)
                        == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.nickname_ = nickname_;
                if (((from_bitField0_ & 0x00000008)
                        == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.sign_ = sign_;
                if (((from_bitField0_ & 0x00000010)
                        == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.birthday_ = birthday_;
                if (((from_bitField0_ & 0x00000020)
                        == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.gender_ = gender_;
                if (((from_bitField0_ & 0x00000040)
                        == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.regtime_ = regtime_;
                if (((from_bitField0_ & 0x00000080)
                        == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.constellation_ = constellation_;
                if (((from_bitField0_ & 0x00000100)
                        == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.icon_ = icon_;
                if (((from_bitField0_ & 0x00000200)
                        == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.ugcNum_ = ugcNum_;
                if (((from_bitField0_ & 0x00000400)
                        == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.followingNum_ = followingNum_;
                if (((from_bitField0_ & 0x00000800)
                        == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.fansNum_ = fansNum_;
                if (((from_bitField0_ & 0x00001000)
                        == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.relation_ = relation_;
                if (((from_bitField0_ & 0x00002000)
                        == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.score_ = score_;
                // Assigns the whole mask at once after the loop of per-field checks. Only bits
                // that were set in the builder become set in the message.
                result.bitField0_ = to_bitField0_;
                // onBuilt tells the superclass a message was produced, so later changes can again
                // be reported to a parent builder.
                onBuilt();
                return result;
            }

            /**
             * Fast path for the same type. Any other Message goes to the superclass merge, which
             * works through descriptors and reflection.
             */
            public PBUserProfile.Builder mergeFrom(Message
                    other) {
                if (other instanceof PBUserProfile) {
                    return mergeFrom((PBUserProfile) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only the fields set on other, overwriting this builder's values and leaving
             * the rest. Example: if the builder has nickname "a" and score 5 and other sets only
             * nickname "b", the result holds nickname "b" and score 5.
             */
            public PBUserProfile.Builder mergeFrom(PBUserProfile other) {
                // A reference check against the default instance skips the merge entirely, since
                // that instance has no set fields or unknown fields.
                if (other == PBUserProfile.getDefaultInstance()) {
                    return this;
                }
                if (other.hasEncodedUserId()) {
                    bitField0_ |= 0x00000001;
                    // Copies the stored Object as is, whether String or ByteString, so no decoding
                    // or encoding happens during the merge.
                    encodedUserId_ = other.encodedUserId_;
                    onChanged();
                }
                if (other.hasAvatar()) {
                    bitField0_ |= 0x00000002;
                    avatar_ = other.avatar_;
                    onChanged();
                }
                if (other.hasNickname()) {
                    bitField0_ |= 0x00000004;
                    nickname_ = other.nickname_;
                    onChanged();
                }
                if (other.hasSign()) {
                    bitField0_ |= 0x00000008;
                    sign_ = other.sign_;
                    onChanged();
                }
                if (other.hasBirthday()) {
                    bitField0_ |= 0x00000010;
                    birthday_ = other.birthday_;
                    onChanged();
                }
                if (other.hasGender()) {
                    // Int fields go through their setters, which set the bit and call onChanged
                    // just as the inline string branches do.
                    setGender(other.getGender());
                }
                if (other.hasRegtime()) {
                    bitField0_ |= 0x00000040;
                    regtime_ = other.regtime_;
                    onChanged();
                }
                if (other.hasConstellation()) {
                    bitField0_ |= 0x00000080;
                    constellation_ = other.constellation_;
                    onChanged();
                }
                if (other.hasIcon()) {
                    bitField0_ |= 0x00000100;
                    icon_ = other.icon_;
                    onChanged();
                }
                if (other.hasUgcNum()) {
                    setUgcNum(other.getUgcNum());
                }
                if (other.hasFollowingNum()) {
                    setFollowingNum(other.getFollowingNum());
                }
                if (other.hasFansNum()) {
                    setFansNum(other.getFansNum());
                }
                if (other.hasRelation()) {
                    setRelation(other.getRelation());
                }
                if (other.hasScore()) {
                    setScore(other.getScore());
                }
                // Merges unknown fields as well, so data from fields this class does not know
                // survives toBuilder and merge round trips.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * There are no required fields, so a builder is always complete enough to build.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a message from the stream and merges it into this builder. Fields present in
             * the stream overwrite the builder's values.
             */
            public PBUserProfile.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PBUserProfile parsedMessage = null;
                try {
                    parsedMessage =
                            PBUserProfile.PARSER.parsePartialFrom(
                                    input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the half-parsed message attached by the parsing constructor before
                    // rethrowing the exception.
                    parsedMessage = (PBUserProfile) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Runs even on failure, so after a parse error the builder still holds every
                    // field read before the error.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder-side value, starting as an empty String. Setters store either a String or a
             * ByteString here.
             */
            private Object encodedUserId_ = "";

            public boolean hasEncodedUserId() {
                return ((bitField0_ & 0x00000001)
                        == 0x00000001);
            }

            /**
             * Same lazy decoding as the message getter, with the branches swapped. Invalid UTF-8
             * stays stored as bytes.
             */
            public String getEncodedUserId() {
                Object ref = encodedUserId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        encodedUserId_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Encodes the stored String once and caches the bytes in the builder.
             */
            public ByteString getEncodedUserIdBytes() {
                Object ref = encodedUserId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    encodedUserId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null with NullPointerException, so the field never holds null and
             * buildPartial never copies one. The other setters below do the same.
             */
            public PBUserProfile.Builder setEncodedUserId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                encodedUserId_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x1 and restores "", read from the default instance.
             */
            public PBUserProfile.Builder clearEncodedUserId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                encodedUserId_ = getDefaultInstance().getEncodedUserId();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes without UTF-8 validation. They are written back unchanged, and
             * getEncodedUserId decodes them again on each read if they are not valid.
             */
            public PBUserProfile.Builder setEncodedUserIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                encodedUserId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder value for field 2, starting as "".
             */
            private Object avatar_ = "";

            public boolean hasAvatar() {
                return ((bitField0_ & 0x00000002)
                        == 0x00000002);
            }

            /**
             * Decodes avatar_ on demand, caching only valid UTF-8.
             */
            public String getAvatar() {
                Object ref = avatar_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        avatar_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getAvatarBytes() {
                Object ref = avatar_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    avatar_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets bit 0x2 and stores the String, which is encoded later when first needed as
             * bytes.
             */
            public PBUserProfile.Builder setAvatar(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                avatar_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x2 and resets avatar_ to "".
             */
            public PBUserProfile.Builder clearAvatar() {
                bitField0_ = (bitField0_ & ~0x00000002);
                avatar_ = getDefaultInstance().getAvatar();
                onChanged();
                return this;
            }

            /**
             * Stores raw bytes for avatar without checking them.
             */
            public PBUserProfile.Builder setAvatarBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                avatar_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder value for field 3, starting as "".
             */
            private Object nickname_ = "";

            public boolean hasNickname() {
                return ((bitField0_ & 0x00000004)
                        == 0x00000004);
            }

            public String getNickname() {
                Object ref = nickname_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        nickname_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getNicknameBytes() {
                Object ref = nickname_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    nickname_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets bit 0x4. Setting "" still counts as present, so writeTo emits an empty string
             * for field 3 (two bytes: tag 26 and length 0).
             */
            public PBUserProfile.Builder setNickname(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                nickname_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x4 so nothing is written for field 3.
             */
            public PBUserProfile.Builder clearNickname() {
                bitField0_ = (bitField0_ & ~0x00000004);
                nickname_ = getDefaultInstance().getNickname();
                onChanged();
                return this;
            }

            /**
             * Stores unchecked bytes for nickname.
             */
            public PBUserProfile.Builder setNicknameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                nickname_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder value for field 4, starting as "".
             */
            private Object sign_ = "";

            public boolean hasSign() {
                return ((bitField0_ & 0x00000008)
                        == 0x00000008);
            }

            public String getSign() {
                Object ref = sign_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        sign_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getSignBytes() {
                Object ref = sign_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    sign_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets bit 0x8 and stores sign.
             */
            public PBUserProfile.Builder setSign(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                sign_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x8 and resets sign_ to "".
             */
            public PBUserProfile.Builder clearSign() {
                bitField0_ = (bitField0_ & ~0x00000008);
                sign_ = getDefaultInstance().getSign();
                onChanged();
                return this;
            }

            /**
             * Stores unchecked bytes for sign.
             */
            public PBUserProfile.Builder setSignBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                sign_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder value for field 5, starting as "". No date format is enforced anywhere here.
             */
            private Object birthday_ = "";

            public boolean hasBirthday() {
                return ((bitField0_ & 0x00000010)
                        == 0x00000010);
            }

            public String getBirthday() {
                Object ref = birthday_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        birthday_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getBirthdayBytes() {
                Object ref = birthday_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    birthday_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets bit 0x10 and stores birthday as given.
             */
            public PBUserProfile.Builder setBirthday(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                birthday_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x10 and resets birthday_ to "".
             */
            public PBUserProfile.Builder clearBirthday() {
                bitField0_ = (bitField0_ & ~0x00000010);
                birthday_ = getDefaultInstance().getBirthday();
                onChanged();
                return this;
            }

            /**
             * Stores unchecked bytes for birthday.
             */
            public PBUserProfile.Builder setBirthdayBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                birthday_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder value for field 6. Java's default of 0 matches the message default.
             */
            private int gender_;

            public boolean hasGender() {
                return ((bitField0_ & 0x00000020)
                        == 0x00000020);
            }

            public int getGender() {
                return gender_;
            }

            /**
             * Accepts any int, including negative values. Setting 0 still sets bit 0x20, which
             * differs from clearGender: a set 0 is serialized as two bytes, while a cleared gender
             * writes nothing.
             */
            public PBUserProfile.Builder setGender(int value) {
                bitField0_ |= 0x00000020;
                gender_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x20 and restores 0.
             */
            public PBUserProfile.Builder clearGender() {
                bitField0_ = (bitField0_ & ~0x00000020);
                gender_ = 0;
                onChanged();
                return this;
            }

            /**
             * Builder value for field 7, starting as "".
             */
            private Object regtime_ = "";

            public boolean hasRegtime() {
                return ((bitField0_ & 0x00000040)
                        == 0x00000040);
            }

            public String getRegtime() {
                Object ref = regtime_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        regtime_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getRegtimeBytes() {
                Object ref = regtime_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    regtime_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets bit 0x40 and stores regtime.
             */
            public PBUserProfile.Builder setRegtime(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                regtime_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x40 and resets regtime_ to "".
             */
            public PBUserProfile.Builder clearRegtime() {
                bitField0_ = (bitField0_ & ~0x00000040);
                regtime_ = getDefaultInstance().getRegtime();
                onChanged();
                return this;
            }

            /**
             * Stores unchecked bytes for regtime.
             */
            public PBUserProfile.Builder setRegtimeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                regtime_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder value for field 8, starting as "".
             */
            private Object constellation_ = "";

            public boolean hasConstellation() {
                return ((bitField0_ & 0x00000080)
                        == 0x00000080);
            }

            public String getConstellation() {
                Object ref = constellation_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        constellation_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getConstellationBytes() {
                Object ref = constellation_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    constellation_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets bit 0x80 and stores constellation.
             */
            public PBUserProfile.Builder setConstellation(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                constellation_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x80 and resets constellation_ to "".
             */
            public PBUserProfile.Builder clearConstellation() {
                bitField0_ = (bitField0_ & ~0x00000080);
                constellation_ = getDefaultInstance().getConstellation();
                onChanged();
                return this;
            }

            /**
             * Stores unchecked bytes for constellation.
             */
            public PBUserProfile.Builder setConstellationBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                constellation_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder value for field 9, starting as "".
             */
            private Object icon_ = "";

            public boolean hasIcon() {
                return ((bitField0_ & 0x00000100)
                        == 0x00000100);
            }

            public String getIcon() {
                Object ref = icon_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        icon_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getIconBytes() {
                Object ref = icon_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    icon_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets bit 0x100 and stores icon.
             */
            public PBUserProfile.Builder setIcon(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                icon_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x100 and resets icon_ to "".
             */
            public PBUserProfile.Builder clearIcon() {
                bitField0_ = (bitField0_ & ~0x00000100);
                icon_ = getDefaultInstance().getIcon();
                onChanged();
                return this;
            }

            /**
             * Stores unchecked bytes for icon.
             */
            public PBUserProfile.Builder setIconBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                icon_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder value for field 10.
             */
            private int ugcNum_;

            public boolean hasUgcNum() {
                return ((bitField0_ & 0x00000200)
                        == 0x00000200);
            }

            public int getUgcNum() {
                return ugcNum_;
            }

            /**
             * Sets bit 0x200. Like every int32 setter here it accepts any value, and negative
             * values take ten bytes on the wire.
             */
            public PBUserProfile.Builder setUgcNum(int value) {
                bitField0_ |= 0x00000200;
                ugcNum_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x200 and restores 0.
             */
            public PBUserProfile.Builder clearUgcNum() {
                bitField0_ = (bitField0_ & ~0x00000200);
                ugcNum_ = 0;
                onChanged();
                return this;
            }

            private int followingNum_;

            public boolean hasFollowingNum() {
                return ((bitField0_ & 0x00000400)
                        == 0x00000400);
            }

            public int getFollowingNum() {
                return followingNum_;
            }

            /**
             * Sets bit 0x400 and stores followingNum.
             */
            public PBUserProfile.Builder setFollowingNum(int value) {
                bitField0_ |= 0x00000400;
                followingNum_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x400 and restores 0.
             */
            public PBUserProfile.Builder clearFollowingNum() {
                bitField0_ = (bitField0_ & ~0x00000400);
                followingNum_ = 0;
                onChanged();
                return this;
            }

            private int fansNum_;

            public boolean hasFansNum() {
                return ((bitField0_ & 0x00000800)
                        == 0x00000800);
            }

            public int getFansNum() {
                return fansNum_;
            }

            /**
             * Sets bit 0x800 and stores fansNum.
             */
            public PBUserProfile.Builder setFansNum(int value) {
                bitField0_ |= 0x00000800;
                fansNum_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x800 and restores 0.
             */
            public PBUserProfile.Builder clearFansNum() {
                bitField0_ = (bitField0_ & ~0x00000800);
                fansNum_ = 0;
                onChanged();
                return this;
            }

            private int relation_;

            public boolean hasRelation() {
                return ((bitField0_ & 0x00001000)
                        == 0x00001000);
            }

            public int getRelation() {
                return relation_;
            }

            /**
             * Sets bit 0x1000 and stores relation as a raw int.
             */
            public PBUserProfile.Builder setRelation(int value) {
                bitField0_ |= 0x00001000;
                relation_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x1000 and restores 0.
             */
            public PBUserProfile.Builder clearRelation() {
                bitField0_ = (bitField0_ & ~0x00001000);
                relation_ = 0;
                onChanged();
                return this;
            }

            private int score_;

            public boolean hasScore() {
                return ((bitField0_ & 0x00002000)
                        == 0x00002000);
            }

            public int getScore() {
                return score_;
            }

            /**
             * Sets bit 0x2000 and stores score.
             */
            public PBUserProfile.Builder setScore(int value) {
                bitField0_ |= 0x00002000;
                score_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x2000 and restores 0.
             */
            public PBUserProfile.Builder clearScore() {
                bitField0_ = (bitField0_ & ~0x00002000);
                score_ = 0;
                onChanged();
                return this;
            }
        }

        static {
            // Creates the shared default instance with the no-init constructor and then fills its
            // defaults. Its mask stays 0, so it reports every field as absent.
            defaultInstance = new PBUserProfile(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by PBUserProfileResult and its builder. It exposes the nested status
     * and profile as messages or as views.
     */
    public interface PBUserProfileResultOrBuilder extends
            MessageOrBuilder {

        boolean hasStatus();

        /**
         * Returns the default PBCommonStatus rather than null when the field is absent, so use
         * hasStatus to tell the two apart.
         */
        PBCommonStatus getStatus();

        PBCommonStatusOrBuilder getStatusOrBuilder();

        boolean hasJcdata();

        PBUserProfile getJcdata();

        PBUserProfileOrBuilder getJcdataOrBuilder();
    }

    /**
     * Message that pairs a status (field 1) with a profile (field 2). Both are nested messages,
     * written as length-delimited bytes inside this one.
     */
    public static final class PBUserProfileResult extends
            GeneratedMessage implements PBUserProfileResultOrBuilder {

        /**
         * Used by PBUserProfileResultBuilder.buildPartial, which fills in the fields and mask
         * afterwards.
         */
        private PBUserProfileResult(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private PBUserProfileResult(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final PBUserProfileResult defaultInstance;

        public static PBUserProfileResult getDefaultInstance() {
            return defaultInstance;
        }

        public PBUserProfileResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parsing constructor behind this class's PARSER. Nested messages are parsed by their own
         * parsers. If a nested field occurs more than once, the occurrences are merged instead of
         * replaced.
         */
        private PBUserProfileResult(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 = (1 << 3) | 2: field 1, carried as a length-delimited nested
                        // message.
                        case 10: {
                            PBCommonStatus.Builder subBuilder = null;
                            // If status was already read, its current value seeds a builder, so
                            // the new occurrence merges into it field by field instead of
                            // discarding it.
                            if (((bitField0_ & 0x00000001)
                                    == 0x00000001)) {
                                subBuilder = status_.toBuilder();
                            }
                            // Reads a varint length and then parses exactly that many bytes with
                            // PBCommonStatus's parser.
                            status_ = input.readMessage(PBCommonStatus.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(status_);
                                // Combines the earlier and newer occurrences. Fields set in the
                                // newer one win, and the rest are kept from the earlier one.
                                status_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 18 = (2 << 3) | 2: field 2, a nested PBUserProfile, merged the same
                        // way when it repeats.
                        case 18: {
                            PBUserProfile.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002)
                                    == 0x00000002)) {
                                subBuilder = jcdata_.toBuilder();
                            }
                            jcdata_ = input.readMessage(PBUserProfile.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(jcdata_);
                                jcdata_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partially built result so a builder can recover it.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Always assigned, even when parsing fails, so unknownFields is never null.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Reads the outer class's static descriptor, which triggers the outer static block on
            // first use.
            return PBAboutUserProfile.profileResultDescriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds reflective accessors for this message and its builder on first use.
            return PBAboutUserProfile.profileResultFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBUserProfileResult.class, PBUserProfileResultBuilder.class);
        }

        /**
         * Shared parser for the result message. parsePartialFrom skips the initialization check
         * that parseFrom adds.
         */
        public static Parser<PBUserProfileResult>
                PARSER =
                new AbstractParser<PBUserProfileResult>() {
                    public PBUserProfileResult parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PBUserProfileResult(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<PBUserProfileResult> getParserForType() {
            return PARSER;
        }

        /**
         * Presence mask: bit 0 (0x1) for status, bit 1 (0x2) for jcdata.
         */
        private int bitField0_;
        public static final int STATUS_FIELD_NUMBER = 1;
        private PBCommonStatus status_;

        public boolean hasStatus() {
            return ((bitField0_ & 0x00000001)
                    == 0x00000001);
        }

        /**
         * Never returns null on a parsed or built message, because initFields or the builder
         * supplies a default instance.
         */
        public PBCommonStatus getStatus() {
            return status_;
        }

        /**
         * Hands back the stored message itself, which is immutable, as the read-only view.
         */
        public PBCommonStatusOrBuilder getStatusOrBuilder() {
            return status_;
        }

        public static final int JCDATA_FIELD_NUMBER = 2;
        private PBUserProfile jcdata_;

        public boolean hasJcdata() {
            return ((bitField0_ & 0x00000002)
                    == 0x00000002);
        }

        /**
         * Returns the nested profile, or PBUserProfile's default instance when absent.
         */
        public PBUserProfile getJcdata() {
            return jcdata_;
        }

        public PBUserProfileOrBuilder getJcdataOrBuilder() {
            return jcdata_;
        }

        /**
         * Sets both nested fields to their types' default instances so getters never return null.
         */
        private void initFields() {
            status_ = PBCommonStatus.getDefaultInstance();
            jcdata_ = PBUserProfile.getDefaultInstance();
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Caches 1 on the first call and returns true. Nested messages are not checked here.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes status and then jcdata if present, followed by the unknown fields.
         */
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Fills this message's size cache before writing.
            getSerializedSize();
            if (((bitField0_ & 0x00000001)
                    == 0x00000001)) {
                // Emits tag 10, the nested message's size as a varint, and then its bytes. A
                // present but empty status therefore takes 2 bytes.
                output.writeMessage(1, status_);
            }
            if (((bitField0_ & 0x00000002)
                    == 0x00000002)) {
                output.writeMessage(2, jcdata_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Each present nested field costs one tag byte, a length varint and the nested size.
         * Example: a jcdata whose own size is 6 adds 1 + 1 + 6 = 8, and with no status and no
         * unknown fields the total is 8.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001)
                    == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, status_);
            }
            if (((bitField0_ & 0x00000002)
                    == 0x00000002)) {
                size += CodedOutputStream
                        .computeMessageSize(2, jcdata_);
            }
            // Unknown fields are included because writeTo emits them as well.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed Java serialization version for this class.
         */
        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            // Delegates Java serialization to GeneratedMessage's replacement object.
            return super.writeReplace();
        }

        /**
         * Parses a complete result from a ByteString. The overloads below vary only the input
         * source and the optional extension registry.
         */
        public static PBUserProfileResult parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBUserProfileResult parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBUserProfileResult parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBUserProfileResult parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBUserProfileResult parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PBUserProfileResult parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed result, returning null when the stream is already at its end.
         */
        public static PBUserProfileResult parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PBUserProfileResult parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PBUserProfileResult parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PBUserProfileResult parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty result builder with both presence bits clear.
         */
        public static PBUserProfileResultBuilder newBuilder() {
            return PBUserProfileResultBuilder.create();
        }

        public PBUserProfileResultBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Pre-fills a new builder by merging prototype. Nested fields are merged, not replaced.
         */
        public static PBUserProfileResultBuilder newBuilder(PBUserProfileResult prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public PBUserProfileResultBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Creates a builder linked to a parent, so nested edits propagate change notifications
         * upward.
         */
        @Override
        protected PBUserProfileResultBuilder newBuilderForType(
                BuilderParent parent) {
            PBUserProfileResultBuilder builder =
                    new PBUserProfileResultBuilder(parent);
            return builder;
        }

        /**
         * Builder for the result. For each nested field, the value lives either in the plain field
         * or in the lazily created field builder. Once a field builder exists, the plain field is
         * null and every access goes through the builder.
         */
        public static final class PBUserProfileResultBuilder
                extends GeneratedMessage.Builder<PBUserProfileResultBuilder>
                implements PBUserProfileResultOrBuilder {

            /**
             * Same two-bit layout as the message: 0x1 for status, 0x2 for jcdata.
             */
            private int bitField0_;

            public static final Descriptors.Descriptor
            getDescriptor() {
                return PBAboutUserProfile.profileResultDescriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PBAboutUserProfile.profileResultFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBUserProfileResult.class,
                                PBUserProfileResultBuilder.class);
            }

            private PBUserProfileResultBuilder() {
                maybeForceBuilderInitialization();
            }

            private PBUserProfileResultBuilder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the library's alwaysUseFieldBuilders flag is set, both nested field builders
             * are created eagerly. Otherwise they appear only when first requested.
             */
            private void maybeForceBuilderInitialization() {
                if (PBUserProfileResult.alwaysUseFieldBuilders) {
                    getStatusFieldBuilder();
                    getJcdataFieldBuilder();
                }
            }

            private static PBUserProfileResultBuilder create() {
                return new PBUserProfileResultBuilder();
            }

            /**
             * Resets each nested field in whichever form currently holds it. A field builder is
             * cleared in place, so builders already handed out stay attached to this one.
             */
            public PBUserProfileResultBuilder clear() {
                super.clear();
                if (statusBuilder_ == null) {
                    status_ = PBCommonStatus.getDefaultInstance();
                } else {
                    statusBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (jcdataBuilder_ == null) {
                    jcdata_ = PBUserProfile.getDefaultInstance();
                } else {
                    jcdataBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Copies the current state into an independent builder through a partial build and a
             * merge.
             */
            public PBUserProfileResultBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return PBAboutUserProfile.profileResultDescriptor;
            }

            public PBUserProfileResult getDefaultInstanceForType() {
                return PBUserProfileResult.getDefaultInstance();
            }

            /**
             * Builds through buildPartial and checks isInitialized, which returns true for this
             * message.
             */
            public PBUserProfileResult build() {
                PBUserProfileResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Takes each nested value from its field builder when one exists, and from the plain
             * field otherwise. The presence bits are copied separately from the values.
             */
            public PBUserProfileResult buildPartial() {
                PBUserProfileResult result = new PBUserProfileResult(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001)
                        == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (statusBuilder_ == null) {
                    result.status_ = status_;
                } else {
                    // Builds the nested status from its field builder, so edits made through
                    // getStatusBuilder show up in the result.
                    result.status_ = statusBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000002)
                        == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                if (jcdataBuilder_ == null) {
                    result.jcdata_ = jcdata_;
                } else {
                    result.jcdata_ = jcdataBuilder_.build();
                }
                // Assigns only the bits that were set. A nested value without its bit is carried
                // along but not serialized.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public PBUserProfileResultBuilder mergeFrom(Message
                    other) {
                if (other instanceof PBUserProfileResult) {
                    return mergeFrom((PBUserProfileResult) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Skips the default instance by reference. Otherwise it merges each present nested
             * field through mergeStatus and mergeJcdata, and then the unknown fields.
             */
            public PBUserProfileResultBuilder mergeFrom(PBUserProfileResult other) {
                if (other == PBUserProfileResult.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStatus()) {
                    mergeStatus(other.getStatus());
                }
                if (other.hasJcdata()) {
                    mergeJcdata(other.getJcdata());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses from the stream and merges into this builder. On error, whatever was read is
             * merged before the exception is rethrown.
             */
            public PBUserProfileResultBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PBUserProfileResult parsedMessage = null;
                try {
                    parsedMessage =
                            PBUserProfileResult.PARSER.parsePartialFrom(
                                    input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Takes the partial result attached by the parsing constructor.
                    parsedMessage = (PBUserProfileResult) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Plain storage for status. It starts as the default instance and becomes null once
             * statusBuilder_ is created.
             */
            private PBCommonStatus status_ = PBCommonStatus.getDefaultInstance();
            /**
             * Lazily created editor for status. Once it is non-null, it alone holds the status
             * value.
             */
            private SingleFieldBuilderV3<
                    PBCommonStatus, PBCommonStatus.Builder, PBCommonStatusOrBuilder>
                    statusBuilder_;

            public boolean hasStatus() {
                return ((bitField0_ & 0x00000001)
                        == 0x00000001);
            }

            /**
             * Reads from whichever of the two forms is active.
             */
            public PBCommonStatus getStatus() {
                if (statusBuilder_ == null) {
                    return status_;
                } else {
                    return statusBuilder_.getMessage();
                }
            }

            /**
             * Replaces status entirely, with no merge. The bit is set in both branches.
             */
            public PBUserProfileResultBuilder setStatus(PBCommonStatus value) {
                if (statusBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    status_ = value;
                    onChanged();
                } else {
                    statusBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Builds the given builder right away, so later edits to builderForValue do not reach
             * this field.
             */
            public PBUserProfileResultBuilder setStatus(
                    PBCommonStatus.Builder builderForValue) {
                if (statusBuilder_ == null) {
                    status_ = builderForValue.build();
                    onChanged();
                } else {
                    statusBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Merges field by field only when status is already set and not the default instance.
             * Otherwise value simply replaces it. Example: if the existing status has only its
             * first field set and value sets only its second, the result has both.
             */
            public PBUserProfileResultBuilder mergeStatus(PBCommonStatus value) {
                if (statusBuilder_ == null) {
                    if (((bitField0_ & 0x00000001)
                            == 0x00000001) &&
                            status_ != PBCommonStatus.getDefaultInstance()) {
                        // Copies the current status into a fresh builder and merges value over it.
                        // Fields set in value win.
                        status_ = PBCommonStatus.newBuilder(status_).mergeFrom(value).buildPartial();
                    } else {
                        status_ = value;
                    }
                    onChanged();
                } else {
                    statusBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Restores the default status and clears bit 0x1. An existing field builder is cleared
             * rather than discarded.
             */
            public PBUserProfileResultBuilder
            clearStatus() {
                if (statusBuilder_ == null) {
                    status_ = PBCommonStatus.getDefaultInstance();
                    onChanged();
                } else {
                    statusBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Marks status as present even if the caller never changes the returned builder. A
             * later build then writes an empty status, 2 bytes for tag and length.
             */
            public PBCommonStatus.Builder getStatusBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getStatusFieldBuilder().getBuilder();
            }

            /**
             * Returns the live builder's view while editing is in progress, and the stored message
             * otherwise.
             */
            public PBCommonStatusOrBuilder getStatusOrBuilder() {
                if (statusBuilder_ != null) {
                    return statusBuilder_.getMessageOrBuilder();
                } else {
                    return status_;
                }
            }

            /**
             * Creates the field builder on first use and seeds it with the current status.
             */
            private SingleFieldBuilderV3<
                    PBCommonStatus, PBCommonStatus.Builder, PBCommonStatusOrBuilder>
            getStatusFieldBuilder() {
                if (statusBuilder_ == null) {
                    // getStatus must run before status_ is nulled below. At this point
                    // statusBuilder_ is still null, so getStatus returns status_.
                    statusBuilder_ = new SingleFieldBuilderV3<
                            PBCommonStatus, PBCommonStatus.Builder, PBCommonStatusOrBuilder>(
                            getStatus(),
                            getParentForChildren(),
                            isClean());
                    // From here on statusBuilder_ is the only holder of the value, and every
                    // status accessor checks it first.
                    status_ = null;
                }
                return statusBuilder_;
            }

            /**
             * Plain storage for the nested profile. It becomes null once jcdataBuilder_ exists.
             */
            private PBUserProfile jcdata_ = PBUserProfile.getDefaultInstance();
            /**
             * Lazily created editor for jcdata. Once non-null, it alone holds the profile value.
             */
            private
            SingleFieldBuilder<
                    PBUserProfile, PBUserProfile.Builder, PBUserProfileOrBuilder>
                    jcdataBuilder_;

            public boolean hasJcdata() {
                return ((bitField0_ & 0x00000002)
                        == 0x00000002);
            }

            /**
             * Reads the profile from whichever form is active.
             */
            public PBUserProfile getJcdata() {
                if (jcdataBuilder_ == null) {
                    return jcdata_;
                } else {
                    return jcdataBuilder_.getMessage();
                }
            }

            /**
             * Replaces the profile wholesale and sets bit 0x2.
             */
            public PBUserProfileResultBuilder setJcdata(PBUserProfile value) {
                if (jcdataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    jcdata_ = value;
                    onChanged();
                } else {
                    jcdataBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * Builds the supplied profile builder immediately. Later edits to it are not seen
             * here.
             */
            public PBUserProfileResultBuilder setJcdata(
                    PBUserProfile.Builder builderForValue) {
                if (jcdataBuilder_ == null) {
                    jcdata_ = builderForValue.build();
                    onChanged();
                } else {
                    jcdataBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * Merges into an existing non-default profile and replaces it otherwise. Example: an
             * existing profile with nickname "a" and score 5, merged with a value setting only
             * nickname "b", gives nickname "b" and score 5.
             */
            public PBUserProfileResultBuilder mergeJcdata(PBUserProfile value) {
                if (jcdataBuilder_ == null) {
                    if (((bitField0_ & 0x00000002)
                            == 0x00000002) &&
                            jcdata_ != PBUserProfile.getDefaultInstance()) {
                        jcdata_ =
                                PBUserProfile.newBuilder(jcdata_).mergeFrom(value).buildPartial();
                    } else {
                        jcdata_ = value;
                    }
                    onChanged();
                } else {
                    jcdataBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * Restores the default profile and clears bit 0x2. An existing field builder is
             * cleared in place.
             */
            public PBUserProfileResultBuilder
            clearJcdata() {
                if (jcdataBuilder_ == null) {
                    jcdata_ = PBUserProfile.getDefaultInstance();
                    onChanged();
                } else {
                    jcdataBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Sets bit 0x2 and returns an editable nested builder. The profile counts as present
             * from now on, even if it stays empty.
             */
            public PBUserProfile.Builder getJcdataBuilder() {
                bitField0_ |= 0x00000002;
                onChanged();
                return getJcdataFieldBuilder().getBuilder();
            }

            /**
             * Returns the live builder's view during editing, and the stored message otherwise.
             */
            public PBUserProfileOrBuilder getJcdataOrBuilder() {
                if (jcdataBuilder_ != null) {
                    return jcdataBuilder_.getMessageOrBuilder();
                } else {
                    return jcdata_;
                }
            }

            /**
             * Creates the profile field builder on first use, seeding it through getJcdata while
             * jcdataBuilder_ is still null.
             */
            private
            SingleFieldBuilder<
                    PBUserProfile, PBUserProfile.Builder, PBUserProfileOrBuilder>
            getJcdataFieldBuilder() {
                if (jcdataBuilder_ == null) {
                    jcdataBuilder_ = new SingleFieldBuilder<
                            PBUserProfile, PBUserProfile.Builder, PBUserProfileOrBuilder>(
                            getJcdata(),
                            getParentForChildren(),
                            isClean());
                    // After this the plain field is unused and all profile access goes through
                    // jcdataBuilder_.
                    jcdata_ = null;
                }
                return jcdataBuilder_;
            }
        }

        static {
            // Creates the shared empty result, whose nested fields are the two default instances
            // and whose mask is 0.
            defaultInstance = new PBUserProfileResult(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Set once in the static block below, by position in the file descriptor's message list. The
     * profile type is at index 1 there.
     */
    private static final Descriptors.Descriptor
            userProfileDescriptor;
    /**
     * Maps each profile field to its reflective accessors. It is bound to the classes on first use
     * through ensureFieldAccessorsInitialized.
     */
    private static
    GeneratedMessage.FieldAccessorTable userProfileFieldAccessorTable;
    /**
     * Descriptor of the result message, at index 0 of the file descriptor's message list.
     */
    private static final Descriptors.Descriptor
            profileResultDescriptor;
    private static
    GeneratedMessage.FieldAccessorTable profileResultFieldAccessorTable;

    /**
     * Assigned by the assigner callback while the static block builds the file descriptor. Until
     * then it is null.
     */
    private static Descriptors.FileDescriptor
    fileDescriptor;

    /**
     * Returns the schema descriptor for this file, which the message descriptors above are taken
     * from.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return fileDescriptor;
    }

    static {
        // Serialized schema for this file, split into string pieces. The descriptor built from it
        // must list messages and fields in the same order and with the same numbers that the
        // classes above use.
        String[] descriptorData = {
                "\n\030PBAboutUserProfile.proto\022\002pb\032\023PBAboutS" +
                        "tatus.proto\"\\\n\023PBUserProfileResult\022\"\n\006st" +
                        "atus\030\001 \001(\0132\022.pb.PBCommonStatus\022!\n\006jcdata" +
                        "\030\002 \001(\0132\021.pb.PBUserProfile\"\206\002\n\rPBUserProf" +
                        "ile\022\025\n\rencodedUserId\030\001 \001(\t\022\016\n\006avatar\030\002 \001" +
                        "(\t\022\020\n\010nickname\030\003 \001(\t\022\014\n\004sign\030\004 \001(\t\022\020\n\010bi" +
                        "rthday\030\005 \001(\t\022\016\n\006gender\030\006 \001(\005\022\017\n\007regtime" +
                        "\030\007 \001(\t\022\025\n\rconstellation\030\010 \001(\t\022\014\n\004icon\030\t " +
                        "\001(\t\022\016\n\006ugcNum\030\n \001(\005\022\024\n\014followingNum\030\013 \001(\005" +
                        "\022\017\n\007fansNum\030\014 \001(\005\022\020\n\010relation\030\r \001(\005\022\r\n\005s" +
                        "core\030\016 \001(\005B9\n#com.zallemex.news.jiecaonews" +
                        ".dto.pbB\022PBAboutUserProfile"
        };
        // Callback that receives the built descriptor and stores it. Returning null adds no
        // extensions.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor from the data above. The dependency array supplies
        // PBAboutStatus's descriptor, where the status field's PBCommonStatus type is declared.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        PBAboutStatus.getDescriptor(),
                }, assigner);
        // Index 0 must be the result message. Swapping the indices would bind each class to the
        // other's descriptor.
        profileResultDescriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names given here are turned into accessor method names such as getStatus and
        // hasStatus, so they must match the methods of the result message and its builder.
        profileResultFieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                profileResultDescriptor,
                new String[]{"Status", "Jcdata",});
        // Index 1 must be the profile message, matching the order in the descriptor data.
        userProfileDescriptor =
                getDescriptor().getMessageTypes().get(1);
        // One name per profile field, in field order. Each must match a get/has/set/clear method
        // family, for example "UgcNum" with getUgcNum.
        userProfileFieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                userProfileDescriptor,
                new String[]{"EncodedUserId", "Avatar", "Nickname", "Sign", "Birthday", "Gender", "Regtime", "Constellation", "Icon", "UgcNum", "FollowingNum", "FansNum", "Relation", "Score",});
        // Makes sure PBAboutStatus's static initialization has run. The returned value is not
        // used.
        PBAboutStatus.getDescriptor();
    }
}
