/*
 * Defines two protobuf message classes and their builders. PBGoods is a flat record of thirty-one
 * fields: strings, 32- and 64-bit integers, three repeated lists, and nested messages from
 * PBAboutUser and PBAboutExpInfo. PBGoodsResponse pairs a PBUGCStatus message with a list of
 * PBGoods. Bytes become a message through each class's static PARSER, whose private constructor
 * reads tags in a loop and sets fields and presence bits; writeTo and getSerializedSize read the
 * same bits back out. Built messages never change, and edits go through a Builder whose
 * buildPartial copies values and remaps its presence bits into the message's layout. The static
 * block at the end must run before any descriptor or reflection call, since it fills the
 * descriptor fields those calls read.
 */
package com.zallemex.news.jiecaonews.dto.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.SingleFieldBuilderV3;

import java.io.ObjectStreamException;

/**
 * Outer holder class. It is never instantiated; it only scopes the two message types, their
 * OrBuilder interfaces and the static descriptor state that both messages share.
 */
public final class PBAboutGoods {
    /**
     * Private so the holder cannot be instantiated; every useful member is static or nested.
     */
    private PBAboutGoods() {
    }

    /**
     * Empty because no extensions are declared for these messages. Callers that register
     * extensions for every file can still call it safely, and it leaves the registry unchanged.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    }

    /**
     * Read-only view shared by PBGoods and PBGoods.Builder, so code can inspect either one without
     * building. Singular fields come as a has/get pair. A has method is false while the field
     * holds its default value only because it was never set. String fields also offer a Bytes
     * accessor for their raw UTF-8 form.
     */
    public interface PBGoodsOrBuilder
            extends com.google.protobuf.MessageOrBuilder {

        /**
         * True only when encodedId was set or parsed, which tells an explicit empty string apart
         * from an absent field; getEncodedId returns "" in both cases.
         */
        boolean hasEncodedId();

        String getEncodedId();

        ByteString
        getEncodedIdBytes();

        boolean hasName();

        String getName();

        ByteString
        getNameBytes();

        /**
         * Repeated fields have no has method. An empty list means the field is absent, so callers
         * should test the count rather than compare with null.
         */
        ProtocolStringList
        getUrlsList();

        int getUrlsCount();

        String getUrls(int index);

        ByteString
        getUrlsBytes(int index);

        boolean hasSnNo();

        int getSnNo();

        boolean hasRevealedNumber();

        int getRevealedNumber();

        boolean hasJoinedNumber();

        int getJoinedNumber();

        boolean hasPayedNumber();

        int getPayedNumber();

        boolean hasStatus();

        int getStatus();

        boolean hasStartTime();

        long getStartTime();

        boolean hasStopTime();

        long getStopTime();

        boolean hasCountDown();

        long getCountDown();

        /**
         * Presence of the nested winner record. When absent, getLuckyUser still returns a non-null
         * default instance rather than null.
         */
        boolean hasLuckyUser();

        PBAboutUser.PBUserDetailInfo getLuckyUser();

        /**
         * Lets callers read the nested record without forcing a build; on a Builder it may return
         * a live nested builder instead of a frozen message.
         */
        PBAboutUser.PBUserDetailInfoOrBuilder getLuckyUserOrBuilder();

        boolean hasLuckyNo();

        int getLuckyNo();

        boolean hasLuckyUserPayedNum();

        int getLuckyUserPayedNum();

        /**
         * Boxed list view; the message side hands back its internal unmodifiable list, while the
         * builder side wraps its working list.
         */
        java.util.List<Integer> getLotteryNosList();

        int getLotteryNosCount();

        int getLotteryNos(int index);

        boolean hasPrice();

        int getPrice();

        java.util.List<Integer> getShortCutNumList();

        int getShortCutNumCount();

        int getShortCutNum(int index);

        boolean hasSscLuckyNo();

        String getSscLuckyNo();

        ByteString
        getSscLuckyNoBytes();

        boolean hasBaseNumA();

        long getBaseNumA();

        boolean hasSscNo();

        String getSscNo();

        ByteString
        getSscNoBytes();

        boolean hasNextSnId();

        String getNextSnId();

        ByteString
        getNextSnIdBytes();

        boolean hasIsShared();

        int getIsShared();

        boolean hasOpenTime();

        long getOpenTime();

        boolean hasNewSnId();

        String getNewSnId();

        ByteString
        getNewSnIdBytes();

        boolean hasGoodsType();

        int getGoodsType();

        boolean hasAddressStatus();

        int getAddressStatus();

        boolean hasHot();

        int getHot();

        boolean hasShareUrl();

        String getShareUrl();

        ByteString
        getShareUrlBytes();

        boolean hasExpInfo();

        PBAboutExpInfo.PBExpInfo getExpInfo();

        PBAboutExpInfo.PBExpInfoOrBuilder getExpInfoOrBuilder();

        boolean hasDetailUrl();

        String getDetailUrl();

        ByteString
        getDetailUrlBytes();

        boolean hasCreateTime();

        long getCreateTime();
    }

    /**
     * Immutable goods record. Instances come from PARSER, from Builder.buildPartial or from the
     * shared default instance, and no public method alters a field after construction. Each
     * singular field has a bit in bitField0_ that drives has methods, serialization and size
     * computation. Repeated fields carry no bit and are written whenever non-empty.
     */
    public static final class PBGoods extends com.google.protobuf.GeneratedMessage
            implements PBGoodsOrBuilder {

        /**
         * Used by buildPartial. It only captures the builder's unknown fields here; buildPartial
         * copies every declared field and the presence bits into the new object afterwards.
         */
        private PBGoods(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Constructor for the default instance only. It skips field setup, so the static block
         * must call initFields right after, or the fields would stay null.
         */
        private PBGoods(boolean noInit) {
            this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Shared instance holding all defaults. mergeFrom compares against it by identity to skip
         * work, and clearX methods read their string defaults from it.
         */
        private static final PBGoods defaultInstance;

        public static PBGoods getDefaultInstance() {
            return defaultInstance;
        }

        public PBGoods getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Tags the parser did not recognise, kept so that writeTo can echo them back unchanged and
         * a round trip does not lose data.
         */
        private final com.google.protobuf.UnknownFieldSet unknownFields;

        @Override
        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parses one message from the stream. It loops over tags until end of input (tag 0) or an
         * end-group tag, and dispatches on the full tag value, which is the field number shifted
         * left 3 bits OR'd with the wire type. Each known tag sets the field and its presence bit.
         * Unknown tags are stored. On failure it attaches itself as the unfinished message so
         * callers can recover what was read.
         */
        private PBGoods(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Must come first so that fields missing from the input hold their defaults instead of
            // null; later cases overwrite only what appears.
            initFields();
            // Tracks which repeated lists have been swapped for a fresh mutable list during this
            // parse. It is separate from bitField0_, which holds presence bits: the bit 0x4 here
            // means urls was allocated, while 0x4 in bitField0_ means snNo is present.
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag of 0 means the end of input was reached at a field boundary; that is
                    // how a complete top-level message ends.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Unrecognised tags go to the unknown-field set. parseUnknownField returns
                        // false on an end-group tag, which ends this message as the close of an
                        // enclosing group.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The raw bytes are
                        // stored, and UTF-8 decoding waits until getEncodedId is first called.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            encodedId_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            name_ = input.readBytes();
                            break;
                        }
                        // Tag 26 is field 3, length-delimited. Each occurrence adds one string.
                        // The first one replaces the shared EMPTY list with a private
                        // LazyStringArrayList, because adding to EMPTY directly would fail.
                        case 26: {
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                urls_ = new com.google.protobuf.LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            urls_.add(input.readBytes());
                            break;
                        }
                        // Tag 32 is field 4 as a varint (4 << 3 | 0). Its presence bit is 0x4, not
                        // 0x8, because the repeated urls field in between takes no bit in the
                        // message layout.
                        case 32: {
                            bitField0_ |= 0x00000004;
                            snNo_ = input.readInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000008;
                            revealedNumber_ = input.readInt32();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000010;
                            joinedNumber_ = input.readInt32();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000020;
                            payedNumber_ = input.readInt32();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000040;
                            status_ = input.readInt32();
                            break;
                        }
                        // Tag 72 is field 9 as a varint, read as a 64-bit value; the same
                        // readInt64 path serves stopTime, countDown, baseNumA, openTime and
                        // createTime.
                        case 72: {
                            bitField0_ |= 0x00000080;
                            startTime_ = input.readInt64();
                            break;
                        }
                        case 80: {
                            bitField0_ |= 0x00000100;
                            stopTime_ = input.readInt64();
                            break;
                        }
                        case 88: {
                            bitField0_ |= 0x00000200;
                            countDown_ = input.readInt64();
                            break;
                        }
                        // Tag 98 is field 12, an embedded message. If luckyUser already appeared
                        // earlier in the stream, the old value is turned into a builder and the
                        // new one is merged into it, so repeated occurrences combine instead of
                        // the last one replacing the rest.
                        case 98: {
                            PBAboutUser.PBUserDetailInfo.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                                subBuilder = luckyUser_.toBuilder();
                            }
                            // The nested parse runs inside a length limit set by readMessage, so a
                            // malformed inner record throws and never reads past its own bytes.
                            luckyUser_ = input.readMessage(PBAboutUser.PBUserDetailInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(luckyUser_);
                                luckyUser_ = subBuilder.buildPartial();
                            }
                            // The bit is set after the merge so that the check at the top of this
                            // case saw only earlier occurrences.
                            bitField0_ |= 0x00000400;
                            break;
                        }
                        case 104: {
                            bitField0_ |= 0x00000800;
                            luckyNo_ = input.readInt32();
                            break;
                        }
                        case 112: {
                            bitField0_ |= 0x00001000;
                            luckyUserPayedNum_ = input.readInt32();
                            break;
                        }
                        // Tag 120 is field 15 in unpacked form (15 << 3 | 0), one value per tag.
                        // The list is allocated on the first element, after which further values
                        // are appended.
                        case 120: {
                            if (!((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
                                lotteryNos_ = new java.util.ArrayList<Integer>();
                                mutable_bitField0_ |= 0x00004000;
                            }
                            lotteryNos_.add(input.readInt32());
                            break;
                        }
                        // Tag 122 is the same field 15 with wire type 2. Both forms may appear in
                        // one stream and append to the same list, so a reader accepts either
                        // encoding.
                        case 122: {
                            // packed encoding of lotteryNos
                            int length = input.readRawVarint32();
                            // pushLimit makes getBytesUntilLimit count down to zero at the end of
                            // the packed run. For example, a length of 3 holding values 1, 2 and 3
                            // yields three reads, and popLimit then restores the outer limit.
                            int limit = input.pushLimit(length);
                            // The list is allocated only when the run has bytes. A zero-length
                            // packed run leaves the shared empty list in place, so no mutable list
                            // exists for it.
                            if (!((mutable_bitField0_ & 0x00004000) == 0x00004000) && input.getBytesUntilLimit() > 0) {
                                lotteryNos_ = new java.util.ArrayList<Integer>();
                                mutable_bitField0_ |= 0x00004000;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                lotteryNos_.add(input.readInt32());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        // Tag 128 is field 16 as a varint. At 128 it is the first tag here that
                        // needs two varint bytes.
                        case 128: {
                            bitField0_ |= 0x00002000;
                            price_ = input.readInt32();
                            break;
                        }
                        // Tag 136 is field 17, unpacked (17 << 3 | 0); the mutable flag 0x10000 is
                        // local to this parse and is separate from presence bits.
                        case 136: {
                            if (!((mutable_bitField0_ & 0x00010000) == 0x00010000)) {
                                shortCutNum_ = new java.util.ArrayList<Integer>();
                                mutable_bitField0_ |= 0x00010000;
                            }
                            shortCutNum_.add(input.readInt32());
                            break;
                        }
                        // Tag 138 is the packed form of field 17, handled like the packed
                        // lotteryNos case with its own limit push and pop.
                        case 138: {
                            // packed encoding of shortCutNum
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            if (!((mutable_bitField0_ & 0x00010000) == 0x00010000) && input.getBytesUntilLimit() > 0) {
                                shortCutNum_ = new java.util.ArrayList<Integer>();
                                mutable_bitField0_ |= 0x00010000;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                shortCutNum_.add(input.readInt32());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        // Tag 146 is field 18. The message bit is 0x4000 because three repeated
                        // fields (3, 15 and 17) are skipped, so field 18 is the fifteenth singular
                        // field.
                        case 146: {
                            bitField0_ |= 0x00004000;
                            sscLuckyNo_ = input.readBytes();
                            break;
                        }
                        case 152: {
                            bitField0_ |= 0x00008000;
                            baseNumA_ = input.readInt64();
                            break;
                        }
                        case 162: {
                            bitField0_ |= 0x00010000;
                            sscNo_ = input.readBytes();
                            break;
                        }
                        case 170: {
                            bitField0_ |= 0x00020000;
                            nextSnId_ = input.readBytes();
                            break;
                        }
                        case 176: {
                            bitField0_ |= 0x00040000;
                            isShared_ = input.readInt32();
                            break;
                        }
                        case 184: {
                            bitField0_ |= 0x00080000;
                            openTime_ = input.readInt64();
                            break;
                        }
                        case 194: {
                            bitField0_ |= 0x00100000;
                            newSnId_ = input.readBytes();
                            break;
                        }
                        case 200: {
                            bitField0_ |= 0x00200000;
                            goodsType_ = input.readInt32();
                            break;
                        }
                        case 208: {
                            bitField0_ |= 0x00400000;
                            addressStatus_ = input.readInt32();
                            break;
                        }
                        case 216: {
                            bitField0_ |= 0x00800000;
                            hot_ = input.readInt32();
                            break;
                        }
                        case 226: {
                            bitField0_ |= 0x01000000;
                            shareUrl_ = input.readBytes();
                            break;
                        }
                        // Tag 234 is field 29, the nested PBExpInfo record, with the same
                        // merge-on-repeat behaviour as luckyUser.
                        case 234: {
                            PBAboutExpInfo.PBExpInfo.Builder subBuilder = null;
                            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                                subBuilder = expInfo_.toBuilder();
                            }
                            expInfo_ = input.readMessage(PBAboutExpInfo.PBExpInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(expInfo_);
                                expInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x02000000;
                            break;
                        }
                        case 242: {
                            bitField0_ |= 0x04000000;
                            detailUrl_ = input.readBytes();
                            break;
                        }
                        // Tag 248 is field 31, the last field. Its bit 0x08000000 is the 28th,
                        // matching the twenty-eight singular fields in the message layout.
                        case 248: {
                            bitField0_ |= 0x08000000;
                            createTime_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this partly filled object lets Builder.mergeFrom keep every field
                // decoded before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures are rethrown as InvalidProtocolBufferException, so callers of
                // the parsing constructor see one exception type.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // The finally block runs on success and failure alike, so even a partial message
                // never exposes a mutable list. Only lists allocated during this parse need
                // wrapping; the shared defaults are already immutable.
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    this.urls_ = this.urls_.getUnmodifiableView();
                }
                if (((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
                    lotteryNos_ = java.util.Collections.unmodifiableList(lotteryNos_);
                }
                if (((mutable_bitField0_ & 0x00010000) == 0x00010000)) {
                    shortCutNum_ = java.util.Collections.unmodifiableList(shortCutNum_);
                }
                // The unknown-field set is built even when parsing fails, so the unfinished
                // message still carries whatever was skipped.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the descriptor filled in by the outer static block; calling it earlier would
         * return null.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return PBAboutGoods.goodsDescriptor;
        }

        /**
         * The accessor table binds reflective access to the field names in the outer static block.
         * ensureFieldAccessorsInitialized sets it up on first use and returns the same table
         * afterwards.
         */
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PBAboutGoods.goodsFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBGoods.class, Builder.class);
        }

        /**
         * Entry point for every parseFrom overload. parsePartialFrom only runs the parsing
         * constructor; the base parser's parseFrom variants add the isInitialized check, which
         * always passes for PBGoods.
         */
        public static Parser<PBGoods> PARSER =
                new AbstractParser<PBGoods>() {
                    public PBGoods parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PBGoods(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<PBGoods> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits for the twenty-eight singular fields, in field-number order and skipping
         * repeated fields. For example, snNo is 0x4, price 0x2000 and createTime 0x08000000. The
         * builder numbers the same fields differently, and buildPartial translates between the two
         * layouts.
         */
        private int bitField0_;
        public static final int ENCODEDID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString. Parsing stores bytes and the getters convert and
         * cache, so each form is computed at most once per representation.
         */
        private Object encodedId_;

        public boolean hasEncodedId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns the cached String if present. Otherwise it decodes the bytes and caches the
         * String only when they are valid UTF-8, so invalid input is decoded again on each call
         * and getEncodedIdBytes keeps returning the original bytes unchanged.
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
         * Reverse of getEncodedId: a String is encoded once and the ByteString replaces it, so
         * writeTo and getSerializedSize do not encode the same text twice.
         */
        public ByteString
        getEncodedIdBytes() {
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

        public static final int NAME_FIELD_NUMBER = 2;
        private Object name_;

        public boolean hasName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Same lazy decoding as getEncodedId. For example, bytes 0xC3 0xA9 decode to "é" and are
         * cached, while a lone byte 0xC3 decodes to a replacement character and stays stored as
         * bytes.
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

        public ByteString
        getNameBytes() {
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

        public static final int URLS_FIELD_NUMBER = 3;
        /**
         * After parsing this is either the shared empty list or an unmodifiable view over the
         * parsed list; after building it is whatever the builder handed over, made unmodifiable
         * when the builder owned it.
         */
        private com.google.protobuf.LazyStringList urls_;

        /**
         * Returns the internal list itself; it cannot be modified, so sharing it does not break
         * immutability.
         */
        public ProtocolStringList
        getUrlsList() {
            return urls_;
        }

        public int getUrlsCount() {
            return urls_.size();
        }

        public String getUrls(int index) {
            return urls_.get(index);
        }

        public ByteString
        getUrlsBytes(int index) {
            // Gives the raw bytes of one element without UTF-8 decoding; an index outside the list
            // throws from the underlying list.
            return urls_.getByteString(index);
        }

        public static final int SNNO_FIELD_NUMBER = 4;
        /**
         * Zero until set; hasSnNo, not the value, tells an explicit 0 from an absent field.
         */
        private int snNo_;

        /**
         * Message bit 0x4 here, while the builder uses 0x8 for the same field because its 0x4
         * tracks urls.
         */
        public boolean hasSnNo() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getSnNo() {
            return snNo_;
        }

        public static final int REVEALEDNUMBER_FIELD_NUMBER = 5;
        private int revealedNumber_;

        public boolean hasRevealedNumber() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getRevealedNumber() {
            return revealedNumber_;
        }

        public static final int JOINEDNUMBER_FIELD_NUMBER = 6;
        private int joinedNumber_;

        public boolean hasJoinedNumber() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public int getJoinedNumber() {
            return joinedNumber_;
        }

        public static final int PAYEDNUMBER_FIELD_NUMBER = 7;
        private int payedNumber_;

        public boolean hasPayedNumber() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public int getPayedNumber() {
            return payedNumber_;
        }

        public static final int STATUS_FIELD_NUMBER = 8;
        private int status_;

        public boolean hasStatus() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public int getStatus() {
            return status_;
        }

        /**
         * Stored as a signed 64-bit value, written with writeInt64. Negative numbers therefore
         * take ten bytes on the wire.
         */
        public static final int STARTTIME_FIELD_NUMBER = 9;
        private long startTime_;

        public boolean hasStartTime() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public long getStartTime() {
            return startTime_;
        }

        public static final int STOPTIME_FIELD_NUMBER = 10;
        private long stopTime_;

        public boolean hasStopTime() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        public long getStopTime() {
            return stopTime_;
        }

        public static final int COUNTDOWN_FIELD_NUMBER = 11;
        private long countDown_;

        public boolean hasCountDown() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        public long getCountDown() {
            return countDown_;
        }

        public static final int LUCKYUSER_FIELD_NUMBER = 12;
        /**
         * Never null after construction: initFields or buildPartial always puts a message here,
         * the shared default instance when nothing was set.
         */
        private PBAboutUser.PBUserDetailInfo luckyUser_;

        public boolean hasLuckyUser() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        public PBAboutUser.PBUserDetailInfo getLuckyUser() {
            return luckyUser_;
        }

        /**
         * Returns the frozen nested message; the message side has no live builders to hand out.
         */
        public PBAboutUser.PBUserDetailInfoOrBuilder getLuckyUserOrBuilder() {
            return luckyUser_;
        }

        public static final int LUCKYNO_FIELD_NUMBER = 13;
        private int luckyNo_;

        public boolean hasLuckyNo() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        public int getLuckyNo() {
            return luckyNo_;
        }

        public static final int LUCKYUSERPAYEDNUM_FIELD_NUMBER = 14;
        private int luckyUserPayedNum_;

        public boolean hasLuckyUserPayedNum() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        public int getLuckyUserPayedNum() {
            return luckyUserPayedNum_;
        }

        public static final int LOTTERYNOS_FIELD_NUMBER = 15;
        /**
         * Boxed Integers in an unmodifiable list after parsing or building. getLotteryNos unboxes
         * on read, so each call allocates nothing beyond the list access.
         */
        private java.util.List<Integer> lotteryNos_;

        public java.util.List<Integer>
        getLotteryNosList() {
            return lotteryNos_;
        }

        public int getLotteryNosCount() {
            return lotteryNos_.size();
        }

        public int getLotteryNos(int index) {
            // Auto-unboxes the element; an index out of range throws from the list before any
            // unboxing.
            return lotteryNos_.get(index);
        }

        public static final int PRICE_FIELD_NUMBER = 16;
        private int price_;

        public boolean hasPrice() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        public int getPrice() {
            return price_;
        }

        public static final int SHORTCUTNUM_FIELD_NUMBER = 17;
        /**
         * Same representation as lotteryNos, but its wire tag is two bytes, which is why the size
         * code below counts 2 per element.
         */
        private java.util.List<Integer> shortCutNum_;

        public java.util.List<Integer>
        getShortCutNumList() {
            return shortCutNum_;
        }

        public int getShortCutNumCount() {
            return shortCutNum_.size();
        }

        public int getShortCutNum(int index) {
            return shortCutNum_.get(index);
        }

        public static final int SSCLUCKYNO_FIELD_NUMBER = 18;
        /**
         * Lazy String/ByteString holder like encodedId_; message bit 0x4000, builder bit 0x20000.
         */
        private Object sscLuckyNo_;

        public boolean hasSscLuckyNo() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        public String getSscLuckyNo() {
            Object ref = sscLuckyNo_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sscLuckyNo_ = s;
                }
                return s;
            }
        }

        public ByteString
        getSscLuckyNoBytes() {
            Object ref = sscLuckyNo_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                sscLuckyNo_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int BASENUMA_FIELD_NUMBER = 19;
        /**
         * 64-bit value with message bit 0x8000; the builder stores it under 0x40000.
         */
        private long baseNumA_;

        public boolean hasBaseNumA() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        public long getBaseNumA() {
            return baseNumA_;
        }

        public static final int SSCNO_FIELD_NUMBER = 20;
        private Object sscNo_;

        public boolean hasSscNo() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        public String getSscNo() {
            Object ref = sscNo_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sscNo_ = s;
                }
                return s;
            }
        }

        public ByteString
        getSscNoBytes() {
            Object ref = sscNo_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                sscNo_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int NEXTSNID_FIELD_NUMBER = 21;
        private Object nextSnId_;

        public boolean hasNextSnId() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        public String getNextSnId() {
            Object ref = nextSnId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    nextSnId_ = s;
                }
                return s;
            }
        }

        public ByteString
        getNextSnIdBytes() {
            Object ref = nextSnId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                nextSnId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int ISSHARED_FIELD_NUMBER = 22;
        /**
         * Message bit 0x40000 for field 22; the builder's bit for the same field is 0x200000.
         */
        private int isShared_;

        public boolean hasIsShared() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }

        public int getIsShared() {
            return isShared_;
        }

        public static final int OPENTIME_FIELD_NUMBER = 23;
        private long openTime_;

        public boolean hasOpenTime() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }

        public long getOpenTime() {
            return openTime_;
        }

        public static final int NEWSNID_FIELD_NUMBER = 24;
        private Object newSnId_;

        public boolean hasNewSnId() {
            return ((bitField0_ & 0x00100000) == 0x00100000);
        }

        public String getNewSnId() {
            Object ref = newSnId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    newSnId_ = s;
                }
                return s;
            }
        }

        public ByteString
        getNewSnIdBytes() {
            Object ref = newSnId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                newSnId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int GOODSTYPE_FIELD_NUMBER = 25;
        private int goodsType_;

        public boolean hasGoodsType() {
            return ((bitField0_ & 0x00200000) == 0x00200000);
        }

        public int getGoodsType() {
            return goodsType_;
        }

        public static final int ADDRESSSTATUS_FIELD_NUMBER = 26;
        private int addressStatus_;

        public boolean hasAddressStatus() {
            return ((bitField0_ & 0x00400000) == 0x00400000);
        }

        public int getAddressStatus() {
            return addressStatus_;
        }

        public static final int HOT_FIELD_NUMBER = 27;
        private int hot_;

        public boolean hasHot() {
            return ((bitField0_ & 0x00800000) == 0x00800000);
        }

        public int getHot() {
            return hot_;
        }

        public static final int SHAREURL_FIELD_NUMBER = 28;
        private Object shareUrl_;

        public boolean hasShareUrl() {
            return ((bitField0_ & 0x01000000) == 0x01000000);
        }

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

        public ByteString
        getShareUrlBytes() {
            Object ref = shareUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                shareUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int EXPINFO_FIELD_NUMBER = 29;
        /**
         * Nested PBExpInfo record, never null. The default instance is used when the field is
         * absent.
         */
        private PBAboutExpInfo.PBExpInfo expInfo_;

        public boolean hasExpInfo() {
            return ((bitField0_ & 0x02000000) == 0x02000000);
        }

        public PBAboutExpInfo.PBExpInfo getExpInfo() {
            return expInfo_;
        }

        public PBAboutExpInfo.PBExpInfoOrBuilder getExpInfoOrBuilder() {
            return expInfo_;
        }

        public static final int DETAILURL_FIELD_NUMBER = 30;
        private Object detailUrl_;

        public boolean hasDetailUrl() {
            return ((bitField0_ & 0x04000000) == 0x04000000);
        }

        public String getDetailUrl() {
            Object ref = detailUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    detailUrl_ = s;
                }
                return s;
            }
        }

        public ByteString
        getDetailUrlBytes() {
            Object ref = detailUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                detailUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int CREATETIME_FIELD_NUMBER = 31;
        /**
         * Highest field. Message bit 0x08000000, builder bit 0x40000000, which in the builder
         * leaves only the sign bit of the int free.
         */
        private long createTime_;

        public boolean hasCreateTime() {
            return ((bitField0_ & 0x08000000) == 0x08000000);
        }

        public long getCreateTime() {
            return createTime_;
        }

        /**
         * Sets every field to its proto default: "" for strings, 0 for numbers, empty immutable
         * lists and the nested default instances. It is called from the parsing constructor and
         * the static block, and buildPartial does not need it because it assigns every field
         * itself.
         */
        private void initFields() {
            encodedId_ = "";
            name_ = "";
            urls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            snNo_ = 0;
            revealedNumber_ = 0;
            joinedNumber_ = 0;
            payedNumber_ = 0;
            status_ = 0;
            startTime_ = 0L;
            stopTime_ = 0L;
            countDown_ = 0L;
            luckyUser_ = PBAboutUser.PBUserDetailInfo.getDefaultInstance();
            luckyNo_ = 0;
            luckyUserPayedNum_ = 0;
            lotteryNos_ = java.util.Collections.emptyList();
            price_ = 0;
            shortCutNum_ = java.util.Collections.emptyList();
            sscLuckyNo_ = "";
            baseNumA_ = 0L;
            sscNo_ = "";
            nextSnId_ = "";
            isShared_ = 0;
            openTime_ = 0L;
            newSnId_ = "";
            goodsType_ = 0;
            addressStatus_ = 0;
            hot_ = 0;
            shareUrl_ = "";
            expInfo_ = PBAboutExpInfo.PBExpInfo.getDefaultInstance();
            detailUrl_ = "";
            createTime_ = 0L;
        }

        /**
         * Tri-state cache: -1 not yet computed, 0 known false, 1 known true. A byte is used so
         * that the unset state is distinct.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * No field of PBGoods is checked, so this resolves to true on the first call and caches
         * that; the 0 branch is kept for the shared pattern and is never reached here.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes singular fields only when their presence bit is set and repeated fields element
         * by element, in field-number order, then appends the unknown fields. Output is therefore
         * canonical for a given message.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Computed first so that nested messages cache their own sizes, which writeMessage
            // needs as length prefixes; the result itself is unused here.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getEncodedIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getNameBytes());
            }
            // No presence check: an empty list simply writes nothing, and each string gets its own
            // field-3 tag.
            for (int i = 0; i < urls_.size(); i++) {
                output.writeBytes(3, urls_.getByteString(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(4, snNo_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(5, revealedNumber_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(6, joinedNumber_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt32(7, payedNumber_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(8, status_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt64(9, startTime_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeInt64(10, stopTime_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeInt64(11, countDown_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                // writeMessage writes tag, length and body, taking the length from the nested
                // message's memoized size.
                output.writeMessage(12, luckyUser_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeInt32(13, luckyNo_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeInt32(14, luckyUserPayedNum_);
            }
            // Written unpacked, one tag per value, even though the parser also accepts the packed
            // form; the size code below counts one tag byte per element to match.
            for (int i = 0; i < lotteryNos_.size(); i++) {
                output.writeInt32(15, lotteryNos_.get(i));
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeInt32(16, price_);
            }
            for (int i = 0; i < shortCutNum_.size(); i++) {
                output.writeInt32(17, shortCutNum_.get(i));
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeBytes(18, getSscLuckyNoBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeInt64(19, baseNumA_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeBytes(20, getSscNoBytes());
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeBytes(21, getNextSnIdBytes());
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeInt32(22, isShared_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                output.writeInt64(23, openTime_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                output.writeBytes(24, getNewSnIdBytes());
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                output.writeInt32(25, goodsType_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                output.writeInt32(26, addressStatus_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                output.writeInt32(27, hot_);
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                output.writeBytes(28, getShareUrlBytes());
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                output.writeMessage(29, expInfo_);
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                output.writeBytes(30, getDetailUrlBytes());
            }
            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                output.writeInt64(31, createTime_);
            }
            // Unknown fields go last, so a round trip keeps their bytes but not their original
            // position among known fields.
            getUnknownFields().writeTo(output);
        }

        /**
         * Cached size, -1 until first computed. Caching is sound only because the message never
         * changes after construction.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Sums tag plus payload for every present field and each list element, then adds unknown
         * fields. The result is memoized, and writeTo relies on it matching exactly what it
         * writes, since nested length prefixes come from these numbers.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, getEncodedIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getNameBytes());
            }
            {
                // Per element: a length varint plus the UTF-8 bytes. For urls "a" and "bc", that
                // is 2 + 3 = 5 bytes of data, plus one tag byte each, giving 7.
                int dataSize = 0;
                for (int i = 0; i < urls_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeBytesSizeNoTag(urls_.getByteString(i));
                }
                size += dataSize;
                size += 1 * getUrlsList().size();
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(4, snNo_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(5, revealedNumber_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(6, joinedNumber_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, payedNumber_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(8, status_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(9, startTime_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(10, stopTime_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(11, countDown_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(12, luckyUser_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(13, luckyNo_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(14, luckyUserPayedNum_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < lotteryNos_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeInt32SizeNoTag(lotteryNos_.get(i));
                }
                size += dataSize;
                // Field 15's tag 120 fits in one varint byte. For values 5 and -1, the data is 1 +
                // 10 bytes, since a negative int32 is sign-extended to ten, plus 2 tag bytes,
                // giving 13.
                size += 1 * getLotteryNosList().size();
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(16, price_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < shortCutNum_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeInt32SizeNoTag(shortCutNum_.get(i));
                }
                size += dataSize;
                // Field 17's tag 136 is at least 128, so it takes two varint bytes per element.
                // Three elements of value 1 come to 3 + 6 = 9 bytes.
                size += 2 * getShortCutNumList().size();
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(18, getSscLuckyNoBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(19, baseNumA_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(20, getSscNoBytes());
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(21, getNextSnIdBytes());
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(22, isShared_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(23, openTime_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(24, getNewSnIdBytes());
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(25, goodsType_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(26, addressStatus_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(27, hot_);
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(28, getShareUrlBytes());
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(29, expInfo_);
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(30, getDetailUrlBytes());
            }
            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(31, createTime_);
            }
            // Unknown fields are added last to match writeTo; leaving them out would make nested
            // length prefixes too short.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed at 0 so Java serialization does not compute a hash from the class shape; the
         * actual payload is the replacement object below.
         */
        private static final long serialVersionUID = 0L;

        /**
         * Defers to the superclass's replacement object, so Java serialization of this class goes
         * through the protobuf byte form rather than the fields.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload just picks the input type and delegates to PARSER; malformed
         * bytes raise InvalidProtocolBufferException.
         */
        public static PBGoods parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * The registry overloads matter only for extensions, and none are declared here.
         */
        public static PBGoods parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBGoods parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBGoods parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream variants read until end of stream, so the whole remaining stream must hold one
         * message.
         */
        public static PBGoods parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PBGoods parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then exactly that many bytes, so several messages can
         * follow each other in one stream. The base parser returns null if the stream is already
         * at its end.
         */
        public static PBGoods parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PBGoods parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PBGoods parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PBGoods parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Each call returns a fresh, unattached builder with every field at its default.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Seeds a new builder by merging the prototype; the new builder then owns copies of any
         * lists it later changes, so the prototype stays unchanged.
         */
        public static Builder newBuilder(PBGoods prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Shortcut for newBuilder(this); the usual way to derive a changed copy of a message.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Creates a builder attached to a parent, so that edits made through a nested builder can
         * notify the enclosing builder.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable twin of PBGoods. Its bitField0_ has 31 bits, one per field in field-number
         * order: singular fields mark presence, repeated fields mark that the builder owns a
         * mutable list. Lists received from messages are shared until the first edit, when
         * ensureXIsMutable copies them. Nested messages are held either as plain values or, once a
         * nested builder has been requested, by a field builder.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements PBGoodsOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return PBAboutGoods.goodsDescriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PBAboutGoods.goodsFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBGoods.class, Builder.class);
            }

            /**
             * Unattached builder; it still runs the optional eager setup of nested field builders.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Attached builder whose changes are reported to the parent through the superclass.
             */
            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the library flag alwaysUseFieldBuilders is on, both nested field builders are
             * created at once instead of on first request; with it off, nothing happens here.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getLuckyUserFieldBuilder();
                    getExpInfoFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field to its default and clears all 31 bits one by one. Lists go back
             * to shared immutable empties with their ownership bits cleared, and nested records
             * are reset in whichever form they are held.
             */
            public Builder clear() {
                super.clear();
                encodedId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                urls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000004);
                snNo_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                revealedNumber_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                joinedNumber_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                payedNumber_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                status_ = 0;
                bitField0_ = (bitField0_ & ~0x00000080);
                startTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000100);
                stopTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000200);
                countDown_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000400);
                // If a nested builder exists it is cleared in place rather than dropped, so any
                // child builder reference a caller already holds stays connected.
                if (luckyUserBuilder_ == null) {
                    luckyUser_ = PBAboutUser.PBUserDetailInfo.getDefaultInstance();
                } else {
                    luckyUserBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000800);
                luckyNo_ = 0;
                bitField0_ = (bitField0_ & ~0x00001000);
                luckyUserPayedNum_ = 0;
                bitField0_ = (bitField0_ & ~0x00002000);
                lotteryNos_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00004000);
                price_ = 0;
                bitField0_ = (bitField0_ & ~0x00008000);
                shortCutNum_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00010000);
                sscLuckyNo_ = "";
                bitField0_ = (bitField0_ & ~0x00020000);
                baseNumA_ = 0L;
                bitField0_ = (bitField0_ & ~0x00040000);
                sscNo_ = "";
                bitField0_ = (bitField0_ & ~0x00080000);
                nextSnId_ = "";
                bitField0_ = (bitField0_ & ~0x00100000);
                isShared_ = 0;
                bitField0_ = (bitField0_ & ~0x00200000);
                openTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00400000);
                newSnId_ = "";
                bitField0_ = (bitField0_ & ~0x00800000);
                goodsType_ = 0;
                bitField0_ = (bitField0_ & ~0x01000000);
                addressStatus_ = 0;
                bitField0_ = (bitField0_ & ~0x02000000);
                hot_ = 0;
                bitField0_ = (bitField0_ & ~0x04000000);
                shareUrl_ = "";
                bitField0_ = (bitField0_ & ~0x08000000);
                if (expInfoBuilder == null) {
                    expInfo_ = PBAboutExpInfo.PBExpInfo.getDefaultInstance();
                } else {
                    expInfoBuilder.clear();
                }
                bitField0_ = (bitField0_ & ~0x10000000);
                detailUrl_ = "";
                bitField0_ = (bitField0_ & ~0x20000000);
                createTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x40000000);
                return this;
            }

            /**
             * Builds a snapshot with buildPartial and merges it into a fresh builder. The copy
             * shares immutable lists with this builder until either one edits them.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return PBAboutGoods.goodsDescriptor;
            }

            public PBGoods getDefaultInstanceForType() {
                return PBGoods.getDefaultInstance();
            }

            /**
             * Same as buildPartial plus the initialization check, which always passes for PBGoods,
             * so build never throws the uninitialized-message exception here.
             */
            public PBGoods build() {
                PBGoods result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every field into a new PBGoods and rewrites presence bits from builder layout
             * to message layout. Owned lists are frozen and their ownership bits cleared, so the
             * next edit copies them; the builder and message then share the frozen list.
             */
            public PBGoods buildPartial() {
                PBGoods result = new PBGoods(this);
                // from_bitField0_ is a snapshot taken before the list-freezing steps clear bits in
                // bitField0_, so the presence checks below read the original state.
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
                // Unlike the presence checks, this tests the live bitField0_, because the step
                // also changes it.
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    urls_ = urls_.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.urls_ = urls_;
                // Builder bit 0x8 becomes message bit 0x4: every field after urls moves down one
                // slot, and after lotteryNos and shortCutNum it moves down further.
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.snNo_ = snNo_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.revealedNumber_ = revealedNumber_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.joinedNumber_ = joinedNumber_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.payedNumber_ = payedNumber_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.status_ = status_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.startTime_ = startTime_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.stopTime_ = stopTime_;
                // Builder bit 0x800 becomes message bit 0x400 for luckyUser.
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.countDown_ = countDown_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000400;
                }
                // When a nested builder is active, build() is used, so a nested message failing
                // its own check would throw here, unlike the plain-value branch.
                if (luckyUserBuilder_ == null) {
                    result.luckyUser_ = luckyUser_;
                } else {
                    result.luckyUser_ = luckyUserBuilder_.build();
                }
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.luckyNo_ = luckyNo_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.luckyUserPayedNum_ = luckyUserPayedNum_;
                // Freezing happens in place on the builder's field, so the builder and the result
                // share one immutable list; the cleared bit makes the next add copy it first.
                if (((bitField0_ & 0x00004000) == 0x00004000)) {
                    lotteryNos_ = java.util.Collections.unmodifiableList(lotteryNos_);
                    bitField0_ = (bitField0_ & ~0x00004000);
                }
                result.lotteryNos_ = lotteryNos_;
                // Builder bit 0x8000 becomes message bit 0x2000: price drops two slots, one for
                // urls and one for lotteryNos.
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.price_ = price_;
                if (((bitField0_ & 0x00010000) == 0x00010000)) {
                    shortCutNum_ = java.util.Collections.unmodifiableList(shortCutNum_);
                    bitField0_ = (bitField0_ & ~0x00010000);
                }
                result.shortCutNum_ = shortCutNum_;
                // Builder bit 0x20000 becomes message bit 0x4000 for sscLuckyNo; by now all three
                // list slots are skipped.
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.sscLuckyNo_ = sscLuckyNo_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.baseNumA_ = baseNumA_;
                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.sscNo_ = sscNo_;
                if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.nextSnId_ = nextSnId_;
                if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.isShared_ = isShared_;
                if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
                    to_bitField0_ |= 0x00080000;
                }
                result.openTime_ = openTime_;
                if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
                    to_bitField0_ |= 0x00100000;
                }
                result.newSnId_ = newSnId_;
                if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
                    to_bitField0_ |= 0x00200000;
                }
                result.goodsType_ = goodsType_;
                if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
                    to_bitField0_ |= 0x00400000;
                }
                result.addressStatus_ = addressStatus_;
                if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
                    to_bitField0_ |= 0x00800000;
                }
                result.hot_ = hot_;
                if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
                    to_bitField0_ |= 0x01000000;
                }
                result.shareUrl_ = shareUrl_;
                // Builder bit 0x10000000 becomes message bit 0x02000000 for expInfo.
                if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
                    to_bitField0_ |= 0x02000000;
                }
                if (expInfoBuilder == null) {
                    result.expInfo_ = expInfo_;
                } else {
                    result.expInfo_ = expInfoBuilder.build();
                }
                if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
                    to_bitField0_ |= 0x04000000;
                }
                result.detailUrl_ = detailUrl_;
                if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
                    to_bitField0_ |= 0x08000000;
                }
                result.createTime_ = createTime_;
                // Assigned only after every field is copied, so the result's has methods match the
                // values set above.
                result.bitField0_ = to_bitField0_;
                // Marks the builder as built so the superclass stops forwarding change
                // notifications until the next edit.
                onBuilt();
                return result;
            }

            /**
             * Uses the typed merge when possible; otherwise the superclass merges field by field
             * through reflection.
             */
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof PBGoods) {
                    return mergeFrom((PBGoods) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overlays other onto this builder. Only fields present in other are copied; singular
             * ones overwrite. Repeated lists are appended, or adopted when this builder's list is
             * empty, and nested messages are merged recursively rather than replaced. Unknown
             * fields are merged last.
             */
            public Builder mergeFrom(PBGoods other) {
                // The default instance has nothing set, so merging it is a no-op and the identity
                // check skips the work.
                if (other == PBGoods.getDefaultInstance()) return this;
                if (other.hasEncodedId()) {
                    bitField0_ |= 0x00000001;
                    // Copies the stored reference, String or ByteString, without converting it;
                    // whichever form other cached carries over.
                    encodedId_ = other.encodedId_;
                    onChanged();
                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000002;
                    name_ = other.name_;
                    onChanged();
                }
                // Only a non-empty list affects this builder, so merging a message without urls
                // leaves local entries untouched.
                if (!other.urls_.isEmpty()) {
                    if (urls_.isEmpty()) {
                        // Adopts other's immutable list without copying and clears the ownership
                        // bit, so a later addUrls copies it before changing anything.
                        urls_ = other.urls_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureUrlsIsMutable();
                        urls_.addAll(other.urls_);
                    }
                    onChanged();
                }
                if (other.hasSnNo()) {
                    // Primitive fields go through their setters, which set the builder-layout bit
                    // and fire onChanged.
                    setSnNo(other.getSnNo());
                }
                if (other.hasRevealedNumber()) {
                    setRevealedNumber(other.getRevealedNumber());
                }
                if (other.hasJoinedNumber()) {
                    setJoinedNumber(other.getJoinedNumber());
                }
                if (other.hasPayedNumber()) {
                    setPayedNumber(other.getPayedNumber());
                }
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasStopTime()) {
                    setStopTime(other.getStopTime());
                }
                if (other.hasCountDown()) {
                    setCountDown(other.getCountDown());
                }
                if (other.hasLuckyUser()) {
                    // Delegates to mergeLuckyUser, so fields already set in this builder's nested
                    // record survive unless other's record sets them too.
                    mergeLuckyUser(other.getLuckyUser());
                }
                if (other.hasLuckyNo()) {
                    setLuckyNo(other.getLuckyNo());
                }
                if (other.hasLuckyUserPayedNum()) {
                    setLuckyUserPayedNum(other.getLuckyUserPayedNum());
                }
                // lotteryNos follows the same adopt-or-append rule as urls. For example, [1, 2]
                // merged into [] is adopted, while [3] merged into [1, 2] gives [1, 2, 3].
                if (!other.lotteryNos_.isEmpty()) {
                    if (lotteryNos_.isEmpty()) {
                        lotteryNos_ = other.lotteryNos_;
                        bitField0_ = (bitField0_ & ~0x00004000);
                    } else {
                        ensureLotteryNosIsMutable();
                        lotteryNos_.addAll(other.lotteryNos_);
                    }
                    onChanged();
                }
                if (other.hasPrice()) {
                    setPrice(other.getPrice());
                }
                if (!other.shortCutNum_.isEmpty()) {
                    if (shortCutNum_.isEmpty()) {
                        shortCutNum_ = other.shortCutNum_;
                        bitField0_ = (bitField0_ & ~0x00010000);
                    } else {
                        ensureShortCutNumIsMutable();
                        shortCutNum_.addAll(other.shortCutNum_);
                    }
                    onChanged();
                }
                if (other.hasSscLuckyNo()) {
                    // Translates message bit 0x4000 into builder bit 0x20000 directly, since no
                    // setter is used on this path.
                    bitField0_ |= 0x00020000;
                    sscLuckyNo_ = other.sscLuckyNo_;
                    onChanged();
                }
                if (other.hasBaseNumA()) {
                    setBaseNumA(other.getBaseNumA());
                }
                if (other.hasSscNo()) {
                    bitField0_ |= 0x00080000;
                    sscNo_ = other.sscNo_;
                    onChanged();
                }
                if (other.hasNextSnId()) {
                    bitField0_ |= 0x00100000;
                    nextSnId_ = other.nextSnId_;
                    onChanged();
                }
                if (other.hasIsShared()) {
                    setIsShared(other.getIsShared());
                }
                if (other.hasOpenTime()) {
                    setOpenTime(other.getOpenTime());
                }
                if (other.hasNewSnId()) {
                    bitField0_ |= 0x00800000;
                    newSnId_ = other.newSnId_;
                    onChanged();
                }
                if (other.hasGoodsType()) {
                    setGoodsType(other.getGoodsType());
                }
                if (other.hasAddressStatus()) {
                    setAddressStatus(other.getAddressStatus());
                }
                if (other.hasHot()) {
                    setHot(other.getHot());
                }
                if (other.hasShareUrl()) {
                    bitField0_ |= 0x08000000;
                    shareUrl_ = other.shareUrl_;
                    onChanged();
                }
                if (other.hasExpInfo()) {
                    mergeExpInfo(other.getExpInfo());
                }
                if (other.hasDetailUrl()) {
                    bitField0_ |= 0x20000000;
                    detailUrl_ = other.detailUrl_;
                    onChanged();
                }
                if (other.hasCreateTime()) {
                    setCreateTime(other.getCreateTime());
                }
                // Unknown fields from both sides are combined, so neither side's unrecognised data
                // is lost.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Always true: no field of PBGoods is checked, so build never fails on initialization.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a complete message first and merges it afterwards, so a parse error in the
             * middle does not leave this builder half-updated by direct writes.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PBGoods parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // On failure the partly parsed message is taken from the exception and still
                    // merged in the finally block before the error is rethrown, so callers keep
                    // what was decoded.
                    parsedMessage = (PBGoods) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder-layout bits: 31 used, from 0x1 for encodedId to 0x40000000 for createTime.
             * Only the sign bit 0x80000000 remains unused in this int.
             */
            private int bitField0_;

            /**
             * Starts as "" rather than null so getters work on a fresh builder without any check.
             */
            private Object encodedId_ = "";

            public boolean hasEncodedId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Same lazy decode as the message getter, with the branches in the opposite order;
             * valid UTF-8 is cached as a String.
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

            public ByteString
            getEncodedIdBytes() {
                Object ref = encodedId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    encodedId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null because a null here would break getters, writeTo and size computation
             * later.
             */
            public Builder setEncodedId(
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
             * Restores the value from the default instance, which is "", and clears the bit, so
             * the field disappears from the output.
             */
            public Builder clearEncodedId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                encodedId_ = getDefaultInstance().getEncodedId();
                onChanged();
                return this;
            }


            /**
             * Stores the bytes as given, without a UTF-8 check; getEncodedId later decodes them
             * and caches only if they are valid.
             */
            public Builder setEncodedIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                encodedId_ = value;
                onChanged();
                return this;
            }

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

            public ByteString
            getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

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


            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                name_ = getDefaultInstance().getName();
                onChanged();
                return this;
            }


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

            /**
             * Starts as the shared immutable EMPTY list; bit 0x4 stays clear until
             * ensureUrlsIsMutable makes a private copy.
             */
            private com.google.protobuf.LazyStringList urls_ = com.google.protobuf.LazyStringArrayList.EMPTY;

            /**
             * Copy-on-write guard. If the builder does not own urls_, which happens at start,
             * after buildPartial or after adopting another message's list, it copies into a new
             * LazyStringArrayList and sets bit 0x4. Every mutator calls it first, so shared lists
             * are never changed.
             */
            private void ensureUrlsIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    urls_ = new com.google.protobuf.LazyStringArrayList(urls_);
                    bitField0_ |= 0x00000004;
                }
            }

            public ProtocolStringList
            getUrlsList() {
                // Returns an unmodifiable view so callers cannot bypass the ownership bit and
                // change a list shared with a built message.
                return urls_.getUnmodifiableView();
            }

            public int getUrlsCount() {
                return urls_.size();
            }

            public String getUrls(int index) {
                return urls_.get(index);
            }

            public ByteString
            getUrlsBytes(int index) {
                return urls_.getByteString(index);
            }

            /**
             * Replaces one element; index must lie within the current size or the list throws, and
             * the copy made by ensureUrlsIsMutable still happens first.
             */
            public Builder setUrls(
                    int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureUrlsIsMutable();
                urls_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addUrls(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureUrlsIsMutable();
                urls_.add(value);
                onChanged();
                return this;
            }

            /**
             * Copies ownership first, then appends every element from values through the
             * superclass helper.
             */
            public Builder addAllUrls(
                    Iterable<String> values) {
                ensureUrlsIsMutable();
                super.addAll(values, urls_);
                onChanged();
                return this;
            }


            /**
             * Returns to the shared EMPTY list and drops ownership instead of clearing in place,
             * which would fail on a list shared with a built message.
             */
            public Builder clearUrls() {
                urls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
                return this;
            }

            /**
             * Appends raw bytes without decoding; getUrls decodes them on read.
             */
            public Builder addUrlsBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureUrlsIsMutable();
                urls_.add(value);
                onChanged();
                return this;
            }

            /**
             * Builder bit 0x8 marks presence; the value alone cannot tell an explicit 0 from an
             * unset field.
             */
            private int snNo_;

            public boolean hasSnNo() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getSnNo() {
                return snNo_;
            }

            /**
             * Sets the value and its bit together, then fires onChanged so that an attached parent
             * builder learns of the edit.
             */
            public Builder setSnNo(int value) {
                bitField0_ |= 0x00000008;
                snNo_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to 0 and clears bit 0x8, so the field is left out of serialization even
             * though getSnNo still returns 0.
             */
            public Builder clearSnNo() {
                bitField0_ = (bitField0_ & ~0x00000008);
                snNo_ = 0;
                onChanged();
                return this;
            }

            private int revealedNumber_;

            public boolean hasRevealedNumber() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public int getRevealedNumber() {
                return revealedNumber_;
            }

            public Builder setRevealedNumber(int value) {
                bitField0_ |= 0x00000010;
                revealedNumber_ = value;
                onChanged();
                return this;
            }

            public Builder clearRevealedNumber() {
                bitField0_ = (bitField0_ & ~0x00000010);
                revealedNumber_ = 0;
                onChanged();
                return this;
            }

            private int joinedNumber_;

            public boolean hasJoinedNumber() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public int getJoinedNumber() {
                return joinedNumber_;
            }

            public Builder setJoinedNumber(int value) {
                bitField0_ |= 0x00000020;
                joinedNumber_ = value;
                onChanged();
                return this;
            }

            public Builder clearJoinedNumber() {
                bitField0_ = (bitField0_ & ~0x00000020);
                joinedNumber_ = 0;
                onChanged();
                return this;
            }

            private int payedNumber_;

            public boolean hasPayedNumber() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public int getPayedNumber() {
                return payedNumber_;
            }

            public Builder setPayedNumber(int value) {
                bitField0_ |= 0x00000040;
                payedNumber_ = value;
                onChanged();
                return this;
            }

            public Builder clearPayedNumber() {
                bitField0_ = (bitField0_ & ~0x00000040);
                payedNumber_ = 0;
                onChanged();
                return this;
            }

            private int status_;

            public boolean hasStatus() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public int getStatus() {
                return status_;
            }

            public Builder setStatus(int value) {
                bitField0_ |= 0x00000080;
                status_ = value;
                onChanged();
                return this;
            }

            public Builder clearStatus() {
                bitField0_ = (bitField0_ & ~0x00000080);
                status_ = 0;
                onChanged();
                return this;
            }

            private long startTime_;

            public boolean hasStartTime() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            public long getStartTime() {
                return startTime_;
            }

            /**
             * 64-bit setter; builder bit 0x100 here turns into message bit 0x80 in buildPartial.
             */
            public Builder setStartTime(long value) {
                bitField0_ |= 0x00000100;
                startTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearStartTime() {
                bitField0_ = (bitField0_ & ~0x00000100);
                startTime_ = 0L;
                onChanged();
                return this;
            }

            private long stopTime_;

            public boolean hasStopTime() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            public long getStopTime() {
                return stopTime_;
            }

            public Builder setStopTime(long value) {
                bitField0_ |= 0x00000200;
                stopTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearStopTime() {
                bitField0_ = (bitField0_ & ~0x00000200);
                stopTime_ = 0L;
                onChanged();
                return this;
            }

            private long countDown_;

            public boolean hasCountDown() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            public long getCountDown() {
                return countDown_;
            }

            public Builder setCountDown(long value) {
                bitField0_ |= 0x00000400;
                countDown_ = value;
                onChanged();
                return this;
            }

            public Builder clearCountDown() {
                bitField0_ = (bitField0_ & ~0x00000400);
                countDown_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Plain-value storage for luckyUser, used until getLuckyUserFieldBuilder moves
             * ownership to luckyUserBuilder_ and sets this to null. After that, every accessor
             * must go through the builder branch.
             */
            private PBAboutUser.PBUserDetailInfo luckyUser_ = PBAboutUser.PBUserDetailInfo.getDefaultInstance();
            /**
             * Null until a nested builder is requested; each luckyUser method branches on it to
             * choose which storage is current.
             */
            private SingleFieldBuilderV3<
                    PBAboutUser.PBUserDetailInfo, PBAboutUser.PBUserDetailInfo.Builder, PBAboutUser.PBUserDetailInfoOrBuilder> luckyUserBuilder_;

            public boolean hasLuckyUser() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            /**
             * Reads from whichever storage is active; the field builder's getMessage builds a
             * snapshot of any nested edits in progress.
             */
            public PBAboutUser.PBUserDetailInfo getLuckyUser() {
                if (luckyUserBuilder_ == null) {
                    return luckyUser_;
                } else {
                    return luckyUserBuilder_.getMessage();
                }
            }

            /**
             * Replaces the nested record outright and sets bit 0x800. The explicit null check
             * covers only the plain-value branch; in the other branch the value goes to the field
             * builder's setMessage.
             */
            public Builder setLuckyUser(PBAboutUser.PBUserDetailInfo value) {
                if (luckyUserBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    luckyUser_ = value;
                    onChanged();
                } else {
                    luckyUserBuilder_.setMessage(value);
                }

                bitField0_ |= 0x00000800;
                return this;
            }

            /**
             * Builds builderForValue at once, so later edits to that builder do not reach this
             * field.
             */
            public Builder setLuckyUser(
                    PBAboutUser.PBUserDetailInfo.Builder builderForValue) {
                if (luckyUserBuilder_ == null) {
                    luckyUser_ = builderForValue.build();
                    onChanged();
                } else {
                    luckyUserBuilder_.setMessage(builderForValue.build());
                }

                bitField0_ |= 0x00000800;
                return this;
            }

            /**
             * Merges field by field only when a non-default record is already present. For
             * example, if luckyUser is set with one field filled and value fills another, both
             * remain; if nothing was set, value is stored as is.
             */
            public Builder mergeLuckyUser(PBAboutUser.PBUserDetailInfo value) {
                if (luckyUserBuilder_ == null) {
                    if (((bitField0_ & 0x00000800) == 0x00000800) &&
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

                bitField0_ |= 0x00000800;
                return this;
            }

            /**
             * Clears the nested storage in place, or drops to the default instance, and clears bit
             * 0x800 so the record is no longer serialized.
             */
            public Builder clearLuckyUser() {
                if (luckyUserBuilder_ == null) {
                    luckyUser_ = PBAboutUser.PBUserDetailInfo.getDefaultInstance();
                    onChanged();
                } else {
                    luckyUserBuilder_.clear();
                }

                bitField0_ = (bitField0_ & ~0x00000800);
                return this;
            }

            /**
             * Sets the presence bit before returning, so calling it alone, with no edits, makes
             * luckyUser count as present with default contents.
             */
            public PBAboutUser.PBUserDetailInfo.Builder getLuckyUserBuilder() {
                bitField0_ |= 0x00000800;
                onChanged();
                return getLuckyUserFieldBuilder().getBuilder();
            }

            public PBAboutUser.PBUserDetailInfoOrBuilder getLuckyUserOrBuilder() {
                if (luckyUserBuilder_ != null) {
                    return luckyUserBuilder_.getMessageOrBuilder();
                } else {
                    return luckyUser_;
                }
            }

            /**
             * Creates the field builder on first use, seeded with the current value, this builder
             * as parent and the current clean state. From then on it owns the value.
             */
            private SingleFieldBuilderV3<
                    PBAboutUser.PBUserDetailInfo, PBAboutUser.PBUserDetailInfo.Builder, PBAboutUser.PBUserDetailInfoOrBuilder>
            getLuckyUserFieldBuilder() {
                if (luckyUserBuilder_ == null) {
                    luckyUserBuilder_ = new SingleFieldBuilderV3<PBAboutUser.PBUserDetailInfo, PBAboutUser.PBUserDetailInfo.Builder, PBAboutUser.PBUserDetailInfoOrBuilder>(
                            getLuckyUser(),
                            getParentForChildren(),
                            isClean());
                    // Cleared so the plain field cannot go stale; any code that reads luckyUser_
                    // directly must first check luckyUserBuilder_.
                    luckyUser_ = null;
                }
                return luckyUserBuilder_;
            }

            private int luckyNo_;

            public boolean hasLuckyNo() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }

            public int getLuckyNo() {
                return luckyNo_;
            }

            public Builder setLuckyNo(int value) {
                bitField0_ |= 0x00001000;
                luckyNo_ = value;
                onChanged();
                return this;
            }

            public Builder clearLuckyNo() {
                bitField0_ = (bitField0_ & ~0x00001000);
                luckyNo_ = 0;
                onChanged();
                return this;
            }

            private int luckyUserPayedNum_;

            public boolean hasLuckyUserPayedNum() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            public int getLuckyUserPayedNum() {
                return luckyUserPayedNum_;
            }

            public Builder setLuckyUserPayedNum(int value) {
                bitField0_ |= 0x00002000;
                luckyUserPayedNum_ = value;
                onChanged();
                return this;
            }

            public Builder clearLuckyUserPayedNum() {
                bitField0_ = (bitField0_ & ~0x00002000);
                luckyUserPayedNum_ = 0;
                onChanged();
                return this;
            }

            /**
             * Shared immutable empty list at first; ownership bit 0x4000 marks when it has been
             * replaced by a private ArrayList.
             */
            private java.util.List<Integer> lotteryNos_ = java.util.Collections.emptyList();

            /**
             * Copies into a new ArrayList whenever the builder does not own the list, such as
             * right after buildPartial froze it or after mergeFrom adopted another message's list.
             */
            private void ensureLotteryNosIsMutable() {
                if (!((bitField0_ & 0x00004000) == 0x00004000)) {
                    lotteryNos_ = new java.util.ArrayList<Integer>(lotteryNos_);
                    bitField0_ |= 0x00004000;
                }
            }

            public java.util.List<Integer>
            getLotteryNosList() {
                // A read-only wrapper around the current list object. Later in-place adds show
                // through it, but a copy made by ensureLotteryNosIsMutable does not, since that
                // replaces the field.
                return java.util.Collections.unmodifiableList(lotteryNos_);
            }

            public int getLotteryNosCount() {
                return lotteryNos_.size();
            }

            public int getLotteryNos(int index) {
                return lotteryNos_.get(index);
            }

            /**
             * Replaces the value at index; autoboxing happens on insert, and an index out of range
             * throws after the ownership copy.
             */
            public Builder setLotteryNos(
                    int index, int value) {
                ensureLotteryNosIsMutable();
                lotteryNos_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addLotteryNos(int value) {
                ensureLotteryNosIsMutable();
                lotteryNos_.add(value);
                onChanged();
                return this;
            }

            /**
             * Appends all values after taking ownership; an empty iterable still copies the list
             * and fires onChanged.
             */
            public Builder addAllLotteryNos(
                    Iterable<? extends Integer> values) {
                ensureLotteryNosIsMutable();
                super.addAll(values, lotteryNos_);
                onChanged();
                return this;
            }


            /**
             * Swaps in the shared empty list and clears ownership rather than clearing in place,
             * which keeps any list shared with a built message intact.
             */
            public Builder clearLotteryNos() {
                lotteryNos_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00004000);
                onChanged();
                return this;
            }

            private int price_;

            public boolean hasPrice() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }

            public int getPrice() {
                return price_;
            }

            public Builder setPrice(int value) {
                bitField0_ |= 0x00008000;
                price_ = value;
                onChanged();
                return this;
            }

            public Builder clearPrice() {
                bitField0_ = (bitField0_ & ~0x00008000);
                price_ = 0;
                onChanged();
                return this;
            }

            /**
             * Same ownership scheme as lotteryNos, using builder bit 0x10000.
             */
            private java.util.List<Integer> shortCutNum_ = java.util.Collections.emptyList();

            private void ensureShortCutNumIsMutable() {
                if (!((bitField0_ & 0x00010000) == 0x00010000)) {
                    shortCutNum_ = new java.util.ArrayList<Integer>(shortCutNum_);
                    bitField0_ |= 0x00010000;
                }
            }

            public java.util.List<Integer>
            getShortCutNumList() {
                return java.util.Collections.unmodifiableList(shortCutNum_);
            }

            public int getShortCutNumCount() {
                return shortCutNum_.size();
            }

            public int getShortCutNum(int index) {
                return shortCutNum_.get(index);
            }

            public Builder setShortCutNum(
                    int index, int value) {
                ensureShortCutNumIsMutable();
                shortCutNum_.set(index, value);
                onChanged();
                return this;
            }

            /**
             * Each added value costs two tag bytes plus its varint once built and written, because
             * field 17's tag is 136.
             */
            public Builder addShortCutNum(int value) {
                ensureShortCutNumIsMutable();
                shortCutNum_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllShortCutNum(
                    Iterable<? extends Integer> values) {
                ensureShortCutNumIsMutable();
                super.addAll(values, shortCutNum_);
                onChanged();
                return this;
            }


            public Builder clearShortCutNum() {
                shortCutNum_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00010000);
                onChanged();
                return this;
            }

            /**
             * Lazy String/ByteString holder under builder bit 0x20000, which becomes message bit
             * 0x4000 at build time.
             */
            private Object sscLuckyNo_ = "";

            public boolean hasSscLuckyNo() {
                return ((bitField0_ & 0x00020000) == 0x00020000);
            }

            public String getSscLuckyNo() {
                Object ref = sscLuckyNo_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        sscLuckyNo_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getSscLuckyNoBytes() {
                Object ref = sscLuckyNo_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    sscLuckyNo_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setSscLuckyNo(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00020000;
                sscLuckyNo_ = value;
                onChanged();
                return this;
            }


            public Builder clearSscLuckyNo() {
                bitField0_ = (bitField0_ & ~0x00020000);
                sscLuckyNo_ = getDefaultInstance().getSscLuckyNo();
                onChanged();
                return this;
            }


            public Builder setSscLuckyNoBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00020000;
                sscLuckyNo_ = value;
                onChanged();
                return this;
            }

            /**
             * Stored under builder bit 0x40000; buildPartial maps it to message bit 0x8000.
             */
            private long baseNumA_;

            public boolean hasBaseNumA() {
                return ((bitField0_ & 0x00040000) == 0x00040000);
            }

            public long getBaseNumA() {
                return baseNumA_;
            }

            public Builder setBaseNumA(long value) {
                bitField0_ |= 0x00040000;
                baseNumA_ = value;
                onChanged();
                return this;
            }

            public Builder clearBaseNumA() {
                bitField0_ = (bitField0_ & ~0x00040000);
                baseNumA_ = 0L;
                onChanged();
                return this;
            }

            private Object sscNo_ = "";

            public boolean hasSscNo() {
                return ((bitField0_ & 0x00080000) == 0x00080000);
            }

            public String getSscNo() {
                Object ref = sscNo_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        sscNo_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getSscNoBytes() {
                Object ref = sscNo_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    sscNo_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setSscNo(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00080000;
                sscNo_ = value;
                onChanged();
                return this;
            }


            public Builder clearSscNo() {
                bitField0_ = (bitField0_ & ~0x00080000);
                sscNo_ = getDefaultInstance().getSscNo();
                onChanged();
                return this;
            }


            public Builder setSscNoBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00080000;
                sscNo_ = value;
                onChanged();
                return this;
            }

            private Object nextSnId_ = "";

            public boolean hasNextSnId() {
                return ((bitField0_ & 0x00100000) == 0x00100000);
            }

            public String getNextSnId() {
                Object ref = nextSnId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        nextSnId_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getNextSnIdBytes() {
                Object ref = nextSnId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    nextSnId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setNextSnId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00100000;
                nextSnId_ = value;
                onChanged();
                return this;
            }


            public Builder clearNextSnId() {
                bitField0_ = (bitField0_ & ~0x00100000);
                nextSnId_ = getDefaultInstance().getNextSnId();
                onChanged();
                return this;
            }


            public Builder setNextSnIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00100000;
                nextSnId_ = value;
                onChanged();
                return this;
            }

            private int isShared_;

            public boolean hasIsShared() {
                return ((bitField0_ & 0x00200000) == 0x00200000);
            }

            public int getIsShared() {
                return isShared_;
            }

            public Builder setIsShared(int value) {
                bitField0_ |= 0x00200000;
                isShared_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsShared() {
                bitField0_ = (bitField0_ & ~0x00200000);
                isShared_ = 0;
                onChanged();
                return this;
            }

            private long openTime_;

            public boolean hasOpenTime() {
                return ((bitField0_ & 0x00400000) == 0x00400000);
            }

            public long getOpenTime() {
                return openTime_;
            }

            public Builder setOpenTime(long value) {
                bitField0_ |= 0x00400000;
                openTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearOpenTime() {
                bitField0_ = (bitField0_ & ~0x00400000);
                openTime_ = 0L;
                onChanged();
                return this;
            }

            private Object newSnId_ = "";

            public boolean hasNewSnId() {
                return ((bitField0_ & 0x00800000) == 0x00800000);
            }

            public String getNewSnId() {
                Object ref = newSnId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        newSnId_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getNewSnIdBytes() {
                Object ref = newSnId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    newSnId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setNewSnId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00800000;
                newSnId_ = value;
                onChanged();
                return this;
            }


            public Builder clearNewSnId() {
                bitField0_ = (bitField0_ & ~0x00800000);
                newSnId_ = getDefaultInstance().getNewSnId();
                onChanged();
                return this;
            }


            public Builder setNewSnIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00800000;
                newSnId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder bit 0x01000000 becomes message bit 0x00200000 at build time.
             */
            private int goodsType_;

            public boolean hasGoodsType() {
                return ((bitField0_ & 0x01000000) == 0x01000000);
            }

            public int getGoodsType() {
                return goodsType_;
            }

            public Builder setGoodsType(int value) {
                bitField0_ |= 0x01000000;
                goodsType_ = value;
                onChanged();
                return this;
            }

            public Builder clearGoodsType() {
                bitField0_ = (bitField0_ & ~0x01000000);
                goodsType_ = 0;
                onChanged();
                return this;
            }

            private int addressStatus_;

            public boolean hasAddressStatus() {
                return ((bitField0_ & 0x02000000) == 0x02000000);
            }

            public int getAddressStatus() {
                return addressStatus_;
            }

            public Builder setAddressStatus(int value) {
                bitField0_ |= 0x02000000;
                addressStatus_ = value;
                onChanged();
                return this;
            }

            public Builder clearAddressStatus() {
                bitField0_ = (bitField0_ & ~0x02000000);
                addressStatus_ = 0;
                onChanged();
                return this;
            }

            private int hot_;

            public boolean hasHot() {
                return ((bitField0_ & 0x04000000) == 0x04000000);
            }

            public int getHot() {
                return hot_;
            }

            public Builder setHot(int value) {
                bitField0_ |= 0x04000000;
                hot_ = value;
                onChanged();
                return this;
            }

            public Builder clearHot() {
                bitField0_ = (bitField0_ & ~0x04000000);
                hot_ = 0;
                onChanged();
                return this;
            }

            private Object shareUrl_ = "";

            public boolean hasShareUrl() {
                return ((bitField0_ & 0x08000000) == 0x08000000);
            }

            public String getShareUrl() {
                Object ref = shareUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        shareUrl_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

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

            public Builder setShareUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x08000000;
                shareUrl_ = value;
                onChanged();
                return this;
            }


            public Builder clearShareUrl() {
                bitField0_ = (bitField0_ & ~0x08000000);
                shareUrl_ = getDefaultInstance().getShareUrl();
                onChanged();
                return this;
            }


            public Builder setShareUrlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x08000000;
                shareUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * Plain-value storage for expInfo, replaced by expInfoBuilder once a nested builder is
             * requested; the same either-or rule as luckyUser applies.
             */
            private PBAboutExpInfo.PBExpInfo expInfo_ = PBAboutExpInfo.PBExpInfo.getDefaultInstance();
            /**
             * Lazily created holder for a live nested PBExpInfo builder; null means expInfo_ is
             * the current value.
             */
            private SingleFieldBuilder<
                    PBAboutExpInfo.PBExpInfo, PBAboutExpInfo.PBExpInfo.Builder, PBAboutExpInfo.PBExpInfoOrBuilder> expInfoBuilder;

            public boolean hasExpInfo() {
                return ((bitField0_ & 0x10000000) == 0x10000000);
            }

            public PBAboutExpInfo.PBExpInfo getExpInfo() {
                if (expInfoBuilder == null) {
                    return expInfo_;
                } else {
                    return expInfoBuilder.getMessage();
                }
            }

            public Builder setExpInfo(PBAboutExpInfo.PBExpInfo value) {
                if (expInfoBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    expInfo_ = value;
                    onChanged();
                } else {
                    expInfoBuilder.setMessage(value);
                }

                bitField0_ |= 0x10000000;
                return this;
            }

            public Builder setExpInfo(
                    PBAboutExpInfo.PBExpInfo.Builder builderForValue) {
                if (expInfoBuilder == null) {
                    expInfo_ = builderForValue.build();
                    onChanged();
                } else {
                    expInfoBuilder.setMessage(builderForValue.build());
                }

                bitField0_ |= 0x10000000;
                return this;
            }

            /**
             * Combines with an existing non-default expInfo field by field, and otherwise stores
             * value directly; bit 0x10000000 is set in every case.
             */
            public Builder mergeExpInfo(PBAboutExpInfo.PBExpInfo value) {
                if (expInfoBuilder == null) {
                    if (((bitField0_ & 0x10000000) == 0x10000000) &&
                            expInfo_ != PBAboutExpInfo.PBExpInfo.getDefaultInstance()) {
                        expInfo_ =
                                PBAboutExpInfo.PBExpInfo.newBuilder(expInfo_).mergeFrom(value).buildPartial();
                    } else {
                        expInfo_ = value;
                    }
                    onChanged();
                } else {
                    expInfoBuilder.mergeFrom(value);
                }

                bitField0_ |= 0x10000000;
                return this;
            }

            public Builder clearExpInfo() {
                if (expInfoBuilder == null) {
                    expInfo_ = PBAboutExpInfo.PBExpInfo.getDefaultInstance();
                    onChanged();
                } else {
                    expInfoBuilder.clear();
                }

                bitField0_ = (bitField0_ & ~0x10000000);
                return this;
            }

            /**
             * Marks expInfo present and hands out the nested builder; edits made through it appear
             * in the next buildPartial.
             */
            public PBAboutExpInfo.PBExpInfo.Builder getExpInfoBuilder() {
                bitField0_ |= 0x10000000;
                onChanged();
                return getExpInfoFieldBuilder().getBuilder();
            }

            public PBAboutExpInfo.PBExpInfoOrBuilder getExpInfoOrBuilder() {
                if (expInfoBuilder != null) {
                    return expInfoBuilder.getMessageOrBuilder();
                } else {
                    return expInfo_;
                }
            }

            /**
             * Moves expInfo into a field builder on first call and nulls the plain field;
             * getExpInfo and the OrBuilder getter then read from the builder.
             */
            private SingleFieldBuilder<
                    PBAboutExpInfo.PBExpInfo, PBAboutExpInfo.PBExpInfo.Builder, PBAboutExpInfo.PBExpInfoOrBuilder>
            getExpInfoFieldBuilder() {
                if (expInfoBuilder == null) {
                    expInfoBuilder = new SingleFieldBuilder<
                            PBAboutExpInfo.PBExpInfo, PBAboutExpInfo.PBExpInfo.Builder, PBAboutExpInfo.PBExpInfoOrBuilder>(
                            getExpInfo(),
                            getParentForChildren(),
                            isClean());
                    expInfo_ = null;
                }
                return expInfoBuilder;
            }

            private Object detailUrl_ = "";

            public boolean hasDetailUrl() {
                return ((bitField0_ & 0x20000000) == 0x20000000);
            }

            public String getDetailUrl() {
                Object ref = detailUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        detailUrl_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getDetailUrlBytes() {
                Object ref = detailUrl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    detailUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setDetailUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x20000000;
                detailUrl_ = value;
                onChanged();
                return this;
            }


            public Builder clearDetailUrl() {
                bitField0_ = (bitField0_ & ~0x20000000);
                detailUrl_ = getDefaultInstance().getDetailUrl();
                onChanged();
                return this;
            }


            public Builder setDetailUrlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x20000000;
                detailUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * Highest builder bit in use, 0x40000000. Another field would need the sign bit or a
             * second bit field.
             */
            private long createTime_;

            public boolean hasCreateTime() {
                return ((bitField0_ & 0x40000000) == 0x40000000);
            }

            public long getCreateTime() {
                return createTime_;
            }

            public Builder setCreateTime(long value) {
                bitField0_ |= 0x40000000;
                createTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearCreateTime() {
                bitField0_ = (bitField0_ & ~0x40000000);
                createTime_ = 0L;
                onChanged();
                return this;
            }

        }

        static {
            // Builds the shared default without the normal constructor path, then fills defaults;
            // it runs once, when the class initializes.
            defaultInstance = new PBGoods(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read view shared by PBGoodsResponse and its builder: an optional status record plus an
     * ordered list of PBGoods, each readable as a message or an OrBuilder.
     */
    public interface PBGoodsResponseOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        boolean hasStatus();

        PBAboutUGCStatus.PBUGCStatus getStatus();

        PBAboutUGCStatus.PBUGCStatusOrBuilder getStatusOrBuilder();

        java.util.List<PBGoods>
        getJcdataList();

        PBGoods getJcdata(int index);

        int getJcdataCount();

        java.util.List<? extends PBGoodsOrBuilder>
        getJcdataOrBuilderList();

        PBGoodsOrBuilder getJcdataOrBuilder(
                int index);
    }

    /**
     * Immutable response wrapper. Its one presence bit covers status; the jcdata list is written
     * whenever non-empty. isInitialized here depends on the nested status record's own check, so
     * build can fail if that record reports false.
     */
    public static final class PBGoodsResponse extends
            com.google.protobuf.GeneratedMessage
            implements PBGoodsResponseOrBuilder {
        private PBGoodsResponse(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private PBGoodsResponse(boolean noInit) {
            this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance();
        }

        private static final PBGoodsResponse defaultInstance;

        public static PBGoodsResponse getDefaultInstance() {
            return defaultInstance;
        }

        public PBGoodsResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final com.google.protobuf.UnknownFieldSet unknownFields;

        @Override
        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parses a response. Tag 10 merges into status when it repeats. Tag 18 parses each element
         * with PBGoods.PARSER inside the nested length limit and appends it. Unknown tags are
         * kept, and the same partial-message handling as PBGoods applies.
         */
        private PBGoodsResponse(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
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
                        // Tag 18 is field 2, length-delimited (2 << 3 | 2). Each occurrence is a
                        // full PBGoods, so a response with three goods holds three of these tags
                        // in order.
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                jcdata_ = new java.util.ArrayList<PBGoods>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            jcdata_.add(
                                    input.readMessage(PBGoods.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes the list in the finally block, so success and failure alike expose it
                // read-only.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    jcdata_ = java.util.Collections.unmodifiableList(jcdata_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return PBAboutGoods.goodsResponseDescriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PBAboutGoods.goodsResponseFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PBGoodsResponse.class, Builder.class);
        }

        public static Parser<PBGoodsResponse> PARSER =
                new AbstractParser<PBGoodsResponse>() {
                    public PBGoodsResponse parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PBGoodsResponse(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<PBGoodsResponse> getParserForType() {
            return PARSER;
        }

        /**
         * Only bit 0x1, for status, is used; the list needs no presence bit.
         */
        private int bitField0_;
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

        public static final int JCDATA_FIELD_NUMBER = 2;
        /**
         * Unmodifiable list of built PBGoods; the shared empty list when the field is absent.
         */
        private java.util.List<PBGoods> jcdata_;

        public java.util.List<PBGoods> getJcdataList() {
            return jcdata_;
        }

        /**
         * Returns the same list typed as OrBuilders; both views read the same elements.
         */
        public java.util.List<? extends PBGoodsOrBuilder>
        getJcdataOrBuilderList() {
            return jcdata_;
        }

        public int getJcdataCount() {
            return jcdata_.size();
        }

        public PBGoods getJcdata(int index) {
            return jcdata_.get(index);
        }

        public PBGoodsOrBuilder getJcdataOrBuilder(
                int index) {
            return jcdata_.get(index);
        }

        /**
         * Defaults: the nested status default instance and an empty list, so getters never see
         * null.
         */
        private void initFields() {
            status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();
            jcdata_ = java.util.Collections.emptyList();
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Unlike PBGoods, this checks something: a present status must report itself initialized.
         * A false result is cached as 0; the jcdata elements are not checked.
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
         * Writes status if present, then each goods element in list order with tag 2, then unknown
         * fields.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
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
         * Same memoized sum as PBGoods; each list element adds its tag, length prefix and the
         * element's own memoized size.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, status_);
            }
            for (int i = 0; i < jcdata_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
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
         * Delegates to PARSER. Through the base parser, parseFrom also runs the isInitialized
         * check and can throw when status fails it.
         */
        public static PBGoodsResponse parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBGoodsResponse parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBGoodsResponse parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PBGoodsResponse parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PBGoodsResponse parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PBGoodsResponse parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PBGoodsResponse parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PBGoodsResponse parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PBGoodsResponse parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PBGoodsResponse parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(PBGoodsResponse prototype) {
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
         * Mutable builder for responses. status uses the same plain-value or single field builder
         * scheme as luckyUser. jcdata is either a plain list with ownership bit 0x2 or a
         * RepeatedFieldBuilder, and every list method branches on which one is active.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements PBGoodsResponseOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return PBAboutGoods.goodsResponseDescriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PBAboutGoods.goodsResponseFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PBGoodsResponse.class, Builder.class);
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
             * Eagerly creates both field builders when the library flag is on; otherwise they
             * appear on first request.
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
             * Resets status and bit 0x1. The list's ownership bit is cleared only in plain-list
             * mode, because in field-builder mode the repeated builder tracks its own contents.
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
                    jcdata_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    jcdataBuilder_.clear();
                }
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return PBAboutGoods.goodsResponseDescriptor;
            }

            public PBGoodsResponse getDefaultInstanceForType() {
                return PBGoodsResponse.getDefaultInstance();
            }

            public PBGoodsResponse build() {
                PBGoodsResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies status from whichever storage is active. It freezes and shares the plain
             * list, or asks the repeated builder for an immutable list of built elements, then
             * stores the single presence bit.
             */
            public PBGoodsResponse buildPartial() {
                PBGoodsResponse result = new PBGoodsResponse(this);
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
                // In plain mode the frozen list is shared with the result and ownership is
                // dropped, so the next edit copies it.
                if (jcdataBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        jcdata_ = java.util.Collections.unmodifiableList(jcdata_);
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

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof PBGoodsResponse) {
                    return mergeFrom((PBGoodsResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merges status recursively and appends or adopts other's goods list. With a repeated
             * field builder active, it adds messages through it, or replaces an empty builder
             * outright.
             */
            public Builder mergeFrom(PBGoodsResponse other) {
                if (other == PBGoodsResponse.getDefaultInstance()) return this;
                if (other.hasStatus()) {
                    mergeStatus(other.getStatus());
                }
                if (jcdataBuilder_ == null) {
                    if (!other.jcdata_.isEmpty()) {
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
                    // Field-builder mode. When the builder is empty it is disposed and replaced by
                    // other's list, which avoids copying every element into builder wrappers.
                    if (!other.jcdata_.isEmpty()) {
                        if (jcdataBuilder_.isEmpty()) {
                            // dispose detaches the old builder from this parent, so edits through
                            // builders it handed out no longer reach this object.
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
             * Mirrors the message check on the live state, so build fails when a present status
             * reports itself not initialized.
             */
            public final boolean isInitialized() {
                if (hasStatus()) {
                    if (!getStatus().isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PBGoodsResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (PBGoodsResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            /**
             * Plain-value status, set to null once statusBuilder_ takes over.
             */
            private PBAboutUGCStatus.PBUGCStatus status_ = PBAboutUGCStatus.PBUGCStatus.getDefaultInstance();
            private SingleFieldBuilderV3<
                    PBAboutUGCStatus.PBUGCStatus, PBAboutUGCStatus.PBUGCStatus.Builder, PBAboutUGCStatus.PBUGCStatusOrBuilder> statusBuilder_;

            public boolean hasStatus() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public PBAboutUGCStatus.PBUGCStatus getStatus() {
                if (statusBuilder_ == null) {
                    return status_;
                } else {
                    return statusBuilder_.getMessage();
                }
            }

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
             * Merges into an existing non-default status field by field, and otherwise stores
             * value as is; bit 0x1 is set either way.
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

            private SingleFieldBuilderV3<
                    PBAboutUGCStatus.PBUGCStatus, PBAboutUGCStatus.PBUGCStatus.Builder, PBAboutUGCStatus.PBUGCStatusOrBuilder>
            getStatusFieldBuilder() {
                if (statusBuilder_ == null) {
                    statusBuilder_ = new SingleFieldBuilderV3<PBAboutUGCStatus.PBUGCStatus, PBAboutUGCStatus.PBUGCStatus.Builder, PBAboutUGCStatus.PBUGCStatusOrBuilder>(
                            getStatus(),
                            getParentForChildren(),
                            isClean());
                    status_ = null;
                }
                return statusBuilder_;
            }

            /**
             * Plain-list storage, used only while jcdataBuilder_ is null; getJcdataFieldBuilder
             * hands it over and then nulls it.
             */
            private java.util.List<PBGoods> jcdata_ = java.util.Collections.emptyList();

            /**
             * Copies into a private ArrayList when not yet owned, for example right after
             * buildPartial froze and shared it.
             */
            private void ensureJcdataIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    jcdata_ = new java.util.ArrayList<PBGoods>(jcdata_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Once created, this is the only storage for the list; every accessor checks it first.
             */
            private RepeatedFieldBuilder<
                    PBGoods, PBGoods.Builder, PBGoodsOrBuilder> jcdataBuilder_;

            /**
             * Plain mode returns a read-only wrapper, and builder mode returns the builder's
             * message list view.
             */
            public java.util.List<PBGoods> getJcdataList() {
                if (jcdataBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(jcdata_);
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

            public PBGoods getJcdata(int index) {
                if (jcdataBuilder_ == null) {
                    return jcdata_.get(index);
                } else {
                    return jcdataBuilder_.getMessage(index);
                }
            }

            /**
             * Replaces the element at index; in plain mode a null value throws, and an index out
             * of range throws from the list.
             */
            public Builder setJcdata(
                    int index, PBGoods value) {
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

            public Builder setJcdata(
                    int index, PBGoods.Builder builderForValue) {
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
             * Appends one built element; plain mode copies ownership before the add so a shared
             * frozen list stays untouched.
             */
            public Builder addJcdata(PBGoods value) {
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
             * Inserts at index and shifts later elements right; index may equal the current size
             * to append.
             */
            public Builder addJcdata(
                    int index, PBGoods value) {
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
             * Builds builderForValue immediately, so later edits to that builder do not appear in
             * this list.
             */
            public Builder addJcdata(
                    PBGoods.Builder builderForValue) {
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
                    int index, PBGoods.Builder builderForValue) {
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
             * Appends every element from values in iteration order, after taking ownership in
             * plain mode.
             */
            public Builder addAllJcdata(
                    Iterable<? extends PBGoods> values) {
                if (jcdataBuilder_ == null) {
                    ensureJcdataIsMutable();
                    super.addAll(values, jcdata_);
                    onChanged();
                } else {
                    jcdataBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Plain mode swaps in the shared empty list and drops ownership; builder mode clears
             * its contents in place.
             */
            public Builder clearJcdata() {
                if (jcdataBuilder_ == null) {
                    jcdata_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    jcdataBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes one element and shifts later ones left; an index out of range throws.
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
             * Switches the list into field-builder mode if it was not already, so afterwards all
             * accesses go through jcdataBuilder_.
             */
            public PBGoods.Builder getJcdataBuilder(
                    int index) {
                return getJcdataFieldBuilder().getBuilder(index);
            }

            public PBGoodsOrBuilder getJcdataOrBuilder(
                    int index) {
                if (jcdataBuilder_ == null) {
                    return jcdata_.get(index);
                } else {
                    return jcdataBuilder_.getMessageOrBuilder(index);
                }
            }

            public java.util.List<? extends PBGoodsOrBuilder>
            getJcdataOrBuilderList() {
                if (jcdataBuilder_ != null) {
                    return jcdataBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(jcdata_);
                }
            }

            /**
             * Appends a new element built from the default PBGoods and returns its live builder,
             * so the caller fills it in place.
             */
            public PBGoods.Builder addJcdataBuilder() {
                return getJcdataFieldBuilder().addBuilder(
                        PBGoods.getDefaultInstance());
            }

            public PBGoods.Builder addJcdataBuilder(
                    int index) {
                return getJcdataFieldBuilder().addBuilder(
                        index, PBGoods.getDefaultInstance());
            }

            /**
             * Forces field-builder mode and returns one builder per element, in list order.
             */
            public java.util.List<PBGoods.Builder>
            getJcdataBuilderList() {
                return getJcdataFieldBuilder().getBuilderList();
            }

            /**
             * Creates the repeated builder from the current list. The ownership flag tells it
             * whether it may change that list or must copy it first.
             */
            private RepeatedFieldBuilder<
                    PBGoods, PBGoods.Builder, PBGoodsOrBuilder>
            getJcdataFieldBuilder() {
                if (jcdataBuilder_ == null) {
                    jcdataBuilder_ = new RepeatedFieldBuilder<PBGoods, PBGoods.Builder, PBGoodsOrBuilder>(
                            jcdata_,
                            ((bitField0_ & 0x00000002) == 0x00000002),
                            getParentForChildren(),
                            isClean());
                    // Nulled after the handoff so no path reads a stale plain list alongside the
                    // builder.
                    jcdata_ = null;
                }
                return jcdataBuilder_;
            }

        }

        static {
            // Shared default response, initialized once when the class loads.
            defaultInstance = new PBGoodsResponse(true);
            defaultInstance.initFields();
        }
    }

    /**
     * File-level descriptor, set by the assigner during the static block below.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return fileDescriptor;
    }

    /**
     * Descriptor for PBGoods, taken from the file's first message type; read by getDescriptor and
     * the accessor table setup.
     */
    private static com.google.protobuf.Descriptors.Descriptor
            goodsDescriptor;
    private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
            goodsFieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor
            goodsResponseDescriptor;
    private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
            goodsResponseFieldAccessorTable;

    /**
     * Set from inside the assigner callback, which the library invokes while building the file
     * from its serialized form.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            fileDescriptor;

    static {
        // serialized form of PBAboutGoods.proto
        String[] descriptorData = {
                "\n\022PBAboutGoods.proto\022\002pb\032\026PBAboutUGCStat" +
                        "us.proto\032\021PBAboutUser.proto\032\024PBAboutExpIn" +
                        "fo.proto\"\352\004\n\007PBGoods\022\021\n\tencodedId\030\001 \001(\t\022" +
                        "\014\n\004name\030\002 \001(\t\022\014\n\004urls\030\003 \003(\t\022\014\n\004snNo\030\004 \001" +
                        "(\005\022\026\n\016revealedNumber\030\005 \001(\005\022\024\n\014joinedNumb" +
                        "er\030\006 \001(\005\022\023\n\013payedNumber\030\007 \001(\005\022\016\n\006status\030" +
                        "\010 \001(\005\022\021\n\tstartTime\030\t \001(\003\022\020\n\010stopTime\030\n \001" +
                        "(\003\022\021\n\tcountDown\030\013 \001(\003\022\'\n\tluckyUser\030\014 \001(" +
                        "\0132\024.pb.PBUserDetailInfo\022\017\n\007luckyNo\030\r \001(\005" +
                        "\022\031\n\021luckyUserPayedNum\030\016 \001(\005\022\022\n\nlotteryNo",
                "s\030\017 \003(\005\022\r\n\005price\030\020 \001(\005\022\023\n\013shortCutNum\030\021 " +
                        "\003(\005\022\022\n\nsscLuckyNo\030\022 \001(\t\022\020\n\010baseNumA\030\023 \001(" +
                        "\003\022\r\n\005sscNo\030\024 \001(\t\022\020\n\010nextSnId\030\025 \001(\t\022\020\n\010is" +
                        "Shared\030\026 \001(\005\022\020\n\010openTime\030\027 \001(\003\022\017\n\007newSnI" +
                        "d\030\030 \001(\t\022\021\n\tgoodsType\030\031 \001(\005\022\025\n\raddressSta" +
                        "tus\030\032 \001(\005\022\013\n\003hot\030\033 \001(\005\022\020\n\010shareUrl\030\034 \001(\t\022" +
                        "\036\n\007expInfo\030\035 \001(\0132\r.pb.PBExpInfo\022\021\n\tdetail" +
                        "Url\030\036 \001(\t\022\022\n\ncreateTime\030\037 \001(\003\"O\n\017PBGoodsR" +
                        "esponse\022\037\n\006status\030\001 \001(\0132\017.pb.PBUGCStatus" +
                        "\022\033\n\006jcdata\030\002 \003(\0132\013.pb.PBGoodsB1\n!com.jie",
                "cao.news.jiecaonews.dto.pbB\014PBAboutGoods"
        };
        // Callback that receives the finished file descriptor. It only stores it and returns null,
        // because this file registers no extensions.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        return null;
                    }
                };
        // Joins the serialized chunks and builds the file descriptor, linking it against the
        // descriptors of the three files it depends on. Those must already be initialized, which
        // calling their getDescriptor here ensures.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                PBAboutUGCStatus.getDescriptor(),
                                PBAboutUser.getDescriptor(),
                                PBAboutExpInfo.getDescriptor(),
                        }, assigner);
        // The message index follows declaration order in the serialized descriptor: 0 is used for
        // PBGoods and 1 for PBGoodsResponse.
        goodsDescriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are camel-cased field names listed in field-number order, 1 through 31. Reflection
        // resolves methods such as getSnNo and hasSnNo from them, so renaming an accessor requires
        // changing its name here too.
        goodsFieldAccessorTable = new
                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                goodsDescriptor,
                new String[]{"EncodedId", "Name", "Urls", "SnNo", "RevealedNumber", "JoinedNumber", "PayedNumber", "Status", "StartTime", "StopTime", "CountDown", "LuckyUser", "LuckyNo", "LuckyUserPayedNum", "LotteryNos", "Price", "ShortCutNum", "SscLuckyNo", "BaseNumA", "SscNo", "NextSnId", "IsShared", "OpenTime", "NewSnId", "GoodsType", "AddressStatus", "Hot", "ShareUrl", "ExpInfo", "DetailUrl", "CreateTime",});
        goodsResponseDescriptor =
                getDescriptor().getMessageTypes().get(1);
        // Accessor names for the two response fields, status and jcdata, in field-number order.
        goodsResponseFieldAccessorTable = new
                com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                goodsResponseDescriptor,
                new String[]{"Status", "Jcdata",});
        // Touches each dependency's descriptor so those classes are fully initialized before this
        // file's messages are used.
        PBAboutUGCStatus.getDescriptor();
        PBAboutUser.getDescriptor();
        PBAboutExpInfo.getDescriptor();
    }
}
