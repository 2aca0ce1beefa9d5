/*
 * Defines two protocol-buffer message types, PBAddress and PBAddressResponse, each with an
 * immutable message class, a mutable Builder and parse, write and size methods that share one wire
 * format. Bytes come in through a static PARSER, whose private stream constructor reads tag by tag
 * into value fields and a presence bit mask. Bytes go out through writeTo, which first caches the
 * size via getSerializedSize and then emits only the fields whose bit is set, in field-number
 * order. Builders keep their own copies of values and bits and turn them into messages through
 * buildPartial. A static block at the end builds the file descriptor and reflection tables, so
 * reflective access depends on that block having run during class loading.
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

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder that is never instantiated, because its only constructor is private. It nests both
 * message types and owns the descriptor and reflection-table fields that the static block at the
 * bottom fills in.
 */
public final class PBAboutAddress {

    private PBAboutAddress() {
    }

    /**
     * Its body is empty, so the registry passed in is returned to the caller unchanged and may be
     * shared with other files.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Read-only view shared by PBAddress and its Builder, so code that only reads values can
     * accept either one. Each text field has three accessors: a presence test, the decoded String
     * and the raw UTF-8 ByteString.
     */
    public interface PBAddressOrBuilder
            extends MessageOrBuilder {

        // optional int64 id = 1;
        boolean hasId();

        /**
         * Both implementations return 0 when the id was never set, so call hasId to tell an absent
         * id from an explicit zero.
         */
        long getId();

        // optional string name = 2;
        boolean hasName();

        /**
         * Both implementations return an empty string when the name is absent, and the other text
         * getters do the same; hasName separates "absent" from "set to empty".
         */
        String getName();

        /**
         * Returns the UTF-8 encoding of the same value, which is the form written to the wire and
         * measured for size.
         */
        ByteString getNameBytes();

        // optional string phone = 3;
        boolean hasPhone();

        /**
         * Same contract as getName: an empty string when absent, with hasPhone deciding presence.
         */
        String getPhone();

        ByteString getPhoneBytes();

        // optional string address = 4;
        boolean hasAddress();

        /**
         * Same contract as getName, applied to the address field.
         */
        String getAddress();

        ByteString getAddressBytes();

        // optional string postcode = 5;
        boolean hasPostcode();

        String getPostcode();

        ByteString getPostcodeBytes();

        // optional string qq = 6;
        boolean hasQq();

        String getQq();

        ByteString getQqBytes();

        // optional string alipay = 7;
        boolean hasAlipay();

        String getAlipay();

        ByteString getAlipayBytes();

        // optional string wxpay = 8;
        boolean hasWxpay();

        String getWxpay();

        ByteString getWxpayBytes();
    }

    /**
     * Immutable address record made of one int64 and seven string fields. The presence of each
     * field lives in one bit of bitField0_, from 0x01 for id up to 0x80 for wxpay, and a value
     * field keeps its default while its bit is clear. Instances come from Builder.buildPartial,
     * from PARSER, or as the shared defaultInstance.
     */
    public static final class PBAddress extends
            GeneratedMessage
            implements PBAddressOrBuilder {
        // Use PBAddress.newBuilder() to construct.
        private PBAddress(GeneratedMessage.Builder<?> builder) {
            // Copies nothing from the builder except its unknown fields; buildPartial fills in the
            // values and presence bits after this constructor returns.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only to create defaultInstance. The flag is ignored, the fields stay unset until
         * the static block calls initFields, and the unknown fields are the library's shared empty
         * set.
         */
        private PBAddress(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Shared all-defaults instance with no presence bits set. mergeFrom compares against it by
         * identity to skip merges that would change nothing.
         */
        private static final PBAddress defaultInstance;

        public static PBAddress getDefaultInstance() {
            return defaultInstance;
        }

        public PBAddress getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Holds tags this class does not recognise. writeTo emits them again, so a
         * parse-then-write round trip does not lose data.
         */
        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until the end of input (tag 0) or until parseUnknownField returns false, and
         * sets a field's presence bit whenever its tag appears. A tag is the field number shifted
         * left three bits, ORed with the wire type. So case 8 is field 1 as a varint (1<<3|0), and
         * case 18 is field 2 as length-delimited bytes (2<<3|2). A field that appears twice is
         * overwritten by its later value.
         */
        private PBAddress(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Puts every field at its default before reading, so fields missing from the input
            // read back as 0 or an empty string.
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
                        // Unrecognised tags are stored in the unknown-field builder rather than
                        // dropped; a false return ends the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // The bit is set before reading, so if readInt64 throws, the partial
                            // message still reports hasId as true while holding the default 0.
                            bitField0_ |= 0x00000001;
                            id_ = input.readInt64();
                            break;
                        }
                        case 18: {
                            // Keeps the raw bytes without decoding them. getName decodes on first
                            // request, so invalid UTF-8 does not make the parse fail.
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            name_ = bs;
                            break;
                        }
                        case 26: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            phone_ = bs;
                            break;
                        }
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            address_ = bs;
                            break;
                        }
                        case 42: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000010;
                            postcode_ = bs;
                            break;
                        }
                        case 50: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000020;
                            qq_ = bs;
                            break;
                        }
                        case 58: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000040;
                            alipay_ = bs;
                            break;
                        }
                        case 66: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000080;
                            wxpay_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partially filled message to the exception, so Builder.mergeFrom can
                // still merge whatever was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Wraps any other I/O failure into the same exception type, also carrying the
                // partial message, so callers handle a single type.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so even a partial message ends up with a
                // built, immutable set of unknown fields.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the descriptor the outer static block took from index 0 of the file's message
         * types.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return PBAboutAddress.addressDescriptor;
        }

        /**
         * Binds the reflection table to this class and its Builder on first use; the table itself
         * is created by the outer class's static block.
         */
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return PBAboutAddress.addressFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBAddress.class, PBAddress.Builder.class);
        }

        /**
         * Every static parseFrom overload below delegates here. parsePartialFrom only runs the
         * stream constructor; the library's parseFrom wrappers around it add the initialization
         * check.
         */
        public static Parser<PBAddress> PARSER =
                new AbstractParser<PBAddress>() {
                    public PBAddress parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PBAddress(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<PBAddress> getParserForType() {
            return PARSER;
        }

        /**
         * Presence mask: 0x01 id, 0x02 name, 0x04 phone, 0x08 address, 0x10 postcode, 0x20 qq,
         * 0x40 alipay, 0x80 wxpay. For example, a message parsed from only an id and a phone holds
         * 0x01 | 0x04 = 0x05.
         */
        private int bitField0_;
        // optional int64 id = 1;
        public static final int ID_FIELD_NUMBER = 1;
        private long id_;

        /**
         * Tests bit 0x01; getId alone cannot tell an absent id from a stored 0.
         */
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getId() {
            return id_;
        }

        // optional string name = 2;
        public static final int NAME_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString. The two getters below convert on demand and store
         * the converted form back into this field.
         */
        private Object name_;

        public boolean hasName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * When the field holds bytes, decodes them as UTF-8 and stores the String back only if the
         * bytes are valid UTF-8. Invalid input is therefore decoded again on each call, and its
         * original bytes stay in place for writing back unchanged.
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
         * The reverse of getName: encodes a held String to UTF-8 once and replaces the field with
         * the bytes, so later size computations and writes do not encode it again.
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

        // optional string phone = 3;
        public static final int PHONE_FIELD_NUMBER = 3;
        private Object phone_;

        public boolean hasPhone() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Decodes the same way as getName. For example, bytes read from the wire for an 11-digit
         * ASCII number become an 11-character String, which then replaces the bytes in phone_.
         */
        public String getPhone() {
            Object ref = phone_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    phone_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes the same way as getNameBytes. A String with non-ASCII characters yields more
         * bytes than characters, because UTF-8 uses two to four bytes for each of those.
         */
        public ByteString getPhoneBytes() {
            Object ref = phone_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                phone_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string address = 4;
        public static final int ADDRESS_FIELD_NUMBER = 4;
        private Object address_;

        public boolean hasAddress() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * Works like getName, and the String it returns is what later calls see, until
         * getAddressBytes swaps the field back to bytes.
         */
        public String getAddress() {
            Object ref = address_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    address_ = s;
                }
                return s;
            }
        }

        /**
         * Works like getNameBytes. writeTo and getSerializedSize both call it, and the first call
         * leaves address_ as bytes, so the second call does no encoding.
         */
        public ByteString getAddressBytes() {
            Object ref = address_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                address_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string postcode = 5;
        public static final int POSTCODE_FIELD_NUMBER = 5;
        private Object postcode_;

        /**
         * Tests bit 0x10, the fifth bit of the mask.
         */
        public boolean hasPostcode() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * Decodes lazily like getName; check hasPostcode to tell a missing postcode from an empty
         * one.
         */
        public String getPostcode() {
            Object ref = postcode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    postcode_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a held String once and keeps the bytes, in the same way as getNameBytes.
         */
        public ByteString getPostcodeBytes() {
            Object ref = postcode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                postcode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string qq = 6;
        public static final int QQ_FIELD_NUMBER = 6;
        private Object qq_;

        /**
         * Tests bit 0x20, the sixth bit of the mask.
         */
        public boolean hasQq() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * Follows the getName pattern: decodes held bytes and keeps the String only when the bytes
         * are valid UTF-8.
         */
        public String getQq() {
            Object ref = qq_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    qq_ = s;
                }
                return s;
            }
        }

        /**
         * Follows the getNameBytes pattern and leaves qq_ holding bytes afterward.
         */
        public ByteString getQqBytes() {
            Object ref = qq_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                qq_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string alipay = 7;
        public static final int ALIPAY_FIELD_NUMBER = 7;
        private Object alipay_;

        /**
         * Tests bit 0x40, the seventh bit of the mask.
         */
        public boolean hasAlipay() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * Follows the getName pattern for the alipay field.
         */
        public String getAlipay() {
            Object ref = alipay_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    alipay_ = s;
                }
                return s;
            }
        }

        /**
         * Follows the getNameBytes pattern for the alipay field.
         */
        public ByteString getAlipayBytes() {
            Object ref = alipay_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                alipay_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string wxpay = 8;
        public static final int WXPAY_FIELD_NUMBER = 8;
        private Object wxpay_;

        /**
         * Tests bit 0x80, the highest of the eight bits in use.
         */
        public boolean hasWxpay() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * Follows the getName pattern for the wxpay field.
         */
        public String getWxpay() {
            Object ref = wxpay_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    wxpay_ = s;
                }
                return s;
            }
        }

        /**
         * Follows the getNameBytes pattern for the wxpay field.
         */
        public ByteString getWxpayBytes() {
            Object ref = wxpay_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                wxpay_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Sets the defaults used by the parse constructor and the default instance: 0 for id and
         * an empty string for each text field. Getters return these values while a presence bit is
         * clear, and the builder's clear methods copy them back through getDefaultInstance.
         */
        private void initFields() {
            id_ = 0L;
            name_ = "";
            phone_ = "";
            address_ = "";
            postcode_ = "";
            qq_ = "";
            alipay_ = "";
            wxpay_ = "";
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means initialized and 0 means not.
         * The only store in this class writes 1.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // There are no required fields to check, so the first call records 1 and returns true.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Calls getSerializedSize first so the size is cached, then writes each field whose bit is
         * set, in field-number order, followed by the unknown fields. For example, an id of 7
         * alone with no unknown fields writes the two bytes 0x08 0x07.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getPhoneBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getAddressBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getPostcodeBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getQqBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getAlipayBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(8, getWxpayBytes());
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 marks the size as not yet computed. The cache stays valid because the message's
         * fields do not change after construction.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Adds up the tag and value size of each present field, then the unknown fields. For
         * example, an id of 7 plus the name "ab" gives 2 (tag 8 and varint 7) + 4 (tag 18, length
         * 2 and two bytes) = 6.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getPhoneBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getAddressBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getPostcodeBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(6, getQqBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(7, getAlipayBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeBytesSize(8, getWxpayBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Delegates to the superclass, so Java serialization writes the replacement object it
         * returns instead of this message's own fields.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses one complete message from the bytes and throws InvalidProtocolBufferException on
         * malformed input.
         */
        public static PBAddress parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBAddress parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Same as the ByteString overload, reading from a byte array.
         */
        public static PBAddress parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBAddress parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message, so the stream must not carry further data
         * after it.
         */
        public static PBAddress parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PBAddress parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read one after another from one stream. At the end of the stream it returns null
         * instead of a message.
         */
        public static PBAddress parseDelimitedFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PBAddress parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Reads from an existing CodedInputStream, leaving the stream positioned after the
         * message.
         */
        public static PBAddress parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PBAddress parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts from an empty builder with no bits set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's set fields and unknown fields into a fresh builder through
         * mergeFrom; fields absent in the prototype stay at their defaults.
         */
        public static Builder newBuilder(PBAddress prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * A message cannot be changed in place, so editing one means copying it to a builder and
         * building again.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Used when this message is nested in a parent builder; the parent is then notified
         * through onChanged whenever this builder changes.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of PBAddress, with its own bitField0_ and field copies laid out with
         * the same bits. Setters set the bit and call onChanged, clear methods reset both the
         * value and the bit, and buildPartial snapshots the state into a new PBAddress while the
         * builder stays usable.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements PBAddressOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return PBAboutAddress.addressDescriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PBAboutAddress.addressFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBAddress.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * The parent passed here is the one told about changes through onChanged.
             */
            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Restores every value to its default and drops all eight presence bits; super.clear
             * also empties the unknown fields.
             */
            public Builder clear() {
                super.clear();
                id_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                phone_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                address_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                postcode_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                qq_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                alipay_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                wxpay_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }

            /**
             * Copies by building a partial message and merging it into a fresh builder, so the
             * clone and this builder change independently.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return PBAboutAddress.addressDescriptor;
            }

            /**
             * Returns the shared default instance, whose fields are all unset.
             */
            public PBAddress getDefaultInstanceForType() {
                return PBAddress.getDefaultInstance();
            }

            /**
             * Runs buildPartial and then the initialization check; for PBAddress the check passes
             * every time, because isInitialized only ever records 1.
             */
            public PBAddress build() {
                PBAddress result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value whether or not its bit is set, but carries over only the set
             * bits, so an unset value is ignored by the has methods and by writeTo. onBuilt then
             * tells the library that a message was produced.
             */
            public PBAddress buildPartial() {
                PBAddress result = new PBAddress(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.phone_ = phone_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.address_ = address_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.postcode_ = postcode_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.qq_ = qq_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.alipay_ = alipay_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.wxpay_ = wxpay_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Uses the typed, field-by-field merge when it can; any other message type goes
             * through the superclass's reflective merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof PBAddress) {
                    return mergeFrom((PBAddress) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites only the fields that are set in other and keeps this builder's values for
             * the rest. For example, merging a message holding only a name into a builder holding
             * an id and a name replaces the name and keeps the id. String fields copy the stored
             * reference, String or ByteString, without decoding.
             */
            public Builder mergeFrom(PBAddress other) {
                // The identity check skips the work when merging the default instance, which has
                // no fields set.
                if (other == PBAddress.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000002;
                    name_ = other.name_;
                    onChanged();
                }
                if (other.hasPhone()) {
                    bitField0_ |= 0x00000004;
                    phone_ = other.phone_;
                    onChanged();
                }
                if (other.hasAddress()) {
                    bitField0_ |= 0x00000008;
                    address_ = other.address_;
                    onChanged();
                }
                if (other.hasPostcode()) {
                    bitField0_ |= 0x00000010;
                    postcode_ = other.postcode_;
                    onChanged();
                }
                if (other.hasQq()) {
                    bitField0_ |= 0x00000020;
                    qq_ = other.qq_;
                    onChanged();
                }
                if (other.hasAlipay()) {
                    bitField0_ |= 0x00000040;
                    alipay_ = other.alipay_;
                    onChanged();
                }
                if (other.hasWxpay()) {
                    bitField0_ |= 0x00000080;
                    wxpay_ = other.wxpay_;
                    onChanged();
                }
                // Merges the unknown fields rather than replacing them, so tags kept from both
                // sources survive.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * With no required fields, a builder is complete in every state.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message from the stream and merges it in. On a parse error, the
             * partially read message carried by the exception is still merged in the finally block
             * before the exception propagates, so the builder can end up partly updated.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PBAddress parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input,
                            extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PBAddress) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Uses the same bit layout as the message's bitField0_.
             */
            private int bitField0_;

            // optional int64 id = 1;
            private long id_;

            public boolean hasId() {
                return ((bitField0_ & 0x00000001)
                        == 0x00000001);
            }

            public long getId() {
                return id_;
            }

            /**
             * Sets bit 0x01 even for the value 0, so an explicit zero is written to the wire and
             * hasId returns true.
             */
            public Builder setId(long value) {
                bitField0_ |= 0x00000001;
                id_ = value;
                onChanged();
                return this;
            }

            /**
             * Drops the bit and restores 0, so the id is left out of the output.
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = 0L;
                onChanged();
                return this;
            }

            // optional string name = 2;
            private Object name_ = "";

            public boolean hasName() {
                return ((bitField0_ & 0x00000002)
                        == 0x00000002);
            }

            /**
             * Decodes and stores the String back under the same rules as the message's getName.
             */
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

            /**
             * Encodes once and stores the bytes back, as the message's getNameBytes does.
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

            /**
             * Rejects null up front; use clearName to unset the field instead.
             */
            public Builder setName(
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
             * Resets the value to the default instance's name, which initFields set to an empty
             * string, and drops bit 0x02.
             */
            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                name_ = getDefaultInstance().getName();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes as given without checking that they are valid UTF-8; getName
             * decodes them later and keeps the String only when they are.
             */
            public Builder setNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                name_ = value;
                onChanged();
                return this;
            }

            // optional string phone = 3;
            private Object phone_ = "";

            public boolean hasPhone() {
                return ((bitField0_ & 0x00000004)
                        == 0x00000004);
            }

            public String getPhone() {
                Object ref = phone_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        phone_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getPhoneBytes() {
                Object ref = phone_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    phone_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null and sets bit 0x04; an empty string still counts as present and is
             * written.
             */
            public Builder setPhone(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                phone_ = value;
                onChanged();
                return this;
            }

            /**
             * Drops bit 0x04 and restores the default value taken from the default instance.
             */
            public Builder clearPhone() {
                bitField0_ = (bitField0_ & ~0x00000004);
                phone_ = getDefaultInstance().getPhone();
                onChanged();
                return this;
            }

            /**
             * Accepts raw bytes without checking UTF-8, like setNameBytes.
             */
            public Builder setPhoneBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                phone_ = value;
                onChanged();
                return this;
            }

            // optional string address = 4;
            private Object address_ = "";

            public boolean hasAddress() {
                return ((bitField0_ & 0x00000008)
                        == 0x00000008);
            }

            public String getAddress() {
                Object ref = address_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        address_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getAddressBytes() {
                Object ref = address_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    address_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null and sets bit 0x08.
             */
            public Builder setAddress(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                address_ = value;
                onChanged();
                return this;
            }

            /**
             * Drops bit 0x08 and restores the default value.
             */
            public Builder clearAddress() {
                bitField0_ = (bitField0_ & ~0x00000008);
                address_ = getDefaultInstance().getAddress();
                onChanged();
                return this;
            }

            /**
             * Accepts raw bytes without checking UTF-8.
             */
            public Builder setAddressBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                address_ = value;
                onChanged();
                return this;
            }

            // optional string postcode = 5;
            private Object postcode_ = "";

            public boolean hasPostcode() {
                return ((bitField0_ & 0x00000010)
                        == 0x00000010);
            }

            public String getPostcode() {
                Object ref = postcode_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        postcode_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getPostcodeBytes() {
                Object ref = postcode_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    postcode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null and sets bit 0x10.
             */
            public Builder setPostcode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                postcode_ = value;
                onChanged();
                return this;
            }

            /**
             * Drops bit 0x10 and restores the default value.
             */
            public Builder clearPostcode() {
                bitField0_ = (bitField0_ & ~0x00000010);
                postcode_ = getDefaultInstance().getPostcode();
                onChanged();
                return this;
            }

            public Builder setPostcodeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                postcode_ = value;
                onChanged();
                return this;
            }

            // optional string qq = 6;
            private Object qq_ = "";

            public boolean hasQq() {
                return ((bitField0_ & 0x00000020)
                        == 0x00000020);
            }

            public String getQq() {
                Object ref = qq_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        qq_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getQqBytes() {
                Object ref = qq_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    qq_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null and sets bit 0x20.
             */
            public Builder setQq(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                qq_ = value;
                onChanged();
                return this;
            }

            /**
             * Drops bit 0x20 and restores the default value.
             */
            public Builder clearQq() {
                bitField0_ = (bitField0_ & ~0x00000020);
                qq_ = getDefaultInstance().getQq();
                onChanged();
                return this;
            }

            public Builder setQqBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                qq_ = value;
                onChanged();
                return this;
            }

            // optional string alipay = 7;
            private Object alipay_ = "";

            public boolean hasAlipay() {
                return ((bitField0_ & 0x00000040)
                        == 0x00000040);
            }

            public String getAlipay() {
                Object ref = alipay_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        alipay_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getAlipayBytes() {
                Object ref = alipay_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    alipay_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null and sets bit 0x40.
             */
            public Builder setAlipay(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                alipay_ = value;
                onChanged();
                return this;
            }

            /**
             * Drops bit 0x40 and restores the default value.
             */
            public Builder clearAlipay() {
                bitField0_ = (bitField0_ & ~0x00000040);
                alipay_ = getDefaultInstance().getAlipay();
                onChanged();
                return this;
            }

            public Builder setAlipayBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                alipay_ = value;
                onChanged();
                return this;
            }

            // optional string wxpay = 8;
            private Object wxpay_ = "";

            public boolean hasWxpay() {
                return ((bitField0_ & 0x00000080)
                        == 0x00000080);
            }

            public String getWxpay() {
                Object ref = wxpay_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        wxpay_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getWxpayBytes() {
                Object ref = wxpay_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    wxpay_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null and sets bit 0x80, the last bit in use.
             */
            public Builder setWxpay(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                wxpay_ = value;
                onChanged();
                return this;
            }

            /**
             * Drops bit 0x80 and restores the default value.
             */
            public Builder clearWxpay() {
                bitField0_ = (bitField0_ & ~0x00000080);
                wxpay_ = getDefaultInstance().getWxpay();
                onChanged();
                return this;
            }

            public Builder setWxpayBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                wxpay_ = value;
                onChanged();
                return this;
            }
        }

        static {
            // Builds the shared default through the no-init constructor and then initFields,
            // leaving bitField0_ at 0 so every has method returns false.
            defaultInstance = new PBAddress(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by PBAddressResponse and its Builder: an optional nested status and an
     * ordered list of PBAddress entries.
     */
    public interface PBAddressResponseOrBuilder
            extends MessageOrBuilder {

        // optional .pb.PBUGCStatus status = 1;
        boolean hasStatus();

        PBAboutUGCStatus.PBUGCStatus getStatus();

        PBAboutUGCStatus.PBUGCStatusOrBuilder
        getStatusOrBuilder();

        // repeated .pb.PBAddress jcdata = 2;
        List<PBAddress>
        getJcdataList();

        PBAddress getJcdata(int index);

        int getJcdataCount();

        List<? extends PBAddressOrBuilder>
        getJcdataOrBuilderList();

        PBAddressOrBuilder getJcdataOrBuilder(
                int index);
    }

    /**
     * Immutable reply holding an optional status message, tracked by presence bit 0x01, and a list
     * of PBAddress entries, jcdata, kept in wire order. The list has no presence bit; an empty
     * list is simply not written.
     */
    public static final class PBAddressResponse extends
            GeneratedMessage
            implements PBAddressResponseOrBuilder {
        // Use PBAddressResponse.newBuilder() to construct.
        private PBAddressResponse(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private PBAddressResponse(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final PBAddressResponse defaultInstance;

        public static PBAddressResponse getDefaultInstance() {
            return defaultInstance;
        }

        public PBAddressResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tag 10 (field 1, length-delimited) as the status and each tag 18 (field 2) as one
         * more PBAddress appended to jcdata_. Bit 0x02 of mutable_bitField0_ records that this
         * parse has replaced the shared empty list with its own ArrayList.
         */
        private PBAddressResponse(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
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
                        case 10: {
                            PBAboutUGCStatus.PBUGCStatus.Builder subBuilder = null;
                            // If a status was already read, the new one is merged into it rather
                            // than replacing it. The earlier value is copied to a builder, the new
                            // one is merged on top and the result is rebuilt, so two status
                            // records on the wire combine field by field.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = status_.toBuilder();
                            }
                            status_ = input.readMessage(
                                    PBAboutUGCStatus.PBUGCStatus.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(status_);
                                status_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            // Allocates the list only for the first entry; a message without
                            // entries keeps the shared empty list from initFields.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                jcdata_ = new ArrayList<PBAddress>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            jcdata_.add(input.readMessage(PBAddress.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes the list even after a failed parse, so the partial message handed out
                // with the exception cannot be changed through getJcdataList.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    jcdata_ = Collections.unmodifiableList(jcdata_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PBAboutAddress.addressResponseDescriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PBAboutAddress.addressResponseFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBAddressResponse.class, Builder.class);
        }

        public static Parser<PBAddressResponse> PARSER =
                new AbstractParser<PBAddressResponse>() {
                    public PBAddressResponse parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PBAddressResponse(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<PBAddressResponse> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        // optional .pb.PBUGCStatus status = 1;
        public static final int STATUS_FIELD_NUMBER = 1;
        /**
         * Starts as PBUGCStatus's default instance rather than null, so getStatus returns a usable
         * object even when hasStatus is false.
         */
        private PBAboutUGCStatus.PBUGCStatus status_;

        public boolean hasStatus() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public PBAboutUGCStatus.PBUGCStatus getStatus() {
            return status_;
        }

        public PBAboutUGCStatus.PBUGCStatusOrBuilder
        getStatusOrBuilder() {
            return status_;
        }

        // repeated .pb.PBAddress jcdata = 2;
        public static final int JCDATA_FIELD_NUMBER = 2;
        /**
         * Holds the shared empty list or a list frozen by the parse constructor or by the builder,
         * so callers get it back without a copy.
         */
        private List<PBAddress> jcdata_;

        public List<PBAddress>
        getJcdataList() {
            return jcdata_;
        }

        public List<? extends PBAddressOrBuilder>
        getJcdataOrBuilderList() {
            return jcdata_;
        }

        /**
         * Returns 0 for a message with no entries, since initFields installs an empty list.
         */
        public int getJcdataCount() {
            return jcdata_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for any index outside 0 to getJcdataCount() - 1.
         */
        public PBAddress getJcdata(int index) {
            return jcdata_.get(index);
        }

        public PBAddressOrBuilder getJcdataOrBuilder(
                int index) {
            return jcdata_.get(index);
        }

        /**
         * Sets the status to PBUGCStatus's default and jcdata to an empty list, which is what a
         * message with no fields on the wire reads as.
         */
        private void initFields() {
            status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();
            jcdata_ = Collections.emptyList();
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Checks only a present status; the jcdata entries are not examined here. The result is
         * cached as 0 or 1, so later calls skip the check.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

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
         * Writes the status first if set, then each list entry as its own field-2 record in list
         * order, so a reader rebuilds the same order; unknown fields come last.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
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

        /**
         * Each entry costs its own tag, length prefix and body. For example, two entries whose
         * bodies are 6 bytes each add 2 × (1 + 1 + 6) = 16 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, status_);
            }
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
         * Like PBAddress's overloads, all of these delegate to this class's PARSER.
         */
        public static PBAddressResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBAddressResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBAddressResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBAddressResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBAddressResponse parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PBAddressResponse parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed message and returns null at the end of the stream.
         */
        public static PBAddressResponse parseDelimitedFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PBAddressResponse parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PBAddressResponse parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PBAddressResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype into a fresh builder. Its list is adopted by reference, and the
         * builder copies it only when changed.
         */
        public static Builder newBuilder(PBAddressResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Builds a PBAddressResponse with two storage modes per field: plain fields (status_,
         * jcdata_) until a nested builder is asked for, then a SingleFieldBuilderV3 or
         * RepeatedFieldBuilder that takes over, and each accessor checks which mode is active. Bit
         * 0x01 of bitField0_ marks the status as present; bit 0x02 means jcdata_ is a list this
         * builder owns and may change in place.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements PBAddressResponseOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return PBAboutAddress.addressResponseDescriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PBAboutAddress.addressResponseFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBAddressResponse.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the library's flag is on, switches both fields to nested-builder mode
             * immediately.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getStatusFieldBuilder();
                    getJcdataFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets whichever storage is active. In plain mode bit 0x02 is dropped too, because
             * the empty list installed here is shared and must not be changed.
             */
            public Builder clear() {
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
             * Copies through buildPartial and mergeFrom; the new builder shares the list until
             * either side changes it.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return PBAboutAddress.addressResponseDescriptor;
            }

            public PBAddressResponse getDefaultInstanceForType() {
                return PBAddressResponse.getDefaultInstance();
            }

            /**
             * Throws if a present status fails its own initialization check.
             */
            public PBAddressResponse build() {
                PBAddressResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Passes only the status bit to the result, because bit 0x02 is an ownership flag that
             * only the builder uses.
             */
            public PBAddressResponse buildPartial() {
                PBAddressResponse result = new PBAddressResponse(this);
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
                if (jcdataBuilder_ == null) {
                    // Wraps the owned list as unmodifiable and gives up ownership by clearing bit
                    // 0x02. The message and the builder then share the list, and the builder's
                    // next edit copies it first through ensureJcdataIsMutable. For example, after
                    // adding A, building, then adding B, the built message still holds [A] and the
                    // builder holds [A, B].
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

            public Builder mergeFrom(Message other) {
                if (other instanceof PBAddressResponse) {
                    return mergeFrom((PBAddressResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merges a present status into the current one through mergeStatus, and appends
             * other's entries after this builder's entries.
             */
            public Builder mergeFrom(PBAddressResponse other) {
                if (other == PBAddressResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStatus()) {
                    mergeStatus(other.getStatus());
                }
                if (jcdataBuilder_ == null) {
                    if (!other.jcdata_.isEmpty()) {
                        // When this builder has no entries, it adopts other's list by reference
                        // and clears the ownership bit, so no copy is made unless this builder
                        // later changes the list.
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
                        // In nested-builder mode, an empty field builder is discarded and other's
                        // list is adopted the same way; a new field builder is created only when
                        // the library's flag requires it.
                        if (jcdataBuilder_.isEmpty()) {
                            jcdataBuilder_.dispose();
                            jcdataBuilder_ = null;
                            jcdata_ = other.jcdata_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            jcdataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getJcdataFieldBuilder() : null;
                        } else {
                            jcdataBuilder_.addAllMessages(other.jcdata_);
                        }
                    }
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Performs the same check as the message, without caching, because the builder's state
             * can still change.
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
             * Merges even a partially parsed message before rethrowing, as PBAddress.Builder does.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PBAddressResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input,
                            extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PBAddressResponse) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            // optional .pb.PBUGCStatus status = 1;
            private PBAboutUGCStatus.PBUGCStatus status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();
            /**
             * Null until getStatusFieldBuilder runs; once set, it owns the status value and
             * status_ is null.
             */
            private SingleFieldBuilderV3<
                    PBAboutUGCStatus.PBUGCStatus, PBAboutUGCStatus.PBUGCStatus.Builder, PBAboutUGCStatus.PBUGCStatusOrBuilder> statusBuilder_;

            public boolean hasStatus() {
                return ((bitField0_ & 0x00000001)
                        == 0x00000001);
            }

            /**
             * Reads from whichever storage mode is active.
             */
            public PBAboutUGCStatus.PBUGCStatus getStatus() {
                if (statusBuilder_ == null) {
                    return status_;
                } else {
                    return statusBuilder_.getMessage();
                }
            }

            /**
             * Sets bit 0x01 in either mode. In plain mode a null value is rejected before anything
             * changes.
             */
            public Builder setStatus(PBAboutUGCStatus.PBUGCStatus value) {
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
             * Builds the given builder immediately, so later edits to builderForValue do not reach
             * this field.
             */
            public Builder setStatus(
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
             * If a non-default status is already set, merges the value into it field by field;
             * otherwise the value simply replaces it. The bit is set in every case, even when the
             * value itself is empty.
             */
            public Builder mergeStatus(PBAboutUGCStatus.PBUGCStatus value) {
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
             * Returns the field to PBUGCStatus's default instance in either mode and drops bit
             * 0x01.
             */
            public Builder clearStatus() {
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
             * Marks the status as present and switches to nested-builder mode, so edits on the
             * returned builder show up in this builder's getStatus and in buildPartial.
             */
            public PBAboutUGCStatus.PBUGCStatus.Builder getStatusBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getStatusFieldBuilder().getBuilder();
            }

            /**
             * Returns the live nested builder's view in builder mode, otherwise the stored
             * message.
             */
            public PBAboutUGCStatus.PBUGCStatusOrBuilder
            getStatusOrBuilder() {
                if (statusBuilder_ != null) {
                    return statusBuilder_.getMessageOrBuilder();
                } else {
                    return status_;
                }
            }

            /**
             * Hands status_ over to a new field builder and sets the plain field to null, so from
             * then on every accessor must go through statusBuilder_.
             */
            private SingleFieldBuilderV3<
                    PBAboutUGCStatus.PBUGCStatus, PBAboutUGCStatus.PBUGCStatus.Builder, PBAboutUGCStatus.PBUGCStatusOrBuilder>
            getStatusFieldBuilder() {
                if (statusBuilder_ == null) {
                    statusBuilder_ = new SingleFieldBuilderV3<
                            PBAboutUGCStatus.PBUGCStatus, PBAboutUGCStatus.PBUGCStatus.Builder, PBAboutUGCStatus.PBUGCStatusOrBuilder>(
                            status_,
                            getParentForChildren(),
                            isClean());
                    status_ = null;
                }
                return statusBuilder_;
            }

            // repeated .pb.PBAddress jcdata = 2;
            private List<PBAddress> jcdata_ =
                    Collections.emptyList();

            /**
             * Copy-on-write: copies the list into a new ArrayList unless bit 0x02 says this
             * builder already owns one. The copy is needed because jcdata_ may be the shared empty
             * list, another message's list or a list shared with a built message.
             */
            private void ensureJcdataIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    jcdata_ = new ArrayList<PBAddress>(jcdata_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Null until getJcdataFieldBuilder runs; once set, it owns the entries and jcdata_ is
             * null.
             */
            private RepeatedFieldBuilder<
                    PBAddress, PBAddress.Builder, PBAddressOrBuilder> jcdataBuilder_;

            /**
             * In plain mode, returns a read-only view that also shows later changes to the owned
             * list.
             */
            public List<PBAddress> getJcdataList() {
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

            public PBAddress getJcdata(int index) {
                if (jcdataBuilder_ == null) {
                    return jcdata_.get(index);
                } else {
                    return jcdataBuilder_.getMessage(index);
                }
            }

            /**
             * Replaces an existing entry; the index must already exist, or List.set throws.
             */
            public Builder setJcdata(
                    int index, PBAddress value) {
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
             * Builds the given builder immediately, so later changes to it do not affect the
             * stored entry.
             */
            public Builder setJcdata(
                    int index, PBAddress.Builder builderForValue) {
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
             * Appends at the end, copying the list first if this builder does not own it.
             */
            public Builder addJcdata(PBAddress value) {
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
             * Inserts and shifts later entries one place to the right; an index equal to the count
             * appends.
             */
            public Builder addJcdata(
                    int index, PBAddress value) {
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

            public Builder addJcdata(
                    PBAddress.Builder builderForValue) {
                if (jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    jcdata_.add(builderForValue.build());
                    onChanged();
                } else {
                    jcdataBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addJcdata(
                    int index, PBAddress.Builder builderForValue) {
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
             * Appends the values in iteration order, after making sure the list is owned.
             */
            public Builder addAllJcdata(
                    Iterable<? extends PBAddress> values) {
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
             * Returns to the shared empty list and gives up ownership, so the next add copies into
             * a new ArrayList.
             */
            public Builder clearJcdata() {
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
             * Removes one entry and shifts later ones left; an index outside the list throws.
             */
            public Builder removeJcdata(int index) {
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
             * Switches to nested-builder mode; later edits to the returned builder change the
             * entry at that index.
             */
            public PBAddress.Builder getJcdataBuilder(
                    int index) {
                return getJcdataFieldBuilder().getBuilder(index);
            }

            public PBAddressOrBuilder getJcdataOrBuilder(
                    int index) {
                if (jcdataBuilder_ == null) {
                    return jcdata_.get(index);
                } else {
                    return jcdataBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends PBAddressOrBuilder>
            getJcdataOrBuilderList() {
                if (jcdataBuilder_ != null) {
                    return jcdataBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(jcdata_);
                }
            }

            /**
             * Appends a new entry starting from PBAddress defaults and returns its builder for
             * filling in.
             */
            public PBAddress.Builder addJcdataBuilder() {
                return getJcdataFieldBuilder().addBuilder(
                        PBAddress.getDefaultInstance());
            }

            public PBAddress.Builder addJcdataBuilder(
                    int index) {
                return getJcdataFieldBuilder().addBuilder(
                        index, PBAddress.getDefaultInstance());
            }

            /**
             * Switches to nested-builder mode and returns one builder per entry, in list order.
             */
            public List<PBAddress.Builder>
            getJcdataBuilderList() {
                return getJcdataFieldBuilder().getBuilderList();
            }

            /**
             * Moves the list into a RepeatedFieldBuilder, passing whether this builder owns it so
             * the field builder knows whether it must copy before changing it. It then sets
             * jcdata_ to null, which is why every list accessor checks jcdataBuilder_ first.
             */
            private RepeatedFieldBuilder<
                    PBAddress, PBAddress.Builder, PBAddressOrBuilder>
            getJcdataFieldBuilder() {
                if (jcdataBuilder_ == null) {
                    jcdataBuilder_ = new RepeatedFieldBuilder<
                            PBAddress, PBAddress.Builder, PBAddressOrBuilder>(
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
            // Builds the shared default with no status bit and an empty list.
            defaultInstance = new PBAddressResponse(true);
            defaultInstance.initFields();
        }
    }

    /**
     * The descriptors and reflection tables for the two message types are set once by the static
     * block below; the tables are completed on first use by ensureFieldAccessorsInitialized.
     */
    private static final Descriptors.Descriptor addressDescriptor;
    private static GeneratedMessage.FieldAccessorTable addressFieldAccessorTable;
    private static final Descriptors.Descriptor addressResponseDescriptor;
    private static GeneratedMessage.FieldAccessorTable addressResponseFieldAccessorTable;

    /**
     * Returns the file descriptor that the assigner callback stored during the static block.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    private static Descriptors.FileDescriptor fileDescriptor;

    static {
        // Serialized descriptor of this file in string form, parsed by
        // internalBuildGeneratedFileFrom. The order of its messages fixes the indexes 0 and 1 read
        // below.
        String[] descriptorData = {
                "\n\024PBAboutAddress.proto\022\002pb\032\026PBAboutUGCSt"
                        + "atus.proto\"\202\001\n\tPBAddress\022\n\n\002id\030\001 \001(\003\022\014\n\004n"
                        + "ame\030\002 \001(\t\022\r\n\005phone\030\003 \001(\t\022\017\n\007address\030\004 \001"
                        + "(\t\022\020\n\010postcode\030\005 \001(\t\022\n\n\002qq\030\006 \001(\t\022\016\n\006alip"
                        + "ay\030\007 \001(\t\022\r\n\005wxpay\030\010 \001(\t\"S\n\021PBAddressRespo"
                        + "nse\022\037\n\006status\030\001 \001(\0132\017.pb.PBUGCStatus\022\035\n\006j"
                        + "cdata\030\002 \003(\0132\r.pb.PBAddressB5\n#com.zallemex"
                        + ".news.jiecaonews.dto.pbB\016PBAboutAddress"
        };
        // Callback through which the library hands back the built FileDescriptor. Storing it must
        // happen before the getDescriptor calls further down, which read fileDescriptor.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor with PBAboutUGCStatus's descriptor as its dependency, which
        // loads that class first if it has not been loaded yet.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                PBAboutUGCStatus.getDescriptor(),
                        }, assigner);
        // Index 0 is the type used by PBAddress, and index 1 the type used by PBAddressResponse.
        addressDescriptor =
                getDescriptor().getMessageTypes().get(0);
        // These camel-case names let reflection find accessors such as getId and setId on the
        // classes bound later by ensureFieldAccessorsInitialized; their order follows the field
        // order.
        addressFieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                addressDescriptor,
                new String[]{"Id", "Name", "Phone", "Address", "Postcode", "Qq", "Alipay", "Wxpay",});
        addressResponseDescriptor =
                getDescriptor().getMessageTypes().get(1);
        // Status and Jcdata match the accessor names of PBAddressResponse and its Builder.
        addressResponseFieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                addressResponseDescriptor,
                new String[]{"Status", "Jcdata",});
        PBAboutUGCStatus.getDescriptor();
    }
}
