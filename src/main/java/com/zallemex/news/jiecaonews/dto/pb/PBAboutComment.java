/*
 * Defines two protobuf message types for comments: PBComment, a flat record of twenty-three
 * optional integer and string fields, and PBComments, which holds a repeated list of PBComment
 * plus one optional PBAboutArticle.PBArticle. Each message exposes only getters and is produced in
 * one of two ways: its PARSER, which reads wire-format tags in a loop inside a private
 * constructor, or its builder, whose buildPartial copies builder state into a fresh instance.
 * Presence of every optional field is tracked as one bit in a bitField0_ int, and writeTo and
 * getSerializedSize test those bits so that only fields marked present are encoded. The outer
 * class's static initializer builds the file descriptor from serialized descriptor data and the
 * PBAboutArticle descriptor, then creates the descriptors and reflective accessor tables that
 * getDescriptor and internalGetFieldAccessorTable return, so that initializer must finish before
 * any descriptor-based or reflective access works.
 */
package com.zallemex.news.jiecaonews.dto.pb;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class only: it carries the two message types, their read interfaces, and the static
 * descriptors and accessor tables that both messages look up at run time.
 */
public final class PBAboutComment {
    /**
     * The private constructor keeps the holder from being instantiated; everything useful here is
     * static or nested.
     */
    private PBAboutComment() {
    }

    /**
     * The body adds nothing to the registry, so passing any ExtensionRegistry here leaves it
     * unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Read-only view shared by PBComment and PBComment.Builder, so code that only reads a comment
     * can accept either a finished message or a builder that is still being filled in. Every field
     * has a hasX presence check paired with getX, and string fields also offer getXBytes returning
     * the UTF-8 bytes.
     */
    public interface PBCommentOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>optional int64 id = 1;</code>
         */
        boolean hasId();

        /**
         * <code>optional int64 id = 1;</code>
         */
        long getId();

        /**
         * <code>optional int64 targetArticleId = 2;</code>
         */
        boolean hasTargetArticleId();

        /**
         * <code>optional int64 targetArticleId = 2;</code>
         */
        long getTargetArticleId();

        /**
         * <code>optional int64 userId = 3;</code>
         */
        boolean hasUserId();

        /**
         * <code>optional int64 userId = 3;</code>
         */
        long getUserId();

        /**
         * <code>optional string userNickname = 4;</code>
         */
        boolean hasUserNickname();

        /**
         * <code>optional string userNickname = 4;</code>
         */
        String getUserNickname();

        /**
         * <code>optional string userNickname = 4;</code>
         */
        ByteString
        getUserNicknameBytes();

        /**
         * <code>optional string userIcon = 5;</code>
         */
        boolean hasUserIcon();

        /**
         * <code>optional string userIcon = 5;</code>
         */
        String getUserIcon();

        /**
         * <code>optional string userIcon = 5;</code>
         */
        ByteString
        getUserIconBytes();

        /**
         * <code>optional int64 targetUserId = 6;</code>
         */
        boolean hasTargetUserId();

        /**
         * <code>optional int64 targetUserId = 6;</code>
         */
        long getTargetUserId();

        /**
         * <code>optional string targetUserNickname = 7;</code>
         */
        boolean hasTargetUserNickname();

        /**
         * <code>optional string targetUserNickname = 7;</code>
         */
        String getTargetUserNickname();

        /**
         * <code>optional string targetUserNickname = 7;</code>
         */
        ByteString
        getTargetUserNicknameBytes();

        /**
         * <code>optional string targetUserIcon = 8;</code>
         */
        boolean hasTargetUserIcon();

        /**
         * <code>optional string targetUserIcon = 8;</code>
         */
        String getTargetUserIcon();

        /**
         * <code>optional string targetUserIcon = 8;</code>
         */
        ByteString
        getTargetUserIconBytes();

        /**
         * <code>optional string content = 9;</code>
         */
        boolean hasContent();

        /**
         * <code>optional string content = 9;</code>
         */
        String getContent();

        /**
         * <code>optional string content = 9;</code>
         */
        ByteString
        getContentBytes();

        /**
         * <code>optional string createTime = 10;</code>
         */
        boolean hasCreateTime();

        /**
         * <code>optional string createTime = 10;</code>
         */
        String getCreateTime();

        /**
         * <code>optional string createTime = 10;</code>
         */
        ByteString
        getCreateTimeBytes();

        /**
         * <code>optional int32 isAuthor = 11;</code>
         */
        boolean hasIsAuthor();

        /**
         * <code>optional int32 isAuthor = 11;</code>
         */
        int getIsAuthor();

        /**
         * <code>optional string encodedTargetArticleId = 12;</code>
         */
        boolean hasEncodedTargetArticleId();

        /**
         * <code>optional string encodedTargetArticleId = 12;</code>
         */
        String getEncodedTargetArticleId();

        /**
         * <code>optional string encodedTargetArticleId = 12;</code>
         */
        ByteString
        getEncodedTargetArticleIdBytes();

        /**
         * <code>optional string encodedUserId = 13;</code>
         */
        boolean hasEncodedUserId();

        /**
         * <code>optional string encodedUserId = 13;</code>
         */
        String getEncodedUserId();

        /**
         * <code>optional string encodedUserId = 13;</code>
         */
        ByteString
        getEncodedUserIdBytes();

        /**
         * <code>optional string encodedTargetUserId = 14;</code>
         */
        boolean hasEncodedTargetUserId();

        /**
         * <code>optional string encodedTargetUserId = 14;</code>
         */
        String getEncodedTargetUserId();

        /**
         * <code>optional string encodedTargetUserId = 14;</code>
         */
        ByteString
        getEncodedTargetUserIdBytes();

        /**
         * <code>optional int32 isAnonymity = 15;</code>
         */
        boolean hasIsAnonymity();

        /**
         * <code>optional int32 isAnonymity = 15;</code>
         */
        int getIsAnonymity();

        /**
         * <code>optional int32 isPraise = 16;</code>
         */
        boolean hasIsPraise();

        /**
         * <code>optional int32 isPraise = 16;</code>
         */
        int getIsPraise();

        /**
         * <code>optional int32 sex = 17;</code>
         */
        boolean hasSex();

        /**
         * <code>optional int32 sex = 17;</code>
         */
        int getSex();

        /**
         * <code>optional int32 praiseCount = 18;</code>
         */
        boolean hasPraiseCount();

        /**
         * <code>optional int32 praiseCount = 18;</code>
         */
        int getPraiseCount();

        /**
         * <code>optional string timeToNow = 19;</code>
         */
        boolean hasTimeToNow();

        /**
         * <code>optional string timeToNow = 19;</code>
         */
        String getTimeToNow();

        /**
         * <code>optional string timeToNow = 19;</code>
         */
        ByteString
        getTimeToNowBytes();

        /**
         * <pre>
         *图片地址
         * </pre>
         *
         * <code>optional string imgUrl = 20;</code>
         */
        boolean hasImgUrl();

        /**
         * <pre>
         *图片地址
         * </pre>
         *
         * <code>optional string imgUrl = 20;</code>
         */
        String getImgUrl();

        /**
         * <pre>
         *图片地址
         * </pre>
         *
         * <code>optional string imgUrl = 20;</code>
         */
        ByteString
        getImgUrlBytes();

        /**
         * <pre>
         *图片宽度
         * </pre>
         *
         * <code>optional int32 imgWidth = 21;</code>
         */
        boolean hasImgWidth();

        /**
         * <pre>
         *图片宽度
         * </pre>
         *
         * <code>optional int32 imgWidth = 21;</code>
         */
        int getImgWidth();

        /**
         * <pre>
         *图片高度
         * </pre>
         *
         * <code>optional int32 imgHeight = 22;</code>
         */
        boolean hasImgHeight();

        /**
         * <pre>
         *图片高度
         * </pre>
         *
         * <code>optional int32 imgHeight = 22;</code>
         */
        int getImgHeight();

        /**
         * <code>optional string imgThum = 23;</code>
         */
        boolean hasImgThum();

        /**
         * <code>optional string imgThum = 23;</code>
         */
        String getImgThum();

        /**
         * <code>optional string imgThum = 23;</code>
         */
        ByteString
        getImgThumBytes();
    }

    /**
     * Protobuf type {@code pb.PBComment}
     */
    public static final class PBComment extends
            GeneratedMessage implements
            PBCommentOrBuilder {
        /**
         * Shared parser for PBComment; every parseFrom and parseDelimitedFrom overload below
         * delegates to it. AbstractParser supplies those overloads and, on top of
         * parsePartialFrom, checks isInitialized, which for this message is always true.
         */
        public static Parser<PBComment> PARSER = new
                AbstractParser<PBComment>() {
                    // Returns whatever the private stream constructor produces; it does not check
                    // required-field state, which is why builders use it when merging from a
                    // stream.
                    public PBComment parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        // All decoding happens in the stream constructor, so any
                        // InvalidProtocolBufferException raised there propagates from here with
                        // the partial message attached.
                        return new PBComment(
                                input, extensionRegistry);
                    }
                };
        /**
         * Singleton default value shared by every caller. It is built with the no-init
         * constructor, so its string fields stay null until the static block below calls
         * initFields; code running before that block would see nulls. The builder's clearX methods
         * for string fields read their reset value from this instance, and mergeFrom returns early
         * when handed this exact object.
         */
        private static final PBComment defaultInstance =
                new PBComment(true);
        /**
         * <code>optional string imgUrl = 20;</code>
         */
        public static final int IMGURL_FIELD_NUMBER = 20;
        /**
         * <code>optional int64 id = 1;</code>
         */
        public static final int ID_FIELD_NUMBER = 1;
        /**
         * <code>optional int64 targetArticleId = 2;</code>
         */
        public static final int TARGETARTICLEID_FIELD_NUMBER = 2;
        /**
         * <code>optional int64 userId = 3;</code>
         */
        public static final int USERID_FIELD_NUMBER = 3;
        /**
         * <code>optional string userNickname = 4;</code>
         */
        public static final int USERNICKNAME_FIELD_NUMBER = 4;
        /**
         * <code>optional string userIcon = 5;</code>
         */
        public static final int USERICON_FIELD_NUMBER = 5;
        /**
         * <code>optional int64 targetUserId = 6;</code>
         */
        public static final int TARGETUSERID_FIELD_NUMBER = 6;
        /**
         * <code>optional string targetUserNickname = 7;</code>
         */
        public static final int TARGETUSERNICKNAME_FIELD_NUMBER = 7;
        /**
         * <code>optional string targetUserIcon = 8;</code>
         */
        public static final int TARGETUSERICON_FIELD_NUMBER = 8;
        /**
         * Fixed serial version for Java serialization of this class.
         */
        private static final long serialVersionUID = 0L;
        /**
         * <code>optional string content = 9;</code>
         */
        public static final int CONTENT_FIELD_NUMBER = 9;
        /**
         * <code>optional string createTime = 10;</code>
         */
        public static final int CREATETIME_FIELD_NUMBER = 10;
        /**
         * <code>optional int32 isAuthor = 11;</code>
         */
        public static final int ISAUTHOR_FIELD_NUMBER = 11;
        /**
         * <code>optional string encodedTargetArticleId = 12;</code>
         */
        public static final int ENCODEDTARGETARTICLEID_FIELD_NUMBER = 12;
        /**
         * <code>optional string encodedUserId = 13;</code>
         */
        public static final int ENCODEDUSERID_FIELD_NUMBER = 13;
        /**
         * <code>optional string encodedTargetUserId = 14;</code>
         */
        public static final int ENCODEDTARGETUSERID_FIELD_NUMBER = 14;
        /**
         * <code>optional int32 isAnonymity = 15;</code>
         */
        public static final int ISANONYMITY_FIELD_NUMBER = 15;
        /**
         * <code>optional int32 isPraise = 16;</code>
         */
        public static final int ISPRAISE_FIELD_NUMBER = 16;
        /**
         * <code>optional int32 sex = 17;</code>
         */
        public static final int SEX_FIELD_NUMBER = 17;
        /**
         * <code>optional int32 praiseCount = 18;</code>
         */
        public static final int PRAISECOUNT_FIELD_NUMBER = 18;
        /**
         * <code>optional string timeToNow = 19;</code>
         */
        public static final int TIMETONOW_FIELD_NUMBER = 19;
        /**
         * <code>optional int32 imgWidth = 21;</code>
         */
        public static final int IMGWIDTH_FIELD_NUMBER = 21;
        /**
         * <code>optional int32 imgHeight = 22;</code>
         */
        public static final int IMGHEIGHT_FIELD_NUMBER = 22;
        /**
         * <code>optional string imgThum = 23;</code>
         */
        public static final int IMGTHUM_FIELD_NUMBER = 23;

        static {
            // Must run after defaultInstance exists and after the field number constants above; it
            // fills in the zero and empty-string defaults that getDefaultInstance callers and the
            // builder's clear methods depend on.
            defaultInstance.initFields();
        }

        /**
         * Fields read from the wire whose numbers this message does not declare; they are kept and
         * written back out at the end of writeTo, so a parse and reserialize round trip preserves
         * them.
         */
        private final com.google.protobuf.UnknownFieldSet unknownFields;
        /**
         * Presence bits: field number n uses bit n-1, from 0x00000001 for id up to 0x00400000 for
         * imgThum. For example, 0x00000105 means id (0x1), userId (0x4) and content (0x100) are
         * set and every other field reports hasX false.
         */
        private int bitField0_;
        /**
         * <pre>
         *评论id
         * </pre>
         *
         * <code>optional int64 id = 1;</code>
         */
        private long id_;
        /**
         * <code>optional int64 targetArticleId = 2;</code>
         */
        private long targetArticleId_;
        /**
         * <code>optional int64 userId = 3;</code>
         */
        private long userId_;
        /**
         * <code>optional string userNickname = 4;</code>
         */
        private Object userNickname_;
        /**
         * <code>optional string userIcon = 5;</code>
         */
        private Object userIcon_;
        /**
         * <code>optional int64 targetUserId = 6;</code>
         */
        private long targetUserId_;
        /**
         * <code>optional string targetUserNickname = 7;</code>
         */
        private Object targetUserNickname_;
        /**
         * <code>optional string targetUserIcon = 8;</code>
         */
        private Object targetUserIcon_;
        /**
         * <code>optional string content = 9;</code>
         */
        private Object content_;
        /**
         * <code>optional string createTime = 10;</code>
         */
        private Object createTime_;
        /**
         * <code>optional int32 isAuthor = 11;</code>
         */
        private int isAuthor_;
        /**
         * <code>optional string encodedTargetArticleId = 12;</code>
         */
        private Object encodedTargetArticleId_;
        /**
         * <code>optional string encodedUserId = 13;</code>
         */
        private Object encodedUserId_;
        /**
         * <code>optional string encodedTargetUserId = 14;</code>
         */
        private Object encodedTargetUserId_;
        /**
         * <code>optional int32 isAnonymity = 15;</code>
         */
        private int isAnonymity_;
        /**
         * <code>optional int32 isPraise = 16;</code>
         */
        private int isPraise_;
        /**
         * <code>optional int32 sex = 17;</code>
         */
        private int sex_;
        /**
         * <code>optional int32 praiseCount = 18;</code>
         */
        private int praiseCount_;
        /**
         * <code>optional string timeToNow = 19;</code>
         */
        private Object timeToNow_;
        /**
         * <pre>
         *图片地址
         * </pre>
         *
         * <code>optional string imgUrl = 20;</code>
         */
        private Object imgUrl_;
        /**
         * <pre>
         *图片宽度
         * </pre>
         *
         * <code>optional int32 imgWidth = 21;</code>
         */
        private int imgWidth_;
        /**
         * <pre>
         *图片高度
         * </pre>
         *
         * <code>optional int32 imgHeight = 22;</code>
         */
        private int imgHeight_;
        /**
         * <code>optional string imgThum = 23;</code>
         */
        private Object imgThum_;
        /**
         * Cached result of isInitialized: -1 means not yet computed, 1 means initialized. Because
         * this message has no required fields, the first call stores 1.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached byte count of the encoded message; -1 means getSerializedSize has not run yet.
         * Caching is valid because a built message has no setters, so its encoded size cannot
         * change.
         */
        private int memoizedSerializedSize = -1;

        // Use PBComment.newBuilder() to construct.
        private PBComment(GeneratedMessage.Builder<?> builder) {
            // Used only by Builder.buildPartial, which assigns each field and bitField0_ on the
            // new instance right after this constructor returns.
            super(builder);
            // The unknown fields accumulated on the builder, whether from merges or parsing,
            // become part of the built message.
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only to create defaultInstance; it skips initFields, which is why the static block
         * has to call it afterwards.
         */
        private PBComment(boolean noInit) {
            this.unknownFields =
                    UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Decodes one PBComment from a coded stream, reading tags until the end of input or an
         * end-group tag and storing each known field while setting its presence bit.
         */
        private PBComment(CodedInputStream input,
                          ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Defaults go in first so that any field absent from the input still reads as 0 or the
            // empty string.
            initFields();
            // Collects unrecognised fields; it is built into the final unknownFields in the
            // finally block even when parsing fails.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                // Fields may arrive in any order and may repeat; for a repeated scalar or string
                // field the last value read wins because each case simply overwrites.
                while (!done) {
                    // A tag packs field number and wire type as (field << 3) | wireType, so tag 8
                    // is field 1 with wire type 0 (varint) and tag 34 is field 4 with wire type 2
                    // (length-delimited).
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of the input, which is the normal way this
                        // loop ends.
                        case 0:
                            done = true;
                            break;
                        // Any tag not listed below is handed to parseUnknownField, which stores it
                        // in the unknown-field set; it returns false on an end-group tag, and that
                        // also stops the loop.
                        default: {
                            if (!parseUnknownField(input,
                                    unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 = 1 << 3 | 0: field 1 id as a varint int64.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            id_ = input.readInt64();
                            break;
                        }
                        // Tag 16 = 2 << 3 | 0: field 2 targetArticleId.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            targetArticleId_ = input.readInt64();
                            break;
                        }
                        // Tag 24 = 3 << 3 | 0: field 3 userId.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            userId_ = input.readInt64();
                            break;
                        }
                        // Tag 34 = 4 << 3 | 2: field 4 userNickname as length-delimited bytes.
                        case 34: {
                            // The raw bytes are stored without UTF-8 decoding; getUserNickname
                            // decodes them on first request and caches the String only if the
                            // bytes are valid UTF-8.
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            userNickname_ = bs;
                            break;
                        }
                        // Tag 42 = 5 << 3 | 2: field 5 userIcon, kept as raw bytes like the other
                        // string fields.
                        case 42: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000010;
                            userIcon_ = bs;
                            break;
                        }
                        // Tag 48 = 6 << 3 | 0: field 6 targetUserId as a varint int64.
                        case 48: {
                            bitField0_ |= 0x00000020;
                            targetUserId_ = input.readInt64();
                            break;
                        }
                        // Tag 58 = 7 << 3 | 2: field 7 targetUserNickname.
                        case 58: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000040;
                            targetUserNickname_ = bs;
                            break;
                        }
                        // Tag 66 = 8 << 3 | 2: field 8 targetUserIcon.
                        case 66: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000080;
                            targetUserIcon_ = bs;
                            break;
                        }
                        // Tag 74 = 9 << 3 | 2: field 9 content.
                        case 74: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000100;
                            content_ = bs;
                            break;
                        }
                        // Tag 82 = 10 << 3 | 2: field 10 createTime, carried as text rather than a
                        // numeric timestamp.
                        case 82: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000200;
                            createTime_ = bs;
                            break;
                        }
                        // Tag 88 = 11 << 3 | 0: field 11 isAuthor as a varint int32.
                        case 88: {
                            bitField0_ |= 0x00000400;
                            isAuthor_ = input.readInt32();
                            break;
                        }
                        // Tag 98 = 12 << 3 | 2: field 12 encodedTargetArticleId, a string separate
                        // from the numeric targetArticleId in field 2.
                        case 98: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000800;
                            encodedTargetArticleId_ = bs;
                            break;
                        }
                        // Tag 106 = 13 << 3 | 2: field 13 encodedUserId.
                        case 106: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00001000;
                            encodedUserId_ = bs;
                            break;
                        }
                        // Tag 114 = 14 << 3 | 2: field 14 encodedTargetUserId.
                        case 114: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00002000;
                            encodedTargetUserId_ = bs;
                            break;
                        }
                        // Tag 120 = 15 << 3 | 0: field 15 isAnonymity. This is the last field
                        // whose tag fits in a single varint byte.
                        case 120: {
                            bitField0_ |= 0x00004000;
                            isAnonymity_ = input.readInt32();
                            break;
                        }
                        // Tag 128 = 16 << 3 | 0: field 16 isPraise; from here on tags need two
                        // bytes on the wire.
                        case 128: {
                            bitField0_ |= 0x00008000;
                            isPraise_ = input.readInt32();
                            break;
                        }
                        // Tag 136 = 17 << 3 | 0: field 17 sex.
                        case 136: {
                            bitField0_ |= 0x00010000;
                            sex_ = input.readInt32();
                            break;
                        }
                        // Tag 144 = 18 << 3 | 0: field 18 praiseCount.
                        case 144: {
                            bitField0_ |= 0x00020000;
                            praiseCount_ = input.readInt32();
                            break;
                        }
                        // Tag 154 = 19 << 3 | 2: field 19 timeToNow as text.
                        case 154: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00040000;
                            timeToNow_ = bs;
                            break;
                        }
                        // Tag 162 = 20 << 3 | 2: field 20 imgUrl.
                        case 162: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00080000;
                            imgUrl_ = bs;
                            break;
                        }
                        // Tag 168 = 21 << 3 | 0: field 21 imgWidth.
                        case 168: {
                            bitField0_ |= 0x00100000;
                            imgWidth_ = input.readInt32();
                            break;
                        }
                        // Tag 176 = 22 << 3 | 0: field 22 imgHeight.
                        case 176: {
                            bitField0_ |= 0x00200000;
                            imgHeight_ = input.readInt32();
                            break;
                        }
                        // Tag 186 = 23 << 3 | 2: field 23 imgThum, the highest field number in
                        // this message, tracked by bit 0x00400000.
                        case 186: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00400000;
                            imgThum_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled instance to the exception so a caller such as
                // Builder.mergeFrom can still merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is rewrapped as InvalidProtocolBufferException, so
                // parsePartialFrom only ever throws that one checked type.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so the unfinished message handed out with
                // an exception still carries the unknown fields gathered so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Reads a static of the outer class, so the first call triggers the outer static
         * initializer that builds the descriptors.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return PBAboutComment.commentDescriptor;
        }

        /**
         * Returns the shared instance whose fields are all defaults and whose presence bits are
         * all clear.
         */
        public static PBComment getDefaultInstance() {
            return defaultInstance;
        }

        public PBComment getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses a complete message held in a ByteString; malformed data raises
         * InvalidProtocolBufferException instead of returning a partial result.
         */
        public static PBComment parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Same as the ByteString overload but with an extension registry; this message declares no
         * extensions, so the registry has no fields to resolve here.
         */
        public static PBComment parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses a complete message from a byte array, which must contain exactly one encoded
         * PBComment with no length prefix.
         */
        public static PBComment parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBComment parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end and treats everything read as one message, so it cannot be
         * used on a stream carrying several messages back to back.
         */
        public static PBComment parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PBComment parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, allowing several messages
         * on one stream; at a clean end of stream it returns null rather than throwing.
         */
        public static PBComment parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PBComment parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Parses from an already-positioned coded stream, continuing until the stream signals end
         * of input.
         */
        public static PBComment parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PBComment parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts from an empty builder whose fields match the defaults and whose presence bits are
         * all clear.
         */
        public static PBComment.Builder newBuilder() {
            return PBComment.Builder.create();
        }

        /**
         * Copies only the fields that prototype marks present, plus its unknown fields, into a new
         * builder.
         */
        public static PBComment.Builder newBuilder(PBComment prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Returns the set captured at parse or build time; writeTo appends these after the known
         * fields.
         */
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * ensureFieldAccessorsInitialized binds the reflective accessors on first use, pairing the
         * names listed in the outer static block with methods on this class and its builder.
         */
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PBAboutComment.commentFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBComment.class,
                            PBComment.Builder.class);
        }

        public Parser<PBComment> getParserForType() {
            return PARSER;
        }

        /**
         * <pre>
         *评论id
         * </pre>
         *
         * <code>optional int64 id = 1;</code>
         */
        public boolean hasId() {
            // Tests bit 0x1. With bitField0_ = 0x5, hasId and hasUserId are true and
            // hasTargetArticleId is false.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <pre>
         *评论id
         * </pre>
         *
         * <code>optional int64 id = 1;</code>
         */
        public long getId() {
            // Returns 0 when the field is absent, so only hasId can tell an explicit 0 from a
            // missing id.
            return id_;
        }

        /**
         * <code>optional int64 targetArticleId = 2;</code>
         */
        public boolean hasTargetArticleId() {
            // Tests bit 0x2, which the parser sets on tag 16 and buildPartial copies from the
            // builder.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional int64 targetArticleId = 2;</code>
         */
        public long getTargetArticleId() {
            // Returns 0 when targetArticleId was never set.
            return targetArticleId_;
        }

        /**
         * <code>optional int64 userId = 3;</code>
         */
        public boolean hasUserId() {
            // Tests bit 0x4 for field 3.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional int64 userId = 3;</code>
         */
        public long getUserId() {
            // Returns 0 when absent; check hasUserId first if 0 might be a real id.
            return userId_;
        }

        /**
         * <code>optional string userNickname = 4;</code>
         */
        public boolean hasUserNickname() {
            // Tests bit 0x8; it is independent of the field's content, so an explicitly set empty
            // string still reports true.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional string userNickname = 4;</code>
         */
        public String getUserNickname() {
            // The backing field holds either a String or a ByteString. After parsing it holds
            // bytes; this getter decodes them as UTF-8 and swaps in the String only when the bytes
            // are valid, so invalid input is decoded again on every call while the original bytes
            // stay available for reserialization. Example: bytes 61 62 63 return "abc" and leave
            // the field holding "abc".
            Object ref = userNickname_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    userNickname_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string userNickname = 4;</code>
         */
        public ByteString
        getUserNicknameBytes() {
            // The reverse conversion: a String is encoded to UTF-8 once and the ByteString
            // replaces it, so writeTo and getSerializedSize, which call this method, do not
            // re-encode on every pass. Example: "abc" becomes a 3-byte ByteString stored back in
            // the field.
            Object ref = userNickname_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                userNickname_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>optional string userIcon = 5;</code>
         */
        public boolean hasUserIcon() {
            // Tests bit 0x10 for field 5.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional string userIcon = 5;</code>
         */
        public String getUserIcon() {
            // Same lazy String-or-bytes handling as getUserNickname: valid UTF-8 is cached as a
            // String, and invalid bytes are decoded again each time.
            Object ref = userIcon_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    userIcon_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string userIcon = 5;</code>
         */
        public ByteString
        getUserIconBytes() {
            // Caches the UTF-8 encoding in place of the String; getSerializedSize and writeTo both
            // call this, so the encoding happens at most once per message.
            Object ref = userIcon_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                userIcon_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>optional int64 targetUserId = 6;</code>
         */
        public boolean hasTargetUserId() {
            // Tests bit 0x20 for field 6.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>optional int64 targetUserId = 6;</code>
         */
        public long getTargetUserId() {
            // Returns 0 when targetUserId is absent.
            return targetUserId_;
        }

        /**
         * <code>optional string targetUserNickname = 7;</code>
         */
        public boolean hasTargetUserNickname() {
            // Tests bit 0x40 for field 7.
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * <code>optional string targetUserNickname = 7;</code>
         */
        public String getTargetUserNickname() {
            // Decodes the stored bytes on demand; the swap to String happens only when isValidUtf8
            // confirms the round trip is lossless.
            Object ref = targetUserNickname_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    targetUserNickname_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string targetUserNickname = 7;</code>
         */
        public ByteString
        getTargetUserNicknameBytes() {
            // Converts a cached String back to bytes once; after that, the field stays a
            // ByteString until getTargetUserNickname swaps it again.
            Object ref = targetUserNickname_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                targetUserNickname_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>optional string targetUserIcon = 8;</code>
         */
        public boolean hasTargetUserIcon() {
            // Tests bit 0x80 for field 8.
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * <code>optional string targetUserIcon = 8;</code>
         */
        public String getTargetUserIcon() {
            // Returns the decoded text; the field keeps its raw bytes if they fail UTF-8
            // validation.
            Object ref = targetUserIcon_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    targetUserIcon_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string targetUserIcon = 8;</code>
         */
        public ByteString
        getTargetUserIconBytes() {
            // Serialization calls this getter; it returns the stored ByteString directly when no
            // String conversion has happened.
            Object ref = targetUserIcon_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                targetUserIcon_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>optional string content = 9;</code>
         */
        public boolean hasContent() {
            // Tests bit 0x100 for field 9.
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        /**
         * <code>optional string content = 9;</code>
         */
        public String getContent() {
            // Lazy UTF-8 decode of the comment text; the cache write is skipped for invalid bytes
            // so the exact input bytes are kept for writeTo.
            Object ref = content_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    content_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string content = 9;</code>
         */
        public ByteString
        getContentBytes() {
            // Supplies the bytes that writeTo emits for field 9, encoding a String at most once.
            Object ref = content_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                content_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>optional string createTime = 10;</code>
         */
        public boolean hasCreateTime() {
            // Tests bit 0x200 for field 10.
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        /**
         * <code>optional string createTime = 10;</code>
         */
        public String getCreateTime() {
            // Returns createTime as text with the same decode-and-cache rule as the other string
            // getters.
            Object ref = createTime_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    createTime_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string createTime = 10;</code>
         */
        public ByteString
        getCreateTimeBytes() {
            // Supplies the encoded createTime for serialization and caches it.
            Object ref = createTime_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                createTime_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>optional int32 isAuthor = 11;</code>
         */
        public boolean hasIsAuthor() {
            // Tests bit 0x400 for field 11.
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        /**
         * <code>optional int32 isAuthor = 11;</code>
         */
        public int getIsAuthor() {
            // Returns the raw int32; the code attaches no meaning to particular values.
            return isAuthor_;
        }

        /**
         * <code>optional string encodedTargetArticleId = 12;</code>
         */
        public boolean hasEncodedTargetArticleId() {
            // Tests bit 0x800 for field 12.
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        /**
         * <code>optional string encodedTargetArticleId = 12;</code>
         */
        public String getEncodedTargetArticleId() {
            // Lazily decodes encodedTargetArticleId; it has no link in this code to the numeric
            // targetArticleId.
            Object ref = encodedTargetArticleId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    encodedTargetArticleId_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string encodedTargetArticleId = 12;</code>
         */
        public ByteString
        getEncodedTargetArticleIdBytes() {
            // Caches the UTF-8 bytes of encodedTargetArticleId for writeTo and getSerializedSize.
            Object ref = encodedTargetArticleId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                encodedTargetArticleId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>optional string encodedUserId = 13;</code>
         */
        public boolean hasEncodedUserId() {
            // Tests bit 0x1000 for field 13.
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        /**
         * <code>optional string encodedUserId = 13;</code>
         */
        public String getEncodedUserId() {
            // Decode-on-read for encodedUserId, caching only valid UTF-8.
            Object ref = encodedUserId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    encodedUserId_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string encodedUserId = 13;</code>
         */
        public ByteString
        getEncodedUserIdBytes() {
            // Encodes encodedUserId once and keeps the bytes.
            Object ref = encodedUserId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                encodedUserId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>optional string encodedTargetUserId = 14;</code>
         */
        public boolean hasEncodedTargetUserId() {
            // Tests bit 0x2000 for field 14.
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        /**
         * <code>optional string encodedTargetUserId = 14;</code>
         */
        public String getEncodedTargetUserId() {
            // Decode-on-read for encodedTargetUserId, caching only valid UTF-8.
            Object ref = encodedTargetUserId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    encodedTargetUserId_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string encodedTargetUserId = 14;</code>
         */
        public ByteString
        getEncodedTargetUserIdBytes() {
            // Encodes encodedTargetUserId once and keeps the bytes.
            Object ref = encodedTargetUserId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                encodedTargetUserId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>optional int32 isAnonymity = 15;</code>
         */
        public boolean hasIsAnonymity() {
            // Tests bit 0x4000 for field 15.
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        /**
         * <code>optional int32 isAnonymity = 15;</code>
         */
        public int getIsAnonymity() {
            // Returns the int32 as stored, 0 when absent.
            return isAnonymity_;
        }

        /**
         * <code>optional int32 isPraise = 16;</code>
         */
        public boolean hasIsPraise() {
            // Tests bit 0x8000 for field 16.
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        /**
         * <code>optional int32 isPraise = 16;</code>
         */
        public int getIsPraise() {
            // Returns the int32 as stored, 0 when absent.
            return isPraise_;
        }

        /**
         * <code>optional int32 sex = 17;</code>
         */
        public boolean hasSex() {
            // Tests bit 0x10000 for field 17.
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        /**
         * <code>optional int32 sex = 17;</code>
         */
        public int getSex() {
            // Returns the int32 as stored; the code gives no encoding for its values.
            return sex_;
        }

        /**
         * <code>optional int32 praiseCount = 18;</code>
         */
        public boolean hasPraiseCount() {
            // Tests bit 0x20000 for field 18.
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        /**
         * <code>optional int32 praiseCount = 18;</code>
         */
        public int getPraiseCount() {
            // Returns the stored count; a negative value would still round-trip, encoded as a
            // 10-byte varint.
            return praiseCount_;
        }

        /**
         * <code>optional string timeToNow = 19;</code>
         */
        public boolean hasTimeToNow() {
            // Tests bit 0x40000 for field 19.
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }

        /**
         * <code>optional string timeToNow = 19;</code>
         */
        public String getTimeToNow() {
            // timeToNow is carried as ready-made text; this getter only decodes and caches it.
            Object ref = timeToNow_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    timeToNow_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string timeToNow = 19;</code>
         */
        public ByteString
        getTimeToNowBytes() {
            // Encodes timeToNow once for serialization.
            Object ref = timeToNow_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                timeToNow_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *图片地址
         * </pre>
         *
         * <code>optional string imgUrl = 20;</code>
         */
        public boolean hasImgUrl() {
            // Tests bit 0x80000 for field 20.
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }

        /**
         * <pre>
         *图片地址
         * </pre>
         *
         * <code>optional string imgUrl = 20;</code>
         */
        public String getImgUrl() {
            // Returns the image address text with the usual lazy UTF-8 handling.
            Object ref = imgUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    imgUrl_ = s;
                }
                return s;
            }
        }

        /**
         * <pre>
         *图片地址
         * </pre>
         *
         * <code>optional string imgUrl = 20;</code>
         */
        public ByteString
        getImgUrlBytes() {
            // Encodes imgUrl once and keeps the bytes for writeTo.
            Object ref = imgUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                imgUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *图片宽度
         * </pre>
         *
         * <code>optional int32 imgWidth = 21;</code>
         */
        public boolean hasImgWidth() {
            // Tests bit 0x100000 for field 21.
            return ((bitField0_ & 0x00100000) == 0x00100000);
        }

        /**
         * <pre>
         *图片宽度
         * </pre>
         *
         * <code>optional int32 imgWidth = 21;</code>
         */
        public int getImgWidth() {
            // Returns the stored width, 0 when absent; the code does not tie it to imgUrl.
            return imgWidth_;
        }

        /**
         * <pre>
         *图片高度
         * </pre>
         *
         * <code>optional int32 imgHeight = 22;</code>
         */
        public boolean hasImgHeight() {
            // Tests bit 0x200000 for field 22.
            return ((bitField0_ & 0x00200000) == 0x00200000);
        }

        /**
         * <pre>
         *图片高度
         * </pre>
         *
         * <code>optional int32 imgHeight = 22;</code>
         */
        public int getImgHeight() {
            // Returns the stored height, 0 when absent.
            return imgHeight_;
        }

        /**
         * <code>optional string imgThum = 23;</code>
         */
        public boolean hasImgThum() {
            // Tests bit 0x400000 for field 23, the highest presence bit PBComment uses.
            return ((bitField0_ & 0x00400000) == 0x00400000);
        }

        /**
         * <code>optional string imgThum = 23;</code>
         */
        public String getImgThum() {
            // Lazy decode of imgThum, caching only valid UTF-8.
            Object ref = imgThum_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    imgThum_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string imgThum = 23;</code>
         */
        public ByteString
        getImgThumBytes() {
            // Encodes imgThum once and keeps the bytes.
            Object ref = imgThum_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                imgThum_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Sets every field to its default: 0 for numbers and the empty String for text. It leaves
         * bitField0_ alone, so presence stays clear until a field is parsed or copied in.
         */
        private void initFields() {
            id_ = 0L;
            targetArticleId_ = 0L;
            userId_ = 0L;
            userNickname_ = "";
            userIcon_ = "";
            targetUserId_ = 0L;
            targetUserNickname_ = "";
            targetUserIcon_ = "";
            content_ = "";
            createTime_ = "";
            isAuthor_ = 0;
            encodedTargetArticleId_ = "";
            encodedUserId_ = "";
            encodedTargetUserId_ = "";
            isAnonymity_ = 0;
            isPraise_ = 0;
            sex_ = 0;
            praiseCount_ = 0;
            timeToNow_ = "";
            imgUrl_ = "";
            imgWidth_ = 0;
            imgHeight_ = 0;
            imgThum_ = "";
        }

        /**
         * There are no required fields, so the first call stores 1 and every call returns true;
         * the 0 branch is never reached from this class's own code.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each present field in ascending field number order, then the unknown fields.
         * Absent fields produce no bytes at all, even if their value is nonzero.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes and caches the size first; as a side effect it converts each present string
            // field to its cached ByteString, so the write calls below reuse those bytes.
            getSerializedSize();
            // Each block mirrors a block in getSerializedSize; keeping the two in step matters
            // because callers may size a buffer from getSerializedSize before calling writeTo.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, targetArticleId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, userId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // Writes the cached bytes, not a re-encoded String, so invalid UTF-8 that was
                // parsed is written back unchanged.
                output.writeBytes(4, getUserNicknameBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getUserIconBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt64(6, targetUserId_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getTargetUserNicknameBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(8, getTargetUserIconBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(9, getContentBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeBytes(10, getCreateTimeBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                // int32 is written as a varint; a negative isAuthor is sign-extended and takes 10
                // bytes plus the tag.
                output.writeInt32(11, isAuthor_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeBytes(12, getEncodedTargetArticleIdBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBytes(13, getEncodedUserIdBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeBytes(14, getEncodedTargetUserIdBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeInt32(15, isAnonymity_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                // From field 16 on, the tag itself takes two bytes on the wire.
                output.writeInt32(16, isPraise_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeInt32(17, sex_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeInt32(18, praiseCount_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeBytes(19, getTimeToNowBytes());
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                output.writeBytes(20, getImgUrlBytes());
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                output.writeInt32(21, imgWidth_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                output.writeInt32(22, imgHeight_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                output.writeBytes(23, getImgThumBytes());
            }
            // Unknown fields go last, after the known fields, so they survive a parse and
            // reserialize round trip.
            getUnknownFields().writeTo(output);
        }

        /**
         * Sums the encoded size of each present field plus the unknown fields and memoizes the
         * result. Example: with only id = 300 and content = "hi" present, id costs 1 tag byte + 2
         * varint bytes = 3, content costs 1 tag + 1 length + 2 bytes = 4, total 7.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A cached size is returned at once; the message has no setters, so it cannot go
            // stale.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // computeInt64Size counts the tag plus the varint; a negative id always costs 10
                // varint bytes because int64 is not zigzag-encoded.
                size += CodedOutputStream
                        .computeInt64Size(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt64Size(2, targetArticleId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt64Size(3, userId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // computeBytesSize counts tag, length prefix and payload: "abc" in field 4 costs 1
                // + 1 + 3 = 5 bytes.
                size += CodedOutputStream
                        .computeBytesSize(4, getUserNicknameBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getUserIconBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeInt64Size(6, targetUserId_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(7, getTargetUserNicknameBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeBytesSize(8, getTargetUserIconBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeBytesSize(9, getContentBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeBytesSize(10, getCreateTimeBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                // computeInt32Size sign-extends negatives, so isAuthor = -1 costs 1 + 10 = 11
                // bytes while isAuthor = 1 costs 2.
                size += CodedOutputStream
                        .computeInt32Size(11, isAuthor_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeBytesSize(12, getEncodedTargetArticleIdBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeBytesSize(13, getEncodedUserIdBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .computeBytesSize(14, getEncodedTargetUserIdBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream
                        .computeInt32Size(15, isAnonymity_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                // Field 16's tag 128 needs two varint bytes, so isPraise = 1 costs 2 + 1 = 3
                // bytes.
                size += CodedOutputStream
                        .computeInt32Size(16, isPraise_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream
                        .computeInt32Size(17, sex_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream
                        .computeInt32Size(18, praiseCount_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream
                        .computeBytesSize(19, getTimeToNowBytes());
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += CodedOutputStream
                        .computeBytesSize(20, getImgUrlBytes());
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += CodedOutputStream
                        .computeInt32Size(21, imgWidth_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += CodedOutputStream
                        .computeInt32Size(22, imgHeight_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                // Field 23's tag 186 also takes two bytes, so an imgThum of 10 bytes costs 2 + 1 +
                // 10 = 13.
                size += CodedOutputStream
                        .computeBytesSize(23, getImgThumBytes());
            }
            // Unknown fields contribute exactly their own encoded size, matching what writeTo
            // appends.
            size += getUnknownFields().getSerializedSize();
            // Storing the size here lets writeTo's leading call, and any later call, return
            // without recomputation.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization goes through the replacement object supplied by GeneratedMessage
         * rather than writing these fields directly.
         */
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Returns a new empty builder unrelated to this instance; use toBuilder to start from this
         * message's values.
         */
        public PBComment.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only present fields and unknown fields into a fresh builder, so absent fields
         * stay absent after rebuilding.
         */
        public PBComment.Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Used when a parent builder creates a nested builder for this type; changes in the child
         * are reported to the parent through onChanged.
         */
        protected PBComment.Builder newBuilderForType(
                BuilderParent parent) {
            PBComment.Builder builder =
                    new PBComment.Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of PBComment. Setters record a value and its presence bit, build and
         * buildPartial copy everything into a new PBComment, and the builder can keep being
         * changed and built again afterwards.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<PBComment.Builder>
                implements PBCommentOrBuilder {
            /**
             * Same bit layout as the message: field n is bit n-1. buildPartial copies it bit for
             * bit.
             */
            private int bitField0_;
            /**
             * <pre>
             *评论id
             * </pre>
             *
             * <code>optional int64 id = 1;</code>
             */
            private long id_;
            /**
             * The numeric fields rely on Java's default of 0, which matches the message defaults.
             */
            private long targetArticleId_;
            private long userId_;
            /**
             * String-typed fields start as the empty String so a fresh builder reads the same as
             * the default instance; each can later hold a String or a ByteString depending on
             * which setter or merge filled it.
             */
            private Object userNickname_ = "";
            private Object userIcon_ = "";
            private long targetUserId_;
            private Object targetUserNickname_ = "";
            private Object targetUserIcon_ = "";
            private Object content_ = "";
            private Object createTime_ = "";
            private int isAuthor_;
            private Object encodedTargetArticleId_ = "";
            private Object encodedUserId_ = "";
            private Object encodedTargetUserId_ = "";
            private int isAnonymity_;
            private int isPraise_;
            private int sex_;
            private int praiseCount_;
            private Object timeToNow_ = "";
            private Object imgUrl_ = "";
            private int imgWidth_;
            private int imgHeight_;
            private Object imgThum_ = "";

            /**
             * Same descriptor the message class returns; reading it triggers the outer static
             * initializer if it has not run yet.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return PBAboutComment.commentDescriptor;
            }

            /**
             * Gives reflective code access to this builder's setters and getters through the
             * accessor table shared with PBComment.
             */
            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PBAboutComment.commentFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBComment.class,
                                PBComment.Builder.class);
            }

            /**
             * Only reached through create(), which newBuilder uses.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * A builder with a parent reports its changes to that parent through onChanged.
             */
            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Factory behind PBComment.newBuilder and clone.
             */
            private static PBComment.Builder create() {
                return new PBComment.Builder();
            }

            /**
             * Always true because the message has no required fields, so build never throws for
             * missing values.
             */
            public final boolean isInitialized() {
                return true;
            }

            private void maybeForceBuilderInitialization() {
                if (PBComment.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets every field to its default and clears its presence bit, one pair per field,
             * so a cleared builder builds a message equal in content to the default instance.
             */
            public PBComment.Builder clear() {
                // The superclass clear also discards the builder's unknown fields.
                super.clear();
                id_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                targetArticleId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                userId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                userNickname_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                userIcon_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                targetUserId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000020);
                targetUserNickname_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                targetUserIcon_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                content_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                createTime_ = "";
                bitField0_ = (bitField0_ & ~0x00000200);
                isAuthor_ = 0;
                bitField0_ = (bitField0_ & ~0x00000400);
                encodedTargetArticleId_ = "";
                bitField0_ = (bitField0_ & ~0x00000800);
                encodedUserId_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                encodedTargetUserId_ = "";
                bitField0_ = (bitField0_ & ~0x00002000);
                isAnonymity_ = 0;
                bitField0_ = (bitField0_ & ~0x00004000);
                isPraise_ = 0;
                bitField0_ = (bitField0_ & ~0x00008000);
                sex_ = 0;
                bitField0_ = (bitField0_ & ~0x00010000);
                praiseCount_ = 0;
                bitField0_ = (bitField0_ & ~0x00020000);
                timeToNow_ = "";
                bitField0_ = (bitField0_ & ~0x00040000);
                imgUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00080000);
                imgWidth_ = 0;
                bitField0_ = (bitField0_ & ~0x00100000);
                imgHeight_ = 0;
                bitField0_ = (bitField0_ & ~0x00200000);
                imgThum_ = "";
                bitField0_ = (bitField0_ & ~0x00400000);
                return this;
            }

            /**
             * Builds a snapshot of the current state and merges it into a new builder; because
             * mergeFrom copies only present fields, the copy keeps presence exactly.
             */
            public PBComment.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return PBAboutComment.commentDescriptor;
            }

            public PBComment getDefaultInstanceForType() {
                return PBComment.getDefaultInstance();
            }

            /**
             * Wraps buildPartial with an isInitialized check; since that check always passes here,
             * build and buildPartial return the same content.
             */
            public PBComment build() {
                PBComment result = buildPartial();
                // Never taken for PBComment because isInitialized is always true, but kept for the
                // Message contract.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each field value and translates the presence bits into a new PBComment.
             * Values are copied even when their bit is clear, which is harmless because the
             * message checks bits before writing.
             */
            public PBComment buildPartial() {
                // The private constructor takes the builder's unknown fields; the loop of
                // assignments below fills the known ones.
                PBComment result = new PBComment(this);
                // Reads the builder's bits once so the translation below works from a stable
                // snapshot.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Values are copied unconditionally; only the to_bitField0_ bit decides whether
                // the message reports and writes this field.
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.targetArticleId_ = targetArticleId_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.userId_ = userId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                // String and ByteString are immutable, so sharing the same object between builder
                // and message is safe even if the builder is changed later.
                result.userNickname_ = userNickname_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.userIcon_ = userIcon_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.targetUserId_ = targetUserId_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.targetUserNickname_ = targetUserNickname_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.targetUserIcon_ = targetUserIcon_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.content_ = content_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.createTime_ = createTime_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.isAuthor_ = isAuthor_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.encodedTargetArticleId_ = encodedTargetArticleId_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.encodedUserId_ = encodedUserId_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.encodedTargetUserId_ = encodedTargetUserId_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.isAnonymity_ = isAnonymity_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.isPraise_ = isPraise_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.sex_ = sex_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.praiseCount_ = praiseCount_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.timeToNow_ = timeToNow_;
                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00080000;
                }
                result.imgUrl_ = imgUrl_;
                if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
                    to_bitField0_ |= 0x00100000;
                }
                result.imgWidth_ = imgWidth_;
                if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                    to_bitField0_ |= 0x00200000;
                }
                result.imgHeight_ = imgHeight_;
                if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
                    to_bitField0_ |= 0x00400000;
                }
                result.imgThum_ = imgThum_;
                // Bits map one to one; for example builder bits 0x00080101 become message bits
                // 0x00080101, marking id, content and imgUrl present.
                result.bitField0_ = to_bitField0_;
                // Marks the builder as built so later changes are reported again through
                // onChanged.
                onBuilt();
                return result;
            }

            /**
             * Routes a PBComment to the typed merge below; any other Message type falls back to
             * the superclass's descriptor-driven merge.
             */
            public PBComment.Builder mergeFrom(Message other) {
                if (other instanceof PBComment) {
                    return mergeFrom((PBComment) other);
                } else {
                    // The generic path copies fields by descriptor; it relies on the descriptors
                    // and accessor table from the outer static block.
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites this builder's fields with every field present in other and leaves the
             * rest alone. Example: builder has content "a" and id 1, other has only id 5;
             * afterwards id is 5 and content is still "a".
             */
            public PBComment.Builder mergeFrom(PBComment other) {
                // Identity check only: a different instance that merely equals the defaults still
                // goes through the full copy.
                if (other == PBComment.getDefaultInstance())
                    return this;
                if (other.hasId()) {
                    // Scalar fields go through their setters, which set the presence bit and call
                    // onChanged.
                    setId(other.getId());
                }
                if (other.hasTargetArticleId()) {
                    setTargetArticleId(other.getTargetArticleId());
                }
                if (other.hasUserId()) {
                    setUserId(other.getUserId());
                }
                if (other.hasUserNickname()) {
                    // String fields are copied in whatever form other holds, String or ByteString,
                    // avoiding a UTF-8 decode; the bit and onChanged are handled inline here
                    // instead of through the setter.
                    bitField0_ |= 0x00000008;
                    userNickname_ = other.userNickname_;
                    onChanged();
                }
                if (other.hasUserIcon()) {
                    bitField0_ |= 0x00000010;
                    userIcon_ = other.userIcon_;
                    onChanged();
                }
                if (other.hasTargetUserId()) {
                    setTargetUserId(other.getTargetUserId());
                }
                if (other.hasTargetUserNickname()) {
                    bitField0_ |= 0x00000040;
                    targetUserNickname_ = other.targetUserNickname_;
                    onChanged();
                }
                if (other.hasTargetUserIcon()) {
                    bitField0_ |= 0x00000080;
                    targetUserIcon_ = other.targetUserIcon_;
                    onChanged();
                }
                if (other.hasContent()) {
                    bitField0_ |= 0x00000100;
                    content_ = other.content_;
                    onChanged();
                }
                if (other.hasCreateTime()) {
                    bitField0_ |= 0x00000200;
                    createTime_ = other.createTime_;
                    onChanged();
                }
                if (other.hasIsAuthor()) {
                    setIsAuthor(other.getIsAuthor());
                }
                if (other.hasEncodedTargetArticleId()) {
                    bitField0_ |= 0x00000800;
                    encodedTargetArticleId_ = other.encodedTargetArticleId_;
                    onChanged();
                }
                if (other.hasEncodedUserId()) {
                    bitField0_ |= 0x00001000;
                    encodedUserId_ = other.encodedUserId_;
                    onChanged();
                }
                if (other.hasEncodedTargetUserId()) {
                    bitField0_ |= 0x00002000;
                    encodedTargetUserId_ = other.encodedTargetUserId_;
                    onChanged();
                }
                if (other.hasIsAnonymity()) {
                    setIsAnonymity(other.getIsAnonymity());
                }
                if (other.hasIsPraise()) {
                    setIsPraise(other.getIsPraise());
                }
                if (other.hasSex()) {
                    setSex(other.getSex());
                }
                if (other.hasPraiseCount()) {
                    setPraiseCount(other.getPraiseCount());
                }
                if (other.hasTimeToNow()) {
                    bitField0_ |= 0x00040000;
                    timeToNow_ = other.timeToNow_;
                    onChanged();
                }
                if (other.hasImgUrl()) {
                    bitField0_ |= 0x00080000;
                    imgUrl_ = other.imgUrl_;
                    onChanged();
                }
                if (other.hasImgWidth()) {
                    setImgWidth(other.getImgWidth());
                }
                if (other.hasImgHeight()) {
                    setImgHeight(other.getImgHeight());
                }
                if (other.hasImgThum()) {
                    bitField0_ |= 0x00400000;
                    imgThum_ = other.imgThum_;
                    onChanged();
                }
                // Unknown fields from other are merged into this builder's set, so they survive
                // into the next build.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Parses one message from the stream and merges it into this builder; if parsing
             * fails, the fields decoded before the failure are still merged before the exception
             * is rethrown.
             */
            public PBComment.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PBComment parsedMessage = null;
                try {
                    // parsePartialFrom skips the isInitialized check, so a message lacking
                    // required fields would still be merged here.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partly decoded instance that the stream constructor attached to
                    // the exception.
                    parsedMessage = (PBComment) e.getUnfinishedMessage();
                    // Rethrowing happens only after the finally block below has merged the partial
                    // result.
                    throw e;
                } finally {
                    // parsedMessage is null only when parsing failed without any unfinished
                    // message to recover, and then nothing is merged.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <pre>
             *评论id
             * </pre>
             *
             * <code>optional int64 id = 1;</code>
             */
            public boolean hasId() {
                // Reads the builder's own presence bit, which setters set, clear methods reset and
                // mergeFrom sets for every field that other carries.
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <pre>
             *评论id
             * </pre>
             *
             * <code>optional int64 id = 1;</code>
             */
            public long getId() {
                // Returns 0 until setId or a merge supplies a value.
                return id_;
            }

            /**
             * <pre>
             *评论id
             * </pre>
             *
             * <code>optional int64 id = 1;</code>
             */
            public PBComment.Builder setId(long value) {
                // Sets presence even when value is 0, so setId(0) makes writeTo emit field 1 with
                // value 0.
                bitField0_ |= 0x00000001;
                id_ = value;
                // onChanged notifies a parent builder, if there is one, that its nested value must
                // be rebuilt.
                onChanged();
                return this;
            }

            /**
             * <pre>
             *评论id
             * </pre>
             *
             * <code>optional int64 id = 1;</code>
             */
            public PBComment.Builder clearId() {
                // Clearing the bit makes the field absent in the next build; resetting the value
                // to 0 keeps getId in line with the default.
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>optional int64 targetArticleId = 2;</code>
             */
            public boolean hasTargetArticleId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional int64 targetArticleId = 2;</code>
             */
            public long getTargetArticleId() {
                return targetArticleId_;
            }

            /**
             * <code>optional int64 targetArticleId = 2;</code>
             */
            public PBComment.Builder setTargetArticleId(long value) {
                // Marks field 2 present with bit 0x2 and stores the value.
                bitField0_ |= 0x00000002;
                targetArticleId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int64 targetArticleId = 2;</code>
             */
            public PBComment.Builder clearTargetArticleId() {
                // Removes field 2 from the next build and resets its value to 0.
                bitField0_ = (bitField0_ & ~0x00000002);
                targetArticleId_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>optional int64 userId = 3;</code>
             */
            public boolean hasUserId() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional int64 userId = 3;</code>
             */
            public long getUserId() {
                return userId_;
            }

            /**
             * <code>optional int64 userId = 3;</code>
             */
            public PBComment.Builder setUserId(long value) {
                // Marks field 3 present with bit 0x4 and stores the value.
                bitField0_ |= 0x00000004;
                userId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int64 userId = 3;</code>
             */
            public PBComment.Builder clearUserId() {
                // Removes field 3 from the next build and resets its value to 0.
                bitField0_ = (bitField0_ & ~0x00000004);
                userId_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>optional string userNickname = 4;</code>
             */
            public boolean hasUserNickname() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <code>optional string userNickname = 4;</code>
             */
            public String getUserNickname() {
                // Builder-side copy of the lazy decode: a ByteString set through
                // setUserNicknameBytes or a merge is decoded here and replaced by its String when
                // valid UTF-8.
                Object ref = userNickname_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        userNickname_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string userNickname = 4;</code>
             */
            public ByteString
            getUserNicknameBytes() {
                // Encodes a String once and keeps the bytes in this builder; buildPartial then
                // hands whichever form is stored to the message.
                Object ref = userNickname_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    userNickname_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string userNickname = 4;</code>
             */
            public PBComment.Builder setUserNickname(
                    String value) {
                // Rejects null before touching state, so a failed call leaves both the value and
                // the presence bit unchanged.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                userNickname_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string userNickname = 4;</code>
             */
            public PBComment.Builder clearUserNickname() {
                bitField0_ = (bitField0_ & ~0x00000008);
                // Resets to the default instance's value, the empty String, instead of a literal;
                // this depends on the static initFields having run.
                userNickname_ = getDefaultInstance().getUserNickname();
                onChanged();
                return this;
            }

            /**
             * <code>optional string userNickname = 4;</code>
             */
            public PBComment.Builder setUserNicknameBytes(
                    ByteString value) {
                // Stores the bytes without any UTF-8 check; invalid bytes are written out
                // unchanged, and getUserNickname returns replacement characters for them without
                // caching.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                userNickname_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string userIcon = 5;</code>
             */
            public boolean hasUserIcon() {
                // Reads bit 0x10 for field 5 on the builder.
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * <code>optional string userIcon = 5;</code>
             */
            public String getUserIcon() {
                // Decodes a stored ByteString for userIcon and caches the String when valid.
                Object ref = userIcon_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        userIcon_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string userIcon = 5;</code>
             */
            public ByteString
            getUserIconBytes() {
                // Encodes a stored String for userIcon once and keeps the bytes.
                Object ref = userIcon_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    userIcon_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string userIcon = 5;</code>
             */
            public PBComment.Builder setUserIcon(
                    String value) {
                // Null is refused; use clearUserIcon to remove the field instead.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                userIcon_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string userIcon = 5;</code>
             */
            public PBComment.Builder clearUserIcon() {
                bitField0_ = (bitField0_ & ~0x00000010);
                // Resets userIcon to the default instance's empty String and clears presence.
                userIcon_ = getDefaultInstance().getUserIcon();
                onChanged();
                return this;
            }

            /**
             * <code>optional string userIcon = 5;</code>
             */
            public PBComment.Builder setUserIconBytes(
                    ByteString value) {
                // Accepts arbitrary bytes for userIcon without validation, but not null.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                userIcon_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int64 targetUserId = 6;</code>
             */
            public boolean hasTargetUserId() {
                // Reads bit 0x20 for field 6 on the builder.
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * <code>optional int64 targetUserId = 6;</code>
             */
            public long getTargetUserId() {
                return targetUserId_;
            }

            /**
             * <code>optional int64 targetUserId = 6;</code>
             */
            public PBComment.Builder setTargetUserId(long value) {
                // Marks field 6 present with bit 0x20 and stores the value.
                bitField0_ |= 0x00000020;
                targetUserId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int64 targetUserId = 6;</code>
             */
            public PBComment.Builder clearTargetUserId() {
                // Removes field 6 from the next build and resets its value to 0.
                bitField0_ = (bitField0_ & ~0x00000020);
                targetUserId_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>optional string targetUserNickname = 7;</code>
             */
            public boolean hasTargetUserNickname() {
                // Reads bit 0x40 for field 7 on the builder.
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            /**
             * <code>optional string targetUserNickname = 7;</code>
             */
            public String getTargetUserNickname() {
                // Lazy decode for targetUserNickname inside the builder; the cache write is
                // skipped for invalid UTF-8.
                Object ref = targetUserNickname_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        targetUserNickname_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string targetUserNickname = 7;</code>
             */
            public ByteString
            getTargetUserNicknameBytes() {
                // Lazy encode for targetUserNickname inside the builder.
                Object ref = targetUserNickname_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    targetUserNickname_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string targetUserNickname = 7;</code>
             */
            public PBComment.Builder setTargetUserNickname(
                    String value) {
                // Refuses null before setting bit 0x40, so presence is never recorded without a
                // value.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                targetUserNickname_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string targetUserNickname = 7;</code>
             */
            public PBComment.Builder clearTargetUserNickname() {
                bitField0_ = (bitField0_ & ~0x00000040);
                // Resets targetUserNickname to the default instance's empty String and clears
                // presence.
                targetUserNickname_ = getDefaultInstance().getTargetUserNickname();
                onChanged();
                return this;
            }

            /**
             * <code>optional string targetUserNickname = 7;</code>
             */
            public PBComment.Builder setTargetUserNicknameBytes(
                    ByteString value) {
                // Bytes are stored as given; a later String read decodes them.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                targetUserNickname_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string targetUserIcon = 8;</code>
             */
            public boolean hasTargetUserIcon() {
                // Reads bit 0x80 for field 8 on the builder.
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            /**
             * <code>optional string targetUserIcon = 8;</code>
             */
            public String getTargetUserIcon() {
                // Decodes and caches targetUserIcon when it holds valid UTF-8 bytes.
                Object ref = targetUserIcon_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        targetUserIcon_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string targetUserIcon = 8;</code>
             */
            public ByteString
            getTargetUserIconBytes() {
                // Encodes and caches targetUserIcon when it holds a String.
                Object ref = targetUserIcon_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    targetUserIcon_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string targetUserIcon = 8;</code>
             */
            public PBComment.Builder setTargetUserIcon(
                    String value) {
                // Null is refused; clearTargetUserIcon is the way to remove the value.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                targetUserIcon_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string targetUserIcon = 8;</code>
             */
            public PBComment.Builder clearTargetUserIcon() {
                bitField0_ = (bitField0_ & ~0x00000080);
                // Resets targetUserIcon to the empty default and clears bit 0x80.
                targetUserIcon_ = getDefaultInstance().getTargetUserIcon();
                onChanged();
                return this;
            }

            /**
             * <code>optional string targetUserIcon = 8;</code>
             */
            public PBComment.Builder setTargetUserIconBytes(
                    ByteString value) {
                // Stores raw bytes for targetUserIcon, refusing only null.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                targetUserIcon_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string content = 9;</code>
             */
            public boolean hasContent() {
                // Reads bit 0x100 for field 9 on the builder.
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            /**
             * <code>optional string content = 9;</code>
             */
            public String getContent() {
                // Decodes and caches content when it holds valid UTF-8 bytes.
                Object ref = content_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        content_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string content = 9;</code>
             */
            public ByteString
            getContentBytes() {
                // Encodes and caches content when it holds a String.
                Object ref = content_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    content_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string content = 9;</code>
             */
            public PBComment.Builder setContent(
                    String value) {
                // Null check precedes the state change, so an exception leaves the previous
                // content in place.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                content_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string content = 9;</code>
             */
            public PBComment.Builder clearContent() {
                bitField0_ = (bitField0_ & ~0x00000100);
                // Resets content to the empty default and clears bit 0x100.
                content_ = getDefaultInstance().getContent();
                onChanged();
                return this;
            }

            /**
             * <code>optional string content = 9;</code>
             */
            public PBComment.Builder setContentBytes(
                    ByteString value) {
                // Stores raw bytes for content without validation.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                content_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string createTime = 10;</code>
             */
            public boolean hasCreateTime() {
                // Reads bit 0x200 for field 10 on the builder.
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            /**
             * <code>optional string createTime = 10;</code>
             */
            public String getCreateTime() {
                // Decodes and caches createTime when it holds valid UTF-8 bytes.
                Object ref = createTime_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        createTime_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string createTime = 10;</code>
             */
            public ByteString
            getCreateTimeBytes() {
                // Encodes and caches createTime when it holds a String.
                Object ref = createTime_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    createTime_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string createTime = 10;</code>
             */
            public PBComment.Builder setCreateTime(
                    String value) {
                // The text is stored as given; no date format is checked.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                createTime_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string createTime = 10;</code>
             */
            public PBComment.Builder clearCreateTime() {
                bitField0_ = (bitField0_ & ~0x00000200);
                // Resets createTime to the empty default and clears bit 0x200.
                createTime_ = getDefaultInstance().getCreateTime();
                onChanged();
                return this;
            }

            /**
             * <code>optional string createTime = 10;</code>
             */
            public PBComment.Builder setCreateTimeBytes(
                    ByteString value) {
                // Stores raw bytes for createTime without validation.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                createTime_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 isAuthor = 11;</code>
             */
            public boolean hasIsAuthor() {
                // Reads bit 0x400 for field 11 on the builder.
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            /**
             * <code>optional int32 isAuthor = 11;</code>
             */
            public int getIsAuthor() {
                return isAuthor_;
            }

            /**
             * <code>optional int32 isAuthor = 11;</code>
             */
            public PBComment.Builder setIsAuthor(int value) {
                // Marks isAuthor present; any int is accepted, and negatives cost 10 varint bytes
                // when written.
                bitField0_ |= 0x00000400;
                isAuthor_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 isAuthor = 11;</code>
             */
            public PBComment.Builder clearIsAuthor() {
                // Removes isAuthor from the next build and resets its value to 0.
                bitField0_ = (bitField0_ & ~0x00000400);
                isAuthor_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>optional string encodedTargetArticleId = 12;</code>
             */
            public boolean hasEncodedTargetArticleId() {
                // Reads bit 0x800 for field 12 on the builder.
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            /**
             * <code>optional string encodedTargetArticleId = 12;</code>
             */
            public String getEncodedTargetArticleId() {
                // Decodes and caches encodedTargetArticleId when it holds valid UTF-8 bytes.
                Object ref = encodedTargetArticleId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        encodedTargetArticleId_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string encodedTargetArticleId = 12;</code>
             */
            public ByteString
            getEncodedTargetArticleIdBytes() {
                // Encodes and caches encodedTargetArticleId when it holds a String.
                Object ref = encodedTargetArticleId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    encodedTargetArticleId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string encodedTargetArticleId = 12;</code>
             */
            public PBComment.Builder setEncodedTargetArticleId(
                    String value) {
                // Null is refused before bit 0x800 is set.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                encodedTargetArticleId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string encodedTargetArticleId = 12;</code>
             */
            public PBComment.Builder clearEncodedTargetArticleId() {
                bitField0_ = (bitField0_ & ~0x00000800);
                // Resets encodedTargetArticleId to the empty default and clears bit 0x800.
                encodedTargetArticleId_ = getDefaultInstance().getEncodedTargetArticleId();
                onChanged();
                return this;
            }

            /**
             * <code>optional string encodedTargetArticleId = 12;</code>
             */
            public PBComment.Builder setEncodedTargetArticleIdBytes(
                    ByteString value) {
                // Stores raw bytes for encodedTargetArticleId without validation.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                encodedTargetArticleId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string encodedUserId = 13;</code>
             */
            public boolean hasEncodedUserId() {
                // Reads bit 0x1000 for field 13 on the builder.
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }

            /**
             * <code>optional string encodedUserId = 13;</code>
             */
            public String getEncodedUserId() {
                // Decodes and caches encodedUserId when it holds valid UTF-8 bytes.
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
             * <code>optional string encodedUserId = 13;</code>
             */
            public ByteString
            getEncodedUserIdBytes() {
                // Encodes and caches encodedUserId when it holds a String.
                Object ref = encodedUserId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    encodedUserId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string encodedUserId = 13;</code>
             */
            public PBComment.Builder setEncodedUserId(
                    String value) {
                // Null is refused before bit 0x1000 is set.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                encodedUserId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string encodedUserId = 13;</code>
             */
            public PBComment.Builder clearEncodedUserId() {
                bitField0_ = (bitField0_ & ~0x00001000);
                // Resets encodedUserId to the empty default and clears bit 0x1000.
                encodedUserId_ = getDefaultInstance().getEncodedUserId();
                onChanged();
                return this;
            }

            /**
             * <code>optional string encodedUserId = 13;</code>
             */
            public PBComment.Builder setEncodedUserIdBytes(
                    ByteString value) {
                // Stores raw bytes for encodedUserId without validation.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                encodedUserId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string encodedTargetUserId = 14;</code>
             */
            public boolean hasEncodedTargetUserId() {
                // Reads bit 0x2000 for field 14 on the builder.
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            /**
             * <code>optional string encodedTargetUserId = 14;</code>
             */
            public String getEncodedTargetUserId() {
                // Decodes and caches encodedTargetUserId when it holds valid UTF-8 bytes.
                Object ref = encodedTargetUserId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        encodedTargetUserId_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string encodedTargetUserId = 14;</code>
             */
            public ByteString
            getEncodedTargetUserIdBytes() {
                // Encodes and caches encodedTargetUserId when it holds a String.
                Object ref = encodedTargetUserId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    encodedTargetUserId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string encodedTargetUserId = 14;</code>
             */
            public PBComment.Builder setEncodedTargetUserId(
                    String value) {
                // Null is refused before bit 0x2000 is set.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00002000;
                encodedTargetUserId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string encodedTargetUserId = 14;</code>
             */
            public PBComment.Builder clearEncodedTargetUserId() {
                bitField0_ = (bitField0_ & ~0x00002000);
                // Resets encodedTargetUserId to the empty default and clears bit 0x2000.
                encodedTargetUserId_ = getDefaultInstance().getEncodedTargetUserId();
                onChanged();
                return this;
            }

            /**
             * <code>optional string encodedTargetUserId = 14;</code>
             */
            public PBComment.Builder setEncodedTargetUserIdBytes(
                    ByteString value) {
                // Stores raw bytes for encodedTargetUserId without validation.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00002000;
                encodedTargetUserId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 isAnonymity = 15;</code>
             */
            public boolean hasIsAnonymity() {
                // Reads bit 0x4000 for field 15 on the builder.
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            /**
             * <code>optional int32 isAnonymity = 15;</code>
             */
            public int getIsAnonymity() {
                return isAnonymity_;
            }

            /**
             * <code>optional int32 isAnonymity = 15;</code>
             */
            public PBComment.Builder setIsAnonymity(int value) {
                // Marks isAnonymity present with bit 0x4000; setting 0 still counts as present.
                bitField0_ |= 0x00004000;
                isAnonymity_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 isAnonymity = 15;</code>
             */
            public PBComment.Builder clearIsAnonymity() {
                // Removes isAnonymity from the next build and resets its value to 0.
                bitField0_ = (bitField0_ & ~0x00004000);
                isAnonymity_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 isPraise = 16;</code>
             */
            public boolean hasIsPraise() {
                // Reads bit 0x8000 for field 16 on the builder.
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }

            /**
             * <code>optional int32 isPraise = 16;</code>
             */
            public int getIsPraise() {
                return isPraise_;
            }

            /**
             * <code>optional int32 isPraise = 16;</code>
             */
            public PBComment.Builder setIsPraise(int value) {
                // Marks isPraise present with bit 0x8000.
                bitField0_ |= 0x00008000;
                isPraise_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 isPraise = 16;</code>
             */
            public PBComment.Builder clearIsPraise() {
                // Removes isPraise from the next build and resets its value to 0.
                bitField0_ = (bitField0_ & ~0x00008000);
                isPraise_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 sex = 17;</code>
             */
            public boolean hasSex() {
                // Reads bit 0x10000 for field 17 on the builder.
                return ((bitField0_ & 0x00010000) == 0x00010000);
            }

            /**
             * <code>optional int32 sex = 17;</code>
             */
            public int getSex() {
                return sex_;
            }

            /**
             * <code>optional int32 sex = 17;</code>
             */
            public PBComment.Builder setSex(int value) {
                // Marks sex present with bit 0x10000; no range of values is enforced.
                bitField0_ |= 0x00010000;
                sex_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 sex = 17;</code>
             */
            public PBComment.Builder clearSex() {
                // Removes sex from the next build and resets its value to 0.
                bitField0_ = (bitField0_ & ~0x00010000);
                sex_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 praiseCount = 18;</code>
             */
            public boolean hasPraiseCount() {
                // Reads bit 0x20000 for field 18 on the builder.
                return ((bitField0_ & 0x00020000) == 0x00020000);
            }

            /**
             * <code>optional int32 praiseCount = 18;</code>
             */
            public int getPraiseCount() {
                return praiseCount_;
            }

            /**
             * <code>optional int32 praiseCount = 18;</code>
             */
            public PBComment.Builder setPraiseCount(int value) {
                // Marks praiseCount present with bit 0x20000; the value is stored as given, with
                // no lower bound.
                bitField0_ |= 0x00020000;
                praiseCount_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 praiseCount = 18;</code>
             */
            public PBComment.Builder clearPraiseCount() {
                // Removes praiseCount from the next build and resets its value to 0.
                bitField0_ = (bitField0_ & ~0x00020000);
                praiseCount_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>optional string timeToNow = 19;</code>
             */
            public boolean hasTimeToNow() {
                // Reads bit 0x40000 for field 19 on the builder.
                return ((bitField0_ & 0x00040000) == 0x00040000);
            }

            /**
             * <code>optional string timeToNow = 19;</code>
             */
            public String getTimeToNow() {
                // Decodes and caches timeToNow when it holds valid UTF-8 bytes.
                Object ref = timeToNow_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        timeToNow_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string timeToNow = 19;</code>
             */
            public ByteString
            getTimeToNowBytes() {
                // Encodes and caches timeToNow when it holds a String.
                Object ref = timeToNow_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    timeToNow_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string timeToNow = 19;</code>
             */
            public PBComment.Builder setTimeToNow(
                    String value) {
                // Null is refused before bit 0x40000 is set.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00040000;
                timeToNow_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string timeToNow = 19;</code>
             */
            public PBComment.Builder clearTimeToNow() {
                bitField0_ = (bitField0_ & ~0x00040000);
                // Resets timeToNow to the empty default and clears bit 0x40000.
                timeToNow_ = getDefaultInstance().getTimeToNow();
                onChanged();
                return this;
            }

            /**
             * <code>optional string timeToNow = 19;</code>
             */
            public PBComment.Builder setTimeToNowBytes(
                    ByteString value) {
                // Stores raw bytes for timeToNow without validation.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00040000;
                timeToNow_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *图片地址
             * </pre>
             *
             * <code>optional string imgUrl = 20;</code>
             */
            public boolean hasImgUrl() {
                // Reads bit 0x80000 for field 20 on the builder.
                return ((bitField0_ & 0x00080000) == 0x00080000);
            }

            /**
             * <pre>
             *图片地址
             * </pre>
             *
             * <code>optional string imgUrl = 20;</code>
             */
            public String getImgUrl() {
                // Decodes and caches imgUrl when it holds valid UTF-8 bytes.
                Object ref = imgUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        imgUrl_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             *图片地址
             * </pre>
             *
             * <code>optional string imgUrl = 20;</code>
             */
            public ByteString
            getImgUrlBytes() {
                // Encodes and caches imgUrl when it holds a String.
                Object ref = imgUrl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    imgUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             *图片地址
             * </pre>
             *
             * <code>optional string imgUrl = 20;</code>
             */
            public PBComment.Builder setImgUrl(
                    String value) {
                // The address is stored as plain text; no URL syntax is checked.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00080000;
                imgUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *图片地址
             * </pre>
             *
             * <code>optional string imgUrl = 20;</code>
             */
            public PBComment.Builder clearImgUrl() {
                bitField0_ = (bitField0_ & ~0x00080000);
                // Resets imgUrl to the empty default and clears bit 0x80000.
                imgUrl_ = getDefaultInstance().getImgUrl();
                onChanged();
                return this;
            }

            /**
             * <pre>
             *图片地址
             * </pre>
             *
             * <code>optional string imgUrl = 20;</code>
             */
            public PBComment.Builder setImgUrlBytes(
                    ByteString value) {
                // Stores raw bytes for imgUrl without validation.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00080000;
                imgUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *图片宽度
             * </pre>
             *
             * <code>optional int32 imgWidth = 21;</code>
             */
            public boolean hasImgWidth() {
                // Reads bit 0x100000 for field 21 on the builder.
                return ((bitField0_ & 0x00100000) == 0x00100000);
            }

            /**
             * <pre>
             *图片宽度
             * </pre>
             *
             * <code>optional int32 imgWidth = 21;</code>
             */
            public int getImgWidth() {
                return imgWidth_;
            }

            /**
             * <pre>
             *图片宽度
             * </pre>
             *
             * <code>optional int32 imgWidth = 21;</code>
             */
            public PBComment.Builder setImgWidth(int value) {
                // Marks imgWidth present with bit 0x100000; it is not checked against imgUrl or
                // imgHeight.
                bitField0_ |= 0x00100000;
                imgWidth_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *图片宽度
             * </pre>
             *
             * <code>optional int32 imgWidth = 21;</code>
             */
            public PBComment.Builder clearImgWidth() {
                // Removes imgWidth from the next build and resets its value to 0.
                bitField0_ = (bitField0_ & ~0x00100000);
                imgWidth_ = 0;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *图片高度
             * </pre>
             *
             * <code>optional int32 imgHeight = 22;</code>
             */
            public boolean hasImgHeight() {
                // Reads bit 0x200000 for field 22 on the builder.
                return ((bitField0_ & 0x00200000) == 0x00200000);
            }

            /**
             * <pre>
             *图片高度
             * </pre>
             *
             * <code>optional int32 imgHeight = 22;</code>
             */
            public int getImgHeight() {
                return imgHeight_;
            }

            /**
             * <pre>
             *图片高度
             * </pre>
             *
             * <code>optional int32 imgHeight = 22;</code>
             */
            public PBComment.Builder setImgHeight(int value) {
                // Marks imgHeight present with bit 0x200000.
                bitField0_ |= 0x00200000;
                imgHeight_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *图片高度
             * </pre>
             *
             * <code>optional int32 imgHeight = 22;</code>
             */
            public PBComment.Builder clearImgHeight() {
                // Removes imgHeight from the next build and resets its value to 0.
                bitField0_ = (bitField0_ & ~0x00200000);
                imgHeight_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>optional string imgThum = 23;</code>
             */
            public boolean hasImgThum() {
                // Reads bit 0x400000 for field 23 on the builder.
                return ((bitField0_ & 0x00400000) == 0x00400000);
            }

            /**
             * <code>optional string imgThum = 23;</code>
             */
            public String getImgThum() {
                // Decodes and caches imgThum when it holds valid UTF-8 bytes.
                Object ref = imgThum_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        imgThum_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string imgThum = 23;</code>
             */
            public ByteString
            getImgThumBytes() {
                // Encodes and caches imgThum when it holds a String.
                Object ref = imgThum_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    imgThum_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string imgThum = 23;</code>
             */
            public PBComment.Builder setImgThum(
                    String value) {
                // Null is refused before bit 0x400000 is set.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00400000;
                imgThum_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string imgThum = 23;</code>
             */
            public PBComment.Builder clearImgThum() {
                bitField0_ = (bitField0_ & ~0x00400000);
                // Resets imgThum to the empty default and clears bit 0x400000.
                imgThum_ = getDefaultInstance().getImgThum();
                onChanged();
                return this;
            }

            /**
             * <code>optional string imgThum = 23;</code>
             */
            public PBComment.Builder setImgThumBytes(
                    ByteString value) {
                // Stores raw bytes for imgThum without validation.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00400000;
                imgThum_ = value;
                onChanged();
                return this;
            }
        }
    }

    /**
     * Read view shared by PBComments and PBCommentsBuilder: indexed and whole-list access to the
     * repeated comments, plus presence and value access for the single optional article.
     */
    public interface PBCommentsOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>repeated .pb.PBComment comment = 1;</code>
         */
        List<PBComment>
        getCommentList();

        /**
         * <code>repeated .pb.PBComment comment = 1;</code>
         */
        PBComment getComment(int index);

        /**
         * <code>repeated .pb.PBComment comment = 1;</code>
         */
        int getCommentCount();

        /**
         * <code>repeated .pb.PBComment comment = 1;</code>
         */
        List<? extends PBCommentOrBuilder>
        getCommentOrBuilderList();

        /**
         * <code>repeated .pb.PBComment comment = 1;</code>
         */
        PBCommentOrBuilder getCommentOrBuilder(
                int index);

        /**
         * <code>optional .pb.PBArticle article = 2;</code>
         */
        boolean hasArticle();

        /**
         * <code>optional .pb.PBArticle article = 2;</code>
         */
        PBAboutArticle.PBArticle getArticle();

        /**
         * <code>optional .pb.PBArticle article = 2;</code>
         */
        PBAboutArticle.PBArticleOrBuilder getArticleOrBuilder();
    }


    /**
     * Protobuf type {@code pb.PBComments}
     * <p>
     * <pre>
     *评论
     * </pre>
     */
    public static final class PBComments extends
            GeneratedMessage implements
            PBCommentsOrBuilder {
        /**
         * Shared parser for PBComments; all static parse methods delegate to it, and
         * AbstractParser provides the overloads that add the isInitialized check.
         */
        public static Parser<PBComments>
                PARSER = new AbstractParser<PBComments>() {
            public PBComments parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Decoding, including the nested comments and article, happens in the stream
                // constructor.
                return new PBComments(input, extensionRegistry);
            }
        };
        /**
         * Field 1 is the repeated comment list, written as one length-delimited entry per comment.
         */
        public static final int COMMENT_FIELD_NUMBER = 1;
        /**
         * Field 2 is the optional nested article.
         */
        public static final int ARTICLE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty value: an empty comment list and the article default. It is built with the
         * no-init constructor and completed by the static block below.
         */
        private static final PBComments defaultInstance =
                new PBComments(true);

        static {
            // Sets comment_ to an empty list and article_ to the PBArticle default, so getters on
            // the default instance never see null.
            defaultInstance.initFields();
        }

        /**
         * Unrecognised fields from parsing, written back out at the end of writeTo.
         */
        private final com.google.protobuf.UnknownFieldSet unknownFields;
        /**
         * Always an unmodifiable list once construction finishes: either the shared empty list, a
         * wrapped list from parsing, or the list a builder froze.
         */
        private List<PBComment> comment_;
        /**
         * Never null after construction: when the field is absent it holds the PBArticle default
         * instance, so hasArticle is the only test of presence.
         */
        private PBAboutArticle.PBArticle article_;
        /**
         * Only bit 0x1 is used here, meaning article is present; the repeated list needs no
         * presence bit because an empty list means no comments.
         */
        private int bitField0_;
        /**
         * Cached isInitialized result, -1 until first computed.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached encoded size, -1 until getSerializedSize first runs.
         */
        private int memoizedSerializedSize = -1;

        // Use PBComments.newBuilder() to construct.
        private PBComments(GeneratedMessage.Builder<?> builder) {
            // Used by PBCommentsBuilder.buildPartial, which assigns comment_, article_ and
            // bitField0_ afterwards.
            super(builder);
            // Carries the builder's unknown fields into the new message.
            this.unknownFields = builder.getUnknownFields();
        }

        private PBComments(boolean noInit) {
            // Only for defaultInstance; the fields stay null until the static initFields call.
            this.unknownFields =
                    UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Decodes a PBComments message, appending each field-1 entry as a parsed PBComment and
         * merging repeated field-2 entries into a single article.
         */
        private PBComments(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starts from the empty list and the article default, so missing fields read as empty.
            initFields();
            // Local flag, bit 0x1, recording whether comment_ has been replaced by a fresh
            // ArrayList during this parse; it decides whether the list gets wrapped at the end.
            int mutable_bitField0_ = 0;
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
                            if (!parseUnknownField(input,
                                    unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 = 1 << 3 | 2: one length-delimited PBComment. Each occurrence
                        // adds one element in input order.
                        case 10: {
                            // The ArrayList is created lazily on the first comment, replacing the
                            // shared empty list from initFields, which must not be added to.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                comment_ = new ArrayList<PBComment>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes with PBComment's parser; a malformed nested comment fails the
                            // whole parse.
                            comment_.add(
                                    input.readMessage(PBComment.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 18 = 2 << 3 | 2: the nested article.
                        case 18: {
                            PBAboutArticle.PBArticle.Builder subBuilder = null;
                            // If an article was already read, its builder is captured so the new
                            // occurrence can be merged into it rather than replacing it.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = article_.toBuilder();
                            }
                            // Parses this occurrence on its own first; the merge, if any, follows.
                            article_ = input.readMessage(PBAboutArticle.PBArticle.PARSER,
                                    extensionRegistry);
                            // Merging follows protobuf's rule for a repeated singular message
                            // field: later fields overwrite, unset ones keep the earlier values.
                            // Example: first occurrence sets fields A and B, the second sets only
                            // B; the result keeps the first A and the second B.
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(article_);
                                article_ = subBuilder.buildPartial();
                            }
                            // Presence is recorded only after a successful read, so a failure
                            // inside the nested message leaves bit 0x1 as it was.
                            bitField0_ |= 0x00000001;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly decoded message travels with the exception so builders can merge what
                // was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors become InvalidProtocolBufferException so callers handle one
                // checked type.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on failure too: a list created during this parse is wrapped as unmodifiable
                // even in the unfinished message, so no caller can add to it.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    comment_ = Collections.unmodifiableList(comment_);
                }
                // The unknown-field set is sealed here on every exit path.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Reads the outer class's static, triggering its initializer on first call.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return PBAboutComment.commentsDescriptor;
        }

        /**
         * Returns the shared empty instance with no comments and no article.
         */
        public static PBComments getDefaultInstance() {
            return defaultInstance;
        }

        public PBComments getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses a complete PBComments from a ByteString; malformed data throws instead of
         * returning a partial result.
         */
        public static PBComments parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBComments parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses a complete PBComments from a byte array with no length prefix.
         */
        public static PBComments parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBComments parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Consumes the whole stream as one message.
         */
        public static PBComments parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PBComments parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then one message; returns null at a clean end of stream,
         * so it can be called in a loop.
         */
        public static PBComments parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PBComments parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Parses from an already-positioned coded stream until end of input.
         */
        public static PBComments parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PBComments parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty PBCommentsBuilder.
         */
        public static PBCommentsBuilder newBuilder() {
            return PBCommentsBuilder.create();
        }

        /**
         * Copies other's comments, article if present and unknown fields into a new builder.
         */
        public static PBCommentsBuilder newBuilder(PBComments prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Returns the set captured when this message was parsed or built.
         */
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the reflective accessors for "Comment" and "Article" on first use.
            return PBAboutComment.commentsFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBComments.class,
                            PBCommentsBuilder.class);
        }

        /**
         * Returns the same shared PARSER used by every static parse method.
         */
        public Parser<PBComments> getParserForType() {
            return PARSER;
        }

        /**
         * <code>repeated .pb.PBComment comment = 1;</code>
         */
        public List<PBComment> getCommentList() {
            // Returns the internal list itself; it is unmodifiable, so callers cannot alter the
            // message through it.
            return comment_;
        }

        /**
         * <code>repeated .pb.PBComment comment = 1;</code>
         */
        public List<? extends PBCommentOrBuilder>
        getCommentOrBuilderList() {
            // Same list as getCommentList, typed for callers that only need the read interface.
            return comment_;
        }

        /**
         * <code>repeated .pb.PBComment comment = 1;</code>
         */
        public int getCommentCount() {
            // Returns 0 for a message with no comments, because comment_ is never null.
            return comment_.size();
        }

        /**
         * <code>repeated .pb.PBComment comment = 1;</code>
         */
        public PBComment getComment(int index) {
            // Follows List.get, so an index outside 0 to count-1 throws IndexOutOfBoundsException.
            return comment_.get(index);
        }

        /**
         * <code>repeated .pb.PBComment comment = 1;</code>
         */
        public PBCommentOrBuilder getCommentOrBuilder(
                int index) {
            // A built PBComment already implements PBCommentOrBuilder, so the list element is
            // returned as is.
            return comment_.get(index);
        }

        /**
         * <code>optional .pb.PBArticle article = 2;</code>
         */
        public boolean hasArticle() {
            // Tests bit 0x1; getArticle returns the PBArticle default when this is false.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional .pb.PBArticle article = 2;</code>
         */
        public PBAboutArticle.PBArticle getArticle() {
            // Returns the PBArticle default, never null, when no article was set.
            return article_;
        }

        /**
         * <code>optional .pb.PBArticle article = 2;</code>
         */
        public PBAboutArticle.PBArticleOrBuilder getArticleOrBuilder() {
            // Same object as getArticle; a built message holds no article builder.
            return article_;
        }

        /**
         * Defaults used by both the stream constructor and the default instance.
         */
        private void initFields() {
            comment_ = Collections.emptyList();
            article_ = PBAboutArticle.PBArticle.getDefaultInstance();
        }

        /**
         * No required fields are declared here, so the first call stores 1 and every call returns
         * true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes every comment as field 1 in list order, then the article if present, then the
         * unknown fields.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computing the size first caches this message's size and, through computeMessageSize,
            // each nested comment's and the article's size, which writeMessage needs for the
            // length prefixes it writes.
            getSerializedSize();
            // An empty list writes nothing for field 1.
            for (int i = 0; i < comment_.size(); i++) {
                output.writeMessage(1, comment_.get(i));
            }
            // An absent article writes nothing, even though article_ holds the default instance.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(2, article_);
            }
            // Unknown fields are appended last, preserving them across a round trip.
            getUnknownFields().writeTo(output);
        }

        /**
         * Sums tag, length prefix and body for every comment, the article if present, and the
         * unknown fields, then memoizes the total.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < comment_.size(); i++) {
                // Each entry costs 1 tag byte, a varint length and the nested size: a comment of 5
                // bytes costs 1 + 1 + 5 = 7, and two such comments cost 14.
                size += CodedOutputStream
                        .computeMessageSize(1, comment_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // The article is counted only when bit 0x1 is set, matching writeTo.
                size += CodedOutputStream
                        .computeMessageSize(2, article_);
            }
            // Unknown fields add exactly what writeTo will append for them.
            size += getUnknownFields().getSerializedSize();
            // Cached because the message has no setters, so its size cannot change.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization uses the replacement object from GeneratedMessage rather than these
         * fields directly.
         */
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Returns an empty builder; use toBuilder to start from this message.
         */
        public PBCommentsBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts a builder holding this message's comments, article and unknown fields.
         */
        public PBCommentsBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Used when this message is a field of another message being built; changes are reported
         * to that parent.
         */
        protected PBCommentsBuilder newBuilderForType(
                BuilderParent parent) {
            PBCommentsBuilder builder =
                    new PBCommentsBuilder(parent);
            return builder;
        }

        /**
         * Builder for PBComments. Each of its two fields has two storage modes: a plain value
         * (comment_ or article_) or a field builder (commentBuilder_ or articleBuilder_). Once a
         * field builder is created it stays and the plain field is set to null, so every accessor
         * checks the field builder first.
         */
        public static final class PBCommentsBuilder extends
                Builder<PBCommentsBuilder>
                implements PBCommentsOrBuilder {
            /**
             * Plain-mode storage for the comments. It may be shared with a built message or with
             * another message, so bit 0x1 records whether this builder owns a private, mutable
             * copy.
             */
            private List<PBComment> comment_ =
                    Collections.emptyList();
            /**
             * Created on demand by getCommentFieldBuilder; once non-null it holds the comments and
             * comment_ is null.
             */
            private RepeatedFieldBuilder<PBComment, PBComment.Builder, PBCommentOrBuilder> commentBuilder_;
            /**
             * Plain-mode storage for the article; bit 0x2 records whether it is present.
             */
            private PBAboutArticle.PBArticle article_ = PBAboutArticle.PBArticle.getDefaultInstance();
            /**
             * Created on demand by getArticleFieldBuilder; once non-null it holds the article and
             * article_ is null.
             */
            private SingleFieldBuilderV3<PBAboutArticle.PBArticle, PBAboutArticle.PBArticle.Builder, PBAboutArticle.PBArticleOrBuilder> articleBuilder_;
            /**
             * Bit 0x1: comment_ is a private ArrayList this builder may mutate. Bit 0x2: article
             * present. buildPartial maps bit 0x2 to the message's bit 0x1.
             */
            private int bitField0_;

            /**
             * Same descriptor as PBComments.getDescriptor.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return PBAboutComment.commentsDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Accessor table shared with the message class, bound to this builder's methods.
                return PBAboutComment.commentsFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBComments.class,
                                PBCommentsBuilder.class);
            }

            /**
             * Reached through create(), which newBuilder uses.
             */
            private PBCommentsBuilder() {
                maybeForceBuilderInitialization();
            }

            /**
             * A builder with a parent reports its changes through onChanged.
             */
            private PBCommentsBuilder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Factory behind PBComments.newBuilder and clone.
             */
            private static PBCommentsBuilder create() {
                return new PBCommentsBuilder();
            }

            /**
             * Always true here, so build never throws for missing fields.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * When the superclass flag alwaysUseFieldBuilders is set, both field builders are
             * created up front so the builder works in field-builder mode from the start.
             */
            private void maybeForceBuilderInitialization() {
                if (PBComments.alwaysUseFieldBuilders) {
                    getCommentFieldBuilder();
                    getArticleFieldBuilder();
                }
            }

            /**
             * Empties the comment list and resets the article in whichever mode each field is in,
             * and clears both presence bits.
             */
            public PBCommentsBuilder clear() {
                super.clear();
                // In plain mode the list is swapped for the shared empty list and ownership is
                // dropped, so the next add makes a fresh ArrayList.
                if (commentBuilder_ == null) {
                    comment_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    // In field-builder mode, the field builder empties itself and the builder
                    // stays in that mode.
                    commentBuilder_.clear();
                }
                if (articleBuilder_ == null) {
                    // The article returns to the PBArticle default in plain mode.
                    article_ = PBAboutArticle.PBArticle.getDefaultInstance();
                } else {
                    articleBuilder_.clear();
                }
                // Article presence is cleared whichever mode the article is in.
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Builds a snapshot and merges it into a new builder, which ends up sharing the
             * snapshot's unmodifiable comment list until it next changes it.
             */
            public PBCommentsBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return PBAboutComment.commentsDescriptor;
            }

            public PBComments getDefaultInstanceForType() {
                return PBComments.getDefaultInstance();
            }

            /**
             * Wraps buildPartial with an isInitialized check that always passes here.
             */
            public PBComments build() {
                PBComments result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Freezes the current comments and article into a new PBComments. The comment list is
             * handed over as unmodifiable and the builder gives up ownership, so later changes
             * copy the list first instead of altering the built message.
             */
            public PBComments buildPartial() {
                PBComments result = new PBComments(this);
                // Read before the list handling below modifies bitField0_, so article presence is
                // taken from the state before the call.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (commentBuilder_ == null) {
                    // Only a list this builder owns needs wrapping; a list that is not owned is
                    // already unmodifiable.
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        comment_ = Collections.unmodifiableList(comment_);
                        // Dropping ownership means the next add or remove goes through
                        // ensureCommentIsMutable and copies the list.
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    // The message and this builder now share the same unmodifiable list object.
                    result.comment_ = comment_;
                } else {
                    // In field-builder mode the repeated field builder produces the list, building
                    // any nested comment builders.
                    result.comment_ = commentBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    // Builder bit 0x2 becomes message bit 0x1: builder bits 0x3 yield message bits
                    // 0x1, and builder bits 0x1 yield 0.
                    to_bitField0_ |= 0x00000001;
                }
                if (articleBuilder_ == null) {
                    // In plain mode the article object is shared; it is either a built, immutable
                    // PBArticle or the default instance.
                    result.article_ = article_;
                } else {
                    // In field-builder mode the single field builder builds the article, including
                    // any pending nested changes.
                    result.article_ = articleBuilder_.build();
                }
                // Only the article bit is carried; the message needs no bit for the list.
                result.bitField0_ = to_bitField0_;
                // Marks this builder as built so later changes notify its parent again.
                onBuilt();
                return result;
            }

            /**
             * Routes a PBComments to the typed merge; any other Message type goes through the
             * superclass's descriptor-based merge.
             */
            public PBCommentsBuilder mergeFrom(Message other) {
                if (other instanceof PBComments) {
                    return mergeFrom((PBComments) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Appends other's comments after this builder's, merges other's article into this one
             * if other has it, and merges unknown fields.
             */
            public PBCommentsBuilder mergeFrom(PBComments other) {
                // Identity check: merging the shared empty instance changes nothing.
                if (other == PBComments.getDefaultInstance())
                    return this;
                // Plain mode: the list operation depends on whether this builder already holds any
                // comments.
                if (commentBuilder_ == null) {
                    if (!other.comment_.isEmpty()) {
                        // With no comments yet, other's list, already unmodifiable, is adopted
                        // without copying and ownership is cleared, so a later add copies it
                        // first. Example: empty builder merging a message with 3 comments shares
                        // that 3-element list.
                        if (comment_.isEmpty()) {
                            comment_ = other.comment_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            // Otherwise the list is made private before other's comments are
                            // appended. Example: 2 existing comments plus 3 merged gives 5 in that
                            // order.
                            ensureCommentIsMutable();
                            comment_.addAll(other.comment_);
                        }
                        // onChanged runs only when something was actually appended.
                        onChanged();
                    }
                } else {
                    if (!other.comment_.isEmpty()) {
                        // An empty field builder is discarded and replaced by other's list
                        // directly, avoiding one nested builder per comment.
                        if (commentBuilder_.isEmpty()) {
                            // dispose detaches the discarded field builder from this builder
                            // before the reference is dropped.
                            commentBuilder_.dispose();
                            commentBuilder_ = null;
                            comment_ = other.comment_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            // The field builder is re-created straight away only when the
                            // superclass flag demands field-builder mode at all times.
                            commentBuilder_ =
                                    PBComments.alwaysUseFieldBuilders ?
                                            getCommentFieldBuilder() : null;
                        } else {
                            // A non-empty field builder appends other's comments after its own.
                            commentBuilder_.addAllMessages(other.comment_);
                        }
                    }
                }
                // Merged rather than replaced, so article fields already set here survive unless
                // other's article sets them too.
                if (other.hasArticle()) {
                    mergeArticle(other.getArticle());
                }
                // Unknown fields from other are merged into this builder's set.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Parses one PBComments from the stream and merges it, appending its comments; on
             * failure, the part decoded before the error is merged before the exception is
             * rethrown.
             */
            public PBCommentsBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PBComments parsedMessage = null;
                try {
                    // parsePartialFrom skips the isInitialized check before merging.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the unfinished message attached by the stream constructor.
                    parsedMessage = (PBComments) e.getUnfinishedMessage();
                    // The finally block runs before this rethrow reaches the caller, so the
                    // partial data is already merged.
                    throw e;
                } finally {
                    // Nothing is merged when no partial message could be recovered.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Copy-on-write guard for plain mode: if bit 0x1 is clear, the current list may be
             * shared, so it is copied into a new ArrayList that this builder then owns. A second
             * call finds the bit set and does nothing.
             */
            private void ensureCommentIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    comment_ = new ArrayList<PBComment>(comment_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public List<PBComment> getCommentList() {
                // Plain mode returns an unmodifiable view so callers cannot bypass the ownership
                // rules; field-builder mode returns the field builder's message list.
                if (commentBuilder_ == null) {
                    return Collections.unmodifiableList(comment_);
                } else {
                    return commentBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public int getCommentCount() {
                // Counts from whichever storage is active.
                if (commentBuilder_ == null) {
                    return comment_.size();
                } else {
                    return commentBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public PBComment getComment(int index) {
                // Plain mode uses List.get and throws IndexOutOfBoundsException outside 0 to
                // count-1.
                if (commentBuilder_ == null) {
                    return comment_.get(index);
                } else {
                    return commentBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public PBCommentsBuilder setComment(
                    int index, PBComment value) {
                // Replaces the comment at index; plain mode refuses null, then copies a shared
                // list before writing.
                if (commentBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCommentIsMutable();
                    comment_.set(index, value);
                    onChanged();
                } else {
                    commentBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public PBCommentsBuilder setComment(
                    int index, PBComment.Builder builderForValue) {
                // Builds builderForValue immediately, so later changes to that builder do not
                // reach this list.
                if (commentBuilder_ == null) {
                    ensureCommentIsMutable();
                    comment_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    commentBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public PBCommentsBuilder addComment(PBComment value) {
                // Appends one comment; null is refused before any state change in plain mode.
                if (commentBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCommentIsMutable();
                    comment_.add(value);
                    onChanged();
                } else {
                    commentBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public PBCommentsBuilder addComment(
                    int index, PBComment value) {
                // Inserts at index, shifting later comments right; an index above the current
                // count throws from List.add.
                if (commentBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCommentIsMutable();
                    comment_.add(index, value);
                    onChanged();
                } else {
                    commentBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public PBCommentsBuilder addComment(
                    PBComment.Builder builderForValue) {
                // Stores a built copy of builderForValue, not the builder itself.
                if (commentBuilder_ == null) {
                    ensureCommentIsMutable();
                    comment_.add(builderForValue.build());
                    onChanged();
                } else {
                    commentBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public PBCommentsBuilder addComment(
                    int index, PBComment.Builder builderForValue) {
                // Inserts a built copy of builderForValue at index.
                if (commentBuilder_ == null) {
                    ensureCommentIsMutable();
                    comment_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    commentBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public PBCommentsBuilder addAllComment(
                    Iterable<? extends PBComment> values) {
                // Appends every value in iteration order after making the list private.
                if (commentBuilder_ == null) {
                    ensureCommentIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, comment_);
                    onChanged();
                } else {
                    commentBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public PBCommentsBuilder clearComment() {
                // Plain mode returns to the shared empty list and drops ownership; field-builder
                // mode empties the field builder and stays in that mode.
                if (commentBuilder_ == null) {
                    comment_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    commentBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public PBCommentsBuilder removeComment(int index) {
                // Removes the comment at index after making the list private, shifting later
                // comments left.
                if (commentBuilder_ == null) {
                    ensureCommentIsMutable();
                    comment_.remove(index);
                    onChanged();
                } else {
                    commentBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public PBComment.Builder getCommentBuilder(
                    int index) {
                // Switches this builder to field-builder mode for good and returns a live nested
                // builder; changes made through it appear in the next build.
                return getCommentFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public PBCommentOrBuilder getCommentOrBuilder(
                    int index) {
                // Returns a built comment or a live nested builder, depending on the storage mode.
                if (commentBuilder_ == null) {
                    return comment_.get(index);
                } else {
                    return commentBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public List<? extends PBCommentOrBuilder>
            getCommentOrBuilderList() {
                // Field-builder mode returns a mix of built comments and live builders; plain mode
                // returns an unmodifiable view.
                if (commentBuilder_ != null) {
                    return commentBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(comment_);
                }
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public PBComment.Builder addCommentBuilder() {
                // Appends a new nested builder seeded with the PBComment default and returns it
                // for in-place filling; this forces field-builder mode.
                return getCommentFieldBuilder().addBuilder(
                        PBComment.getDefaultInstance());
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public PBComment.Builder addCommentBuilder(
                    int index) {
                // Inserts a new nested builder at index, seeded with the PBComment default.
                return getCommentFieldBuilder().addBuilder(
                        index, PBComment.getDefaultInstance());
            }

            /**
             * <code>repeated .pb.PBComment comment = 1;</code>
             */
            public List<PBComment.Builder>
            getCommentBuilderList() {
                // Returns builders for every comment, creating them as needed; this forces
                // field-builder mode.
                return getCommentFieldBuilder().getBuilderList();
            }

            /**
             * Creates the repeated field builder the first time it is needed, seeding it from
             * comment_. The bit 0x1 test tells it whether that list is private and may be mutated,
             * or must be copied first.
             */
            private RepeatedFieldBuilder<PBComment, PBComment.Builder, PBCommentOrBuilder>
            getCommentFieldBuilder() {
                if (commentBuilder_ == null) {
                    commentBuilder_ = new RepeatedFieldBuilder<PBComment, PBComment.Builder, PBCommentOrBuilder>(
                            comment_,
                            ((bitField0_ & 0x00000001) == 0x00000001),
                            getParentForChildren(),
                            isClean());
                    // From here on the field builder holds the comments; every accessor checks
                    // commentBuilder_ first, so comment_ is not read again.
                    comment_ = null;
                }
                return commentBuilder_;
            }

            /**
             * <code>optional .pb.PBArticle article = 2;</code>
             */
            public boolean hasArticle() {
                // Reads builder bit 0x2; buildPartial turns it into the message's bit 0x1.
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional .pb.PBArticle article = 2;</code>
             */
            public PBAboutArticle.PBArticle getArticle() {
                // Returns the PBArticle default when unset, never null.
                if (articleBuilder_ == null) {
                    return article_;
                } else {
                    return articleBuilder_.getMessage();
                }
            }

            /**
             * <code>optional .pb.PBArticle article = 2;</code>
             */
            public PBCommentsBuilder setArticle(PBAboutArticle.PBArticle value) {
                // Replaces the article outright. Plain mode refuses null; field-builder mode
                // passes the value to the field builder.
                if (articleBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    article_ = value;
                    onChanged();
                } else {
                    articleBuilder_.setMessage(value);
                }
                // Presence is set after the value in both modes.
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * <code>optional .pb.PBArticle article = 2;</code>
             */
            public PBCommentsBuilder setArticle(
                    PBAboutArticle.PBArticle.Builder builderForValue) {
                // Stores a built copy of builderForValue, detaching it from later changes to that
                // builder.
                if (articleBuilder_ == null) {
                    article_ = builderForValue.build();
                    onChanged();
                } else {
                    articleBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * <code>optional .pb.PBArticle article = 2;</code>
             */
            public PBCommentsBuilder mergeArticle(PBAboutArticle.PBArticle value) {
                // Merges value field by field into the current article, or adopts it when there is
                // nothing to merge into.
                if (articleBuilder_ == null) {
                    // Merging is needed only when an article is present and is not the shared
                    // default; otherwise a merge would produce value anyway.
                    if (((bitField0_ & 0x00000002) == 0x00000002) &&
                            article_ != PBAboutArticle.PBArticle.getDefaultInstance()) {
                        // Builds a merged copy; the existing article object is not modified,
                        // because it may be shared with an earlier built message.
                        article_ =
                                PBAboutArticle.PBArticle.newBuilder(article_).mergeFrom(value)
                                        .buildPartial();
                    } else {
                        // With no real article present, value is taken as is.
                        article_ = value;
                    }
                    onChanged();
                } else {
                    // In field-builder mode the merge happens inside the nested builder.
                    articleBuilder_.mergeFrom(value);
                }
                // After a merge the article always counts as present.
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * <code>optional .pb.PBArticle article = 2;</code>
             */
            public PBCommentsBuilder clearArticle() {
                // Resets the article to the default in the active mode.
                if (articleBuilder_ == null) {
                    article_ = PBAboutArticle.PBArticle.getDefaultInstance();
                    onChanged();
                } else {
                    articleBuilder_.clear();
                }
                // Clears presence so the next build omits field 2.
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * <code>optional .pb.PBArticle article = 2;</code>
             */
            public PBAboutArticle.PBArticle.Builder getArticleBuilder() {
                // Marks the article present straight away, even if the caller never changes the
                // returned builder, so the next build writes it.
                bitField0_ |= 0x00000002;
                onChanged();
                // Forces field-builder mode for the article and returns the live nested builder.
                return getArticleFieldBuilder().getBuilder();
            }

            /**
             * <code>optional .pb.PBArticle article = 2;</code>
             */
            public PBAboutArticle.PBArticleOrBuilder getArticleOrBuilder() {
                // Returns the live builder's view when one exists, otherwise the stored article.
                if (articleBuilder_ != null) {
                    return articleBuilder_.getMessageOrBuilder();
                } else {
                    return article_;
                }
            }

            /**
             * <code>optional .pb.PBArticle article = 2;</code>
             */
            private SingleFieldBuilderV3<PBAboutArticle.PBArticle, PBAboutArticle.PBArticle.Builder, PBAboutArticle.PBArticleOrBuilder>
            getArticleFieldBuilder() {
                // Creates the single field builder the first time it is needed, seeded with the
                // current article through getArticle.
                if (articleBuilder_ == null) {
                    articleBuilder_ = new SingleFieldBuilderV3<PBAboutArticle.PBArticle, PBAboutArticle.PBArticle.Builder, PBAboutArticle.PBArticleOrBuilder>(
                            getArticle(),
                            getParentForChildren(),
                            isClean());
                    // The field builder now owns the article; accessors check articleBuilder_
                    // first, so article_ is not read again.
                    article_ = null;
                }
                return articleBuilder_;
            }
        }
    }

    /**
     * Set once, by the assigner callback during the static block below; getDescriptor returns it.
     */
    private static Descriptors.FileDescriptor fileDescriptor;

    /**
     * Descriptor for the whole file; both message descriptors are taken from its message types.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return PBAboutComment.fileDescriptor;
    }

    /**
     * Descriptor for PBComment, assigned from message type index 0 in the static block.
     */
    private static final
    Descriptors.Descriptor commentDescriptor;

    /**
     * Accessor table for PBComment; the message and its builder both bind it in
     * internalGetFieldAccessorTable.
     */
    private static GeneratedMessage.FieldAccessorTable
            commentFieldAccessorTable;

    /**
     * Descriptor for PBComments, assigned from message type index 1.
     */
    private static final
    Descriptors.Descriptor commentsDescriptor;

    /**
     * Accessor table for PBComments and PBCommentsBuilder.
     */
    private static GeneratedMessage.FieldAccessorTable
            commentsFieldAccessorTable;

    static {
        // Serialized descriptor of this file, split across concatenated literals; it must stay
        // consistent with the field numbers and types the parse, size and write code above use.
        String[] descriptorData = {
                "\n\024PBAboutComment.proto\022\002pb\032\024PBAboutArti" +
                        "cle.proto\"\337\003\n\tPBComment\022\n\n\002id\030\001 \001(\003\022\027\n" +
                        "\017targetArticleId\030\002 \001(\003\022\016\n\006userId\030\003 \001(\003\022" +
                        "\024\n\014userNickname\030\004 \001(\t\022\020\n\010userIcon\030\005 \001(\t\022" +
                        "\024\n\014targetUserId\030\006 \001(\003\022\032\n\022targetUserNick" +
                        "name\030\007 \001(\t\022\026\n\016targetUserIcon\030\010 \001(\t\022\017\n\007c" +
                        "ontent\030\t \001(\t\022\022\n\ncreateTime\030\n \001(\t\022\020\n\010isA" +
                        "uthor\030\013 \001(\005\022\036\n\026encodedTargetArticleId\030\014" +
                        " \001(\t\022\025\n\rencodedUserId\030\r \001(\t\022\033\n\023encodedTa" +
                        "rgetUserId\030\016 \001(\t\022\023\n\013isAnonymity\030\017 \001(\005\022\020" +
                        "\n\010isPraise\030\020 \001(\005\022\013\n\003sex\030\021 \001(\005\022\023\n\013praiseC" +
                        "ount\030\022 \001(\005\022\021\n\ttimeToNow\030\023 \001(\t\022\016\n\006imgUrl\030" +
                        "\024 \001(\t\022\020\n\010imgWidth\030\025 \001(\005\022\021\n\timgHeight\030\026 \001" +
                        "(\005\022\017\n\007imgThum\030\027 \001(\t\"L\n\nPBComments\022\036\n\007co" +
                        "mment\030\001 \003(\0132\r.pb.PBComment\022\036\n\007article\030\002 " +
                        "\001(\0132\r.pb.PBArticleB%\n#com.zallemex.news.jie" +
                        "caonews.dto.pb"
        };
        // Callback through which the descriptor builder hands back the finished file descriptor.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =

                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        // Stores the built descriptor before the lookups below, which read it
                        // through getDescriptor.
                        PBAboutComment.fileDescriptor = root;
                        // Returning null means no extension registry needs filling for this file.
                        return null;
                    }
                };
        // Parses the serialized descriptor, links it to PBAboutArticle's descriptor so the article
        // field can refer to PBArticle, and calls the assigner; PBAboutArticle's own static
        // initialization runs first as a result.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        PBAboutArticle.getDescriptor(),
                }, assigner);
        // Index 0 is the first message type in the serialized descriptor; PBComment's
        // getDescriptor depends on this order.
        commentDescriptor =
                getDescriptor().getMessageTypes().get(0);
        // These names are matched in order against the fields of commentDescriptor. Each one
        // resolves to methods such as getId, hasId, setId and clearId on PBComment and
        // PBComment.Builder. Renaming an accessor, or reordering this array, breaks reflective
        // access to that field.
        commentFieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                commentDescriptor,
                new String[]{"Id", "TargetArticleId", "UserId", "UserNickname", "UserIcon", "TargetUserId", "TargetUserNickname", "TargetUserIcon", "Content", "CreateTime", "IsAuthor", "EncodedTargetArticleId", "EncodedUserId", "EncodedTargetUserId", "IsAnonymity", "IsPraise", "Sex", "PraiseCount", "TimeToNow", "ImgUrl", "ImgWidth", "ImgHeight", "ImgThum",});
        // Index 1 is the second message type, used by PBComments.
        commentsDescriptor =
                getDescriptor().getMessageTypes().get(1);
        // "Comment" resolves to the repeated-field methods such as getCommentList, getCommentCount
        // and addComment, and "Article" to hasArticle, getArticle and setArticle, matched in order
        // against the descriptor's two fields.
        commentsFieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                commentsDescriptor,
                new String[]{"Comment", "Article",});
        PBAboutArticle.getDescriptor();
    }
}
