/*
 * Defines two protocol buffer message types, each with a builder, plus the descriptor setup they
 * share. PBLuckyCarousel carries an encoded id, a name, an int32 price and a nested user detail
 * message. PBLuckyCarouselResponse carries an optional status message and a repeated list of
 * PBLuckyCarousel entries. Data arrives either through a PARSER, whose stream constructor reads
 * tags until input ends, or through a builder, whose setters and merge methods fill fields before
 * buildPartial copies them into a message with no setters. Each message records field presence in
 * a bitField0_ mask, which the has-methods, writeTo and getSerializedSize consult. The static
 * block at the end builds the file descriptor and the accessor tables that reflective access
 * depends on.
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
 * Holder class only: the private constructor prevents instances, so all state here is the nested
 * message types and the static descriptor fields set up at the bottom.
 */
public final class PBAboutLuckyCarousel {
    private PBAboutLuckyCarousel() { }

    /**
     * The body is empty, so calling this leaves the given registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    }
    /**
     * Message with four optional fields whose presence bits in bitField0_ are 0x1 encodedId, 0x2
     * name, 0x4 price and 0x8 luckyUser. It exposes getters only, and a changed copy is made
     * through toBuilder.
     */
    public static final class PBLuckyCarousel extends GeneratedMessage implements PBLuckyCarouselOrBuilder {
        // Use PBLuckyCarousel.newBuilder() to construct.
        private PBLuckyCarousel(GeneratedMessage.Builder builder) {
            // The builder path takes only the unknown fields here, and the builder's buildPartial
            // then assigns every declared field and the presence mask directly.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only by the static block that makes defaultInstance. Fields stay null or zero until
         * initFields runs right after it.
         */
        private PBLuckyCarousel(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        /**
         * Shared instance with no presence bits set. Builder mergeFrom compares against it by
         * identity to skip merging an empty message.
         */
        private static final PBLuckyCarousel defaultInstance;
        public static PBLuckyCarousel getDefaultInstance() {
            return defaultInstance;
        }

        public PBLuckyCarousel getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Parsing constructor behind PARSER. initFields runs first so every absent field reads as
         * its default value instead of null.
         */
        private PBLuckyCarousel(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, or at the end of a length-limited
                    // sub-message, and the case 0 branch then ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Any tag not listed below is kept in unknownFields so that writeTo emits
                        // it again. parseUnknownField returns false on an end-group tag, which
                        // also ends this message.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 shifted left by three bits, combined with wire type 2
                        // (length-delimited). The raw bytes are stored, and UTF-8 decoding is
                        // deferred to getEncodedId.
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            encodedId_ = bs;
                            break;
                        }
                        case 18: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            name_ = bs;
                            break;
                        }
                        // Tag 24 is field 3 with wire type 0, a varint. Negative prices arrive as
                        // ten-byte varints and readInt32 keeps the low 32 bits.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            price_ = input.readInt32();
                            break;
                        }
                        // Tag 34 is field 4. If the field appears more than once, the earlier
                        // value is merged with the new one field by field instead of being
                        // replaced, which is the protocol buffer rule for repeated singular
                        // messages.
                        case 34: {
                            PBAboutUser.PBUserDetailInfo.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                                subBuilder = luckyUser_.toBuilder();
                            }
                            luckyUser_ = input.readMessage(PBAboutUser.PBUserDetailInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(luckyUser_);
                                luckyUser_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000008;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partially filled object is attached to the exception so that a builder's
                // mergeFrom can still keep the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other read failure is rewrapped, so callers of PARSER only ever see
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // This runs on success and on failure, so even a partially parsed message ends
                // with a built, non-null unknown field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor getDescriptor() {
            return PBAboutLuckyCarousel.pbLuckyCarouselDescriptor;
        }

        /**
         * The accessor table is initialized lazily for this class and its builder on first use.
         * Reflective getters such as getField and getAllFields go through it.
         */
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return PBAboutLuckyCarousel.pbLuckyCarouselFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBLuckyCarousel.class, PBLuckyCarouselBuilder.class);
        }

        /**
         * Every static parseFrom and parseDelimitedFrom below delegates to this parser.
         * parsePartialFrom simply runs the stream constructor, and the inherited parseFrom adds
         * the isInitialized check.
         */
        public static Parser<PBLuckyCarousel> PARSER =
                new AbstractParser<PBLuckyCarousel>() {
                    public PBLuckyCarousel parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PBLuckyCarousel(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<PBLuckyCarousel> getParserForType() {
            return PARSER;
        }

        /**
         * Presence mask for the message. A field's getter returns a value even when its bit is
         * clear, so only the has-methods tell unset apart from default.
         */
        private int bitField0_;
        // optional string encodedId = 1;
        public static final int ENCODEDID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString. The two getters below swap the stored form on
         * demand.
         */
        private Object encodedId_;
        public boolean hasEncodedId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * A ByteString is decoded, and the decoded String is cached back only if the bytes are
         * valid UTF-8. Invalid bytes therefore stay stored raw for exact reserialization and are
         * decoded again on every call.
         */
        public String getEncodedId() {
            Object ref = encodedId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    encodedId_ = s;
                }
                return s;
            }
        }
        /**
         * A cached String is encoded once, and the ByteString replaces it. writeTo and
         * getSerializedSize call this, so after serialization a later getEncodedId decodes the
         * bytes again.
         */
        public ByteString getEncodedIdBytes() {
            Object ref = encodedId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                encodedId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string name = 2;
        public static final int NAME_FIELD_NUMBER = 2;
        private Object name_;
        public boolean hasName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Uses the same lazy decoding and conditional caching as getEncodedId, applied to name_.
         */
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }
        /**
         * Uses the same one-time encoding as getEncodedIdBytes. The cached bytes replace the
         * String in name_.
         */
        public ByteString getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional int32 price = 3;
        public static final int PRICE_FIELD_NUMBER = 3;
        private int price_;
        public boolean hasPrice() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * Returns 0 when the field is unset, so use hasPrice to tell an absent price apart from an
         * explicit zero.
         */
        public int getPrice() {
            return price_;
        }

        // optional .pb.PBUserDetailInfo luckyUser = 4;
        public static final int LUCKYUSER_FIELD_NUMBER = 4;
        private PBAboutUser.PBUserDetailInfo luckyUser_;
        public boolean hasLuckyUser() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * When unset, this returns the PBUserDetailInfo default instance supplied by initFields or
         * the builder, not null.
         */
        public PBAboutUser.PBUserDetailInfo getLuckyUser() {
            return luckyUser_;
        }
        /**
         * The message itself satisfies the OrBuilder interface, so the same reference is returned
         * as in getLuckyUser.
         */
        public PBAboutUser.PBUserDetailInfoOrBuilder getLuckyUserOrBuilder() {
            return luckyUser_;
        }

        /**
         * Sets every field to its default without touching bitField0_, so all has-methods still
         * report false afterwards.
         */
        private void initFields() {
            encodedId_ = "";
            name_ = "";
            price_ = 0;
            luckyUser_ = PBAboutUser.PBUserDetailInfo.getDefaultInstance();
        }
        /**
         * Tri-state cache: -1 means not yet computed, 0 means not initialized and 1 means
         * initialized.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // No field is inspected here, so the first call stores 1 and every call returns true.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fields are written in field-number order, and only those whose presence bit is set.
         * Unknown fields from parsing come last.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computing the size first fills the memoized sizes of this message and, through
            // computeMessageSize, of luckyUser_, so writeMessage can emit length prefixes without
            // recomputing them.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getEncodedIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, price_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeMessage(4, luckyUser_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 means not yet computed. Once set, the size is reused on every call, because a built
         * message's field values do not change.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Each term counts one tag byte plus the payload. For example, an encodedId of 3 bytes
            // costs 1 tag + 1 length + 3 = 5 bytes, and a price of 5 costs 1 + 1 = 2 bytes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getEncodedIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt32Size(3, price_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeMessageSize(4, luckyUser_);
            }
            // Unknown fields are counted as well, matching the last step of writeTo.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Java serialization is delegated to the base class replacement object, which stores the
         * message in its serialized form.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a complete message from the bytes. Extensions are not registered, and unknown
         * fields are kept.
         */
        public static PBLuckyCarousel parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PBLuckyCarousel parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PBLuckyCarousel parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PBLuckyCarousel parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PBLuckyCarousel parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static PBLuckyCarousel parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes. At a clean end of stream
         * it returns null instead of throwing, which lets several delimited messages be read from
         * one stream in a loop.
         */
        public static PBLuckyCarousel parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static PBLuckyCarousel parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static PBLuckyCarousel parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static PBLuckyCarousel parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Returns a fresh builder with no fields set. newBuilderForType is the instance form that
         * reflective code uses.
         */
        public static PBLuckyCarouselBuilder newBuilder() { return PBLuckyCarouselBuilder.create(); }
        public PBLuckyCarouselBuilder newBuilderForType() { return newBuilder(); }
        /**
         * Copies only the fields set in the prototype, through mergeFrom. toBuilder uses this, so
         * the builder starts as an editable copy of this message.
         */
        public static PBLuckyCarouselBuilder newBuilder(PBLuckyCarousel prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public PBLuckyCarouselBuilder toBuilder() { return newBuilder(this); }

        /**
         * Creates a builder tied to a parent builder, so that edits inside a nested builder mark
         * the enclosing builder as changed.
         */
        @Override
        protected PBLuckyCarouselBuilder newBuilderForType(
                BuilderParent parent) {
            PBLuckyCarouselBuilder builder = new PBLuckyCarouselBuilder(parent);
            return builder;
        }
        /**
         * Mutable counterpart of PBLuckyCarousel using the same bit layout in its own bitField0_.
         * For luckyUser it holds either the plain luckyUser_ message or, once
         * getLuckyUserFieldBuilder runs, luckyUserBuilder_ with luckyUser_ set to null. Each
         * luckyUser accessor therefore checks luckyUserBuilder_ first.
         */
        public static final class PBLuckyCarouselBuilder extends
                GeneratedMessage.Builder<PBLuckyCarouselBuilder>
                implements PBLuckyCarouselOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return PBAboutLuckyCarousel.pbLuckyCarouselDescriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return PBAboutLuckyCarousel.pbLuckyCarouselFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBLuckyCarousel.class, PBLuckyCarouselBuilder.class);
            }

            // Construct using PBLuckyCarousel.newBuilder()
            private PBLuckyCarouselBuilder() {
                maybeForceBuilderInitialization();
            }

            private PBLuckyCarouselBuilder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * When the library flag alwaysUseFieldBuilders is set, the nested field builder is
             * created up front instead of on first call to getLuckyUserBuilder.
             */
            private void maybeForceBuilderInitialization() {
                if (PBLuckyCarousel.alwaysUseFieldBuilders) {
                    getLuckyUserFieldBuilder();
                }
            }
            private static PBLuckyCarouselBuilder create() {
                return new PBLuckyCarouselBuilder();
            }

            /**
             * Resets each value and clears its presence bit. An existing nested builder is cleared
             * in place rather than dropped, so the nested builder stays connected to this one.
             */
            public PBLuckyCarouselBuilder clear() {
                super.clear();
                encodedId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                price_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                if (luckyUserBuilder_ == null) {
                    luckyUser_ = PBAboutUser.PBUserDetailInfo.getDefaultInstance();
                } else {
                    luckyUserBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * Copies through buildPartial and mergeFrom, so only the fields with presence bits set
             * are carried into the new builder.
             */
            public PBLuckyCarouselBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PBAboutLuckyCarousel.pbLuckyCarouselDescriptor;
            }

            public PBLuckyCarousel getDefaultInstanceForType() {
                return PBLuckyCarousel.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when the result is not initialized. Because
             * PBLuckyCarousel.isInitialized always returns true, build returns the same result as
             * buildPartial.
             */
            public PBLuckyCarousel build() {
                PBLuckyCarousel result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Every value is copied whether set or not, but the result only receives the presence
             * bits that were set. An unset field therefore keeps the builder's value, which is the
             * default unless it was changed. onBuilt then notifies the base builder that a message
             * was produced.
             */
            public PBLuckyCarousel buildPartial() {
                PBLuckyCarousel result = new PBLuckyCarousel(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.encodedId_ = encodedId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.price_ = price_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                // In field-builder mode luckyUser_ is null, so the nested message must come from
                // luckyUserBuilder_.build().
                if (luckyUserBuilder_ == null) {
                    result.luckyUser_ = luckyUser_;
                } else {
                    result.luckyUser_ = luckyUserBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Messages of this exact type take the field-by-field path below. Any other Message
             * goes to the reflective merge in the base builder.
             */
            public PBLuckyCarouselBuilder mergeFrom(Message other) {
                if (other instanceof PBLuckyCarousel) {
                    return mergeFrom((PBLuckyCarousel)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Fields set in other overwrite this builder's values, and fields unset in other are
             * left alone. For example, merging a message with name "b" and no price into one with
             * name "a" and price 7 gives name "b" and price 7. Strings are copied in whatever form
             * other holds, without decoding.
             */
            public PBLuckyCarouselBuilder mergeFrom(PBLuckyCarousel other) {
                if (other == PBLuckyCarousel.getDefaultInstance()) return this;
                if (other.hasEncodedId()) {
                    bitField0_ |= 0x00000001;
                    encodedId_ = other.encodedId_;
                    onChanged();
                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000002;
                    name_ = other.name_;
                    onChanged();
                }
                if (other.hasPrice()) {
                    setPrice(other.getPrice());
                }
                if (other.hasLuckyUser()) {
                    // The nested message is merged rather than replaced, so fields already set in
                    // this builder's luckyUser survive unless other sets them too.
                    mergeLuckyUser(other.getLuckyUser());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * No field is checked, so this builder always reports itself initialized.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * If parsing fails, the partly read message taken from the exception is still merged
             * in the finally block before the exception propagates. The builder keeps whatever was
             * read up to the error.
             */
            public PBLuckyCarouselBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PBLuckyCarousel parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PBLuckyCarousel) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Same bit layout as the message's mask, and also the only place presence is tracked
             * while building.
             */
            private int bitField0_;

            // optional string encodedId = 1;
            private Object encodedId_ = "";
            public boolean hasEncodedId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * Same decoding and conditional caching as the message getter. The builder may hold a
             * ByteString after setEncodedIdBytes or after a merge from a parsed message.
             */
            public String getEncodedId() {
                Object ref = encodedId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        encodedId_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString getEncodedIdBytes() {
                Object ref = encodedId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    encodedId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * A null value throws NullPointerException before any state changes. Any non-null
             * string, including an empty one, sets the presence bit so the field is written.
             */
            public PBLuckyCarouselBuilder setEncodedId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                encodedId_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears the bit and restores the default instance's value. onChanged tells a parent
             * builder, if any, that this one changed.
             */
            public PBLuckyCarouselBuilder clearEncodedId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                encodedId_ = getDefaultInstance().getEncodedId();
                onChanged();
                return this;
            }
            /**
             * Stores the bytes without checking UTF-8. If they are invalid, getEncodedId returns a
             * decoded string each time but keeps the original bytes for serialization.
             */
            public PBLuckyCarouselBuilder setEncodedIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                encodedId_ = value;
                onChanged();
                return this;
            }

            // optional string name = 2;
            private Object name_ = "";
            public boolean hasName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        name_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null, then sets presence bit 0x2 and the value, in the same way as
             * setEncodedId.
             */
            public PBLuckyCarouselBuilder setName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                name_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears the presence bit and restores the default instance's name value.
             */
            public PBLuckyCarouselBuilder clearName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                name_ = getDefaultInstance().getName();
                onChanged();
                return this;
            }
            /**
             * Stores raw bytes without validation, in the same way as setEncodedIdBytes.
             */
            public PBLuckyCarouselBuilder setNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                name_ = value;
                onChanged();
                return this;
            }

            // optional int32 price = 3;
            private int price_ ;
            public boolean hasPrice() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public int getPrice() {
                return price_;
            }
            /**
             * Accepts any int. Setting 0 still sets the presence bit, so writeTo emits field 3,
             * costing 2 bytes, even though the value equals the default.
             */
            public PBLuckyCarouselBuilder setPrice(int value) {
                bitField0_ |= 0x00000004;
                price_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears the bit and resets the stored value to 0, so an unset price reads the same as
             * an explicit zero apart from hasPrice.
             */
            public PBLuckyCarouselBuilder clearPrice() {
                bitField0_ = (bitField0_ & ~0x00000004);
                price_ = 0;
                onChanged();
                return this;
            }

            // optional .pb.PBUserDetailInfo luckyUser = 4;
            private PBAboutUser.PBUserDetailInfo luckyUser_ = PBAboutUser.PBUserDetailInfo.getDefaultInstance();
            /**
             * Created lazily by getLuckyUserFieldBuilder. Once it exists, it replaces luckyUser_
             * as the holder of the nested value for the rest of this builder's life.
             */
            private SingleFieldBuilderV3<
                    PBAboutUser.PBUserDetailInfo, PBAboutUser.PBUserDetailInfo.Builder, PBAboutUser.PBUserDetailInfoOrBuilder> luckyUserBuilder_;
            public boolean hasLuckyUser() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            /**
             * Reads from whichever holder is active. Before any set or merge it returns the
             * default PBUserDetailInfo.
             */
            public PBAboutUser.PBUserDetailInfo getLuckyUser() {
                if (luckyUserBuilder_ == null) {
                    return luckyUser_;
                } else {
                    return luckyUserBuilder_.getMessage();
                }
            }
            /**
             * On the plain path a null value is rejected here. On the field-builder path the value
             * is handed to setMessage. Both paths set presence bit 0x8.
             */
            public PBLuckyCarouselBuilder setLuckyUser(PBAboutUser.PBUserDetailInfo value) {
                if (luckyUserBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    luckyUser_ = value;
                    onChanged();
                } else {
                    luckyUserBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000008;
                return this;
            }
            /**
             * The given builder is built immediately, so later edits to builderForValue do not
             * reach this field.
             */
            public PBLuckyCarouselBuilder setLuckyUser(
                    PBAboutUser.PBUserDetailInfo.Builder builderForValue) {
                if (luckyUserBuilder_ == null) {
                    luckyUser_ = builderForValue.build();
                    onChanged();
                } else {
                    luckyUserBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000008;
                return this;
            }
            /**
             * If the field is already set to something other than the default instance, the two
             * messages are merged field by field into a new message. Otherwise value simply
             * replaces it. For example, an existing user with one field set merged with a value
             * setting another field keeps both.
             */
            public PBLuckyCarouselBuilder mergeLuckyUser(PBAboutUser.PBUserDetailInfo value) {
                if (luckyUserBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) == 0x00000008) &&
                            luckyUser_ != PBAboutUser.PBUserDetailInfo.getDefaultInstance()) {
                        luckyUser_ =
                                PBAboutUser.PBUserDetailInfo.newBuilder(luckyUser_).mergeFrom(value).buildPartial();
                    } else {
                        luckyUser_ = value;
                    }
                    onChanged();
                } else {
                    luckyUserBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000008;
                return this;
            }
            /**
             * Restores the default message, or clears the nested builder in place, and then drops
             * the presence bit.
             */
            public PBLuckyCarouselBuilder clearLuckyUser() {
                if (luckyUserBuilder_ == null) {
                    luckyUser_ = PBAboutUser.PBUserDetailInfo.getDefaultInstance();
                    onChanged();
                } else {
                    luckyUserBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }
            /**
             * Marks the field present before returning, so the field is serialized even if the
             * caller never edits the returned builder. This also switches the field permanently to
             * field-builder mode.
             */
            public PBAboutUser.PBUserDetailInfo.Builder getLuckyUserBuilder() {
                bitField0_ |= 0x00000008;
                onChanged();
                return getLuckyUserFieldBuilder().getBuilder();
            }
            /**
             * In field-builder mode this returns the nested builder's live view. Otherwise it
             * returns the stored immutable message.
             */
            public PBAboutUser.PBUserDetailInfoOrBuilder getLuckyUserOrBuilder() {
                if (luckyUserBuilder_ != null) {
                    return luckyUserBuilder_.getMessageOrBuilder();
                } else {
                    return luckyUser_;
                }
            }
            /**
             * The first call seeds the field builder with the current message and links it to this
             * builder as parent. luckyUser_ is then set to null so that only one holder stays
             * authoritative.
             */
            private SingleFieldBuilderV3<
                    PBAboutUser.PBUserDetailInfo, PBAboutUser.PBUserDetailInfo.Builder, PBAboutUser.PBUserDetailInfoOrBuilder>
            getLuckyUserFieldBuilder() {
                if (luckyUserBuilder_ == null) {
                    luckyUserBuilder_ = new SingleFieldBuilderV3<
                            PBAboutUser.PBUserDetailInfo, PBAboutUser.PBUserDetailInfo.Builder, PBAboutUser.PBUserDetailInfoOrBuilder>(
                            getLuckyUser(),
                            getParentForChildren(),
                            isClean());
                    luckyUser_ = null;
                }
                return luckyUserBuilder_;
            }
        }

        static {
            // Runs when the class is loaded. The instance is made with the noInit constructor and
            // its fields are filled by initFields, so getDefaultInstance never exposes null
            // fields.
            defaultInstance = new PBLuckyCarousel(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by PBLuckyCarousel and its builder, so code that only reads fields can
     * accept either one.
     */
    public interface PBLuckyCarouselOrBuilder
            extends MessageOrBuilder {
        boolean hasEncodedId();
        String getEncodedId();
        ByteString getEncodedIdBytes();
        boolean hasName();
        String getName();
        ByteString getNameBytes();
        boolean hasPrice();
        int getPrice();
        boolean hasLuckyUser();
        PBAboutUser.PBUserDetailInfo getLuckyUser();
        PBAboutUser.PBUserDetailInfoOrBuilder getLuckyUserOrBuilder();
    }

    /**
     * Message with an optional status (presence bit 0x1) and a repeated jcdata list. The list has
     * no presence bit, and its size alone tells whether entries exist.
     */
    public static final class PBLuckyCarouselResponse extends
            GeneratedMessage implements PBLuckyCarouselResponseOrBuilder {
        // Use PBLuckyCarouselResponse.newBuilder() to construct.
        private PBLuckyCarouselResponse(GeneratedMessage.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private PBLuckyCarouselResponse(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        private static final PBLuckyCarouselResponse defaultInstance;
        public static PBLuckyCarouselResponse getDefaultInstance() {
            return defaultInstance;
        }

        public PBLuckyCarouselResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        private PBLuckyCarouselResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local flag, reusing bit 0x2, that records whether jcdata_ has already been swapped
            // for a new ArrayList during this parse. initFields leaves jcdata_ set to an empty
            // immutable list that cannot be added to.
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
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1, length-delimited. Repeated occurrences of status are
                        // merged into the earlier value, as for luckyUser in PBLuckyCarousel.
                        case 10: {
                            PBAboutUGCStatus.PBUGCStatus.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = status_.toBuilder();
                            }
                            status_ = input.readMessage(PBAboutUGCStatus.PBUGCStatus.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(status_);
                                status_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 18 is field 2. Each occurrence appends one parsed entry, so list
                        // order follows the order on the wire and duplicates are kept.
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                jcdata_ = new ArrayList<PBLuckyCarousel>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            jcdata_.add(input.readMessage(PBLuckyCarousel.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // The list is frozen even when parsing fails, so a partial message taken from the
                // exception also exposes an unmodifiable list.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    jcdata_ = Collections.unmodifiableList(jcdata_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor getDescriptor() {
            return PBAboutLuckyCarousel.pbLuckyCarouselResponseDescriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return PBAboutLuckyCarousel.pbLuckyCarouselResponseFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBLuckyCarouselResponse.class, PBLuckyCarouselResponseBuilder.class);
        }

        public static Parser<PBLuckyCarouselResponse> PARSER =
                new AbstractParser<PBLuckyCarouselResponse>() {
                    public PBLuckyCarouselResponse parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PBLuckyCarouselResponse(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<PBLuckyCarouselResponse> getParserForType() {
            return PARSER;
        }

        /**
         * Only status uses a bit here. Emptiness of jcdata_ takes the place of a presence flag for
         * the list.
         */
        private int bitField0_;
        // optional .pb.PBUGCStatus status = 1;
        public static final int STATUS_FIELD_NUMBER = 1;
        private PBAboutUGCStatus.PBUGCStatus status_;
        public boolean hasStatus() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public PBAboutUGCStatus.PBUGCStatus getStatus() {
            return status_;
        }
        public PBAboutUGCStatus.PBUGCStatusOrBuilder getStatusOrBuilder() {
            return status_;
        }

        // repeated .pb.PBLuckyCarousel jcdata = 2;
        public static final int JCDATA_FIELD_NUMBER = 2;
        private List<PBAboutLuckyCarousel.PBLuckyCarousel> jcdata_;
        /**
         * Returns the stored list itself. The parsing constructor and buildPartial wrap it as
         * unmodifiable, or it is the shared empty list.
         */
        public List<PBAboutLuckyCarousel.PBLuckyCarousel> getJcdataList() {
            return jcdata_;
        }
        public List<? extends PBAboutLuckyCarousel.PBLuckyCarouselOrBuilder>
        getJcdataOrBuilderList() {
            return jcdata_;
        }
        public int getJcdataCount() {
            return jcdata_.size();
        }
        /**
         * The index must be in the range 0 to getJcdataCount() - 1. Otherwise List.get throws
         * IndexOutOfBoundsException.
         */
        public PBAboutLuckyCarousel.PBLuckyCarousel getJcdata(int index) {
            return jcdata_.get(index);
        }
        public PBAboutLuckyCarousel.PBLuckyCarouselOrBuilder getJcdataOrBuilder(
                int index) {
            return jcdata_.get(index);
        }

        private void initFields() {
            status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();
            jcdata_ = Collections.emptyList();
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Only a present status is checked, by delegation to its own isInitialized, and the
         * outcome is memoized. List entries are not inspected.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (hasStatus()) {
                if (!getStatus().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Each entry is written as its own field-2 record, in list order, after status and before
         * unknown fields.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, status_);
            }
            for (int i = 0; i < jcdata_.size(); i++) {
                output.writeMessage(2, jcdata_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, status_);
            }
            // Each entry adds a tag byte, a length prefix and its own size. For example, two
            // entries of 5 bytes each add 7 + 7 = 14 bytes.
            for (int i = 0; i < jcdata_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, jcdata_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a full response from the bytes. Through PARSER this fails if a present status is
         * not initialized.
         */
        public static PBLuckyCarouselResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PBLuckyCarouselResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PBLuckyCarouselResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PBLuckyCarouselResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PBLuckyCarouselResponse parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static PBLuckyCarouselResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads one length-prefixed response and returns null at a clean end of stream, as
         * PBLuckyCarousel.parseDelimitedFrom does.
         */
        public static PBLuckyCarouselResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static PBLuckyCarouselResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static PBLuckyCarouselResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static PBLuckyCarouselResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty response builder. The prototype overload and toBuilder copy the set
         * fields through mergeFrom.
         */
        public static PBLuckyCarouselResponseBuilder newBuilder() { return PBLuckyCarouselResponseBuilder.create(); }
        public PBLuckyCarouselResponseBuilder newBuilderForType() { return newBuilder(); }
        public static PBLuckyCarouselResponseBuilder newBuilder(PBLuckyCarouselResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public PBLuckyCarouselResponseBuilder toBuilder() { return newBuilder(this); }

        @Override
        protected PBLuckyCarouselResponseBuilder newBuilderForType(
                BuilderParent parent) {
            PBLuckyCarouselResponseBuilder builder = new PBLuckyCarouselResponseBuilder(parent);
            return builder;
        }
        /**
         * Mutable response. jcdata is held either as the plain list jcdata_ or, after
         * getJcdataFieldBuilder, in jcdataBuilder_ with jcdata_ set to null. In this builder, bit
         * 0x2 means jcdata_ is a private ArrayList this builder may change in place, not that the
         * field is present.
         */
        public static final class PBLuckyCarouselResponseBuilder extends
                GeneratedMessage.Builder<PBLuckyCarouselResponseBuilder>
                implements PBLuckyCarouselResponseOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return PBAboutLuckyCarousel.pbLuckyCarouselResponseDescriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return PBAboutLuckyCarousel.pbLuckyCarouselResponseFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBLuckyCarouselResponse.class, PBLuckyCarouselResponseBuilder.class);
            }

            // Construct using PBLuckyCarouselResponse.newBuilder()
            private PBLuckyCarouselResponseBuilder() {
                maybeForceBuilderInitialization();
            }

            private PBLuckyCarouselResponseBuilder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * When alwaysUseFieldBuilders is set, both nested field builders are created at
             * construction instead of on demand.
             */
            private void maybeForceBuilderInitialization() {
                if (PBLuckyCarouselResponse.alwaysUseFieldBuilders) {
                    getStatusFieldBuilder();
                    getJcdataFieldBuilder();
                }
            }
            private static PBLuckyCarouselResponseBuilder create() {
                return new PBLuckyCarouselResponseBuilder();
            }

            /**
             * The status bit is always cleared. On the plain list path the ownership bit is
             * cleared too, so the shared empty list is copied before any later add.
             */
            public PBLuckyCarouselResponseBuilder clear() {
                super.clear();
                if (statusBuilder_ == null) {
                    status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();
                } else {
                    statusBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (jcdataBuilder_ == null) {
                    jcdata_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    jcdataBuilder_.clear();
                }
                return this;
            }

            /**
             * Makes a copy through buildPartial and mergeFrom. The copy starts out sharing the
             * built list, with copy-on-write.
             */
            public PBLuckyCarouselResponseBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PBAboutLuckyCarousel.pbLuckyCarouselResponseDescriptor;
            }

            public PBLuckyCarouselResponse getDefaultInstanceForType() {
                return PBLuckyCarouselResponse.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when status is present but not initialized.
             * Otherwise it returns the buildPartial result.
             */
            public PBLuckyCarouselResponse build() {
                PBLuckyCarouselResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies status and freezes the list into the result.
             */
            public PBLuckyCarouselResponse buildPartial() {
                PBLuckyCarouselResponse result = new PBLuckyCarouselResponse(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (statusBuilder_ == null) {
                    result.status_ = status_;
                } else {
                    result.status_ = statusBuilder_.build();
                }
                // The list is wrapped as unmodifiable and the ownership bit is cleared. Any later
                // change made through this builder then copies the list first through
                // ensureJcdataIsMutable, and the message built here never changes.
                if (jcdataBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        jcdata_ = Collections.unmodifiableList(jcdata_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.jcdata_ = jcdata_;
                } else {
                    result.jcdata_ = jcdataBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Same dispatch as in the carousel builder: the typed merge for this class, and the
             * base reflective merge for anything else.
             */
            public PBLuckyCarouselResponseBuilder mergeFrom(Message other) {
                if (other instanceof PBLuckyCarouselResponse) {
                    return mergeFrom((PBLuckyCarouselResponse)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Status is merged field by field when present. List entries from other are appended
             * after this builder's own, with duplicates kept. For example, [a] merged with [b, c]
             * gives [a, b, c].
             */
            public PBLuckyCarouselResponseBuilder mergeFrom(PBLuckyCarouselResponse other) {
                if (other == PBLuckyCarouselResponse.getDefaultInstance()) return this;
                if (other.hasStatus()) {
                    mergeStatus(other.getStatus());
                }
                if (jcdataBuilder_ == null) {
                    if (!other.jcdata_.isEmpty()) {
                        // When this list is empty, other's list is shared instead of copied, and
                        // the ownership bit is cleared so that the first later change copies it.
                        if (jcdata_.isEmpty()) {
                            jcdata_ = other.jcdata_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureJcdataIsMutable();
                            jcdata_.addAll(other.jcdata_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.jcdata_.isEmpty()) {
                        if (jcdataBuilder_.isEmpty()) {
                            // An empty field builder is dropped and the plain shared-list path is
                            // used again, to avoid copying every entry into element builders.
                            jcdataBuilder_.dispose();
                            jcdataBuilder_ = null;
                            jcdata_ = other.jcdata_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            jcdataBuilder_ =
                                    PBLuckyCarouselResponse.alwaysUseFieldBuilders ?
                                            getJcdataFieldBuilder() : null;
                        } else {
                            // When the field builder already holds entries, other's entries are
                            // appended through it in order.
                            jcdataBuilder_.addAllMessages(other.jcdata_);
                        }
                    }
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Same rule as the message's isInitialized, without memoization, because the builder's
             * contents can still change.
             */
            public final boolean isInitialized() {
                if (hasStatus()) {
                    if (!getStatus().isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Merges whatever was parsed before an error and then rethrows, so the builder keeps
             * the partial data.
             */
            public PBLuckyCarouselResponseBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PBLuckyCarouselResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PBLuckyCarouselResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Bit 0x1 marks status as present. Bit 0x2 marks ownership of jcdata_, as described on
             * the builder class.
             */
            private int bitField0_;

            // optional .pb.PBUGCStatus status = 1;
            private PBAboutUGCStatus.PBUGCStatus status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();
            private SingleFieldBuilderV3<
                    PBAboutUGCStatus.PBUGCStatus, PBAboutUGCStatus.PBUGCStatus.Builder, PBAboutUGCStatus.PBUGCStatusOrBuilder> statusBuilder_;
            public boolean hasStatus() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * Reads from statusBuilder_ once it exists. Otherwise returns the stored message,
             * which defaults to the PBUGCStatus default instance.
             */
            public PBAboutUGCStatus.PBUGCStatus getStatus() {
                if (statusBuilder_ == null) {
                    return status_;
                } else {
                    return statusBuilder_.getMessage();
                }
            }
            /**
             * On the plain path, null is rejected before any state changes. Either path sets
             * presence bit 0x1.
             */
            public PBLuckyCarouselResponseBuilder setStatus(PBAboutUGCStatus.PBUGCStatus value) {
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
             * Builds the passed builder at once, so later edits to it are not seen here.
             */
            public PBLuckyCarouselResponseBuilder setStatus(
                    PBAboutUGCStatus.PBUGCStatus.Builder builderForValue) {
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
             * Replaces the value when status is unset or is the default instance. Otherwise the
             * two messages are merged field by field, with value's set fields winning.
             */
            public PBLuckyCarouselResponseBuilder mergeStatus(PBAboutUGCStatus.PBUGCStatus value) {
                if (statusBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) == 0x00000001) &&
                            status_ != PBAboutUGCStatus.PBUGCStatus.getDefaultInstance()) {
                        status_ =
                                PBAboutUGCStatus.PBUGCStatus.newBuilder(status_).mergeFrom(value).buildPartial();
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
             * Restores the default status, or clears the nested builder in place, and drops bit
             * 0x1.
             */
            public PBLuckyCarouselResponseBuilder clearStatus() {
                if (statusBuilder_ == null) {
                    status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();
                    onChanged();
                } else {
                    statusBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }
            /**
             * Marks status present immediately and switches the field permanently to field-builder
             * mode.
             */
            public PBAboutUGCStatus.PBUGCStatus.Builder getStatusBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getStatusFieldBuilder().getBuilder();
            }
            public PBAboutUGCStatus.PBUGCStatusOrBuilder getStatusOrBuilder() {
                if (statusBuilder_ != null) {
                    return statusBuilder_.getMessageOrBuilder();
                } else {
                    return status_;
                }
            }
            /**
             * Created on first use from the current status. status_ is then set to null so that
             * only statusBuilder_ is read afterwards.
             */
            private SingleFieldBuilderV3<
                    PBAboutUGCStatus.PBUGCStatus, PBAboutUGCStatus.PBUGCStatus.Builder, PBAboutUGCStatus.PBUGCStatusOrBuilder>
            getStatusFieldBuilder() {
                if (statusBuilder_ == null) {
                    statusBuilder_ = new SingleFieldBuilderV3<
                            PBAboutUGCStatus.PBUGCStatus, PBAboutUGCStatus.PBUGCStatus.Builder, PBAboutUGCStatus.PBUGCStatusOrBuilder>(
                            getStatus(),
                            getParentForChildren(),
                            isClean());
                    status_ = null;
                }
                return statusBuilder_;
            }

            // repeated .pb.PBLuckyCarousel jcdata = 2;
            private List<PBAboutLuckyCarousel.PBLuckyCarousel> jcdata_ =
                    Collections.emptyList();
            /**
             * Copy-on-write guard. For example, after mergeFrom has shared another message's
             * two-entry list, the first addJcdata copies those two entries into a new ArrayList,
             * sets bit 0x2 and appends a third, leaving the other message unchanged.
             */
            private void ensureJcdataIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    jcdata_ = new ArrayList<PBAboutLuckyCarousel.PBLuckyCarousel>(jcdata_);
                    bitField0_ |= 0x00000002;
                }
            }

            private RepeatedFieldBuilder<
                    PBAboutLuckyCarousel.PBLuckyCarousel, PBAboutLuckyCarousel.PBLuckyCarousel.PBLuckyCarouselBuilder, PBAboutLuckyCarousel.PBLuckyCarouselOrBuilder> jcdataBuilder_;

            /**
             * Returns a read-only view on the plain path, or the field builder's message list, so
             * callers cannot bypass the builder's change tracking.
             */
            public List<PBAboutLuckyCarousel.PBLuckyCarousel> getJcdataList() {
                if (jcdataBuilder_ == null) {
                    return Collections.unmodifiableList(jcdata_);
                } else {
                    return jcdataBuilder_.getMessageList();
                }
            }
            public int getJcdataCount() {
                if (jcdataBuilder_ == null) {
                    return jcdata_.size();
                } else {
                    return jcdataBuilder_.getCount();
                }
            }
            public PBAboutLuckyCarousel.PBLuckyCarousel getJcdata(int index) {
                if (jcdataBuilder_ == null) {
                    return jcdata_.get(index);
                } else {
                    return jcdataBuilder_.getMessage(index);
                }
            }
            /**
             * The index must already exist, because List.set does not grow the list. The list is
             * copied first if this builder does not own it.
             */
            public PBLuckyCarouselResponseBuilder setJcdata(
                    int index, PBAboutLuckyCarousel.PBLuckyCarousel value) {
                if (jcdataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureJcdataIsMutable();
                    jcdata_.set(index, value);
                    onChanged();
                } else {
                    jcdataBuilder_.setMessage(index, value);
                }
                return this;
            }
            /**
             * Builds builderForValue immediately and stores the result at the index.
             */
            public PBLuckyCarouselResponseBuilder setJcdata(
                    int index, PBAboutLuckyCarousel.PBLuckyCarousel.PBLuckyCarouselBuilder builderForValue) {
                if (jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    jcdata_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    jcdataBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * Appends to the end. A null value throws on the plain path before the list is copied
             * or changed.
             */
            public PBLuckyCarouselResponseBuilder addJcdata(PBAboutLuckyCarousel.PBLuckyCarousel value) {
                if (jcdataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureJcdataIsMutable();
                    jcdata_.add(value);
                    onChanged();
                } else {
                    jcdataBuilder_.addMessage(value);
                }
                return this;
            }
            /**
             * The index may range from 0 to the current count inclusive, where the count appends
             * at the end. Later entries shift up by one.
             */
            public PBLuckyCarouselResponseBuilder addJcdata(
                    int index, PBAboutLuckyCarousel.PBLuckyCarousel value) {
                if (jcdataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureJcdataIsMutable();
                    jcdata_.add(index, value);
                    onChanged();
                } else {
                    jcdataBuilder_.addMessage(index, value);
                }
                return this;
            }
            /**
             * Appends the message built from builderForValue at this moment.
             */
            public PBLuckyCarouselResponseBuilder addJcdata(
                    PBAboutLuckyCarousel.PBLuckyCarousel.PBLuckyCarouselBuilder builderForValue) {
                if (jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    jcdata_.add(builderForValue.build());
                    onChanged();
                } else {
                    jcdataBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            public PBLuckyCarouselResponseBuilder addJcdata(
                    int index, PBAboutLuckyCarousel.PBLuckyCarousel.PBLuckyCarouselBuilder builderForValue) {
                if (jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    jcdata_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    jcdataBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * Takes ownership of the list first, then lets the library helper append every element
             * of values in iteration order.
             */
            public PBLuckyCarouselResponseBuilder addAllJcdata(
                    Iterable<? extends PBAboutLuckyCarousel.PBLuckyCarousel> values) {
                if (jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, jcdata_);
                    onChanged();
                } else {
                    jcdataBuilder_.addAllMessages(values);
                }
                return this;
            }
            /**
             * Resets to the shared empty list and drops ownership, so the next add allocates a new
             * ArrayList.
             */
            public PBLuckyCarouselResponseBuilder clearJcdata() {
                if (jcdataBuilder_ == null) {
                    jcdata_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    jcdataBuilder_.clear();
                }
                return this;
            }
            /**
             * Removes the entry and shifts later entries down. An index out of range throws from
             * List.remove after the list has been copied.
             */
            public PBLuckyCarouselResponseBuilder removeJcdata(int index) {
                if (jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    jcdata_.remove(index);
                    onChanged();
                } else {
                    jcdataBuilder_.remove(index);
                }
                return this;
            }
            /**
             * Switches to field-builder mode and returns an editable builder for an existing
             * entry. Edits to it show up in the next build.
             */
            public PBAboutLuckyCarousel.PBLuckyCarousel.PBLuckyCarouselBuilder getJcdataBuilder(
                    int index) {
                return getJcdataFieldBuilder().getBuilder(index);
            }
            public PBAboutLuckyCarousel.PBLuckyCarouselOrBuilder getJcdataOrBuilder(
                    int index) {
                if (jcdataBuilder_ == null) {
                    return jcdata_.get(index);
                } else {
                    return jcdataBuilder_.getMessageOrBuilder(index);
                }
            }
            public List<? extends PBAboutLuckyCarousel.PBLuckyCarouselOrBuilder>
            getJcdataOrBuilderList() {
                if (jcdataBuilder_ != null) {
                    return jcdataBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(jcdata_);
                }
            }
            /**
             * Appends an entry that has no fields set and returns its builder. If never edited,
             * the entry is serialized as an empty field-2 record.
             */
            public PBAboutLuckyCarousel.PBLuckyCarousel.PBLuckyCarouselBuilder addJcdataBuilder() {
                return getJcdataFieldBuilder().addBuilder(
                        PBAboutLuckyCarousel.PBLuckyCarousel.getDefaultInstance());
            }
            public PBAboutLuckyCarousel.PBLuckyCarousel.PBLuckyCarouselBuilder addJcdataBuilder(
                    int index) {
                return getJcdataFieldBuilder().addBuilder(
                        index, PBAboutLuckyCarousel.PBLuckyCarousel.getDefaultInstance());
            }
            public List<PBAboutLuckyCarousel.PBLuckyCarousel.PBLuckyCarouselBuilder>
            getJcdataBuilderList() {
                return getJcdataFieldBuilder().getBuilderList();
            }
            /**
             * Created on first use from the current list. The ownership bit tells it whether it
             * may change that list in place or must copy it first, and jcdata_ is then set to
             * null.
             */
            private RepeatedFieldBuilder<
                    PBAboutLuckyCarousel.PBLuckyCarousel, PBAboutLuckyCarousel.PBLuckyCarousel.PBLuckyCarouselBuilder, PBAboutLuckyCarousel.PBLuckyCarouselOrBuilder>
            getJcdataFieldBuilder() {
                if (jcdataBuilder_ == null) {
                    jcdataBuilder_ = new RepeatedFieldBuilder<
                            PBAboutLuckyCarousel.PBLuckyCarousel, PBAboutLuckyCarousel.PBLuckyCarousel.PBLuckyCarouselBuilder, PBAboutLuckyCarousel.PBLuckyCarouselOrBuilder>(
                            jcdata_,
                            ((bitField0_ & 0x00000002) == 0x00000002),
                            getParentForChildren(),
                            isClean());
                    jcdata_ = null;
                }
                return jcdataBuilder_;
            }
        }

        static {
            // Makes the response default instance, whose empty list and default status come from
            // initFields.
            defaultInstance = new PBLuckyCarouselResponse(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by the response and its builder. It includes the list, count, index
     * and OrBuilder accessors for jcdata.
     */
    public interface PBLuckyCarouselResponseOrBuilder
            extends MessageOrBuilder {
        boolean hasStatus();
        PBAboutUGCStatus.PBUGCStatus getStatus();
        PBAboutUGCStatus.PBUGCStatusOrBuilder getStatusOrBuilder();
        List<PBAboutLuckyCarousel.PBLuckyCarousel>
        getJcdataList();
        PBAboutLuckyCarousel.PBLuckyCarousel getJcdata(int index);
        int getJcdataCount();
        List<? extends PBAboutLuckyCarousel.PBLuckyCarouselOrBuilder>
        getJcdataOrBuilderList();
        PBAboutLuckyCarousel.PBLuckyCarouselOrBuilder getJcdataOrBuilder(
                int index);
    }


    /**
     * Set once in the static block below. Each message class reads its descriptor from here.
     */
    private static final Descriptors.Descriptor
            pbLuckyCarouselDescriptor;
    /**
     * Built in the static block from the descriptor and the camel-case field names. Each message's
     * internalGetFieldAccessorTable then binds it to the class and its builder.
     */
    private static
    GeneratedMessage.FieldAccessorTable pbLuckyCarouselFieldAccessorTable;
    private static final Descriptors.Descriptor
            pbLuckyCarouselResponseDescriptor;
    private static
    GeneratedMessage.FieldAccessorTable pbLuckyCarouselResponseFieldAccessorTable;

    /**
     * Returns the file descriptor set by the assigner during static initialization.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return fileDescriptor;
    }
    private static Descriptors.FileDescriptor
            fileDescriptor;
    static {
        // Serialized description of the message definitions, from which the runtime file
        // descriptor is rebuilt. The field numbers and types used by the code above come from this
        // data.
        String[] descriptorData = {
                "\n\032PBAboutLuckyCarousel.proto\022\002pb\032\026PBAboutU" +
                        "GCStatus.proto\032\021PBAboutUser.proto\"j\n\017PBL" +
                        "uckyCarousel\022\021\n\tencodedId\030\001 \001(\t\022\014\n\004name\030" +
                        "\002 \001(\t\022\r\n\005price\030\003 \001(\005\022\'\n\tluckyUser\030\004 \001(\0132" +
                        "\024.pb.PBUserDetailInfo\"_\n\027PBLuckyCarouselR" +
                        "esponse\022\037\n\006status\030\001 \001(\0132\017.pb.PBUGCStatus" +
                        "\022#\n\006jcdata\030\002 \003(\0132\023.pb.PBLuckyCarouselB;\n" +
                        "#com.zallemex.news.jiecaonews.dto.pbB\024PBAb" +
                        "outLuckyCarousel"
        };
        // Callback that stores the rebuilt root descriptor. Returning null means no extension
        // registry needs to be filled.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor against the descriptors of the two imported files. Calling
        // their getDescriptor here forces those classes to initialize first.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                PBAboutUGCStatus.getDescriptor(),
                                PBAboutUser.getDescriptor(),
                        }, assigner);
        // Message types are indexed in the order the file declares them. Index 0 is
        // PBLuckyCarousel and index 1 is PBLuckyCarouselResponse, which the class getters depend
        // on.
        pbLuckyCarouselDescriptor =
                getDescriptor().getMessageTypes().get(0);
        // These names are joined with prefixes such as get, has and set to find accessor methods
        // by reflection, so they must match the method names declared above.
        pbLuckyCarouselFieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                pbLuckyCarouselDescriptor,
                new String[] { "EncodedId", "Name", "Price", "LuckyUser", });
        pbLuckyCarouselResponseDescriptor =
                getDescriptor().getMessageTypes().get(1);
        pbLuckyCarouselResponseFieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                pbLuckyCarouselResponseDescriptor,
                new String[] { "Status", "Jcdata", });
        // The return values are discarded. The calls only make sure both dependency classes finish
        // static initialization.
        PBAboutUGCStatus.getDescriptor();
        PBAboutUser.getDescriptor();
    }
}
