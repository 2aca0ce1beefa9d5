/*
 * Defines the immutable PBExpInfo protobuf message, with four optional fields (an int32 status and
 * three strings), along with its mutable Builder and a read interface that both of them implement.
 * Wire bytes come in through the static parseFrom helpers, which pass them to PARSER and on to the
 * private stream constructor. Values set through Builder setters become a message through build or
 * buildPartial. The message and the builder each record which fields were explicitly set in their
 * own bitField0_ mask, and only fields that were set are sized and written. The outer static block
 * builds the descriptor and field accessor table that reflection and internalGetFieldAccessorTable
 * read.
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Serves only as a namespace: the private constructor prevents instances, and the static
 * descriptor state below is shared by every PBExpInfo and Builder.
 */
public final class PBAboutExpInfo {

    private PBAboutExpInfo() {
    }

    /**
     * No extensions are declared here, so the registry passed in is left unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }

    /**
     * Its visible values can't change after construction, but the string getters may swap a
     * field's internal representation between ByteString and String.
     */
    public static final class PBExpInfo extends
            GeneratedMessage
            implements PBExpInfoOrBuilder {
        // Use PBExpInfo.newBuilder() to construct.
        private PBExpInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            // Keeps the unknown fields collected by the builder, so fields this schema doesn't
            // know about survive a parse-and-write round trip.
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the shared default instance; it bypasses the builder, and initFields in
         * the static block fills in the field values.
         */
        private PBExpInfo(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Has every field at its default and no presence bits set; getDefaultInstance returns it
         * and mergeFrom uses it as a shortcut that merges nothing.
         */
        private static final PBExpInfo defaultInstance;

        public static PBExpInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public PBExpInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until the stream ends (tag 0) or parseUnknownField returns false. Each known
         * tag sets its presence bit and stores the raw value, and a later occurrence of the same
         * field overwrites the earlier one.
         */
        private PBExpInfo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs the field number and wire type as (number << 3) | type, so 8 is
                    // field 1 as a varint, and 18, 26 and 34 are fields 2, 3 and 4 as
                    // length-delimited bytes.
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // The position of default among the cases has no effect; any tag other than 0,
                    // 8, 18, 26 and 34 lands here and is kept in unknownFields instead of being
                    // lost.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                               extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        bitField0_ |= 0x00000001;
                        expStatus_ = input.readInt32();
                        break;
                    }
                    case 18: {
                        // Strings are stored as raw ByteString here, and decoding to String waits
                        // until a getter first asks for it.
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000002;
                        expInfoUrl_ = bs;
                        break;
                    }
                    case 26: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000004;
                        expName_ = bs;
                        break;
                    }
                    case 34: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000008;
                        expNo_ = bs;
                        break;
                    }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached so a caller such as Builder.mergeFrom can
                // still recover the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O errors are rewrapped the same way, so callers only have to handle
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on failure as well, so the unfinished message attached above also contains
                // whatever unknown fields were collected before the error.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return PBAboutExpInfo.messageDescriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // The shared table resolves its accessors on first reflective use and binds them to
            // this class and its Builder.
            return PBAboutExpInfo.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBExpInfo.class,
                            PBExpInfo.Builder.class);
        }

        /**
         * Every static parseFrom and parseDelimitedFrom passes through this parser;
         * parsePartialFrom itself does no completeness check.
         */
        public static Parser<PBExpInfo> PARSER =
                new AbstractParser<PBExpInfo>() {
                    @Override
                    public PBExpInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PBExpInfo(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<PBExpInfo> getParserForType() {
            return PARSER;
        }

        /**
         * Presence mask: 0x1 is expStatus, 0x2 expInfoUrl, 0x4 expName and 0x8 expNo. A field
         * whose bit is clear reads as its default and is left out of writeTo and
         * getSerializedSize.
         */
        private int bitField0_;
        // optional int32 expStatus = 1;
        public static final int EXPSTATUS_FIELD_NUMBER = 1;
        private int expStatus_;

        /**
         * <code>optional int32 expStatus = 1;</code>
         */
        @Override
        public boolean hasExpStatus() {
            // Presence is tracked separately from the value: a parsed expStatus of 0 still sets
            // the bit, so hasExpStatus is true even though getExpStatus returns the same 0 as an
            // unset field.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional int32 expStatus = 1;</code>
         */
        @Override
        public int getExpStatus() {
            return expStatus_;
        }

        // optional string expInfoUrl = 2;
        public static final int EXPINFOURL_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString; the two getters below convert between these forms
         * and cache the result in this field.
         */
        private Object expInfoUrl_;

        /**
         * <code>optional string expInfoUrl = 2;</code>
         */
        @Override
        public boolean hasExpInfoUrl() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional string expInfoUrl = 2;</code>
         */
        @Override
        public String getExpInfoUrl() {
            // Decodes the bytes as UTF-8 on demand. The String replaces the bytes only if they are
            // valid UTF-8, so invalid input is decoded again on each call but its original bytes
            // are kept for writing back out.
            Object ref = expInfoUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    expInfoUrl_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string expInfoUrl = 2;</code>
         */
        @Override
        public ByteString
        getExpInfoUrlBytes() {
            // Encodes a cached String to UTF-8 and keeps the ByteString, so the next size or write
            // call reuses it instead of encoding again.
            Object ref = expInfoUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                expInfoUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string expName = 3;
        public static final int EXPNAME_FIELD_NUMBER = 3;
        /**
         * Same String-or-ByteString storage as expInfoUrl_, starting as the "" set by initFields.
         */
        private Object expName_;

        /**
         * <code>optional string expName = 3;</code>
         */
        @Override
        public boolean hasExpName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional string expName = 3;</code>
         */
        @Override
        public String getExpName() {
            // For example, bytes 'a','b','c' are decoded to "abc" and the String is cached, while
            // bytes that aren't valid UTF-8 stay stored as bytes.
            Object ref = expName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    expName_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string expName = 3;</code>
         */
        @Override
        public ByteString
        getExpNameBytes() {
            // Calling this after getExpName turns the cached String back into bytes, so the stored
            // form alternates depending on which getter ran last.
            Object ref = expName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                expName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string expNo = 4;
        public static final int EXPNO_FIELD_NUMBER = 4;
        /**
         * Uses the same lazy conversion between String and ByteString as the other two string
         * fields.
         */
        private Object expNo_;

        /**
         * <code>optional string expNo = 4;</code>
         */
        @Override
        public boolean hasExpNo() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional string expNo = 4;</code>
         */
        @Override
        public String getExpNo() {
            // Decodes the stored bytes only when they aren't already a String, and keeps the
            // String only if the bytes were valid UTF-8.
            Object ref = expNo_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    expNo_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string expNo = 4;</code>
         */
        @Override
        public ByteString
        getExpNoBytes() {
            // writeTo and getSerializedSize both read the field through this getter, so the
            // encoded bytes are cached for the second call.
            Object ref = expNo_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                expNo_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Sets each field to its proto default without touching bitField0_, so a message
         * initialized only this way reports every field as absent.
         */
        private void initFields() {
            expStatus_ = 0;
            expInfoUrl_ = "";
            expName_ = "";
            expNo_ = "";
        }

        /**
         * -1 means not yet computed; there are no required fields, so the first call stores 1 and
         * every call returns true.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // The returned value is discarded; the call makes sure memoizedSerializedSize is
            // filled before any bytes are written.
            getSerializedSize();
            // Fields are written in field-number order and only when their bit is set; with only
            // expName set, the output is tag 26, a length byte, the UTF-8 bytes, then any unknown
            // fields.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, expStatus_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getExpInfoUrlBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getExpNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getExpNoBytes());
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Cached after the first call, since the field values of a built message can't change
         * afterwards.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // For expStatus = 5 alone the size is 1 tag byte plus 1 varint byte, giving 2; a
            // negative value takes 10 value bytes because int32 is sign-extended to 64 bits on the
            // wire.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, expStatus_);
            }
            // computeBytesSize counts the tag, the length prefix and the bytes themselves: a
            // 3-byte value under field 2 costs 1 + 1 + 3 = 5.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getExpInfoUrlBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getExpNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getExpNoBytes());
            }
            // Unknown fields kept from parsing are counted as well, matching what writeTo emits
            // after the known fields.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Delegates to GeneratedMessage, so Java serialization writes the library's replacement
         * object instead of these fields directly.
         */
        @Override
        protected Object
        writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload passes the data to PARSER, which rejects malformed input with an
         * exception instead of returning a partial message.
         */
        public static PBExpInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBExpInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBExpInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBExpInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBExpInfo parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PBExpInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read one after another from the same stream.
         */
        public static PBExpInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PBExpInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PBExpInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PBExpInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Returns an empty builder with no presence bits set; nothing is shared with other
         * builders.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the fields that are present in prototype, along with its unknown fields.
         */
        public static Builder newBuilder(
                PBExpInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Gives the new builder a parent, which its onChanged calls are reported to.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Keeps its own copies of the four fields and presence bits; each setter marks presence
         * and calls onChanged, and buildPartial copies the current state into a new message.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessage.Builder<Builder>
                implements PBExpInfoOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return PBAboutExpInfo.messageDescriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PBAboutExpInfo.fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBExpInfo.class,
                                PBExpInfo.Builder.class);
            }

            // Construct using PBExpInfo.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * The if body is empty, so calling this has no effect on the builder's state.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * The superclass call drops the unknown fields; each field is then reset to its
             * default and its bit cleared, so the builder matches a new one.
             */
            @Override
            public Builder clear() {
                super.clear();
                expStatus_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                expInfoUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                expName_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                expNo_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * Takes a snapshot through buildPartial and merges it into a fresh builder, so later
             * changes to either builder don't reach the other.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return PBAboutExpInfo.messageDescriptor;
            }

            @Override
            public PBExpInfo getDefaultInstanceForType() {
                return PBExpInfo.getDefaultInstance();
            }

            /**
             * The uninitialized check can't fail, because isInitialized always returns true, so
             * build returns the same result as buildPartial.
             */
            @Override
            public PBExpInfo build() {
                PBExpInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied whether or not their bit is set, but only the bits that are set
             * carry over, so an unset field keeps its default and reports absent. For example, a
             * builder with only setExpName called yields bitField0_ = 0x4.
             */
            @Override
            public PBExpInfo buildPartial() {
                PBExpInfo result = new PBExpInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.expStatus_ = expStatus_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.expInfoUrl_ = expInfoUrl_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.expName_ = expName_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.expNo_ = expNo_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * A PBExpInfo goes to the typed merge below; any other message type falls back to the
             * library's descriptor-based merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PBExpInfo) {
                    return mergeFrom((PBExpInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(PBExpInfo other) {
                // The shared default has no fields set, so merging it could change nothing and
                // returns early on an identity check.
                if (other == PBExpInfo.getDefaultInstance()) return this;
                // Only fields present in other overwrite this builder; fields absent from other
                // leave the current values unchanged.
                if (other.hasExpStatus()) {
                    setExpStatus(other.getExpStatus());
                }
                if (other.hasExpInfoUrl()) {
                    // The raw String or ByteString is copied directly, with no decoding or
                    // encoding, so the bit has to be set here by hand rather than through
                    // setExpInfoUrl.
                    bitField0_ |= 0x00000002;
                    expInfoUrl_ = other.expInfoUrl_;
                    onChanged();
                }
                if (other.hasExpName()) {
                    bitField0_ |= 0x00000004;
                    expName_ = other.expName_;
                    onChanged();
                }
                if (other.hasExpNo()) {
                    bitField0_ |= 0x00000008;
                    expNo_ = other.expNo_;
                    onChanged();
                }
                // Unknown fields from other are merged in as well, so merging a parsed message
                // keeps the unknown data it carried.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * There are no required fields, so a builder is always complete, whichever fields have
             * been set.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Parses a whole message first and then merges it. If parsing fails, the fields
                // read before the error are still merged in the finally block before the exception
                // propagates.
                PBExpInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PBExpInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Uses the same bit layout as the message's mask; buildPartial copies these bits
             * across unchanged.
             */
            private int bitField0_;

            // optional int32 expStatus = 1;
            private int expStatus_;

            /**
             * <code>optional int32 expStatus = 1;</code>
             */
            @Override
            public boolean hasExpStatus() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>optional int32 expStatus = 1;</code>
             */
            @Override
            public int getExpStatus() {
                return expStatus_;
            }

            /**
             * <code>optional int32 expStatus = 1;</code>
             */
            public Builder setExpStatus(int value) {
                // Setting 0 still marks the field present, so it is written to the wire, whereas
                // an unset field is not.
                bitField0_ |= 0x00000001;
                expStatus_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 expStatus = 1;</code>
             */
            public Builder clearExpStatus() {
                // Clears presence and restores 0; after this, hasExpStatus returns false and
                // writeTo skips the field.
                bitField0_ = (bitField0_ & ~0x00000001);
                expStatus_ = 0;
                onChanged();
                return this;
            }

            // optional string expInfoUrl = 2;
            private Object expInfoUrl_ = "";

            /**
             * <code>optional string expInfoUrl = 2;</code>
             */
            @Override
            public boolean hasExpInfoUrl() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional string expInfoUrl = 2;</code>
             */
            @Override
            public String getExpInfoUrl() {
                // Decodes the stored bytes and keeps the String only if they were valid UTF-8; a
                // stored String is returned unchanged.
                Object ref = expInfoUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        expInfoUrl_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string expInfoUrl = 2;</code>
             */
            @Override
            public ByteString
            getExpInfoUrlBytes() {
                // Encodes a stored String once and keeps the bytes, so buildPartial passes the
                // encoded form on to the message.
                Object ref = expInfoUrl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    expInfoUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string expInfoUrl = 2;</code>
             */
            public Builder setExpInfoUrl(
                    String value) {
                // Null is rejected up front because the getters and writeTo cast this field to
                // String or ByteString, and a null would fail later and far from its cause.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                expInfoUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string expInfoUrl = 2;</code>
             */
            public Builder clearExpInfoUrl() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // The default instance holds "" from initFields, so this restores the empty
                // string.
                expInfoUrl_ = getDefaultInstance().getExpInfoUrl();
                onChanged();
                return this;
            }

            /**
             * <code>optional string expInfoUrl = 2;</code>
             */
            public Builder setExpInfoUrlBytes(
                    ByteString value) {
                // Stores the bytes without checking UTF-8; getExpInfoUrl later decodes them and
                // replaces them with a String only if they are valid.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                expInfoUrl_ = value;
                onChanged();
                return this;
            }

            // optional string expName = 3;
            private Object expName_ = "";

            /**
             * <code>optional string expName = 3;</code>
             */
            @Override
            public boolean hasExpName() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional string expName = 3;</code>
             */
            @Override
            public String getExpName() {
                // Uses the same lazy decode as getExpInfoUrl, caching the String only for valid
                // UTF-8.
                Object ref = expName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        expName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string expName = 3;</code>
             */
            @Override
            public ByteString
            getExpNameBytes() {
                // Turns a stored String into UTF-8 bytes and keeps them, so the two getters may
                // switch the stored form back and forth.
                Object ref = expName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    expName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string expName = 3;</code>
             */
            public Builder setExpName(
                    String value) {
                // Rejects null for the same reason as setExpInfoUrl, then marks bit 0x4 so the
                // value is written even if it is "".
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                expName_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string expName = 3;</code>
             */
            public Builder clearExpName() {
                // Clears bit 0x4 and restores the default "" taken from the default instance.
                bitField0_ = (bitField0_ & ~0x00000004);
                expName_ = getDefaultInstance().getExpName();
                onChanged();
                return this;
            }

            /**
             * <code>optional string expName = 3;</code>
             */
            public Builder setExpNameBytes(
                    ByteString value) {
                // Accepts any bytes, including invalid UTF-8, which getExpName then decodes again
                // on every call.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                expName_ = value;
                onChanged();
                return this;
            }

            // optional string expNo = 4;
            private Object expNo_ = "";

            /**
             * <code>optional string expNo = 4;</code>
             */
            @Override
            public boolean hasExpNo() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <code>optional string expNo = 4;</code>
             */
            @Override
            public String getExpNo() {
                // A stored ByteString is decoded on each call until valid UTF-8 lets the String
                // replace it.
                Object ref = expNo_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        expNo_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string expNo = 4;</code>
             */
            @Override
            public ByteString
            getExpNoBytes() {
                // Keeps the encoded bytes in place of the String, so repeated size and write calls
                // don't encode again.
                Object ref = expNo_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    expNo_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string expNo = 4;</code>
             */
            public Builder setExpNo(
                    String value) {
                // Marks bit 0x8 even for "", so hasExpNo becomes true and the empty value is still
                // written.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                expNo_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string expNo = 4;</code>
             */
            public Builder clearExpNo() {
                // Clears bit 0x8 and restores the "" held by the default instance.
                bitField0_ = (bitField0_ & ~0x00000008);
                expNo_ = getDefaultInstance().getExpNo();
                onChanged();
                return this;
            }

            /**
             * <code>optional string expNo = 4;</code>
             */
            public Builder setExpNoBytes(
                    ByteString value) {
                // Like setExpNo, but the bytes are stored as given and only decoded when getExpNo
                // reads them.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                expNo_ = value;
                onChanged();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:pb.PBExpInfo)
        }

        static {
            // Runs once when PBExpInfo is first loaded; the instance is created without a builder
            // and then given field defaults, with no presence bits set.
            defaultInstance = new PBExpInfo(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:pb.PBExpInfo)
    }

    /**
     * Read-only view implemented by both PBExpInfo and its Builder, so code can read fields from
     * either one without building first.
     */
    public interface PBExpInfoOrBuilder extends MessageOrBuilder {

        // optional int32 expStatus = 1;
        /**
         * <code>optional int32 expStatus = 1;</code>
         */
        boolean hasExpStatus();
        /**
         * <code>optional int32 expStatus = 1;</code>
         */
        int getExpStatus();

        // optional string expInfoUrl = 2;
        /**
         * <code>optional string expInfoUrl = 2;</code>
         */
        boolean hasExpInfoUrl();
        /**
         * <code>optional string expInfoUrl = 2;</code>
         */
        String getExpInfoUrl();
        /**
         * <code>optional string expInfoUrl = 2;</code>
         */
        ByteString
        getExpInfoUrlBytes();

        // optional string expName = 3;
        /**
         * <code>optional string expName = 3;</code>
         */
        boolean hasExpName();
        /**
         * <code>optional string expName = 3;</code>
         */
        String getExpName();
        /**
         * <code>optional string expName = 3;</code>
         */
        ByteString
        getExpNameBytes();

        // optional string expNo = 4;
        /**
         * <code>optional string expNo = 4;</code>
         */
        boolean hasExpNo();
        /**
         * <code>optional string expNo = 4;</code>
         */
        String getExpNo();
        /**
         * <code>optional string expNo = 4;</code>
         */
        ByteString
        getExpNoBytes();
    }

    /**
     * Descriptor of the single message type, read by both getDescriptor methods and by the field
     * accessor table.
     */
    private static final Descriptors.Descriptor
            messageDescriptor;
    /**
     * Created in the static block below; ensureFieldAccessorsInitialized fills in its accessors on
     * first use.
     */
    private static
    GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Assigned inside the assigner callback during the static block, before messageDescriptor is
     * read from it.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized schema description that is handed straight to the library; nothing in this
        // class reads its contents directly.
        String[] descriptorData = {
                "\n\024PBAboutExpInfo.proto\022\002pb\"R\n\tPBExpInfo\022" +
                "\021\n\texpStatus\030\001 \001(\005\022\022\n\nexpInfoUrl\030\002 \001(\t\022\017" +
                "\n\007expName\030\003 \001(\t\022\r\n\005expNo\030\004 \001(\tB3\n!com.ji" +
                "ecao.news.jiecaonews.dto.pbB\016PBAboutExpI" +
                "nfo"
        };
        // The library calls this back with the built FileDescriptor; returning null means no
        // extension registry is needed.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor file) {
                        descriptor = file;
                        return null;
                    }
                };
        // The empty array means this schema depends on no other descriptor files.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                                                new Descriptors.FileDescriptor[]{
                                                }, assigner);
        // Index 0 is the only message type in the file, and getDescriptor returns non-null here
        // only because the assigner has already stored descriptor.
        messageDescriptor = getDescriptor().getMessageTypes().get(0);
        // Names must follow field-number order and match the accessor suffixes, for example
        // "ExpName" maps to getExpName, hasExpName and setExpName; a mismatch breaks reflective
        // access.
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                messageDescriptor,
                new String[]{"ExpStatus", "ExpInfoUrl", "ExpName", "ExpNo",});
    }

    // @@protoc_insertion_point(outer_class_scope)
}
