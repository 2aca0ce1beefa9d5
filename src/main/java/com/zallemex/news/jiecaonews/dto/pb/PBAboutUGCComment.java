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
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCComment.PBUGCComment.Builder;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus.PBUGCStatus;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUGCStatus.PBUGCStatusOrBuilder;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser.PBUserDetailInfo;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutUser.PBUserDetailInfoOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PBAboutUGCComment {
    private static final Descriptors.Descriptor pbUGCCommentDescriptor;
    private static GeneratedMessage.FieldAccessorTable pbUGCCommentFieldAccessorTable;
    private static final Descriptors.Descriptor pbUGCCommentResponseDescriptor;
    private static GeneratedMessage.FieldAccessorTable pbUGCCommentResponseFieldAccessorTable;
    private static final Descriptors.Descriptor pbUGCCommentsDescriptor;
    private static GeneratedMessage.FieldAccessorTable pbUGCCommentsFieldAccessorTable;

    private static Descriptors.FileDescriptor fileDescriptor;

    public static final class PBUGCComment extends GeneratedMessage implements PBUGCCommentOrBuilder {
        public static final int CONTENT_FIELD_NUMBER = 2;
        public static final int CREATED_TIME_FIELD_NUMBER = 5;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int IMGHEIGHT_FIELD_NUMBER = 11;
        public static final int IMGTHUM_FIELD_NUMBER = 12;
        public static final int IMGURL_FIELD_NUMBER = 9;
        public static final int IMGWIDTH_FIELD_NUMBER = 10;
        public static final int ISANONI_FIELD_NUMBER = 6;
        public static final int ISLIKE_FIELD_NUMBER = 8;
        public static final int PRAISE_FIELD_NUMBER = 7;
        public static final int RECEIVER_FIELD_NUMBER = 4;
        public static final int SENDER_FIELD_NUMBER = 3;
        private static final PBUGCComment defaultInstance = new PBUGCComment(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private Object content_;
        private Object createdTime_;
        private Object id_;
        private int imgHeight_;
        private Object imgThum_;
        private Object imgUrl_;
        private int imgWidth_;
        private int isAnoni_;
        private int isLike_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int praise_;
        private PBUserDetailInfo receiver_;
        private PBUserDetailInfo sender_;
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<PBUGCComment.Builder> implements PBUGCCommentOrBuilder {
            private int bitField0_;
            private Object content_;
            private Object createdTime_;
            private Object id_;
            private int imgHeight_;
            private Object imgThum_;
            private Object imgUrl_;
            private int imgWidth_;
            private int isAnoni_;
            private int isLike_;
            private int praise_;
            private SingleFieldBuilderV3<PBUserDetailInfo, PBUserDetailInfo.Builder, PBUserDetailInfoOrBuilder> receiverBuilder_;
            private PBUserDetailInfo receiver_;
            private SingleFieldBuilderV3<PBUserDetailInfo, PBUserDetailInfo.Builder, PBUserDetailInfoOrBuilder> senderBuilder_;
            private PBUserDetailInfo sender_;

            public static Descriptors.Descriptor getDescriptor() {
                return PBAboutUGCComment.pbUGCCommentDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return PBAboutUGCComment.pbUGCCommentFieldAccessorTable.ensureFieldAccessorsInitialized(PBUGCComment.class, PBUGCComment.Builder.class);
            }

            private Builder() {
                this.id_ = "";
                this.content_ = "";
                this.sender_ = PBUserDetailInfo.getDefaultInstance();
                this.receiver_ = PBUserDetailInfo.getDefaultInstance();
                this.createdTime_ = "";
                this.imgUrl_ = "";
                this.imgThum_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.id_ = "";
                this.content_ = "";
                this.sender_ = PBUserDetailInfo.getDefaultInstance();
                this.receiver_ = PBUserDetailInfo.getDefaultInstance();
                this.createdTime_ = "";
                this.imgUrl_ = "";
                this.imgThum_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PBUGCComment.alwaysUseFieldBuilders) {
                    getSenderFieldBuilder();
                    getReceiverFieldBuilder();
                }
            }

            private static PBUGCComment.Builder create() {
                return new PBUGCComment.Builder();
            }

            public PBUGCComment.Builder clear() {
                super.clear();
                this.id_ = "";
                this.bitField0_ &= -2;
                this.content_ = "";
                this.bitField0_ &= -3;
                if (this.senderBuilder_ == null) {
                    this.sender_ = PBUserDetailInfo.getDefaultInstance();
                } else {
                    this.senderBuilder_.clear();
                }
                this.bitField0_ &= -5;
                if (this.receiverBuilder_ == null) {
                    this.receiver_ = PBUserDetailInfo.getDefaultInstance();
                } else {
                    this.receiverBuilder_.clear();
                }
                this.bitField0_ &= -9;
                this.createdTime_ = "";
                this.bitField0_ &= -17;
                this.isAnoni_ = 0;
                this.bitField0_ &= -33;
                this.praise_ = 0;
                this.bitField0_ &= -65;
                this.isLike_ = 0;
                this.bitField0_ &= -129;
                this.imgUrl_ = "";
                this.bitField0_ &= -257;
                this.imgWidth_ = 0;
                this.bitField0_ &= -513;
                this.imgHeight_ = 0;
                this.bitField0_ &= -1025;
                this.imgThum_ = "";
                this.bitField0_ &= -2049;
                return this;
            }

            public PBUGCComment.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PBAboutUGCComment.pbUGCCommentDescriptor;
            }

            public PBUGCComment getDefaultInstanceForType() {
                return PBUGCComment.getDefaultInstance();
            }

            public PBUGCComment build() {
                PBUGCComment result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public PBUGCComment buildPartial() {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                PBUGCComment result = new PBUGCComment(this);
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.content_ = this.content_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                if (this.senderBuilder_ == null) {
                    result.sender_ = this.sender_;
                } else {
                    result.sender_ = this.senderBuilder_.build();
                }
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                if (this.receiverBuilder_ == null) {
                    result.receiver_ = this.receiver_;
                } else {
                    result.receiver_ = this.receiverBuilder_.build();
                }
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.createdTime_ = this.createdTime_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.isAnoni_ = this.isAnoni_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.praise_ = this.praise_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.isLike_ = this.isLike_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }
                result.imgUrl_ = this.imgUrl_;
                if ((from_bitField0_ & 512) == 512) {
                    to_bitField0_ |= 512;
                }
                result.imgWidth_ = this.imgWidth_;
                if ((from_bitField0_ & 1024) == 1024) {
                    to_bitField0_ |= 1024;
                }
                result.imgHeight_ = this.imgHeight_;
                if ((from_bitField0_ & 2048) == 2048) {
                    to_bitField0_ |= 2048;
                }
                result.imgThum_ = this.imgThum_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public PBUGCComment.Builder mergeFrom(Message other) {
                if (other instanceof PBUGCComment) {
                    return mergeFrom((PBUGCComment) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public PBUGCComment.Builder mergeFrom(PBUGCComment other) {
                if (other == PBUGCComment.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    this.bitField0_ |= 1;
                    this.id_ = other.id_;
                    onChanged();
                }
                if (other.hasContent()) {
                    this.bitField0_ |= 2;
                    this.content_ = other.content_;
                    onChanged();
                }
                if (other.hasSender()) {
                    mergeSender(other.getSender());
                }
                if (other.hasReceiver()) {
                    mergeReceiver(other.getReceiver());
                }
                if (other.hasCreatedTime()) {
                    this.bitField0_ |= 16;
                    this.createdTime_ = other.createdTime_;
                    onChanged();
                }
                if (other.hasIsAnoni()) {
                    setIsAnoni(other.getIsAnoni());
                }
                if (other.hasPraise()) {
                    setPraise(other.getPraise());
                }
                if (other.hasIsLike()) {
                    setIsLike(other.getIsLike());
                }
                if (other.hasImgUrl()) {
                    this.bitField0_ |= 256;
                    this.imgUrl_ = other.imgUrl_;
                    onChanged();
                }
                if (other.hasImgWidth()) {
                    setImgWidth(other.getImgWidth());
                }
                if (other.hasImgHeight()) {
                    setImgHeight(other.getImgHeight());
                }
                if (other.hasImgThum()) {
                    this.bitField0_ |= 2048;
                    this.imgThum_ = other.imgThum_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public PBUGCComment.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PBUGCComment parsedMessage = null;
                PBUGCComment parsedMessage2;
                try {
                    try {
                        parsedMessage2 = PBUGCComment.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (PBUGCComment) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // merge whatever was read before the failure, then rethrow
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (!bs.isValidUtf8()) {
                    return s;
                }
                this.id_ = s;
                return s;
            }

            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }

            public PBUGCComment.Builder setId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                onChanged();
                return this;
            }

            public PBUGCComment.Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = PBUGCComment.getDefaultInstance().getId();
                onChanged();
                return this;
            }

            public PBUGCComment.Builder setIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                onChanged();
                return this;
            }

            public boolean hasContent() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getContent() {
                Object ref = this.content_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (!bs.isValidUtf8()) {
                    return s;
                }
                this.content_ = s;
                return s;
            }

            public ByteString getContentBytes() {
                Object ref = this.content_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.content_ = b;
                return b;
            }

            public PBUGCComment.Builder setContent(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.content_ = value;
                onChanged();
                return this;
            }

            public PBUGCComment.Builder clearContent() {
                this.bitField0_ &= -3;
                this.content_ = PBUGCComment.getDefaultInstance().getContent();
                onChanged();
                return this;
            }

            public PBUGCComment.Builder setContentBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.content_ = value;
                onChanged();
                return this;
            }

            public boolean hasSender() {
                return (this.bitField0_ & 4) == 4;
            }

            public PBUserDetailInfo getSender() {
                if (this.senderBuilder_ == null) {
                    return this.sender_;
                }
                return this.senderBuilder_.getMessage();
            }

            public PBUGCComment.Builder setSender(PBUserDetailInfo value) {
                if (this.senderBuilder_ != null) {
                    this.senderBuilder_.setMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.sender_ = value;
                    onChanged();
                }
                this.bitField0_ |= 4;
                return this;
            }

            public PBUGCComment.Builder setSender(PBUserDetailInfo.Builder builderForValue) {
                if (this.senderBuilder_ == null) {
                    this.sender_ = builderForValue.build();
                    onChanged();
                } else {
                    this.senderBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public PBUGCComment.Builder mergeSender(PBUserDetailInfo value) {
                if (this.senderBuilder_ == null) {
                    if ((this.bitField0_ & 4) == 4 && this.sender_ != PBUserDetailInfo.getDefaultInstance()) {
                        this.sender_ = PBUserDetailInfo.newBuilder(this.sender_).mergeFrom(value).buildPartial();
                    } else {
                        this.sender_ = value;
                    }
                    onChanged();
                } else {
                    this.senderBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public PBUGCComment.Builder clearSender() {
                if (this.senderBuilder_ == null) {
                    this.sender_ = PBUserDetailInfo.getDefaultInstance();
                    onChanged();
                } else {
                    this.senderBuilder_.clear();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public PBUserDetailInfo.Builder getSenderBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (PBUserDetailInfo.Builder) getSenderFieldBuilder().getBuilder();
            }

            public PBUserDetailInfoOrBuilder getSenderOrBuilder() {
                if (this.senderBuilder_ != null) {
                    return this.senderBuilder_.getMessageOrBuilder();
                }
                return this.sender_;
            }

            private SingleFieldBuilderV3<PBUserDetailInfo, PBUserDetailInfo.Builder, PBUserDetailInfoOrBuilder> getSenderFieldBuilder() {
                if (this.senderBuilder_ == null) {
                    this.senderBuilder_ = new SingleFieldBuilderV3<>(getSender(), getParentForChildren(), isClean());
                    this.sender_ = null;
                }
                return this.senderBuilder_;
            }

            public boolean hasReceiver() {
                return (this.bitField0_ & 8) == 8;
            }

            public PBUserDetailInfo getReceiver() {
                if (this.receiverBuilder_ == null) {
                    return this.receiver_;
                }
                return this.receiverBuilder_.getMessage();
            }

            public PBUGCComment.Builder setReceiver(PBUserDetailInfo value) {
                if (this.receiverBuilder_ != null) {
                    this.receiverBuilder_.setMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.receiver_ = value;
                    onChanged();
                }
                this.bitField0_ |= 8;
                return this;
            }

            public PBUGCComment.Builder setReceiver(PBUserDetailInfo.Builder builderForValue) {
                if (this.receiverBuilder_ == null) {
                    this.receiver_ = builderForValue.build();
                    onChanged();
                } else {
                    this.receiverBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 8;
                return this;
            }

            public PBUGCComment.Builder mergeReceiver(PBUserDetailInfo value) {
                if (this.receiverBuilder_ == null) {
                    if ((this.bitField0_ & 8) == 8 && this.receiver_ != PBUserDetailInfo.getDefaultInstance()) {
                        this.receiver_ = PBUserDetailInfo.newBuilder(this.receiver_).mergeFrom(value).buildPartial();
                    } else {
                        this.receiver_ = value;
                    }
                    onChanged();
                } else {
                    this.receiverBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public PBUGCComment.Builder clearReceiver() {
                if (this.receiverBuilder_ == null) {
                    this.receiver_ = PBUserDetailInfo.getDefaultInstance();
                    onChanged();
                } else {
                    this.receiverBuilder_.clear();
                }
                this.bitField0_ &= -9;
                return this;
            }

            public PBUserDetailInfo.Builder getReceiverBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return (PBUserDetailInfo.Builder) getReceiverFieldBuilder().getBuilder();
            }

            public PBUserDetailInfoOrBuilder getReceiverOrBuilder() {
                if (this.receiverBuilder_ != null) {
                    return this.receiverBuilder_.getMessageOrBuilder();
                }
                return this.receiver_;
            }

            private SingleFieldBuilderV3<PBUserDetailInfo, PBUserDetailInfo.Builder, PBUserDetailInfoOrBuilder> getReceiverFieldBuilder() {
                if (this.receiverBuilder_ == null) {
                    this.receiverBuilder_ = new SingleFieldBuilderV3<>(getReceiver(), getParentForChildren(), isClean());
                    this.receiver_ = null;
                }
                return this.receiverBuilder_;
            }

            public boolean hasCreatedTime() {
                return (this.bitField0_ & 16) == 16;
            }

            public String getCreatedTime() {
                Object ref = this.createdTime_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (!bs.isValidUtf8()) {
                    return s;
                }
                this.createdTime_ = s;
                return s;
            }

            public ByteString getCreatedTimeBytes() {
                Object ref = this.createdTime_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.createdTime_ = b;
                return b;
            }

            public PBUGCComment.Builder setCreatedTime(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                this.createdTime_ = value;
                onChanged();
                return this;
            }

            public PBUGCComment.Builder clearCreatedTime() {
                this.bitField0_ &= -17;
                this.createdTime_ = PBUGCComment.getDefaultInstance().getCreatedTime();
                onChanged();
                return this;
            }

            public PBUGCComment.Builder setCreatedTimeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                this.createdTime_ = value;
                onChanged();
                return this;
            }

            public boolean hasIsAnoni() {
                return (this.bitField0_ & 32) == 32;
            }

            public int getIsAnoni() {
                return this.isAnoni_;
            }

            public PBUGCComment.Builder setIsAnoni(int value) {
                this.bitField0_ |= 32;
                this.isAnoni_ = value;
                onChanged();
                return this;
            }

            public PBUGCComment.Builder clearIsAnoni() {
                this.bitField0_ &= -33;
                this.isAnoni_ = 0;
                onChanged();
                return this;
            }

            public boolean hasPraise() {
                return (this.bitField0_ & 64) == 64;
            }

            public int getPraise() {
                return this.praise_;
            }

            public PBUGCComment.Builder setPraise(int value) {
                this.bitField0_ |= 64;
                this.praise_ = value;
                onChanged();
                return this;
            }

            public PBUGCComment.Builder clearPraise() {
                this.bitField0_ &= -65;
                this.praise_ = 0;
                onChanged();
                return this;
            }

            public boolean hasIsLike() {
                return (this.bitField0_ & 128) == 128;
            }

            public int getIsLike() {
                return this.isLike_;
            }

            public PBUGCComment.Builder setIsLike(int value) {
                this.bitField0_ |= 128;
                this.isLike_ = value;
                onChanged();
                return this;
            }

            public PBUGCComment.Builder clearIsLike() {
                this.bitField0_ &= -129;
                this.isLike_ = 0;
                onChanged();
                return this;
            }

            public boolean hasImgUrl() {
                return (this.bitField0_ & 256) == 256;
            }

            public String getImgUrl() {
                Object ref = this.imgUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (!bs.isValidUtf8()) {
                    return s;
                }
                this.imgUrl_ = s;
                return s;
            }

            public ByteString getImgUrlBytes() {
                Object ref = this.imgUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.imgUrl_ = b;
                return b;
            }

            public PBUGCComment.Builder setImgUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 256;
                this.imgUrl_ = value;
                onChanged();
                return this;
            }

            public PBUGCComment.Builder clearImgUrl() {
                this.bitField0_ &= -257;
                this.imgUrl_ = PBUGCComment.getDefaultInstance().getImgUrl();
                onChanged();
                return this;
            }

            public PBUGCComment.Builder setImgUrlBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 256;
                this.imgUrl_ = value;
                onChanged();
                return this;
            }

            public boolean hasImgWidth() {
                return (this.bitField0_ & 512) == 512;
            }

            public int getImgWidth() {
                return this.imgWidth_;
            }

            public PBUGCComment.Builder setImgWidth(int value) {
                this.bitField0_ |= 512;
                this.imgWidth_ = value;
                onChanged();
                return this;
            }

            public PBUGCComment.Builder clearImgWidth() {
                this.bitField0_ &= -513;
                this.imgWidth_ = 0;
                onChanged();
                return this;
            }

            public boolean hasImgHeight() {
                return (this.bitField0_ & 1024) == 1024;
            }

            public int getImgHeight() {
                return this.imgHeight_;
            }

            public PBUGCComment.Builder setImgHeight(int value) {
                this.bitField0_ |= 1024;
                this.imgHeight_ = value;
                onChanged();
                return this;
            }

            public PBUGCComment.Builder clearImgHeight() {
                this.bitField0_ &= -1025;
                this.imgHeight_ = 0;
                onChanged();
                return this;
            }

            public boolean hasImgThum() {
                return (this.bitField0_ & 2048) == 2048;
            }

            public String getImgThum() {
                Object ref = this.imgThum_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (!bs.isValidUtf8()) {
                    return s;
                }
                this.imgThum_ = s;
                return s;
            }

            public ByteString getImgThumBytes() {
                Object ref = this.imgThum_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.imgThum_ = b;
                return b;
            }

            public PBUGCComment.Builder setImgThum(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2048;
                this.imgThum_ = value;
                onChanged();
                return this;
            }

            public PBUGCComment.Builder clearImgThum() {
                this.bitField0_ &= -2049;
                this.imgThum_ = PBUGCComment.getDefaultInstance().getImgThum();
                onChanged();
                return this;
            }

            public PBUGCComment.Builder setImgThumBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2048;
                this.imgThum_ = value;
                onChanged();
                return this;
            }
        }

        public static Parser<PBUGCComment> PARSER = new AbstractParser<PBUGCComment>() {
            public PBUGCComment parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PBUGCComment(input, extensionRegistry);
            }
        };

        private PBUGCComment(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                continue;
                            case 10:
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 1;
                                this.id_ = bs;
                                continue;
                            case 18:
                                bs = input.readBytes();
                                this.bitField0_ |= 2;
                                this.content_ = bs;
                                continue;
                            case 26:
                                PBUserDetailInfo.Builder subBuilder = null;
                                if ((this.bitField0_ & 4) == 4) {
                                    subBuilder = this.sender_.toBuilder();
                                }
                                this.sender_ = input.readMessage(PBUserDetailInfo.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.sender_);
                                    this.sender_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 4;
                                continue;
                            case 34:
                                subBuilder = null;
                                if ((this.bitField0_ & 8) == 8) {
                                    subBuilder = this.receiver_.toBuilder();
                                }
                                this.receiver_ = input.readMessage(PBUserDetailInfo.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.receiver_);
                                    this.receiver_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 8;
                                continue;
                            case 42:
                                bs = input.readBytes();
                                this.bitField0_ |= 16;
                                this.createdTime_ = bs;
                                continue;
                            case 48:
                                this.bitField0_ |= 32;
                                this.isAnoni_ = input.readInt32();
                                continue;
                            case 56:
                                this.bitField0_ |= 64;
                                this.praise_ = input.readInt32();
                                continue;
                            case 64:
                                this.bitField0_ |= 128;
                                this.isLike_ = input.readInt32();
                                continue;
                            case 74:
                                bs = input.readBytes();
                                this.bitField0_ |= 256;
                                this.imgUrl_ = bs;
                                continue;
                            case 80:
                                this.bitField0_ |= 512;
                                this.imgWidth_ = input.readInt32();
                                continue;
                            case 88:
                                this.bitField0_ |= 1024;
                                this.imgHeight_ = input.readInt32();
                                continue;
                            case 98:
                                bs = input.readBytes();
                                this.bitField0_ |= 2048;
                                this.imgThum_ = bs;
                                continue;
                            default:
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                continue;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        private PBUGCComment(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private PBUGCComment(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static PBUGCComment getDefaultInstance() {
            return defaultInstance;
        }

        public PBUGCComment getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PBAboutUGCComment.pbUGCCommentDescriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return PBAboutUGCComment.pbUGCCommentFieldAccessorTable.ensureFieldAccessorsInitialized(PBUGCComment.class, PBUGCComment.Builder.class);
        }

        public Parser<PBUGCComment> getParserForType() {
            return PARSER;
        }

        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.id_ = s;
            return s;
        }

        public ByteString getIdBytes() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.id_ = b;
            return b;
        }

        public boolean hasContent() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getContent() {
            Object ref = this.content_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.content_ = s;
            return s;
        }

        public ByteString getContentBytes() {
            Object ref = this.content_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.content_ = b;
            return b;
        }

        public boolean hasSender() {
            return (this.bitField0_ & 4) == 4;
        }

        public PBUserDetailInfo getSender() {
            return this.sender_;
        }

        public PBUserDetailInfoOrBuilder getSenderOrBuilder() {
            return this.sender_;
        }

        public boolean hasReceiver() {
            return (this.bitField0_ & 8) == 8;
        }

        public PBUserDetailInfo getReceiver() {
            return this.receiver_;
        }

        public PBUserDetailInfoOrBuilder getReceiverOrBuilder() {
            return this.receiver_;
        }

        public boolean hasCreatedTime() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getCreatedTime() {
            Object ref = this.createdTime_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.createdTime_ = s;
            return s;
        }

        public ByteString getCreatedTimeBytes() {
            Object ref = this.createdTime_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.createdTime_ = b;
            return b;
        }

        public boolean hasIsAnoni() {
            return (this.bitField0_ & 32) == 32;
        }

        public int getIsAnoni() {
            return this.isAnoni_;
        }

        public boolean hasPraise() {
            return (this.bitField0_ & 64) == 64;
        }

        public int getPraise() {
            return this.praise_;
        }

        public boolean hasIsLike() {
            return (this.bitField0_ & 128) == 128;
        }

        public int getIsLike() {
            return this.isLike_;
        }

        public boolean hasImgUrl() {
            return (this.bitField0_ & 256) == 256;
        }

        public String getImgUrl() {
            Object ref = this.imgUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.imgUrl_ = s;
            return s;
        }

        public ByteString getImgUrlBytes() {
            Object ref = this.imgUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.imgUrl_ = b;
            return b;
        }

        public boolean hasImgWidth() {
            return (this.bitField0_ & 512) == 512;
        }

        public int getImgWidth() {
            return this.imgWidth_;
        }

        public boolean hasImgHeight() {
            return (this.bitField0_ & 1024) == 1024;
        }

        public int getImgHeight() {
            return this.imgHeight_;
        }

        public boolean hasImgThum() {
            return (this.bitField0_ & 2048) == 2048;
        }

        public String getImgThum() {
            Object ref = this.imgThum_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.imgThum_ = s;
            return s;
        }

        public ByteString getImgThumBytes() {
            Object ref = this.imgThum_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.imgThum_ = b;
            return b;
        }

        private void initFields() {
            this.id_ = "";
            this.content_ = "";
            this.sender_ = PBUserDetailInfo.getDefaultInstance();
            this.receiver_ = PBUserDetailInfo.getDefaultInstance();
            this.createdTime_ = "";
            this.isAnoni_ = 0;
            this.praise_ = 0;
            this.isLike_ = 0;
            this.imgUrl_ = "";
            this.imgWidth_ = 0;
            this.imgHeight_ = 0;
            this.imgThum_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getContentBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeMessage(3, this.sender_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeMessage(4, this.receiver_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(5, getCreatedTimeBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeInt32(6, this.isAnoni_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeInt32(7, this.praise_);
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeInt32(8, this.isLike_);
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeBytes(9, getImgUrlBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                output.writeInt32(10, this.imgWidth_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                output.writeInt32(11, this.imgHeight_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                output.writeBytes(12, getImgThumBytes());
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getContentBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeMessageSize(3, this.sender_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeMessageSize(4, this.receiver_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(5, getCreatedTimeBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeInt32Size(6, this.isAnoni_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeInt32Size(7, this.praise_);
            }
            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeInt32Size(8, this.isLike_);
            }
            if ((this.bitField0_ & 256) == 256) {
                size += CodedOutputStream.computeBytesSize(9, getImgUrlBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                size += CodedOutputStream.computeInt32Size(10, this.imgWidth_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size += CodedOutputStream.computeInt32Size(11, this.imgHeight_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                size += CodedOutputStream.computeBytesSize(12, getImgThumBytes());
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public static PBUGCComment parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBUGCComment parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBUGCComment parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBUGCComment parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBUGCComment parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PBUGCComment parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PBUGCComment parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PBUGCComment parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PBUGCComment parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PBUGCComment parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PBUGCComment.Builder newBuilder() {
            return PBUGCComment.Builder.create();
        }

        public PBUGCComment.Builder newBuilderForType() {
            return newBuilder();
        }

        public static PBUGCComment.Builder newBuilder(PBUGCComment prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public PBUGCComment.Builder toBuilder() {
            return newBuilder(this);
        }

        protected PBUGCComment.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new PBUGCComment.Builder(parent);
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }
    }

    public interface PBUGCCommentOrBuilder extends MessageOrBuilder {
        String getContent();

        ByteString getContentBytes();

        String getCreatedTime();

        ByteString getCreatedTimeBytes();

        String getId();

        ByteString getIdBytes();

        int getImgHeight();

        String getImgThum();

        ByteString getImgThumBytes();

        String getImgUrl();

        ByteString getImgUrlBytes();

        int getImgWidth();

        int getIsAnoni();

        int getIsLike();

        int getPraise();

        PBUserDetailInfo getReceiver();

        PBUserDetailInfoOrBuilder getReceiverOrBuilder();

        PBUserDetailInfo getSender();

        PBUserDetailInfoOrBuilder getSenderOrBuilder();

        boolean hasContent();

        boolean hasCreatedTime();

        boolean hasId();

        boolean hasImgHeight();

        boolean hasImgThum();

        boolean hasImgUrl();

        boolean hasImgWidth();

        boolean hasIsAnoni();

        boolean hasIsLike();

        boolean hasPraise();

        boolean hasReceiver();

        boolean hasSender();
    }

    public interface PBUGCCommentResponseOrBuilder extends MessageOrBuilder {
        int getCmtCount();

        PBUGCComment getHotCmts(int i);

        int getHotCmtsCount();

        List<PBUGCComment> getHotCmtsList();

        PBUGCCommentOrBuilder getHotCmtsOrBuilder(int i);

        List<? extends PBUGCCommentOrBuilder> getHotCmtsOrBuilderList();

        PBUGCComment getJcdata(int i);

        int getJcdataCount();

        List<PBUGCComment> getJcdataList();

        PBUGCCommentOrBuilder getJcdataOrBuilder(int i);

        List<? extends PBUGCCommentOrBuilder> getJcdataOrBuilderList();

        PBUGCStatus getStatus();

        PBUGCStatusOrBuilder getStatusOrBuilder();

        boolean hasCmtCount();

        boolean hasStatus();
    }

    public static final class PBUGCCommentResponse extends GeneratedMessage implements PBUGCCommentResponseOrBuilder {
        public static final int CMT_COUNT_FIELD_NUMBER = 3;
        public static final int HOT_CMTS_FIELD_NUMBER = 4;
        public static final int JCDATA_FIELD_NUMBER = 2;
        public static final int STATUS_FIELD_NUMBER = 1;
        private static final PBUGCCommentResponse defaultInstance = new PBUGCCommentResponse(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int cmtCount_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private List<PBUGCComment> hotCmts_;
        private List<PBUGCComment> jcdata_;
        private PBUGCStatus status_;
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        public static final class PBUGCCommentResponseBuilder extends GeneratedMessage.Builder<PBUGCCommentResponseBuilder> implements PBUGCCommentResponseOrBuilder {
            private int bitField0_;
            private int cmtCount_;
            private RepeatedFieldBuilder<PBUGCComment, PBUGCComment.Builder, PBUGCCommentOrBuilder> hotCmtsBuilder_;
            private List<PBUGCComment> hotCmts_;
            private RepeatedFieldBuilder<PBUGCComment, PBUGCComment.Builder, PBUGCCommentOrBuilder> jcdataBuilder_;
            private List<PBUGCComment> jcdata_;
            private SingleFieldBuilderV3<PBUGCStatus, PBUGCStatus.Builder, PBUGCStatusOrBuilder> statusBuilder_;
            private PBUGCStatus status_;

            public static Descriptors.Descriptor getDescriptor() {
                return PBAboutUGCComment.pbUGCCommentResponseDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return PBAboutUGCComment.pbUGCCommentResponseFieldAccessorTable.ensureFieldAccessorsInitialized(PBUGCCommentResponse.class, PBUGCCommentResponseBuilder.class);
            }

            private PBUGCCommentResponseBuilder() {
                this.status_ = PBUGCStatus.getDefaultInstance();
                this.jcdata_ = Collections.emptyList();
                this.hotCmts_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private PBUGCCommentResponseBuilder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.status_ = PBUGCStatus.getDefaultInstance();
                this.jcdata_ = Collections.emptyList();
                this.hotCmts_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PBUGCCommentResponse.alwaysUseFieldBuilders) {
                    getStatusFieldBuilder();
                    getJcdataFieldBuilder();
                    getHotCmtsFieldBuilder();
                }
            }

            private static PBUGCCommentResponseBuilder create() {
                return new PBUGCCommentResponseBuilder();
            }

            public PBUGCCommentResponseBuilder clear() {
                super.clear();
                if (this.statusBuilder_ == null) {
                    this.status_ = PBUGCStatus.getDefaultInstance();
                } else {
                    this.statusBuilder_.clear();
                }
                this.bitField0_ &= -2;
                if (this.jcdataBuilder_ == null) {
                    this.jcdata_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    this.jcdataBuilder_.clear();
                }
                this.cmtCount_ = 0;
                this.bitField0_ &= -5;
                if (this.hotCmtsBuilder_ == null) {
                    this.hotCmts_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                } else {
                    this.hotCmtsBuilder_.clear();
                }
                return this;
            }

            public PBUGCCommentResponseBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PBAboutUGCComment.pbUGCCommentResponseDescriptor;
            }

            public PBUGCCommentResponse getDefaultInstanceForType() {
                return PBUGCCommentResponse.getDefaultInstance();
            }

            public PBUGCCommentResponse build() {
                PBUGCCommentResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public PBUGCCommentResponse buildPartial() {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                PBUGCCommentResponse result = new PBUGCCommentResponse(this);
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                if (this.statusBuilder_ == null) {
                    result.status_ = this.status_;
                } else {
                    result.status_ = this.statusBuilder_.build();
                }
                if (this.jcdataBuilder_ == null) {
                    if ((this.bitField0_ & 2) == 2) {
                        this.jcdata_ = Collections.unmodifiableList(this.jcdata_);
                        this.bitField0_ &= -3;
                    }
                    result.jcdata_ = this.jcdata_;
                } else {
                    result.jcdata_ = this.jcdataBuilder_.build();
                }
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 2;
                }
                result.cmtCount_ = this.cmtCount_;
                if (this.hotCmtsBuilder_ == null) {
                    if ((this.bitField0_ & 8) == 8) {
                        this.hotCmts_ = Collections.unmodifiableList(this.hotCmts_);
                        this.bitField0_ &= -9;
                    }
                    result.hotCmts_ = this.hotCmts_;
                } else {
                    result.hotCmts_ = this.hotCmtsBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public PBUGCCommentResponseBuilder mergeFrom(Message other) {
                if (other instanceof PBUGCCommentResponse) {
                    return mergeFrom((PBUGCCommentResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public PBUGCCommentResponseBuilder mergeFrom(PBUGCCommentResponse other) {
                if (other == PBUGCCommentResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStatus()) {
                    mergeStatus(other.getStatus());
                }
                if (this.jcdataBuilder_ == null) {
                    if (!other.jcdata_.isEmpty()) {
                        if (this.jcdata_.isEmpty()) {
                            this.jcdata_ = other.jcdata_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureJcdataIsMutable();
                            this.jcdata_.addAll(other.jcdata_);
                        }
                        onChanged();
                    }
                } else if (!other.jcdata_.isEmpty()) {
                    if (this.jcdataBuilder_.isEmpty()) {
                        this.jcdataBuilder_.dispose();
                        this.jcdataBuilder_ = null;
                        this.jcdata_ = other.jcdata_;
                        this.bitField0_ &= -3;
                        this.jcdataBuilder_ = PBUGCCommentResponse.alwaysUseFieldBuilders ? getJcdataFieldBuilder() : null;
                    } else {
                        this.jcdataBuilder_.addAllMessages(other.jcdata_);
                    }
                }
                if (other.hasCmtCount()) {
                    setCmtCount(other.getCmtCount());
                }
                if (this.hotCmtsBuilder_ == null) {
                    if (!other.hotCmts_.isEmpty()) {
                        if (this.hotCmts_.isEmpty()) {
                            this.hotCmts_ = other.hotCmts_;
                            this.bitField0_ &= -9;
                        } else {
                            ensureHotCmtsIsMutable();
                            this.hotCmts_.addAll(other.hotCmts_);
                        }
                        onChanged();
                    }
                } else if (!other.hotCmts_.isEmpty()) {
                    if (this.hotCmtsBuilder_.isEmpty()) {
                        this.hotCmtsBuilder_.dispose();
                        this.hotCmtsBuilder_ = null;
                        this.hotCmts_ = other.hotCmts_;
                        this.bitField0_ &= -9;
                        this.hotCmtsBuilder_ = PBUGCCommentResponse.alwaysUseFieldBuilders ? getHotCmtsFieldBuilder() : null;
                    } else {
                        this.hotCmtsBuilder_.addAllMessages(other.hotCmts_);
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return !hasStatus() || getStatus().isInitialized();
            }

            public PBUGCCommentResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PBUGCCommentResponse parsedMessage = null;
                PBUGCCommentResponse parsedMessage2;
                try {
                    try {
                        parsedMessage2 = PBUGCCommentResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (PBUGCCommentResponse) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // merge whatever was read before the failure, then rethrow
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            public boolean hasStatus() {
                return (this.bitField0_ & 1) == 1;
            }

            public PBUGCStatus getStatus() {
                if (this.statusBuilder_ == null) {
                    return this.status_;
                }
                return this.statusBuilder_.getMessage();
            }

            public PBUGCCommentResponseBuilder setStatus(PBUGCStatus value) {
                if (this.statusBuilder_ != null) {
                    this.statusBuilder_.setMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.status_ = value;
                    onChanged();
                }
                this.bitField0_ |= 1;
                return this;
            }

            public PBUGCCommentResponseBuilder setStatus(PBUGCStatus.Builder builderForValue) {
                if (this.statusBuilder_ == null) {
                    this.status_ = builderForValue.build();
                    onChanged();
                } else {
                    this.statusBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public PBUGCCommentResponseBuilder mergeStatus(PBUGCStatus value) {
                if (this.statusBuilder_ == null) {
                    if ((this.bitField0_ & 1) == 1 && this.status_ != PBUGCStatus.getDefaultInstance()) {
                        this.status_ = PBUGCStatus.newBuilder(this.status_).mergeFrom(value).buildPartial();
                    } else {
                        this.status_ = value;
                    }
                    onChanged();
                } else {
                    this.statusBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public PBUGCCommentResponseBuilder clearStatus() {
                if (this.statusBuilder_ == null) {
                    this.status_ = PBUGCStatus.getDefaultInstance();
                    onChanged();
                } else {
                    this.statusBuilder_.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public PBUGCStatus.Builder getStatusBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (PBUGCStatus.Builder) getStatusFieldBuilder().getBuilder();
            }

            public PBUGCStatusOrBuilder getStatusOrBuilder() {
                if (this.statusBuilder_ != null) {
                    return this.statusBuilder_.getMessageOrBuilder();
                }
                return this.status_;
            }

            private SingleFieldBuilderV3<PBUGCStatus, PBUGCStatus.Builder, PBUGCStatusOrBuilder> getStatusFieldBuilder() {
                if (this.statusBuilder_ == null) {
                    this.statusBuilder_ = new SingleFieldBuilderV3<>(getStatus(), getParentForChildren(), isClean());
                    this.status_ = null;
                }
                return this.statusBuilder_;
            }

            private void ensureJcdataIsMutable() {
                if ((this.bitField0_ & 2) != 2) {
                    this.jcdata_ = new ArrayList<>(this.jcdata_);
                    this.bitField0_ |= 2;
                }
            }

            public List<PBUGCComment> getJcdataList() {
                if (this.jcdataBuilder_ == null) {
                    return Collections.unmodifiableList(this.jcdata_);
                }
                return this.jcdataBuilder_.getMessageList();
            }

            public int getJcdataCount() {
                if (this.jcdataBuilder_ == null) {
                    return this.jcdata_.size();
                }
                return this.jcdataBuilder_.getCount();
            }

            public PBUGCComment getJcdata(int index) {
                if (this.jcdataBuilder_ == null) {
                    return this.jcdata_.get(index);
                }
                return this.jcdataBuilder_.getMessage(index);
            }

            public PBUGCCommentResponseBuilder setJcdata(int index, PBUGCComment value) {
                if (this.jcdataBuilder_ != null) {
                    this.jcdataBuilder_.setMessage(index, value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureJcdataIsMutable();
                    this.jcdata_.set(index, value);
                    onChanged();
                }
                return this;
            }

            public PBUGCCommentResponseBuilder setJcdata(int index, PBUGCComment.Builder builderForValue) {
                if (this.jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    this.jcdata_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.jcdataBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public PBUGCCommentResponseBuilder addJcdata(PBUGCComment value) {
                if (this.jcdataBuilder_ != null) {
                    this.jcdataBuilder_.addMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureJcdataIsMutable();
                    this.jcdata_.add(value);
                    onChanged();
                }
                return this;
            }

            public PBUGCCommentResponseBuilder addJcdata(int index, PBUGCComment value) {
                if (this.jcdataBuilder_ != null) {
                    this.jcdataBuilder_.addMessage(index, value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureJcdataIsMutable();
                    this.jcdata_.add(index, value);
                    onChanged();
                }
                return this;
            }

            public PBUGCCommentResponseBuilder addJcdata(PBUGCComment.Builder builderForValue) {
                if (this.jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    this.jcdata_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.jcdataBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public PBUGCCommentResponseBuilder addJcdata(int index, PBUGCComment.Builder builderForValue) {
                if (this.jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    this.jcdata_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.jcdataBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public PBUGCCommentResponseBuilder addAllJcdata(Iterable<? extends PBUGCComment> values) {
                if (this.jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.jcdata_);
                    onChanged();
                } else {
                    this.jcdataBuilder_.addAllMessages(values);
                }
                return this;
            }

            public PBUGCCommentResponseBuilder clearJcdata() {
                if (this.jcdataBuilder_ == null) {
                    this.jcdata_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    this.jcdataBuilder_.clear();
                }
                return this;
            }

            public PBUGCCommentResponseBuilder removeJcdata(int index) {
                if (this.jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    this.jcdata_.remove(index);
                    onChanged();
                } else {
                    this.jcdataBuilder_.remove(index);
                }
                return this;
            }

            public PBUGCComment.Builder getJcdataBuilder(int index) {
                return (PBUGCComment.Builder) getJcdataFieldBuilder().getBuilder(index);
            }

            public PBUGCCommentOrBuilder getJcdataOrBuilder(int index) {
                if (this.jcdataBuilder_ == null) {
                    return this.jcdata_.get(index);
                }
                return this.jcdataBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends PBUGCCommentOrBuilder> getJcdataOrBuilderList() {
                if (this.jcdataBuilder_ != null) {
                    return this.jcdataBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.jcdata_);
            }

            public PBUGCComment.Builder addJcdataBuilder() {
                return (PBUGCComment.Builder) getJcdataFieldBuilder().addBuilder(PBUGCComment.getDefaultInstance());
            }

            public PBUGCComment.Builder addJcdataBuilder(int index) {
                return (PBUGCComment.Builder) getJcdataFieldBuilder().addBuilder(index, PBUGCComment.getDefaultInstance());
            }

            public List<PBUGCComment.Builder> getJcdataBuilderList() {
                return getJcdataFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<PBUGCComment, PBUGCComment.Builder, PBUGCCommentOrBuilder> getJcdataFieldBuilder() {
                if (this.jcdataBuilder_ == null) {
                    this.jcdataBuilder_ = new RepeatedFieldBuilder<>(this.jcdata_, (this.bitField0_ & 2) == 2, getParentForChildren(), isClean());
                    this.jcdata_ = null;
                }
                return this.jcdataBuilder_;
            }

            public boolean hasCmtCount() {
                return (this.bitField0_ & 4) == 4;
            }

            public int getCmtCount() {
                return this.cmtCount_;
            }

            public PBUGCCommentResponseBuilder setCmtCount(int value) {
                this.bitField0_ |= 4;
                this.cmtCount_ = value;
                onChanged();
                return this;
            }

            public PBUGCCommentResponseBuilder clearCmtCount() {
                this.bitField0_ &= -5;
                this.cmtCount_ = 0;
                onChanged();
                return this;
            }

            private void ensureHotCmtsIsMutable() {
                if ((this.bitField0_ & 8) != 8) {
                    this.hotCmts_ = new ArrayList<>(this.hotCmts_);
                    this.bitField0_ |= 8;
                }
            }

            public List<PBUGCComment> getHotCmtsList() {
                if (this.hotCmtsBuilder_ == null) {
                    return Collections.unmodifiableList(this.hotCmts_);
                }
                return this.hotCmtsBuilder_.getMessageList();
            }

            public int getHotCmtsCount() {
                if (this.hotCmtsBuilder_ == null) {
                    return this.hotCmts_.size();
                }
                return this.hotCmtsBuilder_.getCount();
            }

            public PBUGCComment getHotCmts(int index) {
                if (this.hotCmtsBuilder_ == null) {
                    return this.hotCmts_.get(index);
                }
                return this.hotCmtsBuilder_.getMessage(index);
            }

            public PBUGCCommentResponseBuilder setHotCmts(int index, PBUGCComment value) {
                if (this.hotCmtsBuilder_ != null) {
                    this.hotCmtsBuilder_.setMessage(index, value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureHotCmtsIsMutable();
                    this.hotCmts_.set(index, value);
                    onChanged();
                }
                return this;
            }

            public PBUGCCommentResponseBuilder setHotCmts(int index, PBUGCComment.Builder builderForValue) {
                if (this.hotCmtsBuilder_ == null) {
                    ensureHotCmtsIsMutable();
                    this.hotCmts_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.hotCmtsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public PBUGCCommentResponseBuilder addHotCmts(PBUGCComment value) {
                if (this.hotCmtsBuilder_ != null) {
                    this.hotCmtsBuilder_.addMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureHotCmtsIsMutable();
                    this.hotCmts_.add(value);
                    onChanged();
                }
                return this;
            }

            public PBUGCCommentResponseBuilder addHotCmts(int index, PBUGCComment value) {
                if (this.hotCmtsBuilder_ != null) {
                    this.hotCmtsBuilder_.addMessage(index, value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureHotCmtsIsMutable();
                    this.hotCmts_.add(index, value);
                    onChanged();
                }
                return this;
            }

            public PBUGCCommentResponseBuilder addHotCmts(PBUGCComment.Builder builderForValue) {
                if (this.hotCmtsBuilder_ == null) {
                    ensureHotCmtsIsMutable();
                    this.hotCmts_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.hotCmtsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public PBUGCCommentResponseBuilder addHotCmts(int index, PBUGCComment.Builder builderForValue) {
                if (this.hotCmtsBuilder_ == null) {
                    ensureHotCmtsIsMutable();
                    this.hotCmts_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.hotCmtsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public PBUGCCommentResponseBuilder addAllHotCmts(Iterable<? extends PBUGCComment> values) {
                if (this.hotCmtsBuilder_ == null) {
                    ensureHotCmtsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.hotCmts_);
                    onChanged();
                } else {
                    this.hotCmtsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public PBUGCCommentResponseBuilder clearHotCmts() {
                if (this.hotCmtsBuilder_ == null) {
                    this.hotCmts_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                    onChanged();
                } else {
                    this.hotCmtsBuilder_.clear();
                }
                return this;
            }

            public PBUGCCommentResponseBuilder removeHotCmts(int index) {
                if (this.hotCmtsBuilder_ == null) {
                    ensureHotCmtsIsMutable();
                    this.hotCmts_.remove(index);
                    onChanged();
                } else {
                    this.hotCmtsBuilder_.remove(index);
                }
                return this;
            }

            public PBUGCComment.Builder getHotCmtsBuilder(int index) {
                return (PBUGCComment.Builder) getHotCmtsFieldBuilder().getBuilder(index);
            }

            public PBUGCCommentOrBuilder getHotCmtsOrBuilder(int index) {
                if (this.hotCmtsBuilder_ == null) {
                    return this.hotCmts_.get(index);
                }
                return this.hotCmtsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends PBUGCCommentOrBuilder> getHotCmtsOrBuilderList() {
                if (this.hotCmtsBuilder_ != null) {
                    return this.hotCmtsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.hotCmts_);
            }

            public PBUGCComment.Builder addHotCmtsBuilder() {
                return (PBUGCComment.Builder) getHotCmtsFieldBuilder().addBuilder(PBUGCComment.getDefaultInstance());
            }

            public PBUGCComment.Builder addHotCmtsBuilder(int index) {
                return (PBUGCComment.Builder) getHotCmtsFieldBuilder().addBuilder(index, PBUGCComment.getDefaultInstance());
            }

            public List<PBUGCComment.Builder> getHotCmtsBuilderList() {
                return getHotCmtsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<PBUGCComment, PBUGCComment.Builder, PBUGCCommentOrBuilder> getHotCmtsFieldBuilder() {
                if (this.hotCmtsBuilder_ == null) {
                    this.hotCmtsBuilder_ = new RepeatedFieldBuilder<>(this.hotCmts_, (this.bitField0_ & 8) == 8, getParentForChildren(), isClean());
                    this.hotCmts_ = null;
                }
                return this.hotCmtsBuilder_;
            }
        }

        public static Parser<PBUGCCommentResponse> PARSER = new AbstractParser<PBUGCCommentResponse>() {
            public PBUGCCommentResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PBUGCCommentResponse(input, extensionRegistry);
            }
        };

        private PBUGCCommentResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                PBUGCStatus.Builder subBuilder = null;
                                if ((this.bitField0_ & 1) == 1) {
                                    subBuilder = this.status_.toBuilder();
                                }
                                this.status_ = input.readMessage(PBUGCStatus.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.status_);
                                    this.status_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                                break;
                            case 18:
                                if ((mutable_bitField0_ & 2) != 2) {
                                    this.jcdata_ = new ArrayList<>();
                                    mutable_bitField0_ |= 2;
                                }
                                this.jcdata_.add(input.readMessage(PBUGCComment.PARSER, extensionRegistry));
                                break;
                            case 24:
                                this.bitField0_ |= 2;
                                this.cmtCount_ = input.readInt32();
                                break;
                            case 34:
                                if ((mutable_bitField0_ & 8) != 8) {
                                    this.hotCmts_ = new ArrayList<>();
                                    mutable_bitField0_ |= 8;
                                }
                                this.hotCmts_.add(input.readMessage(PBUGCComment.PARSER, extensionRegistry));
                                break;
                            default:
                                if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 2) == 2) {
                        this.jcdata_ = Collections.unmodifiableList(this.jcdata_);
                    }
                    if ((mutable_bitField0_ & 8) == 8) {
                        this.hotCmts_ = Collections.unmodifiableList(this.hotCmts_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 2) == 2) {
                this.jcdata_ = Collections.unmodifiableList(this.jcdata_);
            }
            if ((mutable_bitField0_ & 8) == 8) {
                this.hotCmts_ = Collections.unmodifiableList(this.hotCmts_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        private PBUGCCommentResponse(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private PBUGCCommentResponse(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static PBUGCCommentResponse getDefaultInstance() {
            return defaultInstance;
        }

        public PBUGCCommentResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PBAboutUGCComment.pbUGCCommentResponseDescriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return PBAboutUGCComment.pbUGCCommentResponseFieldAccessorTable.ensureFieldAccessorsInitialized(PBUGCCommentResponse.class, PBUGCCommentResponseBuilder.class);
        }

        public Parser<PBUGCCommentResponse> getParserForType() {
            return PARSER;
        }

        public boolean hasStatus() {
            return (this.bitField0_ & 1) == 1;
        }

        public PBUGCStatus getStatus() {
            return this.status_;
        }

        public PBUGCStatusOrBuilder getStatusOrBuilder() {
            return this.status_;
        }

        public List<PBUGCComment> getJcdataList() {
            return this.jcdata_;
        }

        public List<? extends PBUGCCommentOrBuilder> getJcdataOrBuilderList() {
            return this.jcdata_;
        }

        public int getJcdataCount() {
            return this.jcdata_.size();
        }

        public PBUGCComment getJcdata(int index) {
            return this.jcdata_.get(index);
        }

        public PBUGCCommentOrBuilder getJcdataOrBuilder(int index) {
            return this.jcdata_.get(index);
        }

        public boolean hasCmtCount() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getCmtCount() {
            return this.cmtCount_;
        }

        public List<PBUGCComment> getHotCmtsList() {
            return this.hotCmts_;
        }

        public List<? extends PBUGCCommentOrBuilder> getHotCmtsOrBuilderList() {
            return this.hotCmts_;
        }

        public int getHotCmtsCount() {
            return this.hotCmts_.size();
        }

        public PBUGCComment getHotCmts(int index) {
            return this.hotCmts_.get(index);
        }

        public PBUGCCommentOrBuilder getHotCmtsOrBuilder(int index) {
            return this.hotCmts_.get(index);
        }

        private void initFields() {
            this.status_ = PBUGCStatus.getDefaultInstance();
            this.jcdata_ = Collections.emptyList();
            this.cmtCount_ = 0;
            this.hotCmts_ = Collections.emptyList();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (hasStatus() && !getStatus().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, this.status_);
            }
            int i = 0;
            while (i < this.jcdata_.size()) {
                output.writeMessage(2, this.jcdata_.get(i));
                i++;
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt32(3, this.cmtCount_);
            }
            i = 0;
            while (i < this.hotCmts_.size()) {
                output.writeMessage(4, this.hotCmts_.get(i));
                i++;
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int i;
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeMessageSize(1, this.status_);
            }
            for (i = 0; i < this.jcdata_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, this.jcdata_.get(i));
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(3, this.cmtCount_);
            }
            for (i = 0; i < this.hotCmts_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, this.hotCmts_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public static PBUGCCommentResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBUGCCommentResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBUGCCommentResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBUGCCommentResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBUGCCommentResponse parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PBUGCCommentResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PBUGCCommentResponse parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PBUGCCommentResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PBUGCCommentResponse parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PBUGCCommentResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PBUGCCommentResponseBuilder newBuilder() {
            return PBUGCCommentResponseBuilder.create();
        }

        public PBUGCCommentResponseBuilder newBuilderForType() {
            return newBuilder();
        }

        public static PBUGCCommentResponseBuilder newBuilder(PBUGCCommentResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public PBUGCCommentResponseBuilder toBuilder() {
            return newBuilder(this);
        }

        protected PBUGCCommentResponseBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new PBUGCCommentResponseBuilder(parent);
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }
    }

    public interface PBUGCCommentsOrBuilder extends MessageOrBuilder {
        PBUGCComment getComments(int i);

        int getCommentsCount();

        List<PBUGCComment> getCommentsList();

        PBUGCCommentOrBuilder getCommentsOrBuilder(int i);

        List<? extends PBUGCCommentOrBuilder> getCommentsOrBuilderList();
    }

    public static final class PBUGCComments extends GeneratedMessage implements PBUGCCommentsOrBuilder {
        public static final int COMMENTS_FIELD_NUMBER = 1;
        private static final PBUGCComments defaultInstance = new PBUGCComments(true);
        private static final long serialVersionUID = 0;
        private List<PBUGCComment> comments_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        public static final class PBUGCCommentsBuilder extends GeneratedMessage.Builder<PBUGCCommentsBuilder> implements PBUGCCommentsOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilder<PBUGCComment, PBUGCComment.Builder, PBUGCCommentOrBuilder> commentsBuilder_;
            private List<PBUGCComment> comments_;

            public static Descriptors.Descriptor getDescriptor() {
                return PBAboutUGCComment.pbUGCCommentsDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return PBAboutUGCComment.pbUGCCommentsFieldAccessorTable.ensureFieldAccessorsInitialized(PBUGCComments.class, PBUGCCommentsBuilder.class);
            }

            private PBUGCCommentsBuilder() {
                this.comments_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private PBUGCCommentsBuilder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.comments_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PBUGCComments.alwaysUseFieldBuilders) {
                    getCommentsFieldBuilder();
                }
            }

            private static PBUGCCommentsBuilder create() {
                return new PBUGCCommentsBuilder();
            }

            public PBUGCCommentsBuilder clear() {
                super.clear();
                if (this.commentsBuilder_ == null) {
                    this.comments_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.commentsBuilder_.clear();
                }
                return this;
            }

            public PBUGCCommentsBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PBAboutUGCComment.pbUGCCommentsDescriptor;
            }

            public PBUGCComments getDefaultInstanceForType() {
                return PBUGCComments.getDefaultInstance();
            }

            public PBUGCComments build() {
                PBUGCComments result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public PBUGCComments buildPartial() {
                int from_bitField0_ = this.bitField0_;
                PBUGCComments result = new PBUGCComments(this);
                if (this.commentsBuilder_ == null) {
                    if ((this.bitField0_ & 1) == 1) {
                        this.comments_ = Collections.unmodifiableList(this.comments_);
                        this.bitField0_ &= -2;
                    }
                    result.comments_ = this.comments_;
                } else {
                    result.comments_ = this.commentsBuilder_.build();
                }
                onBuilt();
                return result;
            }

            public PBUGCCommentsBuilder mergeFrom(Message other) {
                if (other instanceof PBUGCComments) {
                    return mergeFrom((PBUGCComments) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public PBUGCCommentsBuilder mergeFrom(PBUGCComments other) {
                if (other == PBUGCComments.getDefaultInstance()) {
                    return this;
                }
                if (this.commentsBuilder_ == null) {
                    if (!other.comments_.isEmpty()) {
                        if (this.comments_.isEmpty()) {
                            this.comments_ = other.comments_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureCommentsIsMutable();
                            this.comments_.addAll(other.comments_);
                        }
                        onChanged();
                    }
                } else if (!other.comments_.isEmpty()) {
                    if (this.commentsBuilder_.isEmpty()) {
                        this.commentsBuilder_.dispose();
                        this.commentsBuilder_ = null;
                        this.comments_ = other.comments_;
                        this.bitField0_ &= -2;
                        this.commentsBuilder_ = PBUGCComments.alwaysUseFieldBuilders ? getCommentsFieldBuilder() : null;
                    } else {
                        this.commentsBuilder_.addAllMessages(other.comments_);
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public PBUGCCommentsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PBUGCComments parsedMessage = null;
                PBUGCComments parsedMessage2;
                try {
                    try {
                        parsedMessage2 = PBUGCComments.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (PBUGCComments) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // merge whatever was read before the failure, then rethrow
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            private void ensureCommentsIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.comments_ = new ArrayList<>(this.comments_);
                    this.bitField0_ |= 1;
                }
            }

            public List<PBUGCComment> getCommentsList() {
                if (this.commentsBuilder_ == null) {
                    return Collections.unmodifiableList(this.comments_);
                }
                return this.commentsBuilder_.getMessageList();
            }

            public int getCommentsCount() {
                if (this.commentsBuilder_ == null) {
                    return this.comments_.size();
                }
                return this.commentsBuilder_.getCount();
            }

            public PBUGCComment getComments(int index) {
                if (this.commentsBuilder_ == null) {
                    return this.comments_.get(index);
                }
                return this.commentsBuilder_.getMessage(index);
            }

            public PBUGCCommentsBuilder setComments(int index, PBUGCComment value) {
                if (this.commentsBuilder_ != null) {
                    this.commentsBuilder_.setMessage(index, value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureCommentsIsMutable();
                    this.comments_.set(index, value);
                    onChanged();
                }
                return this;
            }

            public PBUGCCommentsBuilder setComments(int index, PBUGCComment.Builder builderForValue) {
                if (this.commentsBuilder_ == null) {
                    ensureCommentsIsMutable();
                    this.comments_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.commentsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public PBUGCCommentsBuilder addComments(PBUGCComment value) {
                if (this.commentsBuilder_ != null) {
                    this.commentsBuilder_.addMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureCommentsIsMutable();
                    this.comments_.add(value);
                    onChanged();
                }
                return this;
            }

            public PBUGCCommentsBuilder addComments(int index, PBUGCComment value) {
                if (this.commentsBuilder_ != null) {
                    this.commentsBuilder_.addMessage(index, value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureCommentsIsMutable();
                    this.comments_.add(index, value);
                    onChanged();
                }
                return this;
            }

            public PBUGCCommentsBuilder addComments(PBUGCComment.Builder builderForValue) {
                if (this.commentsBuilder_ == null) {
                    ensureCommentsIsMutable();
                    this.comments_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.commentsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public PBUGCCommentsBuilder addComments(int index, PBUGCComment.Builder builderForValue) {
                if (this.commentsBuilder_ == null) {
                    ensureCommentsIsMutable();
                    this.comments_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.commentsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public PBUGCCommentsBuilder addAllComments(Iterable<? extends PBUGCComment> values) {
                if (this.commentsBuilder_ == null) {
                    ensureCommentsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.comments_);
                    onChanged();
                } else {
                    this.commentsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public PBUGCCommentsBuilder clearComments() {
                if (this.commentsBuilder_ == null) {
                    this.comments_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    this.commentsBuilder_.clear();
                }
                return this;
            }

            public PBUGCCommentsBuilder removeComments(int index) {
                if (this.commentsBuilder_ == null) {
                    ensureCommentsIsMutable();
                    this.comments_.remove(index);
                    onChanged();
                } else {
                    this.commentsBuilder_.remove(index);
                }
                return this;
            }

            public PBUGCComment.Builder getCommentsBuilder(int index) {
                return (PBUGCComment.Builder) getCommentsFieldBuilder().getBuilder(index);
            }

            public PBUGCCommentOrBuilder getCommentsOrBuilder(int index) {
                if (this.commentsBuilder_ == null) {
                    return this.comments_.get(index);
                }
                return this.commentsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends PBUGCCommentOrBuilder> getCommentsOrBuilderList() {
                if (this.commentsBuilder_ != null) {
                    return this.commentsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.comments_);
            }

            public PBUGCComment.Builder addCommentsBuilder() {
                return (PBUGCComment.Builder) getCommentsFieldBuilder().addBuilder(PBUGCComment.getDefaultInstance());
            }

            public PBUGCComment.Builder addCommentsBuilder(int index) {
                return (PBUGCComment.Builder) getCommentsFieldBuilder().addBuilder(index, PBUGCComment.getDefaultInstance());
            }

            public List<PBUGCComment.Builder> getCommentsBuilderList() {
                return getCommentsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<PBUGCComment, PBUGCComment.Builder, PBUGCCommentOrBuilder> getCommentsFieldBuilder() {
                if (this.commentsBuilder_ == null) {
                    this.commentsBuilder_ = new RepeatedFieldBuilder<>(this.comments_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
                    this.comments_ = null;
                }
                return this.commentsBuilder_;
            }
        }

        public static Parser<PBUGCComments> PARSER = new AbstractParser<PBUGCComments>() {
            public PBUGCComments parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PBUGCComments(input, extensionRegistry);
            }
        };

        private PBUGCComments(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                if ((mutable_bitField0_ & 1) != 1) {
                                    this.comments_ = new ArrayList<>();
                                    mutable_bitField0_ |= 1;
                                }
                                this.comments_.add(input.readMessage(PBUGCComment.PARSER, extensionRegistry));
                                break;
                            default:
                                if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 1) == 1) {
                        this.comments_ = Collections.unmodifiableList(this.comments_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 1) == 1) {
                this.comments_ = Collections.unmodifiableList(this.comments_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        private PBUGCComments(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private PBUGCComments(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static PBUGCComments getDefaultInstance() {
            return defaultInstance;
        }

        public PBUGCComments getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PBAboutUGCComment.pbUGCCommentsDescriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return PBAboutUGCComment.pbUGCCommentsFieldAccessorTable.ensureFieldAccessorsInitialized(PBUGCComments.class, PBUGCCommentsBuilder.class);
        }

        public Parser<PBUGCComments> getParserForType() {
            return PARSER;
        }

        public List<PBUGCComment> getCommentsList() {
            return this.comments_;
        }

        public List<? extends PBUGCCommentOrBuilder> getCommentsOrBuilderList() {
            return this.comments_;
        }

        public int getCommentsCount() {
            return this.comments_.size();
        }

        public PBUGCComment getComments(int index) {
            return this.comments_.get(index);
        }

        public PBUGCCommentOrBuilder getCommentsOrBuilder(int index) {
            return this.comments_.get(index);
        }

        private void initFields() {
            this.comments_ = Collections.emptyList();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (int i = 0; i < this.comments_.size(); i++) {
                output.writeMessage(1, this.comments_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.comments_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.comments_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public static PBUGCComments parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBUGCComments parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBUGCComments parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBUGCComments parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBUGCComments parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PBUGCComments parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PBUGCComments parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PBUGCComments parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PBUGCComments parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PBUGCComments parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PBUGCCommentsBuilder newBuilder() {
            return PBUGCCommentsBuilder.create();
        }

        public PBUGCCommentsBuilder newBuilderForType() {
            return newBuilder();
        }

        public static PBUGCCommentsBuilder newBuilder(PBUGCComments prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public PBUGCCommentsBuilder toBuilder() {
            return newBuilder(this);
        }

        protected PBUGCCommentsBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new PBUGCCommentsBuilder(parent);
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }
    }

    static {
        String[] descriptorData = new String[]{"\n\u0017PBAboutUGCComment.proto\u0012\u0002pb\u001a\u0011PBAboutUser.proto\u001a\u0016PBAboutUGCStatus.proto\"\u0086\u0002\n\fPBUGCComment\u0012\n\n\u0002id\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007content\u0018\u0002 \u0001(\t\u0012$\n\u0006sender\u0018\u0003 \u0001(\u000b2\u0014.pb.PBUserDetailInfo\u0012&\n\breceiver\u0018\u0004 \u0001(\u000b2\u0014.pb.PBUserDetailInfo\u0012\u0014\n\fcreated_time\u0018\u0005 \u0001(\t\u0012\u000f\n\u0007isAnoni\u0018\u0006 \u0001(\u0005\u0012\u000e\n\u0006praise\u0018\u0007 \u0001(\u0005\u0012\u000e\n\u0006isLike\u0018\b \u0001(\u0005\u0012\u000e\n\u0006imgUrl\u0018\t \u0001(\t\u0012\u0010\n\bimgWidth\u0018\n \u0001(\u0005\u0012\u0011\n\timgHeight\u0018\u000b \u0001(\u0005\u0012\u000f\n\u0007imgThum\u0018\f \u0001(\t\"3\n\rPBUGCComments\u0012\"\n\bcomments\u0018\u0001 \u0003(\u000b2\u0010.pb.PBUGCComment\"\u0090\u0001\n\u0014PBUGCCommentResponse\u0012\u001f\n\u0006status\u0018\u0001 \u0001(\u000b2\u000f.pb.PBUGCStatus\u0012 \n\u0006jcdata\u0018\u0002 \u0003(\u000b2\u0010.pb.PBUGCComment\u0012\u0011\n\tcmt_count\u0018\u0003 \u0001(\u0005\u0012\"\n\bhot_cmts\u0018\u0004 \u0003(\u000b2\u0010.pb.PBUGCCommentB6\n!com.jiecao.news.jiecaonews.dto.pbB\u0011PBAboutUGCComment"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                PBAboutUGCComment.fileDescriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor[] fileDescriptorArr = new Descriptors.FileDescriptor[2];
        fileDescriptorArr[0] = PBAboutUser.getDescriptor();
        fileDescriptorArr[1] = PBAboutUGCStatus.getDescriptor();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, fileDescriptorArr, assigner);
        Descriptors.Descriptor descriptorForType = getDescriptor().getMessageTypes().get(0);
        pbUGCCommentDescriptor = descriptorForType;
        pbUGCCommentFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptorForType, new String[]{"Id", "Content", "Sender", "Receiver", "CreatedTime", "IsAnoni", "Praise", "IsLike", "ImgUrl", "ImgWidth", "ImgHeight", "ImgThum"});
        descriptorForType = getDescriptor().getMessageTypes().get(1);
        pbUGCCommentsDescriptor = descriptorForType;
        pbUGCCommentsFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptorForType, new String[]{"Comments"});
        descriptorForType = getDescriptor().getMessageTypes().get(2);
        pbUGCCommentResponseDescriptor = descriptorForType;
        pbUGCCommentResponseFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptorForType, new String[]{"Status", "Jcdata", "CmtCount", "HotCmts"});
        PBAboutUser.getDescriptor();
        PBAboutUGCStatus.getDescriptor();
    }

    private PBAboutUGCComment() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }
}
