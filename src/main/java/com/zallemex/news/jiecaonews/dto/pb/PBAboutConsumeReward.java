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

public final class PBAboutConsumeReward {
    private static Descriptors.FileDescriptor fileDescriptor;
    private static final Descriptors.Descriptor detailDescriptor;
    private static GeneratedMessage.FieldAccessorTable detailFieldAccessorTable;
    private static final Descriptors.Descriptor rewardDescriptor;
    private static GeneratedMessage.FieldAccessorTable rewardFieldAccessorTable;
    private static final Descriptors.Descriptor responseDescriptor;
    private static GeneratedMessage.FieldAccessorTable responseFieldAccessorTable;

    private PBAboutConsumeReward() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        String[] descriptorData = new String[]{"\n\u001aPBAboutConsumeReward.proto\u0012\u0002pb\u001a\u0016PBAboutUGCStatus.proto\u001a\u0011PBAboutUser.proto\"t\n\u0015PBConsumeRewardDetail\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0003\u0012\f\n\u0004time\u0018\u0002 \u0001(\t\u0012\r\n\u0005trade\u0018\u0003 \u0001(\u0003\u0012\u000e\n\u0006reward\u0018\u0004 \u0001(\u0003\u0012\"\n\u0004user\u0018\u0005 \u0001(\u000b2\u0014.pb.PBUserDetailInfo\"L\n\u000fPBConsumeReward\u0012\u000e\n\u0006amount\u0018\u0001 \u0001(\u0003\u0012)\n\u0006detail\u0018\u0002 \u0003(\u000b2\u0019.pb.PBConsumeRewardDetail\"_\n\u0017PBConsumeRewardResponse\u0012\u001f\n\u0006status\u0018\u0001 \u0001(\u000b2\u000f.pb.PBUGCStatus\u0012#\n\u0006jcdata\u0018\u0002 \u0003(\u000b2\u0013.pb.PBConsumeRewardB9\n!com.jiecao.news.jiecaonews.dto.pbB\u0014PBAboutConsumeReward"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                PBAboutConsumeReward.fileDescriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{PBAboutUGCStatus.getDescriptor(), PBAboutUser.getDescriptor()}, assigner);
        detailDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        detailFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(detailDescriptor, new String[]{"Id", "Time", "Trade", "Reward", "User"});
        rewardDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        rewardFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(rewardDescriptor, new String[]{"Amount", "Detail"});
        responseDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        responseFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(responseDescriptor, new String[]{"Status", "Jcdata"});
        PBAboutUGCStatus.getDescriptor();
        PBAboutUser.getDescriptor();
    }

    public static final class PBConsumeRewardResponse extends GeneratedMessage implements PBConsumeRewardResponseOrBuilder {
        private static final PBConsumeRewardResponse defaultInstance = new PBConsumeRewardResponse(true);
        public static final int JCDATA_FIELD_NUMBER = 2;

        public static final int STATUS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private PBAboutUGCStatus.PBUGCStatus status_;
        private List<PBAboutConsumeReward.PBConsumeReward> jcdata_;
        public static Parser<PBConsumeRewardResponse> PARSER = new AbstractParser<PBConsumeRewardResponse>() {
            public PBConsumeRewardResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PBConsumeRewardResponse(input, extensionRegistry);
            }
        };
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        private PBConsumeRewardResponse(GeneratedMessage.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private PBConsumeRewardResponse(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static PBConsumeRewardResponse getDefaultInstance() {
            return defaultInstance;
        }

        public PBConsumeRewardResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private PBConsumeRewardResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            PBAboutUGCStatus.PBUGCStatus.Builder subBuilder;
                            if ((this.bitField0_ & 1) == 1) {
                                subBuilder = this.status_.toBuilder();
                            } else {
                                subBuilder = null;
                            }
                            this.status_ = ((PBAboutUGCStatus.PBUGCStatus) input.readMessage(PBAboutUGCStatus.PBUGCStatus.PARSER, extensionRegistry));
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.status_);
                                this.status_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                            break;
                        case 18:
                            if ((mutable_bitField0_ & 0x2) != 2) {
                                this.jcdata_ = new ArrayList();

                                mutable_bitField0_ |= 2;
                            }
                            this.jcdata_.add(input.readMessage(PBAboutConsumeReward.PBConsumeReward.PARSER, extensionRegistry));
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x2) == 2) {
                    this.jcdata_ = Collections.unmodifiableList(this.jcdata_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PBAboutConsumeReward.responseDescriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return PBAboutConsumeReward.responseFieldAccessorTable.ensureFieldAccessorsInitialized(PBConsumeRewardResponse.class, PBConsumeRewardResponseBuilder.class);
        }

        public Parser<PBConsumeRewardResponse> getParserForType() {
            return PARSER;
        }

        public boolean hasStatus() {
            return (this.bitField0_ & 0x1) == 1;
        }

        public PBAboutUGCStatus.PBUGCStatus getStatus() {
            return this.status_;
        }

        public PBAboutUGCStatus.PBUGCStatusOrBuilder getStatusOrBuilder() {
            return this.status_;
        }

        public List<PBAboutConsumeReward.PBConsumeReward> getJcdataList() {
            return this.jcdata_;
        }

        public List<? extends PBAboutConsumeReward.PBConsumeRewardOrBuilder> getJcdataOrBuilderList() {
            return this.jcdata_;
        }

        public int getJcdataCount() {
            return this.jcdata_.size();
        }

        public PBAboutConsumeReward.PBConsumeReward getJcdata(int index) {
            return (PBAboutConsumeReward.PBConsumeReward) this.jcdata_.get(index);
        }

        public PBAboutConsumeReward.PBConsumeRewardOrBuilder getJcdataOrBuilder(int index) {
            return (PBAboutConsumeReward.PBConsumeRewardOrBuilder) this.jcdata_.get(index);
        }

        private void initFields() {
            this.status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();
            this.jcdata_ = Collections.emptyList();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if ((hasStatus()) && (!getStatus().isInitialized())) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeMessage(1, this.status_);
            }
            for (int i = 0; i < this.jcdata_.size(); i++) {
                output.writeMessage(2, this.jcdata_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                size += CodedOutputStream.computeMessageSize(1, this.status_);
            }
            for (int i = 0; i < this.jcdata_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, this.jcdata_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static PBConsumeRewardResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PBConsumeRewardResponse) PARSER.parseFrom(data);
        }

        public static PBConsumeRewardResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PBConsumeRewardResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBConsumeRewardResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PBConsumeRewardResponse) PARSER.parseFrom(data);
        }

        public static PBConsumeRewardResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PBConsumeRewardResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBConsumeRewardResponse parseFrom(InputStream input) throws IOException {
            return (PBConsumeRewardResponse) PARSER.parseFrom(input);
        }

        public static PBConsumeRewardResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PBConsumeRewardResponse) PARSER.parseFrom(input, extensionRegistry);
        }

        public static PBConsumeRewardResponse parseDelimitedFrom(InputStream input) throws IOException {
            return (PBConsumeRewardResponse) PARSER.parseDelimitedFrom(input);
        }

        public static PBConsumeRewardResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PBConsumeRewardResponse) PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PBConsumeRewardResponse parseFrom(CodedInputStream input) throws IOException {
            return (PBConsumeRewardResponse) PARSER.parseFrom(input);
        }

        public static PBConsumeRewardResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PBConsumeRewardResponse) PARSER.parseFrom(input, extensionRegistry);
        }

        public static PBConsumeRewardResponseBuilder newBuilder() {
            return PBConsumeRewardResponseBuilder.createBuilder();
        }

        public PBConsumeRewardResponseBuilder newBuilderForType() {
            return newBuilder();
        }

        public static PBConsumeRewardResponseBuilder newBuilder(PBConsumeRewardResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public PBConsumeRewardResponseBuilder toBuilder() {
            return newBuilder(this);
        }

        protected PBConsumeRewardResponseBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            PBConsumeRewardResponseBuilder builder = new PBConsumeRewardResponseBuilder(parent);
            return builder;
        }

        public static final class PBConsumeRewardResponseBuilder extends GeneratedMessage.Builder<PBConsumeRewardResponseBuilder> implements PBAboutConsumeReward.PBConsumeRewardResponseOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilder<PBAboutConsumeReward.PBConsumeReward, PBAboutConsumeReward.PBConsumeReward.PBConsumeRewardBuilder, PBAboutConsumeReward.PBConsumeRewardOrBuilder> jcdataBuilder_;
            private List<PBAboutConsumeReward.PBConsumeReward> jcdata_ = Collections.emptyList();

            private SingleFieldBuilderV3<PBAboutUGCStatus.PBUGCStatus, PBAboutUGCStatus.PBUGCStatus.Builder, PBAboutUGCStatus.PBUGCStatusOrBuilder> statusBuilder_;

            private PBAboutUGCStatus.PBUGCStatus status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();

            public static final Descriptors.Descriptor getDescriptor() {
                return PBAboutConsumeReward.responseDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return PBAboutConsumeReward.responseFieldAccessorTable.ensureFieldAccessorsInitialized(PBConsumeRewardResponse.class, PBConsumeRewardResponseBuilder.class);
            }

            private PBConsumeRewardResponseBuilder() {
                maybeForceBuilderInitialization();
            }

            private PBConsumeRewardResponseBuilder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PBConsumeRewardResponse.alwaysUseFieldBuilders) {
                    getStatusFieldBuilder();

                    getJcdataFieldBuilder();
                }
            }

            private static PBConsumeRewardResponseBuilder createBuilder() {
                return new PBConsumeRewardResponseBuilder();
            }

            public PBConsumeRewardResponseBuilder clear() {
                super.clear();
                if (this.statusBuilder_ == null) {
                    this.status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();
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
                return this;
            }

            public PBConsumeRewardResponseBuilder clone() {
                return createBuilder().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PBAboutConsumeReward.responseDescriptor;
            }

            public PBAboutConsumeReward.PBConsumeRewardResponse getDefaultInstanceForType() {
                return PBAboutConsumeReward.PBConsumeRewardResponse.getDefaultInstance();
            }

            public PBAboutConsumeReward.PBConsumeRewardResponse build() {
                PBConsumeRewardResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public PBAboutConsumeReward.PBConsumeRewardResponse buildPartial() {
                PBConsumeRewardResponse result = new PBConsumeRewardResponse(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ |= 1;
                }
                if (this.statusBuilder_ == null) {
                    result.status_ = this.status_;
                } else {
                    result.status_ = ((PBAboutUGCStatus.PBUGCStatus) this.statusBuilder_.build());
                }
                if (this.jcdataBuilder_ == null) {
                    if ((this.bitField0_ & 0x2) == 2) {
                        this.jcdata_ = Collections.unmodifiableList(this.jcdata_);
                        this.bitField0_ &= -3;
                    }
                    result.jcdata_ = this.jcdata_;
                } else {
                    result.jcdata_ = this.jcdataBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public PBConsumeRewardResponseBuilder mergeFrom(Message other) {
                if ((other instanceof PBConsumeRewardResponse)) {
                    return mergeFrom((PBConsumeRewardResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public PBConsumeRewardResponseBuilder mergeFrom(PBConsumeRewardResponse other) {
                if (other == PBConsumeRewardResponse.getDefaultInstance()) {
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
                        this.jcdataBuilder_ = (PBConsumeRewardResponse.alwaysUseFieldBuilders ? getJcdataFieldBuilder() : null);
                    } else {
                        this.jcdataBuilder_.addAllMessages(other.jcdata_);
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if ((hasStatus()) && (!getStatus().isInitialized())) {
                    return false;
                }

                return true;
            }

            public PBConsumeRewardResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PBConsumeRewardResponse parsedMessage = null;
                try {
                    parsedMessage = (PBConsumeRewardResponse) PBConsumeRewardResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PBConsumeRewardResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasStatus() {
                return (this.bitField0_ & 0x1) == 1;
            }

            public PBAboutUGCStatus.PBUGCStatus getStatus() {
                if (this.statusBuilder_ == null) {
                    return this.status_;
                }
                return (PBAboutUGCStatus.PBUGCStatus) this.statusBuilder_.getMessage();
            }

            public PBConsumeRewardResponseBuilder setStatus(PBAboutUGCStatus.PBUGCStatus value) {
                if (this.statusBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.status_ = value;

                    onChanged();
                } else {
                    this.statusBuilder_.setMessage(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public PBConsumeRewardResponseBuilder setStatus(PBAboutUGCStatus.PBUGCStatus.Builder builderForValue) {
                if (this.statusBuilder_ == null) {
                    this.status_ = builderForValue.build();

                    onChanged();
                } else {
                    this.statusBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public PBConsumeRewardResponseBuilder mergeStatus(PBAboutUGCStatus.PBUGCStatus value) {
                if (this.statusBuilder_ == null) {
                    if (((this.bitField0_ & 0x1) == 1) && (this.status_ != PBAboutUGCStatus.PBUGCStatus.getDefaultInstance())) {
                        this.status_ = PBAboutUGCStatus.PBUGCStatus.newBuilder(this.status_).mergeFrom(value).buildPartial();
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

            public PBConsumeRewardResponseBuilder clearStatus() {
                if (this.statusBuilder_ == null) {
                    this.status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();
                    onChanged();
                } else {
                    this.statusBuilder_.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public PBAboutUGCStatus.PBUGCStatus.Builder getStatusBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (PBAboutUGCStatus.PBUGCStatus.Builder) getStatusFieldBuilder().getBuilder();
            }

            public PBAboutUGCStatus.PBUGCStatusOrBuilder getStatusOrBuilder() {
                if (this.statusBuilder_ != null) {
                    return (PBAboutUGCStatus.PBUGCStatusOrBuilder) this.statusBuilder_.getMessageOrBuilder();
                }
                return this.status_;
            }

            private SingleFieldBuilderV3<PBAboutUGCStatus.PBUGCStatus, PBAboutUGCStatus.PBUGCStatus.Builder, PBAboutUGCStatus.PBUGCStatusOrBuilder> getStatusFieldBuilder() {
                if (this.statusBuilder_ == null) {
                    this.statusBuilder_ = new SingleFieldBuilderV3(getStatus(), getParentForChildren(), isClean());

                    this.status_ = null;
                }
                return this.statusBuilder_;
            }

            private void ensureJcdataIsMutable() {
                if ((this.bitField0_ & 0x2) != 2) {
                    this.jcdata_ = new ArrayList(this.jcdata_);
                    this.bitField0_ |= 2;
                }
            }

            public List<PBAboutConsumeReward.PBConsumeReward> getJcdataList() {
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

            public PBAboutConsumeReward.PBConsumeReward getJcdata(int index) {
                if (this.jcdataBuilder_ == null) {
                    return (PBAboutConsumeReward.PBConsumeReward) this.jcdata_.get(index);
                }
                return (PBAboutConsumeReward.PBConsumeReward) this.jcdataBuilder_.getMessage(index);
            }

            public PBConsumeRewardResponseBuilder setJcdata(int index, PBAboutConsumeReward.PBConsumeReward value) {
                if (this.jcdataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureJcdataIsMutable();
                    this.jcdata_.set(index, value);
                    onChanged();
                } else {
                    this.jcdataBuilder_.setMessage(index, value);
                }
                return this;
            }

            public PBConsumeRewardResponseBuilder setJcdata(int index, PBAboutConsumeReward.PBConsumeReward.PBConsumeRewardBuilder builderForValue) {
                if (this.jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    this.jcdata_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.jcdataBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public PBConsumeRewardResponseBuilder addJcdata(PBAboutConsumeReward.PBConsumeReward value) {
                if (this.jcdataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureJcdataIsMutable();
                    this.jcdata_.add(value);
                    onChanged();
                } else {
                    this.jcdataBuilder_.addMessage(value);
                }
                return this;
            }

            public PBConsumeRewardResponseBuilder addJcdata(int index, PBAboutConsumeReward.PBConsumeReward value) {
                if (this.jcdataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureJcdataIsMutable();
                    this.jcdata_.add(index, value);
                    onChanged();
                } else {
                    this.jcdataBuilder_.addMessage(index, value);
                }
                return this;
            }

            public PBConsumeRewardResponseBuilder addJcdata(PBAboutConsumeReward.PBConsumeReward.PBConsumeRewardBuilder builderForValue) {
                if (this.jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    this.jcdata_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.jcdataBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public PBConsumeRewardResponseBuilder addJcdata(int index, PBAboutConsumeReward.PBConsumeReward.PBConsumeRewardBuilder builderForValue) {
                if (this.jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    this.jcdata_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.jcdataBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public PBConsumeRewardResponseBuilder addAllJcdata(Iterable<? extends PBAboutConsumeReward.PBConsumeReward> values) {
                if (this.jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.jcdata_);
                    onChanged();
                } else {
                    this.jcdataBuilder_.addAllMessages(values);
                }
                return this;
            }

            public PBConsumeRewardResponseBuilder clearJcdata() {
                if (this.jcdataBuilder_ == null) {
                    this.jcdata_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    this.jcdataBuilder_.clear();
                }
                return this;
            }

            public PBConsumeRewardResponseBuilder removeJcdata(int index) {
                if (this.jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    this.jcdata_.remove(index);
                    onChanged();
                } else {
                    this.jcdataBuilder_.remove(index);
                }
                return this;
            }

            public PBAboutConsumeReward.PBConsumeReward.PBConsumeRewardBuilder getJcdataBuilder(int index) {
                return (PBAboutConsumeReward.PBConsumeReward.PBConsumeRewardBuilder) getJcdataFieldBuilder().getBuilder(index);
            }

            public PBAboutConsumeReward.PBConsumeRewardOrBuilder getJcdataOrBuilder(int index) {
                if (this.jcdataBuilder_ == null) {
                    return (PBAboutConsumeReward.PBConsumeRewardOrBuilder) this.jcdata_.get(index);
                }
                return (PBAboutConsumeReward.PBConsumeRewardOrBuilder) this.jcdataBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends PBAboutConsumeReward.PBConsumeRewardOrBuilder> getJcdataOrBuilderList() {
                if (this.jcdataBuilder_ != null) {
                    return this.jcdataBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.jcdata_);
            }

            public PBAboutConsumeReward.PBConsumeReward.PBConsumeRewardBuilder addJcdataBuilder() {
                return (PBAboutConsumeReward.PBConsumeReward.PBConsumeRewardBuilder) getJcdataFieldBuilder().addBuilder(PBAboutConsumeReward.PBConsumeReward.getDefaultInstance());
            }

            public PBAboutConsumeReward.PBConsumeReward.PBConsumeRewardBuilder addJcdataBuilder(int index) {
                return (PBAboutConsumeReward.PBConsumeReward.PBConsumeRewardBuilder) getJcdataFieldBuilder().addBuilder(index, PBAboutConsumeReward.PBConsumeReward.getDefaultInstance());
            }

            public List<PBAboutConsumeReward.PBConsumeReward.PBConsumeRewardBuilder> getJcdataBuilderList() {
                return getJcdataFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<PBAboutConsumeReward.PBConsumeReward, PBAboutConsumeReward.PBConsumeReward.PBConsumeRewardBuilder, PBAboutConsumeReward.PBConsumeRewardOrBuilder> getJcdataFieldBuilder() {
                if (this.jcdataBuilder_ == null) {
                    this.jcdataBuilder_ = new RepeatedFieldBuilder(this.jcdata_, (this.bitField0_ & 0x2) == 2, getParentForChildren(), isClean());

                    this.jcdata_ = null;
                }
                return this.jcdataBuilder_;
            }
        }
    }

    public static abstract interface PBConsumeRewardResponseOrBuilder extends MessageOrBuilder {
        public abstract boolean hasStatus();

        public abstract PBAboutUGCStatus.PBUGCStatus getStatus();

        public abstract PBAboutUGCStatus.PBUGCStatusOrBuilder getStatusOrBuilder();

        public abstract List<PBAboutConsumeReward.PBConsumeReward> getJcdataList();

        public abstract PBAboutConsumeReward.PBConsumeReward getJcdata(int paramInt);

        public abstract int getJcdataCount();

        public abstract List<? extends PBAboutConsumeReward.PBConsumeRewardOrBuilder> getJcdataOrBuilderList();

        public abstract PBAboutConsumeReward.PBConsumeRewardOrBuilder getJcdataOrBuilder(int paramInt);
    }

    public static final class PBConsumeReward extends GeneratedMessage implements PBConsumeRewardOrBuilder {
        public static final int DETAIL_FIELD_NUMBER = 2;

        private static final PBConsumeReward defaultInstance = new PBConsumeReward(true);

        public static final int AMOUNT_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private long amount_;
        private List<PBAboutConsumeReward.PBConsumeRewardDetail> detail_;
        public static Parser<PBConsumeReward> PARSER = new AbstractParser<PBConsumeReward>() {
            public PBConsumeReward parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PBConsumeReward(input, extensionRegistry);
            }
        };
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        private PBConsumeReward(GeneratedMessage.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private PBConsumeReward(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static PBConsumeReward getDefaultInstance() {
            return defaultInstance;
        }

        public PBConsumeReward getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private PBConsumeReward(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.amount_ = input.readInt64();
                            break;
                        case 18:
                            if ((mutable_bitField0_ & 0x2) != 2) {
                                this.detail_ = new ArrayList();

                                mutable_bitField0_ |= 2;
                            }
                            this.detail_.add(input.readMessage(PBAboutConsumeReward.PBConsumeRewardDetail.PARSER, extensionRegistry));
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x2) == 2) {
                    this.detail_ = Collections.unmodifiableList(this.detail_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PBAboutConsumeReward.rewardDescriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return PBAboutConsumeReward.rewardFieldAccessorTable.ensureFieldAccessorsInitialized(PBConsumeReward.class, PBConsumeRewardBuilder.class);
        }

        public Parser<PBConsumeReward> getParserForType() {
            return PARSER;
        }

        public boolean hasAmount() {
            return (this.bitField0_ & 0x1) == 1;
        }

        public long getAmount() {
            return this.amount_;
        }

        public List<PBAboutConsumeReward.PBConsumeRewardDetail> getDetailList() {
            return this.detail_;
        }

        public List<? extends PBAboutConsumeReward.PBConsumeRewardDetailOrBuilder> getDetailOrBuilderList() {
            return this.detail_;
        }

        public int getDetailCount() {
            return this.detail_.size();
        }

        public PBAboutConsumeReward.PBConsumeRewardDetail getDetail(int index) {
            return (PBAboutConsumeReward.PBConsumeRewardDetail) this.detail_.get(index);
        }

        public PBAboutConsumeReward.PBConsumeRewardDetailOrBuilder getDetailOrBuilder(int index) {
            return (PBAboutConsumeReward.PBConsumeRewardDetailOrBuilder) this.detail_.get(index);
        }

        private void initFields() {
            this.amount_ = 0L;
            this.detail_ = Collections.emptyList();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeInt64(1, this.amount_);
            }
            for (int i = 0; i < this.detail_.size(); i++) {
                output.writeMessage(2, this.detail_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                size += CodedOutputStream.computeInt64Size(1, this.amount_);
            }
            for (int i = 0; i < this.detail_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, this.detail_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static PBConsumeReward parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PBConsumeReward) PARSER.parseFrom(data);
        }

        public static PBConsumeReward parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PBConsumeReward) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBConsumeReward parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PBConsumeReward) PARSER.parseFrom(data);
        }

        public static PBConsumeReward parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PBConsumeReward) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBConsumeReward parseFrom(InputStream input) throws IOException {
            return (PBConsumeReward) PARSER.parseFrom(input);
        }

        public static PBConsumeReward parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PBConsumeReward) PARSER.parseFrom(input, extensionRegistry);
        }

        public static PBConsumeReward parseDelimitedFrom(InputStream input) throws IOException {
            return (PBConsumeReward) PARSER.parseDelimitedFrom(input);
        }

        public static PBConsumeReward parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PBConsumeReward) PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PBConsumeReward parseFrom(CodedInputStream input) throws IOException {
            return (PBConsumeReward) PARSER.parseFrom(input);
        }

        public static PBConsumeReward parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PBConsumeReward) PARSER.parseFrom(input, extensionRegistry);
        }

        public static PBConsumeRewardBuilder newBuilder() {
            return PBConsumeRewardBuilder.createBuilder();
        }

        public PBConsumeRewardBuilder newBuilderForType() {
            return newBuilder();
        }

        public static PBConsumeRewardBuilder newBuilder(PBConsumeReward prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public PBConsumeRewardBuilder toBuilder() {
            return newBuilder(this);
        }

        protected PBConsumeRewardBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            PBConsumeRewardBuilder builder = new PBConsumeRewardBuilder(parent);
            return builder;
        }

        public static final class PBConsumeRewardBuilder extends GeneratedMessage.Builder<PBConsumeRewardBuilder> implements PBAboutConsumeReward.PBConsumeRewardOrBuilder {
            private int bitField0_;
            private long amount_;
            private RepeatedFieldBuilder<PBAboutConsumeReward.PBConsumeRewardDetail, PBAboutConsumeReward.PBConsumeRewardDetail.PBConsumeRewardDetailBuilder, PBAboutConsumeReward.PBConsumeRewardDetailOrBuilder> detailBuilder_;
            private List<PBAboutConsumeReward.PBConsumeRewardDetail> detail_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return PBAboutConsumeReward.rewardDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return PBAboutConsumeReward.rewardFieldAccessorTable.ensureFieldAccessorsInitialized(PBAboutConsumeReward.PBConsumeReward.class, PBConsumeRewardBuilder.class);
            }

            private PBConsumeRewardBuilder() {
                maybeForceBuilderInitialization();
            }

            private PBConsumeRewardBuilder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PBConsumeReward.alwaysUseFieldBuilders) {
                    getDetailFieldBuilder();
                }
            }

            private static PBConsumeRewardBuilder createBuilder() {
                return new PBConsumeRewardBuilder();
            }

            public PBConsumeRewardBuilder clear() {
                super.clear();
                this.amount_ = 0L;
                this.bitField0_ &= -2;
                if (this.detailBuilder_ == null) {
                    this.detail_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    this.detailBuilder_.clear();
                }
                return this;
            }

            public PBConsumeRewardBuilder clone() {
                return createBuilder().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PBAboutConsumeReward.rewardDescriptor;
            }

            public PBAboutConsumeReward.PBConsumeReward getDefaultInstanceForType() {
                return PBAboutConsumeReward.PBConsumeReward.getDefaultInstance();
            }

            public PBAboutConsumeReward.PBConsumeReward build() {
                PBAboutConsumeReward.PBConsumeReward result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public PBAboutConsumeReward.PBConsumeReward buildPartial() {
                PBAboutConsumeReward.PBConsumeReward result = new PBAboutConsumeReward.PBConsumeReward(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.amount_ = this.amount_;
                if (this.detailBuilder_ == null) {
                    if ((this.bitField0_ & 0x2) == 2) {
                        this.detail_ = Collections.unmodifiableList(this.detail_);
                        this.bitField0_ &= -3;
                    }
                    result.detail_ = this.detail_;
                } else {
                    result.detail_ = this.detailBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public PBConsumeRewardBuilder mergeFrom(Message other) {
                if ((other instanceof PBAboutConsumeReward.PBConsumeReward)) {
                    return mergeFrom((PBAboutConsumeReward.PBConsumeReward) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public PBConsumeRewardBuilder mergeFrom(PBAboutConsumeReward.PBConsumeReward other) {
                if (other == PBAboutConsumeReward.PBConsumeReward.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAmount()) {
                    setAmount(other.getAmount());
                }
                if (this.detailBuilder_ == null) {
                    if (!other.detail_.isEmpty()) {
                        if (this.detail_.isEmpty()) {
                            this.detail_ = other.detail_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureDetailIsMutable();
                            this.detail_.addAll(other.detail_);
                        }
                        onChanged();
                    }
                } else if (!other.detail_.isEmpty()) {
                    if (this.detailBuilder_.isEmpty()) {
                        this.detailBuilder_.dispose();
                        this.detailBuilder_ = null;
                        this.detail_ = other.detail_;
                        this.bitField0_ &= -3;
                        this.detailBuilder_ = (PBAboutConsumeReward.PBConsumeReward.alwaysUseFieldBuilders ? getDetailFieldBuilder() : null);
                    } else {
                        this.detailBuilder_.addAllMessages(other.detail_);
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public PBConsumeRewardBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PBAboutConsumeReward.PBConsumeReward parsedMessage = null;
                try {
                    parsedMessage = (PBAboutConsumeReward.PBConsumeReward) PBAboutConsumeReward.PBConsumeReward.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PBAboutConsumeReward.PBConsumeReward) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasAmount() {
                return (this.bitField0_ & 0x1) == 1;
            }

            public long getAmount() {
                return this.amount_;
            }

            public PBConsumeRewardBuilder setAmount(long value) {
                this.bitField0_ |= 1;
                this.amount_ = value;
                onChanged();
                return this;
            }

            public PBConsumeRewardBuilder clearAmount() {
                this.bitField0_ &= -2;
                this.amount_ = 0L;
                onChanged();
                return this;
            }

            private void ensureDetailIsMutable() {
                if ((this.bitField0_ & 0x2) != 2) {
                    this.detail_ = new ArrayList(this.detail_);
                    this.bitField0_ |= 2;
                }
            }

            public List<PBAboutConsumeReward.PBConsumeRewardDetail> getDetailList() {
                if (this.detailBuilder_ == null) {
                    return Collections.unmodifiableList(this.detail_);
                }
                return this.detailBuilder_.getMessageList();
            }

            public int getDetailCount() {
                if (this.detailBuilder_ == null) {
                    return this.detail_.size();
                }
                return this.detailBuilder_.getCount();
            }

            public PBAboutConsumeReward.PBConsumeRewardDetail getDetail(int index) {
                if (this.detailBuilder_ == null) {
                    return (PBAboutConsumeReward.PBConsumeRewardDetail) this.detail_.get(index);
                }
                return (PBAboutConsumeReward.PBConsumeRewardDetail) this.detailBuilder_.getMessage(index);
            }

            public PBConsumeRewardBuilder setDetail(int index, PBAboutConsumeReward.PBConsumeRewardDetail value) {
                if (this.detailBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDetailIsMutable();
                    this.detail_.set(index, value);
                    onChanged();
                } else {
                    this.detailBuilder_.setMessage(index, value);
                }
                return this;
            }

            public PBConsumeRewardBuilder setDetail(int index, PBAboutConsumeReward.PBConsumeRewardDetail.PBConsumeRewardDetailBuilder builderForValue) {
                if (this.detailBuilder_ == null) {
                    ensureDetailIsMutable();
                    this.detail_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.detailBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public PBConsumeRewardBuilder addDetail(PBAboutConsumeReward.PBConsumeRewardDetail value) {
                if (this.detailBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDetailIsMutable();
                    this.detail_.add(value);
                    onChanged();
                } else {
                    this.detailBuilder_.addMessage(value);
                }
                return this;
            }

            public PBConsumeRewardBuilder addDetail(int index, PBAboutConsumeReward.PBConsumeRewardDetail value) {
                if (this.detailBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDetailIsMutable();
                    this.detail_.add(index, value);
                    onChanged();
                } else {
                    this.detailBuilder_.addMessage(index, value);
                }
                return this;
            }

            public PBConsumeRewardBuilder addDetail(PBAboutConsumeReward.PBConsumeRewardDetail.PBConsumeRewardDetailBuilder builderForValue) {
                if (this.detailBuilder_ == null) {
                    ensureDetailIsMutable();
                    this.detail_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.detailBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public PBConsumeRewardBuilder addDetail(int index, PBAboutConsumeReward.PBConsumeRewardDetail.PBConsumeRewardDetailBuilder builderForValue) {
                if (this.detailBuilder_ == null) {
                    ensureDetailIsMutable();
                    this.detail_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.detailBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public PBConsumeRewardBuilder addAllDetail(Iterable<? extends PBAboutConsumeReward.PBConsumeRewardDetail> values) {
                if (this.detailBuilder_ == null) {
                    ensureDetailIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.detail_);
                    onChanged();
                } else {
                    this.detailBuilder_.addAllMessages(values);
                }
                return this;
            }

            public PBConsumeRewardBuilder clearDetail() {
                if (this.detailBuilder_ == null) {
                    this.detail_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    this.detailBuilder_.clear();
                }
                return this;
            }

            public PBConsumeRewardBuilder removeDetail(int index) {
                if (this.detailBuilder_ == null) {
                    ensureDetailIsMutable();
                    this.detail_.remove(index);
                    onChanged();
                } else {
                    this.detailBuilder_.remove(index);
                }
                return this;
            }

            public PBAboutConsumeReward.PBConsumeRewardDetail.PBConsumeRewardDetailBuilder getDetailBuilder(int index) {
                return (PBAboutConsumeReward.PBConsumeRewardDetail.PBConsumeRewardDetailBuilder) getDetailFieldBuilder().getBuilder(index);
            }

            public PBAboutConsumeReward.PBConsumeRewardDetailOrBuilder getDetailOrBuilder(int index) {
                if (this.detailBuilder_ == null) {
                    return (PBAboutConsumeReward.PBConsumeRewardDetailOrBuilder) this.detail_.get(index);
                }
                return (PBAboutConsumeReward.PBConsumeRewardDetailOrBuilder) this.detailBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends PBAboutConsumeReward.PBConsumeRewardDetailOrBuilder> getDetailOrBuilderList() {
                if (this.detailBuilder_ != null) {
                    return this.detailBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.detail_);
            }

            public PBAboutConsumeReward.PBConsumeRewardDetail.PBConsumeRewardDetailBuilder addDetailBuilder() {
                return (PBAboutConsumeReward.PBConsumeRewardDetail.PBConsumeRewardDetailBuilder) getDetailFieldBuilder().addBuilder(PBAboutConsumeReward.PBConsumeRewardDetail.getDefaultInstance());
            }

            public PBAboutConsumeReward.PBConsumeRewardDetail.PBConsumeRewardDetailBuilder addDetailBuilder(int index) {
                return (PBAboutConsumeReward.PBConsumeRewardDetail.PBConsumeRewardDetailBuilder) getDetailFieldBuilder().addBuilder(index, PBAboutConsumeReward.PBConsumeRewardDetail.getDefaultInstance());
            }

            public List<PBAboutConsumeReward.PBConsumeRewardDetail.PBConsumeRewardDetailBuilder> getDetailBuilderList() {
                return getDetailFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<PBAboutConsumeReward.PBConsumeRewardDetail, PBAboutConsumeReward.PBConsumeRewardDetail.PBConsumeRewardDetailBuilder, PBAboutConsumeReward.PBConsumeRewardDetailOrBuilder> getDetailFieldBuilder() {
                if (this.detailBuilder_ == null) {
                    this.detailBuilder_ = new RepeatedFieldBuilder(this.detail_, (this.bitField0_ & 0x2) == 2, getParentForChildren(), isClean());

                    this.detail_ = null;
                }
                return this.detailBuilder_;
            }
        }
    }

    public static abstract interface PBConsumeRewardOrBuilder extends MessageOrBuilder {
        public abstract boolean hasAmount();

        public abstract long getAmount();

        public abstract List<PBAboutConsumeReward.PBConsumeRewardDetail> getDetailList();

        public abstract PBAboutConsumeReward.PBConsumeRewardDetail getDetail(int paramInt);

        public abstract int getDetailCount();

        public abstract List<? extends PBAboutConsumeReward.PBConsumeRewardDetailOrBuilder> getDetailOrBuilderList();

        public abstract PBAboutConsumeReward.PBConsumeRewardDetailOrBuilder getDetailOrBuilder(int paramInt);
    }

    public static final class PBConsumeRewardDetail extends GeneratedMessage implements PBConsumeRewardDetailOrBuilder {
        public static final int REWARD_FIELD_NUMBER = 4;
        public static final int TIME_FIELD_NUMBER = 2;
        private static final PBConsumeRewardDetail defaultInstance = new PBConsumeRewardDetail(true);

        public static final int ID_FIELD_NUMBER = 1;

        public static final int TRADE_FIELD_NUMBER = 3;

        public static final int USER_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private long id_;
        private Object time_;
        private long trade_;
        private long reward_;
        private PBAboutUser.PBUserDetailInfo user_;
        private byte memoizedIsInitialized = -1;

        private int memoizedSerializedSize = -1;

        public static Parser<PBConsumeRewardDetail> PARSER = new AbstractParser<PBConsumeRewardDetail>() {
            public PBAboutConsumeReward.PBConsumeRewardDetail parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PBAboutConsumeReward.PBConsumeRewardDetail(input, extensionRegistry);
            }
        };

        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        private PBConsumeRewardDetail(GeneratedMessage.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private PBConsumeRewardDetail(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static PBConsumeRewardDetail getDefaultInstance() {
            return defaultInstance;
        }

        public PBConsumeRewardDetail getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PBConsumeRewardDetail(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.id_ = input.readInt64();
                            break;
                        case 18:
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 2;
                            this.time_ = bs;
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.trade_ = input.readInt64();
                            break;
                        case 32:
                            this.bitField0_ |= 8;
                            this.reward_ = input.readInt64();
                            break;
                        case 42:
                            PBAboutUser.PBUserDetailInfo.Builder subBuilder;
                            if ((this.bitField0_ & 0x10) == 16) {
                                subBuilder = this.user_.toBuilder();
                            } else {
                                subBuilder = null;
                            }
                            this.user_ = ((PBAboutUser.PBUserDetailInfo) input.readMessage(PBAboutUser.PBUserDetailInfo.PARSER, extensionRegistry));
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.user_);
                                this.user_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 16;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PBAboutConsumeReward.detailDescriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return PBAboutConsumeReward.detailFieldAccessorTable.ensureFieldAccessorsInitialized(PBAboutConsumeReward.PBConsumeRewardDetail.class, PBConsumeRewardDetailBuilder.class);
        }

        public Parser<PBConsumeRewardDetail> getParserForType() {
            return PARSER;
        }

        public boolean hasId() {
            return (this.bitField0_ & 0x1) == 1;
        }

        public long getId() {
            return this.id_;
        }

        public boolean hasTime() {
            return (this.bitField0_ & 0x2) == 2;
        }

        public String getTime() {
            Object ref = this.time_;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.time_ = s;
            }
            return s;
        }

        public ByteString getTimeBytes() {
            Object ref = this.time_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.time_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasTrade() {
            return (this.bitField0_ & 0x4) == 4;
        }

        public long getTrade() {
            return this.trade_;
        }

        public boolean hasReward() {
            return (this.bitField0_ & 0x8) == 8;
        }

        public long getReward() {
            return this.reward_;
        }

        public boolean hasUser() {
            return (this.bitField0_ & 0x10) == 16;
        }

        public PBAboutUser.PBUserDetailInfo getUser() {
            return this.user_;
        }

        public PBAboutUser.PBUserDetailInfoOrBuilder getUserOrBuilder() {
            return this.user_;
        }

        private void initFields() {
            this.id_ = 0L;
            this.time_ = "";
            this.trade_ = 0L;
            this.reward_ = 0L;
            this.user_ = PBAboutUser.PBUserDetailInfo.getDefaultInstance();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeInt64(1, this.id_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                output.writeBytes(2, getTimeBytes());
            }
            if ((this.bitField0_ & 0x4) == 4) {
                output.writeInt64(3, this.trade_);
            }
            if ((this.bitField0_ & 0x8) == 8) {
                output.writeInt64(4, this.reward_);
            }
            if ((this.bitField0_ & 0x10) == 16) {
                output.writeMessage(5, this.user_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                size += CodedOutputStream.computeInt64Size(1, this.id_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getTimeBytes());
            }
            if ((this.bitField0_ & 0x4) == 4) {
                size += CodedOutputStream.computeInt64Size(3, this.trade_);
            }
            if ((this.bitField0_ & 0x8) == 8) {
                size += CodedOutputStream.computeInt64Size(4, this.reward_);
            }
            if ((this.bitField0_ & 0x10) == 16) {
                size += CodedOutputStream.computeMessageSize(5, this.user_);
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static PBConsumeRewardDetail parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PBConsumeRewardDetail) PARSER.parseFrom(data);
        }

        public static PBConsumeRewardDetail parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PBConsumeRewardDetail) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBConsumeRewardDetail parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PBConsumeRewardDetail) PARSER.parseFrom(data);
        }

        public static PBConsumeRewardDetail parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PBConsumeRewardDetail) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBConsumeRewardDetail parseFrom(InputStream input) throws IOException {
            return (PBConsumeRewardDetail) PARSER.parseFrom(input);
        }

        public static PBConsumeRewardDetail parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PBConsumeRewardDetail) PARSER.parseFrom(input, extensionRegistry);
        }

        public static PBConsumeRewardDetail parseDelimitedFrom(InputStream input) throws IOException {
            return (PBConsumeRewardDetail) PARSER.parseDelimitedFrom(input);
        }

        public static PBConsumeRewardDetail parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PBConsumeRewardDetail) PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PBConsumeRewardDetail parseFrom(CodedInputStream input) throws IOException {
            return (PBConsumeRewardDetail) PARSER.parseFrom(input);
        }

        public static PBConsumeRewardDetail parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PBConsumeRewardDetail) PARSER.parseFrom(input, extensionRegistry);
        }

        public static PBConsumeRewardDetailBuilder newBuilder() {
            return PBConsumeRewardDetailBuilder.createBuilder();
        }

        public PBConsumeRewardDetailBuilder newBuilderForType() {
            return newBuilder();
        }

        public static PBConsumeRewardDetailBuilder newBuilder(PBConsumeRewardDetail prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public PBConsumeRewardDetailBuilder toBuilder() {
            return newBuilder(this);
        }

        protected PBConsumeRewardDetailBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            PBConsumeRewardDetailBuilder builder = new PBConsumeRewardDetailBuilder(parent);
            return builder;
        }

        public static final class PBConsumeRewardDetailBuilder extends GeneratedMessage.Builder<PBConsumeRewardDetailBuilder> implements PBAboutConsumeReward.PBConsumeRewardDetailOrBuilder {
            private int bitField0_;
            private long id_;
            private Object time_ = "";

            private long trade_;

            private long reward_;

            private SingleFieldBuilderV3<PBAboutUser.PBUserDetailInfo, PBAboutUser.PBUserDetailInfo.Builder, PBAboutUser.PBUserDetailInfoOrBuilder> userBuilder_;

            private PBAboutUser.PBUserDetailInfo user_ = PBAboutUser.PBUserDetailInfo.getDefaultInstance();

            public static final Descriptors.Descriptor getDescriptor() {
                return PBAboutConsumeReward.detailDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return PBAboutConsumeReward.detailFieldAccessorTable.ensureFieldAccessorsInitialized(PBAboutConsumeReward.PBConsumeRewardDetail.class, PBConsumeRewardDetailBuilder.class);
            }

            private PBConsumeRewardDetailBuilder() {
                maybeForceBuilderInitialization();
            }

            private PBConsumeRewardDetailBuilder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PBAboutConsumeReward.PBConsumeRewardDetail.alwaysUseFieldBuilders) {
                    getUserFieldBuilder();
                }
            }

            private static PBConsumeRewardDetailBuilder createBuilder() {
                return new PBConsumeRewardDetailBuilder();
            }

            public PBConsumeRewardDetailBuilder clear() {
                super.clear();
                this.id_ = 0L;
                this.bitField0_ &= -2;
                this.time_ = "";
                this.bitField0_ &= -3;
                this.trade_ = 0L;
                this.bitField0_ &= -5;
                this.reward_ = 0L;
                this.bitField0_ &= -9;
                if (this.userBuilder_ == null) {
                    this.user_ = PBAboutUser.PBUserDetailInfo.getDefaultInstance();
                } else {
                    this.userBuilder_.clear();
                }
                this.bitField0_ &= -17;
                return this;
            }

            public PBConsumeRewardDetailBuilder clone() {
                return createBuilder().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PBAboutConsumeReward.detailDescriptor;
            }

            public PBAboutConsumeReward.PBConsumeRewardDetail getDefaultInstanceForType() {
                return PBAboutConsumeReward.PBConsumeRewardDetail.getDefaultInstance();
            }

            public PBAboutConsumeReward.PBConsumeRewardDetail build() {
                PBConsumeRewardDetail result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public PBAboutConsumeReward.PBConsumeRewardDetail buildPartial() {
                PBConsumeRewardDetail result = new PBConsumeRewardDetail(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.id_ = this.id_;
                if ((from_bitField0_ & 0x2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.time_ = this.time_;
                if ((from_bitField0_ & 0x4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.trade_ = this.trade_;
                if ((from_bitField0_ & 0x8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.reward_ = this.reward_;
                if ((from_bitField0_ & 0x10) == 16) {
                    to_bitField0_ |= 16;
                }
                if (this.userBuilder_ == null) {
                    result.user_ = this.user_;
                } else {
                    result.user_ = ((PBAboutUser.PBUserDetailInfo) this.userBuilder_.build());
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public PBConsumeRewardDetailBuilder mergeFrom(Message other) {
                if ((other instanceof PBAboutConsumeReward.PBConsumeRewardDetail)) {
                    return mergeFrom((PBAboutConsumeReward.PBConsumeRewardDetail) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public PBConsumeRewardDetailBuilder mergeFrom(PBAboutConsumeReward.PBConsumeRewardDetail other) {
                if (other == PBAboutConsumeReward.PBConsumeRewardDetail.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasTime()) {
                    this.bitField0_ |= 2;
                    this.time_ = other.time_;
                    onChanged();
                }
                if (other.hasTrade()) {
                    setTrade(other.getTrade());
                }
                if (other.hasReward()) {
                    setReward(other.getReward());
                }
                if (other.hasUser()) {
                    mergeUser(other.getUser());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public PBConsumeRewardDetailBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PBAboutConsumeReward.PBConsumeRewardDetail parsedMessage = null;
                try {
                    parsedMessage = (PBAboutConsumeReward.PBConsumeRewardDetail) PBAboutConsumeReward.PBConsumeRewardDetail.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PBAboutConsumeReward.PBConsumeRewardDetail) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasId() {
                return (this.bitField0_ & 0x1) == 1;
            }

            public long getId() {
                return this.id_;
            }

            public PBConsumeRewardDetailBuilder setId(long value) {
                this.bitField0_ |= 1;
                this.id_ = value;
                onChanged();
                return this;
            }

            public PBConsumeRewardDetailBuilder clearId() {
                this.bitField0_ &= -2;
                this.id_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasTime() {
                return (this.bitField0_ & 0x2) == 2;
            }

            public String getTime() {
                Object ref = this.time_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.time_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            public ByteString getTimeBytes() {
                Object ref = this.time_;
                if ((ref instanceof String)) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.time_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public PBConsumeRewardDetailBuilder setTime(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.time_ = value;
                onChanged();
                return this;
            }

            public PBConsumeRewardDetailBuilder clearTime() {
                this.bitField0_ &= -3;
                this.time_ = PBAboutConsumeReward.PBConsumeRewardDetail.getDefaultInstance().getTime();
                onChanged();
                return this;
            }

            public PBConsumeRewardDetailBuilder setTimeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.time_ = value;
                onChanged();
                return this;
            }

            public boolean hasTrade() {
                return (this.bitField0_ & 0x4) == 4;
            }

            public long getTrade() {
                return this.trade_;
            }

            public PBConsumeRewardDetailBuilder setTrade(long value) {
                this.bitField0_ |= 4;
                this.trade_ = value;
                onChanged();
                return this;
            }

            public PBConsumeRewardDetailBuilder clearTrade() {
                this.bitField0_ &= -5;
                this.trade_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasReward() {
                return (this.bitField0_ & 0x8) == 8;
            }

            public long getReward() {
                return this.reward_;
            }

            public PBConsumeRewardDetailBuilder setReward(long value) {
                this.bitField0_ |= 8;
                this.reward_ = value;
                onChanged();
                return this;
            }

            public PBConsumeRewardDetailBuilder clearReward() {
                this.bitField0_ &= -9;
                this.reward_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasUser() {
                return (this.bitField0_ & 0x10) == 16;
            }

            public PBAboutUser.PBUserDetailInfo getUser() {
                if (this.userBuilder_ == null) {
                    return this.user_;
                }
                return (PBAboutUser.PBUserDetailInfo) this.userBuilder_.getMessage();
            }

            public PBConsumeRewardDetailBuilder setUser(PBAboutUser.PBUserDetailInfo value) {
                if (this.userBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.user_ = value;

                    onChanged();
                } else {
                    this.userBuilder_.setMessage(value);
                }
                this.bitField0_ |= 16;
                return this;
            }

            public PBConsumeRewardDetailBuilder setUser(PBAboutUser.PBUserDetailInfo.Builder builderForValue) {
                if (this.userBuilder_ == null) {
                    this.user_ = builderForValue.build();

                    onChanged();
                } else {
                    this.userBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 16;
                return this;
            }

            public PBConsumeRewardDetailBuilder mergeUser(PBAboutUser.PBUserDetailInfo value) {
                if (this.userBuilder_ == null) {
                    if (((this.bitField0_ & 0x10) == 16) && (this.user_ != PBAboutUser.PBUserDetailInfo.getDefaultInstance())) {
                        this.user_ = PBAboutUser.PBUserDetailInfo.newBuilder(this.user_).mergeFrom(value).buildPartial();
                    } else {
                        this.user_ = value;
                    }
                    onChanged();
                } else {
                    this.userBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 16;
                return this;
            }

            public PBConsumeRewardDetailBuilder clearUser() {
                if (this.userBuilder_ == null) {
                    this.user_ = PBAboutUser.PBUserDetailInfo.getDefaultInstance();
                    onChanged();
                } else {
                    this.userBuilder_.clear();
                }
                this.bitField0_ &= -17;
                return this;
            }

            public PBAboutUser.PBUserDetailInfo.Builder getUserBuilder() {
                this.bitField0_ |= 16;
                onChanged();
                return (PBAboutUser.PBUserDetailInfo.Builder) getUserFieldBuilder().getBuilder();
            }

            public PBAboutUser.PBUserDetailInfoOrBuilder getUserOrBuilder() {
                if (this.userBuilder_ != null) {
                    return (PBAboutUser.PBUserDetailInfoOrBuilder) this.userBuilder_.getMessageOrBuilder();
                }
                return this.user_;
            }

            private SingleFieldBuilderV3<PBAboutUser.PBUserDetailInfo, PBAboutUser.PBUserDetailInfo.Builder, PBAboutUser.PBUserDetailInfoOrBuilder> getUserFieldBuilder() {
                if (this.userBuilder_ == null) {
                    this.userBuilder_ = new SingleFieldBuilderV3(getUser(), getParentForChildren(), isClean());

                    this.user_ = null;
                }
                return this.userBuilder_;
            }
        }
    }

    public static abstract interface PBConsumeRewardDetailOrBuilder extends MessageOrBuilder {
        public abstract boolean hasId();

        public abstract long getId();

        public abstract boolean hasTime();

        public abstract String getTime();

        public abstract ByteString getTimeBytes();

        public abstract boolean hasTrade();

        public abstract long getTrade();

        public abstract boolean hasReward();

        public abstract long getReward();

        public abstract boolean hasUser();

        public abstract PBAboutUser.PBUserDetailInfo getUser();

        public abstract PBAboutUser.PBUserDetailInfoOrBuilder getUserOrBuilder();
    }
}
