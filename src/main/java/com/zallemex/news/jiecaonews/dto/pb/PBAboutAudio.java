/*
 * Defines two protobuf message types, each with a builder: a flat audio record of ten optional
 * numeric and text fields, and a container that holds a repeated list of those records. Bytes are
 * decoded through each type's PARSER, which runs a private constructor that reads tag by tag, sets
 * a presence bit for each field it sees and keeps fields it does not recognise. Encoding goes
 * through getSerializedSize and writeTo, which emit only fields whose presence bit is set.
 * Builders collect values, and buildPartial copies them into a new message. Both message classes
 * get their descriptors from static fields of the outer class, which its static block fills when
 * the class loads.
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
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class only: the private constructor blocks instances, so its content is the nested
 * message types, their read interfaces and the static descriptor fields they share.
 */
@SuppressWarnings("unused")
public final class PBAboutAudio {
    private PBAboutAudio() {
    }
    /**
     * The body is empty, so passing a registry here registers nothing; registries reach the
     * parsing constructors only to be handed on to parseUnknownField and readMessage.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }
    /**
     * Protobuf type {@code pb.PBAudio}
     */
    public static final class PBAudio extends
            GeneratedMessage implements
            // @@protoc_insertion_point(message_implements:pb.PBAudio)
            PBAudioOrBuilder {
        // Use PBAudio.newBuilder() to construct.
        private PBAudio(GeneratedMessage.Builder<?> builder) {
            // Unknown fields are taken from the builder, so data gathered by merges or partial
            // parses survives into the built message.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only by the static initializer to make the default instance; the boolean is ignored
         * and only tells this signature apart from the others. The fields stay null until
         * initFields runs.
         */
        private PBAudio(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * A shared empty message with every presence bit clear. Builder.mergeFrom compares against
         * it by identity to skip work, and the builder's clear methods read their string defaults
         * from it.
         */
        private static final PBAudio defaultInstance;

        public static PBAudio getDefaultInstance() {
            return defaultInstance;
        }

        public PBAudio getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Fields the parser did not recognise, kept so that re-encoding a message written with a
         * larger schema does not drop them; writeTo appends them after the known fields.
         */
        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads a whole message from the stream. initFields must run first so that absent fields
         * hold defaults rather than null. Each tag is (field number << 3) | wire type, so field 1
         * as a varint is 8 and field 2 as length-delimited bytes is 18. A field number that
         * appears twice keeps only the last value read.
         */
        private PBAudio(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the stream or at the end of a length-limited
                    // nested message, and that ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // The default branch is listed first, but Java matches switch labels by
                        // value, so it still handles only tags not named below. parseUnknownField
                        // stores the field in unknownFields and returns false on an end-group tag,
                        // which also stops the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Each case sets its own presence bit, from 0x1 for field 1 up to 0x200
                        // for field 10, then reads the value.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            id_ = input.readInt64();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            // Text fields are kept as raw ByteString at this stage; UTF-8 decoding
                            // waits until a getter asks for a String, so bytes that are not valid
                            // UTF-8 do not fail the parse.
                            title_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            icon_ = input.readBytes();
                            break;
                        }
                        // Tag 32 is field 4 with varint wire type. readInt32 keeps the low 32 bits
                        // of the varint, so negative values arrive in the ten-byte encoding.
                        case 32: {
                            bitField0_ |= 0x00000008;
                            type_ = input.readInt32();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            typeName_ = input.readBytes();
                            break;
                        }
                        case 50: {
                            bitField0_ |= 0x00000020;
                            publishTime_ = input.readBytes();
                            break;
                        }
                        case 58: {
                            bitField0_ |= 0x00000040;
                            audioUrl_ = input.readBytes();
                            break;
                        }
                        case 66: {
                            bitField0_ |= 0x00000080;
                            intro_ = input.readBytes();
                            break;
                        }
                        case 74: {
                            bitField0_ |= 0x00000100;
                            shareNum_ = input.readBytes();
                            break;
                        }
                        case 82: {
                            bitField0_ |= 0x00000200;
                            shareUrl_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // setUnfinishedMessage attaches this partly filled object, so Builder.mergeFrom
                // can still merge what was read before the exception goes on.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures are wrapped so that callers see one exception type, which
                // also carries the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // The finally block runs on success and on failure alike, so even a partial
                // message has its unknown fields frozen and its extensions made immutable.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Reading this static field of the outer class starts the outer static initializer if
            // it has not run yet, and that initializer assigns the descriptor before the value is
            // returned.
            return PBAboutAudio.internal_static_pb_PBAudio_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized binds the camel-case names listed in the outer
            // static block to this class's get, set and has methods on first use. Reflection-based
            // calls such as getField go through this table.
            return PBAboutAudio.internal_static_pb_PBAudio_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBAudio.class, PBAudio.Builder.class);
        }

        /**
         * Every static parseFrom and parseDelimitedFrom below delegates here. parsePartialFrom
         * just runs the streaming constructor, while AbstractParser's parseFrom variants add the
         * isInitialized check, which always passes for this type.
         */
        public static Parser<PBAudio> PARSER =
                new AbstractParser<PBAudio>() {
                    public PBAudio parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PBAudio(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<PBAudio> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits for the ten optional fields, from 0x1 for id through 0x200 for shareUrl,
         * in field-number order. For example, 0x202 means only title and shareUrl were present.
         * The has methods test one bit, and writeTo and getSerializedSize skip any field whose bit
         * is clear.
         */
        private int bitField0_;
        public static final int ID_FIELD_NUMBER = 1;
        private long id_;

        /**
         * Protobuf field {@code pb.PBAudio.id}
         */
        public boolean hasId() {
            // Example: after parsing input that holds only tag 8 with its varint, bitField0_ is
            // 0x1, so this returns true and every other has method returns false.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Protobuf field {@code pb.PBAudio.id}
         */
        public long getId() {
            // Returns 0 when the field is absent, so an explicit 0 and a missing id look the same
            // here; hasId separates them.
            return id_;
        }

        public static final int TITLE_FIELD_NUMBER = 2;
        /**
         * Declared as Object because it holds either a String or a ByteString; the two getters
         * below switch between these forms and cache the one they produce.
         */
        private Object title_;

        /**
         * Protobuf field {@code pb.PBAudio.title}
         */
        public boolean hasTitle() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Protobuf field {@code pb.PBAudio.title}
         */
        public String getTitle() {
            // Decodes the bytes as UTF-8 on first call. The decoded String replaces the ByteString
            // only when the bytes are valid UTF-8, so invalid input is decoded again on every call
            // and getTitleBytes keeps returning the original bytes unchanged.
            Object ref = title_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    title_ = s;
                }
                return s;
            }
        }

        /**
         * Protobuf field {@code pb.PBAudio.title}
         */
        public ByteString
        getTitleBytes() {
            // Encodes a cached String back to UTF-8 and stores the ByteString in its place, so
            // writing after a getTitle call re-encodes once and later calls reuse the bytes.
            Object ref = title_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                title_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int ICON_FIELD_NUMBER = 3;
        /**
         * Uses the same String-or-ByteString storage as title_, with presence bit 0x4, and is read
         * from tag 26 (field 3, length-delimited).
         */
        private Object icon_;

        /**
         * Protobuf field {@code pb.PBAudio.icon}
         */
        public boolean hasIcon() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Protobuf field {@code pb.PBAudio.icon}
         */
        public String getIcon() {
            // Example: a single byte 0xFF is not valid UTF-8, so the caller gets the replacement
            // character U+FFFD while icon_ keeps the original byte. With valid bytes, the String
            // is cached and the next call returns it without decoding.
            Object ref = icon_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    icon_ = s;
                }
                return s;
            }
        }

        /**
         * Protobuf field {@code pb.PBAudio.icon}
         */
        public ByteString
        getIconBytes() {
            // After getIcon has cached a String, this re-encodes it once and caches the bytes
            // again; the two getters can swap the stored form back and forth without changing the
            // value.
            Object ref = icon_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                icon_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int TYPE_FIELD_NUMBER = 4;
        /**
         * A plain int32. 0 is both the default and a value that can be set on purpose, so hasType
         * is needed to tell them apart.
         */
        private int type_;

        /**
         * Protobuf field {@code pb.PBAudio.type}
         */
        public boolean hasType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * Protobuf field {@code pb.PBAudio.type}
         */
        public int getType() {
            return type_;
        }

        public static final int TYPENAME_FIELD_NUMBER = 5;
        /**
         * Text field 5 with presence bit 0x10, read from tag 42; it is stored lazily like the
         * other text fields.
         */
        private Object typeName_;

        /**
         * Protobuf field {@code pb.PBAudio.typeName}
         */
        public boolean hasTypeName() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * Protobuf field {@code pb.PBAudio.typeName}
         */
        public String getTypeName() {
            // Same lazy decoding as getTitle: the String is cached only when the stored bytes are
            // valid UTF-8.
            Object ref = typeName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    typeName_ = s;
                }
                return s;
            }
        }

        /**
         * Protobuf field {@code pb.PBAudio.typeName}
         */
        public ByteString
        getTypeNameBytes() {
            Object ref = typeName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                typeName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PUBLISHTIME_FIELD_NUMBER = 6;
        /**
         * Kept as the text that was received; nothing in this type parses it as a date. Presence
         * bit 0x20, read from tag 50.
         */
        private Object publishTime_;

        /**
         * Protobuf field {@code pb.PBAudio.publishTime}
         */
        public boolean hasPublishTime() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * Protobuf field {@code pb.PBAudio.publishTime}
         */
        public String getPublishTime() {
            Object ref = publishTime_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    publishTime_ = s;
                }
                return s;
            }
        }

        /**
         * Protobuf field {@code pb.PBAudio.publishTime}
         */
        public ByteString
        getPublishTimeBytes() {
            Object ref = publishTime_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                publishTime_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int AUDIOURL_FIELD_NUMBER = 7;
        /**
         * Text field 7 with bit 0x40; it is stored and returned without any URL check, like the
         * other text fields.
         */
        private Object audioUrl_;

        /**
         * Protobuf field {@code pb.PBAudio.audioUrl}
         */
        public boolean hasAudioUrl() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * Protobuf field {@code pb.PBAudio.audioUrl}
         */
        public String getAudioUrl() {
            Object ref = audioUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    audioUrl_ = s;
                }
                return s;
            }
        }

        /**
         * Protobuf field {@code pb.PBAudio.audioUrl}
         */
        public ByteString
        getAudioUrlBytes() {
            Object ref = audioUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                audioUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int INTRO_FIELD_NUMBER = 8;
        /**
         * Text field 8 with bit 0x80, read from tag 66.
         */
        private Object intro_;

        /**
         * Protobuf field {@code pb.PBAudio.intro}
         */
        public boolean hasIntro() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * Protobuf field {@code pb.PBAudio.intro}
         */
        public String getIntro() {
            Object ref = intro_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    intro_ = s;
                }
                return s;
            }
        }

        /**
         * Protobuf field {@code pb.PBAudio.intro}
         */
        public ByteString
        getIntroBytes() {
            Object ref = intro_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                intro_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SHARENUM_FIELD_NUMBER = 9;
        /**
         * Carried as text rather than as a number, so callers that need arithmetic must parse it
         * themselves; field 9, bit 0x100.
         */
        private Object shareNum_;

        /**
         * Protobuf field {@code pb.PBAudio.shareNum}
         */
        public boolean hasShareNum() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        /**
         * Protobuf field {@code pb.PBAudio.shareNum}
         */
        public String getShareNum() {
            Object ref = shareNum_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    shareNum_ = s;
                }
                return s;
            }
        }

        /**
         * Protobuf field {@code pb.PBAudio.shareNum}
         */
        public ByteString
        getShareNumBytes() {
            Object ref = shareNum_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                shareNum_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SHAREURL_FIELD_NUMBER = 10;
        /**
         * The highest field, 10, uses bit 0x200 and tag 82; the bit order across the mask follows
         * the field numbers.
         */
        private Object shareUrl_;

        /**
         * Protobuf field {@code pb.PBAudio.shareUrl}
         */
        public boolean hasShareUrl() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        /**
         * Protobuf field {@code pb.PBAudio.shareUrl}
         */
        public String getShareUrl() {
            Object ref = shareUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    shareUrl_ = s;
                }
                return s;
            }
        }

        /**
         * Protobuf field {@code pb.PBAudio.shareUrl}
         */
        public ByteString
        getShareUrlBytes() {
            Object ref = shareUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                shareUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Resets every field to its proto default: 0 for numbers and the empty String for text. It
         * leaves bitField0_ alone, so presence is not affected. The parsing constructor and the
         * default-instance static block both call it before anything else.
         */
        private void initFields() {
            id_ = 0L;
            title_ = "";
            icon_ = "";
            type_ = 0;
            typeName_ = "";
            publishTime_ = "";
            audioUrl_ = "";
            intro_ = "";
            shareNum_ = "";
            shareUrl_ = "";
        }

        /**
         * Cache for isInitialized: -1 means not yet checked, 1 means true and 0 means false.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * This type has no required fields, so the check stores 1 and returns true for every
         * instance; build() and AbstractParser therefore never reject a PBAudio as uninitialised.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size memo before any bytes are written; the result of the call is not used
            // here.
            getSerializedSize();
            // Fields go out in field-number order and only when their presence bit is set, so an
            // empty string set on purpose is still written, while a field that was never set costs
            // nothing.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // getTitleBytes may turn a cached String back into bytes and store them, so
                // writing can change the field's internal form without changing its value.
                output.writeBytes(2, getTitleBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getIconBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, type_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getTypeNameBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getPublishTimeBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getAudioUrlBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(8, getIntroBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(9, getShareNumBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeBytes(10, getShareUrlBytes());
            }
            // Unknown fields are appended last, after all known fields, so data from fields this
            // schema does not name is passed through.
            getUnknownFields().writeTo(output);
        }

        /**
         * Memo for getSerializedSize, where -1 means not yet computed. Apart from the
         * String/ByteString cache, which does not change the encoded bytes, the message does not
         * change after it is built, so the memo stays correct.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Each present field adds its tag plus its payload. Example: id = 5 adds 1 tag byte +
            // 1 varint byte = 2, while id = -1 adds 1 + 10 = 11, because negative int64 values
            // take ten varint bytes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // A length-delimited field costs a tag byte, a length varint and then the UTF-8
                // bytes, so a title of "abc" adds 1 + 1 + 3 = 5.
                size += CodedOutputStream
                        .computeBytesSize(2, getTitleBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getIconBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // computeInt32Size sign-extends negative values, so type = -1 costs 11 bytes, the
                // same as a negative id.
                size += CodedOutputStream
                        .computeInt32Size(4, type_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getTypeNameBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(6, getPublishTimeBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(7, getAudioUrlBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeBytesSize(8, getIntroBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeBytesSize(9, getShareNumBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeBytesSize(10, getShareUrlBytes());
            }
            // Unknown fields are counted too, so the memoised size matches exactly what writeTo
            // emits.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Hands Java serialization to GeneratedMessage's replacement object, which carries the
         * protobuf encoding instead of these private fields.
         */
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static PBAudio parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Throws InvalidProtocolBufferException on malformed input instead of returning a
            // partly filled message.
            return PARSER.parseFrom(data);
        }

        public static PBAudio parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBAudio parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // The array must hold exactly one message, because parsing runs to the end of the
            // input; a second message appended to it would be merged into the first, with later
            // scalar values winning.
            return PARSER.parseFrom(data);
        }

        public static PBAudio parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBAudio parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Reads the stream to its end; use parseDelimitedFrom when several messages share one
            // stream.
            return PARSER.parseFrom(input);
        }

        public static PBAudio parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PBAudio parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Expects a varint length prefix and reads only that many bytes after it. At a clean
            // end of stream, the library returns null instead of throwing.
            return PARSER.parseDelimitedFrom(input);
        }

        public static PBAudio parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PBAudio parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            // Reads until the coded stream or its current limit ends, so callers can bound the
            // message with pushLimit.
            return PARSER.parseFrom(input);
        }

        public static PBAudio parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Returns a new builder with every field unset.
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(PBAudio prototype) {
            // Copies the prototype through mergeFrom, so only the prototype's set fields and its
            // unknown fields reach the builder.
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            // Changes to the returned builder never affect this message; buildPartial later
            // creates a separate instance.
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // Used by the library for nested builders; the parent passed in is told about edits
            // through onChanged.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code pb.PBAudio}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:pb.PBAudio)
                PBAudioOrBuilder {
            /**
             * The mutable counterpart of PBAudio, with its own presence mask and fields. Setters
             * set bits and call onChanged, and buildPartial copies everything into a new message.
             * Descriptor lookup works the same way as in the message class.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return PBAboutAudio.internal_static_pb_PBAudio_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PBAboutAudio.internal_static_pb_PBAudio_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBAudio.class, PBAudio.Builder.class);
            }

            // Construct using PBAudio.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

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
             * Resets every field to its default and clears its presence bit one by one, so
             * afterwards the builder matches PBAudio.getDefaultInstance(). super.clear also drops
             * the unknown fields gathered so far.
             */
            public Builder clear() {
                super.clear();
                id_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                title_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                icon_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                type_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                typeName_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                publishTime_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                audioUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                intro_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                shareNum_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                shareUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000200);
                return this;
            }

            public Builder clone() {
                // Takes a snapshot of the current state through buildPartial and merges it into a
                // new builder, so the two builders can change independently from then on.
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return PBAboutAudio.internal_static_pb_PBAudio_descriptor;
            }

            public PBAudio getDefaultInstanceForType() {
                return PBAudio.getDefaultInstance();
            }

            /**
             * The isInitialized check always passes for this type, so build gives the same result
             * as buildPartial.
             */
            public PBAudio build() {
                PBAudio result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every field value, but copies only the presence bits that are set, so absent
             * fields carry their defaults and their has methods return false. Text fields pass
             * over whichever String or ByteString object the builder holds; both types are
             * immutable.
             */
            public PBAudio buildPartial() {
                PBAudio result = new PBAudio(this);
                // The result's mask is built separately from the builder's. For example,
                // from_bitField0_ = 0x9 gives to_bitField0_ = 0x9, which marks id and type.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.title_ = title_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.icon_ = icon_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.typeName_ = typeName_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.publishTime_ = publishTime_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.audioUrl_ = audioUrl_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.intro_ = intro_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.shareNum_ = shareNum_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.shareUrl_ = shareUrl_;
                result.bitField0_ = to_bitField0_;
                // Lets the library mark this builder clean now that a message has been produced
                // from it.
                onBuilt();
                return result;
            }

            /**
             * Uses the typed merge when the message is a PBAudio; any other Message type goes
             * through the reflection-based merge in the superclass.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof PBAudio) {
                    return mergeFrom((PBAudio) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites each field that is set in other and leaves the rest alone. Example: this
             * builder has title "a" and id 7, and other has only title "b"; the result is title
             * "b" and id 7. Unknown fields are merged, not replaced.
             */
            public Builder mergeFrom(PBAudio other) {
                // The shared default instance has no bits set and no unknown fields, so skipping
                // it by identity gives the same result with less work.
                if (other == PBAudio.getDefaultInstance()) return this;
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasTitle()) {
                    bitField0_ |= 0x00000002;
                    // Copies the raw stored object, so no UTF-8 conversion happens during a merge.
                    title_ = other.title_;
                    onChanged();
                }
                if (other.hasIcon()) {
                    bitField0_ |= 0x00000004;
                    icon_ = other.icon_;
                    onChanged();
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasTypeName()) {
                    bitField0_ |= 0x00000010;
                    typeName_ = other.typeName_;
                    onChanged();
                }
                if (other.hasPublishTime()) {
                    bitField0_ |= 0x00000020;
                    publishTime_ = other.publishTime_;
                    onChanged();
                }
                if (other.hasAudioUrl()) {
                    bitField0_ |= 0x00000040;
                    audioUrl_ = other.audioUrl_;
                    onChanged();
                }
                if (other.hasIntro()) {
                    bitField0_ |= 0x00000080;
                    intro_ = other.intro_;
                    onChanged();
                }
                if (other.hasShareNum()) {
                    bitField0_ |= 0x00000100;
                    shareNum_ = other.shareNum_;
                    onChanged();
                }
                if (other.hasShareUrl()) {
                    bitField0_ |= 0x00000200;
                    shareUrl_ = other.shareUrl_;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                // Always true, because no field of this type is required.
                return true;
            }

            /**
             * Parses a complete message and merges it into this builder. If parsing fails partway,
             * the finally block still merges the partial message taken from the exception before
             * the exception goes on, so the builder keeps whatever was decoded.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PBAudio parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PBAudio) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * The builder's presence mask, with the same bit layout as the message's bitField0_.
             */
            private int bitField0_;

            private long id_;

            /**
             * Protobuf field {@code pb.PBAudio.id}
             */
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Protobuf field {@code pb.PBAudio.id}
             */
            public long getId() {
                return id_;
            }

            /**
             * Protobuf field {@code pb.PBAudio.id}
             */
            public Builder setId(long value) {
                // Marks field 1 present even when the value is 0, so a later writeTo will emit it.
                bitField0_ |= 0x00000001;
                id_ = value;
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.id}
             */
            public Builder clearId() {
                // Clearing the bit, not only the value, is what removes the field from the encoded
                // output.
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Starts as the empty String, matching the message default, so getTitle never finds
             * null.
             */
            private Object title_ = "";

            /**
             * Protobuf field {@code pb.PBAudio.title}
             */
            public boolean hasTitle() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Protobuf field {@code pb.PBAudio.title}
             */
            public String getTitle() {
                // Unlike the message getter, this caches the decoded String even when the bytes
                // are not valid UTF-8. After that, getTitleBytes re-encodes that String instead of
                // returning the original bytes.
                Object ref = title_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    title_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.title}
             */
            public ByteString
            getTitleBytes() {
                Object ref = title_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    title_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.title}
             */
            public Builder setTitle(
                    String value) {
                // Null is rejected because every getter casts the stored object to String or
                // ByteString without checking for null first.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                title_ = value;
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.title}
             */
            public Builder clearTitle() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Takes the default from the shared default instance, which is the empty String
                // set by initFields.
                title_ = getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.title}
             */
            public Builder setTitleBytes(
                    ByteString value) {
                // Stores the bytes as given, with no UTF-8 check; they are written out unchanged
                // and decoded only if a String getter is called.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                title_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as the empty String; presence is tracked separately by bit 0x4.
             */
            private Object icon_ = "";

            /**
             * Protobuf field {@code pb.PBAudio.icon}
             */
            public boolean hasIcon() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * Protobuf field {@code pb.PBAudio.icon}
             */
            public String getIcon() {
                // Converts and caches without checking validity, so the next getIconBytes call
                // encodes the decoded String again.
                Object ref = icon_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    icon_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.icon}
             */
            public ByteString
            getIconBytes() {
                Object ref = icon_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    icon_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.icon}
             */
            public Builder setIcon(
                    String value) {
                // Sets bit 0x4 and replaces any bytes stored earlier; onChanged tells a parent
                // builder about the edit, if there is one.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                icon_ = value;
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.icon}
             */
            public Builder clearIcon() {
                bitField0_ = (bitField0_ & ~0x00000004);
                // Restores the empty default and clears bit 0x4, so buildPartial reports hasIcon
                // as false.
                icon_ = getDefaultInstance().getIcon();
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.icon}
             */
            public Builder setIconBytes(
                    ByteString value) {
                // The same bytes-as-given rule as setTitleBytes, here for field 3.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                icon_ = value;
                onChanged();
                return this;
            }

            /**
             * The builder copy of field 4; it defaults to 0 through Java field initialisation.
             */
            private int type_;

            /**
             * Protobuf field {@code pb.PBAudio.type}
             */
            public boolean hasType() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * Protobuf field {@code pb.PBAudio.type}
             */
            public int getType() {
                return type_;
            }

            /**
             * Protobuf field {@code pb.PBAudio.type}
             */
            public Builder setType(int value) {
                // Any int is accepted, including negative ones, which cost ten varint bytes on the
                // wire.
                bitField0_ |= 0x00000008;
                type_ = value;
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.type}
             */
            public Builder clearType() {
                // Resets to 0 and clears bit 0x8, so the field is no longer written.
                bitField0_ = (bitField0_ & ~0x00000008);
                type_ = 0;
                onChanged();
                return this;
            }

            /**
             * Starts as the empty String; bit 0x10 records whether it was set.
             */
            private Object typeName_ = "";

            /**
             * Protobuf field {@code pb.PBAudio.typeName}
             */
            public boolean hasTypeName() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * Protobuf field {@code pb.PBAudio.typeName}
             */
            public String getTypeName() {
                // Decodes and caches on first read, and later calls return the cached String
                // directly.
                Object ref = typeName_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    typeName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.typeName}
             */
            public ByteString
            getTypeNameBytes() {
                Object ref = typeName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    typeName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.typeName}
             */
            public Builder setTypeName(
                    String value) {
                // Sets bit 0x10; an empty string passed here still counts as present and is
                // encoded.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                typeName_ = value;
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.typeName}
             */
            public Builder clearTypeName() {
                bitField0_ = (bitField0_ & ~0x00000010);
                // Reads the empty default from the shared instance and clears bit 0x10.
                typeName_ = getDefaultInstance().getTypeName();
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.typeName}
             */
            public Builder setTypeNameBytes(
                    ByteString value) {
                // Keeps the caller's ByteString as it is; it is decoded only if getTypeName is
                // called.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                typeName_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as the empty String; presence bit 0x20.
             */
            private Object publishTime_ = "";

            /**
             * Protobuf field {@code pb.PBAudio.publishTime}
             */
            public boolean hasPublishTime() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * Protobuf field {@code pb.PBAudio.publishTime}
             */
            public String getPublishTime() {
                Object ref = publishTime_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    publishTime_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.publishTime}
             */
            public ByteString
            getPublishTimeBytes() {
                Object ref = publishTime_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    publishTime_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.publishTime}
             */
            public Builder setPublishTime(
                    String value) {
                // Accepts any non-null text, with no format check, and sets bit 0x20.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                publishTime_ = value;
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.publishTime}
             */
            public Builder clearPublishTime() {
                bitField0_ = (bitField0_ & ~0x00000020);
                // Restores the empty default and clears bit 0x20.
                publishTime_ = getDefaultInstance().getPublishTime();
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.publishTime}
             */
            public Builder setPublishTimeBytes(
                    ByteString value) {
                // Raw bytes for field 6, stored without a UTF-8 check.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                publishTime_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as the empty String; presence bit 0x40.
             */
            private Object audioUrl_ = "";

            /**
             * Protobuf field {@code pb.PBAudio.audioUrl}
             */
            public boolean hasAudioUrl() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            /**
             * Protobuf field {@code pb.PBAudio.audioUrl}
             */
            public String getAudioUrl() {
                Object ref = audioUrl_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    audioUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.audioUrl}
             */
            public ByteString
            getAudioUrlBytes() {
                Object ref = audioUrl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    audioUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.audioUrl}
             */
            public Builder setAudioUrl(
                    String value) {
                // Stores the text unchecked and sets bit 0x40.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                audioUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.audioUrl}
             */
            public Builder clearAudioUrl() {
                bitField0_ = (bitField0_ & ~0x00000040);
                // Restores the empty default and clears bit 0x40, which drops field 7 from the
                // output.
                audioUrl_ = getDefaultInstance().getAudioUrl();
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.audioUrl}
             */
            public Builder setAudioUrlBytes(
                    ByteString value) {
                // Raw bytes for field 7, written out exactly as given.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                audioUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as the empty String; presence bit 0x80.
             */
            private Object intro_ = "";

            /**
             * Protobuf field {@code pb.PBAudio.intro}
             */
            public boolean hasIntro() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            /**
             * Protobuf field {@code pb.PBAudio.intro}
             */
            public String getIntro() {
                Object ref = intro_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    intro_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.intro}
             */
            public ByteString
            getIntroBytes() {
                Object ref = intro_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    intro_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.intro}
             */
            public Builder setIntro(
                    String value) {
                // Sets bit 0x80 and replaces any earlier value, String or bytes.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                intro_ = value;
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.intro}
             */
            public Builder clearIntro() {
                bitField0_ = (bitField0_ & ~0x00000080);
                // Restores the empty default and clears bit 0x80.
                intro_ = getDefaultInstance().getIntro();
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.intro}
             */
            public Builder setIntroBytes(
                    ByteString value) {
                // Raw bytes for field 8, stored without a UTF-8 check.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                intro_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as the empty String; presence bit 0x100.
             */
            private Object shareNum_ = "";

            /**
             * Protobuf field {@code pb.PBAudio.shareNum}
             */
            public boolean hasShareNum() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            /**
             * Protobuf field {@code pb.PBAudio.shareNum}
             */
            public String getShareNum() {
                Object ref = shareNum_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    shareNum_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.shareNum}
             */
            public ByteString
            getShareNumBytes() {
                Object ref = shareNum_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    shareNum_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.shareNum}
             */
            public Builder setShareNum(
                    String value) {
                // Stored as text, so a value such as "12" is not checked to be numeric; sets bit
                // 0x100.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                shareNum_ = value;
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.shareNum}
             */
            public Builder clearShareNum() {
                bitField0_ = (bitField0_ & ~0x00000100);
                // Restores the empty default and clears bit 0x100.
                shareNum_ = getDefaultInstance().getShareNum();
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.shareNum}
             */
            public Builder setShareNumBytes(
                    ByteString value) {
                // Raw bytes for field 9, stored without a UTF-8 check.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                shareNum_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as the empty String; presence bit 0x200, the highest bit in use.
             */
            private Object shareUrl_ = "";

            /**
             * Protobuf field {@code pb.PBAudio.shareUrl}
             */
            public boolean hasShareUrl() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            /**
             * Protobuf field {@code pb.PBAudio.shareUrl}
             */
            public String getShareUrl() {
                Object ref = shareUrl_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    shareUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.shareUrl}
             */
            public ByteString
            getShareUrlBytes() {
                Object ref = shareUrl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    shareUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Protobuf field {@code pb.PBAudio.shareUrl}
             */
            public Builder setShareUrl(
                    String value) {
                // Sets bit 0x200; the value is not checked as a URL.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                shareUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.shareUrl}
             */
            public Builder clearShareUrl() {
                bitField0_ = (bitField0_ & ~0x00000200);
                // Restores the empty default and clears bit 0x200.
                shareUrl_ = getDefaultInstance().getShareUrl();
                onChanged();
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudio.shareUrl}
             */
            public Builder setShareUrlBytes(
                    ByteString value) {
                // Raw bytes for field 10, written out exactly as given.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                shareUrl_ = value;
                onChanged();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:pb.PBAudio)
        }

        static {
            // Builds the shared default through the no-init constructor and then fills in the
            // defaults; without initFields the default instance would hold null text fields, and
            // the getters would fail on them.
            defaultInstance = new PBAudio(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:pb.PBAudio)
    }

    /**
     * Read-only view shared by PBAudio and its Builder, so code that only reads values can accept
     * either one.
     */
    public interface PBAudioOrBuilder extends MessageOrBuilder {
        String getAudioUrl();

        ByteString getAudioUrlBytes();

        String getIcon();

        ByteString getIconBytes();

        long getId();

        String getIntro();

        ByteString getIntroBytes();

        String getPublishTime();

        ByteString getPublishTimeBytes();

        String getShareNum();

        ByteString getShareNumBytes();

        String getShareUrl();

        ByteString getShareUrlBytes();

        String getTitle();

        ByteString getTitleBytes();

        int getType();

        String getTypeName();

        ByteString getTypeNameBytes();

        boolean hasAudioUrl();

        boolean hasIcon();

        boolean hasId();

        boolean hasIntro();

        boolean hasPublishTime();

        boolean hasShareNum();

        boolean hasShareUrl();

        boolean hasTitle();

        boolean hasType();

        boolean hasTypeName();
    }

    /**
     * Protobuf type {@code pb.PBAudios}
     */
    public static final class PBAudios extends
            GeneratedMessage implements
            // @@protoc_insertion_point(message_implements:pb.PBAudios)
            PBAudiosOrBuilder {
        // Use PBAudios.newBuilder() to construct.
        private PBAudios(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private PBAudios(boolean noInit) {
            // Used only for the default instance; initFields in the static block then supplies the
            // empty list.
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final PBAudios defaultInstance;

        public static PBAudios getDefaultInstance() {
            return defaultInstance;
        }

        public PBAudios getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Collects every occurrence of field 1 into a list, parsing each entry with PBAudio's
         * parser. mutable_bitField0_ records whether the list has been allocated yet, so a message
         * with no entries keeps the shared empty list from initFields.
         */
        private PBAudios(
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
                        // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2). Each
                        // occurrence appends one record, so the order on the wire becomes the list
                        // order, and duplicate records are kept.
                        case 10: {
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                audios_ = new ArrayList<PBAudio>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes with PBAudio's parser, passing the registry along.
                            audios_.add(input.readMessage(PBAudio.PARSER, extensionRegistry));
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
                // Wraps the list as unmodifiable only if this parse allocated it; the empty list
                // from initFields needs no wrapping. Because this runs in finally, a partial
                // message also exposes a read-only list.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    audios_ = Collections.unmodifiableList(audios_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return PBAboutAudio.internal_static_pb_PBAudios_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PBAboutAudio.internal_static_pb_PBAudios_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBAudios.class, PBAudios.Builder.class);
        }

        public static Parser<PBAudios> PARSER =
                new AbstractParser<PBAudios>() {
                    public PBAudios parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PBAudios(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<PBAudios> getParserForType() {
            return PARSER;
        }

        public static final int AUDIOS_FIELD_NUMBER = 1;
        /**
         * Never null after construction: it is the shared empty list, a read-only list from
         * parsing, or a list handed over by the builder.
         */
        private List<PBAudio> audios_;

        /**
         * Protobuf field {@code pb.PBAudios.audios}
         */
        public List<PBAudio> getAudiosList() {
            // Returns the internal list object itself, with no copy made.
            return audios_;
        }

        /**
         * Protobuf field {@code pb.PBAudios.audios}
         */
        public List<? extends PBAudioOrBuilder>
        getAudiosOrBuilderList() {
            // The same list, seen through the read-only interface type, so no conversion is
            // needed.
            return audios_;
        }

        /**
         * Protobuf field {@code pb.PBAudios.audios}
         */
        public int getAudiosCount() {
            return audios_.size();
        }

        /**
         * Protobuf field {@code pb.PBAudios.audios}
         */
        public PBAudio getAudios(int index) {
            // An index outside 0..count-1 throws IndexOutOfBoundsException from the list.
            return audios_.get(index);
        }

        /**
         * Protobuf field {@code pb.PBAudios.audios}
         */
        public PBAudioOrBuilder getAudiosOrBuilder(
                int index) {
            return audios_.get(index);
        }

        private void initFields() {
            // The default holds no records; the parsing constructor replaces this list only when
            // at least one entry is read.
            audios_ = Collections.emptyList();
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Always ends up true. The records are not checked one by one, and PBAudio's own check
         * always passes as well.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            // Each record is written as field 1 with a length prefix, in list order; writeMessage
            // asks each record for its serialized size to write that prefix.
            for (int i = 0; i < audios_.size(); i++) {
                output.writeMessage(1, audios_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Each record costs a tag, a length varint and its own size. Example: two records of 2
            // and 5 bytes give (1 + 1 + 2) + (1 + 1 + 5) = 11, plus any unknown fields.
            for (int i = 0; i < audios_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, audios_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static PBAudios parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBAudios parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBAudios parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBAudios parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBAudios parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PBAudios parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PBAudios parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Reads one length-prefixed container, so several can be stored one after another in a
            // single stream.
            return PARSER.parseDelimitedFrom(input);
        }

        public static PBAudios parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PBAudios parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PBAudios parseFrom(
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

        public static Builder newBuilder(PBAudios prototype) {
            // Goes through mergeFrom, so the new builder starts by sharing the prototype's list
            // and copies it only on the first edit.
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
         * Protobuf type {@code pb.PBAudios}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:pb.PBAudios)
                PBAudiosOrBuilder {
            /**
             * Keeps the repeated field in one of two forms: a plain list in audios_ while
             * audiosBuilder_ is null, or a RepeatedFieldBuilder once nested builders are
             * requested. Every accessor checks which form is active; once the field builder
             * exists, audios_ is null and is not used again.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return PBAboutAudio.internal_static_pb_PBAudios_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PBAboutAudio.internal_static_pb_PBAudios_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBAudios.class, PBAudios.Builder.class);
            }

            // Construct using PBAudios.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // When the library forces field builders, the list is converted at once, so the
                // builder form is used from the start.
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getAudiosFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * In list mode this falls back to the shared empty list and clears the ownership bit;
             * in builder mode the field builder empties itself.
             */
            public Builder clear() {
                super.clear();
                if (audiosBuilder_ == null) {
                    audios_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    audiosBuilder_.clear();
                }
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return PBAboutAudio.internal_static_pb_PBAudios_descriptor;
            }

            public PBAudios getDefaultInstanceForType() {
                return PBAudios.getDefaultInstance();
            }

            public PBAudios build() {
                PBAudios result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * In list mode the list is frozen and handed to the message. Clearing bit 0x1 means
             * the builder no longer owns it, so the next edit copies it first and cannot change
             * the built message.
             */
            public PBAudios buildPartial() {
                PBAudios result = new PBAudios(this);
                int from_bitField0_ = bitField0_;
                if (audiosBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        audios_ = Collections.unmodifiableList(audios_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.audios_ = audios_;
                } else {
                    // In builder mode the field builder builds each nested builder and returns the
                    // resulting list.
                    result.audios_ = audiosBuilder_.build();
                }
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PBAudios) {
                    return mergeFrom((PBAudios) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Appends other's records after this builder's own, and nothing is replaced. If this
             * side is empty, it takes other's list object without copying and marks it as not
             * owned, so copying waits until the first edit. Example: an empty builder merges 3
             * records, then addAudios copies those 3 into a new ArrayList and appends a fourth.
             */
            public Builder mergeFrom(PBAudios other) {
                if (other == PBAudios.getDefaultInstance()) return this;
                if (audiosBuilder_ == null) {
                    if (!other.audios_.isEmpty()) {
                        if (audios_.isEmpty()) {
                            audios_ = other.audios_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureAudiosIsMutable();
                            audios_.addAll(other.audios_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.audios_.isEmpty()) {
                        if (audiosBuilder_.isEmpty()) {
                            // An empty field builder is discarded so the cheap list handover can
                            // be used; it is created again at once only when the library forces
                            // field builders.
                            audiosBuilder_.dispose();
                            audiosBuilder_ = null;
                            audios_ = other.audios_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            audiosBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getAudiosFieldBuilder() : null;
                        } else {
                            audiosBuilder_.addAllMessages(other.audios_);
                        }
                    }
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a complete container and appends its records; on failure, the records decoded
             * before the error are still merged before the exception goes on.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PBAudios parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PBAudios) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit 0x1 here does not mean presence: it says audios_ is an ArrayList this builder
             * created and may change in place.
             */
            private int bitField0_;

            private List<PBAudio> audios_ =
                    Collections.emptyList();

            /**
             * Copy-on-write step: a list that is not owned, such as the shared empty list or one
             * borrowed from a message, is copied into a new ArrayList before the first change.
             * Later calls find the bit set and do nothing.
             */
            private void ensureAudiosIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    audios_ = new ArrayList<PBAudio>(audios_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Null until getAudiosFieldBuilder creates it; from then on, it alone holds the
             * records.
             */
            private RepeatedFieldBuilder<
                    PBAudio, PBAudio.Builder, PBAudioOrBuilder> audiosBuilder_;

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public List<PBAudio> getAudiosList() {
                if (audiosBuilder_ == null) {
                    // Wrapped as read-only so callers cannot skip ensureAudiosIsMutable and edit a
                    // list that may be shared with a built message.
                    return Collections.unmodifiableList(audios_);
                } else {
                    return audiosBuilder_.getMessageList();
                }
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public int getAudiosCount() {
                if (audiosBuilder_ == null) {
                    return audios_.size();
                } else {
                    return audiosBuilder_.getCount();
                }
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public PBAudio getAudios(int index) {
                if (audiosBuilder_ == null) {
                    return audios_.get(index);
                } else {
                    return audiosBuilder_.getMessage(index);
                }
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public Builder setAudios(
                    int index, PBAudio value) {
                // Replaces the record at index, which must already exist. In list mode, null is
                // rejected before the list is copied.
                if (audiosBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAudiosIsMutable();
                    audios_.set(index, value);
                    onChanged();
                } else {
                    audiosBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public Builder setAudios(
                    int index, PBAudio.Builder builderForValue) {
                if (audiosBuilder_ == null) {
                    ensureAudiosIsMutable();
                    // The given builder is built right away, so later edits to builderForValue do
                    // not reach this list.
                    audios_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    audiosBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public Builder addAudios(PBAudio value) {
                if (audiosBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAudiosIsMutable();
                    // Makes the list owned first, then appends; onChanged tells any parent builder
                    // about the edit.
                    audios_.add(value);
                    onChanged();
                } else {
                    audiosBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public Builder addAudios(
                    int index, PBAudio value) {
                if (audiosBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAudiosIsMutable();
                    // The index may equal the current count, which appends; a larger index throws
                    // from the list.
                    audios_.add(index, value);
                    onChanged();
                } else {
                    audiosBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public Builder addAudios(
                    PBAudio.Builder builderForValue) {
                if (audiosBuilder_ == null) {
                    ensureAudiosIsMutable();
                    // Builds a snapshot of the given builder and appends it; the builder stays
                    // separate from the stored record.
                    audios_.add(builderForValue.build());
                    onChanged();
                } else {
                    audiosBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public Builder addAudios(
                    int index, PBAudio.Builder builderForValue) {
                if (audiosBuilder_ == null) {
                    ensureAudiosIsMutable();
                    audios_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    audiosBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public Builder addAllAudios(
                    Iterable<? extends PBAudio> values) {
                if (audiosBuilder_ == null) {
                    ensureAudiosIsMutable();
                    // Makes the list owned first, then copies each element of values onto its end
                    // through the library helper.
                    com.google.protobuf.GeneratedMessage.Builder.addAll(
                            values, audios_);
                    onChanged();
                } else {
                    audiosBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public Builder clearAudios() {
                if (audiosBuilder_ == null) {
                    // In list mode this returns to the shared empty list and drops ownership, so
                    // no copy is made until the next edit.
                    audios_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    audiosBuilder_.clear();
                }
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public Builder removeAudios(int index) {
                if (audiosBuilder_ == null) {
                    ensureAudiosIsMutable();
                    // Shifts later records down by one; an index outside 0..count-1 throws from
                    // the list.
                    audios_.remove(index);
                    onChanged();
                } else {
                    audiosBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public PBAudio.Builder getAudiosBuilder(
                    int index) {
                // Switches the field to builder mode for good, then returns a live builder for the
                // record at index; edits to it appear in the next build.
                return getAudiosFieldBuilder().getBuilder(index);
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public PBAudioOrBuilder getAudiosOrBuilder(
                    int index) {
                // In builder mode this may return a nested builder rather than a finished message,
                // which is why the return type is the shared read interface.
                if (audiosBuilder_ == null) {
                    return audios_.get(index);
                } else {
                    return audiosBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public List<? extends PBAudioOrBuilder>
            getAudiosOrBuilderList() {
                if (audiosBuilder_ != null) {
                    // In builder mode the field builder returns its own view, which holds messages
                    // or nested builders as each entry requires.
                    return audiosBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(audios_);
                }
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public PBAudio.Builder addAudiosBuilder() {
                // Appends an empty record and returns its builder, which also forces builder mode.
                return getAudiosFieldBuilder().addBuilder(
                        PBAudio.getDefaultInstance());
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public PBAudio.Builder addAudiosBuilder(
                    int index) {
                // Inserts an empty record at index and returns its builder, switching to builder
                // mode.
                return getAudiosFieldBuilder().addBuilder(
                        index, PBAudio.getDefaultInstance());
            }

            /**
             * Protobuf field {@code pb.PBAudios.audios}
             */
            public List<PBAudio.Builder>
            getAudiosBuilderList() {
                // Returns the nested builders themselves, so editing any of them changes this
                // container's next build.
                return getAudiosFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<
                    PBAudio, PBAudio.Builder, PBAudioOrBuilder>
            getAudiosFieldBuilder() {
                // Creates the field builder from the current list, telling it whether the list is
                // owned so it knows whether it may change the list in place, and passing this
                // builder as parent so nested edits call back into onChanged. audios_ is then set
                // to null so no code path can read an outdated list.
                if (audiosBuilder_ == null) {
                    audiosBuilder_ = new RepeatedFieldBuilder<
                            PBAudio, PBAudio.Builder, PBAudioOrBuilder>(
                            audios_,
                            ((bitField0_ & 0x00000001) == 0x00000001),
                            getParentForChildren(),
                            isClean());
                    audios_ = null;
                }
                return audiosBuilder_;
            }

            // @@protoc_insertion_point(builder_scope:pb.PBAudios)
        }

        static {
            // Creates the shared empty container; initFields supplies its empty list, so
            // getAudiosCount on the default returns 0.
            defaultInstance = new PBAudios(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:pb.PBAudios)
    }

    /**
     * Read-only view shared by PBAudios and its Builder, so code that only reads can accept either
     * one.
     */
    public interface PBAudiosOrBuilder extends MessageOrBuilder {
        PBAudio getAudios(int index);

        int getAudiosCount();

        List<PBAudio> getAudiosList();

        PBAudioOrBuilder getAudiosOrBuilder(int index);

        List<? extends PBAudioOrBuilder> getAudiosOrBuilderList();
    }

    /**
     * Filled once by the assigner callback in the static block below; both message classes and
     * their builders read these for descriptors and reflection.
     */
    private static Descriptors.Descriptor
            internal_static_pb_PBAudio_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable
            internal_static_pb_PBAudio_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_pb_PBAudios_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable
            internal_static_pb_PBAudios_fieldAccessorTable;
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // The schema file in serialized form, split across string literals; it is passed unchanged
        // to the library, which parses it into a FileDescriptor.
        final String[] descriptorText = {"\n\022PBAboutAudio.proto\022\002pb\"\254\001\n\007PBAudio" +
                "\022\n\n\002id\030\001 \001(\003\022\r\n\005title\030\002 \001(\t\022\014\n\004icon\030\003" +
                " \001(\t\022\014\n\004type\030\004 \001(\005\022\020\n\btypeName\030\005 \001(\t\022\023\n" +
                "\013publishTime\030\006 \001(\t\022\020\n\baudioUrl\030\007 \001(\t\022\r" +
                "\n\005intro\030\010 \001(\t\022\020\n\bshareNum\030\t \001(\t\022\020\n\bshare" +
                "Url\030\n \001(\t\"'\n\bPBAudios\022\033\n\006audios\030\001 \003(\0132\013" +
                ".pb.PBAudioB1\n!com.jiecao.news.jiecaonew" +
                "s.dto.pbB\014PBAboutAudio"};
        // Called back by the library once the FileDescriptor is built. Message types are picked by
        // position, 0 for PBAudio and 1 for PBAudios, so the order of declarations in the
        // descriptor must match. Each accessor table lists camel-case field names in field order;
        // these names select the get, set and has methods used by reflection.
        final Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        internal_static_pb_PBAudio_descriptor =
                                getDescriptor().getMessageTypes().get(0);
                        internal_static_pb_PBAudio_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_pb_PBAudio_descriptor,
                                new String[]{"Id", "Title", "Icon", "Type", "TypeName", "PublishTime", "AudioUrl", "Intro", "ShareNum", "ShareUrl",});
                        internal_static_pb_PBAudios_descriptor =
                                getDescriptor().getMessageTypes().get(1);
                        internal_static_pb_PBAudios_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_pb_PBAudios_descriptor,
                                new String[]{"Audios",});
                        // Returning null means this file needs no extension registry.
                        return null;
                    }
                };
        // The empty array says that this schema file depends on no other descriptor files.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorText,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        // Set once the static block above has run, and the first access to this class makes sure
        // that happens.
        return descriptor;
    }

    // @@protoc_insertion_point(outer_class_scope)
}
